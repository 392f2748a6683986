/*
 * Request 225 naming a secret by id, with an action type choosing follow or unfollow.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 关注/取消关注密语(225)
 */
public class FollowSecretRequest extends BaseRequest {
	private Long secretId;
	private int actionType;
	
	public FollowSecretRequest(Long secretId,int actionType){
		super("225");
		this.secretId = secretId;
		this.actionType = actionType;
	}
}
