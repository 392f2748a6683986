/*
 * Wraps a list of PrivateMessageSuitList entries on top of BaseResponse. The list starts as null
 * and has only a getter.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class PrivateMessageSuitListResponse extends BaseResponse
{
    private List<PrivateMessageSuitList> privateMessageSuitLists = null;

    public List<PrivateMessageSuitList> getPrivateMessageSuitLists()
    {
        return privateMessageSuitLists;
    }
}
