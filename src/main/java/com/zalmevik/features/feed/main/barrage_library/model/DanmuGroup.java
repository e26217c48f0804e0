/*
 * Gson model for a titled group of danmus with a start position. Its nested DanmuInfo adds
 * library-only fields to the comment-side danmu type and can turn itself into a CommentItem. That
 * CommentItem takes its author fields from the nested DanmuAuthor and keeps a reference back to
 * the danmu.
 */
package com.zalmevik.features.feed.main.barrage_library.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.feed.main.comment.data.CommentItem;
import com.zalmevik.framework.common.model.image.CDNUrl;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class DanmuGroup extends BaseItem {

    @SerializedName("startAt")
    public long startAt;

    @SerializedName("title")
    public String title;

    @SerializedName("danmus")
    public List<DanmuInfo> danmus;

    public DanmuGroup() {
        // Starts as an empty list, so a group without a danmus key still iterates as empty.
        this.danmus = new ArrayList<>();
    }


    public static class DanmuInfo extends com.zalmevik.features.feed.main.comment.data.DanmuInfo {
        @SerializedName("recoReason")
        public String recoReason;

        @SerializedName("createTime")
        public long createTime;

        @SerializedName("retrType")
        public String retrType;

        @SerializedName("danmuAuthor")
        public DanmuAuthor danmuAuthor;

        @SerializedName("srcDanmuId")
        public String srcDanmuId;
        /**
         * Transient, so Gson neither reads nor writes it; it only keeps local selection state.
         */
        public transient boolean isSelected;


        /**
         * Builds a danmu-typed CommentItem from this danmu and its author. danmuAuthor must be
         * non-null because it is dereferenced without a check, while the medal fields are checked.
         * Calling it also changes this object, since danmuSource is set to 2 on every conversion
         * that runs the body.
         */
        public CommentItem convertToCommentItem() {
            Object result = PatchProxy.apply(null, this, DanmuInfo.class, "1");
            if (result != PatchProxyResult.class) {
                return (CommentItem) result;
            }
            CommentItem commentItem = new CommentItem();
            commentItem.cmtId = this.cmtId;
            commentItem.userId = this.userId;
            commentItem.nickName = this.danmuAuthor.nickname;
            commentItem.headUrls = this.danmuAuthor.headUrls;
            commentItem.contentType = CommentItem.CONTENT_TYPE_DANMU;
            commentItem.createTime = this.createTime;

            // Only followStatus values 1 and 3 count as followed; for example 0 or 2 give false.
            commentItem.followed = this.danmuAuthor.followStatus == 1 || this.danmuAuthor.followStatus == 3;
            // The item keeps a reference to this same DanmuInfo, so changes to either object are
            // visible through the other.
            commentItem.danmuInfo = this;
            this.danmuSource = 2;
            // wearingMedalUrl keeps its "" default unless both medalInfo and its wearing entry are
            // present.
            if (danmuAuthor.medalInfo != null && danmuAuthor.medalInfo.wearing != null) {
                commentItem.wearingMedalUrl = danmuAuthor.medalInfo.wearing.widget;
            }

            return commentItem;
        }


        public static class DanmuAuthor extends BaseItem {
            @SerializedName("nickname")
            public String nickname;

            @SerializedName("id")
            public String id;

            @SerializedName("headUrls")
            public ArrayList<CDNUrl> headUrls;

            @SerializedName("cid")
            public int cid;

            @SerializedName("llsid")
            public String llsid;

            @SerializedName("gender")
            public int gender;

            @SerializedName("followStatus")
            public int followStatus;

            @SerializedName("mvp")
            public int mvp;

            @SerializedName("medalInfo")
            public AuthorInfo.ProfileMedalInfo medalInfo;
        }
    }
}
