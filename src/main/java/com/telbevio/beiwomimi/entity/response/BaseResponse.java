/*
 * Both fields are private and have no setters, so subclasses only read them; a field that was
 * never filled reads as null.
 */
package com.telbevio.beiwomimi.entity.response;

/**
 * Every reply: retCode "0000" is success, "-1004" means the session expired; errorInfo is shown otherwise.
 * Also the reply class of the apiCodes that ResponseRegistry does not list.
 */
public class BaseResponse {
	private String retCode;
	private String errorInfo;

	public String getRetCode() {
		return retCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}
}
