package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the MoPub SDK entry point: no network; initialising calls back on the main thread. */
public class MoPub {
    private static boolean initialized;

    public static void initializeSdk(Context context, SdkConfiguration configuration, final SdkInitializationListener listener) {
        // Context and configuration are ignored here, unlike MoPub, which initialises with them.
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            listener.onInitializationFinished();
        });
    }

    public static boolean isSdkInitialized() {
        return initialized;
    }
}
