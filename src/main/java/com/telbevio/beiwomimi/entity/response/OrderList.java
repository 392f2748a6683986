/*
 * One order row: orderId, orderSn, a boxed Float priceTotal and createdAt as a string. Every field
 * has a setter, so a row can be built or edited locally, and priceTotal may be null.
 */
package com.telbevio.beiwomimi.entity.response;

public class OrderList {
	private Long orderId;
	private String orderSn;
	private Float priceTotal;
	private String createdAt;

	public Long getOrderId() {
		return orderId;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public Float getPriceTotal() {
		return priceTotal;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public void setPriceTotal(Float priceTotal) {
		this.priceTotal = priceTotal;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
}
