/*
 * One followed secret as a read-only row: the ids of the secret and its author, the author's
 * display name, avatar and gender, the content, comment and like counts as boxed Longs, and
 * createdAt as a string. An unset count is null, and unboxing it to long throws
 * NullPointerException.
 */
package com.telbevio.beiwomimi.entity.response;

public class FollowSecretList {
	private Long secretId;
	private Long userId;
	private String authorDisplayName;
	private String content;
	private Long commentNum;
	private Long likeNum;
	private String avatarUrl;
	private int gender;
	private String createdAt;

	public Long getSecretId() {
		return secretId;
	}

	public Long getUserId() {
		return userId;
	}

	public String getAuthorDisplayName() {
		return authorDisplayName;
	}

	public String getContent() {
		return content;
	}

	public Long getCommentNum() {
		return commentNum;
	}

	public Long getLikeNum() {
		return likeNum;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public int getGender() {
		return gender;
	}

	public String getCreatedAt() {
		return createdAt;
	}
}
