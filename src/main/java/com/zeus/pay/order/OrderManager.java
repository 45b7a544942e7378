/*
 * Places an order by posting the order id, product id and price as JSON to /order. The reply goes
 * to an OrderCallback, which also gets the game's order id and the caller's callback.
 */
package com.zeus.pay.order;

import com.zeus.core.callback.Callback;
import com.zeus.core.http.ServerRequest;
import com.zeus.pay.api.entity.PayParams;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class OrderManager {

    static final String TAG = OrderManager.class.getName();

    public static void order(PayParams params, Callback callback) {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("order_id", params.getOrderId());
        body.put("product_id", params.getProductId());
        body.put("price", params.getPrice());
        ServerRequest.post("/order", new JSONObject(body).toString(), new OrderCallback(params.getOrderId(), callback));
    }
}
