/*
 * Holds one page of recent chat targets parsed with Gson: a cursor for the next page and a list of
 * targets, each backed by either a user or a group. isHasMore reads only the cursor. Each Target
 * chooses its avatar, id and name from user when chatTargetType is 0 and from group otherwise.
 * When the chosen side is null it falls back to "", 0 or false.
 */
package com.zalmevik.feature.api.social.im.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.User;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class RecentTalkInfoList extends BaseItem {

    @SerializedName("nextCursor")
    public String nextCursor = "";

    @SerializedName("targetList")
    public List<Target> targetList = new ArrayList<>();

    public String getNextCursor() {
        return nextCursor;
    }

    public List<Target> getTargetList() {
        return targetList;
    }

    public boolean isHasMore() {
        // Robust hot-patch hook
        Object proxyResult = PatchProxy.apply(null, this, RecentTalkInfoList.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // Only the exact string "-1" means no more pages. Any other value, including "" and null,
        // returns true. For example, "abc" gives true and "-1" gives false.
        return !"-1".equals(nextCursor);
    }

    public void setNextCursor(final String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void setTargetList(final List<Target> targetList) {
        this.targetList = targetList;
    }

    public static class Group extends BaseItem {

        @SerializedName("groupHeadUrl")
        public String groupHeadUrl = "";

        @SerializedName("imGroupId")
        public String imGroupId = "";

        @SerializedName("name")
        public String name = "";
    }

    public static class Target extends BaseItem {

        @SerializedName("chatTargetType")
        public int chatTargetType;

        @SerializedName("group")
        public Group group;

        @SerializedName("user")
        public User user;

        /**
         * Marked transient, so Gson neither reads nor writes it; it is set only by local code.
         */
        public transient boolean selected;

        public String getAvatar() {
            // Any chatTargetType other than 0 is read as a group. For example, 1 or 2 both return
            // group.groupHeadUrl.
            return chatTargetType == 0 ? (user != null ? user.avatar : "")
                    : (group != null ? group.groupHeadUrl : "");
        }

        public boolean getBlackBy() {
            // Group targets always give false, as does a user target with a null user.
            return chatTargetType == 0 && (user != null && user.blackedBy);
        }

        public int getGender() {
            // Groups have no gender here, so any non-zero type returns 0.
            return chatTargetType == 0 ? (user != null ? user.gender : 0) : 0;
        }

        public String getId() {
            return chatTargetType == 0 ? (user != null ? user.userId : "")
                    : (group != null ? group.imGroupId : "");
        }

        public String getName() {
            return chatTargetType == 0 ? (user != null ? user.name : "")
                    : (group != null ? group.name : "");
        }
    }
}
