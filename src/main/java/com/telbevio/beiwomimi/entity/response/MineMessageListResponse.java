/*
 * One page of MineMessageList rows plus a haveNext integer starting at 0. Both have plain getters
 * and setters, and the getter returns the stored list itself.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class MineMessageListResponse extends BaseResponse {
    private int haveNext = 0;
    private List<MineMessageList> mineMessageLists;

    public int getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(int haveNext) {
        this.haveNext = haveNext;
    }

    public List<MineMessageList> getMineMessageLists() {
        return mineMessageLists;
    }

    public void setMineMessageLists(List<MineMessageList> mineMessageLists) {
        this.mineMessageLists = mineMessageLists;
    }
}
