/*
 * One secret row: the author, content, comment, like and unlike counts, like and follow state, and
 * the enableBulletin and shopTop values. Most fields have setters, so a row can be built locally
 * or updated in place after an action. enableBulletin, shopTop and statusDisplay have only
 * getters, and gender has only a setter.
 */
package com.telbevio.beiwomimi.entity.response;

/**
 * Item of 209 secretLists and 402 mineSecretLists; travels as "secretJson". ad is set locally for an ad row.
 */
public class SecretList {
	private Long secretId;
	/**
	 * A primitive long, unlike the boxed secretId, so it reads 0 rather than null when unset.
	 */
	private long userId;
	private String authorDisplayName;
	private String content;
	/**
	 * The counts start at 0L so an unset count unboxes without a NullPointerException and can be
	 * added to directly.
	 */
	private Long commentNum = 0L;
	private Long likeNum = 0L;
	private Long unlikeNum = 0L;
	/**
	 * Starts at -1 rather than the int default 0, so a row whose like state was never filled can
	 * be told apart from one set to 0.
	 */
	private int hadLike = -1;
	/**
	 * A plain int, so it reads 0 when unset, unlike hadLike.
	 */
	private int hadFollowSecret;
	private int enableBulletin;
	private int shopTop;
	private String statusDisplay;
	private String avatarUrl;
	private String createdAt;
	private int gender;
	private FeedAd ad;

	public Long getSecretId() {
		return secretId;
	}

	public long getUserId() {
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

	public Long getUnlikeNum() {
		return unlikeNum;
	}

	public int getHadLike() {
		return hadLike;
	}

	public int getHadFollowSecret() {
		return hadFollowSecret;
	}

	public int getEnableBulletin() {
		return enableBulletin;
	}

	public int getShopTop() {
		return shopTop;
	}

	public String getStatusDisplay() {
		return statusDisplay;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public FeedAd getAd() {
		return ad;
	}

	public void setSecretId(Long secretId) {
		this.secretId = secretId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setAuthorDisplayName(String authorDisplayName) {
		this.authorDisplayName = authorDisplayName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCommentNum(Long commentNum) {
		this.commentNum = commentNum;
	}

	public void setLikeNum(Long likeNum) {
		this.likeNum = likeNum;
	}

	public void setUnlikeNum(Long unlikeNum) {
		this.unlikeNum = unlikeNum;
	}

	public void setHadLike(int hadLike) {
		this.hadLike = hadLike;
	}

	public void setHadFollowSecret(int hadFollowSecret) {
		this.hadFollowSecret = hadFollowSecret;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setAd(FeedAd ad) {
		this.ad = ad;
	}
}
