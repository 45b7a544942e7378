/*
 * Ad kinds, sent to analytics by constant name.
 */
package com.zeus.sdk.ad.base;

public enum AdType {
    INTERSTITIAL,
    INTERSTITIAL_VIDEO
}
