/*
 * Request 222 for one page of payment records, selected by page size and page number.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 获取定制密语支付记录列表(222)
 */
public class PrivateMessagePayLogListRequest extends BaseRequest{
	private int pageSize; // 调取行数
	private int pageNum;
	
	public PrivateMessagePayLogListRequest(int pageSize,int pageNum){
		super("222");
		this.pageSize = pageSize;
		this.pageNum = pageNum;
	}
}
