/*
 * Mutable record for one group join request. The constructor fixes the group id and the request
 * id, and every other field is filled through the public setters or by direct field access, then
 * read back through the matching getters. It implements only Serializable, so Java serialization
 * carries every field, the invitee list included.
 */
package com.kwai.imsdk.group;

import java.io.Serializable;
import java.util.List;

public class KwaiGroupJoinRequestResponse implements Serializable {

  public static final long serialVersionUID = 6058886223089150817L;

  // 被邀请的用户Id列表
  public List<String> mInviteeUserList;
  /**
   * Request id passed to the constructor; it and mGroupId are the only values set at construction.
   */
  public long mId;
  // 群组id
  public String mGroupId;
  // 邀请群成员的邀请方uid
  public String mInviterUserId;
  // 对入群请求进行审批的用户userId
  public String mApproverId;
  // 理由描述
  public String mDescContent;
  // 审批状态
  public int mStatus;
  /**
   * Stays -1 until setTimeStamp is called, so -1 means no timestamp was supplied.
   */
  public long mTimeStamp = -1;

  /**
   * memberRole, mAppId, auditComment and mFindType have no defaults beyond the Java ones, and
   * their setters store any value given, unchecked.
   */
  public int memberRole;

  public int mAppId;

  public String auditComment;

  public int mFindType;


  public KwaiGroupJoinRequestResponse(String groupId, long id) {
    this.mGroupId = groupId;
    this.mId = id;
  }

  public int getAppId() {
    return mAppId;
  }

  public String getApproverId() {
    return mApproverId;
  }

  public String getAuditComment() {
    return auditComment;
  }

  public String getDescContent() {
    return mDescContent;
  }

  public int getFindType() {
    return mFindType;
  }

  public String getGroupId() {
    return mGroupId;
  }

  public long getId() {
    return mId;
  }

  /**
   * Returns the stored list reference itself, so a caller that changes the returned list changes
   * this object's list.
   */
  public List<String> getInviteeUserList() {
    return mInviteeUserList;
  }

  public String getInviterUserId() {
    return mInviterUserId;
  }

  public int getMemberRole() {
    return memberRole;
  }

  public int getStatus() {
    return mStatus;
  }

  public long getTimeStamp() {
    return mTimeStamp;
  }

  public void setAppId(int appId) {
    mAppId = appId;
  }

  public void setApproverId(String approverId) {
    mApproverId = approverId;
  }

  public void setAuditComment(String auditComment) {
    this.auditComment = auditComment;
  }

  public void setDescContent(String descContent) {
    mDescContent = descContent;
  }

  public void setFindType(int findType) {
    mFindType = findType;
  }

  public void setInviteeUserList(
          List<String> inviteeUserList) {
    // Stores the given reference as is; null is accepted and is later returned by
    // getInviteeUserList.
    mInviteeUserList = inviteeUserList;
  }

  public void setInviterUserId(String inviterUserId) {
    mInviterUserId = inviterUserId;
  }

  public void setMemberRole(int memberRole) {
    this.memberRole = memberRole;
  }

  public void setStatus(int status) {
    mStatus = status;
  }

  public void setTimeStamp(long timeStamp) {
    mTimeStamp = timeStamp;
  }
}
