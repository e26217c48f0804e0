/*
 * Feeds the message list: it flattens server messages into one list, inserts date header rows
 * between days, and binds each row to a header, a standard message card or a team-message card.
 * appendMessages is the only method that adds rows, and it adds date rows only when interactMsgExp
 * is off; getItemViewType then separates date rows (empty msgId) from messages by msgType.
 * MessageViewHolder keeps the item it is bound to in its message field, and every click handler
 * reads that field, so a recycled holder always acts on its current row. Read state is the item's
 * readTime: zero means unread, and markRead, reportRead, quickLikeBack and likeComment set it.
 * Many methods first ask PatchProxy for a replacement result and return that in place of running
 * their body.
 */
package com.zalmevik.features.social.message.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams;
import com.zalmevik.features.social.message.event.MsgChangeEvent;
import com.zalmevik.features.social.message.event.MsgHasReadEvent;
import com.zalmevik.features.social.message.model.MessageItemV3;
import com.zalmevik.framework.common.model.feed.LikeStyleInfo;
import com.zalmevik.framework.common.model.feed.ThumbnailInfo;
import com.zalmevik.framework.common.model.ktv.SimpleIxreNixInfo;
import com.zalmevik.framework.common.model.userinfo.SenderInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.kanas.Kanas;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;

import app.ktv.IxreNixView;

import app.ktv.common.CenteredImageSpan;
import app.ktv.common.GrayscalePostprocessor;
import app.ktv.common.ImManager;
import ktv.room.logging.IxreNixLogger;
import app.ktv.common.MessageFollowHelper;
import app.ktv.common.MessageTracker;
import app.ktv.common.ViewFlyAnimator;

import app.analytics.KanasReporter;
import app.audio.buffer.ShareParams;
import app.font2.FontManager;
import app.network3.ErrorManager;
import app.process2.PreferenceHelper;
import app.util6.ClickThrottle;
import app.util8.AppContextHolder;
import chatui.ChatFacade;
import display.ScreenUtils;

import service.ServiceLocator;

