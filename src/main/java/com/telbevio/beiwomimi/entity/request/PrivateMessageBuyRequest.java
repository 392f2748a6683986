/*
 * Request 220 with a pay log id, suit id and payment API type. The -1 defaults are always replaced
 * by the constructor arguments.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 购买定制密语(220)
 */
public class PrivateMessageBuyRequest extends BaseRequest {
	private Long payLogId = -1L;
	private Long suitId = -1L;
	public int payApiType;

	public PrivateMessageBuyRequest(Long payLogId, Long suitId, int payApiType) {
		super("220");
		this.payLogId = payLogId;
		this.suitId = suitId;
		this.payApiType = payApiType;
	}
}
