/*
 * Describes one private message payment log entry through read-only getters. It does not extend
 * BaseResponse, so it carries only its own fields.
 */
package com.telbevio.beiwomimi.entity.response;

public class PrivateMessagePayLogList
{
    /**
     * A boxed Long with no initializer, so it is null until assigned; callers that unbox
     * getPayLogId need a null check.
     */
    private Long payLogId;
    private String sn;
    private int num;
    private float price;
    private String discountInfo;
    /**
     * Returned as a raw int rather than a boolean.
     */
    private int payApiResult = 0;
    private String createdAt;

    public Long getPayLogId()
    {
        return payLogId;
    }

    public String getSn()
    {
        return sn;
    }

    public int getNum()
    {
        return num;
    }

    public float getPrice()
    {
        return price;
    }

    public String getDiscountInfo()
    {
        return discountInfo;
    }

    public int getPayApiResult()
    {
        return payApiResult;
    }

    public String getCreatedAt()
    {
        return createdAt;
    }
}
