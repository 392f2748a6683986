/*
 * Request 407, carrying only the shared base fields.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 获取我的地址(407)
 */
public class MineAddressRequest extends BaseRequest{

    public MineAddressRequest(){
        super("407");
    }
}
