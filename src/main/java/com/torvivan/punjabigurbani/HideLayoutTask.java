/*
 * Posted to the UI thread when ad removal is already purchased; it hides DispMenu's loading
 * overlay and sets the static purchased flag to 1.
 */
package com.torvivan.punjabigurbani;

import android.view.View;

class HideLayoutTask implements Runnable {
    final SdkInitThread thread;

    HideLayoutTask(SdkInitThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.dispMenu.loadingLayout.setVisibility(View.GONE);
        DispMenu.purchased = 1;
    }
}
