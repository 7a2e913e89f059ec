package com.mopub.common;

/**
 * Stand-in for the MoPub SDK's start callback (not served).
 */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
