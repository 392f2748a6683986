/*
 * Stand-in for Tencent's QQ sign-in SDK callback (com.tencent.tauth.IUiListener), which is not
 * served here: the answer of Tencent.login().
 */
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
