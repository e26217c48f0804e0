package com.kwai.imsdk.internal.entity;

/**
 * Stand-in (part of the in-process IM SDK stand-in): a group member as the IM SDK stores it (table kwai_group_member,
 * one row per group and user), with the fields that the SDK's group code and the app set and read.
 */
public class KwaiGroupMember {

    private Long id;
    private String groupId;
    private String userId;
    private int appId;
    private int role;
    private int status;
    private String nickName;
    private String invitedUserId;
    private boolean antiDisturbing;
    private long createTime;
    private long joinTime;
    private long updateTime;
    private long silenceDeadline;

    public KwaiGroupMember() {
    }

    public KwaiGroupMember(Long id, String groupId, String userId, int appId, int role, int status, String nickName, String invitedUserId, boolean antiDisturbing, long createTime, long joinTime, long updateTime, long silenceDeadline) {
        this.id = id;
        this.groupId = groupId;
        this.userId = userId;
        this.appId = appId;
        this.role = role;
        this.status = status;
        this.nickName = nickName;
        this.invitedUserId = invitedUserId;
        this.antiDisturbing = antiDisturbing;
        this.createTime = createTime;
        this.joinTime = joinTime;
        this.updateTime = updateTime;
        this.silenceDeadline = silenceDeadline;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getInvitedUserId() {
        return invitedUserId;
    }

    public void setInvitedUserId(String invitedUserId) {
        this.invitedUserId = invitedUserId;
    }

    public boolean getAntiDisturbing() {
        return antiDisturbing;
    }

    public void setAntiDisturbing(boolean antiDisturbing) {
        this.antiDisturbing = antiDisturbing;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getSilenceDeadline() {
        return silenceDeadline;
    }

    public void setSilenceDeadline(long silenceDeadline) {
        this.silenceDeadline = silenceDeadline;
    }


}
