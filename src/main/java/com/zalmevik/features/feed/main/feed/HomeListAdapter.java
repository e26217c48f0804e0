/*
 * Displays a vertical list of feed cards in a RecyclerView, choosing per row among KTV room cards,
 * three kinds of duet guide, a user info card and the main HomeItemHolder card, whose layout and
 * behaviour follow the adapter's fromType. HomeItemHolder binds one FeedInfo to its views, hosts
 * two barrage components and serves as the ListVideoPresenter host: it starts, resumes and seeks
 * playback through the shared session from ForegroundTracker, and it updates its views from player
 * callbacks only when their feed id matches its own feed, because holders are reused. The adapter
 * owns the feeds list and selectedPosition, and each bind reads selectedPosition to decide whether
 * a row shows the live play state. One shared BarrageView is moved into whichever holder finishes
 * playback. The RecyclerView reference is captured in onAttachedToRecyclerView, and the barrage
 * view and view model must be set before player callbacks for the current feed arrive.
 */
package com.zalmevik.features.feed.main.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.KanasReporter;
import feed.chains2.SingChainsHelper;
import app.ui.constants.WebUrls;
import app.counter.TripleCounter;
import app.solmelix.FeedClickHelper;
import app.solmelix.FeedGoldTaskManager;
import display.ScreenUtils;
import feed.duetguide.DuetGuideHolder;
import feed.duetguide.DuetGuideViewHolder;
import feed.duetguide.SimpleDuetGuideHolder;
import app.feed.barrage.CommentRecordPresenter;
import app.feed.barrage.EditBarragePresenter;
import app.feed.barrage.FeedBarrageHost;
import app.feed.barrage.FeedBarrageListener;
import app.feedbutton.FeedDubbingUtils;
import app.feedbutton.FeedLogParams;
import app.feedbutton.TextDisplayHelper;
import app.feed.DanmuAvatarRenderer;
import app.feed.LrcController;
import app.feed.PageVisibilityListener;
import kotlin.Unit;
import com.kwai.sun.hisense.ui.main.player.GlobalPlayerManager;
import com.kwai.sun.hisense.ui.detail.model.AudioInfo2;
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity;
import player.WhalePlayer;
import app.barrage6.VoiceBarrageViewModel2;
import feed.ktvcard.IxreNixItemCard;
import app.ktv.IxreNixView;
import service.ServiceLocator;
import app.logging2.Logger2;
import app.lyric.model.TimedOffset;
import app.feed.video.ListVideoPresenter;
import app.feed.state.ForegroundTracker;
import app.feed.state.VideoOrientation;
import barrage.BarragePrefs;
import barrage.RoomParamsBuilder;
import app.pellelio.ClickEventReporter;
import app.bridge6.AppFeatureApi;
import app.bridge6.ContextTask;
import app.bridge6.FeatureFlags;
import app.bridge6.UserProfileProvider;
import feed.singchains.SingChainsViewModel;
import app.task3.EarbackSettings;
import app.util8.ThreadUtils2;
import androidx.core.widget.ImageViewCompat;
import app.tracking.EventKeys;
import app.feed.userinfo.FeedUserInfoViewHolder;
import app.util6.AppContextHolder;
import app.util6.ClickThrottle;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.components.feed.common.model.FeedActivityLabel;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedItems;
import com.zalmevik.components.feed.common.model.SingChainsVoiceVO;
import com.zalmevik.components.feed.common.view.funheadview.FunHeadListLayout;
import com.zalmevik.components.user.common.event.UpdateFeedUserInfoEvent;
import com.zalmevik.components.user.common.view.UserMedalListView;
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams;
import com.zalmevik.feature.apis.usercenter.common.IUserInfoCardClickListener;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.features.feed.main.barrage.module.home.feed.ui.SeekBarView;
import com.zalmevik.features.feed.main.chains.widget.SingChainsHeadView;
import com.zalmevik.features.feed.main.common.track.FeedLogHelper;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.zalmevik.features.feed.main.detail.model.FeedDetailEvent;
import com.zalmevik.features.feed.main.topic.MusicWorksActivity;
import com.zalmevik.features.feed.main.view.AnimateLoopAvatar;
import com.kwai.sun.hisense.ui.message.MessageAdapter;
import com.kwai.hisense.framework.model.feed.ActivityInfo;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.feed.LikeStyleInfo;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.LocationInfo;
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager;
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils;
import com.zalmevik.framework.common.ui.ui.view.CharactersFitMarqueeTextView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.kanas.Kanas;
import com.kwai.logger.KwaiLog;
import com.kwai.performance.fluency.startup.monitor.tracker.FeedTracker;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter over the feeds list. It also hands that list to the auto-log scroll listener through
 * getDataList and receives page visibility changes. The fromType fixed at construction selects the
 * page name, the item layout and many visibility branches in the holder; getPageName maps 1 to
 * reco, 2 to follow, 3 to the profile feed, 8 to team invites, 9 and 11 to scoring feeds and 10 to
 * report checking.
 */
