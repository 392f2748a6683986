/*
 * Request 308 naming an order by id, with a payment API type.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 订单支付(308)
 */
public class OrderPayPreRequest extends BaseRequest {
	/**
	 * The fields are public and also have setters. Changing them after construction does not
	 * refresh the base timestamp or signature.
	 */
	public Long orderId;
	public int payApiType;
	
	public OrderPayPreRequest(Long orderId, int payApiType) {
		super("308");
		this.orderId = orderId;
		this.payApiType = payApiType;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public int getPayApiType() {
		return payApiType;
	}

	public void setPayApiType(int payApiType) {
		this.payApiType = payApiType;
	}
}
