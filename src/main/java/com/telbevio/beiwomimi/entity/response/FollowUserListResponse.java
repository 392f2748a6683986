/*
 * One page of FollowUserList entries plus a haveNext integer that starts at 0. Both have plain
 * getters and setters.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class FollowUserListResponse extends BaseResponse {
    private int haveNext = 0;
    /**
     * Null until it is set. The getter hands back the stored list itself.
     */
    private List<FollowUserList> followUserLists;

    public int getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(int haveNext) {
        this.haveNext = haveNext;
    }

    public List<FollowUserList> getFollowUserLists() {
        return followUserLists;
    }

    public void setFollowUserLists(List<FollowUserList> followUserLists) {
        this.followUserLists = followUserLists;
    }
}
