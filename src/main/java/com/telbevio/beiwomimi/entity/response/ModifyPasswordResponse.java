/*
 * Reply carrying a sessionToken beside the shared retCode and errorInfo.
 */
package com.telbevio.beiwomimi.entity.response;

public class ModifyPasswordResponse extends BaseResponse {
	private String sessionToken;

	public String getSessionToken() {
		return sessionToken;
	}
}
