/*
 * Detail reply adding a title, content, and fav and like counts as Longs, plus hadFav and hadLike
 * as plain ints that read 0 when unset.
 */
package com.telbevio.beiwomimi.entity.response;

public class LoveDetailsResponse extends BaseResponse {
	private String title;
	private String content;
	private Long favNum;
	private Long likeNum;
	private int hadFav;
	private int hadLike;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public Long getFavNum() {
		return favNum;
	}

	public Long getLikeNum() {
		return likeNum;
	}

	public int getHadFav() {
		return hadFav;
	}

	public int getHadLike() {
		return hadLike;
	}
}
