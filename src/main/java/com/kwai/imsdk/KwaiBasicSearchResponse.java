/*
 * Plain mutable holder for a basic search result: a list of matching groups, each paired with a
 * user ID, and a list of matching user IDs.
 */
package com.kwai.imsdk;

import com.kwai.imsdk.internal.entity.KwaiGroupInfo;

import java.util.List;

public class KwaiBasicSearchResponse {

    public static class GroupSearchInfo {
        public KwaiGroupInfo groupInfo;
        public String userId;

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
     * The setters store these lists as given and the getters return them as-is, with no copy and
     * no default, so they stay null until set.
     */
    public List<GroupSearchInfo> mGroupList;

    public List<String> mUserList;

    public List<GroupSearchInfo> getGroupList() {
        return mGroupList;
    }

    public List<String> getUserList() {
        return mUserList;
    }

    public void setGroupList(List<GroupSearchInfo> groupList) {
        mGroupList = groupList;
    }

    public void setUserList(List<String> userList) {
        mUserList = userList;
    }
}
