/*
 * Request 306 for one page of orders, selected by page size, page number and order type.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 获取订单列表(306)
 */
public class OrderListRequest extends BaseRequest {

	private int pageSize;
	private int pageNum;
	private int orderType;

	public OrderListRequest(int pageSize, int pageNum, int orderType) {
		super("306");
		this.pageSize = pageSize;
		this.pageNum = pageNum;
		this.orderType = orderType;
	}
}
