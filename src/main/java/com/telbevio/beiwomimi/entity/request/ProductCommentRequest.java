/*
 * Request 309 commenting on one order item, picked by orderId and orderItemId, with an int grade,
 * the content text and an int anonymous value.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 商品点评(309)
 */
public class ProductCommentRequest extends BaseRequest {
	private Long orderId;
	private Long orderItemId;
	private int grade;
	private String content;
	private int anonymous;

	public ProductCommentRequest(Long orderId, Long orderItemId, int grade, String content, int anonymous) {
		super("309");
		this.orderId = orderId;
		this.orderItemId = orderItemId;
		this.grade = grade;
		this.content = content;
		this.anonymous = anonymous;
	}
}
