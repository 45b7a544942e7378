/*
 * A mutable carrier for what the game asks to buy. Only price, order id and product id have
 * setters. In a new PayParams the price is 0 and every string is null. OrderManager reads the
 * price, order id and product id from it.
 */
package com.zeus.pay.api.entity;

public class PayParams {

    private int price;
    private String payScene;
    private String productCategory;
    private String orderId;
    private String productName;
    private String productId;
    private String productDesc;
    private String developerPayload;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPayScene() {
        return payScene;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
