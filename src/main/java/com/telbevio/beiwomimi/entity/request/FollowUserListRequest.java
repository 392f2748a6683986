/*
 * Request 228 for one page of followed users. Page size, page number and sort selector are passed
 * straight through.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 获取已关注用户列表(228)
 */
public class FollowUserListRequest extends BaseRequest {
	private int pageSize;
	private int pageNum;
	private int orderedBy;
	
	public FollowUserListRequest(int pageSize,int pageNum,int orderedBy){
		super("228");
		this.pageSize = pageSize;
		this.pageNum = pageNum;
		this.orderedBy = orderedBy;
	}
}
