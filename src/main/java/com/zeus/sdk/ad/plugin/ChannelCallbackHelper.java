/*
 * Forwards ad callbacks to the one registered listener. Setting a new listener replaces the old
 * one, and while none is set each callback is dropped. The listener runs on whatever thread calls
 * onAdCallback, with the arguments unchanged.
 */
package com.zeus.sdk.ad.plugin;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;

public class ChannelCallbackHelper {

    private static final ChannelCallbackHelper INSTANCE = new ChannelCallbackHelper();

    private AdListener mAdListener;

    public interface AdListener {
        void onAdCallback(AdChannel adChannel, AdCallbackType callbackType, int code, String msg, AdType adType,
                String eventType, boolean isReward);
    }

    public static ChannelCallbackHelper getInstance() {
        return INSTANCE;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void onAdCallback(AdChannel adChannel, AdCallbackType callbackType, int code, String msg, AdType adType,
            String eventType, boolean isReward) {
        if (mAdListener != null) {
            mAdListener.onAdCallback(adChannel, callbackType, code, msg, adType, eventType, isReward);
        }
    }
}
