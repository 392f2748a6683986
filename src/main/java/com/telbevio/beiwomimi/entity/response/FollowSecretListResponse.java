/*
 * One page of FollowSecretList entries plus a haveNext integer that starts at 0. Both have plain
 * getters and setters.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class FollowSecretListResponse extends BaseResponse {
    private int haveNext = 0;
    /**
     * Null until it is set. The getter and setter share the same list reference.
     */
    private List<FollowSecretList> followSecretLists;

    public int getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(int haveNext) {
        this.haveNext = haveNext;
    }

    public List<FollowSecretList> getFollowSecretLists() {
        return followSecretLists;
    }

    public void setFollowSecretLists(List<FollowSecretList> followSecretLists) {
        this.followSecretLists = followSecretLists;
    }
}
