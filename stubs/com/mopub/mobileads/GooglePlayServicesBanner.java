package com.mopub.mobileads;

import android.os.Bundle;

/** Stand-in for MoPub's Google mediation adapter; its settings are taken and not used. */
public class GooglePlayServicesBanner {
    public static class GooglePlayServicesMediationSettings {
        public GooglePlayServicesMediationSettings(Bundle npaBundle) {
        }
    }
}
