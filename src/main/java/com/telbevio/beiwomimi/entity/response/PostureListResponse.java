/*
 * Carries a page of PostureList entries with a haveNext int, plus two more values that are exposed
 * only through getters.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class PostureListResponse extends BaseResponse
{
    /**
     * Returned as a raw int by getHaveNext, unlike enablePosture below, which is turned into a
     * boolean.
     */
    private int haveNext;

    private List<PostureList> postureLists = null;

    public int getHaveNext()
    {
        return haveNext;
    }

    public void setHaveNext(int haveNext)
    {
        this.haveNext = haveNext;
    }

    public List<PostureList> getPostureLists()
    {
        return postureLists;
    }

    public void setPostureLists(List<PostureList> postureLists)
    {
        this.postureLists = postureLists;
    }

    /**
     * Stored as an int but read as a boolean: any non-zero value, such as 1 or 2, gives true, and
     * 0 gives false.
     */
    private int enablePosture;
    public boolean isEnablePosture() {
        return enablePosture != 0;
    }

    /**
     * No setter exists here, so this reads as 0 until it is assigned.
     */
    private int fillNum;
    public int getFillNum() {
        return fillNum;
    }
}
