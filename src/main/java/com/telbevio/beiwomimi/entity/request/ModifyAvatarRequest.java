/*
 * Request 111 carrying the new avatarUrl, set once in the constructor.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 修改头像(111)
 */
public class ModifyAvatarRequest extends BaseRequest {
	private String avatarUrl;

	public ModifyAvatarRequest(String avatarUrl) {
		super("111");
		this.avatarUrl = avatarUrl;
	}
}
