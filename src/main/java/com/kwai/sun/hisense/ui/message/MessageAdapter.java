/*
 * Feeds a RecyclerView with one flat list in which message rows are mixed with date-header rows.
 * addMessages appends each batch and inserts a header item, one with no msgId, whenever the
 * calendar day of createTime differs from the row before. getItemViewType reads that empty msgId
 * as a header (type 1) and maps message types to view types 2–7, and onCreateViewHolder picks the
 * header or message layout from that number. MessageViewHolder.bind fills a message row by
 * msgType, and its click handlers mark the message read, log the click and open a feed detail, a
 * web page, a user center, a chat or the main screen. removeMessage, markAsRead and setFollowState
 * change the list in place and notify the changed positions, while addMessages and clear leave
 * notifying to the caller.
 */
package com.kwai.sun.hisense.ui.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.kwai.kanas.Kanas;
import com.kwai.module.component.common.utils.ToastUtil;
import app.util6.AppContextHolder;
import com.kwai.sun.hisense.R;
import com.kwai.hisense.features.social.im.ui.ChatActivity;
import app.audio.buffer.ShareParams;
import com.kwai.sun.hisense.ui.common.FollowHelper;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.kwai.sun.hisense.ui.event.MsgHasReadEvent;
import com.kwai.sun.hisense.ui.event.RefreshUserCardEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedItems;
import com.kwai.sun.hisense.ui.feed.model.ThumbnailInfo;
import com.kwai.sun.hisense.ui.feed.model.VideoInfo;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.zalmevik.features.social.message.model.MessageItemV3;
import com.zalmevik.framework.common.model.userinfo.SenderInfo;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.ui.webView.WebViewActivity;
import com.kwai.sun.hisense.util.ClickDebouncer;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.image.GlideImageLoader;
import analytics.events.EventLogger;
import chatui.ChatFacade;
import service.ServiceLocator;
import tracking.EventTracker;
import com.kwai.sun.hisense.util.log.event.MessageEventLogger;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.okhttp.NONE;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.util.DateUtils;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.base.log.page.source.PageSourceConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * CheckResult is suppressed because the RxView click streams and the markMessageRead requests
 * below are subscribed without keeping their Disposable.
 */
