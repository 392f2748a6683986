/*
 * Request 402 for one page of the user's secrets: page size, page number and an int orderedBy,
 * fixed at construction.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 获取秘密心情列表(402)
 */
public class MineSecretListRequest extends BaseRequest {
	private int pageSize;
	private int pageNum;
	private int orderedBy;

	public MineSecretListRequest(int pageSize, int pageNum, int orderedBy) {
		super("402");
		this.pageSize = pageSize;
		this.pageNum = pageNum;
		this.orderedBy = orderedBy;
	}
}
