/*
 * Request 207 for one page within a category. Page size, page number, category id and sort
 * selector are passed straight through.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 获取体位列表(207)
 */
public class PostureListRequest extends BaseRequest {
	private int pageSize;
	private int pageNum;
	private Long categoryId;
	private int orderedBy;
	
	public PostureListRequest(int pageSize,int pageNum,Long categoryId,int orderedBy){
		super("207");
		this.pageSize = pageSize;
		this.pageNum = pageNum;
		this.categoryId = categoryId;
		this.orderedBy = orderedBy;
	}
}
