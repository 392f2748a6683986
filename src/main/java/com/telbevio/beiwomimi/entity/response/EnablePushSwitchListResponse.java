/*
 * Response with four integer switches, each starting at 1. Only getters are declared, so within
 * this class they keep that value unless something outside its methods writes the fields.
 */
package com.telbevio.beiwomimi.entity.response;

public class EnablePushSwitchListResponse extends BaseResponse {
    private int enableReplyPush = 1;
    private int enableSecretLikePush = 1;
    private int enableCommentLikePush = 1;
    private int enablePrivateMessagePush = 1;

    public int getEnableReplyPush() {
        return enableReplyPush;
    }

    public int getEnableSecretLikePush() {
        return enableSecretLikePush;
    }

    public int getEnableCommentLikePush() {
        return enableCommentLikePush;
    }

    public int getEnablePrivateMessagePush() {
        return enablePrivateMessagePush;
    }
}
