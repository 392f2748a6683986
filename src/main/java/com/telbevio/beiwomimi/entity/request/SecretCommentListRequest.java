/*
 * Paged request for one secret id, with size, page, ordering and timestamp values, under code
 * "211".
 */
package com.telbevio.beiwomimi.entity.request;

public class SecretCommentListRequest extends BaseRequest {
    private Long secretId;

    private int pageSize;

    private int pageNum;

    private int orderedBy;

    private Long firstTimestamp = 0L;

    /**
     * The long parameter is boxed into the Long field, so firstTimestamp is never null after
     * construction.
     */
    public SecretCommentListRequest(Long secretId, int pageSize, int pageNum, int orderedBy,
                                    long firstTimestamp) {
        super("211");

        this.secretId = secretId;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.orderedBy = orderedBy;
        this.firstTimestamp = firstTimestamp;
    }
}
