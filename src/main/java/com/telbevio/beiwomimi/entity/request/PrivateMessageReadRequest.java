/*
 * Request object holding one private message id, tagged with the fixed code "217" for BaseRequest.
 */
package com.telbevio.beiwomimi.entity.request;

public class PrivateMessageReadRequest extends BaseRequest {
    private Long privateMessageId;

    public PrivateMessageReadRequest(Long privateMessageId) {
        super("217");

        this.privateMessageId = privateMessageId;
    }
}
