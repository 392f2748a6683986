/*
 * Request 109. Unlike LoginRequest, the constructor takes the username first, then the old and new
 * passwords.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 修改密码(109)
 */
public class ModifyPasswordRequest extends BaseRequest{
	private String oldPassword;
	private String newPassword;
	private String username;
	
	
	public ModifyPasswordRequest(String username,String oldPassword,String newPassword){
		super("109");
		this.username = username;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}
}
