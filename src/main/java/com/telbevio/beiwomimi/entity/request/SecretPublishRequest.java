/*
 * Request carrying text and an integer anonymous flag under code "208", with both stored
 * unchanged.
 */
package com.telbevio.beiwomimi.entity.request;

public class SecretPublishRequest extends BaseRequest {
    private String content;
    private int anonymous;

    public SecretPublishRequest(String content, int anonymous) {
        super("208");

        this.content = content;
        this.anonymous = anonymous;
    }
}
