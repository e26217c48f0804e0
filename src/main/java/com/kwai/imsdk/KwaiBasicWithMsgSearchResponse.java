/*
 * Extends the basic search result with message hits. Per-group and per-user entries each carry a
 * message list together with hasMore, offset and msgSize, and they are kept in groupMsgList and
 * userMsgList next to the inherited group and user lists. All types here are plain mutable holders
 * whose getters return the stored references unchanged.
 */
package com.kwai.imsdk;

import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

public class KwaiBasicWithMsgSearchResponse extends KwaiBasicSearchResponse {
  /**
   * Inside this class, an unqualified GroupSearchInfo names this nested type, not the parent's, so
   * it cannot be stored in the inherited group list, which is typed with
   * KwaiBasicSearchResponse.GroupSearchInfo.
   */
  public static class GroupSearchInfo {
    public KwaiGroupInfo groupInfo;
    public String        userId;

    public KwaiGroupInfo getGroupInfo() {
      return groupInfo;
    }

    public String getUserId() {
      return userId;
    }

    public void setGroupInfo(KwaiGroupInfo groupInfo) {
      this.groupInfo = groupInfo;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }
  }

  /**
   * The fields are independent: nothing ties msgSize to the size of kwaiMessageDataObjList, or
   * targetGroupId to groupInfo, so whoever fills the object must keep them consistent.
   */
  public static class GroupMsgSearchInfo {
    public boolean             hasMore;
    public KwaiGroupInfo       groupInfo;
    public String              targetGroupId;
    public List<KwaiMsg>       kwaiMessageDataObjList;
    public String              offset;
    public int                 msgSize;

    public KwaiGroupInfo getGroupInfo() {
      return groupInfo;
    }

    public List<KwaiMsg> getKwaiMessageDataObjList() {
      return kwaiMessageDataObjList;
    }

    public int getMsgSize() {
      return msgSize;
    }

    public String getOffset() {
      return offset;
    }

    public String getTargetGroupId() {
      return targetGroupId;
    }

    public boolean isHasMore() {
      return hasMore;
    }

    public void setGroupInfo(KwaiGroupInfo groupInfo) {
      this.groupInfo = groupInfo;
    }

    public void setHasMore(boolean hasMore) {
      this.hasMore = hasMore;
    }

    public void setKwaiMessageDataObjList(List<KwaiMsg> kwaiMessageDataObjList) {
      this.kwaiMessageDataObjList = kwaiMessageDataObjList;
    }

    public void setMsgSize(int msgSize) {
      this.msgSize = msgSize;
    }

    public void setOffset(String offset) {
      this.offset = offset;
    }

    public void setTargetGroupId(String targetGroupId) {
      this.targetGroupId = targetGroupId;
    }
  }

  /**
   * Same shape as GroupMsgSearchInfo, keyed by targetUserId instead of a group and with no group
   * info.
   */
  public static class UserMsgSearchInfo {
    public boolean        hasMore;
    public String         targetUserId;
    public List<KwaiMsg>  kwaiMessageDataObjList;
    public String         offset;
    public int            msgSize;

    public List<KwaiMsg> getKwaiMessageDataObjList() {
      return kwaiMessageDataObjList;
    }

    public int getMsgSize() {
      return msgSize;
    }

    public String getOffset() {
      return offset;
    }

    public String getTargetUserId() {
      return targetUserId;
    }

    public boolean isHasMore() {
      return hasMore;
    }

    public void setHasMore(boolean hasMore) {
      this.hasMore = hasMore;
    }

    public void setKwaiMessageDataObjList(List<KwaiMsg> kwaiMessageDataObjList) {
      this.kwaiMessageDataObjList = kwaiMessageDataObjList;
    }

    public void setMsgSize(int msgSize) {
      this.msgSize = msgSize;
    }

    public void setOffset(String offset) {
      this.offset = offset;
    }

    public void setTargetUserId(String targetUserId) {
      this.targetUserId = targetUserId;
    }
  }

  /**
   * Both lists start null and are replaced wholesale by the setters below, with no copying.
   */
  public List<GroupMsgSearchInfo> groupMsgList;

  public List<UserMsgSearchInfo>  userMsgList;

  public List<GroupMsgSearchInfo> getGroupMsgList() {
    return groupMsgList;
  }

  public List<UserMsgSearchInfo> getUserMsgList() {
    return userMsgList;
  }

  public void setGroupMsgList(
      List<GroupMsgSearchInfo> mGroupMsgList) {
    this.groupMsgList = mGroupMsgList;
  }

  public void setUserMsgList(List<UserMsgSearchInfo> mUserMsgList) {
    this.userMsgList = mUserMsgList;
  }
}
