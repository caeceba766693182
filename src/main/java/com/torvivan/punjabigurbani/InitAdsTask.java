/*
 * Posted to the UI thread when ad removal is not purchased. It initializes MoPub with the
 * interstitial configuration, then loads the banner if the SDK reports it is initialized;
 * otherwise, or on any exception, it initializes again with the thread's banner configuration.
 */
package com.torvivan.punjabigurbani;

import com.mopub.common.MoPub;

class InitAdsTask implements Runnable {
    final SdkInitThread thread;

    InitAdsTask(SdkInitThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        MoPub.initializeSdk(thread.dispMenu, thread.dispMenu.sdkConfig, thread.dispMenu.createInitListener());
        try {
            if (MoPub.isSdkInitialized()) {
                thread.dispMenu.adView.loadAd();
            } else {
                MoPub.initializeSdk(thread.dispMenu, thread.config, thread.dispMenu.createInitListener());
            }
        } catch (Exception e) {
            MoPub.initializeSdk(thread.dispMenu, thread.config, thread.dispMenu.createInitListener());
        }
    }
}
