/*
 * Request 405 carrying a single boxed messageId, fixed at construction.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 消息已读(405)
 */
public class MineMessageReadRequest extends BaseRequest {
	private Long messageId;

	public MineMessageReadRequest(Long messageId) {
		super("405");
		this.messageId = messageId;
	}
}
