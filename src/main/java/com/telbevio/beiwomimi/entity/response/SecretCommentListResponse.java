/*
 * Carries a page of secret comments split into a hot list and a regular list, plus a FeedAd that
 * starts as null, a haveNext int and a firstTimestamp, all read-only.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class SecretCommentListResponse extends BaseResponse
{
    private FeedAd feedAd = null;
    private int haveNext = 0;
    /**
     * Starts at 0L rather than null, so getFirstTimestamp returns non-null unless the field is
     * explicitly set to null.
     */
    private Long firstTimestamp = 0L;
    private List<SecretCommentList> hotSecretCommentLists;
    private List<SecretCommentList> secretCommentLists;

    public FeedAd getFeedAd()
    {
        return feedAd;
    }

    public int getHaveNext()
    {
        return haveNext;
    }

    public Long getFirstTimestamp() {return firstTimestamp;}

    public List<SecretCommentList> getHotSecretCommentLists()
    {
        return hotSecretCommentLists;
    }

    public List<SecretCommentList> getSecretCommentLists()
    {
        return secretCommentLists;
    }
}
