/*
 * Paged request with size, page number, ordering flag and a boxed timestamp under code "209". It
 * is like SecretCommentListRequest but has no secret id.
 */
package com.telbevio.beiwomimi.entity.request;

public class SecretListRequest extends BaseRequest {
    private int pageSize;

    private int pageNum;

    private int orderedBy;

    private Long firstTimestamp = 0L;

    public SecretListRequest(int pageSize, int pageNum, int orderedBy, long firstTimestamp) {
        super("209");

        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.orderedBy = orderedBy;
        this.firstTimestamp = firstTimestamp;
    }
}
