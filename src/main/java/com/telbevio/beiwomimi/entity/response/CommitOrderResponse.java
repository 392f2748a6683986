/*
 * Reply adding a boxed orderId and an sn string to the shared retCode and errorInfo.
 */
package com.telbevio.beiwomimi.entity.response;

public class CommitOrderResponse extends BaseResponse {
	private Long orderId;
	private String sn;

	public Long getOrderId() {
		return orderId;
	}

	public String getSn() {
		return sn;
	}
}
