/*
 * Request 201, carrying only the shared base fields.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 获取老婆分类列表(201)
 */
public class LoveCategoryListRequest extends BaseRequest {

	public LoveCategoryListRequest(){
		super("201");
	}
}
