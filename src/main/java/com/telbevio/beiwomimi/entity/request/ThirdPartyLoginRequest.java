/*
 * Request holding a single access token string, tagged with the code "113" for BaseRequest.
 */
package com.telbevio.beiwomimi.entity.request;

public class ThirdPartyLoginRequest extends BaseRequest {
    private String accessToken;

    public ThirdPartyLoginRequest(String accessToken) {
        super("113");

        this.accessToken = accessToken;
    }
}
