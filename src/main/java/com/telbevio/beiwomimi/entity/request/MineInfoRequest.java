/*
 * Request 401, carrying only the shared base fields.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 获取我的信息(401)
 */
public class MineInfoRequest extends BaseRequest {
	public MineInfoRequest(){
		super("401");
	}
}
