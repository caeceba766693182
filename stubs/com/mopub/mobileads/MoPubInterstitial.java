package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for MoPub's interstitial: load makes it ready; show calls the listener's shown and
 * dismissed back on the main thread, so a listener set right after show() receives them.
 */
public class MoPubInterstitial {
    private boolean ready;
    private InterstitialAdListener listener;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void load() {
        // This becomes ready at once and never calls onInterstitialLoaded, unlike MoPub, which
        // reports a finished load to the listener.
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialShown(this);
            listener.onInterstitialDismissed(this);
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
