/*
 * Exposes a single int count, toUserPrivateMessageNum, on top of BaseResponse.
 */
package com.telbevio.beiwomimi.entity.response;

public class PrivateMessageResponse extends BaseResponse
{
	private int toUserPrivateMessageNum;

	public int getToUserPrivateMessageNum() {
		return toUserPrivateMessageNum;
	}
}
