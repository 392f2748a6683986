/*
 * Request 303 for one product's details, keyed by a primitive long productId.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 商品详情(303)
 */
public class ProductDetailsRequest extends BaseRequest {
	private long productId;

	public ProductDetailsRequest(long productId) {
		super("303");
		this.productId = productId;
	}
}
