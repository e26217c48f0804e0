/*
 * Binds a feed entry into one card of a scrolling list and routes every tap on that card to the
 * matching screen, report or listener call. The constructor looks up the views, wires click and
 * touch handlers and builds the barrage modules and the video presenter. bindFeed then fills the
 * views from a FeedInfo and stores it in the inherited feed field, which most click handlers and
 * refresh methods read afterwards. The list drives the card's life through onHolderShow and
 * onHolderHide and forwards player callbacks through the ListVideoHost methods. Subclasses supply
 * the real playback through playVideo, pause and the video-event hooks.
 */
package com.zalmevik.features.feed.main.feed.picfeed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.selnovel.image.KwaiImageView;
import com.didi.drouter.router.Request;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedItems;
import com.zalmevik.components.user.common.view.UserMedalListView;
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.features.feed.main.common.track.FeedLogHelper;
import com.zalmevik.features.feed.main.common.track.FeedLogTracker;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.zalmevik.features.feed.main.feed.FeedRankBinder;
import com.zalmevik.features.feed.main.feed.GiftShopFragment;
import com.zalmevik.features.feed.main.feed.RecyclerAutoPlayer;
import com.zalmevik.features.feed.main.topic.MusicWorksActivity;
import com.zalmevik.features.feed.main.view.AnimateLoopAvatar;
import com.kwai.sun.hisense.ui.message.MessageAdapter;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo;
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager;
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils;
import com.zalmevik.framework.common.ui.ui.view.CharactersFitMarqueeTextView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.kanas.Kanas;
import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.KanasReporter;

import app.barrage.BarrageRecordGuide;

import app.bridge6.AppFeatureApi;
import app.bridge6.ContextTask;
import app.bridge6.FeatureFlags;
import app.bridge6.UserProfileProvider;

import app.util6.ClickThrottle;

import app.solmelix.FeedClickHelper;

import display.ScreenUtils;

import app.feed.barrage.CommentRecordPresenter;
import app.feed.barrage.EditBarragePresenter;
import app.feed.barrage.FeedBarrageHost;
import app.feed.barrage.FeedBarrageListener;

import app.feedbutton.FeedDubbingUtils;
import app.feedbutton.FeedLogParams;

import app.pellelio.ClickEventReporter;

import app.feed.state.ForegroundTracker;

import app.feed.DanmuAvatarRenderer;
import app.feed.LrcController;

import files.FileUtils;

import app.filter.IntFilter;

import app.font2.FontManager;

import feed.ktvview.FeedInfoViewHolder;

import app.ktv.IxreNixView;

import app.feed.video.ListVideoPresenter;

import app.logging2.Logger2;

import app.lyric.model.TimedOffset;

import com.kwai.sun.hisense.ui.main.player.GlobalPlayerManager;

import barrage.RoomParamsBuilder;


import service.ServiceLocator;

import app.task3.EarbackSettings;

import app.tracking.EventKeys;

import kotlin.Unit;

import videohost.ListVideoHostDefaults;

import app.barrage6.VoiceBarrageViewModel2;

/**
 * Base holder for picture and music feed cards; subclasses override the empty playback methods,
 * while this class handles binding, clicks and the shared barrage modules. Nearly every method
 * first asks PatchProxy for a result and returns it when one is supplied, so the body below only
 * runs when the hook passes through.
 */
