/*
 * Request 227 for one page of followed secrets. Page size, page number and sort selector are
 * passed straight through.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 获取已关注密语列表(227)
 */
public class FollowSecretListRequest extends BaseRequest {

	private int pageSize;
	private int pageNum;
	private int orderedBy;
	
	public FollowSecretListRequest(int pageSize,int pageNum,int orderedBy){
		super("227");
		this.pageSize = pageSize;
		this.pageNum = pageNum;
		this.orderedBy = orderedBy;
	}
}
