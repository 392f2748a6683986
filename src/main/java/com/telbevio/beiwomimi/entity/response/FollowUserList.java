/*
 * One followed user: a boxed userId, display name and avatar URL, read-only since there are no
 * setters.
 */
package com.telbevio.beiwomimi.entity.response;

public class FollowUserList {
	private Long userId;
	private String authorDisplayName;
	private String avatarUrl;

	public Long getUserId() {
		return userId;
	}

	public String getAuthorDisplayName() {
		return authorDisplayName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}
}
