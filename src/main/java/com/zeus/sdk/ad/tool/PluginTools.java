/*
 * Posts runnables to the main looper, optionally after a delay in milliseconds, so even a zero
 * delay runs later and not inline. It also reads the ad_guide setting, which is false unless it is
 * "true" in any letter case.
 */
package com.zeus.sdk.ad.tool;

import android.os.Handler;
import android.os.Looper;

import com.zeus.core.ZeusSDK;

public class PluginTools {

    public static void post(Runnable runnable) {
        post(runnable, 0);
    }

    public static void post(Runnable runnable, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }

    public static boolean adGuideSwitch() {
        return Boolean.parseBoolean(ZeusSDK.getInstance().getSetting("ad_guide"));
    }
}
