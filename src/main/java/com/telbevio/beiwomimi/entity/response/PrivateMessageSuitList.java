/*
 * One suit option: suitId, an int num, a boxed Float price that may be null, and discountInfo
 * text; getters only.
 */
package com.telbevio.beiwomimi.entity.response;

public class PrivateMessageSuitList {
	private Long suitId;
	private int num;
	private Float price;
	private String discountInfo;

	public Long getSuitId() {
		return suitId;
	}

	public int getNum() {
		return num;
	}

	public Float getPrice() {
		return price;
	}

	public String getDiscountInfo() {
		return discountInfo;
	}
}