@SuppressLint("CheckResult")
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements AutoLogLinearLayoutOnScrollListener.DataListProvider<MessageItemV3> {

  /**
   * Used to inflate rows, read resources and start activities; the type-21 routes cast it to
   * Activity, so it must be an Activity for those clicks to work.
   */
  private final Context context;
  /**
   * Chooses the tab label that getTabName reports to click logging; value 5 also makes updateIcon
   * hide the type icon with GONE instead of INVISIBLE.
   */
  private final int tabType;
  /**
   * Single list behind every adapter position, holding date headers and messages in display order;
   * getList hands out this same list object.
   */
  private final List<MessageItemV3> messageItems = new ArrayList<>();

  /**
   * May be null: long clicks are then consumed with no action, and follow taps do nothing.
   */
  private OnItemListener listener;

  public MessageAdapter(Context context, int tabType) {
    this.context = context;
    this.tabType = tabType;
  }

  public void setOnItemListener(OnItemListener listener) {
    this.listener = listener;
  }

  /**
   * Returns the last row, header or message, so addMessages can continue from its day; null only
   * when the list is empty.
   */
  public MessageItemV3 getLastItem() {
    return messageItems.isEmpty() ? null : messageItems.get(messageItems.size() - 1);
  }

  @Override
  public List<MessageItemV3> getList() {
    // Returns the live backing list rather than a copy, so a caller that changes it also changes
    // what the adapter binds.
    return messageItems;
  }

  /**
   * Appends a batch in the given order, inserting date headers as needed; a null or empty batch
   * changes nothing.
   */
  public void addMessages(List<MessageItemV3> others) {
    // Year of the current time, computed from a millisecond string because createTime values are
    // millisecond strings too (bind parses them with Long.parseLong).
    String current = String.valueOf(DateUtils.getYear(String.valueOf(System.currentTimeMillis())));
    if (others != null && !others.isEmpty()) {
      List<MessageItemV3> items = new ArrayList<>();
      // 若已有数据，则沿用最后一条数据的日期，同一天不再插入日期头部
      MessageItemV3 lastItem = getLastItem();
      String lastDate;
      if (lastItem == null) {
        // With an empty adapter, the first element of others seeds the first header.
        lastDate = formatDate(others.get(0).getCreateTime());
        MessageItemV3 dt = new MessageItemV3();
        dt.setCreateTime(others.get(0).getCreateTime());
        // formatDate yields "year/month/day" without padding, so splits holds exactly three parts:
        // year, month and day.
        String[] splits = lastDate.split("/");
        // A header for the current year leaves showYear null, and onBindViewHolder then hides the
        // year and its separator.
        dt.isCurrentYear = TextUtils.equals(current, splits[0]);
        if (!dt.isCurrentYear) {
          dt.showYear = splits[0];
        }
        // Pads to two digits: month 3 becomes "03" and day 5 becomes "05", while 12 stays "12".
        dt.showMonth = splits[1].length() == 1 ? "0" + splits[1] : splits[1];
        dt.showDay = splits[2].length() == 1 ? "0" + splits[2] : splits[2];
        items.add(dt);
      } else {
        lastDate = formatDate(lastItem.getCreateTime());
      }

      for (MessageItemV3 data : others) {
        // Messages without a msgId are dropped so that an empty msgId stays the mark of a header
        // row, which getItemViewType relies on.
        if (TextUtils.isEmpty(data.getMsgId())) {
          continue;
        }
        String date = formatDate(data.getCreateTime());
        // The day strings are compared as text: after a last day of "Y/3/5", a message on "Y/3/6"
        // gets a new header before it, and later messages on "Y/3/6" get none.
        if (!TextUtils.equals(date, lastDate)) {
          MessageItemV3 dt = new MessageItemV3();
          dt.setCreateTime(data.getCreateTime());
          String[] splits = date.split("/");
          dt.isCurrentYear = TextUtils.equals(current, splits[0]);
          if (!dt.isCurrentYear) {
            dt.showYear = splits[0];
          }
          dt.showMonth = splits[1].length() == 1 ? "0" + splits[1] : splits[1];
          dt.showDay = splits[2].length() == 1 ? "0" + splits[2] : splits[2];
          items.add(dt);
          // Moving lastDate forward makes the next header appear only when the day changes again.
          lastDate = date;
        }
        items.add(data);
      }

      // No notify call is made here, so the RecyclerView shows the new rows only after this
      // adapter is notified.
      messageItems.addAll(items);
    }
  }

  /**
   * Removes only the first row whose msgId matches and notifies that position; the date header
   * above it stays. Headers carry no msgId, so only a non-empty id reaches a message row.
   */
  public void removeMessage(String msgId) {
    int pos = -1;
    for (int i = 0; i < messageItems.size(); i++) {
      if (TextUtils.equals(msgId, messageItems.get(i).getMsgId())) {
        pos = i;
        break;
      }
    }
    if (pos != -1) {
      messageItems.remove(pos);
      notifyItemRemoved(pos);
    }
  }

  /**
   * Marks a row read locally, with no server call, and rebinds it so updateIcon shows the selected
   * (read) icon; handleItemClick and openFeedDetail then skip their read request for it.
   */
  public void markAsRead(String messageId) {
    int pos = -1;
    for (int i = 0; i < messageItems.size(); i++) {
      if (TextUtils.equals(messageId, messageItems.get(i).getMsgId())) {
        pos = i;
        break;
      }
    }
    if (pos != -1) {
      messageItems.get(pos).readTime = System.currentTimeMillis();
      notifyItemChanged(pos);
    }
  }

  /**
   * Visits every row whose sender has this userId, since one sender can appear in several
   * messages, and rebinds each so updateFollowButton redraws from the converted status.
   */
  public void setFollowState(String userId, boolean followed) {
    for (int i = 0; i < messageItems.size(); i++) {
      if (messageItems.get(i).senderInfo != null && TextUtils.equals(
          userId, messageItems.get(i).senderInfo.userId)) {
        MessageItemV3 messageItem = messageItems.get(i);
        if (followed) {
          messageItem.senderInfo.setFollowStatus(
              FollowHelper.convertStatus(true, messageItem.senderInfo.getFollowStatus()));
        } else {
          messageItem.senderInfo.setFollowStatus(
              FollowHelper.convertStatus(false, messageItem.senderInfo.getFollowStatus()));
        }
        notifyItemChanged(i);
      }
    }
  }

  /**
   * Empties the list without notifying; the caller has to notify before the view matches.
   */
  public void clear() {
    messageItems.clear();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    // Message view types are 2–7; anything else, including header type 1 and type 10, gets the
    // date-header layout.
    if (viewType > 1 && viewType < 10) {
      View view = LayoutInflater.from(context).inflate(R.layout.item_message_normal, parent, false);
      return new MessageViewHolder(view);
    } else {
      View view = LayoutInflater.from(context).inflate(R.layout.item_message_month, parent, false);
      MonthViewHolder holder = new MonthViewHolder(view);
      // The typefaces are set once when the holder is created, so binding never has to set them
      // again.
      holder.yearView.setTypeface(FontManager.getOswaldBold());
      holder.yearSplitView.setTypeface(FontManager.getOswaldBold());
      holder.monthView.setTypeface(FontManager.getOswaldBold());
      holder.dayView.setTypeface(FontManager.getOswaldBold());
      holder.daySplitView.setTypeface(FontManager.getOswaldBold());
      return holder;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MessageItemV3 item = messageItems.get(position);
    if (holder instanceof MessageViewHolder) {
      MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
      // The tag stores the bound item on the row view, which is the view passed to
      // OnItemListener.onLongClickItem.
      messageViewHolder.itemView.setTag(item);
      messageViewHolder.bind(item, context);
    } else if (holder instanceof MonthViewHolder) {
      MonthViewHolder monthViewHolder = (MonthViewHolder) holder;
      // show hide
      if (item.isCurrentYear) {
        monthViewHolder.yearView.setVisibility(View.GONE);
        monthViewHolder.yearSplitView.setVisibility(View.GONE);
      } else {
        monthViewHolder.yearView.setText(item.showYear);
        monthViewHolder.yearView.setVisibility(View.VISIBLE);
        monthViewHolder.yearSplitView.setVisibility(View.VISIBLE);
      }
      monthViewHolder.monthView.setText(item.showMonth);
      monthViewHolder.dayView.setText(item.showDay);
    }
  }

  @Override
  public int getItemCount() {
    return messageItems.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Header rows are told apart by their empty msgId, which addMessages guarantees for headers
    // only.
    MessageItemV3 item = messageItems.get(position);
    if (TextUtils.isEmpty(item.getMsgId())) {
      // 日期占位
      return 1;
    }
    // 使用type的值进行占位（1-10），不可重叠
    int type = 10;
    switch (item.getMsgType()) {
      case 1:
      case 6:
      case 8:
      case 12:
      case 13:
        type = 2;
        break;
      case 2:
      case 3:
        type = 3;
        break;
      case 0:
      case 17:
        type = 5;
        break;
      case 14:
      case 15:
      case 16:
        type = 4;
        break;
      case 4:
      case 5:
      case 7:
      case 21:
        type = 6;
        break;
      case 22:
      case 23:
      case 24:
        type = 7;
        break;
    }
    return type;
  }

  /**
   * Gives the label for this adapter's tab, which is sent as sourceTabName with each message-card
   * click log; an unlisted tabType gives "all".
   */
  public String getTabName() {
    String name;
    switch (tabType) {
      case 3:
        name = "like";
        break;
      case 2:
        name = "comment";
        break;
      case 1:
        name = "danmu";
        break;
      case 5:
        name = "trend";
        break;
      case 4:
        name = "incre_follow";
        break;
      case 10:
        name = "at";
        break;
      default:
        name = "all";
        break;
    }
    return name;
  }

  /**
   * Names a msgType for logging and for the last argument of
   * FeedDetailActivity.launchWithCloseEvent; unlisted types give "unknown".
   */
  public String getMsgTypeName(int msgType) {
    String msgName;
    switch (msgType) {
      case 1:
      case 2:
        msgName = "like";
        break;
      case 3:
      case 6:
        msgName = "comments";
        break;
      case 0:
      case 17:
      case 21:
        msgName = "fan";
        break;
      case 8:
        msgName = "trend_message";
        break;
      case 12:
        msgName = "gift";
        break;
      case 13:
        msgName = "video_author_receive_danmu";
        break;
      case 14:
        msgName = "video_author_pick_danmu";
        break;
      case 15:
        msgName = "danmu_receive_like";
        break;
      case 16:
        msgName = "danmu_receive_comment";
        break;
      case 4:
      case 5:
      case 7:
        msgName = "system_msg";
        break;
      case 22:
      case 23:
      case 24:
        msgName = "at_message";
        break;
      default:
        msgName = "unknown";
        break;
    }
    return msgName;
  }

  /**
   * Builds the day key used to group rows, for example "Y/3/5" with no zero padding; each part
   * comes from DateUtils parsing the same createTime string.
   */
  private String formatDate(String date) {
    int day = DateUtils.getDayOfMonth(date);
    int month = DateUtils.getMonth(date);
    int year = DateUtils.getYear(date);
    return year + "/" + month + "/" + day;
  }

  /**
   * Callbacks for actions the adapter leaves to its host: long press on a row, follow or
   * follow-back taps, and reply.
   */
  public interface OnItemListener {

    boolean onLongClickItem(View view);

    void onFollow(MessageItemV3 item);

    void onClickItemReply(MessageItemV3 item);
  }

  /**
   * Carries the comment id and open mode passed to FeedDetailActivity.launchWithCloseEvent; a moment's detail
   * (TrendingDetailActivity) reads it as the comment lists' CommentInfo, whose members it takes.
   */
  public static class CommentInfo extends com.zalmevik.framework.common.model.comment.MessageAdapter.CommentInfo {
  }

  public class MessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set in bind; the click handlers are attached once in the constructor and read this field, so
     * they always act on the item most recently bound to this holder.
     */
    MessageItemV3 item;

    private final ImageView typeTipsImage;
    private final ImageView userImage;
    private final ImageView userImage1;
    private final ImageView userImage2;
    private final TextView contentText;
    private final ConstraintLayout commentDetailLayout;
    private final TextView commentDetailUser;
    private final TextView commentDetailOp;
    private final TextView commentDetailInfo;
    private final ConstraintLayout publishDetailLayout;
    private final TextView publishDetailInfo;
    private final TextView publishDetailDesc;
    private final ConstraintLayout videoInfoLayout;
    private final ImageView videoInfoImage;
    private final TextView videoInfoText;
    private final ConstraintLayout commentInfoLayout;
    private final TextView commentInfoText;
    private final ConstraintLayout danmuInfoLayout;
    private final ImageView danmuHeadImage;
    private final ConstraintLayout followInfoLayout;
    private final KwaiLottieAnimationView followStatusAnim;
    private final TextView followStatusResult;
    private final TextView timeInfoText;


    public MessageViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      typeTipsImage = itemView.findViewById(R.id.iv_msg_type_tips);
      userImage = itemView.findViewById(R.id.iv_msg_user_image);
      userImage1 = itemView.findViewById(R.id.iv_msg_user_image_1);
      userImage2 = itemView.findViewById(R.id.iv_msg_user_image_2);
      contentText = itemView.findViewById(R.id.tv_msg_content);
      commentDetailLayout = itemView.findViewById(R.id.cl_msg_comment_detail);
      commentDetailUser = itemView.findViewById(R.id.tv_msg_comment_detail_user);
      commentDetailOp = itemView.findViewById(R.id.tv_msg_comment_detail_op);
      commentDetailInfo = itemView.findViewById(R.id.tv_msg_comment_detail_info);
      publishDetailLayout = itemView.findViewById(R.id.cl_msg_publish_detail);
      publishDetailInfo = itemView.findViewById(R.id.tv_msg_publish_detail_info);
      publishDetailDesc = itemView.findViewById(R.id.tv_msg_publish_detail_desc);
      videoInfoLayout = itemView.findViewById(R.id.cl_msg_video_info);
      videoInfoImage = itemView.findViewById(R.id.iv_msg_video_info);
      videoInfoText = itemView.findViewById(R.id.tv_msg_video_info);
      commentInfoLayout = itemView.findViewById(R.id.cl_msg_comment_info);
      commentInfoText = itemView.findViewById(R.id.tv_msg_comment_info);
      danmuInfoLayout = itemView.findViewById(R.id.cl_msg_danmu_info);
      danmuHeadImage = itemView.findViewById(R.id.iv_msg_danmu_head);
      followInfoLayout = itemView.findViewById(R.id.cl_msg_follow_info);
      followStatusAnim = itemView.findViewById(R.id.tv_follow_status);
      followStatusResult = itemView.findViewById(R.id.tv_follow_status_result);
      timeInfoText = itemView.findViewById(R.id.tv_msg_time_info);
      timeInfoText.setTypeface(FontManager.getOswaldLight());

      // Clips the video-info panel to a rectangle with 4 dp rounded corners; the outline is
      // recomputed from the view's current size.
      videoInfoLayout.setOutlineProvider(new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
          outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(4.0F));
        }
      });
      videoInfoLayout.setClipToOutline(true);

      // The avatar and the comment-detail name both go through openDetail, and the video panel
      // goes through onInfoClick.
      userImage.setOnClickListener(this::onAvatarClick);
      commentDetailUser.setOnClickListener(this::onCommentUserClick);
      videoInfoLayout.setOnClickListener(this::onInfoClick);
      itemView.setOnLongClickListener(v -> onLongClick(itemView, v));

      // throttleFirst lets the first click through and drops further clicks within 1000 ms; the
      // row and the content text are throttled separately.
      RxView.clicks(itemView)
          .throttleFirst(1000L, TimeUnit.MILLISECONDS)
          .subscribe(this::onRootClick);
      RxView.clicks(contentText)
          .throttleFirst(1000L, TimeUnit.MILLISECONDS)
          .subscribe(this::onContentClick);
    }

    private void onAvatarClick(View v) {
      openDetail();
    }

    private void onCommentUserClick(View v) {
      openDetail();
    }

    private void onInfoClick(View v) {
      if (ClickDebouncer.isRapidClick()) {
        return;
      }
      // A click on the video panel of a message without msgFeedInfo does nothing.
      if (item.msgFeedInfo != null) {
        openFeedDetail(item);
      }
    }

    /**
     * With no listener the long press is reported as handled, so no click follows it.
     */
    private boolean onLongClick(View itemView, View view) {
      return listener == null || listener.onLongClickItem(itemView);
    }

    private void onRootClick(Object object) throws Exception {
      handleItemClick(item);
    }

    private void onContentClick(Object object) throws Exception {
      handleItemClick(item);
    }

    /**
     * Marks the message read first, then opens the first matching target: type 21 goes to the main
     * screen, a feed item to its detail, an http link to a web view, and anything else to the
     * sender's user center.
     */
    private void handleItemClick(MessageItemV3 item) {
      if (item == null) return;

      // readTime is set before the request is sent, so repeated clicks send one read request; the
      // local state is not changed back if the request fails.
      if (item.readTime == 0) {
        item.readTime = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("msgId", item.getMsgId());
        EventBus.getDefault().post(new MsgHasReadEvent(item.getMsgId()));
        ApiClient.getInstance().apiService.markMessageRead(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onReadResponse,
                ErrorHandler::showError);
      }

      if (item.getMsgType() == 21) {
        if ((item.senderInfoList != null) && (!item.senderInfoList.isEmpty())) {
          // At most three senders are passed: with sender ids 11, 12, 13 and 14 the event carries
          // "11,12,13". The sticky post lets a subscriber registered later still receive it.
          final int batchMax = 3;
          String userIds = joinUserIds(",",
              item.senderInfoList.subList(0, Math.min(item.senderInfoList.size(), batchMax)));
          EventBus.getDefault().postSticky(new RefreshUserCardEvent(userIds));
        }
        // Casts context to Activity, so this route needs the adapter to have been built with an
        // Activity.
        MainActivity.backToMain((Activity) context);
      } else if (item.msgFeedInfo != null && !TextUtils.isEmpty(item.msgFeedInfo.itemId)) {
        // openFeedDetail also checks readTime, but it was set just above, so no second read
        // request is sent.
        openFeedDetail(item);
      } else if (!TextUtils.isEmpty(item.link) && (item.link.startsWith("http")
          || item.link.startsWith("https"))) {
        WebViewActivity.start(MessageAdapter.this.context, item.link, "");
      } else {
        // Only this fallback route logs the card click here; openFeedDetail does its own logging.
        // openUserCenter needs senderInfo to be non-null.
        String msgTypeName = getMsgTypeName(item.getMsgType());
        boolean officialNotification = item.isOfficial();
        String sourceTabName = MessageAdapter.this.getTabName();
        MessageEventLogger.logMessageCardClick(msgTypeName, officialNotification, sourceTabName);

        openUserCenter(item);
      }
    }

    /**
     * Joins the userId of each sender in order with the delimiter between them; an empty batch
     * gives "" and a single sender gives just that id.
     */
    public String joinUserIds(CharSequence delimiter, List<SenderInfo> batch) {
      Iterator<SenderInfo> it = batch.iterator();
      if (!it.hasNext()) {
        return "";
      }
      final StringBuilder sb = new StringBuilder();
      sb.append(it.next().userId);
      while (it.hasNext()) {
        sb.append(delimiter);
        sb.append(it.next().userId);
      }
      return sb.toString();
    }

    /**
     * Chooses the action text shown after the sender's name: string resources for types 1, 2, 3
     * and 6, fixed text for others, and the server template for 0, 21 and 22–24 when it is
     * non-empty. An unlisted type gives "".
     */
    private String getMsgText(MessageItemV3 item) {
      String content = "";
      switch (item.getMsgType()) {
        case 1:
          content = MessageAdapter.this.context.getResources().getString(R.string.admire_note);
          break;
        case 2:
          content = MessageAdapter.this.context.getResources().getString(R.string.admire_comment);
          break;
        case 3:
          content = MessageAdapter.this.context.getResources().getString(R.string.reply_comment);
          break;
        case 6:
          content = MessageAdapter.this.context.getResources().getString(R.string.comment_note);
          break;
        case 0:
          content = TextUtils.isEmpty(item.template) ? "关注了你" : item.template;
          break;
        case 8:
          content = "发布了作品" + (item.msgFeedInfo != null ? "《" + item.msgFeedInfo.title + "》" : "");
          break;
        case 22:
        case 23:
        case 24:
          content = TextUtils.isEmpty(item.template) ? "有人@了你，快来看看～" : item.template;
          break;
        case 13:
          content = "给你唱了弹幕";
          break;
        case 14:
          content = "Pick 了你的弹幕";
          break;
        case 15:
          content = "赞了你的弹幕";
          break;
        case 16:
          content = "回复了你的弹幕";
          break;
        case 17:
          content = "在使用回森，你可能认识哦";
          break;
        case 12:
          content = "向你的作品";
          break;
        case 21:
          content = TextUtils.isEmpty(item.template) ? "有人向你求互关，去看看Ta是谁" : item.template;
          break;
        case 4:
        case 5:
        case 7:
          // Types 4, 5 and 7 use a line break as their action text, which buildTitle follows with
          // a space.
          content = "\n";
          break;
      }
      return content;
    }

    /**
     * Gives the second part of the title: empty for types whose card shows no comment text, fixed
     * text for type 12, otherwise the comment content when cmtInfo exists.
     */
    private String getContentText(MessageItemV3 item) {
      String content = "";
      if (item.getMsgType() == 2 ||
          item.getMsgType() == 8 ||
          item.getMsgType() == 15 ||
          item.getMsgType() == 21 ||
          item.getMsgType() == 22 ||
          item.getMsgType() == 23 ||
          item.getMsgType() == 24
      ) {
        content = "";
      } else if (item.getMsgType() == 12) {
        content = "赠送了";
      } else if (item.cmtInfo != null) {
        content = item.cmtInfo.content;
      }
      return content;
    }

    /**
     * Builds "name action content" as one styled string: the name in the theme color and
     * clickable, the content in the main text color, and for type 12 a gift icon at the end.
     */
    private SpannableStringBuilder buildTitle(MessageItemV3 item) {
      // The nickname is read before the type-21 check, so senderInfo must be non-null even for
      // type 21.
      String name = item.senderInfo.nickName;
      String msg = getMsgText(item) + " ";
      String commentText = getContentText(item);
      // Type 21 shows no sender name, so it gets neither color spans nor a clickable name.
      if (item.getMsgType() == 21) {
        return new SpannableStringBuilder(msg + commentText);
      }
      SpannableStringBuilder title = new SpannableStringBuilder(name + " " + msg + commentText);

      title.setSpan(new ForegroundColorSpan(
          ContextCompat.getColor(context, R.color.hs_main_theme)),
          0, name.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      if (!TextUtils.isEmpty(commentText)) {
        // Content starts after the name, one space and msg: with a 3-character name, a 5-character
        // msg (including its trailing space) and 4 characters of content, the span covers 9 to 13.
        title.setSpan(new ForegroundColorSpan(
            ContextCompat.getColor(context, R.color.hs_text_main)),
            name.length() + 1 + msg.length(),
            name.length() + 1 + msg.length() + commentText.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      if (item.getMsgType() == 12) {
        Drawable giftDrawable = ContextCompat.getDrawable(context,
            R.drawable.icon_feed_card_gift_colorful);
        // The single "0" character is only a place for the ImageSpan to replace; it is appended
        // only when the drawable loaded.
        SpannableStringBuilder insertGiftDrawable = new SpannableStringBuilder("0");
        if (giftDrawable != null) {
          giftDrawable.setBounds(0, 0, ScreenUtils.dpToPx(18.0F), ScreenUtils.dpToPx(18.0F));
          ImageSpan image = new ImageSpan(giftDrawable);
          insertGiftDrawable.setSpan(image, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
          title.append(insertGiftDrawable);
        }
      }

      // Taps on the name open the user center of the item bound at tap time; the span reacts only
      // because bind gives contentText a LinkMovementMethod.
      title.setSpan(new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          if (ClickDebouncer.isRapidClick()) {
            return;
          }
          openUserCenter(MessageViewHolder.this.item);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          // remove underline
          ds.setUnderlineText(false);
        }
      }, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      return title;
    }

    /**
     * Fills every part of a recycled row for this item: avatars, title area, time, type icon and
     * the lower panel. this.item is assigned first because updateIcon and updateContentVisibility
     * read it.
     */
    public void bind(MessageItemV3 item, Context context) {
      this.item = item;
      if (item.getMsgType() == 21) {
        // A type-21 message can have several senders; a null senderInfoList counts as zero senders
        // and leaves the main avatar slot empty but still taking space.
        int size = item.senderInfoList == null ? 0 : item.senderInfoList.size();
        if (size == 0) {
          userImage.setVisibility(View.INVISIBLE);
          userImage1.setVisibility(View.GONE);
          userImage2.setVisibility(View.GONE);
        } else if (size == 1) {
          userImage.setVisibility(View.VISIBLE);
          userImage1.setVisibility(View.GONE);
          userImage2.setVisibility(View.GONE);
          GlideImageLoader.loadCircleImage(context, userImage, item.senderInfoList.get(0).headUrl);
        } else {
          // With two or more senders the first goes to userImage2 and the second to userImage1;
          // any further senders are not shown.
          userImage.setVisibility(View.INVISIBLE);
          userImage1.setVisibility(View.VISIBLE);
          userImage2.setVisibility(View.VISIBLE);
          GlideImageLoader.loadCircleImage(context, userImage2, item.senderInfoList.get(0).headUrl);
          GlideImageLoader.loadCircleImage(context, userImage1, item.senderInfoList.get(1).headUrl);
        }
      } else {
        userImage.setVisibility(View.VISIBLE);
        userImage1.setVisibility(View.GONE);
        userImage2.setVisibility(View.GONE);
        GlideImageLoader.loadCircleImage(context, userImage, item.senderInfo.headUrl);
      }
      // Needed so the ClickableSpan on the name in contentText receives taps.
      contentText.setMovementMethod(LinkMovementMethod.getInstance());

      // Types 3, 6 and 16 use the three-part comment-detail layout instead of a single styled
      // title, and hide the other two title layouts.
      if (item.getMsgType() == 3
          || item.getMsgType() == 6
          || item.getMsgType() == 16) {
        contentText.setVisibility(View.GONE);
        commentDetailLayout.setVisibility(View.VISIBLE);
        publishDetailLayout.setVisibility(View.GONE);
        commentDetailUser.setText(item.senderInfo.nickName + " ");
        commentDetailOp.setText(getMsgText(item));
        commentDetailInfo.setText(getContentText(item));
      } else if (item.getMsgType() == 8) {
        contentText.setVisibility(View.GONE);
        commentDetailLayout.setVisibility(View.GONE);
        publishDetailLayout.setVisibility(View.VISIBLE);
        publishDetailInfo.setText(buildTitle(item));
        String desc = "";
        if (item.msgFeedInfo != null) {
          desc = item.msgFeedInfo.summary;
        }
        if (TextUtils.isEmpty(desc)) {
          publishDetailDesc.setVisibility(View.GONE);
        } else {
          publishDetailDesc.setVisibility(View.VISIBLE);
          publishDetailDesc.setText(desc);
        }
      } else {
        contentText.setVisibility(View.VISIBLE);
        commentDetailLayout.setVisibility(View.GONE);
        publishDetailLayout.setVisibility(View.GONE);
        contentText.setText(buildTitle(item));
      }

      long time;
      try {
        // createTime is expected to be epoch milliseconds; if it does not parse, the row shows the
        // relative time of now.
        time = Long.parseLong(item.getCreateTime());
      } catch (Exception e) {
        time = System.currentTimeMillis();
        e.printStackTrace();
      }
      timeInfoText.setText(DateUtils.getShortRelativeTime(AppContextHolder.getContext(), time));

      updateIcon();

      updateContentVisibility();
    }

    /**
     * Picks the type icon per msgType; its selected state shows whether the message was read.
     */
    private void updateIcon() {
      switch (item.getMsgType()) {
        case 1:
        case 2:
        case 15:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_praise);
          break;
        case 13:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_danmu_new);
          break;
        case 14:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_danmu_pick);
          break;
        case 3:
        case 6:
        case 12:
        case 16:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_comment);
          break;
        case 0:
        case 17:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_follow);
          break;
        case 22:
        case 23:
        case 24:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_at);
          break;
        case 21:
          typeTipsImage.setVisibility(View.VISIBLE);
          typeTipsImage.setImageResource(R.drawable.selector_msg_like);
          break;
        default:
          // Unlisted types hide the icon: on tab 5 with GONE, elsewhere with INVISIBLE so the row
          // keeps its spacing.
          typeTipsImage.setVisibility(tabType == 5 ?
              View.GONE : View.INVISIBLE);
      }
      // readTime stays 0 until handleItemClick, openFeedDetail or markAsRead sets it.
      typeTipsImage.setSelected(item.readTime != 0);
    }

    /**
     * Each message type that reaches this holder has a case here, and each case sets all four
     * panels, so a recycled row keeps no panel from its previous item.
     */
    private void updateContentVisibility() {
      switch (item.getMsgType()) {
        case 1:
        case 6:
        case 8:
        case 12:
        case 13:
        case 22:
        case 23:
        case 24:
          videoInfoLayout.setVisibility(View.VISIBLE);
          commentInfoLayout.setVisibility(View.GONE);
          danmuInfoLayout.setVisibility(View.GONE);
          followInfoLayout.setVisibility(View.GONE);
          if (item.msgFeedInfo != null) {
            GlideImageLoader.loadImage(context, videoInfoImage, item.msgFeedInfo.coverUrl);
            videoInfoText.setText(item.msgFeedInfo.title);
          } else {
            videoInfoText.setText("");
          }
          break;
        case 2:
        case 3:
          videoInfoLayout.setVisibility(View.GONE);
          commentInfoLayout.setVisibility(View.VISIBLE);
          danmuInfoLayout.setVisibility(View.GONE);
          followInfoLayout.setVisibility(View.GONE);
          // For type 3 the panel shows the comment being replied to when there is one, otherwise
          // the message's own comment.
          if (item.getMsgType() == 3
              && item.cmtInfo != null && item.cmtInfo.replyTo != null) {
            commentInfoText.setText(item.cmtInfo.replyTo.content);
          } else if (item.cmtInfo != null) {
            commentInfoText.setText(item.cmtInfo.content);
          } else {
            commentInfoText.setText("");
          }
          break;

        case 4:
        case 5:
        case 7:
        case 21:
          videoInfoLayout.setVisibility(View.GONE);
          commentInfoLayout.setVisibility(View.GONE);
          danmuInfoLayout.setVisibility(View.GONE);
          followInfoLayout.setVisibility(View.GONE);
          break;
        case 14:
        case 15:
        case 16:
          videoInfoLayout.setVisibility(View.GONE);
          commentInfoLayout.setVisibility(View.GONE);
          danmuInfoLayout.setVisibility(View.VISIBLE);
          followInfoLayout.setVisibility(View.GONE);
          // The danmu panel shows the current user's avatar from UserInfoStore, not the sender's.
          GlideImageLoader.loadCircleImage(context, danmuHeadImage, UserInfoStore.getInstance().getAvatarUrl());
          break;
        case 0:
        case 17:
          videoInfoLayout.setVisibility(View.GONE);
          commentInfoLayout.setVisibility(View.GONE);
          danmuInfoLayout.setVisibility(View.GONE);
          followInfoLayout.setVisibility(View.VISIBLE);
          updateFollowButton();
          break;
      }
    }

    /**
     * Sets the follow button from the sender's follow status: 0 offers follow, 4 follow-back, 3
     * chat, and 1 hides it. Other values leave the button as the last bind left it.
     */
    private void updateFollowButton() {
      boolean shouldLog = false;
      switch (item.senderInfo.getFollowStatus()) {
        case 0:
          followStatusResult.setVisibility(View.VISIBLE);
          followStatusResult.setText("关注");
          // The click listener is replaced on each bind, because the action depends on the status
          // just read.
          followStatusResult.setOnClickListener(this::onFollowClick);
          shouldLog = true;
          break;
        case 3:
          followStatusResult.setVisibility(View.VISIBLE);
          followStatusResult.setText("聊天");
          followStatusResult.setOnClickListener(this::onChatClick);
          break;
        case 4:
          followStatusResult.setVisibility(View.VISIBLE);
          followStatusResult.setText("回关");
          followStatusResult.setOnClickListener(this::onFollowBackClick);
          shouldLog = true;
          break;
        case 1:
          followStatusResult.setVisibility(View.GONE);
          break;
      }
      // Logs only when a follow or follow-back button is shown; since that happens only for status
      // 0 or 4, the second argument is false in every logged case.
      if (shouldLog) {
        EventLogger.logFollowButton(item.senderInfo.userId,
            item.senderInfo.getFollowStatus() == 1, null, null, null, null, 0,
            Kanas.get().getCurrentPageName());
      }
    }

    private void onFollowClick(View v) {
      performFollow();
    }

    private void onFollowBackClick(View v) {
      performFollow();
    }

    private void onChatClick(View v) {
      // A block in either direction stops the chat with a toast; blackedBy is checked first, so
      // its message wins when both are set.
      if (item.senderInfo.blackedBy) {
        ToastUtil.showToast("您已被对方拉黑");
        return;
      }
      if (item.senderInfo.blacked) {
        ToastUtil.showToast("您已将对方拉黑");
        return;
      }

      // The sender is registered with the chat service before ChatActivity opens on that user id.
      ServiceLocator.INSTANCE.get(ChatFacade.class).updateUser(item.senderInfo.toIMUser());
      ChatActivity.startActivity(context, new ShareParams.Builder().targetId(String.valueOf(item.senderInfo.userId)).build());
    }

    /**
     * Only passes the item to the listener; the adapter changes no follow state itself, and
     * setFollowState is how a caller refreshes the rows afterwards.
     */
    private void performFollow() {
      if (ClickDebouncer.isRapidClick()) {
        return;
      }
      if (listener != null) {
        listener.onFollow(item);
      }
    }

    /**
     * Same routing as the type-21 branch of handleItemClick, but without marking read; for other
     * types it opens the user center only when senderInfo is present.
     */
    private void openDetail() {
      if (ClickDebouncer.isRapidClick()) {
        return;
      }
      if (item.getMsgType() == 21) {
        if ((item.senderInfoList != null) && (!item.senderInfoList.isEmpty())) {
          final int batchMax = 3;
          String userIds = joinUserIds(",",
              item.senderInfoList.subList(0, Math.min(item.senderInfoList.size(), batchMax)));
          EventBus.getDefault().postSticky(new RefreshUserCardEvent(userIds));
        }
        MainActivity.backToMain((Activity) context);
      } else {
        if (item.senderInfo != null) {
          openUserCenter(item);
        }
      }
    }

    /**
     * Opens the sender's user center and logs a head click with the current page name; requires a
     * non-null senderInfo.
     */
    private void openUserCenter(MessageItemV3 item) {
      UserCenterActivity.show(context, item.senderInfo.userId);
      EventTracker.logUserHeadClick(item.senderInfo.userId,
          Kanas.get().getCurrentPageName(), null, null, null);
    }

    /**
     * Opens the feed detail for the message's feed item, preset to the related comment and mode.
     * Reached from handleItemClick and from the video panel, which bypasses handleItemClick, so it
     * marks the message read itself. Requires msgFeedInfo to be non-null.
     */
    private void openFeedDetail(MessageItemV3 item) {
      if (item.readTime == 0) {
        item.readTime = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("msgId", item.getMsgId());
        EventBus.getDefault().post(new MsgHasReadEvent(item.getMsgId()));
        ApiClient.getInstance().apiService.markMessageRead(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onReadResponse,
                ErrorHandler::showError);
      }
      // Logs the card click with the type name, official flag and tab label before opening the
      // detail.
      String msgTypeName = getMsgTypeName(item.getMsgType());
      boolean officialNotification = item.isOfficial();
      String sourceTabName = MessageAdapter.this.getTabName();
      MessageEventLogger.logMessageCardClick(msgTypeName, officialNotification, sourceTabName);

      FeedInfo feedInfo = new FeedInfo();
      ThumbnailInfo thumbnailInfo = new ThumbnailInfo();
      thumbnailInfo.urls = new ArrayList<>();
      thumbnailInfo.urls.add(new CDNUrl("", item.msgFeedInfo.coverUrl));
      VideoInfo videoInfo = new VideoInfo();
      videoInfo.videoUrls = new ArrayList<>();
      videoInfo.videoUrls.add(new CDNUrl("", item.msgFeedInfo.videoUrl));
      // The feed is identified by its item id alone.
      feedInfo.setItemId(item.msgFeedInfo.itemId);
      FeedItems feedItems = new FeedItems();
      String commentId = "";
      boolean hasComment =
          item.getMsgType() == 2
          || item.getMsgType() == 3
          || item.getMsgType() == 6
          || item.getMsgType() == 12
          || item.getMsgType() == 13
          || item.getMsgType() == 14
          || item.getMsgType() == 15
          || item.getMsgType() == 16
          || item.getMsgType() == 22
          || item.getMsgType() == 23
          || item.getMsgType() == 24;
      // A commentId is passed only for the listed types and only when cmtInfo exists; otherwise it
      // stays "".
      if (hasComment && item.cmtInfo != null) {
        commentId = item.cmtInfo.cmtId;
      }
      int operateType;
      // Types 13, 14, 15 and 16 choose a fixed open mode; any other type takes its mode from
      // cmtInfo.tabType, 1 for comment and 2 for barrage comment, and OP_TYPE_NONE otherwise.
      switch (item.getMsgType()) {
        case 13:
          operateType = CommentInfo.OP_TYPE_BARRAGE_PREVIEW;
          break;
        case 14:
          operateType = CommentInfo.OP_TYPE_BARRAGE_PICK;
          break;
        case 15:
        case 16:
          operateType = CommentInfo.OP_TYPE_BARRAGE_PLAY;
          break;
        default:
          if (item.cmtInfo != null && item.cmtInfo.tabType == 1) {
            operateType = CommentInfo.OP_TYPE_COMMENT;
          } else if (item.cmtInfo != null && item.cmtInfo.tabType == 2) {
            operateType = CommentInfo.OP_TYPE_BARRAGE_COMMENT;
          } else {
            operateType = CommentInfo.OP_TYPE_NONE;
          }
          break;
      }
      CommentInfo commentInfo = new CommentInfo();
      commentInfo.commentId = commentId;
      commentInfo.operateType = operateType;

      feedItems.list = new ArrayList<>();
      feedItems.list.add(feedInfo);
      // The page source is a static field, so it is set right before the launch that reads it.
      PageSourceConfig.pageSource = "message";
      // The detail opens on a one-item list at index 0, and the type name goes along as its last
      // argument.
      FeedDetailActivity.launchWithCloseEvent(context, feedItems, 0, commentInfo, 0,
          MessageAdapter.this.getMsgTypeName(item.getMsgType()));
    }

    /**
     * The read response is ignored; the row was already marked read locally before the request.
     */
    private void onReadResponse(NONE none) throws Exception {
    }

  }

  /**
   * Holds the text views of a date-header row; only the year and its separator are shown or
   * hidden, depending on whether the header's year is the current one.
   */
  public static class MonthViewHolder extends RecyclerView.ViewHolder {

    TextView yearView;
    TextView yearSplitView;
    TextView monthView;
    TextView daySplitView;
    TextView dayView;

    public MonthViewHolder(View itemView) {
      super(itemView);
      yearView = itemView.findViewById(R.id.tv_year);
      yearSplitView = itemView.findViewById(R.id.tv_year_split);
      monthView = itemView.findViewById(R.id.tv_month);
      daySplitView = itemView.findViewById(R.id.tv_day_split);
      dayView = itemView.findViewById(R.id.tv_day);
    }
  }
}
