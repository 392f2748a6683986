/*
 * Carries a private message purchase result: a serial string, a price and a request string, each
 * with a getter and a setter.
 */
package com.telbevio.beiwomimi.entity.response;

public class PrivateMessageBuyResponse extends BaseResponse
{
    public String sn = "";
    /**
     * Starts at 0f, so getPayPrice returns non-null unless setPayPrice is called with null.
     */
    public Float payPrice = 0f;
    public String requestString = "";

    public String getSn()
    {
        return sn;
    }

    public void setSn(String sn)
    {
        this.sn = sn;
    }

    public Float getPayPrice()
    {
        return payPrice;
    }

    public void setPayPrice(Float payPrice)
    {
        this.payPrice = payPrice;
    }

    public String getRequestString()
    {
        return requestString;
    }

    public void setRequestString(String requestString)
    {
        this.requestString = requestString;
    }
}
