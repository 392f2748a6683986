/*
 * Login reply adding username, name and sessionToken to the shared retCode and errorInfo, with
 * getters only.
 */
package com.telbevio.beiwomimi.entity.response;

public class LoginResponse extends BaseResponse {
	private String username;
	private String name;
	private String sessionToken;

	public String getUsername() {
		return username;
	}

	public String getName() {
		return name;
	}

	public String getSessionToken() {
		return sessionToken;
	}
}
