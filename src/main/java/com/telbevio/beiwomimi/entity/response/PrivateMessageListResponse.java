/*
 * Carries a page of PrivateMessageList entries with a haveNext int that starts at 0. Both fields
 * are read-only here, and the list starts as null.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class PrivateMessageListResponse extends BaseResponse
{
    private int haveNext = 0;
    private List<PrivateMessageList> privateMessageLists = null;

    public int getHaveNext()
    {
        return haveNext;
    }

    public List<PrivateMessageList> getPrivateMessageLists()
    {
        return privateMessageLists;
    }
}
