/*
 * Carries the codeTimestamp returned with a reset-password verification code response.
 */
package com.telbevio.beiwomimi.entity.response;

public class ResetPasswordVerificationCodeResponse extends BaseResponse
{
    private Long codeTimestamp;

    public Long getCodeTimestamp()
    {
        return codeTimestamp;
    }

    public void setCodeTimestamp(Long codeTimestamp)
    {
        this.codeTimestamp = codeTimestamp;
    }

    /**
     * Prints codeTimestamp and then appends BaseResponse's toString; with a timestamp of 42, the
     * output begins "ResetPasswordVerificationCodeResponse{codeTimestamp=42} ".
     */
    @Override
    public String toString()
    {
        return "ResetPasswordVerificationCodeResponse{" +
                "codeTimestamp=" + codeTimestamp +
                "} " + super.toString();
    }
}
