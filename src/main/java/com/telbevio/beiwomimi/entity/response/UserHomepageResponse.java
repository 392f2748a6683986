/*
 * Reply adding hadFollowUser, an int that reads 0 when unset, and the user's avatar URL.
 */
package com.telbevio.beiwomimi.entity.response;

public class UserHomepageResponse extends BaseResponse {
	private int hadFollowUser;
	private String userAvatarUrl;

	public int getHadFollowUser() {
		return hadFollowUser;
	}

	public String getUserAvatarUrl() {
		return userAvatarUrl;
	}
}
