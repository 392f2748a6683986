/*
 * Request 204 naming an item by id, with a record type sent alongside.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 给老婆点赞(204)
 */
public class LoveCountAddRequest extends BaseRequest {

	private Long loveId;
	private int recordType;
	
	public LoveCountAddRequest(Long loveId,int recordType){
		super("204");
		this.loveId = loveId;
		this.recordType = recordType;
	}
}
