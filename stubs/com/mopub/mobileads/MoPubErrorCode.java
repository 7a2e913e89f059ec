/*
 * Only NO_FILL exists here, while MoPub's enum defines many codes.
 */
package com.mopub.mobileads;

/**
 * Stand-in for the MoPub SDK's ad error codes (not served): with no ad server here, no ad comes.
 */
public enum MoPubErrorCode {
    NO_FILL
}
