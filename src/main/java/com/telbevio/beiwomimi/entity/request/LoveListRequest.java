/*
 * Request 202 for one page within a category. Page size, page number, category id and sort
 * selector are passed straight through.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 获取老婆的列表(202)
 */
public class LoveListRequest extends BaseRequest {

	private int pageSize;
	private int pageNum;
	private Long categoryId;
	private int orderedBy;

	public LoveListRequest(int pageSize, int pageNum, Long categoryId, int orderedBy) {
		super("202");
		this.pageSize = pageSize;
		this.pageNum = pageNum;
		this.categoryId = categoryId;
		this.orderedBy = orderedBy;
	}
}
