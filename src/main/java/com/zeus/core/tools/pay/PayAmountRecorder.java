/*
 * Adds each price to a running total in the SDK preferences. synchronized stops two threads from
 * reading the same old total; for example, 0 plus 600 stores 600.
 */
package com.zeus.core.tools.pay;

import android.content.SharedPreferences;

import com.zeus.core.ZeusSDK;

public class PayAmountRecorder {

    public static synchronized void record(int price) {
        SharedPreferences preferences = ZeusSDK.getInstance().getPreferences();
        preferences.edit().putLong("pay_amount", preferences.getLong("pay_amount", 0) + price).apply();
    }
}
