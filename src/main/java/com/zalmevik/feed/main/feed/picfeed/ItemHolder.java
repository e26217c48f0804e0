/*
 * Binds one feed card's views to a FeedInfo and handles the card's taps, as an abstract base for
 * subclasses such as ItemPicTextAudioHolder and ItemVideoHolder. The constructor binds views with
 * ButterKnife and findViewById, registers this holder as click listener on most tappable views,
 * installs a gesture detector on the video area, and creates the FeedBinder, EditBarrageItem,
 * FeedActionHandler and PlayHelper. bindItem stores feedInfo and fills each section. Clicks,
 * comment taps and playback helpers read that stored feedInfo, so bindItem must run before them.
 * Helpers in itemHelpers get bind, attach and detach events in list order, and player state
 * callbacks are passed on to PlayerStateHelper.
 */
package com.zalmevik.feed.main.feed.picfeed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.components.feed.common.model.FeedCmtInfo;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.BarrageView;
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.features.feed.main.barrage.module.home.feed.ui.item.EditBarrageItem;
import com.zalmevik.feed.main.common.track.FeedLogHelper;
import com.zalmevik.features.feed.main.detail.FeedDetailActivity;
import com.zalmevik.feed.main.feed.GiftShopFragment;
import com.zalmevik.feed.main.feed.FeedCardContract;
import com.zalmevik.feed.main.feed.model.FeedItems;
import com.zalmevik.feed.main.topic.MusicWorksActivity;
import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.AtParam;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils;
import com.zalmevik.framework.common.ui.ui.view.CharactersFitMarqueeTextView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.kanas.Kanas;
import com.kwai.logger.KwaiLog;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.message.MessageAdapter;
import com.kwai.sun.hisense.ui.mine.ui.UserTagView;
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity;

import gd.AvatarLoader;
import gd.FeedBinder;

import ij0.p_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import k90.FeedTrackHelper;

import lc.BarrageListViewModel;

import ld.FeedViewHolder;

import oc.FeedActionHandler;
import oc.FeedItemHelper;
import oc.FeedCallback;

import pf.ProduceTaskManager;

import ra.ImageService;
import ra.UserService;

import s90.TextHelper;

import sd.PlayHelper;

import dd.AccountManager;
import app.util6.ClickThrottle;
import lf.FontUtil;
import com.kwai.hisense.live.component.service.IxreNixService;
import service.ServiceLocator;
import qa.EnterRoomParams;
import qh.ReportConstants;
import com.velbeno.utility.ScreenUtil;
import xc.AnalyticsLogger;
import app.playback.control.PlaybackController;
import kd.ViewAttachHelper;
import jd.FeedState;
import td.PlayerStateHelper;
import yc.SpanHelper;
import zc.AuthorIconSpan;
import si0.CollectionUtils;
import io.VideoLayoutHelper;
import ze.LowDeviceConfig;

/**
 * Implements both playback callback interfaces so PlayHelper and the card contract can report to
 * the holder. Subclasses fill in the empty hooks startPlayback, onVideoSingleTap, onItemStopped,
 * prepareItem and onFeedUpdated.
 */
