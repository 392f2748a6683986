/*
 * One page of MineMessageList rows under the personal field name, plus a haveNext integer starting
 * at 0. Both have plain getters and setters, and the list reads null until set.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class MineMessageListPersonalResponse extends BaseResponse {
    private int haveNext = 0;
    private List<MineMessageList> mineMessageListPersonals;

    public int getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(int haveNext) {
        this.haveNext = haveNext;
    }

    public List<MineMessageList> getMineMessageListPersonals() {
        return mineMessageListPersonals;
    }

    public void setMineMessageListPersonals(List<MineMessageList> mineMessageListPersonals) {
        this.mineMessageListPersonals = mineMessageListPersonals;
    }
}
