/*
 * Base view holder for one feed card. The constructor binds its views, sets the video aspect
 * ratio, attaches two barrage plugins and routes taps on the video area through a GestureDetector.
 * bindFeed then copies a FeedInfo into the inherited feed field, fills the header, counters,
 * music, sing, share, barrage-library, recommendation and top-comment views, and hands the same
 * data to each plugin. onClick, the guide toggles and the player callbacks all read that feed
 * field, so most of them need bindFeed to have run first. Subclasses customise the card through
 * the empty hooks onBindExtra, onResetExtra, onSingleTap and onPlayStateChange, and through
 * getFeedSourceType.
 */
package com.kwai.sun.hisense.ui.feed.picfeed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.selnovel.image.KwaiImageView;
import com.kwai.barrage.WhaleSharePreference;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.kwai.barrage.module.home.feed.ui.item.EditBarrageItem;
import com.kwai.hisense.framework.model.userinfo.AuthorInfo;
import com.kwai.kanas.Kanas;
import com.kwai.logger.KwaiLog;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.editor_mv.publish.display.AtParam;
import com.kwai.sun.hisense.ui.feed.FeedPlayHost;
import com.kwai.sun.hisense.ui.feed.GiftShopFragment;
import com.kwai.sun.hisense.ui.feed.model.FeedCmtInfo;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.feed.model.FeedItems;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity;
import com.kwai.sun.hisense.ui.message.MessageAdapter;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.kwai.sun.hisense.ui.mine.ui.UserTagView;
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity;
import com.kwai.sun.hisense.ui.topic.MusicWorksActivity;
import com.kwai.sun.hisense.ui.view.CharactersFitMarqueeTextView;
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.util.dialog.AlertDialog;
import com.kwai.sun.hisense.util.log.kanas.FeedLogHelper;
import com.kwai.sun.hisense.util.util.DateUtils;

import account.AccountManager;

import attext.AtTextHelper;

import barrageedit.BarrageEditHost;

import barrageplugin.BarrageAvatarHelper;
import barrageplugin.PluginHelper;

import app.util6.ClickThrottle;

import collection.CollectionUtils;

import display.ImageUrlHelper;
import display.RoomDisplayConfig;

import feedholder.BaseFeedHolder;

import feedplugin.BarragePlugin;
import feedplugin.FeedItem;
import feedplugin.FeedItemListener;

import font.FontHelper;

import app.holder.Placeholder;

import itemlayout.ItemLayoutHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import login.LoginGate;

import logsource.LogSource;

import playback.PlayerManager;

import playbacklistener.PlaybackListener;

import player.PlayerHelper;

import playerevent.PlayerEventBridge;

import playerresource.PlayerResourceManager;

import app.room.api2.RoomService;

import roomentry.RoomEnterEvent;

import com.kwai.sun.hisense.util.util.DisplayUtils;

import service.ServiceLocator;

import span.TagImageSpan;

import statlog.BarrageStatLogger;
import statlog.DynamicStatLogger;

import uihelper.CountFormatter;
import uihelper.PageHelper;

/**
 * Abstract card holder that is its own click listener, FeedPlayHost callback and PlayerHelper
 * callback. Every view in the constructor registers this instance, and onClick tells them apart by
 * view id.
 */
