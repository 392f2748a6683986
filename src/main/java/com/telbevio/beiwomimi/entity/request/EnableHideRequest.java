/*
 * Request 410 with a type selector and the id of the item it applies to.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 禁用、隐藏消息、新闻(410)
 */
public class EnableHideRequest extends BaseRequest {

	private int type;
    private Long id;

    public EnableHideRequest(int type,Long id){
    	super("410");
    	this.type = type;
    	this.id = id;
    }
}
