package com.mopub.common;

/** Stand-in for MoPub's SDK configuration: the stand-in SDK needs none of its settings. */
public class SdkConfiguration {
    public static class Builder {
        public Builder(String adUnitId) {
        }

        public Builder withMediationSettings(Object... settings) {
            return this;
        }

        public SdkConfiguration build() {
            // The ad unit and mediation settings are dropped, unlike MoPub's builder, which keeps
            // them.
            return new SdkConfiguration();
        }
    }
}
