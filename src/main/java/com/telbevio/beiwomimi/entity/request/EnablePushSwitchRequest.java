/*
 * Request 408 carrying an int pushType and an int onoff value, both fixed at construction.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 设置推送开关(408)
 */
public class EnablePushSwitchRequest extends BaseRequest {
	private int pushType;
	private int onoff;

	public EnablePushSwitchRequest(int pushType, int onoff) {
		super("408");
		this.pushType = pushType;
		this.onoff = onoff;
	}
}
