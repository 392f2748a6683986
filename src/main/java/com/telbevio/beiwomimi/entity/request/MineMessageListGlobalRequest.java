/*
 * Request 411 for one page of global messages, selected by page size and number.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 获取全局消息记录(411)
 */
public class MineMessageListGlobalRequest extends BaseRequest {
	private int pageSize;
	private int pageNum;
	
	public MineMessageListGlobalRequest(int pageSize,int pageNum){
		super("411");
		this.pageSize = pageSize;
		this.pageNum = pageNum;
	}
}
