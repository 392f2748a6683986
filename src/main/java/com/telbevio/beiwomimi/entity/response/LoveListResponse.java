/*
 * One page of LoveList rows plus a haveNext integer starting at 0, both exposed through plain
 * getters and setters.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class LoveListResponse extends BaseResponse {
    private int haveNext = 0;
    private List<LoveList> loveLists;

    public int getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(int haveNext) {
        this.haveNext = haveNext;
    }

    public List<LoveList> getLoveLists() {
        return loveLists;
    }

    public void setLoveLists(List<LoveList> loveLists) {
        this.loveLists = loveLists;
    }
}
