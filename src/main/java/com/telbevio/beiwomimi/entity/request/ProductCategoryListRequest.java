/*
 * Parameterless request that only hands the code "301" to BaseRequest.
 */
package com.telbevio.beiwomimi.entity.request;

public class ProductCategoryListRequest extends BaseRequest {
    public ProductCategoryListRequest() {
        super("301");
    }
}
