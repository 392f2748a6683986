/*
 * Request holding only a mobile number, tagged with the code "101" for BaseRequest.
 */
package com.telbevio.beiwomimi.entity.request;

public class RegisterVerificationCodeRequest extends BaseRequest {
    private String mobile;

    public RegisterVerificationCodeRequest(String mobile) {
        super("101");

        this.mobile = mobile;
    }
}
