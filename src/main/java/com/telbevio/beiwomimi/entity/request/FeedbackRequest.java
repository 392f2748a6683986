/*
 * Request 107 carrying email, QQ and feedback text, all stored without validation.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 意见反馈(107)
 */
public class FeedbackRequest extends BaseRequest {
	private String email;
	private String qq;
	private String content;
	
	public FeedbackRequest(String email,String qq,String content){
		super("107");
		this.email = email;
		this.qq = qq;
		this.content = content;
	}
}
