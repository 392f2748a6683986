/*
 * Request object carrying a message count and a target user id, tagged with the fixed code "221"
 * that it passes to BaseRequest.
 */
package com.telbevio.beiwomimi.entity.request;

public class PrivateMessagePresentRequest extends BaseRequest {
    private int privateMessageNum;

    private Long toUserId;

    public PrivateMessagePresentRequest(int privateMessageNum, Long toUserId) {
        super("221");

        this.privateMessageNum = privateMessageNum;
        this.toUserId = toUserId;
    }
}
