/*
 * Request 105. Note the constructor takes the password before the username.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 登录请求(105)
 */
public class LoginRequest extends BaseRequest{
	private String password;
	private String username;

	public LoginRequest(String password,String username){
		super("105");
		this.password = password;
		this.username = username;
	}
	
}
