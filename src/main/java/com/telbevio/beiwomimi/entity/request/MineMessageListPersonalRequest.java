/*
 * Request 412 for one page of personal messages, selected by page size and page number.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 获取个人消息记录(412)
 */
public class MineMessageListPersonalRequest extends BaseRequest {

    private int pageSize;
    private int pageNum;

    public  MineMessageListPersonalRequest(int pageSize,int pageNum){
        super("412");
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }
}
