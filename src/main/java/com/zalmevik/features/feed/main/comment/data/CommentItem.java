/*
 * Comment or danmu entry. It combines fields mapped by Gson from the server with transient fields
 * that hold local display state, such as reply-target names, lists of added replies and the owning
 * root item. contentType tells a comment from a danmu, while contentAssistType picks the kind of
 * display row. Identity is the comment id alone. The getters give display-ready header and name
 * strings and never return null.
 */
package com.zalmevik.features.feed.main.comment.data;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.component.component.emoji.model.EmotionPackage;
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse;
import com.zalmevik.framework.common.model.image.CDNUrl;
import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.AtParam;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;
import com.zalmevik.framework.common.model.userinfo.UserLabelInfo;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentItem extends BaseItem {
  /**
   * Values 0 and 1 go in contentType (danmu conversion sets 1). Values from 100 up are row kinds
   * for contentAssistType, which defaults to 100 and is set to 101 for replies.
   */
  public static final int CONTENT_TYPE_COMMENT = 0;
  public static final int CONTENT_TYPE_DANMU = 1;
  public static final int CONTENT_TYPE_MAIN = 100;
  public static final int CONTENT_TYPE_SUB_TEXT = 101;
  public static final int CONTENT_TYPE_EXPAND = 102;
  public static final int CONTENT_TYPE_DANMU_GROUP_TITLE = 104;
  public static final int CONTENT_TYPE_DANMU_GROUP_EXPAND = 105;
  public static final int CONTENT_TYPE_DANMU_GROUP_SEPARATOR = 106;
  public static final int CONTENT_TYPE_DESC = 103;
  public static final int CONTENT_TYPE_BARRAGE_PICK_TIPS = 110;

  public boolean author;
  public long cmtId;
  public String content;
  public long createTime;
  @SerializedName("giftInfo")
  public GiftMarketInfoResponse.GiftMarketInfo giftInfo;
  public ArrayList<CDNUrl> headUrls;
  public boolean like;
  public int likeCnt;
  public String nickName;
  public boolean followed;
  public int replyCnt;
  public long rootCmtId;
  public long replyTo;
  public String userId;
  public int contentType; // 0 actual comment, 1 barrage
  /**
   * Items built outside the reply getters render as main rows unless a caller changes this value.
   */
  public int contentAssistType = CONTENT_TYPE_MAIN;

  public int userWorkCnt;
  public List<String> replies = new ArrayList<>();
  @SerializedName(value = "actionReportKey")
  public String actionReportKey;
  /**
   * The transient fields are skipped by Gson, so they hold only local state; the two lists and the
   * cursor start empty rather than null.
   */
  public transient List<CommentItem> persistCommentList = new ArrayList<>();
  public transient List<CommentItem> addedCommentList = new ArrayList<>();
  public transient String nextCursor = "";
  public transient String replyToName;
  public transient String replyToUid;
  public transient UserLabelInfo replyToLabel;
  public transient CommentItem rootCommentItem;
  public transient CommentListItem.DanmuGroup danmuGroup;

  public DanmuInfo danmuInfo;

  @SerializedName("followStatus")
  public int followStatus;

  @SerializedName("bandInfo")
  public AuthorDrabeFenInfo mTeamInfo;
  /**
   * 置顶
   */
  @SerializedName("pinTop")
  public boolean pinTop;

  /**
   * 贴纸
   */
  public EmotionPackage.EmotionInfo stickerInfo;
  /**
   * @艾特
   */
  @SerializedName("userAtMarkInfos")
  public List<AtParam> userAtMarkInfos;

  @SerializedName("userLabelInfo")
  public UserLabelInfo userLabelInfo;

  /**
   * Stays "" unless danmu conversion finds a worn medal widget.
   */
  public String wearingMedalUrl = ""; // 佩戴的徽章

  /**
   * Two items are equal when their cmtId values match, whatever their other fields hold; list
   * lookups such as contains rely on this.
   */
  @Override
  public boolean equals(Object obj) {
    return obj instanceof CommentItem && this.cmtId == ((CommentItem) obj).cmtId;
  }

  public String getHeadUrl() {
    Object result = PatchProxy.apply(null, this, CommentItem.class, "1");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Returns the first CDN entry's URL, or "" when headUrls is null or empty.
    return UiStringUtils.isListEmpty(this.headUrls) ? "" : this.headUrls.get(0).getUrl();
  }

  public String getNickName() {
    Object result = PatchProxy.apply(null, this, CommentItem.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Falls back to userId when nickName is empty, then to "". For example, nickName "" with
    // userId "42" gives "42".
    String str = TextUtils.isEmpty(this.nickName) ? this.userId : this.nickName;
    return TextUtils.isEmpty(str) ? "" : str;
  }

  public UserLabelInfo getUserLabel() {
    return userLabelInfo;
  }
}
