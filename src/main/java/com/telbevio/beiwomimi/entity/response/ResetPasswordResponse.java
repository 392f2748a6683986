/*
 * Exposes a single sessionToken string, which is read-only and null until assigned.
 */
package com.telbevio.beiwomimi.entity.response;

public class ResetPasswordResponse extends BaseResponse
{
    private String sessionToken;

    public String getSessionToken()
    {
        return sessionToken;
    }
}
