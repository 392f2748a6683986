/*
 * One order line: a boxed orderItemId, a name, an int num and hadComment, an int that reads 0 when
 * unset; getters only.
 */
package com.telbevio.beiwomimi.entity.response;

public class OrderDetailsItem {
	private Long orderItemId;
	private String name;
	private int num;
	private int hadComment;

	public Long getOrderItemId() {
		return orderItemId;
	}

	public String getName() {
		return name;
	}

	public int getNum() {
		return num;
	}

	public int getHadComment() {
		return hadComment;
	}
}
