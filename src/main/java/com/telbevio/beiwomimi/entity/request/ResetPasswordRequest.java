/*
 * Request carrying a mobile number, a verification code, its timestamp and a password string under
 * code "104". It mirrors RegisterRequest without the name and referrer fields.
 */
package com.telbevio.beiwomimi.entity.request;

public class ResetPasswordRequest extends BaseRequest {
    private String mobile;
    private String verificationCode;

    private Long codeTimestamp;

    private String passwordMd5;

    public ResetPasswordRequest(String mobile, String verificationCode, Long codeTimestamp,
                                String passwordMd5) {
        super("104");

        this.mobile = mobile;
        this.verificationCode = verificationCode;
        this.codeTimestamp = codeTimestamp;
        this.passwordMd5 = passwordMd5;
    }
}
