/*
 * Wraps a list of ProductCategoryList entries on top of BaseResponse. The list is null until
 * setProductCategoryLists stores a reference, and the getter returns that same reference.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class ProductCategoryListResponse extends BaseResponse
{
    private List<ProductCategoryList> productCategoryLists = null;

    public List<ProductCategoryList> getProductCategoryLists()
    {
        return productCategoryLists;
    }

    public void setProductCategoryLists(List<ProductCategoryList> productCategoryLists)
    {
        this.productCategoryLists = productCategoryLists;
    }
}
