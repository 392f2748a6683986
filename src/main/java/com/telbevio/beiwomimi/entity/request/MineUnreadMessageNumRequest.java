/*
 * Request 406, carrying only the shared base fields.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 获取未读消息数(406)
 */
public class MineUnreadMessageNumRequest extends BaseRequest{

    public MineUnreadMessageNumRequest(){
        super("406");

    }
}
