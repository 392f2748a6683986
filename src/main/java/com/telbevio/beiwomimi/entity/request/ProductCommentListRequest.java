/*
 * Request 310 for one page of a product's comments, keyed by productId, with page size and number
 * fixed at construction.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 商品留言列表(310)
 */
public class ProductCommentListRequest extends BaseRequest {
	private long productId;
	private int pageSize;
	private int pageNum;

	public ProductCommentListRequest(long productId, int pageSize, int pageNum) {
		super("310");
		this.productId = productId;
		this.pageSize = pageSize;
		this.pageNum = pageNum;
	}
}
