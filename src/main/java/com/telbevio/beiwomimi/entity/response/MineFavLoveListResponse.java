/*
 * Same shape as LoveListResponse: a haveNext integer starting at 0 and a LoveList page under its
 * own field name, both with plain getters and setters.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class MineFavLoveListResponse extends BaseResponse {
    private int haveNext = 0;
    private List<LoveList> mineFavLoveLists;

    public int getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(int haveNext) {
        this.haveNext = haveNext;
    }

    public List<LoveList> getMineFavLoveLists() {
        return mineFavLoveLists;
    }

    public void setMineFavLoveLists(List<LoveList> mineFavLoveLists) {
        this.mineFavLoveLists = mineFavLoveLists;
    }
}
