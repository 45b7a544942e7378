/*
 * Drives one full-screen video slot, shown as an interstitial video, through a request, load and
 * show cycle. A load is requested by creating an AdUnionFullScreenVideo in landscape or portrait
 * orientation, and the listener sets mReady when it arrives. loadAd(false) shows a ready ad or
 * requests one that the load callback then shows; loadAd(true) only preloads. Unlike the plain
 * interstitial, SHOW_AD is reported from the listener's show callback, which also drops the
 * instance so that the next loadAd requests afresh. Reward ads grant the reward on the first bar
 * click, or report a failed reward after a close without one.
 */
package com.zeus.sdk.ad;

import android.app.Activity;

import com.mob4399.adunion.AdUnionFullScreenVideo;
import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;
import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.plugin.AdAnalyticsInfo;
import com.zeus.sdk.ad.plugin.ChannelAdAnalytics;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;
import com.zeus.sdk.ad.tool.PluginTools;
import com.zeus.sdk.ad.tool.ToastUtils;

public class M4399InterstitialVideoAd {

    private static final String TAG = M4399InterstitialVideoAd.class.getName();

    private Activity mActivity;
    private String mPosId;
    private String mEventType;
    private boolean mIsReward;
    /**
     * Set by the load callback and cleared by a show, a show callback or a failed load; a show is
     * attempted only while it is true.
     */
    private boolean mReady = false;
    /**
     * Holds the cache argument of the last loadAd call; when false, the load callback shows the
     * video as soon as it arrives.
     */
    private boolean mCache = false;
    /**
     * Limits READY_AD analytics to one per request, and is reset each time loadAd creates a new
     * instance.
     */
    private boolean mOnLoaded = false;
    /**
     * Keeps the reward outcome, ON_REWARD or ON_REWARD_FAILED, to at most one per show, and is
     * reset just before show().
     */
    private boolean mOnReward = false;

    private static final String INTERSTITIAL_GUIDE_HINT = "点击广告才能获得奖励！";

    private AdUnionFullScreenVideo mInterstitialAd;
    private OnAuFullScreenVideoAdListener mOnAuFullScreenVideoAdListener = new OnAuFullScreenVideoAdListener() {
        @Override
        public void onVideoAdLoaded() {
            mReady = true;
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.M4399_AD, AdCallbackType.READY_AD, 0,
                    "interstitial video ad ready.", AdType.INTERSTITIAL_VIDEO, mEventType, mIsReward);
            if (!mOnLoaded) {
                mOnLoaded = true;
                analytics(AdChannel.M4399_AD, AdCallbackType.READY_AD, AdType.INTERSTITIAL_VIDEO, null, false, mPosId);
            }
            // Example: loadAd() with nothing ready sets mCache false and requests a video; this
            // callback then calls loadAd(), which finds mReady true and shows it.
            if (!mCache) {
                loadAd();
            }
        }

