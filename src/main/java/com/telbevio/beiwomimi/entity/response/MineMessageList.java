/*
 * Read-mostly message row. Every field has a getter, but only readResult has a setter, so it is
 * the one value this class lets callers change once the fields are filled.
 */
package com.telbevio.beiwomimi.entity.response;

public class MineMessageList {
    private Long messageId;
    private int messageType;

    private String extra;

    private String title;

    private String content;

    /**
     * Starts at 0, so a row whose value is never supplied reads 0 here.
     */
    private int readResult = 0;

    private String createdAt;

    private String extra2;

    public Long getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getExtra() {
        return extra;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getReadResult() {
        return readResult;
    }

    public void setReadResult(int readResult) {
        this.readResult = readResult;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExtra2() {
        return extra2;
    }
}
