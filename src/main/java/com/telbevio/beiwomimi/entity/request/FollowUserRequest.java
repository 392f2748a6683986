/*
 * Request 226 naming a user by id, with an action type choosing follow or unfollow.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 关注/取消关注用户(226)
 */
public class FollowUserRequest extends BaseRequest {
	private Long userId;
	private int actionType;
	
	public FollowUserRequest(Long userId,int actionType){
		super("226");
		this.userId = userId;
		this.actionType = actionType;
	}
}
