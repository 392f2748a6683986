/*
 * Holds one secret comment with its author, content, parent-comment values and like counts. It
 * declares fields only, with no getters or setters.
 */
package com.telbevio.beiwomimi.entity.response;

public class SecretCommentResponse extends BaseResponse
{
    private Long secretId;
    private Long commentId;

    private Long userId;
    private String userName;
    private String avatarUrl;
    private String commentTime;
    private String content;

    /**
     * The parent fields default to -1L and empty strings instead of null, so they stay non-null
     * when left unassigned.
     */
    private Long parentUserId = -1L;
    private String parentUserName = "";
    private String parentContent = "";
    private String parentCommentTime = "";

    private Long likeNum;
    private Long unlikeNum;
    private int hadLike;
}
