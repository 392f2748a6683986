/*
 * One private message: its id, the sender's id and name, its content and time, plus the content of
 * its parent message and that parent's sender id.
 */
package com.telbevio.beiwomimi.entity.response;

public class PrivateMessageList {
	private Long privateMessageId;
	private Long fromUserId;
	private String fromUserName;
	/**
	 * Defaults to -1 rather than null, so an unset parent sender unboxes without error and can be
	 * compared with -1.
	 */
	private Long parentFromUserId = -1L;
	private String parentContent;
	private String content;
	private String createdAt;

	public Long getPrivateMessageId() {
		return privateMessageId;
	}

	public Long getFromUserId() {
		return fromUserId;
	}

	public String getFromUserName() {
		return fromUserName;
	}

	public Long getParentFromUserId() {
		return parentFromUserId;
	}

	public String getParentContent() {
		return parentContent;
	}

	public String getContent() {
		return content;
	}

	public String getCreatedAt() {
		return createdAt;
	}
}
