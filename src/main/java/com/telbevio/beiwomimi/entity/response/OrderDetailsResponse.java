/*
 * Read-only view of one order: ids and status, four price figures, contact and address strings,
 * shipping strings, pay type, creation time and a list of OrderDetailsItem rows. Only getters are
 * declared, so every value comes from however the fields are filled outside these methods.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class OrderDetailsResponse extends BaseResponse {
    private Long orderId;
    private String orderSn;
    private int orderStatus;

    private Float priceProduct;
    private Float priceExpressFee;
    private Float priceTotal;
    /**
     * Starts at 0.0f, while the other three Float prices read null until filled.
     */
    private Float priceCoupon = 0.0f;

    private String contactName;
    private String contactPhone;
    private String address;
    private String remark;

    /**
     * Both shipping fields start empty rather than null, so their getters return "" when no value
     * was filled.
     */
    private String expressCompany = "";
    private String expressNo = "";

    private int payType;
    private String createdAt;

    private List<OrderDetailsItem> orderDetailsItems;

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public Float getPriceProduct() {
        return priceProduct;
    }

    public Float getPriceExpressFee() {
        return priceExpressFee;
    }

    public Float getPriceTotal() {
        return priceTotal;
    }

    public Float getPriceCoupon() {
        return priceCoupon;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public int getPayType() {
        return payType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns the stored list itself, which is null until filled. Changes made through it alter
     * this response.
     */
    public List<OrderDetailsItem> getOrderDetailsItems() {
        return orderDetailsItems;
    }
}
