/*
 * Request 203, naming one item by id.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 获取老婆的详情(203)
 */
public class LoveDetailsRequest extends BaseRequest {

	private Long loveId;

	public LoveDetailsRequest(Long loveId) {
		super("203");
		this.loveId = loveId;
	}
}
