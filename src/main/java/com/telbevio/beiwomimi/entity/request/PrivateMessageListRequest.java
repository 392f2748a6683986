/*
 * Request 216 for one page of the current user's items, selected by page size and page number.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 获取当前用户所拥有的所有定制密语(216)
 */
public class PrivateMessageListRequest extends BaseRequest {
	private int pageSize; // 调取行数
	private int pageNum;
	
	public PrivateMessageListRequest(int pageSize,int pageNum){
		super("216");
		this.pageSize = pageSize;
		this.pageNum = pageNum;
	}
}
