/*
 * Ad callback kinds. Analytics sends each one by its constant name.
 */
package com.zeus.sdk.ad.base;

public enum AdCallbackType {
    REQUEST_AD,
    READY_AD,
    ERROR_AD,
    SHOW_AD,
    CLICK_AD,
    PLAY_FINISH,
    CLOSE_AD,
    ON_REWARD,
    ON_REWARD_FAILED
}
