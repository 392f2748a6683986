/*
 * One page of SecretList rows plus a haveNext integer starting at 0. Both have plain getters and
 * setters, and the list reads null until set.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class MineSecretListResponse extends BaseResponse {
    private int haveNext = 0;
    private List<SecretList> mineSecretLists;

    public int getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(int haveNext) {
        this.haveNext = haveNext;
    }

    public List<SecretList> getMineSecretLists() {
        return mineSecretLists;
    }

    public void setMineSecretLists(List<SecretList> mineSecretLists) {
        this.mineSecretLists = mineSecretLists;
    }
}
