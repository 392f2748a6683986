/*
 * One page of MineMessageList rows under the global field name, plus a haveNext integer starting
 * at 0. Both have plain getters and setters, and the getter returns the stored list itself.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class MineMessageListGlobalResponse extends BaseResponse {
    private int haveNext = 0;
    private List<MineMessageList> mineMessageListGlobals;

    public int getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(int haveNext) {
        this.haveNext = haveNext;
    }

    public List<MineMessageList> getMineMessageListGlobals() {
        return mineMessageListGlobals;
    }

    public void setMineMessageListGlobals(List<MineMessageList> mineMessageListGlobals) {
        this.mineMessageListGlobals = mineMessageListGlobals;
    }
}
