/*
 * Request 409, carrying only the shared base fields.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 获取可以PUSH开关列表(409)
 */
public class EnablePushSwitchListRequest extends BaseRequest {
	
	public EnablePushSwitchListRequest(){
		super("409");
	}
}