@SuppressLint("NotifyDataSetChanged")
public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AutoLogLinearLayoutOnScrollListener.DataListProvider<FeedInfo>, PageVisibilityListener {
    /**
     * Payload strings passed to notifyItemChanged. The payload bind compares only the first
     * payload with these constants, so a follow or favor change runs the matching animation update
     * instead of a full rebind of the card.
     */
    public static final String FOLLOW_CHANGE_PAYLOAD = "follow_change";
    public static final String SPECIAL_FOLLOW_CHANGE_PAYLOAD = "special_follow_change";
    public static final String FAVOR_CHANGE_PAYLOAD = "favor_change";
    /**
     * 44 dp in pixels. For special types, selectPositionInternal leaves the selected item's top
     * this far above the list top, either with a negative offset or by scrolling top plus this
     * amount.
     */
    public static final int SCROLL_OFFSET = ScreenUtils.dpToPx(44.0F);
    /**
     * The view type constants are negative, so they cannot collide with the fromType value that
     * getItemViewType returns for regular cards, since every fromType tested in this class is a
     * small positive number.
     */
    public final int ixreNixViewType = -10000;
    public final int duetMatchGuideViewType = -20000;
    public final int userInfoCardViewType = -30000;
    public final int duetMusicGuideViewType = -20001;
    public final int duetUserGuideViewType = -20002;
    /**
     * Only the first scroll to a selection in a special type jumps with scrollBy; every later one
     * animates with smoothScrollBy.
     */
    public boolean firstScroll = true;
    /**
     * Backing list for every row. getFeeds and getDataList return this same instance, so a caller
     * that changes it must also send the matching notify call.
     */
    public final List<FeedInfo> feeds = new ArrayList<>();
    /**
     * Gates attachPlayer's reattach and sync step and the coin collection in onProgress.
     */
    public boolean autoPlay;
    public SingChainsViewModel popupProvider;
    /**
     * Shared with every holder. onRelease and onCompletion call these two without null checks, so
     * they must be set before a playing feed completes or is released.
     */
    public BarrageViewModel barrageViewModel;
    public BarrageView barrageView;
    /**
     * Set in onAttachedToRecyclerView. While it is null, selectPositionInternal records the new
     * selection but does not scroll.
     */
    public RecyclerView recyclerView;
    public FeedBarrageListener musicListener;
    /**
     * Index of the selected row, or -1 for none. Bind and attachPlayer compare it with the
     * holder's adapter position, so a row shows live playback only if it is both the selected row
     * and the session's current item.
     */
    public int selectedPosition = -1;
    // While set, only this position is bound; -1 binds every position
    public int pendingPosition = -1;
    /**
     * When true, the bottom space is always hidden. Only false lets bind show it, and then only on
     * the last row of a special type or of fromType 6 or 7.
     */
    public boolean bottomSpaceEnabled = true;
    public OnItemClickListener itemClickListener;
    /**
     * Context for inflation, routing and activity launches. fragment stays null unless the
     * four-argument constructor is used, and every special holder receives it as given.
     */
    public final Activity activity;
    public Fragment fragment;
    public final int fromType;
    /**
     * Source label passed to analytics reports and detail launches. The value followed_feed also
     * changes the mode argument of the detail launch.
     */
    public final String sourceTag;
    public FunHeadListLayout.OnItemClickListener headItemClickListener;
    public OnUserScoreClickListener userScoreClickListener;
    public OnReportCheckClickListener reportCheckClickListener;
    public IUserInfoCardClickListener userInfoCardClickListener;
    public OnPositionChangeListener positionChangeListener;
    /**
     * Passed to ListVideoPresenter in play and updateFeed. It stays null unless the constructor
     * that takes it is used.
     */
    public String pageParam;
    /**
     * Computed once in the constructors. When true, bind shrinks the video area and scales
     * shiftContainer to fit the screen.
     */
    public boolean miniSizeEnabled = false;
    /**
     * 260 dp in pixels. In mini-size mode it is subtracted from the screen's long side to leave
     * height for the video.
     */
    public int cardHeight = ScreenUtils.dpToPx(260.0F);
    /**
     * Handed together with barrageViewModel to each HomeItemHolder's overlay presenter after every
     * full bind.
     */
    public VoiceBarrageViewModel2 interactionHandler;

    /**
     * Runs the three-argument constructor first, so the mini-size flag is computed before
     * pageParam is stored.
     */
    public HomeListAdapter(Activity activity, int fromType, String sourceTag, String pageParam) {
        this(activity, fromType, sourceTag);
        this.pageParam = pageParam;
    }

    /**
     * Leaves fragment null, so the KTV and guide holders built by this adapter receive a null
     * fragment.
     */
    public HomeListAdapter(Activity activity, int fromType, String sourceTag) {
        this.activity = activity;
        this.fromType = fromType;
        this.sourceTag = sourceTag;
        updateMiniSizeFlag();
    }

    public HomeListAdapter(Activity activity, Fragment fragment, int fromType, String sourceTag) {
        this.activity = activity;
        this.fragment = fragment;
        this.fromType = fromType;
        this.sourceTag = sourceTag;
        updateMiniSizeFlag();
    }

    /**
     * A non-member is never the current user. For a member, id is compared with the current user
     * id by calling equals on id, so id must not be null in that case.
     */
    public static boolean isCurrentUser(String id) {
        // When this PatchProxy call returns anything other than PatchProxyResult.class, that value
        // is returned and the body below is skipped. The guards at the head of the other methods
        // follow the same rule.
        Object ret = PatchProxy.applyOneRefs(id, null, HomeListAdapter.class, "25");
        if (ret != PatchProxyResult.class) {
            return (Boolean) ret;
        }
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        if (!serviceLocator.get(UserProfileProvider.class).isMember()) {
            return false;
        }
        return id.equals(serviceLocator.get(UserProfileProvider.class).getCurrentUserId());
    }

    /**
     * Jumps without animation. selectPositionInternal posts this with a 200 ms delay when a smooth
     * scroll is requested for a non-special type.
     */
    private void scrollToPosition(int itemPosition) {
        recyclerView.scrollToPosition(itemPosition);
    }

    /**
     * The flag is recomputed only when both screen sides are known and positive; otherwise it
     * keeps its current value, which starts as false. It becomes true only for fromType 4 or 1,
     * with the adaptFeedForLowDevice config on, and a long/short ratio below 1.811111. For
     * example, 1080x1920 gives 1.78 and enables it, while 1080x2400 gives 2.22 and leaves it off.
     */
    public final void updateMiniSizeFlag() {
        if (PatchProxy.applyVoid(null, this, HomeListAdapter.class, "1")) {
            return;
        }
        float shortSide = ScreenUtils.getScreenShortSide();
        float longSide = ScreenUtils.getScreenLongSide();
        if (shortSide > 0.0f && longSide > 0.0f) {
            miniSizeEnabled = (fromType == 4 || fromType == 1)
                    && ServiceLocator.INSTANCE.get(UserProfileProvider.class)
                    .getConfig("adaptFeedForLowDevice", Boolean.FALSE).booleanValue()
                    && longSide / shortSide < 1.811111F;
        }
    }

    /**
     * Removes the first feed whose item id equals id and skips null entries; id must not be null
     * when a non-null feed exists. Returns false when nothing matches.
     */
    public boolean removeFeed(String id) {
        Object ret = PatchProxy.applyOneRefs(id, this, HomeListAdapter.class, "15");
        if (ret != PatchProxyResult.class) {
            return (Boolean) ret;
        }
        int index = -1;
        for (int i = 0; i < feeds.size(); i++) {
            BaseFeedInfo feed = feeds.get(i);
            if (feed != null && id.equals(feed.getItemId())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            feeds.remove(index);
            notifyItemRemoved(index);
            // The later rows shift up, and their click lambdas captured their old positions during
            // bind, so every row from index to the end is rebound. For example, removing index 2
            // from five feeds leaves four and rebinds positions 2 and 3.
            notifyItemRangeChanged(index, getItemCount() - index);
            return true;
        }
        return false;
    }

    /** Puts feed at position (a recommended user card filled in later) and rebinds that row. */
    public void updateFeed(FeedInfo feed, Integer position) {
        // A null or out-of-range position is ignored silently. This method only overwrites an
        // existing row and never inserts one.
        if (feed == null || position == null || position < 0 || position >= feeds.size()) {
            return;
        }
        feeds.set(position, feed);
        notifyItemChanged(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns null instead of throwing for an index outside the list, such as -1 when nothing is
     * selected.
     */
    public FeedInfo getFeedAt(int index) {
        if (PatchProxy.isSupport(HomeListAdapter.class)) {
            Object ret = PatchProxy.applyOneRefs(index, this, HomeListAdapter.class, "4");
            if (ret != PatchProxyResult.class) {
                return (FeedInfo) ret;
            }
        }
        if (index >= 0 && index < feeds.size()) {
            return feeds.get(index);
        }
        return null;
    }

    public List<FeedInfo> getFeeds() {
        return feeds;
    }

    /**
     * Linear search returning the first index whose item id equals id, or -1 when none matches.
     */
    public int indexOfFeed(String id) {
        Object ret = PatchProxy.applyOneRefs(id, this, HomeListAdapter.class, "16");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).intValue();
        }
        int index = -1;
        for (int i = 0; i < feeds.size(); i++) {
            BaseFeedInfo feed = feeds.get(i);
            if (feed != null && id.equals(feed.getItemId())) {
                index = i;
                break;
            }
        }
        return index;
    }

    public FeedInfo getSelectedFeed() {
        Object ret = PatchProxy.apply(null, this, HomeListAdapter.class, "3");
        if (ret != PatchProxyResult.class) {
            return (FeedInfo) ret;
        }
        // Returns null when no row is selected or when the selection lies beyond the current list.
        if (selectedPosition >= 0 && selectedPosition < feeds.size()) {
            return feeds.get(selectedPosition);
        }
        return null;
    }

    /**
     * Types 3, 8, 9, 10 and 11 use the profile, team-invite, scoring and report-check layouts. For
     * these, the holder skips the more icon, gender and most follow handling; type 8 is handled
     * separately first wherever it differs.
     */
    public final boolean isSpecialType() {
        return fromType == 3 || fromType == 8 || fromType == 9 || fromType == 11 || fromType == 10;
    }

    /**
     * Every feed by that author is updated, so several rows can change at once. Each changed row
     * gets the follow payload, which makes the holder call updateFollowAnim instead of rebinding
     * the whole card.
     */
    public void updateFollow(String originalAuthorId, boolean follow) {
        if (PatchProxy.isSupport(HomeListAdapter.class) && PatchProxy.applyVoidTwoRefs(originalAuthorId, Boolean.valueOf(follow), this, HomeListAdapter.class, "17")) {
            return;
        }
        for (int i = 0; i < feeds.size(); i++) {
            BaseFeedInfo feed = feeds.get(i);
            if (feed != null && feed.getAuthorInfo() != null && feed.getAuthorInfo().getId().equals(originalAuthorId)) {
                feed.getAuthorInfo().follow(follow);
                notifyItemChanged(i, FOLLOW_CHANGE_PAYLOAD);
            }
        }
    }

    /**
     * Only the first feed with a matching id is updated. The model is written before the notify
     * call, so updateFavorAnim reads the new like count and state during the payload bind.
     */
    public void onFavorStateUpdate(FeedDetailEvent.FavorStateUpdateEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, HomeListAdapter.class, "18")) {
            return;
        }
        if (feeds.isEmpty()) {
            return;
        }
        int index = -1;
        for (int i = 0; i < feeds.size(); i++) {
            FeedInfo feed = feeds.get(i);

            if (TextUtils.equals(feed.getItemId(), event.mFeedId)) {
                feed.setLikeCnt(event.mLikeCount);
                feed.setLiked(event.mLiked);
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        notifyItemChanged(index, FAVOR_CHANGE_PAYLOAD);
    }

    public void setBarrageView(BarrageView barrageView) {
        this.barrageView = barrageView;
    }

    public void setBarrageViewModel(BarrageViewModel barrageViewModel) {
        this.barrageViewModel = barrageViewModel;
    }

    /**
     * With append false the list is cleared first, so null or empty data with append false leaves
     * the adapter empty after the full refresh. Appending onto an empty list also uses a full
     * refresh; otherwise only the new range is announced. For example, five feeds appended to ten
     * give notifyItemRangeInserted(10, 5).
     */
    public void appendFeeds(List<FeedInfo> data, boolean append) {
        if (PatchProxy.isSupport(HomeListAdapter.class) && PatchProxy.applyVoidTwoRefs(data, Boolean.valueOf(append), this, HomeListAdapter.class, "2")) {
            return;
        }
        if (!append) {
            feeds.clear();
        }
        if (data == null || data.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int startIndex = feeds.size();
        feeds.addAll(data);
        if (!append || startIndex == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startIndex, data.size());
        }
    }

    /**
     * The value is cleared only when a regular HomeItemHolder binds at that position. Until then,
     * every other position returns from onBindViewHolder without binding.
     */
    public void setPendingPosition(int pendingPosition) {
        this.pendingPosition = pendingPosition;
    }

    public void setMusicListener(FeedBarrageListener musicListener) {
        this.musicListener = musicListener;
    }

    public void setBottomSpaceEnabled(boolean boo) {
        bottomSpaceEnabled = boo;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setReportCheckClickListener(OnReportCheckClickListener reportCheckClickListener) {
        this.reportCheckClickListener = reportCheckClickListener;
    }

    public void setUserInfoCardClickListener(IUserInfoCardClickListener userInfoCardClickListener) {
        this.userInfoCardClickListener = userInfoCardClickListener;
    }

    public void setUserScoreClickListener(OnUserScoreClickListener userScoreClickListener) {
        this.userScoreClickListener = userScoreClickListener;
    }

    public void setPositionChangeListener(OnPositionChangeListener positionChangeListener) {
        this.positionChangeListener = positionChangeListener;
    }

    /**
     * Never takes the upward path with a negative offset, because smoothTowardUp is always false
     * here.
     */
    public final void selectPosition(int newSelected, boolean smooth) {
        if (PatchProxy.isSupport(HomeListAdapter.class) && PatchProxy.applyVoidTwoRefs(newSelected, Boolean.valueOf(smooth), this, HomeListAdapter.class, "12")) {
            return;
        }
        selectPositionInternal(newSelected, smooth, false);
    }

    /**
     * Does nothing when newSelected already equals the selection. Otherwise the old row is rebound
     * so its play state is recomputed against the new selection. The new row is not notified here;
     * only scrolling and the reco user-info event follow, and -1 clears the selection without
     * scrolling.
     */
    public void selectPositionInternal(int newSelected, boolean smooth, boolean smoothTowardUp) {
        if (PatchProxy.isSupport(HomeListAdapter.class) && PatchProxy.applyVoidThreeRefs(newSelected, Boolean.valueOf(smooth), Boolean.valueOf(smoothTowardUp), this, HomeListAdapter.class, "14")) {
            return;
        }
        int oldSelected = selectedPosition;
        if (oldSelected != newSelected) {
            selectedPosition = newSelected;
            if (oldSelected >= 0 && oldSelected < getItemCount()) {
                notifyItemChanged(oldSelected);
            }

            if (recyclerView != null && newSelected > -1) {

                if (isSpecialType()) {
                    if (smoothTowardUp) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(newSelected, -SCROLL_OFFSET);
                        }
                    } else {
                        // The offset is measured from a laid-out child, so when the target row is
                        // not on screen yet nothing scrolls. For example, a top of 300 px with 44
                        // dp at density 3 (132 px) scrolls by 432 px.
                        View itemView = recyclerView.getLayoutManager().findViewByPosition(newSelected);
                        if (itemView != null) {
                            int offset = itemView.getTop() + SCROLL_OFFSET;
                            if (firstScroll) {
                                recyclerView.scrollBy(0, offset);
                                firstScroll = false;
                            } else {
                                recyclerView.smoothScrollBy(0, offset);
                            }
                        }
                    }

                } else {
                    if (smooth) {
                        // Despite the smooth flag, the delayed call jumps with scrollToPosition;
                        // only the 200 ms wait differs from the non-smooth branch, which aligns
                        // the row's top with the list top.
                        ThreadUtils2.postDelayed(() -> scrollToPosition(newSelected), 200L);
                    } else {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(newSelected, 0);
                        }
                    }
                }
                BaseFeedInfo feed = getFeedAt(newSelected);
                // Only the reco page (fromType 1) broadcasts the selected author, through
                // EventBus, so listeners can refresh the shown user info.
                if (fromType == 1 && feed != null && feed.getAuthorInfo() != null) {
                    EventBus.getDefault().post(new UpdateFeedUserInfoEvent(1, feed.getAuthorInfo()));
                }
            }
        }
    }

    public void setHeadItemClickListener(FunHeadListLayout.OnItemClickListener headItemClickListener) {
        this.headItemClickListener = headItemClickListener;
    }

    public void setPopupProvider(SingChainsViewModel popupProvider) {
        this.popupProvider = popupProvider;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void onPageVisibilityChanged(int position, boolean visible) {
        if (PatchProxy.isSupport(HomeListAdapter.class) && PatchProxy.applyVoidTwoRefs(position, Boolean.valueOf(visible), this, HomeListAdapter.class, "13")) {
            return;
        }
        int old = selectedPosition;
        if (old != position) {
            selectedPosition = position;
            if (old >= 0 && old < getItemCount()) {
                notifyItemChanged(old);
            }

            FeedInfo feedInfo = getFeedAt(position);
            if (fromType == 1 && feedInfo != null && feedInfo.getAuthorInfo() != null) {
                EventBus.getDefault().post(new UpdateFeedUserInfoEvent(1, feedInfo.getAuthorInfo()));
            }
            OnPositionChangeListener listener = positionChangeListener;
            if (listener != null && feedInfo != null) {
                listener.onPositionChange(feedInfo, position);
            }
        }
    }

    public void setInteractionHandler(VoiceBarrageViewModel2 handler) {
        interactionHandler = handler;
    }

    /**
     * The scoring and report-check types (9, 10, 11) never open the detail page. Otherwise a
     * one-item list is launched at index 0 with this adapter's page name as the source.
     */
    public final void openFeedDetailPanel(FeedInfo feedInfo) {
        if (PatchProxy.applyVoidOneRefs(feedInfo, this, HomeListAdapter.class, "23")) {
            return;
        }
        if (fromType == 9 || fromType == 10 || fromType == 11) {
            return;
        }
        ArrayList<FeedInfo> list = new ArrayList<>();
        list.add(feedInfo);
        FeedItems feedItems = new FeedItems(list);
        FeedDetailActivity.launch(
                activity,
                feedItems,
                0,
                0,
                getPageName()
        );
    }

    /**
     * One task id is shared by the analytics report and the KTV prepare launch, so both refer to
     * the same sing task. fromType 4 always passes the fixed tab solitaire, while the other types
     * pass the feed's own jumpTab. karableMusicInfo must be non-null; the sing button handler
     * returns before this when it is null.
     */
    public final void openKtvRecordPage(FeedInfo feed, String btnText) {
        if (PatchProxy.applyVoidTwoRefs(feed, btnText, this, HomeListAdapter.class, "22")) {
            return;
        }
        String taskId = EarbackSettings.generateTaskId();
        ClickEventReporter.reportMusicSingActionWithInfo(
                feed.karableMusicInfo.getId(),
                sourceTag,
                feed.getLlsid(),
                feed.getItemId(),
                feed.cid,
                taskId,
                feed.getAuthorRelationship(),
                btnText,
                feed
        );
        if (fromType == 4) {
            KtvPrepareActivity.show(
                    activity, feed.karableMusicInfo.getId(), feed.singBeginMs, feed.singEndMs, feed.getItemId(), "solitaire", "", taskId
            );
        } else {
            Logger2.ImLogger.info("TOKtvPrepareActivity", "toKtvRecordActivity  tab:" + feed.jumpTab + "itemid:" + feed.getItemId() + "llsid:" + feed.getLlsid());
            KtvPrepareActivity.show(
                    activity, feed.karableMusicInfo.getId(), feed.singBeginMs, feed.singEndMs, feed.getItemId(), feed.jumpTab, "", taskId
            );
        }
    }

    /**
     * Needs author info, and is skipped for the scoring types 9 and 11. After starting the user
     * center route it reports the avatar click with the tracker's current page name.
     */
    public final void openUserCenter(FeedInfo feedInfo) {
        if (PatchProxy.applyVoidOneRefs(feedInfo, this, HomeListAdapter.class, "24")) {
            return;
        }
        if (feedInfo.getAuthorInfo() != null && fromType != 9 && fromType != 11) {
            ServiceLocator.route("hisense://user/user_center").putString("userId", feedInfo.getAuthorInfo().getId()).start(activity);
            FeedLogHelper.reportUserHeadWithItem(true, feedInfo.getItemId(), feedInfo.getAuthorInfo(), Kanas.get().getCurrentPageName(), FeedLogHelper.PosType.ITEM_FEED);
        }
    }

    /**
     * Same write as updateFeed but reports success. A position outside the list returns false and
     * changes nothing.
     */
    public boolean replaceFeed(FeedInfo replacement, int position) {
        if (PatchProxy.isSupport(HomeListAdapter.class)) {
            Object ret = PatchProxy.applyTwoRefs(replacement, Integer.valueOf(position), this, HomeListAdapter.class, "5");
            if (ret != PatchProxyResult.class) {
                return (Boolean) ret;
            }
        }
        if (position >= 0 && position < feeds.size()) {
            feeds.set(position, replacement);
            notifyItemChanged(position);
            return true;
        }
        return false;
    }

    @Override
    public List<FeedInfo> getDataList() {
        return feeds;
    }

    @Override
    public int getItemCount() {
        Object ret = PatchProxy.apply(null, this, HomeListAdapter.class, "10");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).intValue();
        }
        return feeds.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(HomeListAdapter.class)) {
            Object ret = PatchProxy.applyOneRefs(position, this, HomeListAdapter.class, "7");
            if (ret != PatchProxyResult.class) {
                return ((Number) ret).intValue();
            }
        }
        return feeds.get(position).isIxreNixType() ?
                ixreNixViewType : feeds.get(position).isDuetMatchGuideType() ? duetMatchGuideViewType : feeds.get(position).isDuetMusicGuideType() ? duetMusicGuideViewType :
                feeds.get(position).isDuetUserGuideType() ? duetUserGuideViewType : feeds.get(position).isUserInfoCard() ? userInfoCardViewType : fromType;
    }

    @Override
    public String getPageName() {
        switch (fromType) {
            case 1:
                return "reco";
            case 2:
                return "follow";
            case 3:
                return "PROFILE_VIDEO_FEED";
            case 8:
                return "INVITE_TEAM_VIDEO";
            case 9:
                return "USER_SCORE_FEED";
            case 10:
                return "USER_REPORT_CHECK";
            case 11:
                return "FEED_BPO_SCORE";
            default:
                return "";
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (PatchProxy.applyVoidOneRefs(recyclerView, this, HomeListAdapter.class, "21")) {
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        // For every holder except HomeItemHolder, and for HomeItemHolder with no payload, super is
        // called, which falls through to the two-argument bind. Partial updates apply only to
        // HomeItemHolder, only the first payload is read and cast to String, and this path does
        // not check pendingPosition.
        if (PatchProxy.isSupport(HomeListAdapter.class) && PatchProxy.applyVoidThreeRefs(viewHolder, position, payloads, this, HomeListAdapter.class, "8")) {
            return;
        }
        // KTV room cards are chosen by the feed's type, not the holder's class, so this check and
        // getItemViewType must agree on isIxreNixType.
        if (feeds.get(position).isIxreNixType()) {
            super.onBindViewHolder((IxreNixItemCard) viewHolder, position, payloads);
        } else if (viewHolder instanceof DuetGuideViewHolder) {
            super.onBindViewHolder(viewHolder, position, payloads);
        } else if (viewHolder instanceof DuetGuideHolder) {
            super.onBindViewHolder(viewHolder, position, payloads);
        } else if (viewHolder instanceof SimpleDuetGuideHolder) {
            super.onBindViewHolder(viewHolder, position, payloads);
        } else if (viewHolder instanceof FeedUserInfoViewHolder) {
            super.onBindViewHolder(viewHolder, position, payloads);
        } else {
            HomeItemHolder itemHolder = (HomeItemHolder) viewHolder;
            if (payloads.isEmpty()) {
                super.onBindViewHolder(itemHolder, position, payloads);
            } else {
                if (TextUtils.equals((String) payloads.get(0), FOLLOW_CHANGE_PAYLOAD)) {
                    itemHolder.updateFollowAnim();
                }
                if (TextUtils.equals((String) payloads.get(0), FAVOR_CHANGE_PAYLOAD)) {
                    itemHolder.updateFavorAnim();
                }
            }
        }
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        // Returning true lets RecyclerView recycle a holder even while its view still has
        // transient state such as a running Lottie animation.
        return true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(HomeListAdapter.class)) {
            Object ret = PatchProxy.applyTwoRefs(parent, Integer.valueOf(viewType), this, HomeListAdapter.class, "6");
            if (ret != PatchProxyResult.class) {
                return (RecyclerView.ViewHolder) ret;
            }
        }
        if (viewType == ixreNixViewType)
            return new IxreNixItemCard(LayoutInflater.from(activity).inflate(
                    R.layout.layout_feed_ktv_room_item, parent, false), fragment, this);
        else if (viewType == duetMatchGuideViewType)
            return new DuetGuideViewHolder(DuetGuideViewHolder.Companion.createView(activity, parent), fragment, this);
        else if (viewType == duetMusicGuideViewType)
            return new DuetGuideHolder(DuetGuideHolder.Companion.createGuideView(activity, parent), fragment, this);
        else if (viewType == duetUserGuideViewType)
            return new SimpleDuetGuideHolder(SimpleDuetGuideHolder.Companion.createGuideView(activity, parent), fragment, this);
        else if (viewType == userInfoCardViewType)
            return new FeedUserInfoViewHolder(FeedUserInfoViewHolder.Companion.inflateItemView(activity, parent), fragment, this);
        else {
            // Layouts by view type: 3 and 8 share item_user_work, 9 and 11 share item_user_score,
            // 10 uses item_user_report_check, and any other value uses item_home_mini_size.
            int resId;
            switch (viewType) {
                case 3:
                case 8:
                    resId = R.layout.item_user_work;
                    break;
                case 10:
                    resId = R.layout.item_user_report_check;
                    break;
                case 9:
                case 11:
                    resId = R.layout.item_user_score;
                    break;
                default:
                    // item_home holds the kwai HomeListAdapter's view types (its binder's casts); the full card
                    // takes item_home_mini_size, which holds this holder's, and bind() sizes it by the flag.
                    resId = R.layout.item_home_mini_size;
                    break;
            }

            // Inflated against parent for correct layout params but not attached, because
            // RecyclerView adds the view itself.
            View itemView = LayoutInflater.from(activity).inflate(resId, parent, false);
            return new HomeItemHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(HomeListAdapter.class) && PatchProxy.applyVoidTwoRefs(holder, position, this, HomeListAdapter.class, "9")) {
            return;
        }
        // A pending position blocks binding of every other row until that row has bound.
        if (pendingPosition != -1 && pendingPosition != position) {
            return;
        }
        FeedInfo feedInfo = feeds.get(position);
        if (feedInfo.isIxreNixType()) {
            ((IxreNixItemCard) holder).bind(feedInfo, position);
        } else if (holder instanceof DuetGuideViewHolder) {
            ((DuetGuideViewHolder) holder).bind(feedInfo, position);
        } else if (holder instanceof DuetGuideHolder) {
            ((DuetGuideHolder) holder).bind(feedInfo, position);
        } else if (holder instanceof SimpleDuetGuideHolder) {
            ((SimpleDuetGuideHolder) holder).bind(feedInfo, position);
        } else if (holder instanceof FeedUserInfoViewHolder) {
            ((FeedUserInfoViewHolder) holder).setUserInfoClickListener(userInfoCardClickListener);
            ((FeedUserInfoViewHolder) holder).bind(feedInfo, position);
        } else {
            HomeItemHolder itemHolder = (HomeItemHolder) holder;
            // Reports a bind to the feed startup tracker before the holder binds.
            FeedTracker.onFeedBind(false);

            itemHolder.bind(feedInfo, position);
            // Runs after bind, so the overlay presenter gets the adapter's current view models for
            // the newly shown feed.
            itemHolder.updateBarrageModel(barrageViewModel, interactionHandler);

            // Releasing the gate only after the target card has bound lets all later binds proceed
            // normally.
            if (pendingPosition == position) {
                pendingPosition = -1;
            }
        }
    }

    /**
     * Non-smooth selection; for special types it still takes the first-scroll or smooth-scroll
     * path of selectPositionInternal.
     */
    public void setSelected(int position) {
        if (PatchProxy.isSupport(HomeListAdapter.class) && PatchProxy.applyVoidOneRefs(position, this, HomeListAdapter.class, "11")) {
            return;
        }
        selectPosition(position, false);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (PatchProxy.applyVoidOneRefs(holder, this, HomeListAdapter.class, "19")) {
            return;
        }
        super.onViewAttachedToWindow(holder);
        if (holder instanceof IxreNixItemCard) {
            ((IxreNixItemCard) holder).onAttached();
        } else if (holder instanceof DuetGuideViewHolder) {
            ((DuetGuideViewHolder) holder).attachGuide();
        } else if (holder instanceof DuetGuideHolder) {
            ((DuetGuideHolder) holder).attach();
        } else if (holder instanceof FeedUserInfoViewHolder) {
            ((FeedUserInfoViewHolder) holder).attachPlayer();
        } else if (holder instanceof SimpleDuetGuideHolder) {
            ((SimpleDuetGuideHolder) holder).attach();
        } else {
            ((HomeItemHolder) holder).startComponents();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (PatchProxy.applyVoidOneRefs(holder, this, HomeListAdapter.class, "20")) {
            return;
        }
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof IxreNixItemCard) {
            ((IxreNixItemCard) holder).onDetached();
        } else if (holder instanceof DuetGuideViewHolder) {
            ((DuetGuideViewHolder) holder).detachGuide();
        } else if (holder instanceof DuetGuideHolder) {
            ((DuetGuideHolder) holder).detach();
        } else if (holder instanceof SimpleDuetGuideHolder) {
            ((SimpleDuetGuideHolder) holder).detach();
        } else if (holder instanceof FeedUserInfoViewHolder) {
            ((FeedUserInfoViewHolder) holder).detachPlayer();
        } else {
            ((HomeItemHolder) holder).stopComponents();
        }
    }

    /**
     * Callbacks a HomeItemHolder raises for user actions. onFavor receives raw screen coordinates
     * on a double tap and null from the favor button; onFollow receives the follow animation view
     * that was just started.
     */
    public interface OnItemClickListener {
        void onPlayClick(boolean byUser);

        void onPauseClick(String itemId);

        void onLongPress(FeedInfo feedInfo);

        void onFavor(FeedInfo feedInfo, Point point);

        void onFollow(FeedInfo feedInfo, KwaiLottieAnimationView kwaiLottieAnimationView);

        void onSpecialFollow(FeedInfo feedInfo);

        void onShare(FeedInfo feedInfo);

        void onMore(FeedInfo feedInfo);

        void onInviteToTeam(FeedInfo feedInfo);

        boolean isVisible();
    }

    public interface OnPositionChangeListener {
        void onPositionChange(FeedInfo feedInfo, int position);
    }

    /**
     * oldScore is the feed's current userScore and newScore runs from 5 for S down to 1 for D.
     */
    public interface OnUserScoreClickListener {
        void onScoreClick(FeedInfo feedInfo, int position, int oldScore, int newScore);
    }

    /**
     * Actions on report-check rows, each with the position captured during the last bind.
     */
    public interface OnReportCheckClickListener {
        void onReport(FeedInfo feedInfo, int position);

        void onAccept(FeedInfo feedInfo, int position);

        void onOpenCommentInfo(FeedInfo feedInfo, int position);
    }

    /**
     * Main card holder. It binds one FeedInfo, receives playback callbacks as a ListVideoPresenter
     * host and handles every clickable view in onClick. Which optional views exist depends on the
     * layout and on fromType, so several fields may be null.
     */
    public class HomeItemHolder extends RecyclerView.ViewHolder implements ListVideoPresenter.ListVideoHost, View.OnClickListener, RecyclerAutoPlayer.PlayableHolder {
        /**
         * Log tag made unique per holder with hashCode, since many holders log the same messages.
         */
        public final String tag = "HomeItemHolder@" + hashCode();
        /**
         * Shared with the lyric controller created in the constructor, which reads playback
         * progress from it.
         */
        public final TimedOffset playbackProgressMs = new TimedOffset();
        public final ListVideoPresenter playbackPlayer;
        public final LrcController viewBinder;
        /**
         * Recomputed from each feed in bind; its cropRect, ratioLabel and heightRatio size the
         * cover and the video view.
         */
        public final VideoOrientation layoutCalculator;
        public final ImageView aiGenerateTipsIcon;
        /**
         * Null until the first bind, which is why handlers that can run earlier check it before
         * use.
         */
        public FeedInfo feedInfo;
        @Nullable
        public CommentRecordPresenter barrageController;
        @Nullable
        public EditBarragePresenter overlayController;
        /**
         * Holds the overlay presenter and then the barrage presenter, in that order. bind shows
         * each one, the attach hook calls hide on each and the detach hook releases each.
         */
        public List<FeedBarrageHost> components = new ArrayList<>();
        /**
         * Kept so playNextAnimation can skip starting a new fade while one is still running.
         */
        public AnimatorSet fadeAnimatorSet;
        public GestureDetector gestureDetector;
        /**
         * Set to false once the favor Lottie fails to load; from then on bind always loads the
         * bundled favor animation instead of a remote one.
         */
        public boolean animationEnabled = true;
        public View cardContainer;
        public ViewGroup recommendReasonContainer;
        public TextView recommendReasonText;
        public EmojiTextView descText;
        public TextView errorText;
        public CharactersFitMarqueeTextView musicNameText;
        public ImageView musicTipsIcon;
        public ImageView singIcon;
        public ImageView moreIcon;
        public TextView inviteTeamText;
        public View singSongContainer;
        public LottieAnimationView singSongAnim;
        public TextView singSongText;
        public UserMedalListView userMedalList;
        public TextView giftCountText;
        public ImageView giftIcon;
        public TextView shareCountText;
        public ImageView shareIcon;
        public KwaiLottieAnimationView shareKwaiAnim;
        public TextView commentCountText;
        public ImageView commentIcon;
        public TextView favorCountText;
        public KwaiLottieAnimationView favorAnim;
        public KwaiLottieAnimationView userInRoomAnim;
        public TextView labelInRoomText;
        public View videoHolder;
        public ViewGroup videoContainer;
        public ViewGroup shiftContainer;
        public FrameLayout barrageContainer;
        public FrameLayout singChainsContainer;
        public ConstraintLayout barrageOffNotice;
        public View userHeadLayout;
        public KwaiImageView videoCover;
        public TextView publishTimeText;
        public View bottomSpace;
        public TextView singChainsLabelText;
        public View selectedWorksEntry;
        public View singChainsLabelView;
        public SingChainsHeadView singChainsHead;
        public ImageView singChainsFinishIcon;
        public KwaiImageView userHeadImage;
        public TextView userNameText;
        public AnimateLoopAvatar loopAvatar;
        public KwaiLottieAnimationView specialFollowAnim;
        public View activityLabelView;
        public KwaiImageView activityIcon;
        public TextView activityDetailText;
        public TextView activityLabelText;
        public KwaiLottieAnimationView followAnim;
        public ImageView genderIcon;
        public ImageView scoreSIcon;
        public ImageView scoreAIcon;
        public ImageView scoreBIcon;
        public ImageView scoreCIcon;
        public ImageView scoreDIcon;
        public TextView scoreSText;
        public TextView scoreAText;
        public TextView scoreBText;
        public TextView scoreCText;
        public TextView scoreDText;
        public View scoreMask;
        public View reportView;
        public View reportCommentView;
        public View acceptView;
        public View maskSView;
        public View maskAView;
        public View maskBView;
        public View maskCView;
        public View maskDView;
        public View onlineView;
        public ImageView singChainsTipsIcon;
        public ImageView singChainsArrowIcon;
        public LinearLayout rankInfoContainer;
        public FrameLayout giftPreviewContainer;
        public SeekBarView seekBar;
        public ProgressBar outerProgress;
        public ConstraintLayout barrageLibraryLayout;
        public View smartKtvView;
        public ImageView barrageLibraryIcon;
        public FrameLayout barrageLibraryAvatarContainer;

        /**
         * Looks up every view once. Special types other than 8 never look up moreIcon, followAnim,
         * genderIcon, userMedalList or inviteTeamText, and type 8 skips moreIcon and genderIcon,
         * so those fields stay null for those layouts.
         */
        public HomeItemHolder(View itemView) {
            super(itemView);

            cardContainer = itemView.findViewById(R.id.cl_container);
            recommendReasonContainer = itemView.findViewById(R.id.fl_recommend_reason);
            recommendReasonText = itemView.findViewById(R.id.tv_recommend_reason);
            descText = itemView.findViewById(R.id.tv_desc);
            musicNameText = itemView.findViewById(R.id.tv_music_name);
            musicTipsIcon = itemView.findViewById(R.id.iv_music_tips);
            singIcon = itemView.findViewById(R.id.iv_sing);
            singSongContainer = itemView.findViewById(R.id.cl_sing_song);
            singSongAnim = itemView.findViewById(R.id.iv_sing_song);
            singSongText = itemView.findViewById(R.id.tv_sing_song);
            giftCountText = itemView.findViewById(R.id.tv_gift_count);
            giftIcon = itemView.findViewById(R.id.iv_gift);
            shareCountText = itemView.findViewById(R.id.tv_share_count);
            shareIcon = itemView.findViewById(R.id.iv_share);
            shareKwaiAnim = itemView.findViewById(R.id.iv_share_kwai);
            commentCountText = itemView.findViewById(R.id.tv_comment_count);
            commentIcon = itemView.findViewById(R.id.iv_comment);
            favorCountText = itemView.findViewById(R.id.tv_favor_count);
            favorAnim = itemView.findViewById(R.id.iv_favor);
            userInRoomAnim = itemView.findViewById(R.id.anim_user_in_room);
            labelInRoomText = itemView.findViewById(R.id.tv_label_in_room);
            videoHolder = itemView.findViewById(R.id.video_holder);
            videoContainer = itemView.findViewById(R.id.video_container);
            shiftContainer = itemView.findViewById(R.id.shift_container);
            barrageContainer = itemView.findViewById(R.id.layout_barrage_container);
            singChainsContainer = itemView.findViewById(R.id.layout_sing_chains_container);
            videoCover = itemView.findViewById(R.id.video_cover);
            errorText = itemView.findViewById(R.id.tv_error);
            barrageOffNotice = itemView.findViewById(R.id.cl_barrage_off_notification);
            userHeadLayout = itemView.findViewById(R.id.rl_user_head);
            publishTimeText = itemView.findViewById(R.id.tv_publish_time);
            bottomSpace = itemView.findViewById(R.id.space_bottom);
            singChainsLabelText = itemView.findViewById(R.id.sing_chains_label);
            selectedWorksEntry = itemView.findViewById(R.id.text_selected_works_entry);
            singChainsLabelView = itemView.findViewById(R.id.view_sing_chains_label);
            singChainsHead = itemView.findViewById(R.id.view_sing_chains);
            singChainsFinishIcon = itemView.findViewById(R.id.image_sing_chains_finish);
            userHeadImage = itemView.findViewById(R.id.iv_user_head);
            userNameText = itemView.findViewById(R.id.tv_user_name);
            loopAvatar = itemView.findViewById(R.id.loop_avatar_view);
            specialFollowAnim = itemView.findViewById(R.id.tv_special_follow_status);
            activityLabelView = itemView.findViewById(R.id.fl_activity_label);
            activityIcon = itemView.findViewById(R.id.image_icon);
            activityDetailText = itemView.findViewById(R.id.text_label_detail);
            activityLabelText = itemView.findViewById(R.id.text_label);

            if (fromType == 8) {
                userMedalList = itemView.findViewById(R.id.view_user_tag);
                inviteTeamText = itemView.findViewById(R.id.tv_invite_team);
                followAnim = itemView.findViewById(R.id.tv_follow_status);
                followAnim.setOnClickListener(this);
            } else if (!isSpecialType()) {
                // Non-special types hide the publish time here; bind sets it again on every bind
                // depending on whether fromType is 3.
                publishTimeText.setVisibility(View.GONE);
                moreIcon = itemView.findViewById(R.id.iv_more);
                userMedalList = itemView.findViewById(R.id.view_user_tag);
                followAnim = itemView.findViewById(R.id.tv_follow_status);
                genderIcon = itemView.findViewById(R.id.iv_gender);
                moreIcon.setOnClickListener(this);
                followAnim.setOnClickListener(this);
            }

            seekBar = itemView.findViewById(R.id.sbv_feed_operate_progress);
            outerProgress = itemView.findViewById(R.id.pb_feed_outer_progress);
            // The seek bar drives the outer progress bar it is linked to here.
            seekBar.setOuterProgressBar(outerProgress);
            barrageLibraryLayout = itemView.findViewById(R.id.constraint_barrage_library);
            smartKtvView = itemView.findViewById(R.id.view_smart_ktv);
            barrageLibraryIcon = itemView.findViewById(R.id.image_barrage_library);
            barrageLibraryAvatarContainer = itemView.findViewById(R.id.frame_barrage_library_avatar);
            giftPreviewContainer = itemView.findViewById(R.id.gift_send_preview_view_container);
            singChainsTipsIcon = itemView.findViewById(R.id.image_sing_chains_label_tips);
            singChainsArrowIcon = itemView.findViewById(R.id.image_sing_chains_label_arrow);
            rankInfoContainer = itemView.findViewById(R.id.linear_feed_rank_info_container);
            scoreSIcon = itemView.findViewById(R.id.iv_score_s);
            scoreAIcon = itemView.findViewById(R.id.iv_score_a);
            scoreBIcon = itemView.findViewById(R.id.iv_score_b);
            scoreCIcon = itemView.findViewById(R.id.iv_score_c);
            scoreDIcon = itemView.findViewById(R.id.iv_score_d);
            scoreSText = itemView.findViewById(R.id.tv_score_s);
            scoreAText = itemView.findViewById(R.id.tv_score_a);
            scoreBText = itemView.findViewById(R.id.tv_score_b);
            scoreCText = itemView.findViewById(R.id.tv_score_c);
            scoreDText = itemView.findViewById(R.id.tv_score_d);
            scoreMask = itemView.findViewById(R.id.view_score_mask);
            reportView = itemView.findViewById(R.id.tv_report);
            reportCommentView = itemView.findViewById(R.id.ll_report_comment);
            acceptView = itemView.findViewById(R.id.tv_accept);
            maskSView = itemView.findViewById(R.id.v_mask_s);
            maskAView = itemView.findViewById(R.id.v_mask_a);
            maskBView = itemView.findViewById(R.id.v_mask_b);
            maskCView = itemView.findViewById(R.id.v_mask_c);
            maskDView = itemView.findViewById(R.id.v_mask_d);
            onlineView = itemView.findViewById(R.id.view_on_line);
            aiGenerateTipsIcon = itemView.findViewById(R.id.image_ai_generate_tips);

            // Every listener below routes to onClick, which dispatches on the view id.
            barrageLibraryLayout.setOnClickListener(this);
            userNameText.setOnClickListener(this);
            userHeadImage.setOnClickListener(this);
            cardContainer.setOnClickListener(this);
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
            singSongContainer.setOnClickListener(this);

            // Not every layout contains the special follow view.
            if (specialFollowAnim != null) {
                specialFollowAnim.setOnClickListener(this);
            }

            // fromType 4 sets its sing animation once here; bind only reassigns the sing animation
            // for other types, so this one stays.
            if (fromType == 4) {
                singSongAnim.setAnimation("lottie/produce_chain_bottom/data.json");
                singSongAnim.setImageAssetsFolder("lottie/produce_chain_bottom/images");
            }

            // One presenter per holder, with this holder as its host for playback callbacks.
            this.playbackPlayer = new ListVideoPresenter(HomeListAdapter.this.activity, this, HomeListAdapter.this.fromType);
            this.layoutCalculator = new VideoOrientation();

            this.viewBinder = new LrcController(this.playbackProgressMs);
            viewBinder.bindView(itemView);

            overlayController = new EditBarragePresenter();
            // Added in this order, so show, hide and release always reach the overlay presenter
            // before the barrage presenter.
            components.add(overlayController);

            barrageController = new CommentRecordPresenter();
            seekBar.setWellChosen(false);
            components.add(barrageController);

            for (FeedBarrageHost component : components) {
                component.setAnchorView(itemView);
            }

            // Any touch on the card resets the barrage animation; returning false leaves the event
            // for normal click handling.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Object ret = PatchProxy.applyTwoRefs(v, event, this, getClass(), "1");
                    if (ret != PatchProxyResult.class) {
                        return (Boolean) ret;
                    }
                    if (barrageController != null) {
                        barrageController.resetAnimation();
                    }
                    return false;
                }
            });

            // A load failure turns remote favor animations off for this holder for its lifetime.
            this.favorAnim.setFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {
                    if (PatchProxy.applyVoidOneRefs(result, this, getClass(), "1")) {
                        return;
                    }
                    animationEnabled = false;
                    Logger2.ImLogger.info("HomeListAdapter", "anim_error");
                }
            });

            this.seekBar.setMPageName(HomeListAdapter.this.getPageName());
            // The seek bar's play button toggles playback: if this feed is the session's current
            // item and it is playing, it pauses and shows the bar paused; otherwise it starts
            // playback as a non-user action and hides the bar.
            this.seekBar.setMOperateListener(new SeekBarView.OnOperateStateListener() {
                @Override
                public void onShowStateChanged(boolean isShow) {
                }

                @Override
                public void onPlayClick() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    if (isCurrentPlayingFeed() && ForegroundTracker.getInstance().getSession().isPlaying()) {
                        pause();
                        seekBar.showView(0L);
                    } else {
                        HomeItemHolder.this.onPlayClick(false);
                        seekBar.hide();
                    }
                }
            });

            this.seekBar.setMOnSeekFinishListener(new SeekBarView.OnSeekFinishListener() {
                @Override
                public void onStartSeek() {
                }

                // Seeks only if this feed is the session's current item, then reports the seek for
                // the bound feed.
                @Override
                public void seekTo(int progress) {
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(progress, this, getClass(), "1")) {
                        return;
                    }

                    seekInPlayer(progress);
                    ClickEventReporter.reportItemSeekButton(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid);
                }
            });

            // Double tap likes the feed at the tap's screen point, long press is throttled and
            // forwarded, and a confirmed single tap either hits the feed's clickable rectangle or
            // toggles the seek bar.
            gestureDetector = new GestureDetector(HomeListAdapter.this.activity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    Object ret = PatchProxy.applyOneRefs(e, this, getClass(), "2");
                    if (ret != PatchProxyResult.class) {
                        return (Boolean) ret;
                    }
                    Point center = new Point((int) e.getRawX(), (int) e.getRawY());
                    if (feedInfo != null) {
                        itemClickListener.onFavor(feedInfo, center);
                    }
                    return super.onDoubleTap(e);
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (PatchProxy.applyVoidOneRefs(e, this, getClass(), "1")) {
                        return;
                    }
                    if (ClickThrottle.isShortInterval()) {
                        return;
                    }
                    if (feedInfo != null && itemClickListener != null) {
                        itemClickListener.onLongPress(feedInfo);
                    }
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    Object ret = PatchProxy.applyOneRefs(e, this, getClass(), "3");
                    if (ret != PatchProxyResult.class) {
                        return (Boolean) ret;
                    }
                    FeedInfo info = feedInfo;
                    if (info != null) {
                        FeedInfo.SolmelixFeedInfo solmelixInfo = info.solmelixInfo;
                        // The rectangle test runs only for feeds that carry solmelix info with a
                        // clickable rectangle and karable music.
                        if (solmelixInfo != null && solmelixInfo.clickableRectangle != null && info.karableMusicInfo != null) {
                            int width = videoContainer.getWidth();
                            int height = videoContainer.getHeight();
                            float x = e.getX();
                            float y = e.getY();
                            FeedClickHelper feedClickHelper = FeedClickHelper.INSTANCE;
                            FeedInfo.SolmelixFeedInfo.Rectangle rectangle = feedInfo.solmelixInfo.clickableRectangle;
                            // The rectangle is stored against a 720 by 960 reference and scaled to
                            // the container. For a 1080 by 1440 container, x 360, y 480, width 180
                            // and height 240 become 540, 720, 270 and 360 pixels. A hit submits
                            // the music task, reports it and consumes the tap, so the seek bar is
                            // not shown.
                            if (feedClickHelper.isClickInRect(rectangle.x * width / 720.0f, rectangle.y * height / 960.0f, rectangle.width * width / 720.0f, rectangle.height * height / 960.0f, x, y)) {
                                String taskId = EarbackSettings.generateTaskId();
                                feedClickHelper.submitMusicTask(feedInfo.karableMusicInfo.getId(), feedInfo.getItemId(), taskId);
                                ClickEventReporter.reportMusicSingActionWithInfo(feedInfo.karableMusicInfo.getId(), sourceTag, feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.cid, taskId, feedInfo.getAuthorRelationship(), null, feedInfo);
                                return true;
                            }
                        }
                    }
                    // Outside the rectangle, the tap asks the seek bar to show for this feed and
                    // reports the play button with the session's current playing state.
                    if (feedInfo != null) {
                        seekBar.requestShow(feedInfo);
                        if (ForegroundTracker.getInstance().getSession() != null) {
                            ClickEventReporter.reportPlayButton(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid, ForegroundTracker.getInstance().getSession().isPlaying(), sourceTag);
                        }
                    }
                    return super.onSingleTapConfirmed(e);
                }
            });

            this.gestureDetector.setIsLongpressEnabled(true);

            // Feeds the video area's touches to the gesture detector. Returning true claims the
            // down event, so the rest of the gesture arrives here and double taps and long presses
            // can be recognized.
            this.videoHolder.setOnTouchListener(new View.OnTouchListener() {
                @Override
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {
                    Object ret = PatchProxy.applyTwoRefs(v, event, this, getClass(), "1");
                    if (ret != PatchProxyResult.class) {
                        return (Boolean) ret;
                    }
                    if (barrageController != null) {
                        barrageController.resetAnimation();
                    }
                    if (gestureDetector != null) {
                        gestureDetector.onTouchEvent(event);
                    }
                    return true;
                }
            });
        }

        private void onInviteTeamClick(FeedInfo feedInfo, View itemView) {
            if (itemClickListener != null) {
                itemClickListener.onInviteToTeam(feedInfo);
            }
        }

        /**
         * Opens the web view route on the VIP center page with an empty title.
         */
        private void onWebViewClick(View v) {
            ServiceLocator.route("hisense://common/webview")
                    .putString("web_view_url", WebUrls.VIP_CENTER_URL)
                    .putString("web_view_title", "")
                    .start(activity);
        }

        /**
         * Throttled, and only acts when the feed's activity label has a non-empty link; the link
         * opens through the app link route and the topic entrance is then reported.
         */
        private void onActivityLabelClick(View view) {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            FeedActivityLabel activityLabel = feedInfo.activityLabel;
            if (activityLabel == null || TextUtils.isEmpty(activityLabel.link)) {
                return;
            }

            ServiceLocator.route("hisense://app/link")
                    .putInt("router_start_activity_flags", 268435456)
                    .putString("router_request_build_uri", feedInfo.activityLabel.link)
                    .start(activity);

            FeedLogHelper.reportTopicEntrance(feedInfo.activityLabel);
        }

        /**
         * Only feeds with a sequenced voice respond, and the detail panel itself stays closed for
         * types 9, 10 and 11.
         */
        private void onSingChainsClick(View view) {
            if (feedInfo.getSequencedVoiceVO() != null) {
                FeedLogHelper.reportActivityEntryClick("solitaire", feedInfo, "接龙");
                openFeedDetailPanel(feedInfo);
            }
        }

        /**
         * These three handlers are attached only by bindReportButtons, which checks that
         * reportCheckClickListener is set.
         */
        private void onAcceptClick(int position, View view) {
            reportCheckClickListener.onAccept(feedInfo, position);
        }

        private void onCommentReportClick(int position, View view) {
            reportCheckClickListener.onOpenCommentInfo(feedInfo, position);
        }

        private void onReportClick(int position, View view) {
            reportCheckClickListener.onReport(feedInfo, position);
        }

        /**
         * Each score button is throttled and sends the fixed grade for its letter: S is 5, A is 4,
         * B is 3, C is 2 and D is 1, as in the handlers that follow.
         */
        private void onScoreSClick(int position, View view) {
            if (ClickThrottle.isShortInterval()) {
                return;
            }

            userScoreClickListener.onScoreClick(feedInfo, position, feedInfo.userScore, 5);
        }

        private void onScoreAClick(int position, View view) {
            if (ClickThrottle.isShortInterval()) {
                return;
            }

            userScoreClickListener.onScoreClick(feedInfo, position, feedInfo.userScore, 4);
        }

        private void onScoreBClick(int position, View view) {
            if (ClickThrottle.isShortInterval()) {
                return;
            }

            userScoreClickListener.onScoreClick(feedInfo, position, feedInfo.userScore, 3);
        }

        private void onScoreCClick(int position, View view) {
            if (ClickThrottle.isShortInterval()) {
                return;
            }

            userScoreClickListener.onScoreClick(feedInfo, position, feedInfo.userScore, 2);
        }

        private void onScoreDClick(int position, View view) {
            if (ClickThrottle.isShortInterval()) {
                return;
            }

            userScoreClickListener.onScoreClick(feedInfo, position, feedInfo.userScore, 1);
        }

        /**
         * Positive button of the empty barrage library dialog; it opens the tip's short link only
         * when it is non-empty.
         */
        private void onDanmuTipClick(DialogInterface d, int which) {
            if (!TextUtils.isEmpty(feedInfo.danmuPoolTip.shortLink)) {
                ServiceLocator.route("hisense://app/link").putString("router_request_build_uri", feedInfo.danmuPoolTip.shortLink).start(activity);
            }
        }

        /**
         * Callback handed to the context task in the gift click, opening the gift shop when that
         * task later completes.
         */
        private Unit onGiftLoginResult() {
            openGiftShop();
            return null;
        }

        /**
         * Throttled. It reports the click with the bundle built at bind and opens the selected
         * works page, whose source is profile_video_feed for fromType 3 and gy_home_feed
         * otherwise, with an empty music id when the feed has no music.
         */
        private void onSelectedWorksClick(Bundle bundle, View view) {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            KanasReporter.reportOperationTaskWithParams("FEATURED_LABEL", bundle);
            String source = fromType == 3 ? "profile_video_feed" : "gy_home_feed";
            String musicId = (feedInfo != null && feedInfo.getMusicInfo() != null) ? feedInfo.getMusicInfo().getId() : "";

            ServiceLocator.route("hisense://app/link").putInt("router_start_activity_flags", 268435456)
                    .putString("router_request_build_uri", buildSelectedWorksUrl(feedInfo.getItemId(), musicId, source)).start(activity);
        }

        /**
         * Stops the duet avatar loop only under the same conditions bind used to start it.
         */
        public void stopComponents() {
            if (PatchProxy.applyVoid(null, this, HomeItemHolder.class, "44")) {
                return;
            }
            musicNameText.pause();
            for (FeedBarrageHost component : components) {
                component.release();
            }
            FeedInfo baseFeedInfo = this.feedInfo;
            if (baseFeedInfo != null && baseFeedInfo.isDuetFeed() && ServiceLocator.INSTANCE.get(FeatureFlags.class).isLoaded() && this.singSongContainer.getVisibility() == View.VISIBLE) {
                this.loopAvatar.stopLoop();
            }
        }

        /**
         * Opens only when the host is a BaseActivity and a feed is bound; the preview container
         * lets the shop show gifts inside this card.
         */
        public final void openGiftShop() {
            if (PatchProxy.applyVoid(null, this, HomeItemHolder.class, "10")) {
                return;
            }
            if (activity instanceof BaseActivity && this.feedInfo != null) {
                GiftShopFragment.show(((BaseActivity) activity).getSupportFragmentManager(), this.feedInfo.getItemId(), this.feedInfo, "senyin", this.giftPreviewContainer, false);
            }
        }

        /**
         * Pauses through the presenter and then tells the item listener which item was paused, so
         * feedInfo must be bound when a listener is set.
         */
        public final void pausePlayback() {
            if (PatchProxy.applyVoid(null, this, HomeItemHolder.class, "29")) {
                return;
            }
            this.playbackPlayer.pausePlayback();
            if (itemClickListener != null) {
                itemClickListener.onPauseClick(this.feedInfo.getItemId());
            }
        }

        /**
         * Decides between resume and a fresh start by comparing this feed with the session's
         * current item.
         */
        public void playVideo(boolean isClick) {
            if (PatchProxy.isSupport(HomeItemHolder.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(isClick), this, HomeItemHolder.class, "27")) {
                return;
            }
            if (this.feedInfo == null) {
                KwaiLog.t(this.tag, "feed null return");
                return;
            }
            String itemId = this.feedInfo.getItemId();
            String videoUrl = getVideoUrl();
            if (TextUtils.isEmpty(videoUrl)) {
                KwaiLog.t(this.tag, "playVideo url null return");
                return;
            }
            KwaiLog.t(this.tag, "playVideo videoUrl=" + videoUrl);
            // Outside the reco page, a user tap while the KTV room view is running does not play;
            // the seek bar is shown in the paused state instead.
            if (fromType != 1 && isClick && ServiceLocator.INSTANCE.get(IxreNixView.class).isRunning()) {
                this.seekBar.setPlayStatus(false);
                this.seekBar.showView(0L);
            } else if (isCurrentPlayingFeed()) {
                // A paused session resumes in place, re-adding the video view first if the
                // presenter had detached it. A session that is neither paused nor preparing
                // restarts from the URL, and a preparing session is left alone.
                if (ForegroundTracker.getInstance().getSession().isPaused()) {
                    if (this.playbackPlayer.isPlayerDetached()) {
                        this.playbackPlayer.addVideoView(itemId, videoUrl, this.layoutCalculator.cropRect);
                    }
                    this.playbackPlayer.resume(this.feedInfo);
                    KwaiLog.t(this.tag, "playVideo videoUrl=" + videoUrl + " resume");
                    markPlayingFeed();
                    this.videoCover.setVisibility(View.INVISIBLE);
                } else if (!ForegroundTracker.getInstance().getSession().isPreparing()) {
                    playUrl(videoUrl);
                }
            } else {
                playUrl(videoUrl);
            }
        }

        /**
         * Shows the cover state before starting, and records the global playlist only when the
         * presenter reports that play started.
         */
        public final void playUrl(String url) {
            if (PatchProxy.applyVoidOneRefs(url, this, HomeItemHolder.class, "28")) {
                return;
            }

            applyPlayState(1);
            boolean play = this.playbackPlayer.play(this.feedInfo, this.layoutCalculator.cropRect, pageParam);
            KwaiLog.t(this.tag, "playVideo videoUrl=" + url + " play=" + play);
            if (play) {
                markPlayingFeed();
            }
        }

        /**
         * Publishes this feed as a one-item playlist at the session's current position and playing
         * flag, then sets the global player to mode 1.
         */
        public final void markPlayingFeed() {
            if (PatchProxy.applyVoid(null, this, HomeItemHolder.class, "31")) {
                return;
            }
            FeedItems setFeed = new FeedItems();
            setFeed.list.add(this.feedInfo);
            WhalePlayer session = ForegroundTracker.getInstance().getSession();
            GlobalPlayerManager.getInstance().setPlaylist(new AudioInfo2(setFeed, 0, session.getCurrentPosition(), session.isPlaying()));
            GlobalPlayerManager.getInstance().setMode(1);
        }

        public void resetBarrage() {
            if (PatchProxy.applyVoid(null, this, HomeItemHolder.class, "54")) {
                return;
            }
            CommentRecordPresenter controller = barrageController;
            if (controller != null) {
                controller.stopRecording();
            }
        }

        /**
         * Ignored unless this feed is the session's current item. If the session has completed
         * after the seek, playVideo(false) is called to get playback going again.
         */
        public final void seekInPlayer(int position) {
            if (PatchProxy.isSupport(HomeItemHolder.class) && PatchProxy.applyVoidOneRefs(position, this, HomeItemHolder.class, "30")) {
                return;
            }

            if (isCurrentPlayingFeed()) {
                ForegroundTracker.getInstance().getSession().seekTo(position);
                if (ForegroundTracker.getInstance().getSession().isCompleted()) {
                    playVideo(false);
                }
            }
        }

        /**
         * Binds the shared barrage view to the seek bar for this item; bind calls this only when
         * the feed's danmuStyle is not 1.
         */
        public void showBarrage() {
            if (PatchProxy.applyVoid(null, this, HomeItemHolder.class, "38")) {
                return;
            }
            this.seekBar.bindBarrageView(barrageView, feedInfo.getItemId());
        }

        public final void setBarrageVisible(boolean visible) {
            if (PatchProxy.isSupport(HomeItemHolder.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(visible), this, HomeItemHolder.class, "53")) {
                return;
            }
            CommentRecordPresenter controller = barrageController;
            if (controller != null) {
                controller.setCommentEnabled(visible);
            }
        }

        public void setOverlayPlaying(boolean playing) {
            if (PatchProxy.isSupport(HomeItemHolder.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(playing), this, HomeItemHolder.class, "52")) {
                return;
            }

            EditBarragePresenter controller = overlayController;
            if (controller != null) {
                controller.updateEditLayoutVisibility(playing);
            }
        }

        /**
         * Rewrites the like count, then shows the heart full when the feed is liked, unless an
         * animation is already running so a tap animation can finish. An unliked feed cancels any
         * animation and resets to frame 0. feedInfo must be bound.
         */
        public final void updateFavorAnim() {
            if (PatchProxy.applyVoid(null, this, HomeItemHolder.class, "41")) {
                return;
            }
            FeedLogParams.bindCountText(this.favorCountText, this.feedInfo.getLikeCnt(), "点赞");
            if (this.feedInfo.isLiked()) {
                if (!this.favorAnim.isAnimating()) {
                    this.favorAnim.setProgress(1.0f);
                }
                return;
            }
            if (this.favorAnim.isAnimating()) {
                this.favorAnim.cancelAnimation();
            }
            this.favorAnim.setProgress(0.0f);
        }

        /**
         * Team-invite rows (type 8) show follow only for an author with a valid phone who is not
         * the current user; otherwise both follow views are hidden. Other special types change
         * nothing here.
         */
        public final void updateFollowAnim() {
            if (PatchProxy.applyVoid(null, this, HomeItemHolder.class, "39")) {
                return;
            }
            if (this.followAnim != null) {
                FeedInfo baseFeedInfo = this.feedInfo;
                if (baseFeedInfo != null && baseFeedInfo.getAuthorInfo() != null) {
                    if (fromType == 8) {
                        if (ServiceLocator.INSTANCE.get(AppFeatureApi.class).isValidPhone(this.feedInfo.getAuthorInfo().getId()) && !HomeListAdapter.isCurrentUser(this.feedInfo.getAuthorInfo().getId())) {
                            if (this.feedInfo.getAuthorInfo().hasFollowed()) {
                                // A followed author's button stays visible while its animation
                                // runs; the tap listener in onClick hides it when the animation
                                // ends.
                                if (!this.followAnim.isAnimating()) {
                                    this.followAnim.setVisibility(View.GONE);
                                }
                            } else {
                                this.followAnim.cancelAnimation();
                                this.followAnim.setVisibility(View.VISIBLE);
                                // An unfollowed author gets a fresh button at frame 0, with the
                                // special-follow animation when showSpecialFollow is set and the
                                // plain follow animation otherwise.
                                if (!this.feedInfo.showSpecialFollow) {
                                    this.followAnim.setAnimation("lottie/follow_user/data.json");
                                    this.followAnim.setImageAssetsFolder("lottie/follow_user/images");
                                } else {
                                    this.followAnim.setAnimation("lottie/waiting_barrage_feed_follow/data.json");
                                    this.followAnim.setImageAssetsFolder("lottie/waiting_barrage_feed_follow/images");
                                }
                                this.followAnim.setProgress(0.0f);
                            }
                            updateSpecialFollow();
                            return;
                        }
                        this.followAnim.setVisibility(View.GONE);
                        if (this.specialFollowAnim != null) {
                            this.specialFollowAnim.setVisibility(View.GONE);
                        }
                        return;
                    }
                    // On regular pages the more icon is hidden in both branches. Follow is hidden
                    // for the viewer's own feeds and always on the follow page (fromType 2).
                    if (!isSpecialType()) {
                        if (HomeListAdapter.isCurrentUser(this.feedInfo.getAuthorInfo().getId())) {
                            this.moreIcon.setVisibility(View.GONE);
                            this.followAnim.setVisibility(View.GONE);
                        } else {
                            this.moreIcon.setVisibility(View.GONE);
                            if (fromType == 2) {
                                this.followAnim.setVisibility(View.GONE);
                            } else if (this.feedInfo.getAuthorInfo().hasFollowed()) {
                                if (!this.followAnim.isAnimating()) {
                                    this.followAnim.setVisibility(View.GONE);
                                }
                            } else {
                                this.followAnim.cancelAnimation();
                                this.followAnim.setVisibility(View.VISIBLE);
                                if (!this.feedInfo.showSpecialFollow) {
                                    this.followAnim.setAnimation("lottie/follow_user/data.json");
                                    this.followAnim.setImageAssetsFolder("lottie/follow_user/images");
                                } else {
                                    this.followAnim.setAnimation("lottie/waiting_barrage_feed_follow/data.json");
                                    this.followAnim.setImageAssetsFolder("lottie/waiting_barrage_feed_follow/images");
                                }
                                this.followAnim.setProgress(0.0f);
                            }
                        }
                        updateSpecialFollow();
                    }
                }
            }
        }

        /**
         * The featured label shows only when fromType is not 8, featuredStatus is 1 and the item
         * id is non-empty. Otherwise it is hidden and its listener removed so a recycled card
         * cannot open another feed's page.
         */
        public final void bindFeaturedLabel() {
            if (PatchProxy.applyVoid(null, this, HomeItemHolder.class, "45")) {
                return;
            }
            if (this.selectedWorksEntry != null && this.feedInfo != null) {
                if (fromType == 8 || this.feedInfo.featuredStatus != 1 || TextUtils.isEmpty(this.feedInfo.getItemId())) {
                    this.selectedWorksEntry.setVisibility(View.GONE);
                    this.selectedWorksEntry.setOnClickListener(null);
                    return;
                }
                this.selectedWorksEntry.setVisibility(View.VISIBLE);

                // The show event is reported on every bind, and the same bundle is captured by the
                // click handler for its own report.
                Bundle bundle = new Bundle();
                bundle.putString("item_id", this.feedInfo.getItemId());
                bundle.putString("llsid", this.feedInfo.getLlsid());
                KanasReporter.reportElementShowWithBundle("FEATURED_LABEL", bundle);

                this.selectedWorksEntry.setOnClickListener((v) -> {
                    onSelectedWorksClick(bundle, v);
                });
            }
        }

        /**
         * Nothing changes while either follow animation runs, so a tap animation is never cut
         * short. Only the reco page (fromType 1) can show special follow, and only for a followed
         * author with showSpecialFollow set. Callers must ensure followAnim exists, because it is
         * read without a null check.
         */
        public final void updateSpecialFollow() {
            if (PatchProxy.applyVoid(null, this, HomeItemHolder.class, "40")) {
                return;
            }
            if (this.specialFollowAnim != null && !this.specialFollowAnim.isAnimating() && !this.followAnim.isAnimating()) {
                if (fromType == 1 && this.feedInfo.getAuthorInfo() != null) {
                    if (this.feedInfo.showSpecialFollow && this.feedInfo.getAuthorInfo().hasFollowed()) {
                        this.specialFollowAnim.setVisibility(View.VISIBLE);
                        ClickEventReporter.reportSpecialFollowButtonAlt(this.feedInfo.getAuthorInfo().getId(), "item_card");
                    } else {
                        this.specialFollowAnim.setVisibility(View.GONE);
                    }
                } else {
                    this.specialFollowAnim.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Applies a play state and lets state 3 hide the cover.
         */
        public final void applyPlayState(int i) {
            if (PatchProxy.isSupport(HomeItemHolder.class) && PatchProxy.applyVoidOneRefs(i, this, HomeItemHolder.class, "15")) {
                return;
            }
            applyPlayStateInternal(i, true);
        }

        /**
         * Moves the single shared barrage view into this card and resets it. The previous parent
         * is emptied with removeAllViews, which removes all of its children, so a barrage
         * container is expected to hold only this view.
         */
        public final void attachBarrage(BarrageView view) {
            if (PatchProxy.applyVoidOneRefs(view, this, HomeItemHolder.class, "47")) {
                return;
            }

            view.setShowBarrageOperationPanelOnClick(true);
            view.setBounds(0, getBarrageWidth(), ScreenUtils.getScreenShortSide(), getBarrageHeight());
            if (view.getParent() != this.barrageContainer) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeAllViews();
                }
                this.barrageContainer.addView(view);
            }
            // The previous feed's skins are cleared; the view models feed this one's barrages.
            view.release();
            view.setVisibility(View.VISIBLE);
        }

        /**
         * State codes as their callers use them: 0 resets the card with the cover shown and the
         * seek bar cleared, 1 covers a start or preparing session, 2 a paused or buffering one, 3
         * a playing one and 4 an error. showSeekBar only decides whether state 3 hides the cover
         * through onFirstFrameRendered; onCompletion passes false.
         */
        public final void applyPlayStateInternal(int i, boolean showSeekBar) {
            if (PatchProxy.isSupport(HomeItemHolder.class) && PatchProxy.applyVoidTwoRefs(i, Boolean.valueOf(showSeekBar), this, HomeItemHolder.class, "16")) {
                return;
            }

            switch (i) {
                case 0:
                    this.videoCover.setVisibility(View.VISIBLE);
                    this.errorText.setVisibility(View.GONE);
                    this.seekBar.setPlayStatus(false);
                    this.seekBar.hide();
                    this.seekBar.updateProgress(0);
                    this.seekBar.resetDanmuSwitch();
                    this.seekBar.resetSeekState();
                    return;
                case 1:
                    this.videoCover.setVisibility(View.VISIBLE);
                    this.errorText.setVisibility(View.GONE);
                    return;
                case 2:
                    this.errorText.setVisibility(View.GONE);
                    this.seekBar.setPlayStatus(false);
                    return;
                case 3:
                    this.errorText.setVisibility(View.GONE);
                    this.seekBar.setPlayStatus(true);
                    if (this.seekBar.getMIsShow()) {
                        this.seekBar.showView();
                    }
                    if (showSeekBar) {
                        onFirstFrameRendered(this.feedInfo.getItemId());
                    }
                    setBarrageVisible(true);
                    return;
                case 4:
                    this.errorText.setVisibility(View.VISIBLE);
                    return;
                default:
                    return;
            }
        }

        public final void playNextAnimation() {
            if (PatchProxy.applyVoid(null, this, HomeItemHolder.class, "48")) {
                return;
            }
            // Runs only when the user has hidden barrages, as a reminder shown over the video.
            if (BarragePrefs.INSTANCE.isHiddenByUser()) {
                if (this.fadeAnimatorSet != null && this.fadeAnimatorSet.isRunning()) {
                    return;
                }
                PropertyValuesHolder pvhSeven = PropertyValuesHolder.ofFloat("alpha", 0.0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f);
                ObjectAnimator noticeInAnim = ObjectAnimator.ofPropertyValuesHolder(this.barrageOffNotice, pvhSeven).setDuration(280L);
                PropertyValuesHolder pvhTen = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f, 0.4f, 0.3f, 0.2f, 0.1f, 0.0f);
                ObjectAnimator noticeOutAnim = ObjectAnimator.ofPropertyValuesHolder(this.barrageOffNotice, pvhTen).setDuration(280L);
                this.fadeAnimatorSet = new AnimatorSet();
                // The 2000 ms delay and the 280 ms fade-in start together and the fade-out waits
                // for both, so it begins at 2000 ms. The notice is fully visible from 280 ms to
                // 2000 ms, and the whole set ends at 2280 ms.
                this.fadeAnimatorSet.play(noticeOutAnim).after(2000L).after(noticeInAnim);
                this.fadeAnimatorSet.start();
            }
        }

        /**
         * Writes the whole card for one feed. Earlier steps set visibilities that later steps
         * read, such as the sing container checked by the duet step, so the order of steps
         * matters.
         */
        public void bind(FeedInfo info, int position) {
            if (PatchProxy.isSupport(HomeItemHolder.class) && PatchProxy.applyVoidTwoRefs(info, Integer.valueOf(position), this, HomeItemHolder.class, "33")) {
                return;
            }

            float shortSide = ScreenUtils.getScreenShortSide();
            float longSide = ScreenUtils.getScreenLongSide();

            this.feedInfo = info;
            // Computed before any sizing, because the cover ratio, cover URL size and video crop
            // below all read its results.
            this.layoutCalculator.computeOrientation(info);

            if (miniSizeEnabled) {
                // The video gets the long side minus the card height, at a 3:4 width ratio. For a
                // 2000 px long side and a 780 px card height it is 1220 px high and 915 px wide;
                // with a 1080 px short side, shiftContainer is scaled by 0.847 about the point (0,
                // 720).
                float availableHeight = longSide - cardHeight;
                float availableWidth = availableHeight * 3.0f / 4.0f;
                if (videoHolder != null && this.videoHolder.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.videoHolder.getLayoutParams();
                    layoutParams.height = (int) availableHeight;
                    layoutParams.width = (int) availableWidth;
                    videoHolder.requestLayout();
                }
                float scale = availableWidth / shortSide;
                if (shiftContainer != null) {
                    shiftContainer.getLayoutParams().width = (int) shortSide;
                    shiftContainer.setPivotX(0.0f);
                    shiftContainer.setPivotY(shortSide * 2.0f / 3.0f);
                    shiftContainer.setScaleX(scale);
                    shiftContainer.setScaleY(scale);
                }

            } else {
                // The full-size video fills the short side at 3:4, so a 1080 px screen gives a
                // 1440 px high video area.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.videoHolder.getLayoutParams();
                params.width = ScreenUtils.getScreenShortSide();
                params.height = (int) (ScreenUtils.getScreenShortSide() / 3f * 4);
                videoHolder.setLayoutParams(params);
            }

            // The bottom space shows only on the last row of a special type or of fromType 6 or 7,
            // and only when bottom space is disabled at adapter level.
            boolean visible = isSpecialType() || fromType == 6 || fromType == 7;
            if (!visible || position != feeds.size() - 1 || bottomSpaceEnabled) {
                bottomSpace.setVisibility(View.GONE);
            } else {
                bottomSpace.setVisibility(View.VISIBLE);
            }

            // Both methods act only for their own page types and leave every other card unchanged.
            bindScoreButtons(position);
            bindReportButtons(position);

            if (fromType == 3) {
                publishTimeText.setVisibility(View.VISIBLE);
                publishTimeText.setText(String.format("%s发布", DateUtils.formatRelativeTimeFull(AppContextHolder.getContext(), info.publishTs)));
            } else {
                publishTimeText.setVisibility(View.GONE);
            }

            if (userMedalList != null) {
                // Special types other than 8, and feeds without an author, hide the medal list.
                // Type 8 binds user tags, while the rest bind the follower view with relationship
                // tags at level 1.
                if ((isSpecialType() && fromType != 8) || info.getAuthorInfo() == null) {
                    userMedalList.setVisibility(View.GONE);
                } else if (fromType == 8) {
                    userMedalList.setVisibility(View.VISIBLE);
                    userMedalList.setLimitedWidth(ScreenUtils.dpToPx(211.0F));
                    userMedalList.setDrabeFenFrom("hisen_feed");
                    userMedalList.bindUserTags(info.getAuthorInfo(), this.feedInfo.getAuthorInfo().getShowMark() == 0);

                    if (inviteTeamText != null) {
                        // The invite-to-team button shows only when the author's id is not a valid
                        // phone.
                        boolean validPhone = ServiceLocator.INSTANCE.get(AppFeatureApi.class)
                                .isValidPhone(info.getAuthorInfo() != null ? info.getAuthorInfo().getId() : null);
                        inviteTeamText.setVisibility(validPhone ? View.GONE : View.VISIBLE);
                        inviteTeamText.setOnClickListener(v -> onInviteTeamClick(info, v));
                    }
                } else {
                    userMedalList.setVisibility(View.VISIBLE);
                    userMedalList.setLimitedWidth(ScreenUtils.dpToPx(211.0F));
                    userMedalList.setRelationshipTagShowLevel(1);
                    userMedalList.setDrabeFenFrom("hisen_feed");
                    userMedalList.bindFollowerView(info.getAuthorInfo(), this.feedInfo.getAuthorInfo().getShowMark() == 0);
                }
            }

            ConstraintLayout.LayoutParams coverLayoutParams = (ConstraintLayout.LayoutParams) this.videoCover.getLayoutParams();

            // The ratio is written only when it changes, which avoids a layout pass on recycled
            // cards showing the same ratio.
            if (!TextUtils.equals(coverLayoutParams.dimensionRatio, layoutCalculator.ratioLabel)) {
                coverLayoutParams.dimensionRatio = layoutCalculator.ratioLabel;
                videoCover.requestLayout();
            }
            // The cover is requested at the short side's width and that width times heightRatio,
            // so a 1080 px width with a ratio of 1.333 asks for a 1440 px high image.
            int coverWidth = ScreenUtils.getScreenShortSide();
            int coverHeight = (int) (coverWidth * layoutCalculator.heightRatio);
            ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
            String coverUrl = serviceLocator.get(AppFeatureApi.class).formatImageUrl(this.feedInfo.getCoverUrl(), coverWidth, coverHeight);
            this.videoCover.bindUrl(coverUrl, coverHeight, coverWidth);
            this.seekBar.applyFeedInfo(info);
            LikeStyleInfo likeStyleInfo = this.feedInfo.likeStyle;
            // The view's tag records the loaded animation source, so the same animation is not
            // reloaded on every bind. A remote effect URL is used only when the feed has one and
            // animations have not failed; otherwise the bundled favor animation is used.
            if (likeStyleInfo != null && animationEnabled) {
                if (TextUtils.isEmpty(likeStyleInfo.singleClickEffect)) {
                    if (!"lottie/feed_item_fav/data.json".equals(this.favorAnim.getTag())) {
                        this.favorAnim.setAnimation("lottie/feed_item_fav/data.json");
                        this.favorAnim.setImageAssetsFolder("lottie/feed_item_fav/images");
                        this.favorAnim.setTag("lottie/feed_item_fav/data.json");
                    }
                } else if (!this.feedInfo.likeStyle.singleClickEffect.equals(this.favorAnim.getTag())) {
                    this.favorAnim.setAnimationFromUrl(this.feedInfo.likeStyle.singleClickEffect);
                    this.favorAnim.setTag(this.feedInfo.likeStyle.singleClickEffect);
                }
            } else if (!"lottie/feed_item_fav/data.json".equals(this.favorAnim.getTag())) {
                this.favorAnim.setAnimation("lottie/feed_item_fav/data.json");
                this.favorAnim.setImageAssetsFolder("lottie/feed_item_fav/images");
                this.favorAnim.setTag("lottie/feed_item_fav/data.json");
            }

            if (this.smartKtvView != null) {
                // Shown when bit 0 of videoFlag is set and either the song level is empty or the
                // enableShowHonor config is on. The click listener is attached either way.
                if ((this.feedInfo.videoFlag & 1L) > 0L && (TextUtils.isEmpty(this.feedInfo.ktvSongLevel) || serviceLocator.get(UserProfileProvider.class).getConfig("enableShowHonor", Boolean.FALSE).booleanValue())) {
                    this.smartKtvView.setVisibility(View.VISIBLE);
                } else {
                    this.smartKtvView.setVisibility(View.GONE);
                }
                this.smartKtvView.setOnClickListener((v) -> {
                    onWebViewClick(v);
                });
            }

            // Live state comes from the session only for the selected row that holds the session's
            // current item; every other card is reset to state 0.
            if (isCurrentPlayingFeed() && selectedPosition == getAdapterPosition()) {
                if (ForegroundTracker.getInstance().getSession().isPreparing()) {
                    applyPlayState(1);
                } else if (ForegroundTracker.getInstance().getSession().isPlaying()) {
                    applyPlayState(3);
                } else {
                    applyPlayState(2);
                }
            } else {
                applyPlayState(0);
            }
            TextDisplayHelper.bindFeedSummary(this.descText, this.feedInfo);
            FeedLogParams.bindCountText(this.commentCountText, this.feedInfo.getTotalReplyCnt(), "评论");
            FeedLogParams.bindCountText(this.shareCountText, this.feedInfo.shareCnt, "分享");
            FeedLogParams.bindCountText(this.giftCountText, this.feedInfo.getTotalGifts(), "送礼");
            this.giftIcon.setVisibility(View.VISIBLE);
            if (info.starUpParticipant) {
                this.giftIcon.setImageResource(R.drawable.icon_feed_card_gift_star);
            } else {
                this.giftIcon.setImageResource(R.drawable.icon_feed_card_gift);
            }
            // The gift icon's show event is reported on every bind, tagged starpush for star-up
            // participants and normal otherwise.
            String state = this.feedInfo.starUpParticipant ? "starpush" : "normal";
            Bundle giftArgs = new Bundle();
            giftArgs.putString("state", state);
            giftArgs.putString("scene", "senyin");
            KanasReporter.reportElementShowWithBundle("GIFT_ICON_STARPUSH", giftArgs);
            this.giftCountText.setVisibility(View.VISIBLE);
            updateFavorAnim();

            // Without music, the sing icon is hidden and the marquee's right padding drops from 26
            // dp to 12 dp. The sing animation is rewound for cards that are not playing, so
            // onProgress can start it again later.
            if (info.getMusicInfo() == null || TextUtils.isEmpty(info.getMusicNameWithSinger())) {
                this.singIcon.setVisibility(View.INVISIBLE);
                this.musicNameText.setPadding(this.musicNameText.getPaddingLeft(), this.musicNameText.getPaddingTop(), ScreenUtils.dpToPx(12.0F), this.musicNameText.getPaddingBottom());
            } else {
                this.singIcon.setVisibility(View.VISIBLE);
                this.musicNameText.setPadding(this.musicNameText.getPaddingLeft(), this.musicNameText.getPaddingTop(), ScreenUtils.dpToPx(26.0F), this.musicNameText.getPaddingBottom());
                if (!isCurrentPlayingFeed()) {
                    this.singSongAnim.setProgress(0.0f);
                    this.singSongAnim.cancelAnimation();
                }
            }

            // The sing button is hidden when there is no karable music. It is also hidden on the
            // viewer's own feeds unless they are solmelix feeds.
            if (info.karableMusicInfo == null || (info.getAuthorInfo() != null && !FeedClickHelper.INSTANCE.isSolmelixFeed(this.feedInfo) && TextUtils.equals(serviceLocator.get(UserProfileProvider.class).getCurrentUserId(), info.getAuthorInfo().getId()))) {
                this.singSongContainer.setVisibility(View.INVISIBLE);
            } else {
                this.singSongContainer.setVisibility(View.VISIBLE);
                // For types other than 4, the sing animation is chosen in priority order:
                // solmelix, then showCalsaVo, then the plain one.
                if (fromType != 4) {
                    if (FeedClickHelper.INSTANCE.isSolmelixFeed(this.feedInfo)) {
                        this.singSongAnim.setAnimation("lottie/produce_solmelix_sing/data.json");
                        this.singSongAnim.setImageAssetsFolder("lottie/produce_solmelix_sing/images");
                    } else if (info.showCalsaVo) {
                        this.singSongAnim.setAnimation("lottie/produce_ai_bottom/data.json");
                        this.singSongAnim.setImageAssetsFolder("lottie/produce_ai_bottom/images");
                    } else {
                        this.singSongAnim.setAnimation("lottie/produce_bottom/data.json");
                        this.singSongAnim.setImageAssetsFolder("lottie/produce_bottom/images");
                    }
                }
            }
            // Button text priority: fromType 4, then solmelix, then the activity's button text,
            // then the text derived by the dubbing utility. The duet step below can still
            // overwrite it.
            if (fromType == 4) {
                this.singSongText.setText("发起接龙");
            } else if (FeedClickHelper.INSTANCE.isSolmelixFeed(this.feedInfo)) {
                this.singSongText.setText("合唱");
            } else {
                ActivityInfo activityInfo = info.activityInfo;
                if (activityInfo != null && !TextUtils.isEmpty(activityInfo.buttonText)) {
                    this.singSongText.setText(info.activityInfo.buttonText);
                } else {
                    this.singSongText.setText(FeedDubbingUtils.getSingButtonText(activity, info));
                }
            }

            // Duet feeds replace the button text and swap the sing animation for the looping
            // avatars, but only when feature flags are loaded and the sing container is visible
            // from the step above.
            if (info.isDuetFeed() && serviceLocator.get(FeatureFlags.class).isLoaded() && this.singSongContainer.getVisibility() == View.VISIBLE) {
                this.singSongText.setText("对唱匹配");
                this.loopAvatar.setVisibility(View.VISIBLE);
                this.singSongAnim.setVisibility(View.INVISIBLE);

                this.loopAvatar.setResources(info.duetHeadUrls);
                if (this.loopAvatar.canStart()) {
                    this.loopAvatar.startLoop();
                }
            } else {
                this.loopAvatar.setVisibility(View.INVISIBLE);
                this.singSongAnim.setVisibility(View.VISIBLE);
                this.loopAvatar.stopLoop();
            }

            // Feeds with ksInfo swap the share icon for its animation, rewound unless the card is
            // playing so onProgress can start it.
            if (this.feedInfo.ksInfo != null) {
                this.shareIcon.setVisibility(View.INVISIBLE);
                this.shareKwaiAnim.setVisibility(View.VISIBLE);

                if (!isCurrentPlayingFeed()) {
                    this.shareKwaiAnim.setProgress(0.0f);
                    this.shareKwaiAnim.cancelAnimation();
                }
            } else {
                this.shareIcon.setVisibility(View.VISIBLE);
                this.shareKwaiAnim.setVisibility(View.INVISIBLE);
            }

            FeedInfo.DanmuPoolTip danmuPoolTip = this.feedInfo.danmuPoolTip;
            // The barrage library entry shows only on the viewer's own feeds when the tip asks for
            // it. Rendered avatars replace the plain icon when user heads are present.
            if (danmuPoolTip != null && danmuPoolTip.showTip && this.feedInfo.getAuthorInfo() != null && TextUtils.equals(serviceLocator.get(UserProfileProvider.class).getCurrentUserId(), this.feedInfo.getAuthorInfo().getId())) {
                this.barrageLibraryLayout.setVisibility(View.VISIBLE);
                List<String> userHeads = this.feedInfo.danmuPoolTip.userHeads;
                if (userHeads == null || userHeads.isEmpty()) {
                    this.barrageLibraryIcon.setVisibility(View.VISIBLE);
                    this.barrageLibraryAvatarContainer.setVisibility(View.INVISIBLE);
                } else {
                    this.barrageLibraryIcon.setVisibility(View.INVISIBLE);
                    this.barrageLibraryAvatarContainer.setVisibility(View.VISIBLE);
                    DanmuAvatarRenderer.INSTANCE.renderDanmuPoolAvatars(this.feedInfo, this.barrageLibraryAvatarContainer);
                }
            } else {
                this.barrageLibraryLayout.setVisibility(View.GONE);
            }
            // A feed without an activity label, or one that is featured, shows its location
            // instead of the label. The text joins province and city with a space, so an empty
            // province and city X give " X".
            if (this.feedInfo.activityLabel == null || this.feedInfo.featuredStatus == 1) {
                LocationInfo locationInfo = this.feedInfo.locationInfo;
                if (locationInfo != null && !(TextUtils.isEmpty(locationInfo.getProvince()) && TextUtils.isEmpty(this.feedInfo.locationInfo.getCity()))) {
                    this.recommendReasonContainer.setVisibility(View.VISIBLE);
                    this.activityLabelView.setVisibility(View.INVISIBLE);
                    this.recommendReasonText.setText(this.feedInfo.locationInfo.getProvince() + " " + this.feedInfo.locationInfo.getCity());
                    this.recommendReasonContainer.setOnClickListener(v -> {
                        onLocationClick(v);
                    });
                } else {
                    this.recommendReasonContainer.setVisibility(View.INVISIBLE);
                    this.activityLabelView.setVisibility(View.INVISIBLE);
                    this.recommendReasonText.setText("");
                }
            } else {
                this.recommendReasonContainer.setVisibility(View.INVISIBLE);
                this.recommendReasonText.setText("");
                this.activityLabelView.setVisibility(View.VISIBLE);
                this.activityIcon.bindUrl(this.feedInfo.activityLabel.icon);
                this.activityDetailText.setText(this.feedInfo.activityLabel.text);
                // Label type 0 gets one fixed label and any other type gets the second.
                this.activityLabelText.setText(this.feedInfo.activityLabel.type == 0 ? "活动" : "挑战");
                this.activityLabelView.setOnClickListener(v -> {
                    onActivityLabelClick(v);
                });
            }

            String musicName = this.feedInfo.getMusicNameWithSinger();
            // The marquee runs only while there is a music name and is paused otherwise, so hidden
            // cards do not keep animating.
            if (!TextUtils.isEmpty(musicName)) {
                this.musicNameText.setVisibility(View.VISIBLE);
                this.musicTipsIcon.setVisibility(View.VISIBLE);
                this.musicNameText.setText(musicName);
                this.musicNameText.start();
            } else {
                this.musicNameText.setVisibility(View.INVISIBLE);
                this.musicTipsIcon.setVisibility(View.INVISIBLE);
                this.musicNameText.pause();
            }

            // The sing chains header gets the adapter's current head listener on every bind, then
            // the label and featured entries are rebuilt for this feed.
            this.singChainsHead.setOnItemClickListener(headItemClickListener);
            this.singChainsHead.bindFeedInfo(info);
            bindSingChains();
            bindFeaturedLabel();

            this.singChainsLabelView.setOnClickListener(v -> {
                onSingChainsClick(v);
            });

            // Draws the voice badge for this feed at 40 dp.
            SingChainsHelper.INSTANCE.bindVoiceBadge(info, this.singChainsFinishIcon, ScreenUtils.dpToPx(40.0F));

            if (this.feedInfo.getAuthorInfo() != null) {
                AuthorInfo authorInfo = this.feedInfo.getAuthorInfo();

                // On the viewer's own feeds, the avatar and name come from the current profile
                // rather than the feed's author info; both avatars are requested at 36 dp.
                if (serviceLocator.get(UserProfileProvider.class).getCurrentUserId().equals(authorInfo.getId())) {
                    this.userHeadImage.bindUrl(serviceLocator.get(AppFeatureApi.class).formatImageUrl(serviceLocator.get(UserProfileProvider.class).getAvatar(), ScreenUtils.dpToPx(36.0F), ScreenUtils.dpToPx(36.0F)));
                    this.userNameText.setText(serviceLocator.get(UserProfileProvider.class).getAuthor().getNickname());
                } else {
                    this.userHeadImage.bindUrl(serviceLocator.get(AppFeatureApi.class).formatImageUrl(authorInfo.getHeadUrl(), ScreenUtils.dpToPx(36.0F), ScreenUtils.dpToPx(36.0F)));
                    this.userNameText.setText(authorInfo.getNickname());
                }

                // Regular pages and team-invite rows refresh the follow button; the other special
                // types keep it untouched.
                if (!isSpecialType() || fromType == 8) {
                    updateFollowAnim();
                }
                if (!isSpecialType()) {
                    // Gender 1 shows the male icon, 2 the female icon, and any other value hides
                    // it.
                    int gender = this.feedInfo.getAuthorInfo().getGender();
                    if (gender != 1) {
                        if (gender == 2) {
                            this.genderIcon.setImageResource(R.drawable.icon_female);
                            this.genderIcon.setVisibility(View.VISIBLE);
                        } else {
                            this.genderIcon.setVisibility(View.GONE);
                        }
                    } else {
                        this.genderIcon.setImageResource(R.drawable.icon_male);
                        this.genderIcon.setVisibility(View.VISIBLE);
                    }
                    if (this.onlineView != null) {
                        if (TextUtils.isEmpty(authorInfo.onlineInfo)) {
                            this.onlineView.setVisibility(View.GONE);
                        } else {
                            this.onlineView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Special follow is hidden on every page but reco (fromType 1).
                if (fromType != 1) {
                    if (this.specialFollowAnim != null) {
                        this.specialFollowAnim.setVisibility(View.GONE);
                    }
                }
            } else if (!isSpecialType()) {
                this.followAnim.setVisibility(View.GONE);
            }

            // The in-room indicator needs room info and a page type outside the listed ones.
            // Low-end devices skip the animation but still show the label, and the gender icon is
            // hidden while the label shows.
            if (this.feedInfo.getAuthorInfo() == null || this.feedInfo.getAuthorInfo().roomInfo == null || fromType == 3 ||
                    fromType == 9 || fromType == 11 || fromType == 10 ||
                    fromType == 8 || fromType == 6 || fromType == 7) {
                this.userInRoomAnim.setVisibility(View.INVISIBLE);
                this.labelInRoomText.setVisibility(View.INVISIBLE);
            } else {
                if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
                    this.userInRoomAnim.setVisibility(View.VISIBLE);
                    this.userInRoomAnim.playAnimation();
                } else {
                    this.userInRoomAnim.setVisibility(View.INVISIBLE);
                }
                this.labelInRoomText.setVisibility(View.VISIBLE);
                if (this.genderIcon != null) {
                    this.genderIcon.setVisibility(View.INVISIBLE);
                }
            }
            // Playback wiring comes last, after every view reflects the new feed. The components
            // are then shown with the adapter's music listener, and the shared barrage view is
            // bound unless danmuStyle is 1.
            this.videoContainer.setVisibility(View.VISIBLE);
            attachPlayer();
            for (FeedBarrageHost component : components) {
                component.show(this.feedInfo, position, musicListener, itemView);
            }
            this.seekBar.refreshBarrageSwitch();
            if (this.feedInfo.danmuStyle != 1) {
                showBarrage();
            }
            if (aiGenerateTipsIcon != null) {
                this.aiGenerateTipsIcon.setVisibility(this.feedInfo.showAiGeneratedStatement ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Only report-check rows (fromType 10) with a listener change here. They hide the record
         * button and barrage switch, and data type 2 shows just the comment report while other
         * types show report and accept. The clicks carry the position captured now, which is why
         * removeFeed rebinds the rows that follow.
         */
        public final void bindReportButtons(int position) {
            if (PatchProxy.isSupport(HomeItemHolder.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(position), this, HomeItemHolder.class, "34")) {
                return;
            }

            if (fromType == 10 && this.feedInfo != null && reportCheckClickListener != null) {
                this.barrageController.hideRecordButton();
                this.seekBar.hideBarrageSwitch();

                if (this.feedInfo.getDataType() == 2) {
                    this.acceptView.setEnabled(false);
                    this.reportView.setEnabled(false);
                    this.reportCommentView.setEnabled(true);
                    this.reportCommentView.setVisibility(View.VISIBLE);
                    this.reportView.setVisibility(View.GONE);
                    this.acceptView.setVisibility(View.GONE);
                } else {
                    this.acceptView.setEnabled(true);
                    this.reportView.setEnabled(true);
                    this.reportCommentView.setEnabled(false);
                    this.reportCommentView.setVisibility(View.GONE);
                    this.reportView.setVisibility(View.VISIBLE);
                    this.acceptView.setVisibility(View.VISIBLE);
                }

                this.reportCommentView.setOnClickListener(v -> {
                    onCommentReportClick(position, v);
                });

                this.reportView.setOnClickListener(v -> {
                    onReportClick(position, v);
                });

                this.acceptView.setOnClickListener(v -> {
                    onAcceptClick(position, v);
                });
            }
        }

        /**
         * Only scoring rows (fromType 9 or 11) with a score listener change here. Type 11 writes
         * letter labels and dims the icons to half alpha when auditing is off, though the taps
         * stay bound. The empty listener makes the mask clickable so it consumes taps.
         */
        public final void bindScoreButtons(int position) {
            if (PatchProxy.isSupport(HomeItemHolder.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(position), this, HomeItemHolder.class, "35")) {
                return;
            }

            if ((fromType == 9 || fromType == 11) && this.feedInfo != null && HomeListAdapter.this.userScoreClickListener != null) {
                this.barrageController.hideRecordButton();
                this.seekBar.hideBarrageSwitch();
                if (fromType == 11) {
                    this.scoreSText.setText("S");
                    this.scoreAText.setText("A");
                    this.scoreBText.setText("B");
                    this.scoreCText.setText("C");
                    this.scoreDText.setText("D");
                }
                this.scoreMask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                if (fromType == 11 && !this.feedInfo.enableAudit) {
                    this.scoreSIcon.setAlpha(0.5f);
                    this.scoreAIcon.setAlpha(0.5f);
                    this.scoreBIcon.setAlpha(0.5f);
                    this.scoreCIcon.setAlpha(0.5f);
                    this.scoreDIcon.setAlpha(0.5f);
                } else {
                    this.scoreSIcon.setAlpha(1.0f);
                    this.scoreAIcon.setAlpha(1.0f);
                    this.scoreBIcon.setAlpha(1.0f);
                    this.scoreCIcon.setAlpha(1.0f);
                    this.scoreDIcon.setAlpha(1.0f);
                }
                // userScore -1 shows every grade empty, and 1 to 5 highlight D through S. Any
                // other value leaves the icons as they were, which on a recycled card means the
                // previous feed's grade.
                switch (this.feedInfo.userScore) {
                    case -1:
                        this.scoreSIcon.setImageResource(R.drawable.ic_feed_score_s_none);
                        this.scoreAIcon.setImageResource(R.drawable.ic_feed_score_a_none);
                        this.scoreBIcon.setImageResource(R.drawable.ic_feed_score_b_none);
                        this.scoreCIcon.setImageResource(R.drawable.ic_feed_score_c_none);
                        this.scoreDIcon.setImageResource(R.drawable.ic_feed_score_d_none);
                        break;
                    case 1:
                        this.scoreSIcon.setImageResource(R.drawable.ic_feed_score_s_none);
                        this.scoreAIcon.setImageResource(R.drawable.ic_feed_score_a_none);
                        this.scoreBIcon.setImageResource(R.drawable.ic_feed_score_b_none);
                        this.scoreCIcon.setImageResource(R.drawable.ic_feed_score_c_none);
                        this.scoreDIcon.setImageResource(R.drawable.ic_feed_score_d);
                        break;
                    case 2:
                        this.scoreSIcon.setImageResource(R.drawable.ic_feed_score_s_none);
                        this.scoreAIcon.setImageResource(R.drawable.ic_feed_score_a_none);
                        this.scoreBIcon.setImageResource(R.drawable.ic_feed_score_b_none);
                        this.scoreCIcon.setImageResource(R.drawable.ic_feed_score_c);
                        this.scoreDIcon.setImageResource(R.drawable.ic_feed_score_d_none);
                        break;
                    case 3:
                        this.scoreSIcon.setImageResource(R.drawable.ic_feed_score_s_none);
                        this.scoreAIcon.setImageResource(R.drawable.ic_feed_score_a_none);
                        this.scoreBIcon.setImageResource(R.drawable.ic_feed_score_b);
                        this.scoreCIcon.setImageResource(R.drawable.ic_feed_score_c_none);
                        this.scoreDIcon.setImageResource(R.drawable.ic_feed_score_d_none);
                        break;
                    case 4:
                        this.scoreSIcon.setImageResource(R.drawable.ic_feed_score_s_none);
                        this.scoreAIcon.setImageResource(R.drawable.ic_feed_score_a);
                        this.scoreBIcon.setImageResource(R.drawable.ic_feed_score_b_none);
                        this.scoreCIcon.setImageResource(R.drawable.ic_feed_score_c_none);
                        this.scoreDIcon.setImageResource(R.drawable.ic_feed_score_d_none);
                        break;
                    case 5:
                        this.scoreSIcon.setImageResource(R.drawable.ic_feed_score_s);
                        this.scoreAIcon.setImageResource(R.drawable.ic_feed_score_a_none);
                        this.scoreBIcon.setImageResource(R.drawable.ic_feed_score_b_none);
                        this.scoreCIcon.setImageResource(R.drawable.ic_feed_score_c_none);
                        this.scoreDIcon.setImageResource(R.drawable.ic_feed_score_d_none);
                        break;
                    default:
                        break;
                }

                this.maskSView.setOnClickListener((v) -> {
                    onScoreSClick(position, v);
                });

                this.maskAView.setOnClickListener((v) -> {
                    onScoreAClick(position, v);
                });

                this.maskBView.setOnClickListener((v) -> {
                    onScoreBClick(position, v);
                });

                this.maskCView.setOnClickListener((v) -> {
                    onScoreCClick(position, v);
                });

                this.maskDView.setOnClickListener((v) -> {
                    onScoreDClick(position, v);
                });
            }
        }

        /**
         * Hands both view models to the overlay presenter; the adapter calls this after every full
         * bind.
         */
        public final void updateBarrageModel(BarrageViewModel barrageViewModel, VoiceBarrageViewModel2 interactionHandler) {
            if (PatchProxy.applyVoidTwoRefs(barrageViewModel, interactionHandler, this, HomeItemHolder.class, "51")) return;

            EditBarragePresenter controller = overlayController;
            if (controller != null) {
                controller.bindViewModel(barrageViewModel, interactionHandler);
            }
        }

        /**
         * Only itemId is URI-encoded; musicId and source are inserted as given. For example, an
         * item id "a b" becomes "a%20b".
         */
        public final String buildSelectedWorksUrl(String itemId, String musicId, String source) {
            Object ret = PatchProxy.applyThreeRefs(itemId, musicId, source, this, HomeItemHolder.class, "46");
            if (ret != PatchProxyResult.class) {
                return (String) ret;
            }
            return "imv://krn?bundleId=IMVSelectedWorks&componentName=SelectedWorksPage&musicId=" + musicId + "&source=" + source
                    + "&itemId=" + Uri.encode(itemId);
        }

        /**
         * A feed with a sequenced voice clears the rank list and shows the purple chains label
         * with a title built from the author's nickname, so author info must be present. Any other
         * feed hides the label and renders its rank list instead.
         */
        public final void bindSingChains() {
            if (PatchProxy.applyVoid(null, this, HomeItemHolder.class, "42")) {
                return;
            }

            SingChainsVoiceVO sequencedVoiceVO = this.feedInfo.getSequencedVoiceVO();
            int backgroundRes = 0;
            int logoRes;
            String title;

            if (sequencedVoiceVO != null) {
                this.rankInfoContainer.removeAllViews();
                this.singChainsLabelView.setVisibility(View.VISIBLE);
                backgroundRes = R.drawable.bg_corner_8965ff;
                logoRes = R.drawable.ic_sing_chains_logo;
                title = SingChainsHelper.INSTANCE.buildChallengeTitle(feedInfo.getAuthorInfo().getNickname());
            } else {
                this.singChainsLabelView.setVisibility(View.GONE);
                FeedRankBinder.INSTANCE.bindRankList(HomeListAdapter.this.activity, feedInfo, this.rankInfoContainer);
                title = "";
                logoRes = 0;
            }

            // backgroundRes is non-zero only in the sequenced branch, so the label styling runs
            // only there.
            if (singChainsLabelView.getVisibility() == View.VISIBLE && backgroundRes != 0) {
                singChainsLabelView.setBackgroundResource(backgroundRes);
                singChainsTipsIcon.setImageResource(logoRes);
                singChainsLabelText.setText(title);
                singChainsLabelText.setTextColor(Color.parseColor("#8965FF"));
                ImageViewCompat.setImageTintList(singChainsArrowIcon, ColorStateList.valueOf(Color.parseColor("#8965FF")));
            }
        }

        /**
         * Fixed 610 dp and 210 dp values passed to the barrage view's setBounds in attachBarrage.
         */
        public final int getBarrageHeight() {
            Object ret = PatchProxy.apply(null, this, HomeItemHolder.class, "50");
            if (ret != PatchProxyResult.class) {
                return ((Number) ret).intValue();
            }
            return ScreenUtils.dpToPx(610.0F);
        }

        public final int getBarrageWidth() {
            Object ret = PatchProxy.apply(null, this, HomeItemHolder.class, "49");
            if (ret != PatchProxyResult.class) {
                return ((Number) ret).intValue();
            }
            return ScreenUtils.dpToPx(210.0F);
        }

        public final String getVideoUrl() {
            Object ret = PatchProxy.apply(null, this, HomeItemHolder.class, "12");
            if (ret != PatchProxyResult.class) {
                return (String) ret;
            }
            // Empty when no feed is bound or the feed has no video URL; playVideo stops on an
            // empty URL.
            return hasVideo() ? this.feedInfo.getVideoInfo().getUrl() : "";
        }

        @Override
        public String getFeedId() {
            Object ret = PatchProxy.apply(null, this, HomeItemHolder.class, "7");
            if (ret != PatchProxyResult.class) {
                return (String) ret;
            }
            FeedInfo baseFeedInfo = this.feedInfo;
            if (baseFeedInfo != null) {
                return baseFeedInfo.getItemId();
            }
            return null;
        }

        public String currentPageName() {
            Object ret = PatchProxy.apply(null, this, HomeItemHolder.class, "2");
            if (ret != PatchProxyResult.class) {
                return (String) ret;
            }
            return HomeListAdapter.this.getPageName();
        }

        /**
         * A GONE view, or one with no part on screen, gives 0. Otherwise the visible height is
         * divided by the full height, clamped to at least 1 to avoid dividing by zero; for example
         * 720 px visible of 1440 gives 0.5.
         */
        public final float computeVisibleRatio(@NonNull View v) {
            Object ret = PatchProxy.applyOneRefs(v, this, HomeItemHolder.class, "9");
            if (ret != PatchProxyResult.class) {
                return ((Number) ret).floatValue();
            }

            if (v.getVisibility() == View.GONE) {
                return 0.0f;
            }
            Rect rect = new Rect();
            if (!v.getLocalVisibleRect(rect)) {
                return 0.0f;
            }
            float height = Math.max(1, v.getHeight());
            return (rect.bottom - rect.top) / height;
        }

        @Override
        public void pause() {
            if (PatchProxy.applyVoid(null, this, HomeItemHolder.class, "6")) {
                return;
            }
            if (isCurrentPlayingFeed() && this.playbackPlayer.isPlaying()) {
                pausePlayback();
                ClickEventReporter.reportPlayButton(this.feedInfo.getItemId(), this.feedInfo.getLlsid(), this.feedInfo.cid, false, HomeListAdapter.this.sourceTag);
            }
        }

        /**
         * Without autoPlay this does nothing. The selected row holding the session's current item
         * re-adds its video view if detached and resumes if playing; any other row clears its
         * video container. The seek bar is then synced to the session in both cases.
         */
        public void attachPlayer() {
            if (PatchProxy.applyVoid(null, this, HomeItemHolder.class, "36")) {
                return;
            }
            String itemId = this.feedInfo.getItemId();
            String videoUrl = getVideoUrl();
            if (autoPlay) {
                if (isCurrentPlayingFeed() && selectedPosition == getAdapterPosition()) {
                    if (this.playbackPlayer.isPlayerDetached()) {
                        this.playbackPlayer.addVideoView(itemId, videoUrl, this.layoutCalculator.cropRect);
                    }
                    if (this.playbackPlayer.isPlaying()) {
                        this.playbackPlayer.resume(this.feedInfo);
                    }
                } else {
                    this.videoContainer.removeAllViews();
                }
                this.seekBar.updateProgress(ForegroundTracker.getInstance().getSession().getCurrentPosition());
                this.seekBar.setPlayStatus(ForegroundTracker.getInstance().getSession().isPlaying());
            }
        }

        /**
         * Player callbacks carry a feed id; each handler below changes this card's views only when
         * the id matches its bound feed, since holders are reused across feeds.
         */
        public final boolean isCurrentFeed(String feedId) {
            Object ret = PatchProxy.applyOneRefs(feedId, this, HomeItemHolder.class, "13");
            if (ret != PatchProxyResult.class) {
                return (Boolean) ret;
            }

            return this.feedInfo != null && TextUtils.equals(this.feedInfo.getItemId(), feedId);
        }

        @Override
        public void onPlayStart(String feedId) {
            if (PatchProxy.applyVoidOneRefs(feedId, this, HomeItemHolder.class, "23")) {
                return;
            }
            if (isCurrentFeed(feedId)) {
                applyPlayState(0);
            }
        }

        public final boolean isCurrentPlayingFeed() {
            Object ret = PatchProxy.apply(null, this, HomeItemHolder.class, "14");
            if (ret != PatchProxyResult.class) {
                return (Boolean) ret;
            }

            // False before bind. The comparison is with the shared session's current item, not
            // with this holder's presenter.
            return this.feedInfo != null && TextUtils.equals(this.feedInfo.getItemId(), ForegroundTracker.getInstance().getSession().getCurrentItemId());
        }

        @Override
        public void onBufferingStart(String feedId) {
            if (PatchProxy.applyVoidOneRefs(feedId, this, HomeItemHolder.class, "21")) {
                return;
            }
            // Buffering shows state 2 for this feed only, but the barrage animation is reset
            // whichever feed the callback names.
            if (isCurrentFeed(feedId)) {
                applyPlayState(2);
            }
            CommentRecordPresenter controller = this.barrageController;
            if (controller != null) {
                controller.resetAnimation();
            }
        }

        public final boolean hasVideo() {
            Object ret = PatchProxy.apply(null, this, HomeItemHolder.class, "11");
            if (ret != PatchProxyResult.class) {
                return (Boolean) ret;
            }

            return this.feedInfo != null && this.feedInfo.getVideoInfo() != null && !TextUtils.isEmpty(this.feedInfo.getVideoInfo().getUrl());
        }

        @Override
        public void onCompletion(String feedId) {
            if (PatchProxy.applyVoidOneRefs(feedId, this, HomeItemHolder.class, "20")) {
                return;
            }
            if (isCurrentFeed(feedId)) {
                applyPlayStateInternal(3, false);
                this.musicNameText.start();
                attachBarrage(barrageView);
                barrageView.updateFeedToken(feedId);
                playNextAnimation();
                setBarrageVisible(true);
                this.seekBar.updateProgress(ForegroundTracker.getInstance().getSession().getCurrentPosition());
                this.seekBar.setPlayStatus(true);
            } else {
                applyPlayState(0);
            }
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onError(String feedId, int errorCode) {
            if (PatchProxy.isSupport(HomeItemHolder.class) && PatchProxy.applyVoidTwoRefs(feedId, Integer.valueOf(errorCode), this, HomeItemHolder.class, "24")) {
                return;
            }
            // Only error code -2001 on this feed shows the message and state 4; every other code
            // is ignored here.
            if (isCurrentFeed(feedId) && -2001 == errorCode) {
                this.errorText.setText("视频不见啦，请观看其他作品吧");
                applyPlayState(4);
            }
        }

        @Override
        public void resume() {
            if (PatchProxy.applyVoid(null, this, HomeItemHolder.class, "4")) {
                return;
            }
            // Before the first bind there is nothing to resume; otherwise the presenter receives
            // the bound feed and the adapter's page param.
            FeedInfo info = this.feedInfo;
            if (info == null) {
                return;
            }
            this.playbackPlayer.updateFeed(info, HomeListAdapter.this.pageParam);
        }

        @Override
        public void onRelease(String feedId) {
            if (PatchProxy.applyVoidOneRefs(feedId, this, HomeItemHolder.class, "22")) {
                return;
            }
            if (isCurrentFeed(feedId)) {
                applyPlayState(0);
                HomeListAdapter.this.barrageView.release();
                HomeListAdapter.this.barrageView.setVisibility(View.GONE);
                HomeListAdapter.this.barrageViewModel.clearBarrages();
                if (HomeListAdapter.this.popupProvider != null) {
                    HomeListAdapter.this.popupProvider.resetCurrentFeed();
                }
                setBarrageVisible(false);
                CommentRecordPresenter controller = this.barrageController;
                if (controller != null) {
                    controller.cancelRecording();
                }
            }
        }

        @Override
        public TripleCounter getVideoConfig() {
            Object ret = PatchProxy.apply(null, this, HomeItemHolder.class, "32");
            if (ret != PatchProxyResult.class) {
                return (TripleCounter) ret;
            }
            // A fresh configuration built on each call from the fixed values shown.
            return new TripleCounter.Builder().withThird(0).withSecond(-1).withFirst(-1).build();
        }

        @Override
        public float getVisibleRatio() {
            Object ret = PatchProxy.apply(null, this, HomeItemHolder.class, "8");
            if (ret != PatchProxyResult.class) {
                return ((Number) ret).floatValue();
            }
            // Ratios under 0.6 are reported as 0, so 0.55 gives 0 and 0.75 gives 0.75.
            float visibleRatio = computeVisibleRatio(this.videoHolder);
            return visibleRatio < 0.6f ? 0.0f : visibleRatio;
        }

        @Override
        public ViewGroup getContainer() {
            return this.videoContainer;
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.applyVoidOneRefs(view, this, HomeItemHolder.class, "1")) {
                return;
            }
            // Every click in the card is throttled here before dispatching on the view id.
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            int id = view.getId();
            if (id == R.id.cl_container) {
                // Scoring rows (9 and 11) never open the detail page. A followed_feed source
                // passes mode 3 to the launch and any other source passes 0.
                if (this.feedInfo != null && fromType != 9 && fromType != 11) {
                    int tagCnt = this.descText.getTagCnt();
                    FeedLogHelper.reportItemCardClick(sourceTag, this.feedInfo, "card", currentPageName(), tagCnt);
                    FeedItems feeds2 = new FeedItems(Collections.singletonList(this.feedInfo));
                    FeedDetailActivity.launch(
                            activity,
                            feeds2,
                            0,
                            TextUtils.equals("followed_feed", sourceTag) ? 3 : 0,
                            sourceTag
                    );
                }
            } else if (id == R.id.constraint_barrage_library) {
                FeedInfo info = this.feedInfo;
                // A library with contributor heads opens the feed's detail page; an empty one
                // shows a dialog whose positive button opens the tip's short link.
                if (info != null && info.danmuPoolTip != null) {
                    FeedLogHelper.reportActivityEntryClick("danmuku", info, info.danmuPoolTip.entryName);
                    List<String> userHeads = this.feedInfo.danmuPoolTip.userHeads;
                    if (userHeads != null && !userHeads.isEmpty()) {
                        EventKeys.emptyLabel = "feed";
                        FeedDetailActivity.launch(activity, new FeedItems(Collections.singletonList(feedInfo)), 0, 0, sourceTag);
                        return;
                    }
                    new AlertDialog.Builder(activity).setMessage("这首歌库中暂无弹幕\n来给弹幕库投个稿吧").setNegativeButton("先算了", (di, which) -> onDialogCancel(di, which)).setPositiveButton("去投稿", (di, which) -> onDanmuTipClick(di, which)).show();
                }
            } else if (id == R.id.tv_follow_status) {
                // Taps while the follow animation runs are ignored. Old listeners are removed so
                // only one end listener hides the button; the animation then plays and the
                // listener is notified.
                if (this.feedInfo != null && itemClickListener != null && this.feedInfo.getAuthorInfo() != null && !this.followAnim.isAnimating()) {
                    this.followAnim.removeAllAnimatorListeners();
                    this.followAnim.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                                return;
                            }
                            HomeItemHolder.this.followAnim.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }
                    });
                    this.followAnim.playAnimation();
                    itemClickListener.onFollow(this.feedInfo, this.followAnim);
                }
            } else if (id == R.id.iv_favor || id == R.id.tv_favor_count) {
                // Taps during the favor animation are ignored. A liked feed only notifies the
                // listener, while an unliked one notifies and then plays the animation, so the
                // heart animates only on like.
                if (this.feedInfo == null || itemClickListener == null || this.favorAnim.isAnimating()) {
                    return;
                }
                if (this.feedInfo.isLiked()) {
                    itemClickListener.onFavor(this.feedInfo, null);
                } else {
                    this.favorAnim.removeAllAnimatorListeners();
                    itemClickListener.onFavor(this.feedInfo, null);
                    this.favorAnim.playAnimation();
                }
            } else if (id == R.id.iv_comment || id == R.id.tv_comment_count) {
                // The comment panel opens with the keyboard raised when the feed has no replies.
                // Scoring and report-check rows never open it.
                if (this.feedInfo == null
                        || fromType == 9
                        || fromType == 10
                        || fromType == 11) {
                    return;
                }
                int tagCnt = this.descText.getTagCnt();
                FeedLogHelper.reportItemCardClick(sourceTag, this.feedInfo, "comment", currentPageName(), tagCnt);
                MessageAdapter.CommentInfo commentInfo = new MessageAdapter.CommentInfo();
                commentInfo.operateType = 1;
                commentInfo.invokeKeyboard = this.feedInfo.getTotalReplyCnt() == 0;
                FeedItems items = new FeedItems(Collections.singletonList(this.feedInfo));
                EventKeys.emptyLabel = "feed";
                FeedDetailActivity.launchWithCloseEvent(
                        activity,
                        items,
                        0,
                        commentInfo,
                        TextUtils.equals("followed_feed", sourceTag) ? 3 : 0,
                        sourceTag
                );
            } else if (id == R.id.iv_share || id == R.id.iv_share_kwai || id == R.id.tv_share_count || id == R.id.iv_more) {
                // Share, the kwai share animation and the more icon all route to onMore.
                if (this.feedInfo != null && itemClickListener != null) {
                    itemClickListener.onMore(this.feedInfo);
                }
            } else if (id == R.id.iv_gift || id == R.id.tv_gift_count) {
                // Reports the gift tap, then opens the shop at once if the context task returns
                // true; otherwise the callback handed over opens it when the task completes.
                String state = this.feedInfo.starUpParticipant ? "starpush" : "normal";
                Bundle giftArgs = new Bundle();
                giftArgs.putString("state", state);
                giftArgs.putString("scene", "senyin");
                KanasReporter.reportOperationTaskWithParams("GIFT_ICON_CLICK_STARPUSH", giftArgs);
                if (ServiceLocator.INSTANCE.get(ContextTask.class).runIfNeeded(activity, () -> onGiftLoginResult())) {
                    openGiftShop();
                }
            } else if (id == R.id.iv_user_head) {
                // When the in-room label is showing, the avatar tap opens that room through the
                // KTV room view with the author's room info instead of the user center.
                if (this.labelInRoomText != null && this.labelInRoomText.getVisibility() == View.VISIBLE) {
                    RoomParamsBuilder.INSTANCE.trackAuthor("USER_FEED_HEAD", this.feedInfo.getAuthorInfo());
                    ServiceLocator.INSTANCE.get(IxreNixView.class)
                            .updateModel(new IxreNixLaunchParams(
                                    HomeListAdapter.this.activity,
                                    this.feedInfo.getAuthorInfo().roomInfo.roomId,
                                    this.feedInfo.getAuthorInfo().roomInfo.title,
                                    this.feedInfo.getAuthorInfo().roomInfo.roomType,
                                    this.feedInfo.getAuthorInfo().roomInfo.rtcToken,
                                    this.feedInfo.getAuthorInfo().roomInfo.creator,
                                    this.feedInfo.getAuthorInfo().roomInfo.sceneType,
                                    0,
                                    "",
                                    "",
                                    false,
                                    this.feedInfo.getAuthorInfo().roomInfo.llsid,
                                    this.feedInfo.getAuthorInfo().roomInfo.cid
                            ));
                    return;
                }
                if (this.feedInfo != null) {
                    openUserCenter(this.feedInfo);
                }
            } else if (id == R.id.tv_user_name) {
                if (this.feedInfo != null) {
                    openUserCenter(this.feedInfo);
                }
            } else if (id == R.id.tv_music_name || id == R.id.iv_sing) {
                // Opens the music works page for this feed's music at index 0.
                if (this.feedInfo != null && this.feedInfo.getMusicInfo() != null) {
                    ClickEventReporter.reportSongPortfolioEntrance(this.feedInfo);
                    MusicWorksActivity.Companion.start(activity, this.feedInfo.getMusicInfo().getId(), this.feedInfo.getItemId(), this.feedInfo.getLlsid(), 0);
                }
            } else if (id == R.id.cl_sing_song) {
                if (this.feedInfo == null || this.feedInfo.karableMusicInfo == null) {
                    return;
                }
                // Order for the sing button: solmelix first, then duet, then fromType 4, then an
                // activity deep link, and finally the record page.
                if (FeedClickHelper.INSTANCE.isSolmelixFeed(this.feedInfo)) {
                    String taskId = EarbackSettings.generateTaskId();
                    FeedClickHelper.INSTANCE.submitMusicTask(this.feedInfo.karableMusicInfo.getId(), this.feedInfo.getItemId(), taskId);
                    ClickEventReporter.reportMusicSingActionWithInfo(this.feedInfo.karableMusicInfo.getId(), sourceTag, this.feedInfo.getLlsid(), this.feedInfo.getItemId(), this.feedInfo.cid, taskId, this.feedInfo.getAuthorRelationship(), null, this.feedInfo);
                } else if (this.feedInfo.isDuetFeed()) {
                    // The duet route uses the music info, not the karable music, with automatic
                    // matching on.
                    ServiceLocator.route("hisense://duet/match")
                            .putString("music_id", this.feedInfo.getMusicInfo().getId())
                            .putBoolean("is_auto_match", true)
                            .putBoolean("check_more_music", false)
                            .start(activity);
                    FeedLogHelper.reportActivityEntryClick("duet", this.feedInfo, "对唱匹配");
                } else if (fromType == 4) {
                    openKtvRecordPage(this.feedInfo, this.singSongText.getText().toString());
                } else {
                    ActivityInfo activityInfo = this.feedInfo.activityInfo;
                    if (activityInfo != null && !TextUtils.isEmpty(activityInfo.deepLink)) {
                        Logger2.ImLogger.info("TOKtvPrepareActivity", "toKtvRecordActivity  deepLink:" + this.feedInfo.activityInfo.deepLink + "itemid:" + this.feedInfo.getItemId() + "llsid:" + this.feedInfo.getLlsid());
                        Bundle bundle = ClickEventReporter.buildSingBundleWithInfo(this.feedInfo.karableMusicInfo.getId(), sourceTag, feedInfo.getLlsid(), this.feedInfo.getItemId(), this.feedInfo.cid, "", this.feedInfo.getAuthorRelationship(), null, this.singSongText.getText().toString(), this.feedInfo);
                        ServiceLocator.route("hisense://app/link").putString("router_request_build_uri", this.feedInfo.activityInfo.deepLink).putString("from", sourceTag).putBundle("bundle", bundle).start(activity);
                    } else {
                        openKtvRecordPage(this.feedInfo, this.singSongText.getText().toString());
                    }
                }
            } else if (id == R.id.tv_special_follow_status) {
                if (this.specialFollowAnim != null && !this.specialFollowAnim.isAnimating()) {
                    // Cleared before playing, so later binds of this feed keep special follow
                    // hidden after the animation hides it.
                    this.feedInfo.showSpecialFollow = false;
                    this.specialFollowAnim.removeAllAnimatorListeners();
                    this.specialFollowAnim.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (PatchProxy.applyVoidOneRefs(animator, this, getClass(), "1")) {
                                return;
                            }
                            specialFollowAnim.setVisibility(View.GONE);
                        }
                    });
                    this.specialFollowAnim.playAnimation();
                    itemClickListener.onSpecialFollow(this.feedInfo);
                }
            }
        }

        @Override
        public void onFirstFrameRendered(String feedId) {
            if (PatchProxy.applyVoidOneRefs(feedId, this, HomeItemHolder.class, "25")) {
                return;
            }
            if (isCurrentFeed(feedId)) {
                this.videoCover.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPlayClick(boolean b) {
            if (PatchProxy.isSupport(HomeItemHolder.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(b), this, HomeItemHolder.class, "3")) {
                return;
            }
            playNext(b, false);
        }

        @Override
        public void onProgress(String feedId, long position, long duration) {
            if (PatchProxy.isSupport(HomeItemHolder.class) && PatchProxy.applyVoidThreeRefs(feedId, Long.valueOf(position), Long.valueOf(duration), this, HomeItemHolder.class, "26")) {
                return;
            }
            // Progress updates move the chains header and seek bar. The sing animation starts once
            // past 10 s or half the duration, and the share animation past 1 s or half; for an
            // 8000 ms clip the sing animation starts after 4000 ms. Each starts only if shown,
            // rewound and idle.
            if (isCurrentFeed(feedId)) {
                this.singChainsHead.updatePlaybackPosition(position);
                this.seekBar.setMaxProgressTime(duration);
                this.seekBar.updateProgress((int) position);
                if ((position > 10000L || position > duration >> 1) && this.singSongAnim.isShown() && this.singSongAnim.getProgress() == 0.0f && !this.singSongAnim.isAnimating()) {
                    this.singSongAnim.playAnimation();
                }
                if ((position > 1000L || position > duration >> 1) && this.shareKwaiAnim.isShown() && this.shareKwaiAnim.getProgress() == 0.0f && !this.shareKwaiAnim.isAnimating()) {
                    this.shareKwaiAnim.playAnimation();
                }
                // Coins are collected only with autoPlay on, a cid of 100 and the session playing.
                if (autoPlay && TextUtils.equals(this.feedInfo.cid, "100") && ForegroundTracker.getInstance().getSession().isPlaying()) {
                    FeedGoldTaskManager.INSTANCE.collectCoins(this.feedInfo.getItemId(), 100L, this.feedInfo.getVideoInfo().duration);
                }
                // On the reco page, past 3 s, the playing song name is set from the karable music,
                // or cleared, on every later progress update.
                if (fromType == 1 && position > 3000L) {
                    FeedInfo info = this.feedInfo;
                    if (info != null && info.karableMusicInfo != null) {
                        ServiceLocator.INSTANCE.get(AppFeatureApi.class).setPlayingSongName(this.feedInfo.karableMusicInfo.getName());
                    } else {
                        ServiceLocator.INSTANCE.get(AppFeatureApi.class).setPlayingSongName("");
                    }
                }
            }
        }

        /**
         * Preloads only the next feed, makes this position the selected one through
         * onPageVisibilityChanged, tells the listener, then plays and reports the play button as
         * on.
         */
        public final void playNext(boolean byUser, boolean dragging) {
            if (PatchProxy.isSupport(HomeItemHolder.class) && PatchProxy.applyVoidTwoRefs(Boolean.valueOf(byUser), Boolean.valueOf(dragging), this, HomeItemHolder.class, "5")) {
                return;
            }
            int position = getAdapterPosition();
            if (position + 1 < feeds.size()) {
                List<FeedInfo> nextFeeds = new ArrayList<>();
                nextFeeds.add(feeds.get(position + 1));
                FeedPreloader.getInstance().setFeeds(nextFeeds);
            }

            HomeListAdapter.this.onPageVisibilityChanged(position, dragging);
            if (itemClickListener != null) {
                itemClickListener.onPlayClick(byUser);
            }
            if (feedInfo == null) {
                KwaiLog.t(this.tag, "feed null return");
                return;
            }
            playVideo(byUser);
            ClickEventReporter.reportPlayButton(this.feedInfo.getItemId(), this.feedInfo.getLlsid(), this.feedInfo.cid, true, sourceTag);
        }

        /**
         * Runs when the view attaches: it calls hide on each component and restarts the duet
         * avatar loop under the same conditions bind uses.
         */
        public final void startComponents() {
            if (PatchProxy.applyVoid(null, this, HomeItemHolder.class, "43")) {
                return;
            }
            for (FeedBarrageHost component : components) {
                component.hide();
            }
            FeedInfo baseFeedInfo = this.feedInfo;
            if (baseFeedInfo != null && baseFeedInfo.isDuetFeed() && ServiceLocator.INSTANCE.get(FeatureFlags.class).isLoaded() && this.singSongContainer.getVisibility() == View.VISIBLE && this.loopAvatar.canStart()) {
                this.loopAvatar.startLoop();
            }
        }

        public static void onLocationClick(View view) {
        }

        public static void onDialogCancel(DialogInterface di, int which) {
        }

        @Override
        public boolean isPaused() {
            return false;
        }

        @Override
        public boolean isPlaying() {
            return true;
        }
    }
}
