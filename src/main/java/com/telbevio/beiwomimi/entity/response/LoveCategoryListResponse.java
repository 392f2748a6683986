/*
 * Response wrapping a single list of LoveCategoryList entries. The list is null until
 * setLoveCategoryLists is called, and the getter returns that same list.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class LoveCategoryListResponse extends BaseResponse {
    private List<LoveCategoryList> loveCategoryLists;

    public List<LoveCategoryList> getLoveCategoryLists() {
        return loveCategoryLists;
    }

    public void setLoveCategoryLists(List<LoveCategoryList> loveCategoryLists) {
        this.loveCategoryLists = loveCategoryLists;
    }
}
