/*
 * Collects a pay event's fields under snake_case keys and renders them as one JSON object for
 * analytics. Fields never set are absent from the map. Calling a setter again replaces the earlier
 * value without changing the key's place in the map.
 */
package com.zeus.analytics.entity;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayEvent {

    public enum PayEventType {
        ZEUS_SUCCESS
    }

    /**
     * A LinkedHashMap keeps the keys in the order in which each was first set.
     */
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void setPayEvent(PayEventType payEvent) {
        // Stores the constant's name, such as ZEUS_SUCCESS. A null argument throws
        // NullPointerException here.
        values.put("pay_event", payEvent.name());
    }

    public void setPayScene(String payScene) {
        values.put("pay_scene", payScene);
    }

    public void setProductCategory(String productCategory) {
        values.put("product_category", productCategory);
    }

    public void setZeusOrderId(String zeusOrderId) {
        values.put("zeus_order_id", zeusOrderId);
    }

    public void setGameOrderId(String gameOrderId) {
        values.put("game_order_id", gameOrderId);
    }

    public void setProductName(String productName) {
        values.put("product_name", productName);
    }

    public void setProductId(String productId) {
        values.put("product_id", productId);
    }

    public void setProductDesc(String productDesc) {
        values.put("product_desc", productDesc);
    }

    public void setPrice(int price) {
        // Stored as an Integer, so the JSON holds a number, not a string.
        values.put("price", price);
    }

    public void setExtraMessage(String extraMessage) {
        values.put("extra_message", extraMessage);
    }

    public void setPayPlatform(String payPlatform) {
        values.put("pay_platform", payPlatform);
    }

    public String toJson() {
        return new JSONObject(values).toString();
    }
}
