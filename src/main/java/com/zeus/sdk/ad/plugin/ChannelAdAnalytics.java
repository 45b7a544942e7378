/*
 * Turns one ad callback record into a flat JSON object and posts it to /analytics without a
 * callback, so failures are not reported. A null adChannel, callbackType or adType throws
 * NullPointerException before anything is sent.
 */
package com.zeus.sdk.ad.plugin;

import com.zeus.core.http.ServerRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ChannelAdAnalytics {

    public static void analytics(AdAnalyticsInfo info) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("ad_channel", info.adChannel.name());
        event.put("callback_type", info.callbackType.name());
        event.put("ad_type", info.adType.name());
        event.put("event_type", info.eventType);
        event.put("is_reward", info.isReward);
        event.put("pos_id", info.posId);
        ServerRequest.post("/analytics", new JSONObject(event).toString(), null);
    }
}