        @Override
        public void onVideoAdFailed(String msg) {
            // Dropping the instance makes the next loadAd take the request branch and build a new
            // one.
            mInterstitialAd = null;
            mReady = false;
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.M4399_AD, AdCallbackType.ERROR_AD,
                    1602, "interstitial video ad error,msg=" + msg,
                    AdType.INTERSTITIAL_VIDEO, mEventType, mIsReward);
        }

        @Override
        public void onVideoAdShow() {
            // The shown instance is dropped here, so even a later loadAd(true) builds a new one
            // instead of reusing it.
            mInterstitialAd = null;
            mReady = false;
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.M4399_AD, AdCallbackType.SHOW_AD, 0,
                    "interstitial video ad show", AdType.INTERSTITIAL_VIDEO, mEventType, mIsReward);
            analytics(AdChannel.M4399_AD, AdCallbackType.SHOW_AD, AdType.INTERSTITIAL_VIDEO, mEventType, mIsReward,
                    mPosId);
        }

        @Override
        public void onVideoAdComplete(boolean skip) {
            // Reports PLAY_FINISH whether or not the video was skipped, because the skip flag is
            // not passed on.
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.M4399_AD, AdCallbackType.PLAY_FINISH, 0,
                    "interstitial video ad show", AdType.INTERSTITIAL_VIDEO, mEventType, mIsReward);
        }

        @Override
        public void onAdVideoBarClick() {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.M4399_AD, AdCallbackType.CLICK_AD, 0,
                    "interstitial video ad click.", AdType.INTERSTITIAL_VIDEO, mEventType, mIsReward);
            // Within one show, only the first bar click of a reward ad grants the reward.
            if (mIsReward && !mOnReward) {
                mOnReward = true;
                ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.M4399_AD, AdCallbackType.ON_REWARD, 0,
                        "on interstitial video ad click reward.", AdType.INTERSTITIAL_VIDEO, mEventType, mIsReward);
            }
            analytics(AdChannel.M4399_AD, AdCallbackType.CLICK_AD, AdType.INTERSTITIAL_VIDEO, mEventType, mIsReward,
                    mPosId);
        }

        @Override
        public void onVideoAdClosed() {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.M4399_AD, AdCallbackType.CLOSE_AD, 0,
                    "interstitial video ad close.", AdType.INTERSTITIAL_VIDEO, mEventType, mIsReward);
            // After 500 ms, a reward ad that was closed without a bar click reports
            // ON_REWARD_FAILED, unless mOnReward was set first.
            PluginTools.post(new Runnable() {
                @Override
                public void run() {
                    if (mIsReward && !mOnReward) {
                        mOnReward = true;
                        ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.M4399_AD,
                                AdCallbackType.ON_REWARD_FAILED, 0, "on interstitial video ad click reward failed.",
                                AdType.INTERSTITIAL_VIDEO, mEventType, mIsReward);
                    }
                }
            }, 500);
            // After 2000 ms a new video is preloaded without showing it.
            PluginTools.post(new Runnable() {
                @Override
                public void run() {
                    loadAd(true);
                }
            }, 2000);
        }
    };

    public M4399InterstitialVideoAd(Activity activity, String appId, String interstitialPosId) {
        init(activity, interstitialPosId);
    }

    private void init(Activity activity, String interstitialPosId) {
        mActivity = activity;
        mPosId = interstitialPosId;
        // orientation: 2 for landscape games, 1 for portrait
        mInterstitialAd = new AdUnionFullScreenVideo(mActivity, mPosId, ZeusSDK.getInstance().isLandscapeGame() ?
                2 : 1,
                mOnAuFullScreenVideoAdListener);
    }

    public void setParams(String eventType, boolean isReward) {
        mEventType = eventType;
        mIsReward = isReward;
    }

    public boolean hasInterstitialAd() {
        if (mInterstitialAd != null && mReady) {
            LogUtils.d(TAG, "[hasInterstitialAd] true");
            return true;
        }
        LogUtils.d(TAG, "[hasInterstitialAd] false");
        // A miss also posts a preload, so a later check may find a video ready.
        PluginTools.post(new Runnable() {
            @Override
            public void run() {
                loadAd(true);
            }
        });
        return false;
    }

    public void loadAd() {
        loadAd(false);
    }

    public void loadAd(boolean cache) {
        // Stored before anything else so the listener sees the caller's intent when the load
        // completes.
        mCache = cache;
        if (mInterstitialAd != null && mReady) {
            if (!cache) {
                mOnReward = false;
                mInterstitialAd.show();
                // SHOW_AD is not sent here; it comes from onVideoAdShow once the ad SDK reports
                // the show.
                mCache = true;
                mReady = false;
                if (mIsReward && PluginTools.adGuideSwitch()) {
                    ToastUtils.showLong(AresAdSdk.getInstance().getContext(), INTERSTITIAL_GUIDE_HINT);
                }
            }
        } else {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.M4399_AD, AdCallbackType.REQUEST_AD, 0,
                    "interstitial ad request.", AdType.INTERSTITIAL_VIDEO, mEventType, mIsReward);
            LogUtils.d(TAG, "[m4399 current interstitial id] " + mPosId);
            analytics(AdChannel.M4399_AD, AdCallbackType.REQUEST_AD, AdType.INTERSTITIAL_VIDEO, null, false, mPosId);
            // Reset so that the next load reports READY_AD analytics again.
            mOnLoaded = false;
            mInterstitialAd = new AdUnionFullScreenVideo(mActivity, mPosId, ZeusSDK.getInstance().isLandscapeGame() ?
                    2 : 1,
                    mOnAuFullScreenVideoAdListener);
        }
    }

    public void destroyAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
    }

    private void analytics(AdChannel adChannel, AdCallbackType callbackType, AdType adType, String eventType,
            boolean isReward, String posId) {
        AdAnalyticsInfo adAnalyticsInfo = new AdAnalyticsInfo();
        adAnalyticsInfo.adChannel = adChannel;
        adAnalyticsInfo.callbackType = callbackType;
        adAnalyticsInfo.adType = adType;
        adAnalyticsInfo.eventType = eventType;
        adAnalyticsInfo.isReward = isReward;
        adAnalyticsInfo.posId = posId;
        ChannelAdAnalytics.analytics(adAnalyticsInfo);
    }
}
