/*
 * Saves the area string under "test_area" in the SDK preferences.
 */
package com.zeus.core.config.area;

import com.zeus.core.ZeusSDK;

public class TestAreaConfig {

    public static void setTestArea(String area) {
        ZeusSDK.getInstance().getPreferences().edit().putString("test_area", area).apply();
    }
}
