/*
 * Request 307, naming one order by id.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * (307)获取订单详情
 */
public class OrderDetailsRequest extends BaseRequest{
	private Long orderId;

	public OrderDetailsRequest(Long orderId){
		super("307");
		this.orderId = orderId;
	}
}
