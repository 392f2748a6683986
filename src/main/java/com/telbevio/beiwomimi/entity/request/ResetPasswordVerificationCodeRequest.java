/*
 * Request holding only a mobile number, tagged with the code "103" for BaseRequest.
 */
package com.telbevio.beiwomimi.entity.request;

public class ResetPasswordVerificationCodeRequest extends BaseRequest {
    private String mobile;

    public ResetPasswordVerificationCodeRequest(String mobile) {
        super("103");

        this.mobile = mobile;
    }
}