public abstract class ItemHolder extends BaseFeedHolder
        implements View.OnClickListener, FeedPlayHost.Callback, PlayerHelper.PlayerCallback {
    @BindView(R.id.videoholder)
    public View videoHolder;
    @BindView(R.id.layout_item_header)
    public View layoutItemHeader;

    @BindView(R.id.ll_data)
    public View ll_data;
    @BindView(R.id.ll_data_p)
    public View ll_data_p;

    @BindView(R.id.tv_day)
    public TextView tv_day;
    @BindView(R.id.tv_mon)
    public TextView tv_mon;
    @BindView(R.id.view_bottom_line)
    public View view_bottom_line;
    @BindView(R.id.rl_rp_b)
    public View rl_rp_b;
    @BindView(R.id.tv_topic_favor)
    public TextView tv_topic_favor;
    @BindView(R.id.iv_top)
    public ImageView iv_top;
    @BindView(R.id.iv_topic_favor)
    public ImageView iv_topic_favor;
    @BindView(R.id.tv_message_rp)
    public EmojiTextView tv_message_rp;
    @BindView(R.id.rootView)
    public View rootView;
    @BindView(R.id.fl_reply_root)
    public View flReplyRoot;

    @Nullable
    @BindView(R.id.lottie_publish_barrage_library_guide_view)
    public KwaiLottieAnimationView lottiePublishBarrageLibraryGuideView;
    /**
     * Looked up with findViewById in the constructor instead of bound. It is the close button
     * paired with the barrage-library guide animation.
     */
    public View publishBarrageGuideCloseView;

    @Nullable
    @BindView(R.id.lottie_publish_share_to_kwai_guide_view)
    public KwaiLottieAnimationView lottiePublishShareToKwaiGuideView;
    public KwaiLottieAnimationView publishChainGuideView;

    @BindView(R.id.iv_favor)
    public KwaiLottieAnimationView ivFavor;
    @BindView(R.id.tv_favor_count)
    public TextView tvFavor;
    @BindView(R.id.iv_comment)
    public ImageView ivComment;
    @BindView(R.id.tv_comment_count)
    public TextView tvComment;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.iv_share_kwai)
    public KwaiLottieAnimationView ivShareKwai;
    @BindView(R.id.tv_share_count)
    public TextView tvShare;
    public KwaiLottieAnimationView followStatusView;
    public TextView userNameView;
    public KwaiImageView userHeadView;
    public View lineView;
    public ConstraintLayout barrageLibraryLayout;
    public ImageView barrageLibraryImage;
    public FrameLayout barrageLibraryAvatarFrame;
    public TextView barrageLibraryEntryName;
    @BindView(R.id.iv_sing)
    public ImageView ivSing;
    @BindView(R.id.cl_sing_song)
    public View clSingSong;
    @BindView(R.id.iv_sing_song)
    public LottieAnimationView ivSingSong;
    @BindView(R.id.view_sing_song_split)
    public View vSingSongSplit;
    @BindView(R.id.tv_sing_song)
    public TextView tvSingSong;
    public FrameLayout giftSendPreviewContainer;
    @BindView(R.id.tv_gift_count)
    public TextView tvGift;
    @BindView(R.id.iv_gift)
    public ImageView ivGift;
    @BindView(2163)
    public ImageView ivMusicTips;

    @BindView(R.id.view_sing_guide)
    public KwaiLottieAnimationView kwaiLottieAnimationView;

    public View ageView;

    public ImageView genderView;
    public View distanceView;
    @BindView(R.id.lay_anim)
    public KwaiLottieAnimationView animUserInRoom;
    @BindView(R.id.tv_in_room)
    public TextView tvUserInRoom;
    @BindView(R.id.view_create_time)
    public TextView tvPublish;
    @BindView(R.id.view_user_tag)
    public UserTagView viewUserTag;

    @BindView(R.id.view_online)
    public View viewOnLine;

    @BindView(R.id.tv_desc)
    public EmojiTextView tvDesc;
    @BindView(R.id.tv_message)
    public EmojiTextView tvMessage;

    /**
     * Adding hashCode makes each holder instance's log lines distinguishable, since many holders
     * exist at once in a recycled list.
     */
    public final String logTag = "HomeItemHolder@" + hashCode();
    /**
     * Handed to PluginHelper in the constructor. Nothing else in this class reads it.
     */
    public final Placeholder bindingHelper = new Placeholder();
    public final Activity activity;
    public BarrageView barrageView;
    /**
     * Can be null until setOnItemClickListener runs. Most onClick branches check it, but the
     * double-tap handler, onTopReplyLikeClick and onBarrageGuideReceiveClick call it directly.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Fixed at construction. It picks the header and bottom-line layout, the date column, the
     * click-logging path, and whether updateBottomLine does anything.
     */
    public boolean isPicFeed;
    /**
     * Created once in the constructor and fed only by the videoHolder touch listener. It is
     * exposed to outside code through the static getGestureDetector.
     */
    public GestureDetector gestureDetector;
    public final String pageName;
    public BarrageViewModel barrageViewModel;
    /**
     * First entry in holderPlugins. It is also reached directly by setEditBarrageEnabled and
     * setEditBarrageListener.
     */
    public @NonNull
    EditBarrageItem editBarrageItem;
    /**
     * Second entry in holderPlugins. resumeBarrage and setBarrageVisible call it without a null
     * check, even though it is marked Nullable.
     */
    public @Nullable
    BarragePlugin extraItem;
    @BindView(R.id.layout_comment)
    public View layoutComment;
    /**
     * The order is editBarrageItem then extraItem. bindView, bindData, stop and recycle all walk
     * the list in that order.
     */
    public List<FeedItem> holderPlugins = new ArrayList<>();
    public final PluginHelper pluginHelper;
    public final PlayerHelper playerHelper;

    @BindView(R.id.fl_recommend_reason)
    public ViewGroup flRecommendReason;

    @BindView(R.id.fl_recommend_reason_avatar)
    public FrameLayout flRecommendReasonAvatar;

    @BindView(R.id.tv_recommend_reason)
    public TextView tvRecommendReason;
    @BindView(R.id.kla_music_name)
    public CharactersFitMarqueeTextView tvMusicName;

    @BindView(R.id.feed_bottom_button)
    public CommentRecordButton feed_bottom_button;
    @BindView(R.id.tv_new_user_tooltips)
    public TextView tvNewUserTooltips;

    /**
     * Returns false whenever nobody is logged in. When someone is logged in, equals is called on
     * userId, so userId must not be null then.
     */
    public static boolean isCurrentUserId(String userId) {
        if (AccountManager.getInstance().isLoggedIn()) return userId.equals(AccountManager.getInstance().getUserId());
        return false;
    }

    public ItemHolder(Activity activity, boolean isPicFeed, View view, String pageName, BarrageView barrageView) {
        super(view);
        ButterKnife.bind(this, view);
        this.activity = activity;
        this.isPicFeed = isPicFeed;
        feed_bottom_button.setVisibility(View.VISIBLE);
        // The non-pic layout keeps the bottom line as an invisible 39dp spacer and removes the
        // header completely. The pic layout shows both.
        if (!isPicFeed) {
            view_bottom_line.setVisibility(View.INVISIBLE);
            view_bottom_line.getLayoutParams().height = DisplayUtils.dpToPx(39);
            layoutItemHeader.setVisibility(View.GONE);
        } else {
            view_bottom_line.setVisibility(View.VISIBLE);
            layoutItemHeader.setVisibility(View.VISIBLE);
        }
        this.pageName = pageName;
        this.barrageView = barrageView;
        // These views are not @BindView fields, so they are looked up by id here. Only
        // followStatusView and barrageLibraryLayout among them get this click listener.
        userNameView = view.findViewById(R.id.tv_user_name);
        userHeadView = view.findViewById(R.id.iv_user_head);
        followStatusView = view.findViewById(R.id.tv_follow_status);
        genderView = view.findViewById(R.id.iv_gender);
        genderView.setVisibility(View.GONE);
        lineView = view.findViewById(R.id.view_line);
        ageView = view.findViewById(R.id.view_age);
        distanceView = view.findViewById(R.id.view_dis);

        followStatusView.setOnClickListener(this);
        barrageLibraryLayout = view.findViewById(R.id.constraint_barrage_library);
        barrageLibraryImage = view.findViewById(R.id.image_barrage_library);
        barrageLibraryAvatarFrame = view.findViewById(R.id.frame_barrage_library_avatar);
        barrageLibraryEntryName = view.findViewById(R.id.text_barrage_library_entry_name);
        publishBarrageGuideCloseView = view.findViewById(R.id.view_lottie_publish_barrage_library_guide_close);
        publishChainGuideView = view.findViewById(R.id.lottie_publish_chain_guide_view);
        giftSendPreviewContainer = view.findViewById(R.id.gift_send_preview_view_container);
        barrageLibraryLayout.setOnClickListener(this);
        userNameView.setOnClickListener(this);
        userHeadView.setOnClickListener(this);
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
        // The tooltip text is fixed. The colour span covers character indexes 2 up to, but not
        // including, 8.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("\u7528 \u6e29\u6696\u7684\u8bc4\u8bba \u9f13\u52b1\u4e0b\u8fd9\u4f4d\n\u5c0f\u840c\u65b0\u5427~");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6236FF")), 2, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNewUserTooltips.setText(spannableString);

        // The ratio from ItemLayoutHelper.getVideoRatio() is written into the layout params' B
        // field. requestLayout then makes the new params take effect.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoHolder.getLayoutParams();
        layoutParams.B = ItemLayoutHelper.getVideoRatio();
        videoHolder.requestLayout();

        // The plugin helper is attached to the same root view that the holder plugins bind to
        // below.
        pluginHelper = new PluginHelper(bindingHelper);
        pluginHelper.attach(view);

        editBarrageItem = new EditBarrageItem();
        holderPlugins.add(editBarrageItem);
        extraItem = new BarragePlugin();
        holderPlugins.add(extraItem);
        // Each plugin binds its views once here, against the card's root view. Feed data reaches
        // them later, through bindFeed.
        for (FeedItem item : holderPlugins) {
            item.bindView(view);
            feed_bottom_button.setRecordScene("record_comment_normal_friends_followed");
        }

        // A double tap favours the bound feed and passes the tap's raw screen point, except for
        // dynamic feeds. onSingleTapConfirmed fires only once a double tap has been ruled out. It
        // calls the onSingleTap hook and logs the player position when a current player exists.
        gestureDetector = new GestureDetector(this.activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!feed.isDynamic()) {
                    Point point = new Point((int) e.getRawX(), (int) e.getRawY());
                    if (feed != null) {
                        itemClickListener.onFavor(feed, point);
                    }
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onSingleTap();
                if (PlayerManager.getInstance().getCurrentPlayer() != null) {
                    BarrageStatLogger.logSingleTap(feed.getItemId(), feed.getLlsid(), feed.cid,
                            PlayerManager.getInstance().getCurrentPlayer().getCurrentPosition(), pageName);
                }
                return super.onSingleTapConfirmed(e);
            }
        });
        // Returning true consumes every event, so videoHolder keeps getting the whole touch
        // sequence. The detector needs the down event as well as the up event to recognise single
        // and double taps.
        videoHolder.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector != null) {
                    gestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });
        playerHelper = new PlayerHelper(activity, this);
        tv_day.setTypeface(FontHelper.getDayTypeface());
        tv_mon.setTypeface(FontHelper.getMonthTypeface());

        // spread the bottom action icons over the width left beyond 378dp
        int cutHorizontal = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(378f)));
        // Example at density 2 with a 1000px screen: 378dp is 756px, so cutHorizontal is 244.
        // xOffset is 244 / 5 = 48 (integer division) plus 84, giving 132px for the comment, share
        // and gift icons. The split view gets only the extra 48px. On screens 378dp wide or
        // narrower the margins stay as laid out.
        if (cutHorizontal > 0) {
            int xOffset = cutHorizontal / 5 + DisplayUtils.dpToPx(42);
            ((ViewGroup.MarginLayoutParams) ivComment.getLayoutParams()).leftMargin = xOffset;
            ((ViewGroup.MarginLayoutParams) ivShare.getLayoutParams()).leftMargin = xOffset;
            ((ViewGroup.MarginLayoutParams) ivGift.getLayoutParams()).leftMargin = xOffset;
            ((ViewGroup.MarginLayoutParams) vSingSongSplit.getLayoutParams()).leftMargin = xOffset - DisplayUtils.dpToPx(42);
        }
    }

    /**
     * Empty here. The listener argument is ignored.
     */
    public void bindPlayerCallback(PlaybackListener callback) {
    }

    @Override
    public boolean canAutoPlay() {
        return true;
    }

    @Override
    public float getPlayVisibleRatio() {
        // below 60% visible the video counts as hidden
        float visibleRatio = getVisibleRatio(videoHolder);
        // Example: 59% visible returns 0, and 75% visible returns 0.75 unchanged.
        return visibleRatio < 0.6f ? 0.0f : visibleRatio;
    }

    @Override
    public String getPlayItemId() {
        // Reads the bound feed, so bindFeed must have run before the play host asks for the id.
        return feed.getItemId();
    }

    @Override
    public boolean interceptPlay() {
        return false;
    }

    /**
     * Divides the height of the on-screen part of the view by its full height. Example: height 400
     * with a visible rect from 100 to 400 gives 0.75. Math.max(1, …) avoids division by zero
     * before layout. A GONE view, or one with no visible part, returns 0.
     */
    public final float getVisibleRatio(@NonNull View view) {
        if (view.getVisibility() != View.GONE) {
            Rect rect = new Rect();
            if (view.getLocalVisibleRect(rect)) {
                int height = Math.max(1, view.getHeight());
                return ((float) (rect.bottom - rect.top)) / ((float) height);
            }
        }
        return 0.0f;
    }

    public boolean isSameItem(String itemId) {
        // False when no feed is bound yet; otherwise the item ids are compared.
        return feed != null && TextUtils.equals(feed.getItemId(), itemId);
    }

    /**
     * True only when this card's item is the current player's item and the global mini player is
     * not in the foreground. Any missing piece makes it false.
     */
    public boolean isCurrentPlaying() {
        return feed != null && PlayerManager.getInstance().getCurrentPlayer() != null
                && TextUtils.equals(feed.getItemId(), PlayerManager.getInstance().getCurrentPlayer().getPlayingItemId())
                && !GlobalPlayerManager.Companion.getInstance().isForeground();
    }

    /**
     * Throttled against fast repeat taps. It logs the close and starts the fade-out immediately,
     * with delay 0.
     */
    private void onBarrageGuideCloseClick(View v) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        FeedLogHelper.clickLeadToastBubble("share_danmu_item_give_flow", "close");
        toggleBarrageGuide(false, 0);
    }

    /**
     * Cancels any fade still running on the guide and hides it at once, before telling the
     * listener to open the barrage package. Cancelling first stops a pending end action from
     * running on a view that is already hidden.
     */
    private void onBarrageGuideReceiveClick(View v) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        FeedLogHelper.clickLeadToastBubble("share_danmu_item_give_flow", "receive");
        lottiePublishBarrageLibraryGuideView.animate().cancel();
        lottiePublishBarrageLibraryGuideView.setVisibility(View.GONE);
        itemClickListener.onBarragePkgClick(feed);
    }

    /**
     * End action of the fade-in in toggleBarrageGuide(true, …). It resets the progress and calls
     * y(), then queues a fade-out after 5000 ms. The full cycle is 280 ms in, about 5 s shown,
     * then 280 ms out.
     */
    private void showBarrageGuide() {
        lottiePublishBarrageLibraryGuideView.setProgress(0f);
        lottiePublishBarrageLibraryGuideView.y();
        toggleBarrageGuide(false, 5000);
    }

    /**
     * End action of the fade-out. It hides the close button and the guide, and calls n() on the
     * guide.
     */
    private void hideBarrageGuide() {
        publishBarrageGuideCloseView.setVisibility(View.GONE);
        lottiePublishBarrageLibraryGuideView.n();
        lottiePublishBarrageLibraryGuideView.setVisibility(View.GONE);
    }

    /**
     * Chain-guide counterpart of showBarrageGuide: reset, y(), then a fade-out queued after 5000
     * ms.
     */
    private void showChainGuide() {
        publishChainGuideView.setProgress(0f);
        publishChainGuideView.y();
        toggleChainGuide(false, 5000);
    }

    /**
     * End action of the chain-guide fade-out.
     */
    private void hideChainGuide() {
        publishChainGuideView.n();
        publishChainGuideView.setVisibility(View.GONE);
    }

    /**
     * Share-to-Kwai guide counterpart of the same show step. This view is Nullable, but its toggle
     * returns early when it is missing.
     */
    private void showShareToKwaiGuide() {
        lottiePublishShareToKwaiGuideView.setProgress(0f);
        lottiePublishShareToKwaiGuideView.y();
        toggleShareToKwaiGuide(false, 5000);
    }

    /**
     * End action of the share guide's fade-out.
     */
    private void hideShareToKwaiGuide() {
        lottiePublishShareToKwaiGuideView.n();
        lottiePublishShareToKwaiGuideView.setVisibility(View.GONE);
    }

    /**
     * Sing-guide show step, run when its fade-in ends, with the same 5000 ms hide delay.
     */
    private void showSingGuide() {
        kwaiLottieAnimationView.setProgress(0f);
        kwaiLottieAnimationView.y();
        toggleSingGuide(false, 5000);
    }

    /**
     * End action of the sing guide's fade-out.
     */
    private void hideSingGuide() {
        kwaiLottieAnimationView.n();
        kwaiLottieAnimationView.setVisibility(View.GONE);
    }

    private void onCommentLayoutClick(View v) {
        // Makes a tap anywhere on the comment area act like a tap on tvMessage. bindTopReply
        // points tvMessage at the root comment's detail.
        tvMessage.performClick();
    }

    private void onTopReplyLikeClick(View view) {
        // Calls the listener without a null check, so setOnItemClickListener must have run before
        // this tap.
        itemClickListener.onTopReplyLike(feed);
    }

    private void onReplyClick(FeedCmtInfo.Info info, View view) {
        openCommentDetail(info);
    }

    private void onReplyRootClick(View view) {
        // The reply line opens the detail for the reply comment, not the root comment.
        openCommentDetail(feed.getCmtInfo().getReplyCmt());
    }

    /**
     * Static, so it can be passed as a method reference before any holder state is needed. It only
     * logs the cancel.
     */
    public static void onDanmuDialogCancel(DialogInterface dialog, int which) {
        FeedLogHelper.clickEmptyDanmuPopup("close");
    }

    private void onContributeDanmuClick(DialogInterface dialog, int which) {
        FeedLogHelper.clickEmptyDanmuPopup("go_contribute");
        // Opens nothing when shortLink is empty. danmuPoolTip is not null-checked here; the
        // onClick branch that builds this dialog has already checked it.
        if (!TextUtils.isEmpty(feed.danmuPoolTip.shortLink)) {
            AppLinkActivity.Companion.openUri(activity, Uri.parse(feed.danmuPoolTip.shortLink));
        }
    }

    /**
     * Tapping the comment area forwards to tvMessage. The root comment is bound into tvMessage and
     * the reply comment, if any, into tv_message_rp.
     */
    public void bindTopReply() {
        layoutComment.setOnClickListener(this::onCommentLayoutClick);
        // Without a root comment the whole reply block is hidden. Any reply comment is then
        // ignored.
        if (feed.getCmtInfo() != null && feed.getCmtInfo().getRootCmt() != null) {
            flReplyRoot.setVisibility(View.VISIBLE);
            FeedCmtInfo.Info rootCmt = feed.getCmtInfo().getRootCmt();
            bindCommentText(rootCmt, tvMessage);
            iv_topic_favor.setOnClickListener(this::onTopReplyLikeClick);
            // Picks between the two pin-top icons from the root comment's getPinTop flag.
            iv_top.setImageResource(rootCmt.getPinTop() ? R.drawable.icon_comment_author_pin_top
                    : R.drawable.icon_comment_author_pin_top_rp);
            bindTopReplyLike();
            tvMessage.setOnClickListener(view -> onReplyClick(rootCmt, view));
            // The reply row is hidden first and only shown again when a reply exists. This stops a
            // recycled holder from keeping an earlier feed's reply visible.
            rl_rp_b.setVisibility(View.GONE);
            FeedCmtInfo.Info replyCmt = feed.getCmtInfo().getReplyCmt();
            if (replyCmt != null) {
                bindCommentText(replyCmt, tv_message_rp);
                rl_rp_b.setVisibility(View.VISIBLE);
                tv_message_rp.setOnClickListener(this::onReplyRootClick);
            }
        } else {
            flReplyRoot.setVisibility(View.GONE);
        }
    }

    public void logFeedClick(String pageName, FeedInfo feedInfo, String clickType, String jumpSource, int safeTagCnt) {
        // Pic feeds log a card click with the full context. Other feeds log only a "dynamic" click
        // with the feed.
        if (isPicFeed) {
            FeedLogHelper.clickItemCard(pageName, feedInfo, clickType, jumpSource, safeTagCnt);
        } else {
            DynamicStatLogger.logClick("dynamic", feedInfo);
        }

    }

    public void openFeedDetail() {
        if (feed != null) {
            // The detail source is 3 for the "followed_feed" page and 0 for any other page.
            int source = 0;
            if (TextUtils.equals("followed_feed", pageName)) {
                source = 3;
            }
            int safeTagCnt = tvDesc.getTagCnt();
            logFeedClick(pageName, feed, "card", getSourceType(), safeTagCnt);
            // onPlayClick(false) runs only when the user is not in a room. It notifies the
            // listener, calls the onPlayStateChange hook and logs before the detail page opens.
            if (!ServiceLocator.INSTANCE.get(RoomService.class).isInRoom()) {
                onPlayClick(false);
            }
            // The detail page gets a one-item list holding just this feed, at index 0.
            FeedItems feedItems = new FeedItems(Collections.singletonList(feed));
            FeedDetailActivity.start(activity, feedItems, 0, source, pageName);

        }
    }

    public static GestureDetector getGestureDetector(ItemHolder itemholder) {
        // Static accessor for the instance's detector. It is null only before the constructor has
        // finished.
        return itemholder.gestureDetector;
    }

    /**
     * feedInfo.karableMusicInfo must not be null; onClick checks it before calling. The click is
     * logged with the current sing-button text, and then the prepare screen opens with the feed's
     * sing start and end times.
     */
    public final void openKtvSing(FeedInfo feedInfo) {
        String currentPageName = PageHelper.getCurrentPage();
        BarrageStatLogger.logSingSongClick(feedInfo.karableMusicInfo.getId(), pageName, feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.cid, currentPageName, feedInfo.getAuthorRelationship(), tvSingSong.getText().toString());

        KtvPrepareActivity.show(activity, feedInfo.karableMusicInfo.getId(), feedInfo.singBeginMs, feedInfo.singEndMs, feedInfo.getItemId(), feedInfo.jumpTab, "", currentPageName);
    }

    public final void openUserCenter(FeedInfo feedInfo) {
        // Does nothing when the feed has no author. Otherwise it opens the author's user centre
        // and reports the head click against the current Kanas page.
        if (feedInfo.getAuthorInfo() != null) {
            UserCenterActivity.show(activity, feedInfo.getAuthorInfo().getId());
            FeedLogHelper.reportUserHead(true, feedInfo.getAuthorInfo(), Kanas.get().getCurrentPageName(), FeedLogHelper.PosType.ITEM_FEED);
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap goes through the fast-click throttle first. A throttled tap does nothing at
        // all.
        if (ClickThrottle.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.cl_container || id == R.id.tv_desc) {
            openFeedDetail();
        } else if (id == R.id.constraint_barrage_library) {
            if (feed != null && feed.danmuPoolTip != null) {
                FeedLogHelper.clickActivityEntranceButton("danmuku", feed, feed.danmuPoolTip.entryName);
                // When the pool has no user avatars, a dialog is shown and its show is logged.
                // Otherwise the feed detail opens with tab index 1.
                if (feed.danmuPoolTip.userHeads == null || feed.danmuPoolTip.userHeads.isEmpty()) {
                    ((AlertDialog.Builder) new AlertDialog.Builder(activity)
                            .setMessage("\u8fd9\u9996\u6b4c\u5e93\u4e2d\u6682\u65e0\u5f39\u5e55\n\u6765\u7ed9\u5f39\u5e55\u5e93\u6295\u4e2a\u7a3f\u5427")
                            .setNegativeButton("\u5148\u7b97\u4e86", ItemHolder::onDanmuDialogCancel)
                            .setPositiveButton("\u53bb\u6295\u7a3f", this::onContributeDanmuClick))
                            .show();
                    FeedLogHelper.showEmptyDanmuPopup();
                } else {
                    LogSource.enterFrom = "feed";
                    FeedDetailActivity.startWithTab(activity, new FeedItems(Collections.singletonList(feed)), 0, 0, pageName, 1);
                }
            }
        } else if (id == R.id.tv_follow_status) {
            if (feed != null && itemClickListener != null && feed.getAuthorInfo() != null) {
                // Ignored while followStatusView.v() returns true. Otherwise the animation
                // listener hides the view when the animation ends, and the listener's onFollow
                // runs right after y() is called.
                if (followStatusView.v()) {
                    return;
                }
                followStatusView.z();
                followStatusView.k(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        followStatusView.setVisibility(View.GONE);
                    }
                });
                followStatusView.y();
                itemClickListener.onFollow(feed, followStatusView);

            }
        } else if (id == R.id.iv_favor || id == R.id.tv_favor_count) {
            if (feed != null && itemClickListener != null) {
                if (ivFavor.v()) {
                    return;
                }
                // z() and y() are called around the onFavor callback only when the feed is not yet
                // liked. Unliking goes straight to the callback.
                if (!feed.isLiked()) {
                    ivFavor.z();
                    itemClickListener.onFavor(feed, null);
                    ivFavor.y();
                } else {
                    itemClickListener.onFavor(feed, null);
                }
            }
        } else if (id == R.id.iv_comment || id == R.id.tv_comment_count) {
            if (feed == null) {
                return;
            }
            int safeTagCnt = tvDesc.getTagCnt();
            logFeedClick(pageName, feed, "comment", getSourceType(), safeTagCnt);

            MessageAdapter.CommentInfo commentInfo = new MessageAdapter.CommentInfo();
            commentInfo.operateType = 1;
            // The keyboard flag is set only when the feed has zero replies.
            commentInfo.invokeKeyboard = feed.getTotalReplyCnt() == 0;
            FeedItems feedItems = new FeedItems(Collections.singletonList(feed));
            LogSource.enterFrom = "feed";
            // Same followed_feed → 3, otherwise 0 source mapping as openFeedDetail.
            FeedDetailActivity.startWithComment(activity, feedItems, 0, commentInfo, TextUtils.equals("followed_feed", pageName) ? 3 : 0, pageName, null);
        } else if (id == R.id.iv_share || id == R.id.iv_share_kwai || id == R.id.tv_share_count || id == R.id.iv_more) {
            if (feed != null && itemClickListener != null) {
                itemClickListener.onMore(feed);
            }
        } else if (id == R.id.iv_gift || id == R.id.tv_gift_count) {
            // When checkLogin returns true the gift shop opens at once. Otherwise openGiftShop is
            // only handed to LoginGate as its callback.
            if (LoginGate.getInstance().checkLogin(activity, this::openGiftShop)) {
                openGiftShop();
            }
        } else if (id == R.id.iv_user_head) {
            // The in-room label is visible only when bindFeed found roomInfo on the author. In
            // that case the avatar enters that room using roomInfo's fields; otherwise it opens
            // the user centre.
            if (tvUserInRoom != null && tvUserInRoom.getVisibility() == View.VISIBLE) {
                ServiceLocator.INSTANCE.get(RoomService.class)
                        .enterRoom(new RoomEnterEvent(activity,
                                feed.getAuthorInfo().roomInfo.roomId,
                                feed.getAuthorInfo().roomInfo.title,
                                feed.getAuthorInfo().roomInfo.roomType,
                                feed.getAuthorInfo().roomInfo.rtcToken,
                                feed.getAuthorInfo().roomInfo.creator, 0, "", "",
                                false, feed.getAuthorInfo().roomInfo.llsid,
                                feed.getAuthorInfo().roomInfo.cid));
            } else {
                if (feed != null) {
                    openUserCenter(feed);
                }
            }

        } else if (id == R.id.tv_user_name) {
            if (feed != null) {
                openUserCenter(feed);
            }
        } else if (id == R.id.tv_music_name || id == R.id.iv_sing) {
            if (feed != null && feed.getMusicInfo() != null) {
                BarrageStatLogger.logMusicClick(feed);
                MusicWorksActivity.Companion.start(activity, feed.getMusicInfo().getId(), feed.getItemId(), feed.getLlsid(), 0);
            }
        } else if (id == R.id.cl_sing_song) {
            if (feed != null) {
                // An activity deep link wins over the karaoke flow. The stat bundle travels with
                // the link as extras.
                if (feed.activityInfo != null && !TextUtils.isEmpty(feed.activityInfo.deepLink)) {
                    Bundle bundle = BarrageStatLogger.buildSingSongBundle(feed.karableMusicInfo.getId(), pageName, feed.getLlsid(), feed.getItemId(), feed.cid, "", feed.getAuthorRelationship(), null, tvSingSong.getText().toString());
                    AppLinkActivity.Companion.openUriWithExtras(activity, Uri.parse(feed.activityInfo.deepLink), pageName, bundle);
                } else {
                    if (feed.karableMusicInfo != null) {
                        openKtvSing(feed);
                    }
                }
            }

        }
    }

    public final void openGiftShop() {
        // Does nothing unless the host is a BaseActivity, which supplies the fragment manager, and
        // a feed is bound.
        if (activity instanceof BaseActivity && feed != null) {
            GiftShopFragment.showGiftShop(((BaseActivity) activity).getSupportFragmentManager(), feed.getItemId(), feed, giftSendPreviewContainer, false);
        }

    }

    @Override
    public void onPlayClick(boolean isUserTrigger) {
        // The listener is told about the play click even when no feed is bound. The state hook and
        // the play log need the feed.
        if (itemClickListener != null) {
            itemClickListener.onPlayClick();
        }
        if (feed == null) {
            KwaiLog.info(logTag, "feed null return");
            return;
        }
        onPlayStateChange(isUserTrigger);
        BarrageStatLogger.logPlayClick(feed.getItemId(), feed.getLlsid(), feed.cid, true, pageName);
    }

    /**
     * Hook for a confirmed single tap on the video area; empty here.
     */
    public void onSingleTap() {
    }

    /**
     * Hook called after a play click and after seekTo2 lands on a paused player; empty here.
     */
    public void onPlayStateChange(boolean isUserTrigger) {
    }

    @Override
    public void onPlayerResume(String photoId) {
        // Each player event from here down is forwarded with this holder, so PlayerEventBridge can
        // update the card.
        PlayerEventBridge.onPlayerResume(this, photoId);

    }

    @Override
    public void onPlayerPrepared(String photoId) {
        PlayerEventBridge.onPlayerPrepared(this, photoId);
    }

    @Override
    public void onPlayerPause(String photoId) {
        PlayerEventBridge.onPlayerPause(this, photoId);
    }

    @Override
    public void onPlayerRelease() {
    }

    @Override
    public void onPlayerStateChanged(String photoId, int state) {
        PlayerEventBridge.onPlayerStateChanged(this, photoId, state);

    }

    @Override
    public void onProgress(String photoId, long currentPosition, long duration) {
        PlayerEventBridge.onProgress(this, photoId, currentPosition, duration);

    }

    @Override
    public void onPlayerStart(String photoId) {
        PlayerEventBridge.onPlayerStart(this, photoId);

    }

    @Override
    public void onPlayerComplete(String photoId) {
        PlayerEventBridge.onPlayerComplete(this, photoId);

    }

    /**
     * Pauses through this holder's PlayerHelper. The listener's onPauseClick reads feed, so feed
     * must be bound when a listener is set.
     */
    public void pausePlayback() {
        playerHelper.pause();
        if (itemClickListener != null) {
            itemClickListener.onPauseClick(feed.getItemId());
        }
    }

    public void releasePlayerResource() {
        PlayerResourceManager.getInstance().release(1);
    }

    public void resumeBarrage() {
        extraItem.resume();
    }

    public void seekTo2(int timeSec) {
        // Only acts when this holder's item is the one currently playing. If the player is paused
        // after the seek, onPlayStateChange(false) runs so subclasses can react.
        if (isCurrentPlaying()) {
            PlayerManager.getInstance().getCurrentPlayer().seekTo(timeSec);
            if (PlayerManager.getInstance().getCurrentPlayer().isPaused()) {
                onPlayStateChange(false);
            }
        }
    }

    /**
     * Forwards straight to extraItem.
     */
    public void setBarrageVisible(boolean isShow) {
        extraItem.setBarrageVisible(isShow);
    }

    public final void bindCommentText(FeedCmtInfo.Info info, EmojiTextView view) {
        String content = info.getContent();
        String userId = info.getUserId();
        String nickName = info.getNickName();
        AtParam nickParam = new AtParam();
        nickParam.userId = userId;
        nickParam.startIdx = 0;
        nickParam.endIdx = nickName.length();
        ArrayList<AtParam> atParams = new ArrayList<>();
        atParams.add(nickParam);
        String prefix;
        SpannableStringBuilder builder;
        if (info.getAuthor()) {
            Drawable authorTag = activity.getResources().getDrawable(R.drawable.tag_author);
            authorTag.setBounds(0, 0, authorTag.getIntrinsicWidth(), authorTag.getIntrinsicHeight());
            TagImageSpan tagSpan = new TagImageSpan(authorTag, "");
            tagSpan.setMarginLeft(DisplayUtils.dpToPx(7.0F));
            prefix = nickName + " : ";
            builder = new SpannableStringBuilder(prefix + content);
            // the space after the nick name shows the author tag
            builder.setSpan(tagSpan, nickName.length(), nickName.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            prefix = nickName + ": ";
            builder = new SpannableStringBuilder(prefix + content);
        }
        int offset = prefix.length();
        List<AtParam> userAtMarkInfos = info.getUserAtMarkInfos();
        if (!CollectionUtils.isEmpty(userAtMarkInfos)) {
            // @-mentions are relative to the content, shift them behind the prefix
            for (AtParam mark : userAtMarkInfos) {
                AtParam shifted = new AtParam();
                shifted.startIdx = mark.startIdx + offset;
                shifted.endIdx = mark.endIdx + offset;
                shifted.userId = mark.userId;
                atParams.add(shifted);
            }
        }
        AtTextHelper.bindAtText(view, atParams, builder);
    }

    public void bindTopReplyLike() {
        // Reads the root comment straight away, so it relies on bindTopReply having checked that
        // it exists.
        FeedCmtInfo.Info rootCmt = feed.getCmtInfo().getRootCmt();
        int likeCnt = rootCmt.getLikeCnt();
        // Zero likes shows a fixed label instead of "0". Any other count is shown as a plain
        // number.
        if (rootCmt.getLikeCnt() == 0) {
            tv_topic_favor.setText("\u8d5e");
        } else {
            tv_topic_favor.setText(String.valueOf(likeCnt));
        }
        if (rootCmt.getLike()) {
            iv_topic_favor.setImageResource(R.drawable.icon_universal_light_like_selected);
        } else {
            iv_topic_favor.setImageResource(R.drawable.icon_universal_light_like_normal);
        }
    }

    /**
     * feed is assigned first because every helper called below reads the field. barrageFlag is
     * passed as onBindExtra's first argument.
     */
    public void bindFeed(FeedInfo data, int relation, int barrageFlag, boolean recentlyLiked, feedplugin.FeedItemListener itemListener) {
        feed = data;
        // Non-pic cards show the publish date column, split by bindDate from "MM-dd". Pic cards
        // hide ll_data_p.
        if (!isPicFeed) {
            bindDate(DateUtils.formatDate(data.publishTs, "MM-dd"));
            ll_data.setVisibility(View.VISIBLE);

        } else {
            ll_data_p.setVisibility(View.GONE);
        }
        // The in-room indicator and label appear only when the author has roomInfo. The animation
        // stays invisible when RoomDisplayConfig disables it, and the gender view is hidden while
        // the label shows.
        if (feed.getAuthorInfo() == null || feed.getAuthorInfo().roomInfo == null) {
            animUserInRoom.setVisibility(View.INVISIBLE);
            tvUserInRoom.setVisibility(View.INVISIBLE);
        } else {
            if (!RoomDisplayConfig.INSTANCE.isAnimationDisabled()) {
                animUserInRoom.setVisibility(View.VISIBLE);
                animUserInRoom.y();
            } else {
                animUserInRoom.setVisibility(View.INVISIBLE);
            }
            tvUserInRoom.setVisibility(View.VISIBLE);
            genderView.setVisibility(View.INVISIBLE);
        }

        onBindExtra(barrageFlag, recentlyLiked);

        CountFormatter.setCount(tvComment, feed.getTotalReplyCnt(), "\u8bc4\u8bba");
        CountFormatter.setCount(tvShare, feed.shareCnt, "\u5206\u4eab");
        CountFormatter.setCount(tvGift, feed.getTotalGifts(), "\u9001\u793c");
        // Gift icon and count are visible only for ItemVideoHolder instances.
        ivGift.setVisibility((this instanceof ItemVideoHolder) ? View.VISIBLE : View.INVISIBLE);
        tvGift.setVisibility((this instanceof ItemVideoHolder) ? View.VISIBLE : View.INVISIBLE);
        bindFavorState();

        if (data.getMusicInfo() == null) {
            ivSing.setVisibility(View.INVISIBLE);
        } else {
            ivSing.setVisibility(View.VISIBLE);
        }

        // The sing button shows for karaoke-capable feeds unless the logged-in user is the author.
        // Its text comes from the activity's buttonText when that is set.
        if (data.karableMusicInfo != null && (data.getAuthorInfo() == null || !TextUtils.equals(AccountManager.getInstance().getUserId(), data.getAuthorInfo().getId()))) {
            if (data.activityInfo != null && !TextUtils.isEmpty(data.activityInfo.buttonText)) {
                tvSingSong.setText(data.activityInfo.buttonText);
            } else {
                tvSingSong.setText("\u5531\u8fd9\u9996");
            }
            clSingSong.setVisibility(View.VISIBLE);
        } else {
            clSingSong.setVisibility(View.INVISIBLE);
        }

        // Feeds with ksInfo swap the share icon for ivShareKwai. Its progress is reset unless this
        // item is playing. The share label changes only when the progress is above 0, picked by
        // isChainsIncomplete.
        if (feed.ksInfo != null) {
            ivShare.setVisibility(View.INVISIBLE);
            ivShareKwai.setVisibility(View.VISIBLE);
            if (!isCurrentPlaying()) {
                ivShareKwai.setProgress(0f);
                ivShareKwai.n();
            }
            if (ivShareKwai.getProgress() > 0f) {
                CountFormatter.setCount(tvShare, feed.shareCnt, feed.isChainsIncomplete() ? "\u53ec\u5524\u4f19\u4f34" : "\u9001\u6d41\u91cf");
            }
        } else {
            ivShare.setVisibility(View.VISIBLE);
            ivShareKwai.setVisibility(View.INVISIBLE);
        }

        // The barrage-library entry shows only on the user's own feed when showTip is set. A
        // placeholder image stands in when there are no user heads; otherwise avatars are bound.
        if (feed.danmuPoolTip != null && feed.danmuPoolTip.showTip && feed.getAuthorInfo() != null && TextUtils.equals(AccountManager.getInstance().getUserId(), feed.getAuthorInfo().getId())) {
            barrageLibraryLayout.setVisibility(View.VISIBLE);
            if (feed.danmuPoolTip.userHeads == null || feed.danmuPoolTip.userHeads.isEmpty()) {
                barrageLibraryImage.setVisibility(View.VISIBLE);
                barrageLibraryAvatarFrame.setVisibility(View.INVISIBLE);
            } else {
                barrageLibraryImage.setVisibility(View.INVISIBLE);
                barrageLibraryAvatarFrame.setVisibility(View.VISIBLE);
                BarrageAvatarHelper.INSTANCE.bindAvatars(feed, barrageLibraryAvatarFrame);
            }
            if (!TextUtils.isEmpty(feed.danmuPoolTip.entryName)) {
                barrageLibraryEntryName.setText(feed.danmuPoolTip.entryName);
            }
        } else {
            barrageLibraryLayout.setVisibility(View.GONE);
        }

        // An empty reason clears the text as well as hiding the view, so a recycled holder does
        // not keep an earlier feed's reason.
        if (!TextUtils.isEmpty(feed.recoReason)) {
            flRecommendReason.setVisibility(View.VISIBLE);
            tvRecommendReason.setText(feed.recoReason);
        } else {
            flRecommendReason.setVisibility(View.INVISIBLE);
            tvRecommendReason.setText("");
        }


        String musicInfo = feed.getMusicNameWithSinger();
        // The marquee runs only while there is music text, and it is stopped when the view is
        // hidden.
        if (!TextUtils.isEmpty(musicInfo)) {
            tvMusicName.setVisibility(View.VISIBLE);
            ivMusicTips.setVisibility(View.VISIBLE);
            tvMusicName.setText(musicInfo);
            tvMusicName.startMarquee();
        } else {
            tvMusicName.setVisibility(View.INVISIBLE);
            ivMusicTips.setVisibility(View.INVISIBLE);
            tvMusicName.stopMarquee();
        }

        if (feed.getAuthorInfo() != null) {
            AuthorInfo authorInfo = feed.getAuthorInfo();
            // For the user's own feed, the avatar and name come from the current account instead
            // of the feed's author record. Both paths resize the avatar URL to 36dp square.
            if (AccountManager.getInstance().isSelf(authorInfo.getId())) {
                String headUrl = ImageUrlHelper.INSTANCE.resize(AccountManager.getInstance().getCurrentUser().getAuthorInfo().getHeadUrl(),
                        DisplayUtils.dpToPx(36), DisplayUtils.dpToPx(36));
                userHeadView.bindUrl(headUrl);
                userNameView.setText(AccountManager.getInstance().getCurrentUser().getAuthorInfo().getNickname());
            } else {
                String headUrl = ImageUrlHelper.INSTANCE.resize(
                        authorInfo.getHeadUrl(), DisplayUtils.dpToPx(36), DisplayUtils.dpToPx(36));
                userHeadView.bindUrl(headUrl);
                userNameView.setText(authorInfo.getNickname());
            }
            bindFollowStatus();
            feed.getAuthorInfo().getShowMark();


        } else {
            followStatusView.setVisibility(View.GONE);
        }
        // The plugins get the feed after the holder's own views are bound. Position is always 0
        // here.
        for (FeedItem item : holderPlugins) {
            item.bindData(feed, 0, itemListener, itemView);
        }
        bindTopReply();
        // The second argument is true only when the author exists and getShowMark() returns 0.
        viewUserTag.bindUser(data.getAuthorInfo(), feed.getAuthorInfo() != null && feed.getAuthorInfo().getShowMark() == 0);

        tvPublish.setVisibility(View.VISIBLE);
        // The publish time is formatted with the application context.
        String str = DateUtils.formatPublishTime(activity.getApplicationContext(), data.publishTs);
        tvPublish.setText(str);
    }

    public void stopPlugins() {
        // Stops each plugin in list order.
        for (FeedItem item : holderPlugins) {
            item.stop();
        }
    }

    public void recyclePlugins() {
        // The reset hook runs only for the two subclasses named here. The marquee stop and the
        // plugin recycling run for every card.
        if (this instanceof ItemPicTextAudioHolder || this instanceof ItemVideoHolder) {
            onResetExtra();
        }
        tvMusicName.stopMarquee();

        for (FeedItem item : holderPlugins) {
            item.recycle();
        }
    }

    /**
     * Subclass hook called from bindFeed before the counters are filled; empty here.
     */
    public void onBindExtra(int relation, boolean recentlyLiked) {
    }

    /**
     * Subclass hook called from recyclePlugins for the pic-text-audio and video holders; empty
     * here.
     */
    public void onResetExtra() {
    }

    public int getVideoWidth() {
        // Fixed 610dp, converted to pixels.
        return DisplayUtils.dpToPx(610);
    }

    public int getMinHeight() {
        // Fixed 210dp, converted to pixels.
        return DisplayUtils.dpToPx(210);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Replaces any earlier listener. Passing null makes the checked branches in onClick skip
        // their work.
        this.itemClickListener = listener;
    }

    public void setEditBarrageEnabled(boolean enabled) {
        // Forwards only to the edit plugin, not to extraItem.
        editBarrageItem.updateLayoutVisibility(enabled);
    }

    public final void openCommentDetail(FeedCmtInfo.Info cmtInfo) {
        MessageAdapter.CommentInfo commentInfo = new MessageAdapter.CommentInfo();
        // The id is turned into a string by concatenation. Dynamic feeds open under the
        // "trend_comments" page name, others under "comments".
        commentInfo.commentId = cmtInfo.getCmtId() + "";
        commentInfo.operateType = 1;
        FeedItems feedItems = new FeedItems();
        feedItems.list = new ArrayList<>();
        feedItems.list.add(feed);
        FeedDetailActivity.startWithComment(activity, feedItems, 0, commentInfo, 0, feed.isDynamic() ? "trend_comments" : "comments", null);
    }

    public void setEditBarrageListener(@NonNull BarrageViewModel barrageViewModel, @Nullable BarrageEditHost barrageEditHost) {
        // Keeps the view model on the holder and hands it, with the optional host, to the edit
        // plugin.
        this.barrageViewModel = barrageViewModel;
        editBarrageItem.attachViewModel(barrageViewModel, barrageEditHost);
    }

    /**
     * Expects "MM-dd". Example: "07-15" puts "15" in tv_day and "07" followed by a fixed suffix in
     * tv_mon. A string without '-' would throw at index 1.
     */
    public final void bindDate(String date) {
        String dayTxt = date.split("-")[1];
        tv_day.setText(dayTxt);
        String monTxt = String.format("%s \u6708", date.split("-")[0]);
        tv_mon.setText(monTxt);
    }

    public void updateBottomLine(boolean isshow) {
        // Has no effect on non-pic cards. There, a shown line becomes a 12dp invisible spacer and
        // a hidden line a 4dp visible bar. Only the second branch calls requestLayout.
        if (!isPicFeed) return;
        if (isshow) {
            view_bottom_line.setVisibility(View.INVISIBLE);
            view_bottom_line.getLayoutParams().height = DisplayUtils.dpToPx(12);
        } else {
            view_bottom_line.setVisibility(View.VISIBLE);
            view_bottom_line.getLayoutParams().height = DisplayUtils.dpToPx(4);
            view_bottom_line.requestLayout();
        }
    }

    /**
     * Despite the name, isDelay true shows the guide: it wires both clicks, resets
     * shareButton.buttonType to 0, and fades in over 280 ms before showBarrageGuide. False fades
     * out after delay ms, unless the guide is already gone.
     */
    public void toggleBarrageGuide(boolean isDelay, int delay) {
        if (lottiePublishBarrageLibraryGuideView == null) {
            return;
        }
        if (isDelay) {
            publishBarrageGuideCloseView.setOnClickListener(this::onBarrageGuideCloseClick);
            lottiePublishBarrageLibraryGuideView.setOnClickListener(this::onBarrageGuideReceiveClick);
            if (feed.shareButton != null) {
                feed.shareButton.buttonType = 0;
            }
            lottiePublishBarrageLibraryGuideView.setVisibility(View.VISIBLE);
            publishBarrageGuideCloseView.setVisibility(View.VISIBLE);
            lottiePublishBarrageLibraryGuideView.setAlpha(0f);
            lottiePublishBarrageLibraryGuideView.animate().alpha(1f).setDuration(280)
                    .withEndAction(this::showBarrageGuide).setStartDelay(0).start();
            FeedLogHelper.showLeadToastBubble("share_danmu_item_give_flow");
        } else {
            if (lottiePublishBarrageLibraryGuideView.getVisibility() == View.GONE) return;
            lottiePublishBarrageLibraryGuideView.animate().alpha(0f).setDuration(280)
                    .withEndAction(this::hideBarrageGuide).setStartDelay(delay).start();
        }
    }

    public void bindFavorState() {
        // The like count is set first. A liked feed gets progress 1 unless ivFavor.v() returns
        // true. An unliked feed calls n() and resets progress to 0.
        CountFormatter.setCount(tvFavor, feed.getLikeCnt(), "\u70b9\u8d5e");
        if (feed.isLiked()) {
            if (!ivFavor.v()) {
                ivFavor.setProgress(1f);
            }
        } else {
            ivFavor.n();
            ivFavor.setProgress(0f);
        }
    }

    /**
     * Same show and hide contract as toggleBarrageGuide, for the chain guide, but with no click
     * handlers.
     */
    public void toggleChainGuide(boolean isDelay, int delay) {
        if (publishChainGuideView == null) {
            return;
        }
        if (isDelay) {
            if (feed.shareButton != null) {
                feed.shareButton.buttonType = 0;
            }
            publishChainGuideView.setVisibility(View.VISIBLE);
            publishChainGuideView.setAlpha(0f);
            publishChainGuideView.animate().alpha(1f).setDuration(280)
                    .withEndAction(this::showChainGuide).setStartDelay(0).start();
        } else {
            if (publishChainGuideView.getVisibility() == View.GONE) return;
            publishChainGuideView.animate().alpha(0f).setDuration(280)
                    .withEndAction(this::hideChainGuide).setStartDelay(delay).start();
        }
    }

    /**
     * Needs an author, so bindFeed calls it only inside its author check. The follow view ends up
     * GONE whichever way the check goes.
     */
    public void bindFollowStatus() {
        if (isCurrentUserId(feed.getAuthorInfo().getId())) {
            followStatusView.setVisibility(View.GONE);
        } else {
            followStatusView.setVisibility(View.GONE);
        }
    }

    /**
     * Same show and hide contract as the chain guide, for the share-to-Kwai guide. It returns
     * early when that optional view is not in the layout.
     */
    public void toggleShareToKwaiGuide(boolean isDelay, int delay) {
        if (lottiePublishShareToKwaiGuideView == null) {
            return;
        }
        if (isDelay) {
            if (feed.shareButton != null) {
                feed.shareButton.buttonType = 0;
            }

            lottiePublishShareToKwaiGuideView.setVisibility(View.VISIBLE);
            lottiePublishShareToKwaiGuideView.setAlpha(0f);
            lottiePublishShareToKwaiGuideView.animate().alpha(1f).setDuration(280)
                    .withEndAction(this::showShareToKwaiGuide).setStartDelay(0).start();
        } else {
            if (lottiePublishShareToKwaiGuideView.getVisibility() == View.GONE) return;
            lottiePublishShareToKwaiGuideView.animate().alpha(0f).setDuration(280)
                    .withEndAction(this::hideShareToKwaiGuide).setStartDelay(delay).start();
        }
    }

    /**
     * Returns early unless the sing button is visible. Showing logs the event and stores the
     * current time under "sing_barrage_guide_sing_song" before fading in.
     */
    public void toggleSingGuide(boolean isDelay, int delay) {
        if (clSingSong.getVisibility() != View.VISIBLE) {
            return;
        }
        if (isDelay) {
            BarrageStatLogger.logSingGuideShow();
            WhaleSharePreference.getInstance().setLong("sing_barrage_guide_sing_song", System.currentTimeMillis());
            kwaiLottieAnimationView.setVisibility(View.VISIBLE);
            kwaiLottieAnimationView.setAlpha(0f);
            kwaiLottieAnimationView.animate().alpha(1f).setDuration(280)
                    .withEndAction(this::showSingGuide).setStartDelay(0).start();
        } else {
            if (kwaiLottieAnimationView.getVisibility() == View.GONE) return;
            kwaiLottieAnimationView.animate().alpha(0f).setDuration(280)
                    .withEndAction(this::hideSingGuide).setStartDelay(delay).start();
        }
    }

    public String getSourceType() {
        // Used as the jump source in click logs. Subclasses change it by overriding
        // getFeedSourceType.
        return getFeedSourceType();
    }

    public String getFeedSourceType() {
        // Default source label "follow".
        return "follow";
    }

}
