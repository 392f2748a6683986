/*
 * Request 110 carrying name, email, an int gender and a birthday string, all set once in the
 * constructor with no setters.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 编辑个人信息(110)
 */
public class ModifyProfileRequest extends BaseRequest {
	private String name;
	private String email;
	private int gender;
	private String birthday;

	public ModifyProfileRequest(String name, String email, int gender, String birthday) {
		super("110");
		this.name = name;
		this.email = email;
		this.gender = gender;
		this.birthday = birthday;
	}
}
