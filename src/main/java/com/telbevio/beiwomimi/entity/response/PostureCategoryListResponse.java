/*
 * Wraps a list of PostureCategoryList entries on top of BaseResponse. The list is null until
 * setPostureCategoryLists stores a reference, and the getter returns that same reference.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class PostureCategoryListResponse extends BaseResponse
{
    private List<PostureCategoryList> postureCategoryLists = null;

    public List<PostureCategoryList> getPostureCategoryLists()
    {
        return postureCategoryLists;
    }

    public void setPostureCategoryLists(List<PostureCategoryList> postureCategoryLists)
    {
        this.postureCategoryLists = postureCategoryLists;
    }
}
