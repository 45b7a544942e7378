/*
 * Debug lines are logged only while DebugSwitch is open. Warnings are always logged.
 */
package com.zeus.core.utils;

import android.util.Log;

import com.zeus.core.tools.debug.DebugSwitch;

public class LogUtils {

    public static void d(String tag, String msg) {
        if (DebugSwitch.isOpen()) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
