/*
 * Ad channel values, sent to analytics by constant name.
 */
package com.zeus.sdk.ad.base;

public enum AdChannel {
    M4399_AD
}
