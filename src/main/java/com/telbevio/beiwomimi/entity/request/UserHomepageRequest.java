/*
 * Request holding one user id, tagged with the code "501" for BaseRequest.
 */
package com.telbevio.beiwomimi.entity.request;

public class UserHomepageRequest extends BaseRequest {
    private Long userId;

    public UserHomepageRequest(Long userId) {
        super("501");

        this.userId = userId;
    }
}
