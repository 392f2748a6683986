/*
 * Adds nothing to BaseResponse, so only retCode and errorInfo are read.
 */
package com.telbevio.beiwomimi.entity.response;

public class ProductListResponse extends BaseResponse {
}
