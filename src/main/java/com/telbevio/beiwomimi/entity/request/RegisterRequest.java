/*
 * Request bundling a mobile number, a verification code with its timestamp, a password string
 * field named for MD5, a display name and a referrer number under code "102". It hashes nothing
 * itself.
 */
package com.telbevio.beiwomimi.entity.request;

public class RegisterRequest extends BaseRequest {
    private String mobile;
    private String verificationCode;

    private Long codeTimestamp;

    private String passwordMd5;

    private String name;

    private String referrerMobile;

    /**
     * Stores every argument as given, and null values are kept as null.
     */
    public RegisterRequest(String mobile, String verificationCode, Long codeTimestamp,
                           String passwordMd5, String name, String referrerMobile) {
        super("102");

        this.mobile = mobile;
        this.verificationCode = verificationCode;
        this.codeTimestamp = codeTimestamp;
        this.passwordMd5 = passwordMd5;
        this.name = name;
        this.referrerMobile = referrerMobile;
    }
}
