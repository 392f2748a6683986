/*
 * Carries the codeTimestamp returned with a registration verification code response.
 */
package com.telbevio.beiwomimi.entity.response;

public class RegisterVerificationCodeResponse extends BaseResponse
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
     * Prints codeTimestamp and then appends BaseResponse's own toString; with a timestamp of 42,
     * the output begins "RegisterVerificationCodeResponse{codeTimestamp=42} ".
     */
    @Override
    public String toString()
    {
        return "RegisterVerificationCodeResponse{" +
                "codeTimestamp=" + codeTimestamp +
                "} " + super.toString();
    }
}
