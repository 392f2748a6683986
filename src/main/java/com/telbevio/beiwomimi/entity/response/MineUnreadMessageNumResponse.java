/*
 * Reply carrying num, an int count that reads 0 when absent.
 */
package com.telbevio.beiwomimi.entity.response;

public class MineUnreadMessageNumResponse extends BaseResponse {
	private int num;

	public int getNum() {
		return num;
	}
}
