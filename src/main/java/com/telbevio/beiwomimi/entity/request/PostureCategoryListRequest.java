/*
 * Request 206, carrying only the shared base fields.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 获取体位分类列表(206)
 */
public class PostureCategoryListRequest extends BaseRequest {

	public PostureCategoryListRequest(){
		super("206");
	}
}
