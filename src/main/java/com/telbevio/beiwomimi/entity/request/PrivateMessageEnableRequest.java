/*
 * Request 218 carrying a single int switch. The value is passed through without any range check.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 开启定制密语(218)
 */
public class PrivateMessageEnableRequest extends BaseRequest {
	 private int enablePrivateMessage;// 是否开启定制密语
	 
	 public PrivateMessageEnableRequest(int enablePrivateMessage){
		 super("218");
		 this.enablePrivateMessage = enablePrivateMessage;
	 }
}