import uiutil.DensityUtils;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("CheckResult")
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AutoLogLinearLayoutOnScrollListener.DataListProvider<MessageItemV3> {
  /**
   * Placeholder appended to the time text when the comment was made with a headphone; bindContent
   * finds it by indexOf and draws an icon over its nine characters.
   */
  public static final String HEADPHONE_TAG = "[:IMV_HS]";
  /**
   * View type for date header rows: any row whose msgId is empty, which includes every header
   * built by appendMessages.
   */
  public static final int TYPE_EMPTY = 1;
  /**
   * Message view types from getItemViewType; every value from TYPE_NORMAL to TYPE_MAX_MESSAGE
   * inflates a MessageViewHolder, so adding a type inside that range needs no change in
   * onCreateViewHolder.
   */
  public static final int TYPE_NORMAL = 2;
  public static final int TYPE_COMMENT = 3;
  public static final int TYPE_LIVE = 4;
  public static final int TYPE_TREND = 5;
  public static final int TYPE_AT = 6;
  public static final int TYPE_DANMU = 7;
  public static final int TYPE_GIFT = 8;
  /**
   * The only message type that onCreateViewHolder checks by its number (9), to build a
   * BriefBandViewHolder; getItemViewType gives it to msgType 36 and 37.
   */
  public static final int TYPE_FOLLOW = 9;
  public static final int TYPE_TEAM = 10;
  /**
   * Fallback type for unknown msgType values and also the upper bound of the message range tested
   * in onCreateViewHolder.
   */
  public static final int TYPE_MAX_MESSAGE = 20;
  /**
   * Preference key prefix; the sender's userId is appended to store when the say-hi button was
   * last used for that user.
   */
  public static final String LAST_VISIBLE_TIME_PREFIX = "last_visiable_message_tab_time_";
  /**
   * Receives long-press, follow and team actions; it may be null, and every caller checks for that
   * first.
   */
  public OnItemListener onItemListener;
  /**
   * Holds messages and date header rows in display order; header rows have no msgId, which is how
   * the rest of the class tells them apart.
   */
  public final List<MessageItemV3> dataList = new ArrayList<>();
  public final Context context;
  /**
   * Selects the tab; value 5 turns off the new style, enables the in-room indicator and hides the
   * icon for unsupported types.
   */
  public final int listType;
  /**
   * 新版消息样式开关
   */
  public boolean interactMsgExp;

  /**
   * interactMsgExp is true only when the remote config flag is on and the list is not tab 5;
   * MessageViewHolder recomputes the same rule into newStyle.
   */
  public MessageAdapter(Context context, int listType) {
    this.context = context;
    this.listType = listType;
    this.interactMsgExp = ServiceLocator.INSTANCE.getService(UserProfileProvider.class)
        .getConfig("interactMsgExp", Boolean.FALSE).booleanValue() && listType != 5;
  }

  /**
   * Appends a page to dataList without notifying the adapter, so the caller must refresh the view.
   * In the old style a date row goes in front of the first message of each new day. Null or empty
   * input leaves the list unchanged.
   */
  public void appendMessages(List<MessageItemV3> messageList) {
    if (PatchProxy.applyVoidOneRefs(messageList, this, MessageAdapter.class, "1")) {
      return;
    }

    // Built from the current millis as a string, the same form as createTime, so it compares
    // directly with the year part of formatDate.
    String nowYear = String.valueOf(DateUtils.getYear(String.valueOf(System.currentTimeMillis())));

    if (messageList != null && !messageList.isEmpty()) {
      List<MessageItemV3> tmpList = new ArrayList<>();
      String maxDay;
      // When paging, the last row sets the running day; a header row works too, because its
      // createTime is copied from the message that followed it.
      MessageItemV3 lastItem = getLastMessage();
      if (null != lastItem) {//分页，接着已有的最后一条
        maxDay = formatDate(lastItem.getCreateTime());
      } else {
        // On an empty list the header for the first message is written here; the loop then finds
        // the same day for that message and adds no second header.
        maxDay = formatDate(messageList.get(0).getCreateTime());
        if(!interactMsgExp) {
          MessageItemV3 firstDateItem = new MessageItemV3();
          firstDateItem.setCreateTime(messageList.get(0).getCreateTime());
          // formatDate returns year/month/day, so part 0 is the year, 1 the month and 2 the day.
          String[] timeArray = maxDay.split("/");
          firstDateItem.isCurrentYear = TextUtils.equals(nowYear, timeArray[0]);
          if (!firstDateItem.isCurrentYear) {
            firstDateItem.showYear = timeArray[0];
          }
          // Month and day are padded to two digits: parts "3" and "5" become showMonth "03" and
          // showDay "05".
          firstDateItem.showMonth = timeArray[1].length() == 1 ? "0" + timeArray[1] : timeArray[1];
          firstDateItem.showDay = timeArray[2].length() == 1 ? "0" + timeArray[2] : timeArray[2];
          tmpList.add(firstDateItem);
        }
      }


      // Rows are collected in tmpList and added at once, so dataList only ever holds a whole page.
      for (MessageItemV3 item : messageList) {
        // Items without a msgId are dropped before the day check, because an empty msgId would
        // make them render as date rows; a dropped item never adds a header.
        if(TextUtils.isEmpty(item.getMsgId())) {
          continue;
        }
        String currentDay = formatDate(item.getCreateTime());

        // A new header goes in only when the day changes and the new style is off; maxDay then
        // moves forward so later items of that day add nothing.
        if (!TextUtils.equals(currentDay, maxDay) && !interactMsgExp) {
          MessageItemV3 dateItem = new MessageItemV3();
          dateItem.setCreateTime(item.getCreateTime());
          String[] timeArray = currentDay.split("/");
          dateItem.isCurrentYear = TextUtils.equals(nowYear, timeArray[0]);
          if (!dateItem.isCurrentYear) {
            dateItem.showYear = timeArray[0];
          }
          dateItem.showMonth = timeArray[1].length() == 1 ? "0" + timeArray[1] : timeArray[1];
          dateItem.showDay = timeArray[2].length() == 1 ? "0" + timeArray[2] : timeArray[2];
          tmpList.add(dateItem);
          maxDay = currentDay;
        }

        tmpList.add(item);
      }

      // No notify call here; the caller refreshes the RecyclerView.
      dataList.addAll(tmpList);
    }
  }

  @Override
  public List<MessageItemV3> getDataList() {
    return dataList;
  }

  @Override
  public int getItemCount() {
    Object result = PatchProxy.apply(null, this, MessageAdapter.class, "9");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return dataList.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (PatchProxy.isSupport(MessageAdapter.class)) {
      Object result = PatchProxy.applyOneRefs(position, this, MessageAdapter.class,
          "10");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
    }

    // The position must be in range; header rows are recognised first, before msgType is read.
    MessageItemV3 messageItem = dataList.get(position);

    if (TextUtils.isEmpty(messageItem.getMsgId())) {
      return TYPE_EMPTY;
    }

    // Groups the numeric msgType values into view types; the bind methods still look at the exact
    // msgType for what to show.
    switch (messageItem.getMsgType()) {
      case 0:
      case 30:
        return TYPE_TREND;
      case 1:
      case 6:
      case 8:
      case 13:
      case 31:
      case 32:
      case 33:
      case 35:
      case 39:
        return TYPE_NORMAL;
      case 2:
      case 3:
        return TYPE_COMMENT;
      case 9:
        return TYPE_TEAM;
      case 14:
      case 15:
      case 16:
        return TYPE_LIVE;
      case 21:
      case 25:
      case 26:
      case 27:
      case 38:
        return TYPE_AT;
      case 22:
      case 23:
      case 24:
        return TYPE_DANMU;
      case 34:
        return TYPE_GIFT;
      case 36:
      case 37:
        return TYPE_FOLLOW;
      default:
        // Unknown types are rewritten to -1 on the item itself; the bind, click and suffix code
        // treat -1 as the unsupported-message case.
        messageItem.setMsgType(-1);
        return TYPE_MAX_MESSAGE;
    }
  }


  /**
   * Empties the list without notifying; the caller must refresh.
   */
  public void clearMessages() {
    if (PatchProxy.applyVoid(null, this, MessageAdapter.class, "6")) {
      return;
    }

    dataList.clear();
  }

  /**
   * Removes only the first row whose msgId matches and animates the removal; a null or unmatched
   * id changes nothing.
   */
  public void removeMessage(String msgId) {
    if (PatchProxy.applyVoidOneRefs(msgId,this, MessageAdapter.class, "2")) {
      return;
    }

    int position = -1;
    for (int i = 0; i < dataList.size(); i++) {
      if (TextUtils.equals(msgId, dataList.get(i).getMsgId())) {
        position = i;
        break;
      }
    }

    if (position != -1) {
      dataList.remove(position);
      notifyItemRemoved(position);
    }
  }

  /**
   * Updates every row from the given user, not only the first, and redraws each one; rows without
   * senderInfo are skipped.
   */
  public void updateFollowState(String followId, boolean followed) {
    if(PatchProxy.isSupport(MessageAdapter.class)
            && PatchProxy.applyVoidTwoRefs(followId,followed,this, MessageAdapter.class, "5")) {
      return;
    }

    for (int i = 0; i < dataList.size(); i++) {
      if (dataList.get(i).senderInfo != null && TextUtils.equals(followId,
          dataList.get(i).senderInfo.userId)) {
        MessageItemV3 item = dataList.get(i);
        if(followed) {
          MessageFollowHelper.markFollowed(item);
        } else {
          MessageFollowHelper.markUnfollowed(item);
        }
        notifyItemChanged(i);
      }
    }
  }

  /**
   * Returns null on an empty list; appendMessages uses this to tell a first page from a later one.
   */
  public MessageItemV3 getLastMessage() {
    Object result = PatchProxy.apply(null, this, MessageAdapter.class, "12");
    if (result != PatchProxyResult.class) {
      return (MessageItemV3) result;
    }

    if (dataList.isEmpty()) {
      return null;
    }

    return dataList.get(dataList.size() - 1);
  }

  /**
   * Maps listType to the tab label used in click logs; unlisted values, including 0, give "all".
   */
  public String getTabName() {
    String tab = "all";
    switch (listType) {
      case 1:
        tab = "danmu";
        break;

      case 2:
        tab = "comment";
        break;

      case 3:
        tab = "like";
        break;

      case 4:
        tab = "incre_follow";
        break;

      case 5:
        tab = "trend";
        break;

      case 10:
        tab = "at";
        break;
      case 11:
        tab = "gift";
        break;
      case 12:
        tab = "obverex";
        break;
      default:
        break;
    }

    return tab;
  }

  /**
   * Gives the tracking name for a message type; types 1, 2, 3 and 6 read msgFeedInfo, so it must
   * be set for them, and unlisted types, -1 included, give "unknown".
   */
  public String getTrackName(MessageItemV3 item) {
    Object result = PatchProxy.applyOneRefs(item, this, MessageAdapter.class, "13");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }

    switch (item.getMsgType()) {
      case 0:
      case 21:
      case 25:
      case 26:
      case 27:
        return "fan";

      case 1:
        return item.msgFeedInfo.isUserWorkType() ? "like" : "trend_like";

      case 2:
        return item.msgFeedInfo.isUserWorkType() ? "comment_like" : "trend_comment_like";

      case 3:
        return item.msgFeedInfo.isUserWorkType() ? "comments" : "trend_comment_reply";

      case 6:
        return item.msgFeedInfo.isUserWorkType() ? "comments" : "trend_comment";

      case 8:
        return "trend_message";

      case 9:
        return "home_photo_like";

      case 13:
        return "video_author_receive_danmu";

      case 14:
        return "video_author_pick_danmu";

      case 15:
        return "danmu_receive_like";

      case 16:
        return "danmu_receive_comment";

      case 22:
      case 23:
      case 24:
        return "at_message";

      case 30:
        return "reco_reason";

      case 31:
      case 32:
      case 33:
        return "sing_chains_message";

      case 34:
        return "gift";

      case 35:
        return "play_record";

      case 36:
      case 37:
        return "obverex_message";

      case 38:
        return "ai_message";

      case 39:
        return "user_page_record";
    }

    return "unknown";
  }

  /**
   * Gives an unpadded year/month/day string; appendMessages splits on "/" and pads, and also
   * compares these strings to detect a day change.
   */
  public final String formatDate(String timeStamp) {
    Object result = PatchProxy.applyOneRefs(timeStamp, this, MessageAdapter.class, "11");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }

    int day = DateUtils.getDayOfMonth(timeStamp);
    int month = DateUtils.getMonth(timeStamp);
    return DateUtils.getYear(timeStamp) + "/" + month + "/" + day;
  }

  /**
   * Marks the first row with this msgId as read in memory only and redraws it; unlike
   * MessageViewHolder.markRead it makes no server call and posts no event.
   */
  public void markMessageRead(String msgId) {
    if (PatchProxy.applyVoidOneRefs(msgId, this, MessageAdapter.class, "4")) {
      return;
    }

    int position = -1;
    for (int i = 0; i < dataList.size(); i++) {
      if (TextUtils.equals(msgId, dataList.get(i).getMsgId())) {
        position = i;
        break;
      }
    }

    if (position != -1) {
      MessageItemV3 item = dataList.get(position);
      item.readTime = System.currentTimeMillis();
      notifyItemChanged(position);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if(PatchProxy.isSupport(MessageAdapter.class)
            && PatchProxy.applyVoidTwoRefs(holder, position, this, MessageAdapter.class, "8")){
      return;
    }
    MessageItemV3 messageItem = dataList.get(position);
    if (holder instanceof MessageViewHolder) {
      MessageViewHolder h = (MessageViewHolder) holder;
      // Stores the item as the row view's tag, so code that only has the row view can reach its
      // message.
      h.itemView.setTag(messageItem);
      h.bind(messageItem, context, position == dataList.size() - 1);
    } else if (holder instanceof DateViewHolder) {
      DateViewHolder h = (DateViewHolder) holder;
      // For the current year both the year and its separator are hidden; otherwise showYear, set
      // by appendMessages, is shown.
      if (messageItem.isCurrentYear) {
        h.yearView.setVisibility(View.GONE);
        h.yearSplitView.setVisibility(View.GONE);
      } else {
        h.yearView.setText(messageItem.showYear);
        h.yearView.setVisibility(View.VISIBLE);
        h.yearSplitView.setVisibility(View.VISIBLE);
      }
      h.monthView.setText(messageItem.showMonth);
      h.dayView.setText(messageItem.showDay);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (PatchProxy.isSupport(MessageAdapter.class)) {
      Object result = PatchProxy.applyTwoRefs(parent, viewType,this,
          MessageAdapter.class, "7");
      if (result != PatchProxyResult.class) {
        return (RecyclerView.ViewHolder) result;
      }
    }
    RecyclerView.ViewHolder viewHolder;
    int layoutId;
    if(interactMsgExp) {
      layoutId = R.layout.item_message_normal_new;
    } else {
      layoutId = R.layout.item_message_normal;
    }
    // Type 9 (TYPE_FOLLOW) gets the team-message holder, which also finds a level-icon view in the
    // layout.
    if (viewType == 9) {
      viewHolder = new BriefBandViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    } else if (viewType > TYPE_EMPTY && viewType <= TYPE_MAX_MESSAGE) {
      viewHolder = new MessageViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    } else {
      // Date headers are the only rows that get the Oswald bold typeface, applied once here rather
      // than on every bind.
      viewHolder = new DateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_month
              , parent, false));

      ((DateViewHolder)viewHolder).yearView.setTypeface(FontManager.getOswaldBold());
      ((DateViewHolder)viewHolder).yearSplitView.setTypeface(FontManager.getOswaldBold());
      ((DateViewHolder)viewHolder).monthView.setTypeface(FontManager.getOswaldBold());
      ((DateViewHolder)viewHolder).dayView.setTypeface(FontManager.getOswaldBold());
      ((DateViewHolder)viewHolder).daySplitView.setTypeface(FontManager.getOswaldBold());
    }
    return viewHolder;
  }

  public void setOnItemListener(OnItemListener listener) {
    this.onItemListener = listener;
  }

  /**
   * Swaps in a new object for the first row with the same msgId and redraws it; an unknown id is
   * ignored.
   */
  public void replaceMessage(MessageItemV3 item) {
    if (PatchProxy.applyVoidOneRefs(item,this, MessageAdapter.class, "3")) {
      return;
    }

    int position = -1;
    for (int i = 0; i < dataList.size(); i++) {
      if (TextUtils.equals(item.getMsgId(), dataList.get(i).getMsgId())) {
        position = i;
        break;
      }
    }

    if (position != -1) {
      dataList.set(position, item);
      notifyItemChanged(position);
    }
  }

  /**
   * Callbacks the host supplies; onLongClickItem's result is returned from the row's long-click
   * listener.
   */
  public interface OnItemListener {
    boolean onLongClickItem(View view);

    void onFollow(MessageItemV3 item);

    void onTeamOperate(MessageItemV3 item);
  }

  /**
   * Binds one message card. bind runs bindContent, bindTypeIcon and bindExtraInfo in that order;
   * the last two read the message field that bindContent sets, so that order is required.
   * BriefBandViewHolder overrides parts of it.
   */
  public class MessageViewHolder extends RecyclerView.ViewHolder {
    public final KwaiImageView userImage;
    public final KwaiImageView userImage1;
    public final KwaiImageView userImage2;
    public final TextView contentText;
    // 评论
    public final ConstraintLayout commentDetailLayout;
    public final TextView commentDetailUserText;
    public final TextView commentDetailRecoReasonText;
    public final TextView commentDetailOpText;
    public final ImageView newUserIcon;
    public final TextView commentDetailInfoText;
    public final KwaiImageView commentGiftIcon;

    // 发布
    public final ConstraintLayout publishDetailLayout;
    public final TextView publishDetailInfoText;
    public final TextView publishDetailDescText;

    public final ConstraintLayout videoInfoLayout;
    public final KwaiImageView typeTipsDynamicImage;
    public final KwaiImageView videoImage;
    public final TextView videoInfoText;

    public final ConstraintLayout commentInfoLayout;
    public final TextView commentInfoText;
    public final KwaiImageView typeNewImage ;

    // 正在房间中
    public final KwaiLottieAnimationView userInRoomAnim;
    public final TextView labelInRoomText;

    // 弹幕
    public final ConstraintLayout danmuInfoLayout;
    public final KwaiImageView danmuHeadImage;

    // 关注
    public final ConstraintLayout followInfoLayout;
    public final TextView followStatusResultText;
    public final LinearLayout followStatusSayHiLayout;

    // 去看看
    public final ConstraintLayout toSeeLayout;
    public final TextView toSeeText;

    // 版本升级提醒
    public final ConstraintLayout upgradeLayout;
    public final ImageView typeTipsImage;

    public final TextView timeInfoText;
    public final TextView timeNewText;
    public final TextView newVisitorsInfoText;
    public final View readStatusView;
    // 点赞回复
    public final View replyLayout;
    public final View likeLayout;
    public final View heartLayout;
    public final View heartAniView;
    public final ImageView heartImage;
    public final ImageView likeImage;
    public final View dividerView;
    /**
     * Same rule as the adapter's interactMsgExp, worked out again per holder; it decides the
     * layout branches, time formatter, read background and which buttons may show.
     */
    public final boolean newStyle;

    public final KwaiImageView sayHiIconImage;

    /**
     * The item currently bound; all click handlers and async callbacks read it, so they act on
     * whatever the holder shows at click time.
     */
    public MessageItemV3 message;

    public MessageViewHolder(@NonNull View itemView) {
      super(itemView);
      typeTipsImage = itemView.findViewById(R.id.iv_msg_type_tips);
      typeTipsDynamicImage = itemView.findViewById(R.id.iv_msg_type_tips_dynamic);
      userImage = itemView.findViewById(R.id.iv_msg_user_image);
      userImage1 = itemView.findViewById(R.id.iv_msg_user_image_1);
      userImage2 = itemView.findViewById(R.id.iv_msg_user_image_2);
      contentText = itemView.findViewById(R.id.tv_msg_content);

      commentDetailLayout = itemView.findViewById(R.id.cl_msg_comment_detail);
      commentDetailUserText = itemView.findViewById(R.id.tv_msg_comment_detail_user);
      commentDetailRecoReasonText = itemView.findViewById(R.id.tv_msg_comment_detail_reco_reason);
      commentDetailOpText = itemView.findViewById(R.id.tv_msg_comment_detail_op);
      newUserIcon = itemView.findViewById(R.id.iv_user_is_new_user);
      commentDetailInfoText = itemView.findViewById(R.id.tv_msg_comment_detail_info);
      commentGiftIcon = itemView.findViewById(R.id.image_msg_comment_gift_icon);

      publishDetailLayout = itemView.findViewById(R.id.cl_msg_publish_detail);
      publishDetailInfoText = itemView.findViewById(R.id.tv_msg_publish_detail_info);
      publishDetailDescText = itemView.findViewById(R.id.tv_msg_publish_detail_desc);

      videoInfoLayout = itemView.findViewById(R.id.cl_msg_video_info);
      videoImage = itemView.findViewById(R.id.iv_msg_video_info);
      videoInfoText = itemView.findViewById(R.id.tv_msg_video_info);

      commentInfoLayout = itemView.findViewById(R.id.cl_msg_comment_info);
      commentInfoText = itemView.findViewById(R.id.tv_msg_comment_info);

      userInRoomAnim = itemView.findViewById(R.id.anim_user_in_room);
      labelInRoomText = itemView.findViewById(R.id.tv_label_in_room);

      danmuInfoLayout = itemView.findViewById(R.id.cl_msg_danmu_info);
      danmuHeadImage = itemView.findViewById(R.id.iv_msg_danmu_head);

      followInfoLayout = itemView.findViewById(R.id.cl_msg_follow_info);
      followStatusResultText = itemView.findViewById(R.id.tv_follow_status_result);
      followStatusSayHiLayout = itemView.findViewById(R.id.tv_follow_status_result_sayhi);

      toSeeLayout = itemView.findViewById(R.id.cl_msg_to_see);
      toSeeText = itemView.findViewById(R.id.text_msg_to_see);

      upgradeLayout = itemView.findViewById(R.id.cl_msg_upgrade);

      timeInfoText = itemView.findViewById(R.id.tv_msg_time_info);
      newVisitorsInfoText = itemView.findViewById(R.id.textview_msg_new_visitors_info);
      readStatusView=itemView.findViewById(R.id.iv_msg_read_status);
      typeNewImage = itemView.findViewById(R.id.iv_msg_type_new);
      replyLayout = itemView.findViewById(R.id.reply_layout);
      likeLayout = itemView.findViewById(R.id.like_layout);
      heartLayout = itemView.findViewById(R.id.heart_layout);
      heartAniView = itemView.findViewById(R.id.heart_ani_view);
      timeNewText =itemView.findViewById(R.id.time_new);
      heartImage = itemView.findViewById(R.id.iv_heart);
      likeImage = itemView.findViewById(R.id.iv_like);
      dividerView = itemView.findViewById(R.id.divider);
      newStyle = ServiceLocator.INSTANCE.getService(UserProfileProvider.class)
          .getConfig("interactMsgExp", Boolean.FALSE).booleanValue() && listType != 5;
      sayHiIconImage = itemView.findViewById(R.id.iv_follow_status_sayhi_icon);
      // 新样式下信息文本上边距为 8dp
      if(newStyle) {
        // Changes the existing layout params in place; it works because this runs before the view
        // is first laid out.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) commentDetailInfoText.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(itemView.getContext(), 8.0);
      }

      // Clips the video or sticker preview to rounded corners, 8dp in the new style and 4dp
      // otherwise; clipping only takes effect with setClipToOutline below.
      videoInfoLayout.setOutlineProvider(new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
          if(PatchProxy.applyVoidTwoRefs(view,outline,this, getClass(), "1")) {
            return;
          }
          //新版样式圆角为 8dp
          float dimensionPixelSize = newStyle ? ScreenUtils.dpToPx(8.0F): ScreenUtils.dpToPx(4.0F);
          outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), dimensionPixelSize);
        }
      });
      videoInfoLayout.setClipToOutline(true);

      // Listeners are attached once per holder and read the message field when clicked, so
      // rebinding needs no new listeners; only the avatar listener is set again in bindContent.
      commentDetailUserText.setOnClickListener(this::onUserNameClick);
      videoInfoLayout.setOnClickListener(this::onVideoInfoClick);
      toSeeLayout.setOnClickListener(v -> onToSeeClick(itemView, v));
      replyLayout.setOnClickListener(this::onReplyClick);
      likeLayout.setOnClickListener(this::onLikeClick);
      heartLayout.setOnClickListener(v -> onHeartClick(itemView, v));
      itemView.setOnLongClickListener(v -> onItemLongClick(itemView, v));
      itemView.setOnClickListener(this::onItemViewClick);
      contentText.setOnClickListener(this::onContentClick);
    }

    /**
     * Binds the content first because it stores the item in message, which bindTypeIcon and
     * bindExtraInfo then read.
     */
    public void bind(MessageItemV3 item, Context context,boolean isLastItem) {
      if (PatchProxy.isSupport(MessageViewHolder.class)
              && PatchProxy.applyVoidThreeRefs(item, context, isLastItem,this, MessageViewHolder.class, "12")) {
        return;
      }
      bindContent(item, context,isLastItem);
      bindTypeIcon();
      bindExtraInfo();
    }

    @SuppressLint("SetTextI18n")
    public void bindContent(MessageItemV3 item, Context context,boolean isLastItem) {
      if (PatchProxy.isSupport(MessageViewHolder.class)
              && PatchProxy.applyVoidThreeRefs(item, context, isLastItem,this, MessageViewHolder.class, "11")) {
        return;
      }
      this.message = item;
      // Unsupported messages (msgType -1, set in getItemViewType) show a fixed logo in place of a
      // sender avatar.
      if (item.getMsgType() == -1) {
        userImage.setVisibility(View.VISIBLE);
        userImage1.setVisibility(View.GONE);
        userImage2.setVisibility(View.GONE);
        userImage.setActualImageResource(R.drawable.image_message_not_support_logo);
      } else {
        // Without a sender list the single senderInfo avatar is used, requested at 48dp; with
        // neither, the avatar slot is INVISIBLE so the row keeps its layout space.
        if (item.senderInfoList == null || item.senderInfoList.isEmpty()) {
          if (item.senderInfo != null) {
            userImage.setVisibility(View.VISIBLE);
            userImage1.setVisibility(View.GONE);
            userImage2.setVisibility(View.GONE);
            String url = ServiceLocator.INSTANCE.getService(AppFeatureApi.class).getResizedImageUrl(
                    item.senderInfo.headUrl,ScreenUtils.dpToPx(48.0F),ScreenUtils.dpToPx(48.0F));
            userImage.bindAvatarUrl(url);
          } else {
            userImage.setVisibility(View.INVISIBLE);
            userImage1.setVisibility(View.GONE);
            userImage2.setVisibility(View.GONE);
          }
        } else if (item.senderInfoList.size() >= 2) {
          userImage.setVisibility(View.INVISIBLE);
          userImage1.setVisibility(View.VISIBLE);
          userImage2.setVisibility(View.VISIBLE);
          String url0 = ServiceLocator.INSTANCE.getService(AppFeatureApi.class).getResizedImageUrl(
                  item.senderInfoList.get(0).headUrl,ScreenUtils.dpToPx(36.0F),ScreenUtils.dpToPx(36.0F));
          userImage2.bindAvatarUrl(url0);

          String url1 = ServiceLocator.INSTANCE.getService(AppFeatureApi.class).getResizedImageUrl(
                  item.senderInfoList.get(1).headUrl,ScreenUtils.dpToPx(36.0F),ScreenUtils.dpToPx(36.0F));
          userImage1.bindAvatarUrl(url1);
        } else {
          userImage.setVisibility(View.VISIBLE);
          userImage1.setVisibility(View.GONE);
          userImage2.setVisibility(View.GONE);
          String url = ServiceLocator.INSTANCE.getService(AppFeatureApi.class).getResizedImageUrl(
                  item.senderInfoList.get(0).headUrl,ScreenUtils.dpToPx(48.0F),ScreenUtils.dpToPx(48.0F));
          userImage.bindAvatarUrl(url);
        }
      }

      // 点赞回复按钮只在评论类消息的新样式下展示
      if ((item.getMsgType() == 3
              || item.getMsgType() == 6
              || item.getMsgType() == 16) && newStyle && message.cmtInfo != null) {
        // Reply and like buttons need cmtInfo, because onLikeClick and likeComment read cmtInfo
        // without a null check.
        replyLayout.setVisibility(View.VISIBLE);
        likeLayout.setVisibility(View.VISIBLE);

      } else {
        replyLayout.setVisibility(View.GONE);
        likeLayout.setVisibility(View.GONE);
      }
      // The quick-like heart shows only for praise messages in the new style that carry like extra
      // info.
      if (isPraise() && message.getLikeMsgExtInfo() != null && newStyle) {
        heartLayout.setVisibility(View.VISIBLE);
        heartAniView.setVisibility(View.VISIBLE);
        // Button type 1 means not yet liked back and logs a show event; 2 shows the heart as
        // selected; any other value hides it.
        if (message.getLikeMsgExtInfo().getQuickBtnType().intValue() == 1) {
          heartImage.setSelected(false);
          MessageTracker.logQuickLikeShow(message.senderInfo != null? message.senderInfo.userId:"");
        } else if (message.getLikeMsgExtInfo().getQuickBtnType().intValue() == 2) {
          heartImage.setSelected(true);
        } else {
          heartLayout.setVisibility(View.GONE);
          heartAniView.setVisibility(View.GONE);
        }
      } else {
        heartLayout.setVisibility(View.GONE);
        heartAniView.setVisibility(View.GONE);
      }
      // The like icon mirrors cmtInfo.liked; the success callbacks flip both later.
      if (isComment() && newStyle) {
        if (message.cmtInfo != null) {
          likeImage.setSelected(message.cmtInfo.liked);
        }
      }
      // Needed for ClickableSpans in the content text to receive taps.
      contentText.setMovementMethod(LinkMovementMethod.getInstance());
      // Types listed here use the comment-style header (name, tags, action text); any other type,
      // -1 included, uses one of the plain content branches below.
      if (item.getMsgType() != 0 && item.getMsgType() != 1 && item.getMsgType() != 9 && item.getMsgType() != 35
              && item.getMsgType() != 2 && item.getMsgType() != 3 && item.getMsgType() != 6
              && item.getMsgType() != 13 && item.getMsgType() != 14 && item.getMsgType() != 15
              && item.getMsgType() != 16 && item.getMsgType() != 21 && item.getMsgType() != 22
              && item.getMsgType() != 23 && item.getMsgType() != 24 && item.getMsgType() != 25
              && item.getMsgType() != 26 && item.getMsgType() != 27 && item.getMsgType() != 38
              && item.getMsgType() != 31 && item.getMsgType() != 33 && item.getMsgType() != 32
              && item.getMsgType() != 34 && item.getMsgType() != 30) {
        // Type 8 uses the publish layout: a clickable content line plus the feed summary, hidden
        // when there is no feed or the summary is empty.
        if (item.getMsgType() == 8) {
          newVisitorsInfoText.setVisibility(View.GONE);
          contentText.setVisibility(View.GONE);
          commentDetailLayout.setVisibility(View.GONE);
          publishDetailLayout.setVisibility(View.VISIBLE);
          publishDetailInfoText.setMovementMethod(LinkMovementMethod.getInstance());

          publishDetailInfoText.setText(buildContentText(item));

          String summary = item.msgFeedInfo != null ? item.msgFeedInfo.summary : "";
          if (TextUtils.isEmpty(summary)) {
            publishDetailDescText.setVisibility(View.GONE);
          } else {
            publishDetailDescText.setVisibility(View.VISIBLE);
            publishDetailDescText.setText(summary);
          }
        } else if (item.getMsgType() == 39) {
          contentText.setVisibility(View.GONE);
          commentDetailLayout.setVisibility(View.GONE);
          newVisitorsInfoText.setVisibility(View.VISIBLE);
          newVisitorsInfoText.setText(buildContentText(item));
        } else {
          newVisitorsInfoText.setVisibility(View.GONE);
          contentText.setVisibility(View.VISIBLE);
          commentDetailLayout.setVisibility(View.GONE);
          publishDetailLayout.setVisibility(View.GONE);
          contentText.setText(buildContentText(item));
        }
      } else {
        // Comment-style header branch; it reads senderInfo without a check, so every listed type
        // must arrive with a sender.
        newVisitorsInfoText.setVisibility(View.GONE);
        contentText.setVisibility(View.GONE);
        commentDetailLayout.setVisibility(View.VISIBLE);
        publishDetailLayout.setVisibility(View.GONE);

        commentDetailUserText.setText(item.senderInfo.nickName);
        if (!TextUtils.isEmpty(item.senderInfo.recoReason)) {
          commentDetailRecoReasonText.setVisibility(View.VISIBLE);
          commentDetailRecoReasonText.setText(item.senderInfo.recoReason);
        } else {
          commentDetailRecoReasonText.setVisibility(View.GONE);
        }
        // With no relation tag the old style keeps the space (INVISIBLE) and the new style removes
        // it (GONE).
        if (TextUtils.isEmpty(item.senderInfo.relationTag)) {
          commentDetailOpText.setText("");
          commentDetailOpText.setVisibility(View.INVISIBLE);
          if(newStyle) {
            commentDetailOpText.setVisibility(View.GONE);
          }
        } else {
          commentDetailOpText.setText(item.senderInfo.relationTag);
          commentDetailOpText.setVisibility(View.VISIBLE);
        }
        // The newbie badge only shows when no recommendation reason is shown, so the two never
        // appear together.
        int newUserIconVisible = (item.senderInfo.newbieUser && commentDetailRecoReasonText.getVisibility() != View.VISIBLE) ? View.VISIBLE:View.GONE;
        newUserIcon.setVisibility(newUserIconVisible);

        // Action text plus suffix: for a reply whose comment content is "hi", this gives the reply
        // phrase followed by ":hi".
        String actionText = getActionText(item);
        commentDetailInfoText.setText(actionText + getCommentSuffix(item));
        // Gift messages keep to one line to leave room for the gift icon, which is drawn at 60 by
        // 60; other types allow two lines.
        if(item.getMsgType() == 34) {
          commentDetailInfoText.setMaxLines(1);
          commentGiftIcon.setVisibility(View.VISIBLE);
          if(item.giftInfo != null) {
            commentGiftIcon.bindUrlWithSize(item.giftInfo.icon, 60, 60);
          }

        } else {
          commentDetailInfoText.setMaxLines(2);
          commentGiftIcon.setVisibility(View.GONE);
        }
      }

      item.getMsgType();
      if (newStyle) {
        dividerView.setVisibility(View.VISIBLE);
      } else {
        dividerView.setVisibility(View.GONE);
      }

      // createTime is a millis string; if it does not parse, the time falls back to now and the
      // stack trace is printed.
      long timeCreateStamp = System.currentTimeMillis();
      try {
        timeCreateStamp = Long.parseLong(item.getCreateTime());
      } catch (Exception e) {
        e.printStackTrace();
      }

      String timeStr;
      // The new style uses the relative-time-with-date formatter; the old style uses relative time
      // only.
      if (newStyle) {
        timeStr = DateUtils.formatRelativeTimeWithDate(AppContextHolder.getContext(), timeCreateStamp);
      } else {
        timeStr = DateUtils.formatRelativeTime(AppContextHolder.getContext(), timeCreateStamp);
      }
      // Up to three source notes are appended, each joined with a spaced dot; unsupported messages
      // get none.
      if (item.cmtInfo != null) {
        if(item.cmtInfo.danmuSource == 1 && item.getMsgType() != -1) {
          timeStr = timeStr + "  ·  来自神弹盲盒";
        }
        if(item.cmtInfo.danmuSource == 2 && item.getMsgType() != -1) {
          timeStr = timeStr +"  ·  来自弹幕库";
        }
        if(item.cmtInfo.headphone && item.getMsgType() != -1) {
          timeStr = timeStr + "  ·  " + HEADPHONE_TAG;
        }
      }
      // If the headphone placeholder is present, a 10dp centred icon span replaces its characters
      // from index to index plus the tag length.
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(timeStr);
      int index = timeStr.indexOf(HEADPHONE_TAG);
      if(index >= 0) {
        Drawable drawable = ContextCompat.getDrawable(context,R.drawable.icon_comment_barrage_headphone_small);
        if(drawable != null) {
          drawable.setBounds(0, 0, ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(10.0F));
          spannableStringBuilder.setSpan(new CenteredImageSpan(drawable,""), index, index + HEADPHONE_TAG.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
      }
      // Both time views get the same text; only one is shown, chosen below.
      timeInfoText.setText(spannableStringBuilder);
      timeNewText.setText(spannableStringBuilder);
      // In the new style non-comment rows use timeNewText, except gift replies, which keep
      // timeInfoText; the old style and comments always use timeInfoText.
      if (newStyle && !isComment()) {
        if (message.cmtInfo != null && message.cmtInfo.replyGift) {
          timeNewText.setVisibility(View.GONE);
          timeInfoText.setVisibility(View.VISIBLE);
        } else {
          timeInfoText.setVisibility(View.GONE);
          timeNewText.setVisibility(View.VISIBLE);
        }
      } else {
        timeNewText.setVisibility(View.GONE);
        timeInfoText.setVisibility(View.VISIBLE);
      }

      // 谁正在房间中
      if (listType == 5
          && item.senderInfo != null
          && item.senderInfo.roomInfo != null) {
        // The room animation is skipped when AppFeatureApi reports animations disabled, but the
        // label still shows.
        boolean showAnim = !ServiceLocator.INSTANCE.getService(AppFeatureApi.class).isAnimationDisabled();
        if (showAnim) {
          userInRoomAnim.setVisibility(View.VISIBLE);
          userInRoomAnim.play();
        } else {
          userInRoomAnim.setVisibility(View.GONE);
        }
        labelInRoomText.setVisibility(View.VISIBLE);
      } else {
        userInRoomAnim.setVisibility(View.GONE);
        labelInRoomText.setVisibility(View.GONE);
      }

      // Attached on every bind because it captures this item and context, unlike the constructor's
      // listeners.
      userImage.setOnClickListener(v -> onAvatarClick(item,context,v));
    }

    /**
     * A sender in a room opens that room through IxreNixView with the room fields; any other
     * sender falls back to onSenderClick.
     */
    private void onAvatarClick(MessageItemV3 item, Context context, View v) {
      SenderInfo senderInfo = item.senderInfo;
      if (senderInfo != null && senderInfo.roomInfo != null) {
        IxreNixLogger.INSTANCE.logEvent("MESSAGE_USER_CARD", senderInfo);
        SimpleIxreNixInfo roomInfo = item.senderInfo.roomInfo;
        ServiceLocator.INSTANCE.getService(IxreNixView.class).updateModel(
            new IxreNixLaunchParams(context,
                roomInfo.roomId,
                roomInfo.title,
                roomInfo.roomType,
                roomInfo.rtcToken,
                roomInfo.creator,
                roomInfo.sceneType,
                0,
                "",
                "",
                false,
                roomInfo.llsid,
                roomInfo.cid
            )
        );
      } else {
        onSenderClick();
      }
    }

    private void onUserNameClick(View v) {
      onSenderClick();
    }

    /**
     * Opens the feed when there is one and, for type 9, also opens the current user's own page
     * with the follow panel; both can happen on one click.
     */
    private void onVideoInfoClick(View v) {
      if (ClickThrottle.isShortInterval()) {
        return;
      }

      if (null != message.msgFeedInfo) {
        openFeedDetail(message);
      }

      if(message.getMsgType() == 9) {
        ServiceLocator.INSTANCE.route("hisense://user/user_center")
            .putString("userId", ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId())
            .putBoolean("showFollowPanel", true).start(context);
      }
    }

    /**
     * Gift messages open a direct reply sheet, which needs a BaseActivity context and a feed;
     * visitor messages open the visitor list; other types pass the tap on as a row click.
     */
    private void onToSeeClick(View itemView, View v) {
      if(message.getMsgType() == 34) {
        if (ClickThrottle.isShortInterval()) {
          return;
        }

        if (!(context instanceof BaseActivity)) {
          return;
        }

        if (message.msgFeedInfo != null) {
          markRead(message);
          MessageTracker.logGiftReplyClick("gift");
          FragmentManager fragmentManager = ((BaseActivity) context).getSupportFragmentManager();
          DirectReplyCommentFragment.show(fragmentManager, message.msgFeedInfo.itemId, message, message.senderInfo.nickName);
        }
      } else if(message.getMsgType() == 39){
        if (ClickThrottle.isShortInterval()) {
          return;
        }
        markRead(message);
        ServiceLocator.INSTANCE.route("hisense://user/visitor_list").start(context);
      }else {
        // performClick triggers onItemViewClick, which applies its own click throttle.
        itemView.performClick();
      }
    }

    /**
     * Only reachable when the reply button is shown (types 3, 6, 16 with cmtInfo); it casts
     * context to BaseActivity and reads msgFeedInfo and senderInfo without checks.
     */
    private void onReplyClick(View v) {
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      markRead(message);
      MessageTracker.logReplyClick(message.senderInfo!=null ? message.senderInfo.userId:"", getCommentSource());
      FragmentManager fragmentManager = ((BaseActivity) context).getSupportFragmentManager();
      DirectReplyCommentFragment.show(fragmentManager, message.msgFeedInfo.itemId, message, message.senderInfo.nickName);

    }

    /**
     * Asks for the opposite of the current liked state; the local flag only flips in the success
     * callback, so a failed request leaves it as it was.
     */
    private void onLikeClick(View v) {
      if (ClickThrottle.isShortInterval()) {
        return;
      }

      likeComment(message,!message.cmtInfo.liked);
    }

    /**
     * An unselected heart likes back at once: it selects, animates, sends the request, drops the
     * unread look and sets the button type to 2 so a rebind keeps it selected. A selected heart
     * opens a chat with the sender.
     */
    private void onHeartClick(View itemView, View v) {
      if (ClickThrottle.isShortInterval()) {
        return;
      }

      if (!heartImage.isSelected()) {
        heartImage.setSelected(true);
        playHeartAnimation();
        // quickLikeBack sets readTime before the request, so the row counts as read even if the
        // request fails.
        quickLikeBack(message);//已读

        readStatusView.setVisibility(View.GONE);
        itemView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.item_msg_bg));
        message.getLikeMsgExtInfo().setQuickBtnType(2);
        MessageTracker.logQuickLikeClick(message.senderInfo!=null ?message.senderInfo.userId:"");
      } else {
        ChatFacade chatFacade = ServiceLocator.INSTANCE.getService(ChatFacade.class);
        ShareParams params = new ShareParams.Builder()
                .targetId(message.senderInfo.userId)
                .from("0")
                .visible(false)
                .sceneType("")
                .getParams();
        // The cast needs context to be an Activity.
        chatFacade.registerListener((Activity) context, params);
      }
    }

    /**
     * With no listener the long press is still consumed (true), so no click follows it.
     */
    private boolean onItemLongClick(View itemView, View v) {
      if (null != onItemListener) {
        return onItemListener.onLongClickItem(itemView);
      } else {
        return true;
      }
    }

    private void onItemViewClick(View v) {
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      onItemClick(message);
    }

    private void onContentClick(View v) {
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      onItemClick(message);
    }

    /**
     * Success of the like-back request also marks the message read on the server.
     */
    private void onQuickLikeSuccess(MessageItemV3 item,NONE none) throws Exception {
      reportRead(item);
    }

    /**
     * Flips liked only after the server confirms, and updates the icon only if this holder still
     * shows the same item, since the holder may have been recycled meanwhile.
     */
    private void onCommentLikeSuccess(MessageItemV3 item,NONE none) throws Exception {
      ToastUtil.showToast("已点赞评论");
      EventBus.getDefault().post(new MsgChangeEvent(item));
      item.cmtInfo.liked = !item.cmtInfo.liked;
      if (message == item) {
        likeImage.setSelected(item.cmtInfo.liked);
      }
    }

    private void onCommentCancelLikeSuccess(MessageItemV3 item,NONE none) throws Exception {
      EventBus.getDefault().post(new MsgChangeEvent(item));
      item.cmtInfo.liked = !item.cmtInfo.liked;
      if (message == item) {
        likeImage.setSelected(item.cmtInfo.liked);
      }
    }

    /**
     * Throttled like other clicks; the follow request itself belongs to the listener.
     */
    public final void performFollow() {
      if (PatchProxy.applyVoid(null,this, MessageViewHolder.class, "21")) {
        return;
      }

      if (ClickThrottle.isShortInterval()) {
        return;
      }

      if (null != onItemListener) {
        onItemListener.onFollow(message);
      }
    }

    private void onFollowClick(View v) {
      performFollow();
    }

    private void onFollowBackClick(View v) {
      performFollow();
    }

    /**
     * Runs as the end action of the say-hi fade-out, so the result text fades in over 80 ms after
     * the say-hi layout is gone.
     */
    private void showFollowStatusResult() {
      followStatusSayHiLayout.setVisibility(View.GONE);
      followStatusResultText.setAlpha(0.0f);
      followStatusResultText.setVisibility(View.VISIBLE);
      followStatusResultText.animate().alpha(1.0f).setDuration(80L).start();
    }

    /**
     * shownToday comes from bind time. The chat path runs when say-hi was already used today, the
     * say-hi layout is not showing, or the old style is on; otherwise this tap sends a say-hi.
     */
    private void onChatClick(boolean shownToday, Bundle params, View view) {
      if (shownToday || followStatusSayHiLayout.getVisibility() != View.VISIBLE || !newStyle) {

        // Blocked in either direction shows a toast and opens no chat.
        if (message.senderInfo.blackedBy) {
          ToastUtil.showToast("您已被对方拉黑");
        } else if (message.senderInfo.blacked) {
          ToastUtil.showToast("您已将对方拉黑");
        } else {
          KanasReporter.reportClick("CHAT_BUTTON", params);
          ChatFacade chatFacade = ServiceLocator.INSTANCE.getService(ChatFacade.class);
          chatFacade.updateUser(message.senderInfo.toIMUser());
          ShareParams shareParams = new ShareParams.Builder()
              .targetId(String.valueOf(message.senderInfo.userId))
              .from("0")
              .visible(false)
              .sceneType("")
              .getParams();
          chatFacade.registerListener(((Activity) context), shareParams);
        }
      } else {
        // Saving today's time under the user's key makes bindFollowStatus show the chat button for
        // the rest of the day.
        PreferenceHelper.putLong(context, LAST_VISIBLE_TIME_PREFIX + message.senderInfo.userId, System.currentTimeMillis());
        followStatusSayHiLayout.animate().alpha(0.0f).setDuration(80L).withEndAction(this::showFollowStatusResult).start();
        new ViewFlyAnimator(sayHiIconImage, userImage).slideOutAfter(1000L);
        // Marks the row read in memory and hides the dot; no markRead request is sent.
        message.readTime = System.currentTimeMillis();
        readStatusView.setVisibility(View.GONE);
        KanasReporter.reportClick("SAY_HI_BUTTON", params);
        Map map = new HashMap<>();
        map.put("userId", message.senderInfo.userId);
        map.put("stickerId", message.followMsgExtInfo.getSayHiStickerId());
        // followMsgExtInfo is not null here because the say-hi layout only shows when it is set.
        // The request is cancelled on Activity destroy, which needs a BaseActivity context.
        ImManager.getInstance().imService.sayHi(map)
            .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY)).
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe(result -> { }, throwable -> ErrorManager.handleError((Throwable) throwable));
      }
    }

    /**
     * Flies the heart view toward the avatar, using the same animator as the say-hi sticker.
     */
    public final void playHeartAnimation() {
      if (PatchProxy.applyVoid(null, this, MessageViewHolder.class, "17")) {
        return;
      }
      new ViewFlyAnimator(heartAniView, userImage).slideOutAfter(1000L);
    }

    /**
     * userType 0 opens a user page and 1 a chirper profile; other values open nothing but are
     * still logged when report is true.
     */
    public final void openUserProfile(MessageItemV3 item, boolean report) {
      if (PatchProxy.isSupport(MessageViewHolder.class)
              && PatchProxy.applyVoidTwoRefs(item,report,this, MessageViewHolder.class, "23")) {
        return;
      }

      int userType = item.senderInfo.userType;
      if (userType == 0) {
        ServiceLocator.INSTANCE.route("hisense://user/user_center").putString("userId", item.senderInfo.userId).start(context);
      } else if (userType == 1) {
        ServiceLocator.INSTANCE.route("hisense://chirper/profile").putString("chirper_id", item.senderInfo.userId).start(context);
      }

      if(report) {
        MessageTracker.logUserProfileClick(item.senderInfo.userId, Kanas.get().getCurrentPageName(),null, null, null);
      }
    }

    /**
     * Hides the say-hi views first, then sets the follow button text and its click handler from
     * the sender's follow status; needs senderInfo.
     */
    public final void bindFollowStatus() {
      if (PatchProxy.applyVoid(null, this, MessageViewHolder.class, "20")) {
        return;
      }
      sayHiIconImage.setVisibility(View.GONE);
      followStatusSayHiLayout.setVisibility(View.GONE);
      int followStatus = message.senderInfo.getFollowStatus();
      // 0 offers follow, 1 hides the button, 3 means mutual follow and shows chat or say-hi, 4
      // offers follow-back.
      if (followStatus == 0) {
        followStatusResultText.setVisibility(View.VISIBLE);
        followStatusResultText.setText("关注");
        followStatusResultText.setOnClickListener(this::onFollowClick);
      } else if (followStatus == 1) {
        followStatusResultText.setVisibility(View.GONE);
      } else if (followStatus == 3) {
        followStatusResultText.setText("聊天");
        long lastTime = PreferenceHelper.getLong(context,
            LAST_VISIBLE_TIME_PREFIX + message.senderInfo.userId, 0L);
        // isToday on the stored time; a stored 0 (never used) is not today, so say-hi can show.
        boolean shownToday = android.text.format.DateUtils.isToday(lastTime);
        Bundle bundle = new Bundle();
        bundle.putString("send_message_user_id", message.senderInfo.userId);
        new StringBuilder().append("isFirstShowToday: ").append(shownToday).append(", lastTime: ").append(lastTime);
        // 互关用户当天首次展示打招呼按钮，之后展示聊天
        if (!shownToday && message.followMsgExtInfo != null && newStyle) {
          followStatusSayHiLayout.setVisibility(View.VISIBLE);
          sayHiIconImage.setVisibility(View.VISIBLE);
          sayHiIconImage.bindUrlWithPlaceholder(message.followMsgExtInfo.getSayHiStickerUrl(), R.drawable.bg_mutual_follow_say_hi);
          KanasReporter.reportShow("SAY_HI_BUTTON", bundle);
        } else {
          followStatusResultText.setVisibility(View.VISIBLE);
          sayHiIconImage.setVisibility(View.GONE);
          followStatusSayHiLayout.setVisibility(View.GONE);
          bundle.putString("message_type", "fan");
          KanasReporter.reportShow("CHAT_BUTTON", bundle);
        }
        // The handler captures shownToday and the bundle from this bind, so a later tap uses the
        // state from when the row was drawn.
        followStatusResultText.setOnClickListener(v -> onChatClick(shownToday, bundle, v));
      } else if (followStatus == 4) {
        followStatusResultText.setVisibility(View.VISIBLE);
        followStatusResultText.setText("回关");
        followStatusResultText.setOnClickListener(this::onFollowBackClick);
      }
    }

    /**
     * Marks the item read, logs the click with its tracking name and tab, then opens the feed
     * detail through AppFeatureApi.
     */
    public final void openFeedDetail(MessageItemV3 item) {
      if (PatchProxy.applyVoidOneRefs(item,this, MessageViewHolder.class, "24")) {
        return;
      }

      markRead(item);
      SenderInfo senderInfo = item.senderInfo;
      MessageTracker.logMessageClick(getTrackName(item), item.isOfficial(), getTabName(),
          senderInfo != null ? senderInfo.relationType : 0, senderInfo != null ? senderInfo.userId : "");
      ServiceLocator.INSTANCE.getService(AppFeatureApi.class).openFeedDetail(context, item,
          getTrackName(item));
    }

    /**
     * Reads msgFeedInfo without a check, so it must be set; callers are the reply and like paths.
     */
    public final String getCommentSource() {
      Object result = PatchProxy.apply(null, this, MessageViewHolder.class, "6");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }

      return message.msgFeedInfo.isUserWorkType() ? "comment" : "trend_comment";
    }

    /**
     * Picks the action phrase for each type; a non-empty server template replaces it through
     * applyTemplate, except for type 8, whose phrase is built from the feed title here.
     */
    public final String getActionText(MessageItemV3 item) {
      Object result = PatchProxy.applyOneRefs(item, this, MessageViewHolder.class, "7");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }

      String tips;
      switch (item.getMsgType()) {
        case 0:
          tips = applyTemplate("关注了你",item);
          break;
        case 1:
          if (item.msgFeedInfo.isUserWorkType()) {
            tips = applyTemplate(context.getResources().getString(R.string.admire_note),item);
          } else {
            tips = applyTemplate(context.getResources().getString(R.string.admire_note_dy),item);
          }
          break;
        case 2:
          tips = applyTemplate(context.getResources().getString(R.string.admire_comment),item);
          break;
        case 3:
          tips = applyTemplate("回复了你",item);
          break;
        case 6:
          if (item.msgFeedInfo.isUserWorkType()) {
            tips = applyTemplate("评论了你",item);
          } else {
            tips = applyTemplate("评论了你的动态",item);
          }
          break;
        case 8:
          // Type 8 ignores the template; with a feed the title is added in book-title marks.
          tips = "发布了作品" + (item.msgFeedInfo != null ? "《" + item.msgFeedInfo.title + "》" : "");
          break;
        case 9:
          tips = applyTemplate("赞了你的背景",item);
          break;
        case 13:
          tips = applyTemplate("给你唱了弹幕",item);
          break;
        case 14:
          tips = applyTemplate("Pick 了你的弹幕",item);
          break;
        case 15:
          tips = applyTemplate("赞了你的弹幕",item);
          break;
        case 16:
          tips = applyTemplate("回复了你的弹幕",item);
          break;
        case 21:
          tips = applyTemplate("有人向你求互关，去看看Ta是谁",item);
          break;
        case 22:
        case 23:
        case 24:
          tips = applyTemplate("有人@了你，快来看看～",item);
          break;
        case 25:
          tips = applyTemplate("和你求互关成功，记得常联系哦～",item);
          break;
        case 26:
        case 27:
          tips = applyTemplate("向你唱了弹幕求互关！快去回关吧～",item);
          break;
        case 30:
          tips = applyTemplate("加入了回森",item);
          break;
        case 31:
          tips = applyTemplate("加入了接龙挑战",item);
          break;
        case 32:
          tips = applyTemplate("恭喜你超越%.2f%%的回森用户，完成接龙挑战",item);
          break;
        case 33:
          tips = applyTemplate("你的接龙未通过审核，已被删除。请遵守规则认真参与接龙挑战噢～",item);
          break;
        case 34:
          tips = applyTemplate("向你的赠送了礼物",item);
          break;
        case 35:
          tips = applyTemplate("播放了你的作品",item);
          break;
        case 36:
        case 37:
          tips = applyTemplate("天团消息",item);
          break;
        case 38:
          tips = applyTemplate(item.content,item);
          break;
        case 39:
          tips = applyTemplate("访问了你的主页",item);
          break;
        // Unknown types, -1 included, get an upgrade hint and no template.
        default:
          tips = "你收到了新的消息，请升级新版本查看";
          break;
      }
      return tips;
    }

    /**
     * A non-empty server template always wins over the built-in phrase.
     */
    public final String applyTemplate(String originTips, MessageItemV3 item) {
      Object result = PatchProxy.applyTwoRefs(originTips, item, this, MessageViewHolder.class, "8");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }

      return TextUtils.isEmpty(item.template) ? originTips : item.template;
    }

    /**
     * Adds the comment content after a colon for types not listed; a sticker adds the sticker
     * marker, giving ":hi" plus the marker with content "hi", or a colon and the marker alone with
     * no content.
     */
    public final String getCommentSuffix(MessageItemV3 item) {
      Object result = PatchProxy.applyOneRefs(item, this, MessageViewHolder.class, "9");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }

      String tips = "";
      switch (item.getMsgType()) {
        case -1:
        case 2:
        case 8:
        case 15:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
        case 26:
        case 27:
        case 34:
          return tips;
        default:
          // The listed types and any item without cmtInfo get an empty suffix.
          if (item.cmtInfo != null && !TextUtils.isEmpty(item.cmtInfo.content)) {
            tips = ":" + item.cmtInfo.content;
          }
          if (item.cmtInfo != null && item.cmtInfo.stickerInfo != null) {
            if(TextUtils.isEmpty(tips)) {
              return ":[表情]";
            }
            return tips + "[表情]";
          }
          break;
      }
      return tips;
    }

    /**
     * Builds nickname, space, action text, space and suffix, colours the nickname with the theme
     * colour, and makes the nickname open the profile and the rest open the feed.
     */
    public final SpannableStringBuilder buildContentText(MessageItemV3 item) {
      Object result = PatchProxy.applyOneRefs(item, this, MessageViewHolder.class, "10");
      if (result != PatchProxyResult.class) {
        return (SpannableStringBuilder) result;
      }

      String nickName = "";
      // Unsupported messages get no nickname and no spaces, so the text is just the action hint.
      String space = item.getMsgType() == -1 ? "" : " ";
      if (item.getMsgType() != -1) {
        if (item.senderInfo != null && !TextUtils.isEmpty(item.senderInfo.nickName)) {
          nickName = item.senderInfo.nickName;
        }
      }
      String actionText = getActionText(item) + space;
      String suffix = getCommentSuffix(item);
      // Offsets below assume this exact order of parts.
      SpannableStringBuilder builder = new SpannableStringBuilder(nickName + space + actionText + suffix);
      builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.hs_main_theme)),
          0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      // Visitor messages keep only the colour and get no clickable spans.
      if (item.getMsgType() == 39) {
        return builder;
      }
      if (!TextUtils.isEmpty(suffix)) {
        // With a 3-character nickname, a 1-character space and a 5-character action text including
        // its trailing space, the suffix starts at 9.
        int start = nickName.length() + space.length() + actionText.length();
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.hs_text_main)),
            start, suffix.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      // 昵称点击进入个人页
      builder.setSpan(new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
          if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
            return;
          }
          if (ClickThrottle.isShortInterval()) {
            return;
          }
          // Uses the bound message rather than the item passed in; an empty nickname makes this
          // span zero-length.
          openUserProfile(message, true);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
          if (PatchProxy.applyVoidOneRefs(paint, this, getClass(), "2")) {
            return;
          }
          paint.setUnderlineText(false);
        }
      }, 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      // 其余文字点击进入作品详情
      builder.setSpan(new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
          if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
            return;
          }
          if (ClickThrottle.isShortInterval()) {
            return;
          }
          // Covers everything after the nickname, including the suffix.
          openFeedDetail(message);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
          if (PatchProxy.applyVoidOneRefs(paint, this, getClass(), "2")) {
            return;
          }
          paint.setUnderlineText(false);
        }
      }, nickName.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      return builder;
    }

    /**
     * Resets all optional sections through hideExtraViews, then shows the one section that matches
     * msgType; the reset is needed because holders are reused.
     */
    public void bindExtraInfo() {
      if (PatchProxy.applyVoid(null, this, MessageViewHolder.class, "18")) {
        return;
      }
      hideExtraViews();
      videoImage.setVisibility(View.GONE);
      videoInfoText.setVisibility(View.GONE);
      int msgType = message.getMsgType();
      switch (msgType) {
        case 0:
        case 30:
          followInfoLayout.setVisibility(View.VISIBLE);
          bindFollowStatus();
          break;
        case 2:
        case 3:
          commentInfoLayout.setVisibility(View.VISIBLE);
          // A reply to a sticker shows the sticker preview with a clear background; a text reply
          // shows the quoted text, and the preview background is set to black.
          if (msgType == 3 && message.cmtInfo != null && message.cmtInfo.replyTo != null) {
            MessageItemV3.CmtInfo replyTo = message.cmtInfo.replyTo;
            if (replyTo.stickerInfo != null) {
              videoImage.setVisibility(View.VISIBLE);
              videoInfoLayout.setVisibility(View.VISIBLE);
              commentInfoLayout.setVisibility(View.INVISIBLE);
              // Colour 0 is fully transparent, so the sticker is drawn without a backdrop.
              videoImage.setBackgroundColor(0);
              videoImage.bindUrl(replyTo.stickerInfo.getEmotionPreviewPath());
            } else {
              commentInfoLayout.setVisibility(View.VISIBLE);
              videoImage.setVisibility(View.INVISIBLE);
              videoInfoLayout.setVisibility(View.GONE);
              videoImage.setBackgroundColor(Color.BLACK);
              commentInfoText.setText(replyTo.content);
            }
            break;
          }
          // A liked comment is shown the same way, but from the message's own comment rather than
          // the reply target.
          if (msgType == 2 && message.cmtInfo != null) {
            if (message.cmtInfo.stickerInfo != null) {
              videoImage.setVisibility(View.VISIBLE);
              videoInfoLayout.setVisibility(View.VISIBLE);
              commentInfoLayout.setVisibility(View.INVISIBLE);
              videoImage.setBackgroundColor(0);
              videoImage.bindUrl(message.cmtInfo.stickerInfo.getEmotionPreviewPath());
            } else {
              commentInfoLayout.setVisibility(View.VISIBLE);
              videoImage.setVisibility(View.INVISIBLE);
              videoInfoLayout.setVisibility(View.GONE);
              videoImage.setBackgroundColor(Color.BLACK);
              commentInfoText.setText(message.cmtInfo.content);
            }
            break;
          }
          if (message.cmtInfo != null) {
            commentInfoText.setText(message.cmtInfo.content);
          } else {
            commentInfoText.setText("");
          }
          break;
        // Type 9 shows the thumbnail only when its URL is non-empty; the caption is cleared.
        case 9: {
          ThumbnailInfo thumbnailInfo = message.thumbnailInfo;
          if (thumbnailInfo != null && !TextUtils.isEmpty(thumbnailInfo.url)) {
            videoInfoLayout.setVisibility(View.VISIBLE);
            videoImage.setVisibility(View.VISIBLE);
            videoInfoText.setVisibility(View.VISIBLE);
            videoInfoText.setText("");
            videoImage.bindUrl(thumbnailInfo.url);
          } else {
            videoInfoLayout.setVisibility(View.GONE);
          }
          break;
        }
        case 14:
        case 15:
        case 16:
          danmuInfoLayout.setVisibility(View.VISIBLE);
          // Danmu types show the current user's own avatar from UserProfileProvider, not the
          // sender's.
          danmuHeadImage.bindAvatarUrl(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getAvatar());
          break;
        case 21:
          break;
        case 25:
        case 26:
        case 34:
        case 38:
          // Gift messages label the button for replying; the other listed types use a look-at
          // label, and onToSeeClick decides the action.
          if (msgType == 34) {
            toSeeText.setText("去回复");
          } else {
            toSeeText.setText("去看看");
          }
          toSeeLayout.setVisibility(View.VISIBLE);
          break;
        case 1:
        case 6:
        case 8:
        case 13:
        case 22:
        case 23:
        case 24:
        case 27:
        case 31:
        case 32:
        case 33:
        case 35:
        case 39: {
          // Feed-based types keep the preview section visible even with no feed; the caption is
          // then cleared and nothing else is bound.
          videoInfoLayout.setVisibility(View.VISIBLE);
          MessageItemV3.MsgFeedInfo msgFeedInfo = message.msgFeedInfo;
          if (msgFeedInfo == null) {
            videoInfoText.setText("");
            break;
          }
          String coverUrl = msgFeedInfo.coverUrl;
          String summary = msgFeedInfo.summary;
          // Item type 23 prefers a cover with no caption, then the summary as text, then the
          // user's avatar when only an audio URL exists.
          if (msgFeedInfo.itemType == 23) {
            String audioUrl = msgFeedInfo.audioUrl;
            if (!TextUtils.isEmpty(coverUrl)) {
              videoImage.setVisibility(View.VISIBLE);
              videoInfoText.setVisibility(View.VISIBLE);
              videoInfoText.setText("");
              videoImage.bindUrl(coverUrl);
            } else if (!TextUtils.isEmpty(summary)) {
              commentInfoLayout.setVisibility(View.VISIBLE);
              commentInfoText.setText(summary);
            } else if (!TextUtils.isEmpty(audioUrl)) {
              danmuInfoLayout.setVisibility(View.VISIBLE);
              danmuHeadImage.bindUrl(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getAvatar());
            }
            break;
          }
          // Other feeds show the cover with the title, or the summary as text when there is no
          // cover.
          if (!TextUtils.isEmpty(coverUrl)) {
            videoImage.setVisibility(View.VISIBLE);
            videoInfoText.setVisibility(View.VISIBLE);
            videoInfoText.setText(msgFeedInfo.title);
            videoImage.bindUrl(coverUrl);
          } else {
            commentInfoLayout.setVisibility(View.VISIBLE);
            commentInfoText.setText(summary);
          }
          break;
        }
        default:
          // Any type not listed, -1 included, shows the upgrade notice.
          upgradeLayout.setVisibility(View.VISIBLE);
          break;
      }
      // Visitor messages also get the look-at button after the switch, on top of the feed preview.
      if (message.getMsgType() == 39) {
        toSeeLayout.setVisibility(View.VISIBLE);
        toSeeText.setText("去看看");
      }
    }

    /**
     * Sets the type icon for the old style and the matching icon for the new style, then applies
     * read state; in the new style it also decides the unread dot and row background.
     */
    public void bindTypeIcon() {
      if (PatchProxy.applyVoid(null, this, MessageViewHolder.class, "13")) {
        return;
      }
      int msgType = message.getMsgType();
      switch (msgType) {
        case 0:
        case 30:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_follow);
          typeNewImage.setImageResource(R.drawable.selector_msg_follow_new);
          break;
        case 1:
        case 2:
        case 9:
        case 15:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_praise);
          typeNewImage.setImageResource(R.drawable.selector_msg_praise_new);
          break;
        case 3:
        case 6:
        case 16:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_comment);
          typeNewImage.setImageResource(R.drawable.selector_msg_comment_new);
          break;
        case 8:
          typeTipsImage.setVisibility(View.GONE);
          break;
        case 13:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_danmu_new);
          typeNewImage.setImageResource(R.drawable.selector_msg_danmu_new_new);
          break;
        case 14:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_danmu_pick);
          typeNewImage.setImageResource(R.drawable.selector_msg_danmu_pick_new);
          break;
        case 21:
        case 25:
        case 26:
        case 27:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_like);
          typeNewImage.setImageResource(R.drawable.selector_msg_like);
          break;
        case 22:
        case 23:
        case 24:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_at);
          typeNewImage.setImageResource(R.drawable.selector_msg_at_new);
          break;
        case 31:
        case 32:
        case 33:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_sing_chains);
          typeNewImage.setImageResource(R.drawable.selector_msg_sing_chains_new);
          break;
        case 34:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_gift);
          typeNewImage.setImageResource(R.drawable.selector_msg_gift_new);
          break;
        case 35:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_video_play);
          typeNewImage.setImageResource(R.drawable.selector_msg_video_play_new);
          break;
        case 38:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_ai_chirper);
          typeNewImage.setImageResource(R.drawable.selector_msg_ai_chirper);
          break;
        case 39:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_user_page_viewed);
          typeNewImage.setImageResource(R.drawable.selector_msg_user_page_viewed);
          break;
        default:
          typeTipsImage.setImageResource(R.drawable.selector_msg_not_support);
          typeNewImage.setImageResource(R.drawable.selector_msg_not_support_new);
          // On tab 5 the icon for unsupported types is hidden.
          typeTipsImage.setVisibility(listType == 5 ? View.GONE : View.VISIBLE);
          break;
      }
      // 点赞消息可使用作品配置的动态点赞图标
      if (msgType == 1 && message != null && message.msgFeedInfo != null) {
        // A feed-defined like style replaces the static icon only when both of its icons are set;
        // the grey one is used once the message is read.
        LikeStyleInfo likeStyleInfo = message.msgFeedInfo.likeStyleInfo;
        if (likeStyleInfo != null && !TextUtils.isEmpty(likeStyleInfo.likedIcon)
                && !TextUtils.isEmpty(likeStyleInfo.grayIcon)) {
          typeTipsImage.setVisibility(View.INVISIBLE);
          typeTipsDynamicImage.setVisibility(View.VISIBLE);
          typeTipsDynamicImage.bindUrl(message.readTime != 0L ? likeStyleInfo.grayIcon : likeStyleInfo.likedIcon);
        } else {
          typeTipsDynamicImage.setVisibility(View.GONE);
        }
      } else {
        typeTipsDynamicImage.setVisibility(View.GONE);
      }
      // Selectors switch to their read look once readTime is non-zero.
      typeTipsImage.setSelected(message.readTime != 0L);
      // The new style hides both old icons, shows the new one except for type 8, and marks unread
      // rows with a dot and a different background.
      if (newStyle) {
        typeTipsImage.setVisibility(View.GONE);
        typeNewImage.setVisibility(msgType == 8 ? View.GONE : View.VISIBLE);
        typeTipsDynamicImage.setVisibility(View.GONE);
        if (message.readTime != 0L) {//已读
          readStatusView.setVisibility(View.GONE);
          itemView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.item_msg_bg));
        } else {
          readStatusView.setVisibility(View.VISIBLE);
          itemView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.bg_msg_unread_new));
        }
      } else {
        typeNewImage.setVisibility(View.GONE);
        itemView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.item_msg_bg));
        readStatusView.setVisibility(View.GONE);
      }
    }

    /**
     * Sender taps mark the message read in the new style, and always for types 36 and 37; routing
     * is then visitor list, about page, team page, profile without a log, or profile with a log,
     * in that order.
     */
    public final void onSenderClick() {
      if (PatchProxy.applyVoid(null, this, MessageViewHolder.class, "22")) {
        return;
      }
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      if (newStyle) {
        markRead(message);
      }
      int msgType = message.getMsgType();
      if (msgType == 37 || msgType == 36) {
        markRead(message);
      }
      if (message.getMsgType() == 39) {
        ServiceLocator.INSTANCE.route("hisense://user/visitor_list").start(context);
        return;
      }
      if (msgType == -1) {
        ServiceLocator.INSTANCE.route("hisense://app/about_us").start(context);
        return;
      }
      // Type 37 with band info opens the team page from AppFeatureApi's route, logging relation
      // type 0.
      if (msgType == 37 && message.briefBandInfo != null) {
        MessageTracker.logMessageClick(getTrackName(message), message.isOfficial(), getTabName(), 0,
            message.senderInfo != null ? message.senderInfo.userId : "");
        ServiceLocator.INSTANCE.route(ServiceLocator.INSTANCE.getService(AppFeatureApi.class).getBandPageRoute())
            .putString("extra_id", message.briefBandInfo.bandId).putString("extra_is_scroll_feed", "0")
            .start(context);
        return;
      }
      if (msgType == 36 && message.senderInfo != null) {
        MessageTracker.logMessageClick(getTrackName(message), message.isOfficial(), getTabName(),
            message.senderInfo.relationType, message.senderInfo != null ? message.senderInfo.userId : "");
        openUserProfile(message, false);
        return;
      }
      if (message.senderInfo != null) {
        openUserProfile(message, true);
      }
    }

    /**
     * Hides all six optional sections; both bindExtraInfo versions call it before showing one.
     */
    public void hideExtraViews() {
      if (PatchProxy.applyVoid(null, this, MessageViewHolder.class, "19")) {
        return;
      }
      videoInfoLayout.setVisibility(View.GONE);
      commentInfoLayout.setVisibility(View.GONE);
      danmuInfoLayout.setVisibility(View.GONE);
      followInfoLayout.setVisibility(View.GONE);
      toSeeLayout.setVisibility(View.GONE);
      upgradeLayout.setVisibility(View.GONE);
    }

    /**
     * Delegates to the bound item; message must be set, which bind does first.
     */
    public final boolean isComment() {
      Object result = PatchProxy.apply(null, this, MessageViewHolder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      return message.isComment();
    }

    public final boolean isPraise() {
      Object result = PatchProxy.apply(null, this, MessageViewHolder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      return message.isPraise();
    }

    /**
     * Sets readTime locally before the request; on success onQuickLikeSuccess reports the read,
     * and errors go to ErrorManager.
     */
    public final void quickLikeBack(MessageItemV3 item) {
      if (PatchProxy.applyVoidOneRefs(item,this, MessageViewHolder.class, "4")) {
        return;
      }
      item.readTime = System.currentTimeMillis();
      Map map = new HashMap<>();
      map.put("msgId", item.getMsgId());
      ImManager.getInstance().imService.likeBack(map)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(none -> this.onQuickLikeSuccess(item,none), ErrorManager::handleError);
    }

    /**
     * Sets readTime locally without a markRead request, logs with the bound message's sender, then
     * sends like or cancel-like for the item's comment ids.
     */
    public final void likeComment(MessageItemV3 item, boolean like) {
      if (PatchProxy.isSupport(MessageViewHolder.class)
              && PatchProxy.applyVoidTwoRefs(item,like,this, MessageViewHolder.class, "5")) {
        return;
      }

      item.readTime = System.currentTimeMillis();
      Map map = new HashMap<>();
      map.put("itemId", item.cmtInfo.itemId);
      map.put("cmtId", item.cmtInfo.cmtId);
      if (like) {
        MessageTracker.logCommentLike(message.senderInfo!=null? message.senderInfo.userId:"", getCommentSource());
        // Each request has its own success callback, which posts MsgChangeEvent and flips
        // cmtInfo.liked.
        ImManager.getInstance().imService.commentLike(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(none -> this.onCommentLikeSuccess(item,none), ErrorManager::handleError);
      } else {
        MessageTracker.logCommentCancelLike(message.senderInfo!=null? message.senderInfo.userId:"", getCommentSource());
        ImManager.getInstance().imService.commentCancelLike(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(none -> this.onCommentCancelLikeSuccess(item,none), ErrorManager::handleError);
      }
    }

    /**
     * Runs only for unread items, so repeated taps send one request; readTime is set first, so a
     * failed request still leaves it read locally.
     */
    public void markRead(MessageItemV3 item) {
      if (PatchProxy.applyVoidOneRefs(item,this, MessageViewHolder.class, "2")) {
        return;
      }

      if (item.readTime == 0L) {
        item.readTime = System.currentTimeMillis();
        Map map = new HashMap<>();
        map.put("msgId", item.getMsgId());
        // The event is posted before the request is made, whether or not the request later
        // succeeds.
        EventBus.getDefault().post(new MsgHasReadEvent(item.getMsgId()));
        ImManager.getInstance().imService.markRead(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(none -> { }, ErrorManager::handleError);
      }
    }

    /**
     * Unlike markRead it has no unread guard and posts no event; it always sets readTime and sends
     * the request.
     */
    public void reportRead(MessageItemV3 item) {
      if (PatchProxy.applyVoidOneRefs(item,this, MessageViewHolder.class, "3")) {
        return;
      }

      item.readTime = System.currentTimeMillis();
      Map map = new HashMap<>();
      map.put("msgId", item.getMsgId());
      ImManager.getInstance().imService.markRead(map)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(none -> { }, ErrorManager::handleError);
    }

    /**
     * Marks the item read, then routes: about page for -1; the sender's page with the follow panel
     * for 21, 25 and 26; and further cases below.
     */
    public final void onItemClick(MessageItemV3 item) {
      if (PatchProxy.applyVoidOneRefs(item,this, MessageViewHolder.class, "1")) {
        return;
      }

      if (item == null) {
        return;
      }
      markRead(item);
      if (item.getMsgType() == -1) {
        ServiceLocator.INSTANCE.route("hisense://app/about_us").start(context);
        return;
      }
      // Type 9 opens your own page; 38 opens its button link or the chirp feed; 37 with band info
      // opens the team page; the rest try feed, web link, visitor list, then profile.
      if (item.getMsgType() != 21 && item.getMsgType() != 25 && item.getMsgType() != 26) {
        SenderInfo senderInfo = item.senderInfo;
        if (item.getMsgType() == 9) {
          ServiceLocator.INSTANCE.route("hisense://user/user_center")
              .putString("userId", ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId())
              .putBoolean("showFollowPanel", true).start(context);
          MessageTracker.logMessageClick(getTrackName(item), item.isOfficial(), getTabName(),
              senderInfo != null ? senderInfo.relationType : 0, senderInfo != null ? senderInfo.userId : "");
        } else if (item.getMsgType() == 38) {
          MessageTracker.logMessageClick(getTrackName(item), item.isOfficial(), getTabName(), 0,
              senderInfo != null ? senderInfo.userId : "");
          if (item.msgButtonInfo != null && !TextUtils.isEmpty(item.msgButtonInfo.linkUrl)) {
            ServiceLocator.INSTANCE.route("hisense://app/link").putString("from", "PRIVATE_MESSAGE_DETAIL")
                .putString("router_request_build_uri", item.msgButtonInfo.linkUrl)
                .start(context);
          } else {
            ServiceLocator.INSTANCE.route("hisense://chirper/chirp_feed").start(context);
          }
        } else if (item.getMsgType() == 37 && message.briefBandInfo != null) {
          MessageTracker.logMessageClick(getTrackName(item), item.isOfficial(), getTabName(), 0,
              senderInfo != null ? senderInfo.userId : "");
          ServiceLocator.INSTANCE.route(ServiceLocator.INSTANCE.getService(AppFeatureApi.class).getBandPageRoute())
              .putString("extra_id", message.briefBandInfo.bandId).putString("extra_is_scroll_feed", "0")
              .start(context);
        } else {
          if (null != item.msgFeedInfo && !TextUtils.isEmpty(item.msgFeedInfo.itemId)) {
            openFeedDetail(item);
          } else if (!TextUtils.isEmpty(item.link) && (item.link.startsWith("http") || item.link.startsWith("https"))) {
            ServiceLocator.INSTANCE.route("hisense://common/webview").putString("web_view_url",item.link).start(context);
          } else if (message.getMsgType() == 39) {
            ServiceLocator.INSTANCE.route("hisense://user/visitor_list").start(context);
          } else {
            MessageTracker.logMessageClick(getTrackName(item), item.isOfficial(), getTabName(),
                senderInfo != null ? senderInfo.relationType : 0, senderInfo != null ? senderInfo.userId : "");
            openUserProfile(item,false);
          }
        }
      } else {
        // These follow-request types open the sender's page with the follow panel; without a
        // sender nothing happens.
        if (item.senderInfo != null) {
          String userId = item.senderInfo.userId;
          ServiceLocator.INSTANCE.route("hisense://user/user_center")
                  .putString("userId", userId)
                  .putBoolean("showFollowPanel", true).start(context);
        }
      }
    }
  }

  /**
   * Card for team messages (msgType 36 and 37). It reuses the whole MessageViewHolder bind and
   * then overrides the header, info text, button and level icon from briefBandInfo and
   * msgButtonInfo.
   */
  public class BriefBandViewHolder extends MessageViewHolder {
    /**
     * Grey post-processor used to draw the level icon of read messages.
     */
    public final GrayscalePostprocessor renderer = new GrayscalePostprocessor();
    public final KwaiImageView levelIconView;
    public BriefBandViewHolder(@NonNull View itemView) {
      super(itemView);
      levelIconView = itemView.findViewById(R.id.iv_msg_type_tips_remote);
      // Replaces the base constructor's look-at handler, so this card's button goes to the team
      // action.
      toSeeLayout.setOnClickListener(this::onTeamButtonClick);
    }

    /**
     * Always marks the message read, but forwards to the team action only when button info exists
     * and is not set to disableClick.
     */
    private void onTeamButtonClick(View view) {
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      markRead(this.message);
      if (this.message.msgButtonInfo != null && !this.message.msgButtonInfo.disableClick) {
        performTeamOperate();
      }
    }
    /**
     * 去掉模板中的 "{" 和 "}"，括号内的文字可点击进入分享成员的个人页。
     */
    public final SpannableString buildShareUserText(String template, long memberShareUserId) {
      if (PatchProxy.isSupport(BriefBandViewHolder.class)) {
        Object apply = PatchProxy.applyTwoRefs(template,memberShareUserId,this, BriefBandViewHolder.class, "4");
        if (apply != PatchProxyResult.class) {
          return (SpannableString) apply;
        }
      }
      // Finds the first "{" and the first "}" after it; a missing or reversed pair returns the
      // template unchanged with no spans.
      int startIndex = template.indexOf('{');
      int endIndex = template.indexOf('}', startIndex);
      if (startIndex < 0 || endIndex < 0 || startIndex >= endIndex) {
        // 如果格式不正确，直接返回原始输入
        return new SpannableString(template);
      }
      // 去除 "{" 和 "}" 并拼接字符串
      String resultText = template.substring(0, startIndex) +
          template.substring(startIndex + 1, endIndex) +
          template.substring(endIndex + 1);
      // For "a{bc}d", startIndex is 1 and endIndex is 4; the result "abcd" has "bc" at 1 to 3,
      // which is why both spans end at endIndex - 1.
      SpannableString spannableString = new SpannableString(resultText);
      ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
          if (PatchProxy.applyVoidOneRefs(widget,this, getClass(), "1")) {
            return;
          }
          ServiceLocator.INSTANCE.route("hisense://user/user_center")
            .putString("userId", String.valueOf(memberShareUserId))
            .start(widget.getContext());
        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
          if (PatchProxy.applyVoidOneRefs(ds,this, getClass(), "2")) {
            return;
          }
          ds.setColor(Color.parseColor("#8965FF")); // 设置文本颜色
          ds.setUnderlineText(false); // 去除下划线
        }
      };
      // Tapping the name opens the sharing member's user page; updateDrawState colours it and
      // removes the underline.
      spannableString.setSpan(clickableSpan, startIndex, endIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      // 设置括号内文字的颜色
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#8965FF"));
      spannableString.setSpan(colorSpan, startIndex, endIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      return spannableString;
    }

    /**
     * Hands the bound message to the listener; a null listener does nothing.
     */
    public final void performTeamOperate() {
      if (PatchProxy.applyVoid(null,this, BriefBandViewHolder.class, "1")) {
        return;
      }
      if (null != onItemListener) {
        onItemListener.onTeamOperate(message);
      }
    }

    /**
     * True for type 36 when the member action type is 2, or when the template equals the fixed
     * follow-notice text.
     */
    public final boolean isBandFollowMessage() {
      Object apply = PatchProxy.apply(null, this, BriefBandViewHolder.class, "5");
      if (apply != PatchProxyResult.class) {
        return (Boolean) apply;
      }
      if (message != null && message.getMsgType() == 36) {
        if ((message.briefBandInfo != null && message.briefBandInfo.memberActionType == 2) || TextUtils.equals("已关注你的天团", message.template)) {
          return true;
        }
      }
      return false;
    }

    /**
     * True for type 36 when the member action type is 3.
     */
    public final boolean isBandMemberActionMessage() {
      Object apply = PatchProxy.apply(null, this, BriefBandViewHolder.class, "6");
      if (apply != PatchProxyResult.class) {
        return (Boolean) apply;
      }
      if (message != null && message.getMsgType() == 36) {
        if (message.briefBandInfo != null && message.briefBandInfo.memberActionType == 3) {
          return true;
        }
      }
      return false;
    }

    /**
     * The base bind runs first and fills everything with the standard rules; the code below then
     * overwrites the header and info text for team messages.
     */
    @Override
    public void bind(MessageItemV3 item, Context context, boolean isLastItem) {
      if (PatchProxy.isSupport(BriefBandViewHolder.class)
              && PatchProxy.applyVoidThreeRefs(item, context, isLastItem,this, BriefBandViewHolder.class, "2")) {
        return;
      }
      super.bind(item, context, isLastItem);

      int msgType = message.getMsgType();
      // Team cards always show one avatar, even if senderInfo lists several.
      userImage.setVisibility(View.VISIBLE);
      userImage1.setVisibility(View.GONE);
      userImage2.setVisibility(View.GONE);

      // Type 37 with band info uses the band's head image and name and hides the relation tag and
      // newbie badge.
      if (msgType == 37 && item.briefBandInfo != null) {
        //题头

        String url = ServiceLocator.INSTANCE.getService(AppFeatureApi.class).getResizedImageUrl(item.briefBandInfo.bandHeadUrl,ScreenUtils.dpToPx(48.0F),ScreenUtils.dpToPx(48.0F));

        userImage.bindUrl(url);
        commentDetailUserText.setText(item.briefBandInfo.bandName);
        commentDetailOpText.setVisibility(View.INVISIBLE);
        if(newStyle) {
          commentDetailOpText.setVisibility(View.GONE);
        }
        newUserIcon.setVisibility(View.GONE);

      } else {
        // Otherwise senderInfo is read without a check; unlike the base card, the newbie badge
        // ignores the recommendation reason.
        String url = ServiceLocator.INSTANCE.getService(AppFeatureApi.class).getResizedImageUrl(item.senderInfo.headUrl,ScreenUtils.dpToPx(48.0F),ScreenUtils.dpToPx(48.0F));

        userImage.bindUrl(url);
        commentDetailUserText.setText(item.senderInfo.nickName);
        if (TextUtils.isEmpty(item.senderInfo.relationTag)) {
          commentDetailOpText.setText("");
          commentDetailOpText.setVisibility(View.INVISIBLE);
          if(newStyle) {
            commentDetailOpText.setVisibility(View.GONE);
          }
        } else {
          commentDetailOpText.setText(item.senderInfo.relationTag);
          commentDetailOpText.setVisibility(View.VISIBLE);
        }
        int newUserIconVisible = item.senderInfo.newbieUser ? View.VISIBLE:View.GONE;
        newUserIcon.setVisibility(newUserIconVisible);
      }
      contentText.setVisibility(View.GONE);
      commentDetailLayout.setVisibility(View.VISIBLE);
      publishDetailLayout.setVisibility(View.GONE);
      newVisitorsInfoText.setVisibility(View.GONE);

      // Only a template with braces and a sharing user id above 0 gets the clickable name;
      // otherwise the template is shown as plain text.
      if (item.briefBandInfo != null && item.briefBandInfo.memberShareUserId > 0L && item.template != null && item.template.contains("{") && item.template.contains("}")) {
        commentDetailInfoText.setText(buildShareUserText(item.template, item.briefBandInfo.memberShareUserId));
        // Link movement lets the span receive taps; the highlight colour matches the name colour.
        commentDetailInfoText.setMovementMethod(LinkMovementMethod.getInstance());
        commentDetailInfoText.setHighlightColor(Color.parseColor("#8965FF"));
      } else {
        commentDetailInfoText.setText(item.template);
      }
      commentDetailInfoText.setMaxLines(2);
      commentGiftIcon.setVisibility(View.GONE);
    }

    /**
     * The base version's type switch is replaced: only the optional sections are reset, and the
     * action button comes from msgButtonInfo.
     */
    @Override
    public void bindExtraInfo() {
      if (PatchProxy.applyVoid(null,this, BriefBandViewHolder.class, "7")) {
        return;
      }

      super.hideExtraViews();
      message.getMsgType();
      if (message.msgButtonInfo == null) {
        toSeeLayout.setVisibility(View.GONE);
      } else {
        toSeeText.setText(message.msgButtonInfo.buttonText);
        // Button types 1, 2 and 3 get the theme colour on a rounded background; any other type
        // gets hint text with no background.
        if (message.msgButtonInfo.buttonType == 1 || message.msgButtonInfo.buttonType == 2 || message.msgButtonInfo.buttonType == 3) {
          toSeeText.setTextColor(ContextCompat.getColor(context, R.color.hs_main_theme));
          toSeeText.setBackgroundResource(R.drawable.shape_f4f4fc_corner100);
        } else {
          toSeeText.setTextColor(ContextCompat.getColor(context, R.color.hs_text_hint));
          toSeeText.setBackgroundResource(0);
        }
        toSeeLayout.setVisibility(View.VISIBLE);
      }
    }

    /**
     * Team messages show the level icon in place of the type icon; read messages draw it at 0.3
     * alpha through the grey renderer.
     */
    @Override
    public void bindTypeIcon() {
      if (PatchProxy.applyVoid(null,this, BriefBandViewHolder.class, "3")) {
        return;
      }
      if (isBandFollowMessage() || isBandMemberActionMessage()) {
        typeTipsImage.setVisibility(View.INVISIBLE);
        levelIconView.setVisibility(View.VISIBLE);
        if(message.briefBandInfo != null && !TextUtils.isEmpty(message.briefBandInfo.levelIcon)) {
          // In the first branch an empty level icon leaves the views as they were; the second
          // branch binds whatever levelIcon holds whenever band info exists.
          if (message.readTime != 0L) {//已读
            levelIconView.setAlpha(0.3f);
            levelIconView.bindUrlWithPostprocessor(message.briefBandInfo.levelIcon,renderer);
            typeNewImage.bindUrl(message.briefBandInfo.levelIcon);
          } else {
            levelIconView.setAlpha(1f);
            levelIconView.bindUrl(message.briefBandInfo.levelIcon);
            typeNewImage.bindUrl(message.briefBandInfo.levelIcon);
          }
        }
      } else {
        //其他天团消息也显示等级图
        typeTipsImage.setVisibility(View.INVISIBLE);
        levelIconView.setVisibility(View.VISIBLE);
        if (message.briefBandInfo != null && message.readTime != 0L) {
          levelIconView.setAlpha(0.3f);
          levelIconView.bindUrlWithPostprocessor(message.briefBandInfo.levelIcon,renderer);
          typeNewImage.bindUrl(message.briefBandInfo.levelIcon);
        } else if (message.briefBandInfo != null) {
          levelIconView.setAlpha(1f);
          levelIconView.bindUrl(message.briefBandInfo.levelIcon);
          typeNewImage.bindUrl(message.briefBandInfo.levelIcon);
        }
      }
      // The new style hides both old icons and shows read state with the dot and background, as in
      // the base card.
      if(newStyle) {
        typeTipsImage.setVisibility(View.GONE);
        levelIconView.setVisibility(View.GONE);

        if (message.readTime != 0L) {//已读
          readStatusView.setVisibility(View.GONE);
          itemView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.item_msg_bg));
        } else {
          readStatusView.setVisibility(View.VISIBLE);
          itemView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.bg_msg_unread_new));
        }
      } else {
        itemView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.item_msg_bg));
        readStatusView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Date header row; its text views are filled in onBindViewHolder, and onCreateViewHolder sets
   * their typeface.
   */
  public static class DateViewHolder extends RecyclerView.ViewHolder {
    public TextView yearView;
    public TextView yearSplitView;
    public TextView monthView;
    public TextView daySplitView;
    public TextView dayView;

    public DateViewHolder(@NonNull View itemView) {
      super(itemView);
      yearView = itemView.findViewById(R.id.tv_year);
      yearSplitView = itemView.findViewById(R.id.tv_year_split);
      monthView = itemView.findViewById(R.id.tv_month);
      daySplitView = itemView.findViewById(R.id.tv_day_split);
      dayView = itemView.findViewById(R.id.tv_day);
    }
  }
}
