/*
 * Stand-in for Tencent's QQ sign-in SDK error (com.tencent.tauth.UiError), which is not served
 * here: what IUiListener.onError() gets.
 */
package com.tencent.tauth;

public class UiError {

	public String errorMessage;

	/**
	 * The SDK's UiError also has errorCode and errorDetail fields.
	 */
	public UiError(final String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
