/*
 * A page of OrderList rows. haveNext starts at 0, so it stays 0 when never filled, and orderLists
 * stays null in that case.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class OrderListResponse extends BaseResponse {
	private int haveNext = 0;
	private List<OrderList> orderLists;

	public int getHaveNext() {
		return haveNext;
	}

	public List<OrderList> getOrderLists() {
		return orderLists;
	}
}
