/*
 * Carries update details: a download string, update text and an int appVersionCode. All are
 * read-only, and the two strings are null until assigned.
 */
package com.telbevio.beiwomimi.entity.response;

public class UpdateVersionResponse extends BaseResponse
{
    private String downloadUrl;
    private String updateInfo;
    private int appVersionCode;

    public String getDownloadUrl()
    {
        return downloadUrl;
    }

    public String getUpdateInfo()
    {
        return updateInfo;
    }

    public int getAppVersionCode()
    {
        return appVersionCode;
    }
}
