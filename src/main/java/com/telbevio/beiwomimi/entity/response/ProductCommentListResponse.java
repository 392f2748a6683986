/*
 * Carries a page of ProductCommentList entries and a haveNext int, each with a getter and a
 * setter.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class ProductCommentListResponse extends BaseResponse
{
    private int haveNext = 0;
    /**
     * Has no initializer, so it is null until setProductCommentLists runs; check it before
     * iterating.
     */
    private List<ProductCommentList> productCommentLists;

    public int getHaveNext()
    {
        return haveNext;
    }

    public void setHaveNext(int haveNext)
    {
        this.haveNext = haveNext;
    }

    public List<ProductCommentList> getProductCommentLists()
    {
        return productCommentLists;
    }

    public void setProductCommentLists(List<ProductCommentList> productCommentLists)
    {
        this.productCommentLists = productCommentLists;
    }
}
