/*
 * Carries a page of SecretList entries with a FeedAd, a haveNext int starting at 0 and a
 * firstTimestamp starting at 0L. All of them are read-only.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class SecretListResponse extends BaseResponse
{
    private FeedAd   feedAd = null;
    private int      haveNext = 0;
    private Long firstTimestamp = 0L;
    private List<SecretList> secretLists;

    public FeedAd getFeedAd()
    {
        return feedAd;
    }

    public int getHaveNext()
    {
        return haveNext;
    }

    public List<SecretList> getSecretLists()
    {
        return secretLists;
    }

    public Long getFirstTimestamp() {return firstTimestamp;}
}
