/*
 * Request 304 carrying a province code and the order lines. The list reference is stored directly,
 * so later changes to it by the caller show up in the request.
 */
package com.telbevio.beiwomimi.entity.request;

import java.util.List;

/**
 * 预校验订单(304)
 */
public class CommitOrderPreRequest extends BaseRequest {
	private String provinceCode;
	private List<CommitOrderItem> commitOrderPreItems;

	public CommitOrderPreRequest(String provinceCode,
			List<CommitOrderItem> commitOrderPreItems) {
		super("304");
		this.provinceCode = provinceCode;
		this.commitOrderPreItems = commitOrderPreItems;
	}
}
