/*
 * Gson models for a titled group of danmus with a start offset, where each entry extends the
 * comment module's danmu info with creation time, source id, recommendation fields and an author
 * block. convertToCommentItem turns one entry into a CommentItem for the comment UI and links the
 * item back to the entry.
 */
package com.kwai.sun.hisense.ui.barrage_library.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.kwai.hisense.framework.model.userinfo.AuthorInfo;
import com.kwai.sun.hisense.ui.comment.data.CommentItem;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class DanmuGroup extends BaseItem {
    @SerializedName("title")
    public String title;
    @SerializedName("startAt")
    public long startAt;
    @SerializedName("danmus")
    public List<DanmuInfo> danmus = new ArrayList<>();

    public static class DanmuInfo extends com.kwai.sun.hisense.ui.comment.data.DanmuInfo {
        @SerializedName("createTime")
        public long createTime;
        @SerializedName("srcDanmuId")
        public String srcDanmuId;
        @SerializedName("recoReason")
        public String recoReason;
        @SerializedName("retrType")
        public String retrType;

        /**
         * Transient, so neither Gson nor Java serialization carries it; it is a local flag never
         * read from or written to JSON.
         */
        public transient boolean isSelected;

        public static class DanmuAuthor extends BaseItem {
            @SerializedName("id")
            public String id;
            @SerializedName("cid")
            public int cid;
            @SerializedName("llsid")
            public String llsid;
            @SerializedName("headUrls")
            public ArrayList<CDNUrl> headUrls;
            @SerializedName("nickname")
            public String nickname;
            @SerializedName("gender")
            public int gender;
            @SerializedName("mvp")
            public int mvp;
            @SerializedName("followStatus")
            public int followStatus;
            @SerializedName("medalInfo")
            public AuthorInfo.ProfileMedalInfo medalInfo;
        }

        @SerializedName("danmuAuthor")
        public DanmuAuthor danmuAuthor;

        /**
         * Requires danmuAuthor to be non-null, since its fields are read without a check;
         * medalInfo and its wearing entry are checked, so wearingMedalUrl stays unset when either
         * is missing.
         */
        public CommentItem convertToCommentItem() {
            CommentItem commentItem = new CommentItem();
            commentItem.cmtId = cmtId;
            commentItem.userId = userId;
            commentItem.nickName = danmuAuthor.nickname;
            commentItem.headUrls = danmuAuthor.headUrls;
            commentItem.contentType = 1;
            commentItem.createTime = createTime;
            // Follow statuses 1 and 3 both map to followed; every other value, including 0, maps
            // to not followed.
            commentItem.followed = danmuAuthor.followStatus == 1 || danmuAuthor.followStatus == 3;
            commentItem.danmuInfo = this;
            // Sets danmuSource on this entry itself, not on the new item; the change is visible
            // through commentItem.danmuInfo, which points at the same object.
            danmuSource = 2;
            if (danmuAuthor.medalInfo != null) {
                if (danmuAuthor.medalInfo.wearing != null) {
                    commentItem.wearingMedalUrl = danmuAuthor.medalInfo.wearing.widget;
                }

            }
            return commentItem;
        }
    }

}
