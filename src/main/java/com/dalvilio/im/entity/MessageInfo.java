/*
 * Carries one chat message as fields that are set one by one. AccountManager stores these objects
 * and reads back targetId to group them by chat, and savePath is the only other field that can be
 * read back.
 */
package com.dalvilio.im.entity;

/**
 * A chat message; a picture message keeps the path of the picture in savePath.
 */
public class MessageInfo {
    private String savePath;
    private String msgFromUserId;
    private boolean isSend;
    private int msgCreateTime;
    private int displayType;
    private byte msgType;
    private String msgContent;
    private String msgAttachContent;
    /**
     * The id of the other side of the chat. AccountManager.getMessages matches on it with equals,
     * so a message saved without it is never found.
     */
    private String targetId;
    private int msgLoadState;
    private int msgReadStatus;

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setMsgFromUserId(String msgFromUserId) {
        this.msgFromUserId = msgFromUserId;
    }

    public void setIsSend(boolean isSend) {
        this.isSend = isSend;
    }

    public void setMsgCreateTime(int msgCreateTime) {
        this.msgCreateTime = msgCreateTime;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setMsgType(byte msgType) {
        this.msgType = msgType;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgAttachContent(String msgAttachContent) {
        this.msgAttachContent = msgAttachContent;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setMsgLoadState(int msgLoadState) {
        this.msgLoadState = msgLoadState;
    }

    public void setMsgReadStatus(int msgReadStatus) {
        this.msgReadStatus = msgReadStatus;
    }
}
