/*
 * Request pairing a secret id with an integer record type under code "213", with both stored
 * unchanged.
 */
package com.telbevio.beiwomimi.entity.request;

public class SecretCountRecordRequest extends BaseRequest {
    private Long secretId;
    private int recordType;

    public SecretCountRecordRequest(Long secretId, int recordType) {
        super("213");

        this.secretId = secretId;
        this.recordType = recordType;
    }
}
