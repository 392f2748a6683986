/*
 * Request carrying a secret id, a comment id, text and an integer anonymous flag under code "212".
 */
package com.telbevio.beiwomimi.entity.request;

public class SecretCommentRequest extends BaseRequest {
    private Long secretId;

    /**
     * The constructor always replaces this -1, so the value never survives construction.
     */
    private Long commentId = -1L;

    private String content;

    private int anonymous;

    public SecretCommentRequest(Long secretId, Long commentId, String content, int anonymous) {
        super("212");

        this.secretId = secretId;
        this.commentId = commentId;
        this.content = content;
        this.anonymous = anonymous;
    }
}
