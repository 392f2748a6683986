/*
 * Request pairing a comment id with an integer record type under code "214", and the constructor
 * stores both unchanged.
 */
package com.telbevio.beiwomimi.entity.request;

public class SecretCommentCountRecordRequest extends BaseRequest {
    private Long secretCommentId;
    private int recordType;

    public SecretCommentCountRecordRequest(Long secretCommentId, int recordType) {
        super("214");

        this.secretCommentId = secretCommentId;
        this.recordType = recordType;
    }
}
