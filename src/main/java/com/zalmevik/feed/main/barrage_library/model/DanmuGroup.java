/*
 * Gson models for a group of barrages that share a start time and a title. Each barrage extends
 * the comment-layer DanmuInfo with author, recommendation and source fields. convertToCommentItem
 * builds a CommentItem from one barrage and its author, and also sets a source value on the
 * barrage itself.
 */
package com.zalmevik.feed.main.barrage_library.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.feed.main.comment.data.CommentItem;
import com.zalmevik.framework.common.model.image.CDNUrl;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

import java.util.ArrayList;
import java.util.List;

public class DanmuGroup extends BaseItem {

    @SerializedName("startAt")
    public long startAt;

    @SerializedName("title")
    public String title;

    @SerializedName("danmus")
    public List<DanmuInfo> danmus = new ArrayList<>();

    public static class DanmuInfo extends com.zalmevik.features.feed.main.comment.data.DanmuInfo {

        @SerializedName("danmuAuthor")
        public DanmuAuthor danmuAuthor;

        @SerializedName("recoReason")
        public String recoReason;

        @SerializedName("retrType")
        public String retrType;

        @SerializedName("srcDanmuId")
        public String srcDanmuId;

        @SerializedName("createTime")
        public long createTime;

        /**
         * Transient, so Gson and Java serialization skip this local selection flag, and it reads
         * false after deserialization.
         */
        public transient boolean isSelected;

        /**
         * Requires danmuAuthor to be non-null, because nickname, avatars and follow state are read
         * from it without a check. cmtId and userId come from the inherited fields, contentType is
         * fixed at 1, and the item keeps a reference back to this barrage.
         */
        public CommentItem convertToCommentItem() {
            CommentItem commentItem = new CommentItem();
            commentItem.cmtId = cmtId;
            commentItem.userId = userId;
            commentItem.nickName = danmuAuthor.nickname;
            commentItem.headUrls = danmuAuthor.headUrls;
            commentItem.contentType = 1;
            commentItem.createTime = createTime;
            // Only followStatus 1 or 3 counts as followed; for example, 0 or 2 gives false.
            commentItem.followed = danmuAuthor.followStatus == 1 || danmuAuthor.followStatus == 3;
            commentItem.danmuInfo = this;
            // Side effect: writes the inherited danmuSource of this barrage, not of the returned
            // item.
            danmuSource = 2;

            // The medal url is set only when both medalInfo and its wearing entry exist; otherwise
            // the item keeps its default.
            if (null != danmuAuthor.medalInfo
                    && null != danmuAuthor.medalInfo.wearing) {
                commentItem.wearingMedalUrl = danmuAuthor.medalInfo.wearing.widget;
            }

            return commentItem;
        }

        public static class DanmuAuthor extends BaseItem {

            @SerializedName("nickname")
            public String nickname;

            @SerializedName("headUrls")
            public ArrayList<CDNUrl> headUrls;

            @SerializedName("gender")
            public int gender;

            @SerializedName("followStatus")
            public int followStatus;

            @SerializedName("mvp")
            public int mvp;

            @SerializedName("cid")
            public int cid;

            @SerializedName("id")
            public String id;

            @SerializedName("llsid")
            public String llsid;

            @SerializedName("medalInfo")
            public AuthorInfo.ProfileMedalInfo medalInfo;
        }
    }
}
