/*
 * One comment on a secret: its author, text and time, the parent it replies to, a like count, the
 * hadLike state and an optional FeedAd. Only likeNum, hadLike and ad have setters, so a row can be
 * updated in place after a like or carry an ad, while the rest keeps the values it arrived with.
 */
package com.telbevio.beiwomimi.entity.response;

/**
 * Item of 211; its keys match SecretCommentResponse, since the 212 reply is re-parsed as this class.
 */
public class SecretCommentList {
	private Long secretId;
	private Long commentId;
	private Long userId;
	private String userName;
	private String avatarUrl;
	private String commentTime;
	private String content;
	/**
	 * The parent fields default to -1 and empty strings, so a comment with no parent gives -1 and
	 * "" rather than null.
	 */
	private Long parentUserId = -1L;
	private String parentUserName = "";
	private String parentContent = "";
	/**
	 * Starts at 0L so an unset count unboxes without a NullPointerException.
	 */
	private Long likeNum = 0L;
	private int hadLike;
	private FeedAd ad;

	public Long getSecretId() {
		return secretId;
	}

	public Long getCommentId() {
		return commentId;
	}

	public Long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public String getContent() {
		return content;
	}

	public Long getParentUserId() {
		return parentUserId;
	}

	public String getParentUserName() {
		return parentUserName;
	}

	public String getParentContent() {
		return parentContent;
	}

	public Long getLikeNum() {
		return likeNum;
	}

	public int getHadLike() {
		return hadLike;
	}

	public FeedAd getAd() {
		return ad;
	}

	public void setLikeNum(Long likeNum) {
		this.likeNum = likeNum;
	}

	public void setHadLike(int hadLike) {
		this.hadLike = hadLike;
	}

	public void setAd(FeedAd ad) {
		this.ad = ad;
	}
}
