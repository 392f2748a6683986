/*
 * Request 106, carrying only the base fields, which include the session token.
 */
package com.telbevio.beiwomimi.entity.request;

public class LogoutRequest extends BaseRequest{

    public LogoutRequest() {
        super("106");
    }
}
