/*
 * A mutable record of one ad callback for ChannelAdAnalytics. The three enum fields must be set,
 * because ChannelAdAnalytics calls name() on each.
 */
package com.zeus.sdk.ad.plugin;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;

public class AdAnalyticsInfo {

    public AdChannel adChannel;
    public AdCallbackType callbackType;
    public AdType adType;
    public String eventType;
    public boolean isReward;
    public String posId;
}
