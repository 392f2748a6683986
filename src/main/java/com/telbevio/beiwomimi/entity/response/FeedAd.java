/*
 * Every field is read-only except joinNum, the one field with a setter, so only that count can
 * change after the row is read. width and height are int values that come with imgUrl and read 0
 * when unset.
 */
package com.telbevio.beiwomimi.entity.response;

/**
 * Ad row of 209/211; feedType 1: extra is a product id, 2: extra is an apk URL.
 */
public class FeedAd {
	private String title;
	private String content;
	private long joinNum;
	private int width;
	private int height;
	private String imgUrl;
	private int feedType;
	private String extra;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public long getJoinNum() {
		return joinNum;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getFeedType() {
		return feedType;
	}

	public String getExtra() {
		return extra;
	}

	/**
	 * Only joinNum can be updated in place; every other field keeps the value it arrived with.
	 */
	public void setJoinNum(long joinNum) {
		this.joinNum = joinNum;
	}
}