public abstract class ItemHolder extends FeedViewHolder implements View.OnClickListener, FeedCardContract.CardPlaybackCallback,
    PlayHelper.Callback {
  /**
   * The log tag includes hashCode so messages from different holder instances can be told apart;
   * onPlayClick uses it when no feed is bound.
   */
  public final String tag = "HomeItemHolder@" + hashCode();
  public final Activity activity;
  @BindView(R.id.ll_data)
  public View ll_data;
  @BindView(R.id.ll_data_p)
  public View ll_data_p;
  @BindView(R.id.tv_user_in_room)
  public TextView tvUserInRoom;
  @BindView(R.id.iv_share_kwai)
  public KwaiLottieAnimationView ivShareKwai;
  @BindView(R.id.iv_music_tips)
  public ImageView ivMusicTips;
  @BindView(R.id.iv_top)
  public ImageView iv_top;
  @BindView(R.id.tv_topic_favor)
  public TextView tv_topic_favor;
  @BindView(R.id.fl_reply_root)
  public View flReplyRoot;
  @BindView(R.id.tv_message)
  public EmojiTextView tvMessage;
  @BindView(R.id.tv_message_rp)
  public EmojiTextView tv_message_rp;
  @BindView(R.id.view_bottom_line)
  public View view_bottom_line;
  @BindView(R.id.iv_topic_favor)
  public ImageView iv_topic_favor;
  @BindView(R.id.rl_rp_b)
  public View rl_rp_b;
  @BindView(R.id.layout_comment)
  public View layoutComment;
  @BindView(R.id.fl_recommend_reason)
  public ViewGroup flRecommendReason;
  @BindView(R.id.tv_recommend_reason)
  public TextView tvRecommendReason;
  @BindView(R.id.fl_recommend_reason_avatar)
  public FrameLayout flRecommendReasonAvatar;
  @BindView(com.zalmevik.feed.R.id.rootView)
  public View rootView;
  /**
   * Unlike the annotated fields, these two are looked up with findViewById in the constructor,
   * after ButterKnife.bind.
   */
  public KwaiImageView ivUserHead;
  public KwaiLottieAnimationView followStatus;

  @BindView(R.id.cl_sing_song)
  public View clSingSong;

  @BindView(R.id.iv_gift)
  public ImageView ivGift;

  @BindView(R.id.tv_gift_count)
  public TextView tvGift;

  @BindView(R.id.anim_user_in_room)
  public KwaiLottieAnimationView animUserInRoom;

  @BindView(R.id.feed_bottom_button)
  public CommentRecordButton feed_bottom_button;
  @BindView(R.id.tv_desc)
  public EmojiTextView tvDesc;

  @BindView(R.id.tv_music_name)
  public CharactersFitMarqueeTextView tvMusicName;

  @BindView(R.id.iv_favor)
  public KwaiLottieAnimationView ivFavor;

  @BindView(R.id.tv_favor_count)
  public TextView tvFavor;
  @BindView(R.id.tv_share_count)
  public TextView tvShare;
  @BindView(R.id.iv_comment)
  public ImageView ivComment;
  @BindView(R.id.tv_comment_count)
  public TextView tvComment;
  @BindView(R.id.iv_sing)
  public ImageView ivSing;
  @BindView(R.id.video_holder)
  public View videoHolder;
  @BindView(R.id.layout_item_header)
  public View layoutItemHeader;
  @BindView(R.id.iv_share)
  public ImageView ivShare;
  @BindView(R.id.tv_publish)
  public TextView tvPublish;
  /**
   * These header views are also resolved with findViewById in the constructor; ivGender is hidden
   * there at once and again in bindItem for authors in a room.
   */
  public TextView tvUserName;
  public ImageView ivGender;
  public View viewLine;
  public View viewAge;
  public View viewDis;
  @BindView(R.id.view_user_tag)
  public UserTagView viewUserTag;
  @BindView(R.id.view_online)
  public View viewOnLine;
  @BindView(R.id.tv_sing_song)
  public TextView tvSingSong;
  @BindView(R.id.v_sing_song_split)
  public View vSingSongSplit;
  @BindView(R.id.iv_sing_song)
  public LottieAnimationView ivSingSong;
  @BindView(R.id.tv_day)
  public TextView tv_day;
  @BindView(R.id.tv_mon)
  public TextView tv_mon;

  /**
   * The same instance is handed to FeedBinder in the constructor, so both share one attach helper.
   */
  public final ViewAttachHelper viewAttached = new ViewAttachHelper();

  /**
   * Helpers get initView, bind, onAttached and onDetached in insertion order: EditBarrageItem
   * first, then FeedActionHandler.
   */
  public List<FeedItemHelper> itemHelpers = new ArrayList<>();
  public final FeedBinder feedBinder;
  public FeedActionHandler actionHandler;
  public GestureDetector gestureDetector;
  /**
   * Created in the constructor with this holder as its callback; onPauseFeed pauses through it.
   */
  public final PlayHelper playHelper;
  public OnItemClickListener itemClickListener;

  public BarrageViewModel barrageViewModel;
  public final String fromPage;
  /**
   * When false the card has no header, shows the publish date block, logs clicks as dynamic
   * clicks, and updateBottomLine leaves the bottom line alone.
   */
  public boolean showHeader;
  public BarrageView barrageView;
  public EditBarrageItem editBarrageItem;
  //礼物预览
  public FrameLayout giftSendPreviewContainer;

  //弹幕库入口
  public ConstraintLayout constraintBarrageLibrary;
  //弹幕库图标
  public ImageView barrageLibraryImage;
  //弹幕库图标头像
  public FrameLayout frameBarrageLibraryAvatar;
  //弹幕库名称
  public TextView textBarrageLibraryEntryName;

  /**
   * Returns false for every user while nobody is logged in; otherwise compares with the current
   * user id, so user must be non-null whenever someone is logged in.
   */
  public static boolean isCurrentUser(String user) {
    if (!ServiceLocator.INSTANCE.getService(UserService.class).isLoggedIn()) {
      return false;
    }

    return user.equals(ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId());
  }

  /**
   * Order matters here: ButterKnife.bind must run before any annotated field is used, and both
   * helpers are added to itemHelpers before the loop that calls initView on them.
   */
  public ItemHolder(
      Activity activity,
      boolean showHeader,
      View itemView,
      String fromPage,
      BarrageView barrageView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.activity = activity;
    this.showHeader = showHeader;
    feed_bottom_button.setVisibility(View.VISIBLE);
    // Without a header the bottom line becomes invisible 39dp spacing and the header leaves the
    // layout; with a header both are shown.
    if (!showHeader) {
      view_bottom_line.setVisibility(View.INVISIBLE);
      view_bottom_line.getLayoutParams().height = ScreenUtil.dp2px(39.0f);
      layoutItemHeader.setVisibility(View.GONE);
    } else {
      view_bottom_line.setVisibility(View.VISIBLE);
      layoutItemHeader.setVisibility(View.VISIBLE);
    }
    this.fromPage = fromPage;

    this.barrageView = barrageView;
    tvUserName = itemView.findViewById(R.id.tv_user_name);
    ivUserHead = itemView.findViewById(R.id.iv_user_head);
    followStatus = itemView.findViewById(R.id.tv_follow_status);
    ivGender = itemView.findViewById(R.id.iv_gender);
    ivGender.setVisibility(View.GONE);
    viewLine = itemView.findViewById(R.id.view_line);
    viewAge = itemView.findViewById(R.id.view_age);
    viewDis = itemView.findViewById(R.id.view_dis);

    // Each of these views shares onClick, which dispatches on the clicked view's id.
    followStatus.setOnClickListener(this);

    constraintBarrageLibrary = itemView.findViewById(R.id.constraint_barrage_library);
    barrageLibraryImage = itemView.findViewById(R.id.image_barrage_library);
    frameBarrageLibraryAvatar = itemView.findViewById(R.id.frame_barrage_library_avatar);
    textBarrageLibraryEntryName = itemView.findViewById(R.id.text_barrage_library_entry_name);
    giftSendPreviewContainer = itemView.findViewById(R.id.gift_send_preview_view_container);

    constraintBarrageLibrary.setOnClickListener(this);
    tvUserName.setOnClickListener(this);
    ivUserHead.setOnClickListener(this);
    rootView.setOnClickListener(this);
    tvGift.setOnClickListener(this);
    ivGift.setOnClickListener(this);
    tvShare.setOnClickListener(this);
    ivShare.setOnClickListener(this);
    ivShareKwai.setOnClickListener(this);
    tvComment.setOnClickListener(this);
    ivComment.setOnClickListener(this);
    tvFavor.setOnClickListener(this);
    ivFavor.setOnClickListener(this);
    tvMusicName.setOnClickListener(this);
    clSingSong.setOnClickListener(this);
    tvDesc.setOnClickListener(this);

    ((ConstraintLayout.LayoutParams) videoHolder.getLayoutParams()).B = VideoLayoutHelper.getVideoRatio();
    videoHolder.requestLayout();

    // FeedBinder is bound against the whole item view and shares viewAttached with this holder.
    feedBinder = new FeedBinder(viewAttached);
    feedBinder.bindView(itemView);

    editBarrageItem = new EditBarrageItem();
    this.itemHelpers.add(editBarrageItem);


    actionHandler = new FeedActionHandler();
    itemHelpers.add(actionHandler);

    // initView runs once per helper for the life of the holder; bind runs again on every bindItem.
    for (FeedItemHelper helper : itemHelpers) {
      helper.initView(itemView);
      feed_bottom_button.setAnimationMode("record_comment_normal_friends_followed");
    }

    // Double tap reports a favor with the tap's screen position, except for dynamic feeds; a
    // confirmed single tap goes to the onVideoSingleTap hook and is then logged.
    gestureDetector =
        new GestureDetector(
            activity,
            new GestureDetector.SimpleOnGestureListener() {
              @Override
              public boolean onDoubleTap(MotionEvent e) {
                if (!feedInfo.isDynamic()) {
                  Point point = new Point((int) e.getRawX(), (int) e.getRawY());
                  if (feedInfo != null) {
                    itemClickListener.onFavor(feedInfo, point);
                  }
                }
                return super.onDoubleTap(e);
              }


              @Override
              public boolean onSingleTapConfirmed(MotionEvent e) {
                onVideoSingleTap();
                // 点击 item 埋点
                if (AccountManager.getInstance().getPlayer() != null) {
                  AnalyticsLogger.logVideoClick(
                      feedInfo.getItemId(),
                      feedInfo.getLlsid(),
                      feedInfo.cid,
                      AccountManager.getInstance().getPlayer().getPlayState(),
                      fromPage);
                }
                return super.onSingleTapConfirmed(e);
              }
            });

    // The listener returns true for every event, so the video area consumes all its touches and
    // only the gesture detector reacts to them.
    videoHolder.setOnTouchListener(
        new View.OnTouchListener() {
          @SuppressLint("ClickableViewAccessibility")
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            if (gestureDetector != null) {
              gestureDetector.onTouchEvent(event);
            }
            return true;
          }
        });

    playHelper = new PlayHelper(activity, this);

    // Day and month use separate number typefaces, bold for the day.
    tv_day.setTypeface(FontUtil.getBoldNumberTypeface());
    tv_mon.setTypeface(FontUtil.getNumberTypeface());

    // On screens wider than 378dp, one fifth of the extra width is added to a 42dp base margin for
    // the comment, share and gift icons, and the sing split gets only the extra part. Example:
    // extra 100px and 42dp = 126px gives 20 + 126 = 146px for the icons and 146 - 126 = 20px for
    // the split. Narrower screens keep the layout's margins.
    int leftMargin = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(378.0f);
    if (leftMargin > 0) {
      leftMargin = leftMargin / 5 + ScreenUtil.dp2px(42.0f);
      ((ViewGroup.MarginLayoutParams) ivComment.getLayoutParams()).leftMargin = leftMargin;
      ((ViewGroup.MarginLayoutParams) ivShare.getLayoutParams()).leftMargin = leftMargin;
      ((ViewGroup.MarginLayoutParams) ivGift.getLayoutParams()).leftMargin = leftMargin;
      ((ViewGroup.MarginLayoutParams) vSingSongSplit.getLayoutParams()).leftMargin =
          leftMargin - ScreenUtil.dp2px(42.0f);
    }
  }


  /**
   * Passes attachment to each helper in list order.
   */
  public void onItemAttached() {
    for (FeedItemHelper helper : itemHelpers) {
      helper.onAttached();
    }
  }

  /**
   * Only the two playable subclasses get onItemStopped before the helpers detach. The music name
   * marquee is stopped here and restarted by bindItem when a name exists.
   */
  public void onItemDetached() {
    if (this instanceof ItemPicTextAudioHolder) {
      onItemStopped();
    }
    if (this instanceof ItemVideoHolder) {
      onItemStopped();
    }
    tvMusicName.stopMarquee();
    for (FeedItemHelper helper : itemHelpers) {
      helper.onDetached();
    }
  }

  /**
   * Pauses through PlayHelper, then reports the item id to the listener; feedInfo must be bound
   * whenever a listener is set.
   */
  public void onPauseFeed() {
    playHelper.pause();
    if (itemClickListener != null) {
      itemClickListener.onPauseClick(feedInfo.getItemId());
    }
  }

  /**
   * Goes through the shared PlaybackController instance rather than this holder's PlayHelper.
   */
  public void stopPlayback() {
    PlaybackController.getInstance().stop(1);
  }

  /**
   * Headerless cards log a dynamic click with only the feed; headered cards log a card click with
   * type, page source and link count.
   */
  public void logItemClick(String fromPage, FeedInfo feedInfo, String type, String pageSource,
      int linkNum) {
    if (!showHeader)  {
      FeedTrackHelper.logDynamicClick("dynamic", feedInfo);
    } else {
      FeedLogHelper.logCardClick(fromPage, feedInfo, type, pageSource, linkNum);
    }
  }

  public void refreshActionHandler() {
    actionHandler.refresh();
  }

  /**
   * Acts only when this holder's feed is the player's current item; after setting the gain it
   * calls the subclass's startPlayback(false) if the player is playing.
   */
  public void updateVocalGain(int vocalGain) {
    if (isCurrentFeedPlaying()) {
      AccountManager.getInstance().getPlayer().setVocalGain(vocalGain);
      if (AccountManager.getInstance().getPlayer().isPlaying()) {
        startPlayback(false);
      }
    }
  }


  public void setBarrageEnabled(boolean enabled) {
    actionHandler.setBarrageEnabled(enabled);
  }

  public void setItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * 设置输入框 item
   *
   * @param isEnable 是否启用输入框
   */
  public void setEditBarrageVisible(boolean isEnable) {
    editBarrageItem.setEditEnabled(isEnable);
  }

  /**
   * 打开评论详情页面
   */
  public final void openCommentDetail(FeedCmtInfo.Info cmtInfo) {
    MessageAdapter.CommentInfo commentInfo = new MessageAdapter.CommentInfo();
    commentInfo.commentId = "" + cmtInfo.getCmtId();
    commentInfo.operateType = 1;
    FeedItems feedItems = new FeedItems();
    feedItems.list = new ArrayList<>();
    feedItems.list.add(feedInfo);
    FeedDetailActivity.launchWithComment(
        activity, feedItems, 0, commentInfo, 0, feedInfo.isDynamic() ? "trend_comments" : "comments",
        null);
  }

  /**
   * Does nothing until a feed is bound. It logs the card click with the description's tag count,
   * starts playback through onPlayClick(false) unless IxreNixService reports being in a room, then
   * opens the detail page, passing 3 for the followed_feed page and 0 otherwise.
   */
  public void openFeedDetail() {
    if (feedInfo != null) {
      int linkNum = tvDesc.getTagCnt();
      logItemClick(fromPage, feedInfo, "card", getPageSource(), linkNum);

      if (!ServiceLocator.INSTANCE.getService(IxreNixService.class).isInRoom()) {
        onPlayClick(false);
      }

      FeedItems feedItems = new FeedItems(Collections.singletonList(feedInfo));
      FeedDetailActivity.launch(
          activity,
          feedItems,
          0,
          TextUtils.equals("followed_feed",fromPage)? 3 : 0,
          fromPage);
    }
  }

  @Override
  public String getFeedItemId() {
    return feedInfo.getItemId();
  }

  /**
   * Expects text with at least one '-' and shows the part after it as the day and the part before
   * it with a month suffix. Example: "a-b" shows "b" in tv_day and "a 月" in tv_mon; text without
   * '-' throws ArrayIndexOutOfBoundsException.
   */
  public final void bindDate(String time) {
    String[] times = time.split("-");
    tv_day.setText(times[1]);
    String month = String.format("%s 月", times[0]);
    tv_mon.setText(month);
  }

  /**
   * One task id goes to both the click log and KtvPrepareActivity. karableMusicInfo must be
   * non-null; onClick checks this before calling.
   */
  public final void openKtvPrepare(FeedInfo info) {
    String trackId = ProduceTaskManager.createTaskId();
    AnalyticsLogger.logSingSongClick(
        info.karableMusicInfo.getId(),
        fromPage,
        info.getLlsid(),
        info.getItemId(),
        info.cid,
        trackId,
        info.getAuthorRelationship(),
        tvSingSong.getText().toString());
    KtvPrepareActivity.show(
        activity,
        info.karableMusicInfo.getId(),
        info.singBeginMs,
        info.singEndMs,
        info.getItemId(),
        info.jumpTab,
        "",
        trackId);
  }

  /**
   * Does nothing when the feed has no author; otherwise navigates with the author id and logs the
   * click with the current page name.
   */
  public final void openUserCenter(FeedInfo info) {
    if (info.getAuthorInfo() != null) {
      ServiceLocator.INSTANCE
              .route("hisense://user/user_center")
              .putString("userId", info.getAuthorInfo().getId())
              .navigate(activity);

      FeedLogHelper.logUserClick(true, info.getAuthorInfo(), Kanas.get().getCurrentPageName(), FeedLogHelper.PosType.ITEM_FEED);
    }
  }

  /**
   * Reads the root comment, so it may only run when one exists, as bindCommentLayout checks. A
   * zero count shows a fixed label instead of "0", and the icon follows the liked flag.
   */
  public void bindTopReplyLike() {
    FeedCmtInfo.Info item = feedInfo.getCmtInfo().getRootCmt();
    int likedCnt = item.getLikeCnt();
    if (item.getLikeCnt() == 0) {
      tv_topic_favor.setText("赞");
    } else {
      tv_topic_favor.setText(String.valueOf(likedCnt));
    }
    if (item.getLike()) {
      iv_topic_favor.setImageResource(R.drawable.icon_universal_light_like_selected);
    } else {

      iv_topic_favor.setImageResource(R.drawable.icon_universal_light_like_normal);
    }
  }

  /**
   * 置顶点赞 事件
   */
  private void onTopLikeClick(View view) {
    itemClickListener.onTopReplyLike(feedInfo);
  }

  private void onReplyClick(FeedCmtInfo.Info replyInfo, View v) {
    openCommentDetail(replyInfo);
  }

  /**
   * Reads the reply comment from feedInfo at click time, not the one captured when the view was
   * bound.
   */
  private void onReplyTagClick(View v) {
    openCommentDetail(feedInfo.getCmtInfo().getReplyCmt());
  }

  /**
   * 点击评论事件
   */
  private void onCommentClick(View view) {
    tvMessage.performClick();
  }

  /**
   * Only headered cards change: the last item gets invisible 12dp spacing, other items a visible
   * 4dp divider.
   */
  public void updateBottomLine(boolean isLast) {
    if (!this.showHeader) {
      return;
    }
    if (isLast) {
      view_bottom_line.setVisibility(View.INVISIBLE);
      view_bottom_line.getLayoutParams().height = ScreenUtil.dp2px(12.0f);
    } else {
      view_bottom_line.setVisibility(View.VISIBLE);
      view_bottom_line.getLayoutParams().height = ScreenUtil.dp2px(4.0f);
      view_bottom_line.requestLayout();
    }
  }

  /**
   * Needs author info; bindItem calls it only after checking the author is non-null.
   */
  public void updateFollowVisibility() {
    if (isCurrentUser(feedInfo.getAuthorInfo().getId())) {
      followStatus.setVisibility(View.GONE);
    } else {
      followStatus.setVisibility(View.GONE);
    }
  }

  /**
   * 绑定评论text
   */
  public final void bindCommentText(FeedCmtInfo.Info replyItem, EmojiTextView textView) {
    String message = replyItem.getContent();
    String replyUserId = replyItem.getUserId();
    String userName = replyItem.getNickName();
    AtParam atParam = new AtParam();
    atParam.userId = replyUserId;
    atParam.startIdx = 0;
    atParam.endIdx = userName.length();
    ArrayList<AtParam> atParams = new ArrayList<>();
    atParams.add(atParam);
    SpannableStringBuilder sp;
    // For an author the prefix is "name : " and the author icon span covers the space right after
    // the name; the drawable needs bounds set before a span can draw it.
    if (replyItem.getAuthor()) {
      Drawable mDrawable = activity.getResources().getDrawable(R.drawable.tag_author);
      mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
      AuthorIconSpan imageSpan = new AuthorIconSpan(mDrawable, "");
      imageSpan.setHorizontalPadding(ScreenUtil.dp2px(7.0f));
      String authorName = userName + " : ";
      sp = new SpannableStringBuilder(authorName + message);
      sp.setSpan(
          imageSpan,
          userName.length(),
          userName.length() + 1,
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      userName = authorName;
    } else {
      userName = userName + ": ";
      sp = new SpannableStringBuilder(userName + message);
    }
    // startIdx is the full prefix length, including the author's extra space, so shifted mentions
    // land on the message text.
    int startIdx = userName.length();
    List<AtParam> replyParams = replyItem.getUserAtMarkInfos();
    if (!CollectionUtils.isEmpty(replyParams)) {
      for (AtParam info : replyParams) {
        AtParam replyAtParam = new AtParam();
        replyAtParam.startIdx = info.startIdx + startIdx;
        replyAtParam.endIdx = info.endIdx + startIdx;
        replyAtParam.userId = info.userId;
        atParams.add(replyAtParam);
      }
    }
    SpanHelper.setAtText(textView, atParams, sp);
  }


  /**
   * Must run before clicks or callbacks, since they read the feedInfo stored here. position is not
   * used here; feedIndex and first go to prepareItem, and each helper is bound with index 0 and
   * the callback fb.
   */
  public void bindItem(FeedInfo feed, int position, int feedIndex, boolean first, FeedCallback fb) {
    this.feedInfo = feed;
    // Headerless cards show the publish date through bindDate in MM-dd form; headered cards hide
    // ll_data_p.
    if (!showHeader) {
      String data = DateUtils.formatTime(feedInfo.publishTs, "MM-dd");
      bindDate(data);
      ll_data.setVisibility(View.VISIBLE);
    } else {
      ll_data_p.setVisibility(View.GONE);
    }


    // An author in a room shows the in-room label and, unless LowDeviceConfig marks a low-end
    // device, the in-room animation. onClick later uses the label's visibility to choose between
    // entering the room and opening the user center.
    if (feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().roomInfo != null) {
      if (!LowDeviceConfig.INSTANCE.isLowDevice()) {
        animUserInRoom.setVisibility(View.VISIBLE);
        animUserInRoom.x();
      } else {
        animUserInRoom.setVisibility(View.INVISIBLE);
      }
      tvUserInRoom.setVisibility(View.VISIBLE);
      ivGender.setVisibility(View.INVISIBLE);
    } else {
      animUserInRoom.setVisibility(View.INVISIBLE);
      tvUserInRoom.setVisibility(View.INVISIBLE);
    }

    prepareItem(feedIndex, first);


    TextHelper.setCountText(tvComment, feedInfo.getTotalReplyCnt(), "评论");
    TextHelper.setCountText(tvShare, feedInfo.shareCnt, "分享");
    TextHelper.setCountText(tvGift, feedInfo.getTotalGifts(), "送礼");
    // Gift icon and count show only on video holders; other cards keep the space as invisible.
    if (this instanceof ItemVideoHolder) {
      ivGift.setVisibility(View.VISIBLE);
      tvGift.setVisibility(View.VISIBLE);
    } else {
      ivGift.setVisibility(View.INVISIBLE);
      tvGift.setVisibility(View.INVISIBLE);
    }
    bindFavorState();

    if (feedInfo.getMusicInfo() == null) {
      ivSing.setVisibility(View.INVISIBLE);
    } else {
      ivSing.setVisibility(View.VISIBLE);
    }

    // The sing button shows when there is karaoke music and the viewer is not the author, or the
    // author is unknown; a non-empty activity button text replaces the default label.
    if (null != feedInfo.karableMusicInfo &&
        (feedInfo.getAuthorInfo() == null
            || !TextUtils.equals(
            ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId(),
            feedInfo.getAuthorInfo().getId()))) {

      if (null != feedInfo.activityInfo && !TextUtils.isEmpty(feedInfo.activityInfo.buttonText)) {
        tvSingSong.setText(feedInfo.activityInfo.buttonText);
      } else {
        tvSingSong.setText("唱这首");
      }
      clSingSong.setVisibility(View.VISIBLE);
    } else {
      clSingSong.setVisibility(View.INVISIBLE);
    }

    // Feeds with ksInfo swap the plain share icon for the animated one. Its progress is reset only
    // when this feed is not the player's current item, and the share label is replaced only while
    // the animation has progress, chosen by isChainsIncomplete.
    if (feedInfo.ksInfo != null) {
      ivShare.setVisibility(View.INVISIBLE);
      ivShareKwai.setVisibility(View.VISIBLE);
      if (!isCurrentFeedPlaying()) {
        ivShareKwai.setProgress(0);
        ivShareKwai.m();
      }
      if (ivShareKwai.getProgress() > 0) {
        TextHelper.setCountText(tvShare, feedInfo.shareCnt
            , feedInfo.isChainsIncomplete() ? "召唤伙伴" : "送流量");
      }
    } else {
      ivShare.setVisibility(View.VISIBLE);
      ivShareKwai.setVisibility(View.INVISIBLE);
    }

    // The barrage library entry shows only to the feed's author when danmuPoolTip asks for it.
    // With user heads the avatars replace the icon; onClick uses the same emptiness test to choose
    // between opening the library and showing the contribute dialog.
    if (feedInfo.danmuPoolTip != null
        && feedInfo.danmuPoolTip.showTip
        && feedInfo.getAuthorInfo() != null
        && TextUtils.equals(
        ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId(),
        feedInfo.getAuthorInfo().getId())) {
      constraintBarrageLibrary.setVisibility(View.VISIBLE);
      List<String> userHeads = feedInfo.danmuPoolTip.userHeads;
      if (userHeads != null && !userHeads.isEmpty()) {
        barrageLibraryImage.setVisibility(View.INVISIBLE);
        frameBarrageLibraryAvatar.setVisibility(View.VISIBLE);
        AvatarLoader.INSTANCE.showUserHeads(feedInfo, frameBarrageLibraryAvatar);
      } else {
        barrageLibraryImage.setVisibility(View.VISIBLE);
        frameBarrageLibraryAvatar.setVisibility(View.INVISIBLE);
      }
      if (!TextUtils.isEmpty(feedInfo.danmuPoolTip.entryName)) {
        textBarrageLibraryEntryName.setText(feedInfo.danmuPoolTip.entryName);
      }
    } else {
      constraintBarrageLibrary.setVisibility(View.GONE);
    }

    // Clearing the text on the empty branch keeps a recycled holder from showing an earlier feed's
    // reason.
    if (TextUtils.isEmpty(feedInfo.recoReason)) {
      flRecommendReason.setVisibility(View.INVISIBLE);
      tvRecommendReason.setText("");
    } else {
      flRecommendReason.setVisibility(View.VISIBLE);
      tvRecommendReason.setText(feedInfo.recoReason);
    }

    String musicNameWithSinger = feedInfo.getMusicNameWithSinger();

    // The marquee is stopped when there is no name and started after setting new text.
    if (TextUtils.isEmpty(musicNameWithSinger)) {
      tvMusicName.setVisibility(View.INVISIBLE);
      ivMusicTips.setVisibility(View.INVISIBLE);
      tvMusicName.stopMarquee();
    } else {
      tvMusicName.setVisibility(View.VISIBLE);
      ivMusicTips.setVisibility(View.VISIBLE);
      tvMusicName.setText(musicNameWithSinger);
      tvMusicName.startMarquee();
    }

    if (feedInfo.getAuthorInfo() != null) {
      AuthorInfo authorInfo = feedInfo.getAuthorInfo();

      // On the viewer's own feed the head and nickname come from the logged-in user profile
      // instead of the feed's author copy; both head urls are resized to 36dp squares.
      if (ServiceLocator.INSTANCE
              .getService(UserService.class)
              .getCurrentUserId()
              .equals(authorInfo.getId())) {
        String headUrl =
            ServiceLocator.INSTANCE
                .getService(ImageService.class)
                .getResizedUrl(
                    ServiceLocator.INSTANCE
                        .getService(UserService.class)
                        .getCurrentUser()
                        .getHeadUrl(),
                    ScreenUtil.dp2px(36.0f),
                    ScreenUtil.dp2px(36.0f));
        ivUserHead.bindUrl(headUrl);
        tvUserName.setText(
                ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUser().getNickname());
      } else {
        String headUrl =
            ServiceLocator.INSTANCE
                .getService(ImageService.class)
                .getResizedUrl(authorInfo.getHeadUrl(), ScreenUtil.dp2px(36.0f), ScreenUtil.dp2px(36.0f));
        ivUserHead.bindUrl(headUrl);
        tvUserName.setText(authorInfo.getNickname());
      }

      updateFollowVisibility();
      authorInfo.getShowMark();

    } else {
      followStatus.setVisibility(View.GONE);
    }

    // Helpers are bound after the header fields, before the comment block.
    for (FeedItemHelper helper : itemHelpers) {
      helper.bind(feedInfo, 0, fb, itemView);
    }

    bindCommentLayout();
    // The second argument is true only when an author exists and its showMark is 0.
    viewUserTag.bindUser(feedInfo.getAuthorInfo(),
        feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().getShowMark() == 0);

    tvPublish.setVisibility(View.VISIBLE);
    // The publish time is shown in friendly form on every card, headered or not.
    String pubTime = DateUtils.getFriendlyTime(activity.getApplicationContext(), feedInfo.publishTs);
    tvPublish.setText(pubTime);
  }

  /**
   * Empty hook called from bindItem before counts and buttons are bound; it receives feedIndex as
   * position.
   */
  public void prepareItem(int position, boolean isFirstItem) {

  }

  /**
   * 弹幕库入口 Item 的点击事件
   */
  public static void onCloseDanmuPopup(DialogInterface dialogInterface, int which) {
    FeedLogHelper.logDanmuDialogClick("close");
  }

  /**
   * 弹幕库入口 Item 的点击事件
   */
  private void onGoContribute(DialogInterface dialogInterface, int which) {
    FeedLogHelper.logDanmuDialogClick("go_contribute");
    if (!TextUtils.isEmpty(feedInfo.danmuPoolTip.shortLink)) {
      ServiceLocator.INSTANCE
              .route("hisense://app/link")
              .putString("router_request_build_uri", feedInfo.danmuPoolTip.shortLink)
              .navigate(activity);
    }
  }

  /**
   * The count text is refreshed on every call; liked feeds end at progress 1 unless ivFavor.u() is
   * true, unliked ones reset to progress 0.
   */
  public void bindFavorState() {
    TextHelper.setCountText(tvFavor, feedInfo.getLikeCnt(), "点赞");
    if (feedInfo.isLiked()) {
      if (!ivFavor.u()) {
        ivFavor.setProgress(1f);
      }
    } else {
      ivFavor.m();
      ivFavor.setProgress(0f);
    }
  }

  /**
   * Listeners are reassigned on every bind so taps reach the comments of the current feed. The
   * reply row is hidden first and shown only when a reply exists, so a recycled holder does not
   * keep an earlier reply.
   */
  public void bindCommentLayout() {
    layoutComment.setOnClickListener(this::onCommentClick);
    if (feedInfo.getCmtInfo() != null && feedInfo.getCmtInfo().getRootCmt() != null) {
      flReplyRoot.setVisibility(View.VISIBLE);
      FeedCmtInfo.Info item = feedInfo.getCmtInfo().getRootCmt();
      // The root comment is rendered into tvMessage and the reply comment, if any, into tv_message_rp.
      bindCommentText(item, tvMessage);
      iv_topic_favor.setOnClickListener(this::onTopLikeClick);
      // The pin-top icon depends on whether the root comment is pinned.
      if (item.getPinTop()) {
        iv_top.setImageResource(R.drawable.icon_comment_author_pin_top);
      } else {
        iv_top.setImageResource(R.drawable.icon_comment_author_pin_top_rp);
      }
      bindTopReplyLike();
      tvMessage.setOnClickListener(v -> {
        onReplyClick(item, v);
      });
      rl_rp_b.setVisibility(View.GONE);
      FeedCmtInfo.Info replyItem = feedInfo.getCmtInfo().getReplyCmt();
      if (replyItem != null) {
        bindCommentText(replyItem, tv_message_rp);
        rl_rp_b.setVisibility(View.VISIBLE);
        tv_message_rp.setOnClickListener(this::onReplyTagClick);
      }
    } else {
      flReplyRoot.setVisibility(View.GONE);
    }
  }

  /**
   * Empty here; onPlayClick passes its needReport flag as mute, and updateVocalGain passes false.
   */
  public void startPlayback(boolean mute) {
  }

  /**
   * Cards never ask to keep playing in the background and always report a media url unless a
   * subclass overrides these.
   */
  @Override
  public boolean canPlayInBackground() {
    return false;
  }

  @Override
  public boolean hasMediaUrl() {
    return true;
  }

  /**
   * Each player state callback is delegated to PlayerStateHelper with this holder; onIdle alone
   * does nothing.
   */
  @Override
  public void onPreparing(String itemId) {
    PlayerStateHelper.onPreparing(this, itemId);
  }

  @Override
  public void onReady(String itemId) {
    PlayerStateHelper.onReady(this, itemId);
  }

  @Override
  public void onBuffering(String itemId) {
    PlayerStateHelper.onBuffering(this, itemId);
  }

  @Override
  public void onPlaying(String itemId) {
    PlayerStateHelper.onPlaying(this, itemId);
  }

  @Override
  public void onError(String itemId, int errorCode) {
    PlayerStateHelper.onError(this, itemId, errorCode);
  }

  @Override
  public void onIdle() {

  }

  @Override
  public void onProgress(String itemId, long position, long duration) {
    PlayerStateHelper.onProgress(this, itemId, position, duration);
  }

  @Override
  public void onStopped(String itemId) {
    PlayerStateHelper.onStopped(this, itemId);
  }

  /**
   * Hook run by the gesture detector on a confirmed single tap of the video area, before the click
   * is logged.
   */
  public void onVideoSingleTap() {
  }


  /**
   * onItemDetached calls this only for the two playable subclasses.
   */
  public void onItemStopped() {
  }

  public void onFeedUpdated(FeedState event) {
  }

  /**
   * Fixed barrage area of 610 by 210 dp, converted to pixels on each call.
   */
  public int getBarrageWidth() {
    return ScreenUtil.dp2px(610.0f);
  }

  public int getBarrageHeight() {
    return ScreenUtil.dp2px(210.0f);
  }

  /**
   * @return 当前 item 是关注页面来源还是作品记录来源
   */
  public String getPageSource() {
    return getFollowSource();
  }

  /**
   * 关注页面列表交互来源标记为“follow”
   *
   * @return source
   */
  public String getFollowSource() {
    return "follow";
  }

  /**
   * Keeps the barrage model on the holder and hands both models to EditBarrageItem.
   */
  public void bindBarrageViewModel(
          BarrageViewModel barrageViewModel, BarrageListViewModel barrageListViewModel) {
    this.barrageViewModel = barrageViewModel;
    editBarrageItem.bindViewModel(barrageViewModel, barrageListViewModel);
  }

  /**
   * Needs a BaseActivity for its fragment manager and a bound feed; otherwise it does nothing.
   */
  public final void showGiftShop() {
    if (activity instanceof BaseActivity && feedInfo != null) {
      GiftShopFragment.show(
          ((BaseActivity) activity).getSupportFragmentManager(),
          feedInfo.getItemId(),
          feedInfo,
          giftSendPreviewContainer,
          false);
    }
  }

  /**
   * Given to checkLogin as a callback; it opens the gift shop and returns null as its result.
   */
  private p_2 showGiftShopAfterLogin() {
    showGiftShop();
    return null;
  }

  /**
   * Ratios under 0.6 report 0, so the card counts as visible only when at least 60% of the video
   * area shows. Example: 0.55 gives 0, 0.75 stays 0.75.
   */
  @Override
  public float getVisibleRatio() {
    float visibleHeight = getViewVisibleRatio(videoHolder);
    if (visibleHeight < 0.6f) {
      visibleHeight = 0.0f;
    }
    return visibleHeight;
  }

  /**
   * Gone views and views with no visible part return 0. Height is clamped to at least 1 so an
   * unmeasured view does not divide by zero. Example: 300px visible of 400px gives 0.75.
   */
  public final float getViewVisibleRatio(@NonNull View view) {
    if (view.getVisibility() == View.GONE) {
      return 0;
    }

    Rect rect = new Rect();
    if (!view.getLocalVisibleRect(rect)) {
      return 0;
    }

    int height = Math.max(1, view.getHeight());

    return (rect.bottom - rect.top) / (height * 1.0f);
  }

  /**
   * False while no feed is bound.
   */
  public boolean isItemId(String mediaId) {
    return feedInfo != null && TextUtils.equals(feedInfo.getItemId(), mediaId);
  }


  /**
   * Needs AccountManager to have a player; false while no feed is bound.
   */
  public boolean isCurrentFeedPlaying() {
    return feedInfo != null
        && TextUtils.equals(feedInfo.getItemId(), AccountManager.getInstance().getPlayer().getCurrentItemId());
  }

  /**
   * Fast repeated clicks are dropped by ClickThrottle before dispatching on the view id.
   */
  @Override
  public void onClick(View view) {
    if (ClickThrottle.isFastClick()) {
      return;
    }

    int id = view.getId();
    // The container and the description both open the feed detail page.
    if (id == R.id.cl_container || id == R.id.tv_desc) {
      openFeedDetail();
    } else if (id == R.id.constraint_barrage_library) {
      if (feedInfo != null && feedInfo.danmuPoolTip != null) {
        FeedLogHelper.logEntryClick("danmuku", feedInfo, feedInfo.danmuPoolTip.entryName);

        List<String> userHeads = feedInfo.danmuPoolTip.userHeads;
        // With user heads the library opens directly; without them a dialog offers contributing.
        // ReportConstants.sourcePage is a shared static set before launching.
        if (userHeads != null && !userHeads.isEmpty()) {
          ReportConstants.sourcePage = "feed";
          FeedItems feedItems = new FeedItems(Collections.singletonList(feedInfo));
          FeedDetailActivity.launchBarrageLibrary(activity, feedItems, 0, 0, fromPage, 1);
        } else {
          AlertDialog.Builder builder =
              (AlertDialog.Builder) new AlertDialog.Builder(activity)
                  .setMessage("这首歌库中暂无弹幕\n来给弹幕库投个稿吧")
                  .setNegativeButton("先算了", ItemHolder::onCloseDanmuPopup)
                  .setPositiveButton("去投稿", this::onGoContribute);
          builder.show();
          FeedLogHelper.logDanmuDialogShow();
        }
      }
    } else if (id == R.id.tv_follow_status) {
      // Needs a bound feed with an author and a listener. Returns early when followStatus.u() is
      // true; otherwise adds a listener that hides the view when its animation ends, then reports
      // the follow with the view.
      if (feedInfo != null && itemClickListener != null && feedInfo.getAuthorInfo() != null) {
        if (followStatus.u()) {
          return;
        }
        followStatus.y();
        followStatus.k(
            new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                followStatus.setVisibility(View.GONE);
              }
            });
        followStatus.x();
        itemClickListener.onFollow(feedInfo, followStatus);
      }
    } else if (id == R.id.iv_favor || id == R.id.tv_favor_count) {
      if (feedInfo == null || itemClickListener == null) {
        return;
      }
      // Unliked feeds run ivFavor's y() and x() around the onFavor report; liked feeds only
      // report.
      if (ivFavor.u()) {
        return;
      }
      if (!feedInfo.isLiked()) {
        ivFavor.y();
        itemClickListener.onFavor(feedInfo, null);
        ivFavor.x();
      } else {
        itemClickListener.onFavor(feedInfo, null);
      }
    } else if (id == R.id.iv_comment || id == R.id.tv_comment_count) {
      if (feedInfo == null) {
        return;
      }
      int linkNum = tvDesc.getTagCnt();
      logItemClick(fromPage, feedInfo, "comment", getPageSource(), linkNum);

      MessageAdapter.CommentInfo commentInfo = new MessageAdapter.CommentInfo();
      commentInfo.operateType = 1;
      // The keyboard opens on arrival only when the feed has no replies at all.
      commentInfo.invokeKeyboard = feedInfo.getTotalReplyCnt() == 0L;
      FeedItems feedItems = new FeedItems(Collections.singletonList(feedInfo));

      ReportConstants.sourcePage = "feed";
      FeedDetailActivity.launchWithComment(
          activity,
          feedItems,
          0,
          commentInfo,
          TextUtils.equals("followed_feed",fromPage)? 3 : 0,
          fromPage,
          null);
    } else if (id == R.id.iv_share
                   || id == R.id.iv_share_kwai
                   || id == R.id.tv_share_count
                   || id == R.id.iv_more) {
      // Share icons, the share count and iv_more all go to onMore; nothing happens without a feed
      // or a listener.
      if (feedInfo != null) {
        if (itemClickListener != null) {
          itemClickListener.onMore(feedInfo);
        }
      }
    } else if (id == R.id.iv_gift || id == R.id.tv_gift_count) {
      // The shop opens directly when checkLogin returns true; showGiftShopAfterLogin is passed as
      // its callback.
      if (ServiceLocator.INSTANCE
              .getService(UserService.class)
              .checkLogin(activity, this::showGiftShopAfterLogin)) {
        showGiftShop();
      }
    } else if (id == R.id.iv_user_head) {
      // A visible in-room label means bindItem found roomInfo on the author, so the tap enters
      // that room with its fields; otherwise it opens the user center.
      if (this.tvUserInRoom != null && this.tvUserInRoom.getVisibility() == View.VISIBLE) {
        ServiceLocator.INSTANCE
                .getService(IxreNixService.class).enterRoom(
                new EnterRoomParams(activity,
                    feedInfo.getAuthorInfo().roomInfo.roomId,
                    feedInfo.getAuthorInfo().roomInfo.title,
                    feedInfo.getAuthorInfo().roomInfo.roomType,
                    feedInfo.getAuthorInfo().roomInfo.rtcToken,
                    feedInfo.getAuthorInfo().roomInfo.creator,
                    feedInfo.getAuthorInfo().roomInfo.sceneType,
                    0,
                    "",
                    "", false, feedInfo.getAuthorInfo().roomInfo.llsid, feedInfo.getAuthorInfo().roomInfo.cid));
      } else {
        if (feedInfo != null) {
          openUserCenter(feedInfo);
        }
      }
    } else if (id == R.id.tv_user_name) {
      if (feedInfo != null) {
        openUserCenter(feedInfo);
      }
    } else if (id == R.id.tv_music_name || id == R.id.iv_sing) {
      // Needs musicInfo; launches the music works page with the music and item ids.
      if (feedInfo != null && feedInfo.getMusicInfo() != null) {
        //埋点：点击歌曲页面入口
        AnalyticsLogger.logMusicNameClick(feedInfo);
        MusicWorksActivity.launcher.start(
            activity, feedInfo.getMusicInfo().getId(), feedInfo.getItemId(), feedInfo.getLlsid(), 0);
      }
    } else if (id == R.id.cl_sing_song) {
      if (feedInfo == null) {
        return;
      }
      // A non-empty activity deep link takes priority and carries a sing-song analytics bundle
      // with an empty task id; otherwise the KTV prepare page opens only when there is karaoke
      // music.
      if (feedInfo.activityInfo != null && !TextUtils.isEmpty(feedInfo.activityInfo.deepLink)) {
        Bundle bundle =
                AnalyticsLogger.buildSingSongBundle(
                        feedInfo.karableMusicInfo.getId(),
                        fromPage,
                        feedInfo.getLlsid(),
                        feedInfo.getItemId(),
                        feedInfo.cid,
                        "",
                        feedInfo.getAuthorRelationship(),
                        null,
                        tvSingSong.getText().toString());
        ServiceLocator.INSTANCE
                .route("hisense://app/link")
                .putString("router_request_build_uri", feedInfo.activityInfo.deepLink)
                .putString("from", fromPage)
                .putBundle("bundle", bundle)
                .navigate(activity);
      } else {
        if (feedInfo.karableMusicInfo != null) {
          openKtvPrepare(feedInfo);
        }
      }
    }
  }

  /**
   * The listener is told first, even with no feed bound; without a feed the call logs and stops,
   * otherwise it starts playback with needReport as the mute flag and logs a play click.
   */
  @Override
  public void onPlayClick(boolean needReport) {
    if (itemClickListener != null) {
      itemClickListener.onPlayClick();
    }

    if (feedInfo == null) {
      KwaiLog.t(tag, "feed null return");
      return;
    }

    startPlayback(needReport);
    AnalyticsLogger.logPlayClick(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid, true, fromPage);
  }
}
