/*
 * Posts the event's JSON to /analytics with no callback, so the reply and any failure are dropped.
 */
package com.zeus.pay.api;

import com.zeus.analytics.entity.PayEvent;
import com.zeus.core.http.ServerRequest;

public class ChannelPayAnalytics {

    public static void analytics(PayEvent payEvent) {
        ServerRequest.post("/analytics", payEvent.toJson(), null);
    }
}