public abstract class PicFeedItemHolder extends FeedInfoViewHolder
        implements View.OnClickListener, RecyclerAutoPlayer.PlayableHolder, ListVideoPresenter.ListVideoHost {
    /**
     * Tag for log lines, with the identity hash so that lines from different holders in the same
     * list can be told apart.
     */
    public final String logTag = "HomeItemHolder@" + hashCode();
    public final Activity activity;
    /**
     * Created at the end of the constructor with this holder as its host, so the presenter's
     * callbacks arrive in the onVideo* methods below.
     */
    public final ListVideoPresenter playerHelper;
    public BarrageView barrageView;
    public CommentRecordButton bottomButton;
    public ViewGroup recommendReasonLayout;
    public FrameLayout recommendReasonAvatar;
    public TextView recommendReasonText;
    public EmojiTextView descText;
    public CharactersFitMarqueeTextView musicNameText;
    public ImageView musicTipsIcon;
    public ImageView singIcon;
    public View singSongLayout;
    public LottieAnimationView singSongAnim;
    public TextView singSongText;

    public TextView giftCountText;
    public ImageView giftIcon;
    public TextView shareCountText;
    public ImageView shareIcon;
    public KwaiLottieAnimationView shareKwaiAnim;
    public TextView commentCountText;
    public View singSongSplit;
    public ImageView commentIcon;
    public TextView favorCountText;
    public KwaiLottieAnimationView favorAnim;
    public KwaiLottieAnimationView userInRoomAnim;
    public TextView roomLabelText;
    public View videoHolder;
    public View contentView;

    public GestureDetector gestureDetector;

    public View userHeadLayout;
    public TextView publishText;

    public View dataPanelP;
    public View dataPanel;
    public TextView dayText;
    public TextView monthText;

    public View bottomLine;
    public UserMedalListView userTagView;
    public View onLineView;
    public AnimateLoopAvatar loopAvatarView;
    /**
     * Chosen once in the constructor; it decides the bottom line height, whether the author header
     * shows, which date panel bindFeed fills and which click report logClick sends.
     */
    public boolean isMainFeed;

    public TextView userNameText;
    public KwaiImageView userHeadImage;
    public ImageView genderIcon;
    public KwaiLottieAnimationView followStatusAnim;
    /**
     * Starts true and is turned off for good by the favor animation's failure listener; once
     * false, bindFeed ignores the feed's custom like effect and loads the bundled animation.
     */
    public boolean likeAnimEnabled = true;

    public ConstraintLayout barrageLibraryLayout;
    public ImageView barrageLibraryImage;
    public FrameLayout barrageLibraryAvatarLayout;
    public TextView barrageLibraryNameText;
    public FrameLayout giftPreviewContainer;
    public BarrageViewModel barrageViewModel;

    public OnItemClickListener itemClickListener;
    /**
     * Shared with barrageHelper, which receives this same instance in the constructor.
     */
    public final TimedOffset feedContext = new TimedOffset();

    /**
     * Barrage modules that receive show, hide and release together; the constructor adds
     * singModule and then recordModule.
     */
    public List<FeedBarrageHost> modules = new ArrayList<>();
    public final LrcController barrageHelper;
    public EditBarragePresenter singModule;
    public CommentRecordPresenter recordModule;

    public LinearLayout rankInfoContainer;

    public IntFilter cardCallback;

    public LinearLayout teamLabelLayout;
    public ImageView teamJobIcon;
    public KwaiImageView teamHonorImage;
    public final String fromPage;

    /**
     * Read only by bindFeed, and only when the team label views all exist in the layout.
     */
    public boolean showTeamLabel;
    public boolean isPreviewMode;
    public String sourceId;

    /**
     * Hook called from bindFeed with the row and the isDur flag; empty here for subclasses to
     * fill.
     */
    public void onBindVideoEvent(int from, boolean parentViewIsVisible) {
    }

    /**
     * Hook run on every confirmed single tap over the video area, before the play-button click
     * report.
     */
    public void onSingleTapConfirmedEvent(MotionEvent e) {
    }

    /**
     * Lowest card height in pixels, 210 dp converted for the screen density.
     */
    public int getMinHeight() {
        Object result = PatchProxy.apply(null, this, PicFeedItemHolder.class, "18");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return ScreenUtils.dpToPx(210.0f);
    }

    /**
     * Highest card height in pixels, 610 dp converted for the screen density.
     */
    public int getMaxHeight() {
        Object result = PatchProxy.apply(null, this, PicFeedItemHolder.class, "19");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return ScreenUtils.dpToPx(610.0f);
    }

    /**
     * Entry type sent with click reports; defaults to getDefaultEntryType, which subclasses can
     * override.
     */
    public String getEntryType() {
        Object result = PatchProxy.apply(null, this, PicFeedItemHolder.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return getDefaultEntryType();
    }

    /**
     * Share of the view's height that is on screen, from 0 to 1. A GONE view (visibility 8) or one
     * with no visible rectangle gives 0. For example, a 400 px tall view whose visible rectangle
     * is 300 px tall gives 300 / 400 = 0.75. Math.max(1, height) keeps a view of zero height from
     * dividing by zero.
     */
    public final float getVisibleRatio(@NonNull View view) {
        Object result = PatchProxy.applyOneRefs(view, this, PicFeedItemHolder.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        if (view.getVisibility() == 8) {
            return 0.0f;
        }
        Rect visibleRect = new Rect();
        if (!view.getLocalVisibleRect(visibleRect)) {
            return 0.0f;
        }
        return (((float) (visibleRect.bottom - visibleRect.top)) * 1.0f) / ((float) Math.max(1, view.getHeight()));
    }

    /**
     * False when no feed is bound; otherwise compares item ids, with two null ids counting as
     * equal.
     */
    public boolean isSameItem(String itemId) {
        Object result = PatchProxy.applyOneRefs(itemId, this, PicFeedItemHolder.class, "10");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return this.feed != null && TextUtils.equals(this.feed.getItemId(), itemId);
    }

    /**
     * True when the bound feed is the item that the foreground session reports as current; false
     * when no feed is bound.
     */
    public boolean isCurrentFeed() {
        Object result = PatchProxy.apply(null, this, PicFeedItemHolder.class, "11");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return this.feed != null && TextUtils.equals(this.feed.getItemId(), ForegroundTracker.getInstance().getSession().getCurrentItemId());
    }

    /**
     * Called when the card comes on screen. It first hides every barrage module, then restarts the
     * duet avatar loop only under the same conditions that bindFeed used to show it.
     */
    public void onHolderShow() {
        if (PatchProxy.applyVoid(null, this, PicFeedItemHolder.class, "16")) {
            return;
        }
        for (FeedBarrageHost module : this.modules) {
            module.hide();
        }
        // Starts the loop only when a duet feed is bound, the feature flags have loaded, the sing
        // button is VISIBLE (0) and the loop view reports it can start.
        if (!(this.feed == null || !this.feed.isDuetFeed() || !ServiceLocator.INSTANCE.getService(FeatureFlags.class).isLoaded() || this.singSongLayout.getVisibility() != 0 || !this.loopAvatarView.canStart())) {
            this.loopAvatarView.startLoop();
        }
    }

    /**
     * Called when the card leaves the screen; it pauses playback, stops the marquee, releases
     * every barrage module and stops the duet loop.
     */
    public void onHolderHide() {
        if (PatchProxy.applyVoid(null, this, PicFeedItemHolder.class, "17")) {
            return;
        }
        // Only these two subclasses are paused here; other holders keep their playback state when
        // hidden.
        if ((this instanceof PicFeedMusicHolder) || (this instanceof PicFeedCardView)) {
            pause();
        }
        this.musicNameText.pause();
        for (FeedBarrageHost module : this.modules) {
            module.release();
        }
        // Same duet conditions as onHolderShow, without the canStart check, so any running loop is
        // stopped.
        if (!(this.feed == null || !this.feed.isDuetFeed() || !ServiceLocator.INSTANCE.getService(FeatureFlags.class).isLoaded() || this.singSongLayout.getVisibility() != 0)) {
            this.loopAvatarView.stopLoop();
        }
    }

    /**
     * The layout passed in must contain every id looked up below, since the click listeners are
     * set on the results without null checks. The barrage view comes from the caller and is stored
     * as is.
     */
    public PicFeedItemHolder(Activity activity, boolean isMainFeed, View itemView, String fromPage, BarrageView barrageView) {
        super(itemView);

        // Default values before any setter or bind runs; sourceId starts as the string "0".
        this.sourceId = "0";
        this.activity = activity;
        this.showTeamLabel = false;
        this.isPreviewMode = false;

        bottomButton = itemView.findViewById(R.id.feed_bottom_button);
        View contentView = itemView.findViewById(R.id.cl_container);
        recommendReasonLayout = itemView.findViewById(R.id.fl_recommend_reason);
        recommendReasonAvatar = itemView.findViewById(R.id.fl_recommend_reason_avatar);
        recommendReasonText = itemView.findViewById(R.id.tv_recommend_reason);
        descText = itemView.findViewById(R.id.tv_desc);
        musicNameText = itemView.findViewById(R.id.tv_music_name);
        musicTipsIcon = itemView.findViewById(R.id.iv_music_tips);
        singIcon = itemView.findViewById(R.id.iv_sing);
        singSongLayout = itemView.findViewById(R.id.cl_sing_song);
        singSongAnim = itemView.findViewById(R.id.iv_sing_song);
        singSongText = itemView.findViewById(R.id.tv_sing_song);
        loopAvatarView = itemView.findViewById(R.id.loop_avatar_view);
        giftCountText = itemView.findViewById(R.id.tv_gift_count);
        giftIcon = itemView.findViewById(R.id.iv_gift);
        shareCountText = itemView.findViewById(R.id.tv_share_count);
        shareIcon = itemView.findViewById(R.id.iv_share);
        shareKwaiAnim = itemView.findViewById(R.id.iv_share_kwai);
        commentCountText = itemView.findViewById(R.id.tv_comment_count);
        singSongSplit = itemView.findViewById(R.id.v_sing_song_split);
        commentIcon = itemView.findViewById(R.id.iv_comment);
        favorCountText = itemView.findViewById(R.id.tv_favor_count);
        favorAnim = itemView.findViewById(R.id.iv_favor);
        userInRoomAnim = itemView.findViewById(R.id.anim_user_in_room);
        roomLabelText = itemView.findViewById(R.id.tv_label_in_room);
        videoHolder = itemView.findViewById(R.id.video_holder);
        userHeadLayout = itemView.findViewById(R.id.rl_user_head);
        publishText = itemView.findViewById(R.id.tv_publish);
        dataPanelP = itemView.findViewById(R.id.ll_data_p);
        dataPanel = itemView.findViewById(R.id.ll_data);
        dayText = itemView.findViewById(R.id.tv_day);
        monthText = itemView.findViewById(R.id.tv_mon);
        bottomLine = itemView.findViewById(R.id.view_bottom_line);
        userTagView = itemView.findViewById(R.id.view_user_tag);
        onLineView = itemView.findViewById(R.id.view_on_line);

        teamLabelLayout = itemView.findViewById(R.id.ll_team_label);
        teamJobIcon = itemView.findViewById(R.id.iv_team_job);
        teamHonorImage = itemView.findViewById(R.id.iv_team_honor);
        rankInfoContainer = itemView.findViewById(R.id.linear_feed_rank_info_container);

        this.isMainFeed = isMainFeed;
        // 0 is View.VISIBLE; the bottom button shows on every card.
        bottomButton.setVisibility(0);
        // Cards outside the main feed hide the author header and keep a 39 dp invisible spacer in
        // place of the bottom line.
        if (!isMainFeed) {
            bottomLine.setVisibility(View.INVISIBLE);
            bottomLine.getLayoutParams().height = ScreenUtils.dpToPx(39.0f);
            userHeadLayout.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
            userHeadLayout.setVisibility(View.VISIBLE);
        }

        this.fromPage = fromPage;
        this.barrageView = barrageView;

        userNameText = itemView.findViewById(R.id.tv_user_name);
        userHeadImage = itemView.findViewById(R.id.iv_user_head);
        followStatusAnim = itemView.findViewById(R.id.tv_follow_status);
        genderIcon = itemView.findViewById(R.id.iv_gender);
        // 8 is View.GONE; bindFeed later sets the icon INVISIBLE on room cards and does not show
        // it again.
        genderIcon.setVisibility(8);
        followStatusAnim.setOnClickListener(this);

        barrageLibraryLayout = itemView.findViewById(R.id.constraint_barrage_library);
        barrageLibraryImage = itemView.findViewById(R.id.image_barrage_library);
        barrageLibraryAvatarLayout = itemView.findViewById(R.id.frame_barrage_library_avatar);
        barrageLibraryNameText = itemView.findViewById(R.id.text_barrage_library_entry_name);
        giftPreviewContainer = itemView.findViewById(R.id.gift_send_preview_view_container);
        barrageLibraryLayout.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        userHeadImage.setOnClickListener(this);
        contentView.setOnClickListener(this);
        giftCountText.setOnClickListener(this);
        giftIcon.setOnClickListener(this);
        shareCountText.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        shareKwaiAnim.setOnClickListener(this);
        commentCountText.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        favorCountText.setOnClickListener(this);
        favorAnim.setOnClickListener(this);
        musicNameText.setOnClickListener(this);
        singSongLayout.setOnClickListener(this);
        descText.setOnClickListener(this);

        ((ConstraintLayout.LayoutParams) videoHolder.getLayoutParams()).dimensionRatio = FileUtils.getMarginTop();
        videoHolder.requestLayout();
        // The controller shares feedContext with this holder and binds to the whole item view.
        barrageHelper = new LrcController(feedContext);
        barrageHelper.bindView(itemView);

        // Order matters for callers that use the fields: singModule handles barrage editing and
        // recordModule handles recording, and both are driven through the modules list.
        singModule = new EditBarragePresenter();
        modules.add(singModule);
        recordModule = new CommentRecordPresenter();
        modules.add(recordModule);
        // Each module is anchored to the item view. The bottom button mode depends only on the
        // guide flag, so every pass of the loop sets the same mode string.
        for (FeedBarrageHost module : modules) {
            module.setAnchorView(itemView);
            if (BarrageRecordGuide.INSTANCE.isSingDanmuImproveEnabled()) {
                bottomButton.setFriendsMode("feed_record_barrage_sing_mini");
            } else {
                bottomButton.setFriendsMode("record_comment_normal_friends_followed");
            }
        }
        // When the favor animation fails to load or play, custom like effects are disabled for
        // this holder and the failure is logged.
        favorAnim.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                if (PatchProxy.applyVoidOneRefs(result, this, getClass(), "1")) {
                    return;
                }
                PicFeedItemHolder.updateLikeAnimEnabled(PicFeedItemHolder.this, false);
                Logger2.ImLogger.log("TAG", "item_holder play error");
            }
        });

        // Gestures on the video area: a double tap likes the feed at the touch point, and a
        // confirmed single tap runs the subclass hook and sends a play-button report.
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Object applyOneRefs = PatchProxy.applyOneRefs(e, this, getClass(), "1");
                if (applyOneRefs != PatchProxyResult.class) {
                    return ((Boolean) applyOneRefs).booleanValue();
                }
                // Dynamic feeds ignore double taps; other feeds pass the raw screen point to
                // onFavor so the like effect can appear where the finger landed.
                if (!PicFeedItemHolder.this.feed.isDynamic()) {
                    Point pos = new Point((int) e.getRawX(), (int) e.getRawY());
                    if (PicFeedItemHolder.this.feed != null) {
                        PicFeedItemHolder.this.itemClickListener.onFavor(PicFeedItemHolder.this.feed, pos);
                    }
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Object applyOneRefs = PatchProxy.applyOneRefs(e, this, getClass(), "2");
                if (applyOneRefs != PatchProxyResult.class) {
                    return ((Boolean) applyOneRefs).booleanValue();
                }
                PicFeedItemHolder.this.onSingleTapConfirmedEvent(e);
                // The report needs the foreground session, both for the playing state and to skip
                // the report when no session exists.
                if (ForegroundTracker.getInstance().getSession() != null) {
                    ClickEventReporter.reportPlayButtonAlt(PicFeedItemHolder.this.feed.getItemId(), PicFeedItemHolder.this.feed.getLlsid(), PicFeedItemHolder.this.feed.cid, ForegroundTracker.getInstance().getSession().isPlaying(), fromPage);
                }
                return super.onSingleTapConfirmed(e);
            }
        });
        // Every touch on the video area goes to the gesture detector, and once the hook passes
        // through the listener returns true, so the video area consumes its touches.
        videoHolder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint({"ClickableViewAccessibility"})
            public boolean onTouch(View view, MotionEvent event) {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(view, event, this, getClass(), "1");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return ((Boolean) applyTwoRefs).booleanValue();
                }
                if (PicFeedItemHolder.getGestureDetector(PicFeedItemHolder.this) != null) {
                    PicFeedItemHolder.getGestureDetector(PicFeedItemHolder.this).onTouchEvent(event);
                }
                return true;
            }
        });
        // Built last, after the views and modules exist, because the presenter keeps this holder
        // as its host.
        this.playerHelper = new ListVideoPresenter(this.activity, this);

        // The date panel uses two weights of the same typeface, one for the day and one for the
        // month.
        dayText.setTypeface(FontManager.getOswaldRegular());
        monthText.setTypeface(FontManager.getOswaldLight());

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.applyVoidOneRefs(v, this, PicFeedItemHolder.class, "1")) {
            return;
        }
        // Repeated taps within the throttle interval do nothing at all, including the detail-page
        // branch.
        if (!ClickThrottle.isShortInterval()) {
            int viewId = v.getId();
            if (viewId != R.id.cl_container && viewId != R.id.tv_desc) {
                // Barrage library entry. With no contributor avatars it offers a dialog to close
                // or contribute; otherwise it opens the detail page for this single feed.
                if (viewId == R.id.constraint_barrage_library) {
                    if (!(this.feed == null || this.feed.danmuPoolTip == null)) {
                        FeedLogHelper.reportActivityEntryClick("danmuku", this.feed, this.feed.danmuPoolTip.entryName);
                        List<String> userHeads = this.feed.danmuPoolTip.userHeads;
                        if (userHeads == null || userHeads.isEmpty()) {
                            new AlertDialog.Builder(this.activity).setMessage("这首歌库中暂无弹幕\n来给弹幕库投个稿吧").setPositiveButton("先算了", (dialog, which) -> onEmptyDanmuClose(dialog, which)).setNegativeButton("去投稿", (dialog, which) -> onEmptyDanmuContribute(dialog, which)).show();
                            FeedLogHelper.logEmptyDanmuPopup();
                        } else {
                            EventKeys.emptyLabel = "feed";
                            FeedDetailActivity.launch(this.activity, new FeedItems(Collections.singletonList(this.feed)), 0, 0, this.fromPage);
                        }
                    }
                } else if (viewId == R.id.tv_follow_status || viewId == R.id.follow_status_square) {
                    // Follow is ignored while the follow animation is still running, so a second
                    // tap cannot send a second follow. The animation hides its view when it ends.
                    if (this.feed != null && this.itemClickListener != null && this.feed.getAuthorInfo() != null && !this.followStatusAnim.isAnimating()) {
                        this.followStatusAnim.removeAllAnimatorListeners();
                        this.followStatusAnim.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (!PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                                    PicFeedItemHolder.this.followStatusAnim.setVisibility(8);
                                }
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                            }
                        });
                        this.followStatusAnim.playAnimation();
                        this.itemClickListener.onFollow(this.feed, this.followStatusAnim);
                    }
                } else if (viewId == R.id.iv_favor || viewId == R.id.tv_favor_count) {
                    if (this.feed != null && this.itemClickListener != null) {
                        // A tap while the like animation runs is dropped. The animation plays only
                        // when liking; unliking just calls onFavor, and refreshLikeCount later
                        // resets the view.
                        if (this.favorAnim.isAnimating()) {
                            return;
                        }
                        if (!this.feed.isLiked()) {
                            this.favorAnim.removeAllAnimatorListeners();
                            this.itemClickListener.onFavor(this.feed, null);
                            this.favorAnim.playAnimation();
                        } else {
                            this.itemClickListener.onFavor(this.feed, null);
                        }
                    }
                } else if (viewId == R.id.iv_comment || viewId == R.id.tv_comment_count) {
                    // Opens the detail page on the comments. The keyboard opens only when the feed
                    // has no replies yet: with 0 replies invokeKeyboard stays true, and with 5 it
                    // becomes false so the existing comments show first.
                    if (this.feed != null) {
                        int tagCnt = this.descText.getTagCnt();
                        logClick(this.fromPage, this.feed, "comment", getEntryType(), tagCnt);
                        MessageAdapter.CommentInfo commentInfo = new MessageAdapter.CommentInfo();
                        commentInfo.operateType = 1;
                        boolean invokeKeyboard = true;
                        if (this.feed.getTotalReplyCnt() != 0) {
                            invokeKeyboard = false;
                        }
                        commentInfo.invokeKeyboard = invokeKeyboard;
                        FeedItems items = new FeedItems(Collections.singletonList(this.feed));
                        EventKeys.emptyLabel = "feed";
                        // The launch mode is 3 when the card comes from "followed_feed" and 0 from
                        // any other page; openFeedDetail uses the same choice.
                        FeedDetailActivity.launchWithCloseEvent(this.activity, items, 0, commentInfo, TextUtils.equals("followed_feed", this.fromPage) ? 3 : 0, this.fromPage);
                    }
                } else if (viewId == R.id.iv_share || viewId == R.id.iv_share_kwai || viewId == R.id.tv_share_count || viewId == R.id.iv_more) {
                    if (this.feed != null && this.itemClickListener != null) {
                        this.itemClickListener.onMore(this.feed);
                    }
                } else if (viewId == R.id.iv_gift || viewId == R.id.tv_gift_count) {
                    // Reports the gift tap with a "starpush" or "normal" state before any check.
                    // The panel opens at once when runIfNeeded returns true; the lambda passed in
                    // also opens the panel.
                    String state = this.feed.starUpParticipant ? "starpush" : "normal";
                    Bundle arg = new Bundle();
                    arg.putString("state", state);
                    arg.putString("scene", "senyin");
                    KanasReporter.reportOperationTaskWithParams("GIFT_ICON_CLICK_STARPUSH", arg);
                    if (ServiceLocator.INSTANCE.getService(ContextTask.class).runIfNeeded(this.activity, () -> onGiftCheckPassed())) {
                        openGiftPanel();
                    }
                } else if (viewId == R.id.iv_user_head || viewId == R.id.iv_user_head_square) {
                    // A visible room label means bindFeed found the author in a room, so the tap
                    // enters that room with the author's room details; otherwise it opens the
                    // author's profile.
                    if (this.roomLabelText != null && this.roomLabelText.getVisibility() == 0) {
                        RoomParamsBuilder.INSTANCE.trackAuthor("FOLLOW_FEED_CARD", this.feed.getAuthorInfo());
                        ServiceLocator.INSTANCE.getService(IxreNixView.class).updateModel(new IxreNixLaunchParams(this.activity, this.feed.getAuthorInfo().roomInfo.roomId, this.feed.getAuthorInfo().roomInfo.title, this.feed.getAuthorInfo().roomInfo.roomType, this.feed.getAuthorInfo().roomInfo.rtcToken, this.feed.getAuthorInfo().roomInfo.creator, this.feed.getAuthorInfo().roomInfo.sceneType, 0, "", "", false, this.feed.getAuthorInfo().roomInfo.llsid, this.feed.getAuthorInfo().roomInfo.cid));
                    } else if (this.feed != null) {
                        openUserCenter(this.feed);
                    }
                } else if (viewId == R.id.tv_user_name || viewId == R.id.tv_user_name_square) {
                    if (this.feed != null) {
                        openUserCenter(this.feed);
                    }
                } else if (viewId == R.id.tv_music_name || viewId == R.id.iv_sing) {
                    // Opens the works page for the feed's music and sends the share log map;
                    // nothing happens when the feed has no music info.
                    if (this.feed != null && this.feed.getMusicInfo() != null) {
                        ClickEventReporter.reportSongPortfolioEntrance(this.feed);
                        MusicWorksActivity.Companion.start(this.activity, this.feed.getMusicInfo().getId(), this.feed.getItemId(), this.feed.getLlsid(), 0);
                        FeedLogTracker.sendLogMap(FeedLogTracker.buildShareLogMap(this.feed));
                    }
                } else if (viewId == R.id.cl_sing_song && this.feed.karableMusicInfo != null) {
                    if (FeedClickHelper.INSTANCE.isSolmelixFeed(this.feed)) {
                        String taskId = EarbackSettings.generateTaskId();
                        FeedClickHelper.INSTANCE.submitMusicTask(this.feed.karableMusicInfo.getId(), this.feed.getItemId(), taskId);
                        ClickEventReporter.reportDuetButton(this.feed.karableMusicInfo.getId(), this.fromPage, this.feed.getLlsid(), this.feed.getItemId(), this.feed.cid, taskId, this.feed.getAuthorRelationship());
                    } else if (this.feed.isDuetFeed() && this.feed.getMusicInfo() != null) {
                        ServiceLocator.INSTANCE.route("hisense://duet/match").putString("music_id", this.feed.getMusicInfo().getId()).putBoolean("is_auto_match", true).putBoolean("check_more_music", false).start(this.activity);
                        FeedLogHelper.reportActivityEntryClick("duet", this.feed, "对唱匹配");
                    } else if (this.feed.activityInfo == null || TextUtils.isEmpty(this.feed.activityInfo.deepLink)) {
                        FeedInfo currentFeed = this.feed;
                        if (currentFeed.karableMusicInfo != null) {
                            openKarableMusic(currentFeed);
                        }
                    } else {
                        Bundle bundle = ClickEventReporter.buildSingBundleWithInfo(this.feed.karableMusicInfo.getId(), this.fromPage, this.feed.getLlsid(), this.feed.getItemId(), this.feed.cid, "", this.feed.getAuthorRelationship(), null, this.singSongText.getText().toString(), this.feed);
                        ServiceLocator.INSTANCE.route("hisense://app/link").putString("router_request_build_uri", this.feed.activityInfo.deepLink).putString("from", this.fromPage).putBundle("bundle", bundle).start(this.activity);
                    }
                }
            } else {
                openFeedDetail();
            }
        }
    }

    /**
     * Dialog button that only reports the close choice.
     */
    public static void onEmptyDanmuClose(DialogInterface dialogInterface, int which) {
        FeedLogHelper.reportEmptyDanmuPopup("close");
    }

    /**
     * Reports the contribute choice and follows the pool's short link when one is set; with an
     * empty link the dialog just closes.
     */
    private void onEmptyDanmuContribute(DialogInterface dialogInterface, int which) {
        FeedLogHelper.reportEmptyDanmuPopup("go_contribute");
        if (!TextUtils.isEmpty(this.feed.danmuPoolTip.shortLink)) {
            ServiceLocator.INSTANCE.route("hisense://app/link").putString("router_request_build_uri", this.feed.danmuPoolTip.shortLink).start(this.activity);
        }
    }

    /**
     * Callback for the gift check; it returns null in place of Unit to satisfy the Kotlin function
     * type.
     */
    private Unit onGiftCheckPassed() {
        openGiftPanel();
        return null;
    }

    /**
     * Reports a "card" click, starts playback unless IxreNixView reports a full or host state,
     * then opens the detail page for this single feed. Nothing happens when no feed is bound.
     */
    public void openFeedDetail() {
        if (!PatchProxy.applyVoid(null, this, PicFeedItemHolder.class, "2") && this.feed != null) {
            int tagCnt = this.descText.getTagCnt();
            logClick(this.fromPage, this.feed, "card", getEntryType(), tagCnt);
            // Playback starts only when IxreNixView reports neither isFull() nor isHost(). The
            // detail page opens in every case.
            if (!ServiceLocator.INSTANCE.getService(IxreNixView.class).isFull() && !ServiceLocator.INSTANCE.getService(IxreNixView.class).isHost()) {
                onPlayClick(false);
            }
            FeedItems items = new FeedItems(Collections.singletonList(this.feed));
            FeedDetailActivity.launch(this.activity, items, 0, TextUtils.equals("followed_feed", this.fromPage) ? 3 : 0, this.fromPage);
        }
    }

    /** Whether a player event for itemId is about this card's feed (two nulls count as equal). */
    public boolean isCurrentItem(String itemId) {
        return android.text.TextUtils.equals(feed == null ? null : feed.getItemId(), itemId);
    }

    /**
     * Main feed cards send a full card click report with action, position and tag count; other
     * cards send only a tab click tagged "dynamic" and ignore the other arguments.
     */
    public void logClick(String fromPage, FeedInfo item, String action, String position, int tagCnt) {
        if (PatchProxy.isSupport(PicFeedItemHolder.class) && PatchProxy.applyVoid(new Object[]{fromPage, item, action, position, Integer.valueOf(tagCnt)}, this, PicFeedItemHolder.class, "3")) {
            return;
        }
        if (this.isMainFeed) {
            FeedLogHelper.reportItemCardClick(fromPage, item, action, position, tagCnt);
        } else {
            FeedLogHelper.reportItemCardTabClick("dynamic", item);
        }
    }

    @Override
    public void onPlayClick(boolean userAction) {
        if (!PatchProxy.isSupport(PicFeedItemHolder.class) || !PatchProxy.applyVoidOneRefs(Boolean.valueOf(userAction), this, PicFeedItemHolder.class, "5")) {
            OnItemClickListener onItemClickListener = this.itemClickListener;
            if (onItemClickListener != null) {
                onItemClickListener.onPlayClick();
            }
            if (this.feed == null) {
                KwaiLog.t(this.logTag, "feed null return");
                return;
            }
            playVideo(userAction);
            ClickEventReporter.reportPlayButton(this.feed.getItemId(), this.feed.getLlsid(), this.feed.cid, true, this.fromPage);
        }
    }

    /**
     * Entry type used by getEntryType unless a subclass overrides it.
     */
    public String getDefaultEntryType() {
        return "follow";
    }

    /**
     * Empty here; subclasses with a player start playback here, and onPlayClick and onGiftSent
     * call it.
     */
    public void playVideo(boolean userAction) {
    }

    /**
     * Without a player this base card reports not playing and, below, paused.
     */
    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean isPaused() {
        return true;
    }

    @Override
    public void resume() {
    }

    /**
     * Each player callback is handed to ListVideoHostDefaults with this holder as the host;
     * subclasses can override any of them.
     */
    public void onVideoPrepared(String videoKey) {
        ListVideoHostDefaults.onVideoPrepared(this, videoKey);
    }

    public void onVideoStarted(String videoKey) {
        ListVideoHostDefaults.onVideoStarted(this, videoKey);
    }

    public void onVideoPaused(String videoKey) {
        ListVideoHostDefaults.onVideoPaused(this, videoKey);
    }

    public void onVideoStateChanged(String videoKey, int state) {
        ListVideoHostDefaults.onVideoStateChanged(this, videoKey, state);
    }

    public void onVideoCompleted(String videoKey) {
        ListVideoHostDefaults.onVideoCompleted(this, videoKey);
    }

    @Override
    public void onFirstFrameRendered(String videoKey) {
        ListVideoHostDefaults.onFirstFrameRendered(this, videoKey);
    }

    @Override
    public void onProgress(String videoKey, long progress, long duration) {
        ListVideoHostDefaults.onProgress(this, videoKey, progress, duration);
    }

    @Override
    public float getVisibleRatio() {
        Object result = PatchProxy.apply(null, this, PicFeedItemHolder.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        float ratio = getVisibleRatio(this.videoHolder);
        if (ratio < 0.6f) {
            return 0.0f;
        }
        return ratio;
    }

    /**
     * The list binds these cards through the five-argument bindFeed below; the one-argument form of
     * FeedInfoViewHolder does nothing unless a subclass overrides it.
     */
    @Override
    public void bindFeed(FeedInfo feedInfo) {
    }

    /**
     * Fills every view from feedInfo and stores it as the current feed, so the click and refresh
     * methods read it afterwards. Since the holder is reused, each branch sets its views both ways
     * rather than leaving a previous feed's state in place.
     */
    public void bindFeed(FeedInfo feedInfo, int position, int row, boolean isDur, FeedBarrageListener barrageListener) {
        if (PatchProxy.isSupport(PicFeedItemHolder.class) && PatchProxy.applyVoid(new Object[]{feedInfo, Integer.valueOf(position), Integer.valueOf(row), Boolean.valueOf(isDur), barrageListener}, this, PicFeedItemHolder.class, "12")) {
            return;
        }

        this.feed = feedInfo;
        boolean hideMark = false;
        // Non-main cards show a month and day panel from the publish time formatted as "MM-dd";
        // main cards hide the other panel.
        if (!this.isMainFeed) {
            setDateText(DateUtils.formatDatePattern(feedInfo.publishTs, "MM-dd"));
            this.dataPanel.setVisibility(0);

        } else {
            this.dataPanelP.setVisibility(8);
        }
        // An author in a room shows the room label, plus the animation on devices that are not low
        // end; the gender icon is then set INVISIBLE.
        if (this.feed.getAuthorInfo() == null || this.feed.getAuthorInfo().roomInfo == null) {
            this.userInRoomAnim.setVisibility(4);
            this.roomLabelText.setVisibility(4);
        } else {
            if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
                this.userInRoomAnim.setVisibility(0);
                this.userInRoomAnim.playAnimation();
            } else {
                this.userInRoomAnim.setVisibility(4);
            }
            this.roomLabelText.setVisibility(0);
            this.genderIcon.setVisibility(4);
        }
        onBindVideoEvent(row, isDur);
        // Reply, share and gift counts go through bindCountText with a fixed label for each.
        FeedLogParams.bindCountText(this.commentCountText, this.feed.getTotalReplyCnt(), "评论");
        FeedLogParams.bindCountText(this.shareCountText, this.feed.shareCnt, "分享");
        FeedLogParams.bindCountText(this.giftCountText, this.feed.getTotalGifts(), "送礼");
        // The gift icon and count are visible only on PicFeedCardView; other holders keep them
        // INVISIBLE.
        this.giftIcon.setVisibility(this instanceof PicFeedCardView ? View.VISIBLE : View.INVISIBLE);
        this.giftCountText.setVisibility(this instanceof PicFeedCardView ? View.VISIBLE : View.INVISIBLE);

        if (feedInfo.starUpParticipant) {
            this.giftIcon.setImageResource(R.drawable.icon_feed_card_gift_star);
        } else {
            this.giftIcon.setImageResource(R.drawable.icon_feed_card_gift);
        }


        // Sends a gift icon exposure event on every bind, with the same state and scene as the
        // click report.
        String state = this.feed.starUpParticipant ? "starpush" : "normal";
        Bundle arg = new Bundle();
        arg.putString("state", state);
        arg.putString("scene", "senyin");
        KanasReporter.reportElementShowWithBundle("GIFT_ICON_STARPUSH", arg);
        refreshLikeCount();


        // Picks the like animation. Without a custom style, or after a load failure, the bundled
        // asset is used; a style with an empty single-click effect also uses it; otherwise the
        // effect URL is loaded. The tag keeps the current source, so rebinding a feed that uses
        // the same source does not reload the animation.
        if (feedInfo.likeStyle == null || !this.likeAnimEnabled) {
            if (!"lottie/feed_item_fav/data.json".equals(this.favorAnim.getTag())) {
                this.favorAnim.setAnimation("lottie/feed_item_fav/data.json");
                this.favorAnim.setImageAssetsFolder("lottie/feed_item_fav/images");
                this.favorAnim.setTag("lottie/feed_item_fav/data.json");
            }
        } else if (TextUtils.isEmpty(feedInfo.likeStyle.singleClickEffect)) {
            if (!"lottie/feed_item_fav/data.json".equals(this.favorAnim.getTag())) {
                this.favorAnim.setAnimation("lottie/feed_item_fav/data.json");
                this.favorAnim.setImageAssetsFolder("lottie/feed_item_fav/images");
                this.favorAnim.setTag("lottie/feed_item_fav/data.json");
            }
        } else if (!this.feed.likeStyle.singleClickEffect.equals(this.favorAnim.getTag())) {
            this.favorAnim.setAnimationFromUrl(this.feed.likeStyle.singleClickEffect);
            this.favorAnim.setTag(this.feed.likeStyle.singleClickEffect);
        }


        // The sing icon needs both music info and a non-empty music name with singer.
        if (feedInfo.getMusicInfo() == null || TextUtils.isEmpty(feedInfo.getMusicNameWithSinger())) {
            this.singIcon.setVisibility(View.INVISIBLE);
        } else {
            this.singIcon.setVisibility(View.VISIBLE);
        }

        LinearLayout rankContainer = this.rankInfoContainer;
        if (rankContainer != null) {
            FeedRankBinder.INSTANCE.bindRankList(this.activity, this.feed, rankContainer);
        }


        // The sing button is hidden when there is no karaoke music. It is also hidden when the
        // viewer is the author of a non-solmelix feed.
        if (feedInfo.karableMusicInfo == null || (feedInfo.getAuthorInfo() != null && !FeedClickHelper.INSTANCE.isSolmelixFeed(this.feed) && TextUtils.equals(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId(), feedInfo.getAuthorInfo().getId()))) {
            this.singSongLayout.setVisibility(View.INVISIBLE);
        } else {
            this.singSongLayout.setVisibility(View.VISIBLE);

            // Solmelix feeds take their own icon, then feeds with showCalsaVo, and every other
            // feed takes the icon chosen by FeedDubbingUtils.
            if (FeedClickHelper.INSTANCE.isSolmelixFeed(this.feed)) {
                this.singSongAnim.setImageResource(R.drawable.feed_icon_solmelix_song_to_sing);
            } else if (feedInfo.showCalsaVo) {
                this.singSongAnim.setImageResource(R.drawable.feed_icon_ai_song_to_sing);
            } else {
                this.singSongAnim.setImageResource(FeedDubbingUtils.getCardIconRes(feedInfo));
            }

            // Button text: a fixed label for solmelix feeds, the activity's button text when it
            // has one, or the default text from FeedDubbingUtils.
            if (FeedClickHelper.INSTANCE.isSolmelixFeed(this.feed)) {
                this.singSongText.setText("合唱");
            } else if (feedInfo.activityInfo == null || TextUtils.isEmpty(feedInfo.activityInfo.buttonText)) {
                this.singSongText.setText(FeedDubbingUtils.getSingButtonText(this.activity, feedInfo));
            } else {
                this.singSongText.setText(feedInfo.activityInfo.buttonText);
            }
        }


        // A duet feed with loaded flags and a visible sing button replaces the icon with the
        // rotating avatars of duetHeadUrls; in every other case the loop is stopped and the icon
        // returns.
        if (feedInfo.isDuetFeed() && ServiceLocator.INSTANCE.getService(FeatureFlags.class).isLoaded() && this.singSongLayout.getVisibility() == View.VISIBLE) {
            this.singSongText.setText("对唱匹配");
            this.loopAvatarView.setVisibility(View.VISIBLE);
            this.singSongAnim.setVisibility(View.INVISIBLE);
            this.loopAvatarView.setResources(feedInfo.duetHeadUrls);
            if (this.loopAvatarView.canStart()) {
                this.loopAvatarView.startLoop();
            }
        } else {
            this.loopAvatarView.setVisibility(View.INVISIBLE);
            this.singSongAnim.setVisibility(View.VISIBLE);
            this.loopAvatarView.stopLoop();
        }


        // Feeds with ksInfo swap the share icon for an animation. The animation is reset unless
        // this is the current feed, and a started animation (progress above 0) changes the share
        // label depending on isChainsIncomplete.
        if (this.feed.ksInfo != null) {
            this.shareIcon.setVisibility(View.INVISIBLE);
            this.shareKwaiAnim.setVisibility(View.VISIBLE);
            if (!isCurrentFeed()) {
                this.shareKwaiAnim.setProgress(0.0f);
                this.shareKwaiAnim.cancelAnimation();
            }
            if (this.shareKwaiAnim.getProgress() > 0.0f) {
                TextView shareText = this.shareCountText;
                FeedInfo currentFeed = this.feed;
                FeedLogParams.bindCountText(shareText, currentFeed.shareCnt, currentFeed.isChainsIncomplete() ? "召唤伙伴" : "送流量");
            }
        } else {
            this.shareIcon.setVisibility(View.VISIBLE);
            this.shareKwaiAnim.setVisibility(View.INVISIBLE);
        }

        // The barrage library entry shows only when the tip asks for it and the viewer is the
        // feed's author. No contributor avatars shows a placeholder image; otherwise the avatars
        // are drawn.
        if (this.feed.danmuPoolTip == null || !this.feed.danmuPoolTip.showTip || this.feed.getAuthorInfo() == null || !TextUtils.equals(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId(), this.feed.getAuthorInfo().getId())) {
            this.barrageLibraryLayout.setVisibility(View.GONE);
        } else {
            this.barrageLibraryLayout.setVisibility(View.VISIBLE);
            List<String> userHeads = this.feed.danmuPoolTip.userHeads;
            if (userHeads == null || userHeads.isEmpty()) {
                this.barrageLibraryImage.setVisibility(View.VISIBLE);
                this.barrageLibraryAvatarLayout.setVisibility(View.INVISIBLE);
            } else {
                this.barrageLibraryImage.setVisibility(View.INVISIBLE);
                this.barrageLibraryAvatarLayout.setVisibility(View.VISIBLE);
                DanmuAvatarRenderer.INSTANCE.renderDanmuPoolAvatars(this.feed, this.barrageLibraryAvatarLayout);
            }
            if (!TextUtils.isEmpty(this.feed.danmuPoolTip.entryName)) {
                this.barrageLibraryNameText.setText(this.feed.danmuPoolTip.entryName);
            }
        }

        // The recommendation text is cleared as well as hidden, so a reused card does not keep old
        // text.
        if (TextUtils.isEmpty(this.feed.recoReason)) {
            this.recommendReasonLayout.setVisibility(View.INVISIBLE);
            this.recommendReasonText.setText("");
        } else {
            this.recommendReasonLayout.setVisibility(View.VISIBLE);
            this.recommendReasonText.setText(this.feed.recoReason);
        }

        // The music marquee runs only while there is text to scroll and is paused when the card
        // has none.
        String musicNameWithSinger = this.feed.getMusicNameWithSinger();
        if (TextUtils.isEmpty(musicNameWithSinger)) {
            this.musicNameText.setVisibility(View.INVISIBLE);
            this.musicTipsIcon.setVisibility(View.INVISIBLE);
            this.musicNameText.pause();
        } else {
            this.musicNameText.setVisibility(View.VISIBLE);
            this.musicTipsIcon.setVisibility(View.VISIBLE);
            this.musicNameText.setText(musicNameWithSinger);
            this.musicNameText.start();
        }
        // When the viewer is the author, the header uses the viewer's own profile for avatar and
        // nickname; otherwise it uses the feed's author info. Both avatars are requested at 36 by
        // 36 dp.
        if (this.feed.getAuthorInfo() != null) {
            AuthorInfo authorInfo = this.feed.getAuthorInfo();
            if (ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId().equals(authorInfo.getId())) {
                String imageUrl = ServiceLocator.INSTANCE.getService(AppFeatureApi.class).formatImageUrl(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getAuthor().getHeadUrl(), ScreenUtils.dpToPx(36.0f), ScreenUtils.dpToPx(36.0f));
                this.userHeadImage.bindUrl(imageUrl);
                this.userNameText.setText(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getAuthor().getNickname());
            } else {
                String imageUrl = ServiceLocator.INSTANCE.getService(AppFeatureApi.class).formatImageUrl(authorInfo.getHeadUrl(), ScreenUtils.dpToPx(36.0f), ScreenUtils.dpToPx(36.0f));
                this.userHeadImage.bindUrl(imageUrl);
                this.userNameText.setText(authorInfo.getNickname());
            }
            refreshFollowStatus();
        } else {
            this.followStatusAnim.setVisibility(View.GONE);
        }
        // Every barrage module receives the new feed, the caller's listener and the item view.
        for (FeedBarrageHost module : this.modules) {
            module.show(this.feed, 0, barrageListener, this.itemView);
        }
        LinearLayout teamLayout = this.teamLabelLayout;
        // Three label modes: without the team views the medal list always shows; with them and
        // showTeamLabel set, the team role and honor show; otherwise the medal list shows and the
        // team layout is hidden. A showMark of 0 hides the mark in the medal list.
        if (teamLayout == null || this.teamJobIcon == null || this.teamHonorImage == null) {
            this.userTagView.setVisibility(View.VISIBLE);
            this.userTagView.setLimitedWidth(ScreenUtils.dpToPx(144.0f));
            this.userTagView.setRelationshipTagShowLevel(2);
            UserMedalListView medalListView = this.userTagView;
            AuthorInfo feedAuthor = feedInfo.getAuthorInfo();
            if (this.feed.getAuthorInfo().getShowMark() == 0) {
                hideMark = true;
            }
            medalListView.bindFollowerView(feedAuthor, hideMark);
        } else if (this.showTeamLabel) {
            this.userTagView.setVisibility(View.GONE);
            teamLayout.setVisibility(View.VISIBLE);
            AuthorInfo teamAuthor = this.feed.getAuthorInfo();
            if (teamAuthor == null || teamAuthor.getDrabeFenInfo() == null || teamAuthor.getDrabeFenInfo().selfInfo == null) {
                this.teamHonorImage.setVisibility(View.GONE);
                this.teamJobIcon.setVisibility(View.GONE);
            } else {
                DrabeFenMemberInfo selfInfo = teamAuthor.getDrabeFenInfo().selfInfo;
                // Captain takes priority over vice captain; a member with neither role has no job
                // icon.
                if (selfInfo.captain) {
                    this.teamJobIcon.setVisibility(0);
                    this.teamJobIcon.setImageResource(R.drawable.st_ic_super_team_job_captain);
                } else if (selfInfo.viceCaptain) {
                    this.teamJobIcon.setVisibility(0);
                    this.teamJobIcon.setImageResource(R.drawable.st_ic_super_team_job_vice_captain);
                } else {
                    this.teamJobIcon.setVisibility(8);
                }
                if (!TextUtils.isEmpty(selfInfo.memberTagIcon)) {
                    this.teamHonorImage.setVisibility(0);
                    this.teamHonorImage.I(selfInfo.memberTagIcon);
                } else {
                    this.teamHonorImage.setVisibility(8);
                }
            }
        } else {
            this.userTagView.setVisibility(View.VISIBLE);
            this.teamLabelLayout.setVisibility(View.GONE);
            this.userTagView.setLimitedWidth(ScreenUtils.dpToPx(144.0f));
            this.userTagView.setRelationshipTagShowLevel(2);
            UserMedalListView medalListView = this.userTagView;
            AuthorInfo feedAuthor = feedInfo.getAuthorInfo();
            if (this.feed.getAuthorInfo().getShowMark() == 0) {
                hideMark = true;
            }
            medalListView.bindFollowerView(feedAuthor, hideMark);
        }
        // A scheduled publish time above 0 is shown as a full date and time; otherwise the real
        // publish time is shown as a relative time.
        this.publishText.setVisibility(0);

        long scheduledPublishTs = feedInfo.scheduledPublishTs;
        if (scheduledPublishTs > 0) {
            this.publishText.setText(DateUtils.formatDatePattern(scheduledPublishTs, "yyyy/MM/dd HH:mm"));
        } else {
            String relativeTimeFull = DateUtils.formatRelativeTimeFull(this.activity.getApplicationContext(), feedInfo.publishTs);
            this.publishText.setText(relativeTimeFull);
        }
    }

    /**
     * Keeps the barrage view model and hands both models to the sing module.
     */
    public void bindBarrage(BarrageViewModel viewModel, VoiceBarrageViewModel2 voiceViewModel) {
        if (!PatchProxy.applyVoidTwoRefs(viewModel, voiceViewModel, this, PicFeedItemHolder.class, "20")) {
            this.barrageViewModel = viewModel;
            this.singModule.bindViewModel(viewModel, voiceViewModel);
        }
    }

    /**
     * Splits an "MM-dd" string on the dash: "03-15" puts "15" in the day text and "03" with a
     * fixed suffix in the month text. The input must contain a dash, or indexing the second part
     * fails.
     */
    public final void setDateText(String dateString) {
        if (!PatchProxy.applyVoidOneRefs(dateString, this, PicFeedItemHolder.class, "13")) {
            String day = dateString.split("-")[1];
            String yearMon = String.format("%s 月", dateString.split("-")[0]);
            this.dayText.setText(day);
            this.monthText.setText(yearMon);
        }
    }

    /**
     * Rewrites the like count and sets the like animation to its end when liked, or to its start
     * when not. A running like animation is left to finish instead of jumping to the end.
     */
    public void refreshLikeCount() {
        if (!PatchProxy.applyVoid(null, this, PicFeedItemHolder.class, "15")) {
            FeedLogParams.bindCountText(this.favorCountText, this.feed.getLikeCnt(), "点赞");
            if (this.feed.isLiked()) {
                if (!this.favorAnim.isAnimating()) {
                    this.favorAnim.setProgress(1.0f);
                }
            } else {
                this.favorAnim.cancelAnimation();
                this.favorAnim.setProgress(0.0f);
            }
        }
    }

    /**
     * The author's own card and cards whose author is already followed hide the button, but a
     * running follow animation is left to finish and its end listener hides it. Unfollowed authors
     * get the follow animation reloaded at its first frame.
     */
    public void refreshFollowStatus() {
        if (!PatchProxy.applyVoid(null, this, PicFeedItemHolder.class, "14")) {
            if (isCurrentUser(this.feed.getAuthorInfo().getId())) {
                this.followStatusAnim.setVisibility(8);
            } else if (this.feed.getAuthorInfo().hasFollowed()) {
                if (!this.followStatusAnim.isAnimating()) {
                    this.followStatusAnim.setVisibility(8);
                }
            } else {
                this.followStatusAnim.cancelAnimation();
                this.followStatusAnim.setVisibility(View.VISIBLE);
                this.followStatusAnim.setAnimation("lottie/follow_user/data.json");
                this.followStatusAnim.setImageAssetsFolder("lottie/follow_user/images");
                this.followStatusAnim.setProgress(0.0f);
            }
        }
    }

    /**
     * False when the viewer is not a member; otherwise compares the id with the current user id.
     * authorId must not be null.
     */
    public static boolean isCurrentUser(String authorId) {
        Object applyOneRefs = PatchProxy.applyOneRefs(authorId, null, PicFeedItemHolder.class, "27");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (!ServiceLocator.INSTANCE.getService(UserProfileProvider.class).isMember()) {
            return false;
        }
        return authorId.equals(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId());
    }

    /**
     * Pauses the presenter and then tells the listener which item was paused; the listener call
     * needs a bound feed.
     */
    public void onPauseFeed() {
        if (!PatchProxy.applyVoid(null, this, PicFeedItemHolder.class, "28")) {
            this.playerHelper.pausePlayback();
            OnItemClickListener onItemClickListener = this.itemClickListener;
            if (onItemClickListener != null) {
                onItemClickListener.onPauseClick(this.feed.getItemId());
            }
        }
    }

    /**
     * Switches the global player to mode 1 once scrolling stops.
     */
    public void onSwipeStop() {
        if (!PatchProxy.applyVoid(null, this, PicFeedItemHolder.class, "29")) {
            GlobalPlayerManager.getInstance().setMode(1);
        }
    }

    /**
     * Stores the callback; nothing in this class calls it.
     */
    public void setCardCallback(IntFilter cardCallback) {
        this.cardCallback = cardCallback;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * karableMusicInfo must not be null. Opens the sing page for that music over the feed's sung
     * span (singBeginMs to singEndMs).
     */
    public final void openKarableMusic(FeedInfo feedInfo) {
        if (!PatchProxy.applyVoidOneRefs(feedInfo, this, PicFeedItemHolder.class, "25")) {
            // The same task id goes into the sing report and the sing page, so both can be matched
            // up.
            String taskId = EarbackSettings.generateTaskId();
            ClickEventReporter.reportMusicSingActionWithInfo(feedInfo.karableMusicInfo.getId(), this.fromPage, feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.cid, taskId, feedInfo.getAuthorRelationship(), this.singSongText.getText().toString(), feedInfo);
            AppFeatureApi api = ServiceLocator.INSTANCE.getService(AppFeatureApi.class);
            Activity hostActivity = this.activity;
            long singBeginMs = feedInfo.singBeginMs;
            long singEndMs = feedInfo.singEndMs;
            api.startSing(hostActivity, feedInfo.karableMusicInfo, singBeginMs, singEndMs, taskId);
        }
    }

    @Override
    public String getFeedId() {
        Object apply = PatchProxy.apply(null, this, PicFeedItemHolder.class, "6");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return this.feed.getItemId();
    }

    /**
     * Opens the author's profile with their id and reports the head click for the current page.
     * Only PicFeedViewHolder passes init_tab 0; nothing happens when the feed has no author.
     */
    public void openUserCenter(FeedInfo item) {
        if (!PatchProxy.applyVoidOneRefs(item, this, PicFeedItemHolder.class, "26") && item.getAuthorInfo() != null) {
            Request route = ServiceLocator.INSTANCE.route("hisense://user/user_center");
            if (this instanceof PicFeedViewHolder) {
                route.putInt("init_tab", 0);
            }
            ((Request) route.putString("userId", item.getAuthorInfo().getId())).start(this.activity);
            FeedLogHelper.reportUserHead(true, item.getAuthorInfo(), Kanas.get().getCurrentPageName(), FeedLogHelper.PosType.ITEM_FEED);
        }
    }

    /**
     * Forwards to the record module, which the constructor always creates.
     */
    public void stopRecording() {
        if (!PatchProxy.applyVoid(null, this, PicFeedItemHolder.class, "23")) {
            this.recordModule.stopRecording();
        }
    }

    /**
     * Only the current feed's card records the gift in the foreground session, and playback starts
     * again when the session then reports a gift pending.
     */
    public void onGiftSent(int amount) {
        if (!PatchProxy.isSupport(PicFeedItemHolder.class) || !PatchProxy.applyVoidOneRefs(Integer.valueOf(amount), this, PicFeedItemHolder.class, "24")) {
            if (isCurrentFeed()) {
                ForegroundTracker.getInstance().getSession().recordGift(amount);
                if (ForegroundTracker.getInstance().getSession().isGiftPending()) {
                    playVideo(false);
                }
            }
        }
    }

    /**
     * Comments are enabled only once the recording state reports completion.
     */
    public void onRecordStateChanged(boolean isComplete) {
        if (!PatchProxy.isSupport(PicFeedItemHolder.class) || !PatchProxy.applyVoidOneRefs(Boolean.valueOf(isComplete), this, PicFeedItemHolder.class, "22")) {
            this.recordModule.setCommentEnabled(isComplete);
        }
    }

    /**
     * The list page came back into view with this row selected: the row is shown again as on
     * onHolderShow (or hidden as on onHolderHide when the page is not visible).
     */
    public void onPageVisible(boolean visible) {
        if (visible) {
            onHolderShow();
        } else {
            onHolderHide();
        }
    }

    /**
     * The comment panel closed: the sing module's edit layout shows again on the current feed's
     * row only.
     */
    public void refreshSingState() {
        setSingModuleVisible(isCurrentFeed());
    }

    /**
     * Shows or hides the sing module's edit layout; refreshSingState passes whether this card is
     * current.
     */
    public void setSingModuleVisible(boolean visible) {
        if (!PatchProxy.isSupport(PicFeedItemHolder.class) || !PatchProxy.applyVoidOneRefs(Boolean.valueOf(visible), this, PicFeedItemHolder.class, "21")) {
            this.singModule.updateEditLayoutVisibility(visible);
        }
    }

    /**
     * Only main feed cards change: compact makes the line an invisible 12 dp spacer and returns,
     * while the normal state shows a 4 dp line and asks for a new layout.
     */
    public void setBottomLineCompact(boolean compact) {
        if (!PatchProxy.isSupport(PicFeedItemHolder.class) || !PatchProxy.applyVoidOneRefs(Boolean.valueOf(compact), this, PicFeedItemHolder.class, "30")) {
            if (this.isMainFeed) {
                if (compact) {
                    this.bottomLine.setVisibility(View.INVISIBLE);
                    this.bottomLine.getLayoutParams().height = ScreenUtils.dpToPx(12.0f);
                    return;
                }
                this.bottomLine.setVisibility(View.VISIBLE);
                this.bottomLine.getLayoutParams().height = ScreenUtils.dpToPx(4.0f);
                this.bottomLine.requestLayout();
            }
        }
    }

    /**
     * Read at the next bindFeed; changing it does not redraw a card that is already bound.
     */
    public void setShowTeamLabel(boolean showTeamLabel) {
        this.showTeamLabel = showTeamLabel;
    }

    public void setPreviewMode(boolean previewMode) {
        this.isPreviewMode = previewMode;
    }

    /**
     * Opens the gift shop for the bound feed with the preview container of this card. It does
     * nothing unless the activity is a BaseActivity and a feed is bound.
     */
    public final void openGiftPanel() {
        if (!PatchProxy.applyVoid(null, this, PicFeedItemHolder.class, "9") && (this.activity instanceof BaseActivity) && this.feed != null) {
            GiftShopFragment.show(((BaseActivity) this.activity).getSupportFragmentManager(), this.feed.getItemId(), this.feed, "senyin", this.giftPreviewContainer, false);
        }
    }

    // Used by the failure listener above to turn off custom like animations.
    public static boolean updateLikeAnimEnabled(PicFeedItemHolder holder, boolean enabled) {
        holder.likeAnimEnabled = enabled;
        return enabled;
    }

    /**
     * Read by the touch listener on every event; it returns null only if gestureDetector has been
     * cleared.
     */
    public static GestureDetector getGestureDetector(PicFeedItemHolder holder) {
        return holder.gestureDetector;
    }
}
