/*
 * Request carrying a target user, a text body and a parent id, tagged with the code "215" for
 * BaseRequest.
 */
package com.telbevio.beiwomimi.entity.request;

public class PrivateMessageRequest extends BaseRequest {
    private int messageType = 1;

    private Long toUserId;

    private String content;

    /**
     * The constructor always overwrites this -1, so a null argument leaves null here rather than
     * -1.
     */
    private Long parentId = -1L;

    public PrivateMessageRequest(Long toUserId, String content, Long parentId) {
        super("215");

        this.toUserId = toUserId;
        this.content = content;
        this.parentId = parentId;
    }
}
