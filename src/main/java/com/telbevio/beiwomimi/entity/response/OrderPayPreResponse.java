/*
 * Carries an order payment pre-request result as public fields with getters. The strings start
 * empty and payApiType starts at 0.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class OrderPayPreResponse extends BaseResponse
{
    public String orderSn = "";
    /**
     * Starts as null, unlike the strings, so unboxing getPayPrice before a value is assigned
     * throws NullPointerException.
     */
    public Float payPrice = null;
    public String requestString = "";
    public int payApiType = 0;
    public String discountInfo = "";
    /**
     * Null until assigned, so callers must check it before iterating.
     */
    public List<Integer> supportPayApiTypeList = null;

    public String getOrderSn()
    {
        return orderSn;
    }

    public Float getPayPrice()
    {
        return payPrice;
    }

    public String getRequestString()
    {
        return requestString;
    }

    public int getPayApiType()
    {
        return payApiType;
    }

    public String getDiscountInfo()
    {
        return discountInfo;
    }

    public List<Integer> getSupportPayApiTypeList()
    {
        return supportPayApiTypeList;
    }
}
