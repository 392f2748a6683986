/*
 * Mutable holder for one pay type's price figures: product price, delivery fee, coupon amount,
 * total and a discount text. Each of these has a plain getter and setter.
 */
package com.telbevio.beiwomimi.entity.response;

public class CommitOrderPre {
    private int payType;

    private Float priceProduct;
    private Float priceExpressFee;

    /**
     * Starts at 0.0f rather than null. The other Float prices read null until they are set.
     */
    private Float priceCoupon = 0.0f;

    /**
     * Stored as set. Nothing here derives it from product price, fee and coupon, so changing one
     * of those leaves this value as it was.
     */
    private Float priceTotal;

    /**
     * Starts empty rather than null, so it can be read before any setter runs.
     */
    private String discountInfo = "";

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public Float getPriceProduct() {
        return priceProduct;
    }

    public void setPriceProduct(Float priceProduct) {
        this.priceProduct = priceProduct;
    }

    public Float getPriceExpressFee() {
        return priceExpressFee;
    }

    public void setPriceExpressFee(Float priceExpressFee) {
        this.priceExpressFee = priceExpressFee;
    }

    public Float getPriceCoupon() {
        return priceCoupon;
    }

    public void setPriceCoupon(Float priceCoupon) {
        this.priceCoupon = priceCoupon;
    }

    public Float getPriceTotal() {
        return priceTotal;
    }

    public void setPriceTotal(Float priceTotal) {
        this.priceTotal = priceTotal;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }
}
