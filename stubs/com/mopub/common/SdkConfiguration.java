/*
 * The builder drops its ad unit id, which MoPub's builder keeps.
 */
package com.mopub.common;

/**
 * Stand-in for the MoPub SDK's start settings (not served); with no ad server here, none is used.
 */
public class SdkConfiguration {

    public static class Builder {

        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
