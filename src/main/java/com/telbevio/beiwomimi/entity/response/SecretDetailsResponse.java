/*
 * Carries one secret's details: the author id and display name, content, comment, like and unlike
 * counts, two int flags, the avatar string and the creation time, each with a getter only.
 */
package com.telbevio.beiwomimi.entity.response;

public class SecretDetailsResponse extends BaseResponse
{
	  private Long secretId;
	  /**
	   * userId is a primitive long, unlike the boxed secretId and counts, so it reads as 0 rather
	   * than null when unset.
	   */
	  private long userId;	  
	  private String userDisplayName;
	  private String content;
	  private Long commentNum;
	  private Long likeNum;
	  private Long unlikeNum;
	  /**
	   * hadLike and hadFollowSecret are ints returned as-is and are not converted to boolean.
	   */
	  private int hadLike;
	  private String avatarUrl;
	  private String createdAt;
	  private int hadFollowSecret;
	  
	public Long getSecretId() {
		return secretId;
	}
	public String getUserDisplayName() {
		return userDisplayName;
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
	public Long getUnlikeNum() {
		return unlikeNum;
	}
	public int getHadLike() {
		return hadLike;
	}
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public String getCreatedAt() {
		return createdAt;
	}
	public long getUserId() {
		return userId;
	}
	public int getHadFollowSecret() {
		return hadFollowSecret;
	}
	  
}
