/*
 * Request 205 naming an item by id, with a record type sent alongside.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 给老婆取消点赞(205)
 */
public class LoveCountCancelRequest extends BaseRequest {

	private Long loveId;
	private int recordType;

	public LoveCountCancelRequest(Long loveId, int recordType) {
		super("205");
		this.loveId = loveId;
		this.recordType = recordType;
	}
}
