/*
 * Carries a page of PrivateMessagePayLogList entries plus a haveNext int. They start as null and
 * 0, and only getters are provided.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class PrivateMessagePayLogListResponse extends BaseResponse
{
    private int haveNext = 0;
    private List<PrivateMessagePayLogList> privateMessagePayLogLists = null;

    public int getHaveNext()
    {
        return haveNext;
    }

    public List<PrivateMessagePayLogList> getPrivateMessagePayLogLists()
    {
        return privateMessagePayLogLists;
    }
}
