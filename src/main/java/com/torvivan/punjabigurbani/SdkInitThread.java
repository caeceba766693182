package com.torvivan.punjabigurbani;

import com.mopub.common.SdkConfiguration;

/**
 * Waits about 2 seconds off the UI thread, then posts HideLayoutTask or InitAdsTask to the UI
 * thread, depending on billing.isPurchased for the ad-removal product.
 */
class SdkInitThread extends Thread {
    final DispMenu dispMenu;
    final SdkConfiguration config;

    SdkInitThread(DispMenu dispMenu, SdkConfiguration config) {
        this.dispMenu = dispMenu;
        this.config = config;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                // An interrupt only ends the wait early; the branch below still runs.
                wait(2000);
            }
        } catch (InterruptedException e) {
        }

        if (DispMenu.billing.isPurchased("com.disable_ads.punjabigurbani")) {
            // If product purchase then no need to load the ad
            dispMenu.runOnUiThread(new HideLayoutTask(this));
        } else {
            dispMenu.runOnUiThread(new InitAdsTask(this));
        }
    }
}
