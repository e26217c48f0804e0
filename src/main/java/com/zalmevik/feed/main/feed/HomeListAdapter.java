/*
 * Backs a vertical RecyclerView feed: it holds a list of FeedInfo, gives items flagged
 * isIxreNixType an IxreNixItemCard and every other item an ItemHolder whose layout depends on
 * pageType, and tracks one selected position. Selection changes come through
 * selectPositionWithScroll or onSelectedPositionChanged, which refresh the previously selected
 * row, may scroll, and on page type 1 post the author on EventBus. Each ItemHolder fills one card
 * in bind, then moves between numbered video states (0 to 4) as its FeedPlayController and the
 * player from AccountManager report start, progress, pause, completion, end and errors. The
 * adapter's listeners, barrage view and models, pageType and sourcePage are shared by every holder
 * and read at bind and callback time. Follow and like changes made elsewhere come back as string
 * payloads that rebind only the affected views.
 */
package com.zalmevik.feed.main.feed;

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

import feed.singchains.SingChainsViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.BarrageView;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.feed.main.barrage.module.home.feed.ui.SeekBarView;
import com.zalmevik.features.feed.main.barrage.module.home.feed.ui.item.EditBarrageItem;
import com.zalmevik.feed.main.common.track.FeedLogHelper;
import com.zalmevik.features.feed.main.detail.FeedDetailActivity;
import com.zalmevik.feed.main.detail.model.FeedDetailEvent;
import com.zalmevik.feed.main.feed.ktvcard.IxreNixItemCard;
import com.zalmevik.feed.main.feed.model.FeedItems;
import com.zalmevik.feed.main.topic.MusicWorksActivity;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils;
import com.zalmevik.framework.common.ui.ui.view.CharactersFitMarqueeTextView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.kanas.Kanas;
import com.kwai.logger.KwaiLog;
import com.kwai.performance.fluency.startup.monitor.tracker.FeedTracker;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chains.widget.SingChainsHeadView;
import com.kwai.sun.hisense.ui.message.MessageAdapter;
import com.kwai.sun.hisense.ui.mine.event.UpdateFeedUserInfoEvent;
import com.kwai.sun.hisense.ui.mine.ui.UserTagView;
import com.kwai.sun.hisense.ui.mine.ui.UserWorkFeedActivity;
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity;
import com.kwai.sun.hisense.ui.view.funheadview.FunHeadListLayout;

import helper.BarrageHelper;
import helper.AvatarFrameHelper;
import helper.ItemSelectCallback;
import helper.SingChainsLabelBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import barrage.BarrageListViewModel;

import thread.MainThreadPoster;

import component.ExtraComponent;
import component.SubComponent;
import component.VideoPlayer;

import org.greenrobot.eventbus.EventBus;

import widget.TintHelper;

import service.ImageService;
import service.UserService;

import text.CountTextHelper;

import service.ServiceLocator;
import tracking.AnalyticsLogger;
import player.AccountManager;
import player.CardConfig;
import play.FeedPlayController;
import config.PlayerConfig;
import state.PlayState;
import display.RatioHelper;
import com.kwai.sun.hisense.util.util.DisplayUtils;
import common.AppContext;
import app.util6.ClickThrottle;
import web.H5Urls;
import logging.KtvLogger;
import produce.ProduceTaskManager;
import report.ReportConstants;
import chains.RankTagHelper;
import device.DeviceCapabilities;
import performance.PerformanceConfig;
import desc.DescBinder;
import stat.PlayReporter;
import ktv.IxreNixService;
import room.RoomEnterParams;
import result.EmptyResult;

/**
 * Besides adapting feedList, this class supplies the list to the auto-logging scroll listener
 * through getDataList, and receives selection moves as an ItemSelectCallback through
 * onSelectedPositionChanged.
 */
@SuppressLint("NotifyDataSetChanged")
public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AutoLogLinearLayoutOnScrollListener.ItemDataProvider<FeedInfo>,
                   ItemSelectCallback {

    /**
     * Backing store for every adapter position. It is public and returned as-is by getFeedList and
     * getDataList, so changes made through those references do not trigger the notify calls that
     * setFeeds and removeFeed send.
     */
    public final List<FeedInfo> feedList = new ArrayList<>();

    public final Activity activity;

    /**
     * Set only by the constructor that takes a Fragment and otherwise null; onCreateViewHolder
     * hands it to each IxreNixItemCard it creates.
     */
    public Fragment fragment;

    /**
     * Fixed per adapter and used as the view type for ordinary rows, so it picks the layout, the
     * page name and many bind branches. Types 3, 8, 9 and 10 count as KTV mode, 9 is the score
     * page and 10 the report-check page.
     */
    public final int pageType;

    /**
     * Passed to analytics calls and detail screens. The value "followed_feed" makes card and
     * comment taps open FeedDetailActivity with 3 instead of 0 as the fourth argument.
     */
    public final String sourcePage;

    /**
     * Forwarded to playerController.play and prepare; it stays null unless the constructor taking
     * fromSource is used.
     */
    public String fromSource;

    public OnItemClickListener itemClickListener;

    public OnReportCheckClickListener reportCheckClickListener;
    public OnUserScoreClickListener userScoreClickListener;
    public OnPositionChangeListener positionChangeListener;

    /**
     * Captured in onAttachedToRecyclerView. Until then selectPositionWithScroll still updates
     * selectedPosition but skips every scroll.
     */
    public RecyclerView recyclerView;

    /**
     * One model shared by all holders: applyBarrageModel hands it to each card's EditBarrageItem
     * on every full bind, and onVideoPlayEnd clears it.
     */
    public BarrageViewModel barrageViewModel;

    public BarrageListViewModel barrageSetting;

    /**
     * A single BarrageView shared by all cards; bindBarrageView moves it into the container of
     * whichever card reports completion for its item.
     */
    public BarrageView barrageView;

    /**
     * Passed to every SubComponent in ItemHolder.bind; the adapter does nothing else with it.
     */
    public VideoPlayer videoPlayer;

    /**
     * Only read for the last row in KTV mode or on page types 6 and 7; every other row hides the
     * bottom space regardless.
     */
    public boolean spaceEnabled = true; // 为 true 时列表末尾不显示底部留白

    /**
     * In KTV mode the first offset scroll toward a selected row jumps with scrollBy and clears
     * this flag; every later one animates with smoothScrollBy.
     */
    public boolean firstScroll = true;
    /**
     * Index into feedList, or NO_POSITION (-1) when nothing is selected. Holders compare it with
     * getAdapterPosition to decide whether to show live playback state.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * Bind gate: while it is not -1, full binds of every other position return untouched. Example:
     * set to 5, rows 4 and 6 bind first and keep their old content; row 5 binds and the gate
     * resets, but only if row 5 is an ItemHolder.
     */
    public int pendingBindPosition = RecyclerView.NO_POSITION;
    public SingChainsViewModel pageListener;
    public FunHeadListLayout.OnItemClickListener headItemClickListener;
    /**
     * Read only by ItemHolder.updatePlayerState; while false that method does nothing at all.
     */
    public boolean autoPlay;

    /**
     * fromSource and fragment stay null with this constructor.
     */
    public HomeListAdapter(final Activity activity, final int pageType, final String sourcePage) {
        this.activity = activity;
        this.pageType = pageType;
        this.sourcePage = sourcePage;
    }

    /**
     * Same as the three-argument form, plus the fromSource that reaches the player's play and
     * prepare calls.
     */
    public HomeListAdapter(final Activity activity, final int pageType, final String sourcePage, final String fromSource) {
        this(activity, pageType, sourcePage);
        this.fromSource = fromSource;
    }

    /**
     * fromSource stays null with this constructor. fragment is passed on to IxreNixItemCard
     * holders.
     */
    public HomeListAdapter(final Activity activity, final Fragment fragment, final int pageType, final String sourcePage) {
        this.activity = activity;
        this.fragment = fragment;
        this.pageType = pageType;
        this.sourcePage = sourcePage;
    }

    /**
     * True only when a user is logged in and the id matches the current user's id; userId must not
     * be null because equals is called on it.
     */
    public static boolean isCurrentUser(final String userId) {
        return ServiceLocator.INSTANCE.getService(UserService.class).isLogin() && userId.equals(ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId());
    }

    /**
     * Target of the 200 ms delayed jump in selectPositionWithScroll; it reads recyclerView when it
     * runs, not when it was posted.
     */
    private void scrollToPositionSafely(int position) {
        recyclerView.scrollToPosition(position);
    }

    /**
     * Bounds-checked lookup that returns null for NO_POSITION and any out-of-range index, where
     * feedList.get would throw.
     */
    public FeedInfo getFeedItem(int position) {
        if (position >= 0 && position < feedList.size()) {
            return feedList.get(position);
        }
        return null;
    }

    public List<FeedInfo> getFeedList() {
        return feedList;
    }

    /**
     * Same bounds check applied to selectedPosition, so it gives null when nothing is selected or
     * the list has shrunk below the selection.
     */
    public FeedInfo getSelectedFeedInfo() {
        if (selectedPosition >= 0 && selectedPosition < feedList.size()) {
            return feedList.get(selectedPosition);
        }
        return null;
    }

    /**
     * KTV mode drives several branches: holders never look up the follow, more, user-tag and
     * gender views, and selection scrolls align the row with the page's top offset.
     */
    public final boolean isKtvMode() {
        return pageType == 3 || pageType == 8 || pageType == 9 || pageType == 10;
    }

    /**
     * Scans the whole list because one author may own several feeds; each matching row has its
     * follow flag set and gets a FOLLOW_CHANGE payload, so only its follow button is rebound.
     */
    public void updateFollowState(String userid, boolean follows) {

        for (int i = 0; i < feedList.size(); ++i) {

            FeedInfo feedInfo = feedList.get(i);

            if (feedInfo != null && feedInfo.getAuthorInfo() != null) {

                // getId must be non-null here since equals is called on it.
                if (feedInfo.getAuthorInfo().getId().equals(userid)) {

                    feedList.get(i).getAuthorInfo().follow(follows);
                    notifyItemChanged(i, ItemHolder.FOLLOW_CHANGE);
                }
            }
        }
    }

    /**
     * Copies an externally made like change into the first feed with the same item id and notifies
     * that row with FAVOR_CHANGE, so only the like count and icon refresh. Unlike
     * updateFollowState, it stops at the first match.
     */
    public void onFavorStateUpdate(final FeedDetailEvent.FavorStateUpdateEvent updateEvent) {
        if (feedList.isEmpty()) {
            return;
        }

        int index = -1;
        for (int i = 0; i < feedList.size(); i++) {
            final FeedInfo feedInfo = feedList.get(i);
            // TextUtils.equals treats two nulls as equal, so a feed without an item id would match
            // an event without a feed id.
            if (TextUtils.equals(feedInfo.getItemId(), updateEvent.mFeedId)) {
                feedInfo.setLikeCnt(updateEvent.mLikeCount);
                feedInfo.setLiked(updateEvent.mLiked);
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        notifyItemChanged(index, ItemHolder.FAVOR_CHANGE);
    }

    public void setSpaceEnabled(boolean spaceEnabled) {
        this.spaceEnabled = spaceEnabled;
    }

    public void setVideoPlayer(VideoPlayer player) {
        this.videoPlayer = player;
    }

    public void setBarrageView(final BarrageView barrageView) {
        this.barrageView = barrageView;
    }

    public void setBarrageViewModel(final BarrageViewModel barrageViewModel) {
        this.barrageViewModel = barrageViewModel;
    }

    public void setItemClickListener(final OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setReportCheckClickListener(final OnReportCheckClickListener reportCheckClickListener) {
        this.reportCheckClickListener = reportCheckClickListener;
    }

    public void setUserScoreClickListener(final OnUserScoreClickListener userScoreClickListener) {
        this.userScoreClickListener = userScoreClickListener;
    }

    public void setPositionChangeListener(OnPositionChangeListener positionChangeListener) {
        this.positionChangeListener = positionChangeListener;
    }

    /**
     * Replace when append is false, otherwise extend. Only an append onto a non-empty list
     * notifies the inserted range; a replace, an append onto an empty list, or an empty batch
     * triggers a full refresh. Example: 10 held, append 5 gives notifyItemRangeInserted(10, 5).
     */
    public void setFeeds(final List<FeedInfo> items, final boolean append) {
        if (!append) {
            feedList.clear();
        }
        // A null or empty batch leaves the list cleared on replace and unchanged on append, yet
        // still sends a full refresh.
        if (items == null || items.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int startPosition = feedList.size();
        feedList.addAll(items);
        if (append && startPosition != 0) {
            notifyItemRangeInserted(startPosition, items.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the bind gate read in onBindViewHolder; passing NO_POSITION (-1) lifts it.
     */
    public void setPendingPosition(int pos) {
        pendingBindPosition = pos;
    }

    /**
     * Removes only the first feed whose item id equals itemId and notifies that single removal;
     * returns false when nothing matched. itemId must be non-null because equals is called on it.
     */
    public boolean removeFeed(String itemId) {
        int index = -1;
        for (int i = 0; i < feedList.size(); i++) {
            FeedInfo feedInfo = feedList.get(i);
            if (feedInfo != null && itemId.equals(feedInfo.getItemId())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            feedList.remove(index);
            notifyItemRemoved(index);
            return true;
        }
        return false;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Told the newly selected feed and its index by onSelectedPositionChanged, and only when that
     * index maps to a feed.
     */
    public static interface OnPositionChangeListener {
        void onPositionChange(FeedInfo feedInfo, int pos);
    }

    /**
     * Host callbacks for card actions. Play and pause come from ItemHolder, follow and like taps
     * pass the tapped feed, a double-tap like also passes screen coordinates, and every share or
     * more tap goes to onMore.
     */
    public static interface OnItemClickListener {
        void onPlayClick(final boolean autoPlay);

        void onShare(final FeedInfo feedInfo);

        void onFollow(final FeedInfo feedInfo, final KwaiLottieAnimationView lottieAnimationView);

        void onFavor(final FeedInfo feedInfo, final Point point);

        void onMore(final FeedInfo feedInfo);

        boolean isVisible();

        void onPauseClick(String itemId);
    }

    /**
     * Used on the report-check page (type 10); each call carries the bound feed and the position
     * captured when that card was bound.
     */
    public static interface OnReportCheckClickListener {

        void onAccept(final FeedInfo feedInfo, int position);

        void onReport(final FeedInfo feedInfo, int position);

        void onOpenCommentInfo(final FeedInfo feedInfo, int position);
    }

    /**
     * Used on the score page (type 9); preScore is the feed's current userScore and newScore is 4,
     * 3, 2 or 1 for the S, A, B and C masks.
     */
    public static interface OnUserScoreClickListener {
        void onScoreClick(final FeedInfo feedInfo, int position, int preScore, int newScore);
    }

    /**
     * Selects without the delayed jump and without KTV offset scrolling.
     */
    public void setSelected(final int position) {
        selectPosition(position, false);
    }

    public final void selectPosition(int newSelected, boolean scrollToFirstPosition) {
        selectPositionWithScroll(newSelected, scrollToFirstPosition, false);
    }

    /**
     * Moves the selection and brings the row into view. It refreshes the old row, scrolls (in KTV
     * mode by the page top offset, otherwise by a delayed jump or an exact top alignment), and on
     * page type 1 posts the author's info. The newly selected row is not notified here.
     */
    public void selectPositionWithScroll(int newSelected, boolean scrollToFirstPosition, boolean scrollWithDelta) {
        // Reselecting the current position does nothing, not even a scroll.
        if (selectedPosition == newSelected) {
            return;
        }

        int oldSelected = selectedPosition;
        selectedPosition = newSelected;

        // 刷新旧选中项
        if (oldSelected >= 0 && oldSelected < getItemCount()) {
            // Range-checked against the current count, since the old index can lie past the end
            // after removals.
            notifyItemChanged(oldSelected);
        }

        // A negative newSelected only clears the selection: no scroll and no event.
        if (recyclerView != null && newSelected > -1) {
            if (isKtvMode()) {
                if (scrollWithDelta) {
                    var layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        var linearLayoutManager = (LinearLayoutManager) layoutManager;
                        // With scrollWithDelta the layout manager places the row itself, shifted
                        // up by getTopOffset, so the row need not have a laid-out view yet.
                        linearLayoutManager.scrollToPositionWithOffset(newSelected, -UserWorkFeedActivity.Companion.getTopOffset());
                    }
                } else {
                    // Otherwise the row must already have a view; if it has none, nothing scrolls.
                    // Example: row top at 300 px and top offset 120 give a scroll of 420 px.
                    var newViewHolder = recyclerView.getLayoutManager().findViewByPosition(newSelected);
                    if (newViewHolder != null) {
                        var scrollDelt = newViewHolder.getTop() + UserWorkFeedActivity.Companion.getTopOffset();
                        if (firstScroll) {
                            recyclerView.scrollBy(0, scrollDelt);
                            firstScroll = false;
                        } else {
                            recyclerView.smoothScrollBy(0, scrollDelt);
                        }
                    }
                }
            } else {
                if (scrollToFirstPosition) {
                    // The jump runs 200 ms later on the main thread, and newSelected is captured
                    // by the lambda, so a later selection change does not retarget it.
                    MainThreadPoster.postDelayed(() -> scrollToPositionSafely(newSelected), 200);
                } else {
                    var layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        var linearLayoutManager = (LinearLayoutManager) layoutManager;
                        // Offset 0 pins the row's top to the top edge of the list.
                        linearLayoutManager.scrollToPositionWithOffset(newSelected, 0);
                    }
                }
            }
            // Only page type 1 ("reco") publishes the selected feed's author through
            // UpdateFeedUserInfoEvent.
            BaseFeedInfo info = getFeedItem(newSelected);
            if (pageType == 1 && info != null) {
                if (info.getAuthorInfo() != null) {
                    EventBus.getDefault().post(new UpdateFeedUserInfoEvent(1, info.getAuthorInfo()));
                }
            }
        }
    }

    public void setHeadItemClickListener(FunHeadListLayout.OnItemClickListener headItemClickListener) {
        this.headItemClickListener = headItemClickListener;
    }

    public void setPageListener(SingChainsViewModel pageListener) {
        this.pageListener = pageListener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setBarrageSetting(BarrageListViewModel barrageSetting) {
        this.barrageSetting = barrageSetting;
    }

    /**
     * Opens the chains detail screen with a one-feed list at index 0; the score (9) and
     * report-check (10) pages never navigate from here.
     */
    public final void openFeedDetailOf(FeedInfo feed) {
        if (pageType == 9) {
            return;
        }
        if (pageType == 10) {
            return;
        }
        final ArrayList<FeedInfo> list = new ArrayList<>();
        list.add(feed);
        final FeedItems items = new FeedItems(list);
        FeedDetailActivity.startFromChains(activity, items, 0, 0, getPageName());
    }

    /**
     * Makes a fresh task id and logs the sing click with it, then opens the KTV prepare screen
     * with the feed's sing start and end times. Page type 4 passes the fixed tab "solitaire",
     * others feedInfo.jumpTab. karableMusicInfo must be non-null; the onClick caller checks it.
     */
    public final void openKtvRecord(FeedInfo feedInfo, String tag) {
        String taskId = ProduceTaskManager.newTaskId();
        AnalyticsLogger.logSingClick(feedInfo.karableMusicInfo.getId(),
                sourcePage, feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.cid, taskId, feedInfo.getAuthorRelationship(), tag);
        if (pageType == 4) {
            KtvPrepareActivity.show(activity, feedInfo.karableMusicInfo.getId(), feedInfo.singBeginMs, feedInfo.singEndMs, feedInfo.getItemId(), "solitaire", "", taskId);
        } else {
            KtvLogger.INSTANCE.log("TOKtvPrepareActivity", "toKtvRecordActivity  tab:" + feedInfo.jumpTab + "itemid:" + feedInfo.getItemId() + "llsid:" + feedInfo.getLlsid());
            KtvPrepareActivity.show(activity, feedInfo.karableMusicInfo.getId(), feedInfo.singBeginMs, feedInfo.singEndMs, feedInfo.getItemId(), feedInfo.jumpTab, "", taskId);
        }
    }

    /**
     * Opens the author's user center and logs the tap under the current Kanas page name. Returns
     * early when there is no author, and on page type 9.
     */
    public final void openUserCenterOf(FeedInfo feed) {
        if (feed.getAuthorInfo() == null) {
            return;
        }
        if (pageType == 9) {
            return;
        }
        ServiceLocator.INSTANCE.build("hisense://user/user_center").withString("userId", feed.getAuthorInfo().getId()).navigate(activity);
        final String currentPage = Kanas.get().getCurrentPageName();
        FeedLogHelper.logUserClick(true, feed.getItemId(), feed.getAuthorInfo(), currentPage, FeedLogHelper.PosType.ITEM_FEED);
    }

    /**
     * Selection path used as the ItemSelectCallback and by ItemHolder.playNext. It does the same
     * old-row refresh and page-type-1 event as selectPositionWithScroll, without any scrolling,
     * and also tells positionChangeListener.
     */
    @Override
    public void onSelectedPositionChanged(int newSelected, boolean forceUpdate) {
        if (selectedPosition == newSelected) {
            return;
        }

        int oldSelected = selectedPosition;
        selectedPosition = newSelected;

        // 刷新旧选中项
        if (oldSelected >= 0 && oldSelected < getItemCount()) {
            notifyItemChanged(oldSelected);
        }

        BaseFeedInfo info = getFeedItem(newSelected);
        if (pageType == 1 && info != null) {
            if (info.getAuthorInfo() != null) {
                EventBus.getDefault().post(new UpdateFeedUserInfoEvent(1, info.getAuthorInfo()));
            }
        }
        // The cast holds because getFeedItem returns an element of feedList; the variable is only
        // typed as BaseFeedInfo.
        if (positionChangeListener != null && info != null) {
            positionChangeListener.onPositionChange((FeedInfo) info, newSelected);
        }
    }

    @Override
    public List<FeedInfo> getDataList() {
        return feedList;
    }

    @Override
    public int getItemCount() {
        return feedList.size();
    }

    /**
     * Flagged items get the marker type -10000, and all others share pageType. Since pageType is
     * fixed, one list uses at most two kinds of holder.
     */
    @Override
    public int getItemViewType(final int position) {
        final FeedInfo feedInfo = feedList.get(position);
        if (feedInfo.isIxreNixType()) {
            return -10000;
        }
        return pageType;
    }

    /**
     * Name passed to logging, the seek bar and detail screens; unlisted types, including 4, 6 and
     * 7, yield an empty string.
     */
    @Override
    public String getPageName() {
        switch (pageType) {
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
            default:
                return "";
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Partial bind. With no payload, the super call routes to the full two-argument bind below.
     * Otherwise only the first payload is read: FOLLOW_CHANGE reruns updateFollowButton,
     * FAVOR_CHANGE reruns updateFavorState, and anything else changes nothing. IxreNixItemCard
     * rows always take the default path.
     */
    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        FeedInfo feedInfo = feedList.get(position);

        if (feedInfo.isIxreNixType()) {
            super.onBindViewHolder((IxreNixItemCard) holder, position, payloads);
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            if (payloads.isEmpty()) {
                super.onBindViewHolder(itemHolder, position, payloads);
                return;
            }
            // The cast to String holds for this adapter's own payloads, which are only the two
            // ItemHolder constants.
            if (TextUtils.equals((String) payloads.get(0), ItemHolder.FOLLOW_CHANGE)) {
                itemHolder.updateFollowButton();
            }
            if (TextUtils.equals((String) payloads.get(0), ItemHolder.FAVOR_CHANGE)) {
                itemHolder.updateFavorState();
            }
        }
    }

    /**
     * Marker type -10000 builds an IxreNixItemCard with the fragment and this adapter. Any other
     * type, which equals pageType, gets an ItemHolder: 3 and 8 share item_user_work, 9 uses
     * item_user_score, 10 item_user_report_check, and the rest item_home.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        if (viewType == -10000) {
            return new IxreNixItemCard(LayoutInflater.from(activity).inflate(R.layout.layout_feed_ktv_room_item, parent, false), fragment, this);
        }
        int layoutId = R.layout.item_home;
        switch (viewType) {
            case 3: {
                layoutId = R.layout.item_user_work;
                break;
            }
            case 8: {
                layoutId = R.layout.item_user_work;
                break;
            }
            case 9: {
                layoutId = R.layout.item_user_score;
                break;
            }
            case 10: {
                layoutId = R.layout.item_user_report_check;
                break;
            }
        }
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        final View view = LayoutInflater.from(activity).inflate(layoutId, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    /**
     * Full bind: it applies the pending-position gate and then binds the card. An ItemHolder also
     * reports the bind to FeedTracker and receives the shared barrage models after its own bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Gate: while a pending position is set, every other position returns here and keeps
        // whatever it last showed.
        if (pendingBindPosition != RecyclerView.NO_ID && pendingBindPosition != position) {
            return;
        }
        FeedInfo feedInfo = feedList.get(position);
        if (feedInfo.isIxreNixType()) {
            ((IxreNixItemCard) holder).bind(feedInfo, position);
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            FeedTracker.onFeedBind(false);
            itemHolder.bind(feedInfo, position);
            itemHolder.applyBarrageModel(barrageViewModel, barrageSetting);

            // The gate is lifted only after its own position completes an ItemHolder bind.
            if (pendingBindPosition == position) {
                pendingBindPosition = RecyclerView.NO_POSITION;
            }
        }
    }

    /**
     * On attach, every SubComponent of an ItemHolder receives onAttach through pauseAllComponents;
     * room cards get their own attach hook.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof IxreNixItemCard) {
            ((IxreNixItemCard) holder).onViewAttached();
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.pauseAllComponents();
        }
    }

    /**
     * On detach the music marquee stops and each SubComponent receives onDetach.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof IxreNixItemCard) {
            ((IxreNixItemCard) holder).onViewDetached();
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.releaseComponents();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Returning true lets RecyclerView recycle the holder even when its view still has transient
     * state, such as a running animation.
     */
    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return true;
    }

    /**
     * One feed card. The constructor binds views and wires taps, gestures and the seek bar; bind
     * fills the card for one feed; FeedPlayController callbacks then switch it between video
     * states. All playback checks compare this card's item id with the current item of the player
     * from AccountManager.
     */
    public class ItemHolder extends RecyclerView.ViewHolder
            implements FeedPlayController.PlayerCallback, View.OnClickListener, FeedCardContract.CardPlaybackCallback {

        /**
         * The hash code tells log lines from different cards apart.
         */
        public final String logTag = "HomeItemHolder@" + hashCode();

        public final FeedPlayController playerController;

        /**
         * Handed to barrageHelper at construction; nothing else in the holder touches it.
         */
        public final PlayState playState = new PlayState();

        /**
         * Refreshed from each feed at the start of bind; it supplies the cover ratio, height ratio
         * and video config used for playback.
         */
        public final CardConfig cardConfig;

        /**
         * Payload keys sent by updateFollowState and onFavorStateUpdate and matched in the partial
         * bind.
         */
        public static final String FOLLOW_CHANGE = "follow_change";

        public static final String FAVOR_CHANGE = "favor_change";

        public FeedInfo feedInfo;

        /**
         * Looked up with findViewById, so a layout may lack either badge; bind checks both for
         * null.
         */
        public View smartKtvView;

        public View masteringKtvView;

        @BindView(R.id.layout_item_header)
        public View layoutItemHeader;
        @BindView(R.id.tv_user_name)
        public TextView tvName;
        // ktv 使用
        @BindView(3001)
        public TextView tvUserInRoom;
        @BindView(R.id.anim_user_in_room)
        public KwaiLottieAnimationView animUserInRoom;


        @BindView(R.id.tv_publish_time)
        public TextView textPublishTime;

        /**
         * moreButton, userTagView, followStatusView and genderIcon are looked up only outside KTV
         * mode and stay null in it, so code using them checks isKtvMode or null first.
         */
        public ImageView moreButton;

        public UserTagView userTagView;

        public KwaiLottieAnimationView followStatusView;

        public ImageView genderIcon;

        /**
         * Used unguarded in the constructor and bind, so every card layout must contain it.
         */
        public SeekBarView seekBar;

        public ProgressBar outerProgressBar;

        @BindView(R.id.iv_user_head)
        public KwaiImageView ivHead;

        @BindView(R.id.tv_desc)
        public EmojiTextView tvDesc;

        @BindView(R.id.cl_container)
        public View rootView;

        @BindView(2586)
        public ViewGroup shiftContainer;

        @BindView(R.id.video_holder)
        public View videoHolder;

        @BindView(R.id.video_cover)
        public KwaiImageView videoCover;

        @BindView(2936)
        public TextView vwError;

        @BindView(R.id.video_container)
        public ViewGroup videoContainer;

        @BindView(R.id.tv_share_count)
        public TextView tvShare;
        @BindView(R.id.iv_share)
        public ImageView ivShare;
        @BindView(R.id.iv_share_kwai)
        public KwaiLottieAnimationView ivShareKwai;

        @BindView(R.id.tv_gift_count)
        public TextView tvGift;
        @BindView(R.id.iv_gift)
        public ImageView ivGift;

        @BindView(R.id.cl_barrage_off_notification)
        public ConstraintLayout clBarrageOffNotification;
        /**
         * Last started show-and-hide run of the barrage notice; checked so a running one is not
         * restarted.
         */
        public AnimatorSet notificationAnimator;
        public final BarrageHelper barrageHelper;

        @BindView(R.id.tv_comment_count)
        public TextView tvComment;
        @BindView(R.id.iv_comment)
        public ImageView ivComment;

        @BindView(R.id.tv_favor_count)
        public TextView tvFavor;
        @BindView(R.id.iv_favor)
        public KwaiLottieAnimationView ivFavor;

        // 音乐名称标签
        @BindView(R.id.tv_music_name)
        public CharactersFitMarqueeTextView tvMusicName;

        @BindView(R.id.iv_sing)
        public ImageView ivSing;
        @BindView(R.id.cl_sing_song)
        public View clSingSong;
        @BindView(R.id.iv_sing_song)
        public LottieAnimationView ivSingSong;
        @BindView(R.id.tv_sing_song)
        public TextView tvSingSong;

        @BindView(2613)
        public View spaceBottom;
        @BindView(R.id.tv_recommend_reason)
        public TextView tvRecommendReason;

        //接龙
        @BindView(3313)
        public SingChainsHeadView mSingChainsHeadView;
        @BindView(3314)
        public View mSingChainsLabelLayout;
        @BindView(R.id.image_sing_chains_finish_logo)
        public ImageView mSingChainsFinishLogo;

        /**
         * Both are created in the constructor and stored in subComponents, so their init, bind,
         * attach and detach calls go through that list.
         */
        @Nullable
        public EditBarrageItem editBarrageItem;
        @Nullable
        public ExtraComponent extraComponent;
        public ConstraintLayout barrageLibraryLayout;
        public ImageView barrageLibraryImage;
        public FrameLayout barrageAvatarFrame;
        @BindView(2212)
        public FrameLayout mBarrageContainerView;
        @BindView(2253)
        public FrameLayout mSingChainsContainerView;
        public FrameLayout giftPreviewContainer;

        public ImageView singChainsLabelTips;
        public ImageView singChainsLabelArrow;
        @BindView(2592)
        public TextView mSingChainsTextView;

        @BindView(1786)
        public ViewGroup flRecommendReason;

        //分数消息
        public LinearLayout rankInfoContainer;
        /**
         * Grade images on the score page; bindScoreButtons lights at most one of them from
         * feedInfo.userScore.
         */
        public ImageView scoreSImage;
        public ImageView scoreAImage;
        public ImageView scoreBImage;
        public ImageView scoreCImage;
        //举报
        public View reportView;
        /**
         * Report-check controls; bindReportCheck shows either the comment-info entry or accept and
         * report, never both sets.
         */
        public View reportCommentLayout;
        public View acceptView;

        //评分
        public View maskSView;
        /**
         * Transparent tap targets over the grade images; each sends its own fixed new score.
         */
        public View maskAView;
        public View maskBView;
        public View maskCView;

        public View onLineView;

        /**
         * Insertion order, edit barrage first and extra second, is the order in which every
         * lifecycle call reaches them.
         */
        public List<SubComponent> subComponents = new ArrayList<>();

        /**
         * Fed every touch on the video area by the touch listener set up at the end of the
         * constructor.
         */
        public GestureDetector gestureDetector;

        /**
         * Binds the annotated views first because later steps use them, then looks up the optional
         * views, makes this holder the click listener of most tappable views, creates the player
         * controller, sizes the video area, initialises the sub-components and wires the seek bar
         * and video gestures.
         */
        public ItemHolder(final View rootView) {
            super(rootView);

            ButterKnife.bind(this, rootView);

            // Outside KTV mode the publish time starts hidden and the header controls are looked
            // up and clickable; bind still decides the publish time's final visibility for every
            // page type.
            if (!isKtvMode()) {
                textPublishTime.setVisibility(View.GONE);
                moreButton = rootView.findViewById(R.id.iv_more);
                userTagView = rootView.findViewById(R.id.view_user_tag);
                followStatusView = rootView.findViewById(R.id.tv_follow_status);
                genderIcon = rootView.findViewById(R.id.iv_gender);

                moreButton.setOnClickListener(this);
                followStatusView.setOnClickListener(this);
            }
            seekBar = rootView.findViewById(R.id.sbv_feed_operate_progress);

            outerProgressBar = rootView.findViewById(R.id.pb_feed_outer_progress);
            // The seek bar mirrors its progress onto the outer progress bar it is given here.
            seekBar.setOuterProgressBar(outerProgressBar);
            barrageLibraryLayout = rootView.findViewById(R.id.constraint_barrage_library);
            smartKtvView = rootView.findViewById(R.id.view_smart_ktv);
            masteringKtvView = rootView.findViewById(R.id.view_mastering_ktv);
            barrageLibraryImage = rootView.findViewById(R.id.image_barrage_library);
            barrageAvatarFrame = rootView.findViewById(R.id.frame_barrage_library_avatar);
            giftPreviewContainer = rootView.findViewById(R.id.gift_send_preview_view_container);
            singChainsLabelTips = rootView.findViewById(R.id.image_sing_chains_label_tips);
            singChainsLabelArrow = rootView.findViewById(R.id.image_sing_chains_label_arrow);
            rankInfoContainer = rootView.findViewById(R.id.linear_feed_rank_info_container);
            scoreSImage = rootView.findViewById(R.id.iv_score_s);
            scoreAImage = rootView.findViewById(R.id.iv_score_a);
            scoreBImage = rootView.findViewById(R.id.iv_score_b);
            scoreCImage = rootView.findViewById(R.id.iv_score_c);
            reportView = rootView.findViewById(R.id.tv_report);
            reportCommentLayout = rootView.findViewById(R.id.ll_report_comment);
            acceptView = rootView.findViewById(R.id.tv_accept);
            maskSView = rootView.findViewById(R.id.v_mask_s);
            maskAView = rootView.findViewById(R.id.v_mask_a);
            maskBView = rootView.findViewById(R.id.v_mask_b);
            maskCView = rootView.findViewById(R.id.v_mask_c);
            onLineView = rootView.findViewById(R.id.view_on_line);

            barrageLibraryLayout.setOnClickListener(this);
            tvName.setOnClickListener(this);
            ivHead.setOnClickListener(this);
            // this.rootView is the bound cl_container view, not the constructor parameter of the
            // same name, so this listener serves the card-tap branch of onClick.
            this.rootView.setOnClickListener(this);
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

            // 接龙页面使用接龙动画
            if (pageType == 4) {
                // Page type 4 swaps the sing button's animation for the chain-themed one.
                ivSingSong.setAnimation("lottie/produce_chain_bottom/data.json");
                ivSingSong.setImageAssetsFolder("lottie/produce_chain_bottom/images");
            }

            // The holder is passed as the controller's PlayerCallback, alongside pageType.
            playerController = new FeedPlayController(activity, this, pageType);

            cardConfig = new CardConfig();

            // Sets the video area's ratio once from RatioHelper; bind later assigns explicit
            // screen-based width and height on every bind.
            ConstraintLayout.LayoutParams coverLayoutParams = (ConstraintLayout.LayoutParams) videoHolder.getLayoutParams();
            coverLayoutParams.dimensionRatio = RatioHelper.getVideoRatio();
            videoHolder.requestLayout();
            barrageHelper = new BarrageHelper(playState);
            barrageHelper.bindView(rootView);

            editBarrageItem = new EditBarrageItem();
            subComponents.add(editBarrageItem);

            extraComponent = new ExtraComponent();
            seekBar.setWellChosen(false);
            subComponents.add(extraComponent);
            // initView runs once per component after both are added, so each finds its views under
            // this card's root.
            for (SubComponent subComponent : subComponents) {
                subComponent.initView(rootView);
            }

            seekBar.setMPageName(getPageName());
            seekBar.setMOperateListener(new SeekBarView.OnOperateStateListener() {
                @Override
                public void onPlayClick() {
                    // Toggle: if this card owns the player and it is playing, pause and keep the
                    // panel shown; in every other case play through playNext and hide the panel.
                    if (isCurrentPlaying() && AccountManager.getInstance().getPlayer().isPlaying()) {
                        pauseFromPlayButton();
                        seekBar.showOperatePanel(0);
                    } else {
                        ItemHolder.this.onPlayClick(false);
                        seekBar.hideOperatePanel();
                    }
                }

                @Override
                public void onShowStateChanged(boolean isShow) {
                }
            });

            seekBar.setMOnSeekFinishListener(new SeekBarView.OnSeekFinishListener() {
                @Override
                public void onStartSeek() {

                }

                @Override
                public void seekTo(int progress) {
                    // seekVideo only acts when this card owns the player; the analytics call logs
                    // every seek regardless.
                    seekVideo(progress);
                    AnalyticsLogger.logSeek(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid);
                }
            });

            // Double tap likes through the host with the tap's screen position. A confirmed single
            // tap, which arrives only after the double-tap window passes, goes to
            // seekBar.onSingleTap and is logged with the player's current playing flag.
            gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    final Point point = new Point((int) e.getRawX(), (int) e.getRawY());
                    if (feedInfo != null) {
                        itemClickListener.onFavor(feedInfo, point);
                    }
                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (feedInfo != null) {
                        seekBar.onSingleTap(feedInfo);
                        if (AccountManager.getInstance().getPlayer() != null) {
                            AnalyticsLogger.logVideoClick(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid, AccountManager.getInstance().getPlayer().isPlaying(), sourcePage);
                        }
                    }
                    return super.onSingleTapConfirmed(e);
                }
            });
            videoHolder.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (gestureDetector != null) {
                        gestureDetector.onTouchEvent(event);
                    }
                    // Returning true consumes every event; if ACTION_DOWN were not consumed, later
                    // events of a gesture, and so double taps, would not reach the detector.
                    return true;
                }
            });
        }

        /**
         * Acts only with autoPlay on. If this card owns the player and is the selected row, the
         * controller is reattached when detached and resumed when active; otherwise every view is
         * removed from the video container. In both cases the seek bar is synced to the player's
         * position and playing flag.
         */
        public void updatePlayerState() {
            final String itemId = feedInfo.getItemId();
            final String videoUrl = getVideoUrl();
            if(autoPlay){
                if(isCurrentPlaying() && selectedPosition == getAdapterPosition()){
                    if (playerController.isDetached()) {
                        playerController.attach(itemId, videoUrl, cardConfig.videoConfig);
                    }
                    if (playerController.isActive()) {
                        playerController.resume(feedInfo);
                    }
                }else{
                    videoContainer.removeAllViews();
                }
                // update seek bar
                seekBar.updatePlayState(AccountManager.getInstance().getPlayer().getCurrentPosition(), AccountManager.getInstance().getPlayer().isPlaying());
            }
        }

        /**
         * Outside KTV mode the more button is always hidden. The follow button hides for the
         * user's own feed and on page type 2; otherwise it is shown at frame 0 for authors not yet
         * followed and hidden for followed ones unless followStatusView.u() returns true. Needs a
         * non-null author.
         */
        public final void updateFollowButton() {
            if (isKtvMode() == false) {
                var hasFollow = false;
                if (isCurrentUser(feedInfo.getAuthorInfo().getId())) {
                    moreButton.setVisibility(View.GONE);
                    followStatusView.setVisibility(View.GONE);
                } else {
                    moreButton.setVisibility(View.GONE);
                    if (pageType == 2) {

                        followStatusView.setVisibility(View.GONE);
                    } else {

                        AuthorInfo userinfo = feedInfo.getAuthorInfo();
                        hasFollow = userinfo.hasFollowed();
                        if (hasFollow) {
                            if (!followStatusView.u()) {
                                followStatusView.setVisibility(View.GONE);
                            }
                        } else {
                            followStatusView.m();
                            followStatusView.setVisibility(View.VISIBLE);
                            followStatusView.setProgress(0);
                        }
                    }
                }
            }
        }

        /**
         * Full bind. cardConfig is updated first because the cover ratio and height below read it,
         * and feedInfo is stored before bindScoreButtons and bindReportCheck, which read the
         * field. updatePlayerState runs after the video container is made visible, and
         * sub-components bind just before the seek bar refresh.
         */
        public void bind(final FeedInfo feedInfo, int position) {
            this.feedInfo = feedInfo;

            cardConfig.update(feedInfo);

            // 使用ScreenUtil动态设置videoHolder尺寸
            ConstraintLayout.LayoutParams coverLayoutParams = (ConstraintLayout.LayoutParams) videoHolder.getLayoutParams();
            // Screen width with height four thirds of it. Example: 1080 px wide gives 1080 / 3 × 4
            // = 1440 px tall.
            coverLayoutParams.width = DisplayUtils.getScreenWidth();
            coverLayoutParams.height = (int) (DisplayUtils.getScreenWidth() / 3.f * 4);
            videoHolder.setLayoutParams(coverLayoutParams);
            // Bottom space is considered only for the last row in KTV mode or on page types 6 and
            // 7; every other row hides it.
            if ((isKtvMode() || pageType == 6 || pageType == 7) && position == feedList.size() - 1) {
                if (spaceEnabled) {
                    spaceBottom.setVisibility(View.GONE);
                } else {
                    spaceBottom.setVisibility(View.VISIBLE);
                }
            } else {
                spaceBottom.setVisibility(View.GONE);
            }
            // Both return at once unless the page type, a bound feed and the matching listener are
            // all present.
            this.bindScoreButtons(position);
            this.bindReportCheck(position);

            if (pageType == 3) {
                textPublishTime.setVisibility(View.VISIBLE);
                // publishTs is formatted by DateUtils and suffixed with "发布".
                textPublishTime.setText(String.format("%s发布", DateUtils.formatPublishTime(AppContext.get(), feedInfo.publishTs)));
            } else {
                textPublishTime.setVisibility(View.GONE);
            }


            if (userTagView != null) {
                if (isKtvMode() || feedInfo.getAuthorInfo() == null) {
                    userTagView.setVisibility(View.GONE);
                } else {
                    userTagView.setVisibility(View.VISIBLE);
                    // The second argument is true exactly when the author's showMark is 0.
                    userTagView.bindUser(feedInfo.getAuthorInfo(), feedInfo.getAuthorInfo().getShowMark() == 0);
                }
            }

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoCover.getLayoutParams();
            // The ratio is reassigned and relaid out only when it differs, so rebinding a
            // same-shaped card causes no extra layout request.
            if (!TextUtils.equals(layoutParams.dimensionRatio, cardConfig.dimensionRatio)) {
                layoutParams.dimensionRatio = cardConfig.dimensionRatio;
                videoCover.requestLayout();
            }

            int width = DisplayUtils.getScreenWidth();
            // Cover request size is screen width by width × heightRatio. Example: 1080 px and a
            // ratio of 1.25 give 1350 px.
            int height = (int) ((float) width * cardConfig.heightRatio);
            final String imgUrl = ServiceLocator.INSTANCE.getService(ImageService.class).resizeCoverUrl(feedInfo.getCoverUrl(), height, width);
            videoCover.loadImage(imgUrl, height, width);
            seekBar.bindFeed(feedInfo);

            boolean tagMaster = false;
            if (masteringKtvView != null) {
                // Bit value 2 of videoFlag shows the mastering badge, and bit value 1 shows the
                // smart badge only when the mastering one is not shown. Example: 3 shows mastering
                // only, 1 smart only. Both badges open the same intro page.
                if ((feedInfo.videoFlag & 2) > 0) {
                    masteringKtvView.setVisibility(View.VISIBLE);
                    tagMaster = true;
                } else {
                    masteringKtvView.setVisibility(View.GONE);
                }
                masteringKtvView.setOnClickListener(v -> openTeamWebView(v));
            }
            if (smartKtvView != null) {
                if ((feedInfo.videoFlag & 1) > 0 && !tagMaster) {
                    smartKtvView.setVisibility(View.VISIBLE);
                } else {
                    smartKtvView.setVisibility(View.GONE);
                }
                smartKtvView.setOnClickListener(v -> openSoloWebView(v));
            }

            // Live state applies only to the card that owns the player and is the selected row: 1
            // while preparing, 3 while playing, 2 otherwise. Every other card resets to state 0.
            if (isCurrentPlaying() && selectedPosition == getAdapterPosition()) {
                if (AccountManager.getInstance().getPlayer().isPreparing()) {
                    setVideoState(1);
                } else if (AccountManager.getInstance().getPlayer().isPlaying()) {
                    setVideoState(3);
                } else {
                    setVideoState(2);
                }
            } else {
                setVideoState(0);
            }

            DescBinder.bindDesc(tvDesc, feedInfo);

            CountTextHelper.setCountText(tvComment, feedInfo.getTotalReplyCnt(), "评论");
            CountTextHelper.setCountText(tvShare, feedInfo.shareCnt, "分享");
            CountTextHelper.setCountText(tvGift, feedInfo.getTotalGifts(), "送礼");
            ivGift.setVisibility(View.VISIBLE);
            tvGift.setVisibility(View.VISIBLE);
            // Applies the like count and icon through the same method the FAVOR_CHANGE payload
            // uses.
            updateFavorState();

            if (feedInfo.getMusicInfo() == null) {
                // Without music info the sing icon hides and the name keeps 12 dp right padding;
                // with it the padding is 26 dp.
                ivSing.setVisibility(View.INVISIBLE);
                tvMusicName.setPadding(tvMusicName.getPaddingLeft(), tvMusicName.getPaddingTop(),
                        DisplayUtils.dpToPx(12), tvMusicName.getPaddingBottom());
            } else {
                ivSing.setVisibility(View.VISIBLE);
                tvMusicName.setPadding(tvMusicName.getPaddingLeft(), tvMusicName.getPaddingTop(),
                        DisplayUtils.dpToPx(26), tvMusicName.getPaddingBottom());

                // Cards not owning the player reset the sing animation to frame 0, which
                // onProgress requires before it starts the animation again.
                if (!isCurrentPlaying()) {
                    ivSingSong.setProgress(0);
                    ivSingSong.m();
                }
            }
            // Button text precedence: page type 4 uses "发起接龙", then the activity's buttonText,
            // else "唱这首". onClick passes this text on as the log tag.
            if (pageType == 4) {
                tvSingSong.setText("发起接龙");
            } else if (feedInfo.activityInfo != null && !TextUtils.isEmpty(feedInfo.activityInfo.buttonText)) {
                tvSingSong.setText(feedInfo.activityInfo.buttonText);
            } else {
                tvSingSong.setText("唱这首");
            }
            // The sing button shows when the feed has karaoke music and the author is absent or is
            // not the current user; INVISIBLE keeps its layout space.
            if (feedInfo.karableMusicInfo != null && (feedInfo.getAuthorInfo() == null || (!TextUtils.equals(ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId(), feedInfo.getAuthorInfo().getId())))) {
                clSingSong.setVisibility(View.VISIBLE);
            } else {
                clSingSong.setVisibility(View.INVISIBLE);
            }

            // Feeds with ksInfo swap the plain share icon for the animated one, reset to frame 0
            // when not playing to match the start condition in onProgress.
            if (feedInfo.ksInfo != null) {
                ivShare.setVisibility(View.INVISIBLE);
                ivShareKwai.setVisibility(View.VISIBLE);
                if (!isCurrentPlaying()) {
                    ivShareKwai.setProgress(0);
                    ivShareKwai.m();
                }
            } else {
                ivShare.setVisibility(View.VISIBLE);
                ivShareKwai.setVisibility(View.INVISIBLE);
            }

            // The barrage library entry shows only on the current user's own feed when showTip is
            // set: contributor avatars when userHeads is non-empty, otherwise a plain image.
            if (feedInfo.danmuPoolTip != null && feedInfo.danmuPoolTip.showTip && feedInfo.getAuthorInfo() != null &&
                    TextUtils.equals(ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId(), feedInfo.getAuthorInfo().getId())) {

                barrageLibraryLayout.setVisibility(View.VISIBLE);
                if (feedInfo.danmuPoolTip.userHeads == null || feedInfo.danmuPoolTip.userHeads.isEmpty()) {
                    barrageLibraryImage.setVisibility(View.VISIBLE);
                    barrageAvatarFrame.setVisibility(View.INVISIBLE);
                } else {
                    barrageLibraryImage.setVisibility(View.INVISIBLE);
                    barrageAvatarFrame.setVisibility(View.VISIBLE);
                    AvatarFrameHelper.INSTANCE.showUserHeads(feedInfo, barrageAvatarFrame);
                }

            } else {
                barrageLibraryLayout.setVisibility(View.GONE);
            }
            if (feedInfo.locationInfo != null &&
                    (!TextUtils.isEmpty(feedInfo.locationInfo.getProvince()) || !TextUtils.isEmpty(feedInfo.locationInfo.getCity()))) {
                // The location row shows "province city" when either part is non-empty; its click
                // listener only consumes the tap.
                flRecommendReason.setVisibility(View.VISIBLE);
                tvRecommendReason.setText(feedInfo.locationInfo.getProvince() + " " + feedInfo.locationInfo.getCity());
                flRecommendReason.setOnClickListener(this::onRecommendReasonClick);
            } else {
                flRecommendReason.setVisibility(View.INVISIBLE);
                tvRecommendReason.setText("");
            }

            String musicNameWithSinger = feedInfo.getMusicNameWithSinger();
            if (!TextUtils.isEmpty(musicNameWithSinger)) {
                tvMusicName.setVisibility(View.VISIBLE);
                // The music name and its tip icon show and hide together, and the marquee starts
                // only when there is text.
                ivMusicTips.setVisibility(View.VISIBLE);
                tvMusicName.setText(musicNameWithSinger);
                tvMusicName.startMarquee();
            } else {
                tvMusicName.setVisibility(View.INVISIBLE);
                ivMusicTips.setVisibility(View.INVISIBLE);
                tvMusicName.stopMarquee();
            }

            // 接龙头像点击事件
            mSingChainsHeadView.setOnItemClickListener(headItemClickListener);
            // The chain head view gets the adapter's head listener and this feed, then
            // bindSingChains sets either the chain label or the rank row.
            mSingChainsHeadView.bindFeed(feedInfo);
            bindSingChains();

            // 接龙标签点击事件
            mSingChainsLabelLayout.setOnClickListener(this::onSolitaireClick);
            RankTagHelper.INSTANCE.showFinishLogo(feedInfo, mSingChainsFinishLogo, DisplayUtils.dpToPx(40));


            if (feedInfo.getAuthorInfo() != null) {
                final AuthorInfo authorInfo = feedInfo.getAuthorInfo();
                // For the current user's own feed, avatar and nickname come from UserService
                // rather than the feed's author copy. getCurrentUserId must be non-null here
                // because equals is called on it.
                if (ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId().equals(authorInfo.getId())) {
                    final String imageUrl = ServiceLocator.INSTANCE.getService(ImageService.class).resizeAvatarUrl(ServiceLocator.INSTANCE.getService(UserService.class).getAvatar(), DisplayUtils.dpToPx(36), DisplayUtils.dpToPx(36));
                    ivHead.loadUrl(imageUrl);
                    tvName.setText(ServiceLocator.INSTANCE.getService(UserService.class).getUserInfo().getNickname());
                } else {
                    final String imageUrl = ServiceLocator.INSTANCE.getService(ImageService.class).resizeAvatarUrl(authorInfo.getHeadUrl(), DisplayUtils.dpToPx(36), DisplayUtils.dpToPx(36));
                    ivHead.loadUrl(imageUrl);
                    tvName.setText(authorInfo.getNickname());
                }
                if (isKtvMode() == false) {
                    updateFollowButton();
                    // Gender 1 shows the male icon, 2 the female icon, and any other value hides
                    // it.
                    switch (feedInfo.getAuthorInfo().getGender()) {
                        case 1:
                            genderIcon.setImageResource(R.drawable.icon_male);
                            genderIcon.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            genderIcon.setImageResource(R.drawable.icon_female);
                            genderIcon.setVisibility(View.VISIBLE);
                            break;
                        default:
                            genderIcon.setVisibility(View.GONE);
                            break;
                    }
                    if (onLineView != null) {
                        if (TextUtils.isEmpty(authorInfo.onlineInfo)) {
                            onLineView.setVisibility(View.GONE);
                        } else {
                            onLineView.setVisibility(View.VISIBLE);
                        }
                    }
                }

            } else if (isKtvMode() == false) {
                followStatusView.setVisibility(View.GONE);
            }

            // The in-room badge shows when the author has roomInfo and the page type is none of 3,
            // 6, 7, 8, 9 or 10. Low-end devices skip the animation but keep the text, and the
            // gender icon is hidden. onClick then uses this badge's visibility to send avatar taps
            // into the room.
            if (feedInfo.getAuthorInfo() != null &&
                    feedInfo.getAuthorInfo().roomInfo != null &&
                    pageType != 3 &&
                    pageType != 9 &&
                    pageType != 10 &&
                    pageType != 8 &&
                    pageType != 6 &&
                    pageType != 7) {
                if (!PerformanceConfig.INSTANCE.isLowEnd()) {
                    animUserInRoom.setVisibility(View.VISIBLE);
                    animUserInRoom.x();
                } else {
                    animUserInRoom.setVisibility(View.INVISIBLE);
                }
                tvUserInRoom.setVisibility(View.VISIBLE);
                if (genderIcon != null) {
                    genderIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                animUserInRoom.setVisibility(View.INVISIBLE);
                tvUserInRoom.setVisibility(View.INVISIBLE);
            }

            videoContainer.setVisibility(View.VISIBLE);

            // Runs after feedInfo and the video container are set, since it reads the item id and
            // video url.
            updatePlayerState();

            for (SubComponent subComponent : subComponents) {
                subComponent.bindData(feedInfo, position, videoPlayer, itemView);
            }

            seekBar.refreshView();

            // Feeds with danmuStyle 1 do not get the shared barrage view attached to the seek bar.
            if (feedInfo.danmuStyle != 1) {
                showBarrage();
            }
        }


        /**
         * Report-check page only. dataType 2 enables and shows just the comment-info entry; any
         * other type enables and shows accept and report. The listeners capture the position
         * passed to this bind.
         */
        public final void bindReportCheck(int position) {
            if (pageType != 10 || feedInfo == null || reportCheckClickListener == null) {
                return;
            }

            // Extra sub-component views and seek bar operations are turned off on this page.
            extraComponent.hide();
            seekBar.disableOperate();

            if (feedInfo.getDataType() == 2) {
                acceptView.setEnabled(false);
                reportView.setEnabled(false);
                reportCommentLayout.setEnabled(true);

                reportCommentLayout.setVisibility(View.VISIBLE);
                reportView.setVisibility(View.GONE);
                acceptView.setVisibility(View.GONE);
            } else {
                acceptView.setEnabled(true);
                reportView.setEnabled(true);
                reportCommentLayout.setEnabled(false);

                reportCommentLayout.setVisibility(View.GONE);
                reportView.setVisibility(View.VISIBLE);
                acceptView.setVisibility(View.VISIBLE);
            }

            reportCommentLayout.setOnClickListener(v -> onCommentInfoClick(position, v));

            reportView.setOnClickListener(v -> onReportClick(position, v));

            acceptView.setOnClickListener(v -> onAcceptClick(position, v));

        }

        /**
         * Score page only. userScore lights one grade: 1 C, 2 B, 3 A, 4 S. -1 sets all four to
         * their unlit images, and a value outside -1 to 4 leaves them as the previous bind left
         * them.
         */
        public final void bindScoreButtons(int position) {
            if (pageType != 9 || feedInfo == null || userScoreClickListener == null) {
                return;
            }
            extraComponent.hide();
            seekBar.disableOperate();

            switch (feedInfo.userScore) {
                case -1:
                    scoreSImage.setImageResource(R.drawable.ic_feed_score_s_none);
                    scoreAImage.setImageResource(R.drawable.ic_feed_score_a_none);
                    scoreBImage.setImageResource(R.drawable.ic_feed_score_b_none);
                    scoreCImage.setImageResource(R.drawable.ic_feed_score_c_none);
                    break;
                case 1:
                    scoreSImage.setImageResource(R.drawable.ic_feed_score_s_none);
                    scoreAImage.setImageResource(R.drawable.ic_feed_score_a_none);
                    scoreBImage.setImageResource(R.drawable.ic_feed_score_b_none);
                    scoreCImage.setImageResource(R.drawable.ic_feed_score_c);
                    break;
                case 2:
                    scoreSImage.setImageResource(R.drawable.ic_feed_score_s_none);
                    scoreAImage.setImageResource(R.drawable.ic_feed_score_a_none);
                    scoreBImage.setImageResource(R.drawable.ic_feed_score_b);
                    scoreCImage.setImageResource(R.drawable.ic_feed_score_c_none);
                    break;
                case 3:
                    scoreSImage.setImageResource(R.drawable.ic_feed_score_s_none);
                    scoreAImage.setImageResource(R.drawable.ic_feed_score_a);
                    scoreBImage.setImageResource(R.drawable.ic_feed_score_b_none);
                    scoreCImage.setImageResource(R.drawable.ic_feed_score_c_none);
                    break;
                case 4:
                    scoreSImage.setImageResource(R.drawable.ic_feed_score_s);
                    scoreAImage.setImageResource(R.drawable.ic_feed_score_a_none);
                    scoreBImage.setImageResource(R.drawable.ic_feed_score_b_none);
                    scoreCImage.setImageResource(R.drawable.ic_feed_score_c_none);
                default:
                    break;
            }

            maskSView.setOnClickListener(v -> onScoreSClick(position, v));

            maskAView.setOnClickListener(v -> onScoreAClick(position, v));

            maskBView.setOnClickListener(v -> onScoreBClick(position, v));

            maskCView.setOnClickListener(v -> onScoreCClick(position, v));

        }

        public void onRecommendReasonClick(View view) {
            // 仅消费点击，不做处理
        }

        private void onReportClick(int position, View view) {
            reportCheckClickListener.onReport(feedInfo, position);
        }

        private void onAcceptClick(int position, View view) {
            reportCheckClickListener.onAccept(feedInfo, position);
        }

        private void onCommentInfoClick(int position, View view) {
            reportCheckClickListener.onOpenCommentInfo(feedInfo, position);
        }

        /**
         * Only chain feeds, those with a non-null getSequencedVoiceVO, react: the tap is logged
         * and the chains detail opens, which openFeedDetailOf skips on pages 9 and 10.
         */
        private void onSolitaireClick(View view) {
            if (feedInfo.getSequencedVoiceVO() != null) {
                FeedLogHelper.logElementClick("solitaire", feedInfo, "接龙");
                openFeedDetailOf(feedInfo);
            }
        }

        /**
         * ClickThrottle drops rapid repeat taps; S sends new score 4, and the A, B and C handlers
         * below send 3, 2 and 1.
         */
        private void onScoreSClick(int position, View view) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            userScoreClickListener.onScoreClick(feedInfo, position, feedInfo.userScore, 4);
        }

        private void onScoreAClick(int position, View view) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            userScoreClickListener.onScoreClick(feedInfo, position, feedInfo.userScore, 3);
        }

        private void onScoreBClick(int position, View view) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            userScoreClickListener.onScoreClick(feedInfo, position, feedInfo.userScore, 2);
        }

        private void onScoreCClick(int position, View view) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            userScoreClickListener.onScoreClick(feedInfo, position, feedInfo.userScore, 1);
        }

        public void onDialogCancel(DialogInterface dialog, int which) {

        }

        /**
         * Positive button of the empty-library dialog: routes shortLink through the app link
         * router only when it is non-empty.
         */
        private void onDanmuSubmit(DialogInterface dialog, int which) {
            if (!TextUtils.isEmpty(feedInfo.danmuPoolTip.shortLink)) {
                ServiceLocator.INSTANCE.build("hisense://app/link")
                        .withString("router_request_build_uri", feedInfo.danmuPoolTip.shortLink)
                        .navigate(activity);
            }
        }

        /**
         * Bound by ButterKnife like the other fields even though declared among the methods; bind
         * shows and hides it with the music name.
         */
        @BindView(2093)
        public ImageView ivMusicTips;

        /**
         * Chain feeds clear the rank row and show the chains label with a purple background, logo,
         * tint and formatted author nickname, so they need a non-null author. Other feeds hide the
         * label and let SingChainsLabelBinder fill the rank row.
         */
        public final void bindSingChains() {
            int bgRes = 0;
            int iconRes = 0;
            String nickname = "";

            if (feedInfo.getSequencedVoiceVO() != null) {
                rankInfoContainer.removeAllViews();
                mSingChainsLabelLayout.setVisibility(View.VISIBLE);
                bgRes = R.drawable.bg_corner_8965ff;
                iconRes = R.drawable.ic_sing_chains_logo;
                nickname = RankTagHelper.INSTANCE.formatChainsName(feedInfo.getAuthorInfo().getNickname());
            } else {
                mSingChainsLabelLayout.setVisibility(View.GONE);
                SingChainsLabelBinder.INSTANCE.bindRankInfo(activity, feedInfo, rankInfoContainer);
            }

            // bgRes is non-zero only on the chain branch, so styling is applied only there.
            if (mSingChainsLabelLayout.getVisibility() == View.VISIBLE && bgRes != 0) {
                mSingChainsLabelLayout.setBackgroundResource(bgRes);
                singChainsLabelTips.setImageResource(iconRes);
                mSingChainsTextView.setText(nickname);
                mSingChainsTextView.setTextColor(Color.parseColor("#8965FF"));
                TintHelper.setImageTintList(singChainsLabelArrow, ColorStateList.valueOf(Color.parseColor("#8965FF")));
            }
        }

        /**
         * Called from onViewAttachedToWindow; forwards onAttach to each component in list order.
         */
        public final void pauseAllComponents() {
            for (SubComponent subComponent : subComponents) {
                subComponent.onAttach();
            }
        }

        public void releaseComponents() {
            tvMusicName.stopMarquee();
            for (SubComponent subComponent : subComponents) {
                subComponent.onDetach();
            }
        }

        /**
         * Returns an empty string, never null, when there is no video url; playVideo treats empty
         * as nothing to play.
         */
        public final String getVideoUrl() {
            if (hasVideoUrl()) {
                return feedInfo.getVideoInfo().getUrl();
            }
            return "";
        }

        @Override
        public String getFeedItemId() {
            return feedInfo != null ? feedInfo.getItemId() : null;
        }

        /**
         * Constant answers to the controller: cards are never full screen and always allow
         * autoplay.
         */
        @Override
        public boolean isFullScreen() {
            return false;
        }

        @Override
        public boolean isAutoPlayEnabled() {
            return true;
        }

        public final boolean isSameItem(final String itemId) {
            return feedInfo != null && TextUtils.equals(feedInfo.getItemId(), itemId);
        }

        /**
         * Ownership test: true when the player's current item id equals this feed's id, whether
         * the player is playing, paused or preparing.
         */
        public final boolean isCurrentPlaying() {
            return feedInfo != null && TextUtils.equals(feedInfo.getItemId(), AccountManager.getInstance().getPlayer().getCurrentItemId());
        }

        public final boolean hasVideoUrl() {
            return feedInfo != null && feedInfo.getVideoInfo() != null && !TextUtils.isEmpty(feedInfo.getVideoInfo().getUrl());
        }

        /**
         * Pauses only when this card owns the player and the controller is active, then logs a
         * play click with false.
         */
        public void pauseFromPlayButton() {
            if (!isCurrentPlaying()) {
                return;
            }
            if (!playerController.isActive()) {
                return;
            }
            pauseVideo();
            AnalyticsLogger.logPlayClick(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid, false, sourcePage);
        }

        /**
         * Plays this card, not the following one: it preloads the following feed into PlayQueue if
         * one exists, selects this card's position without scrolling, tells the host, then plays
         * and logs a play click with true.
         */
        public final void playNext(final boolean autoPlay, boolean forceUpdate) {
            final int position = getAdapterPosition();
            final int nextPosition = position + 1;
            if (nextPosition < feedList.size()) {
                List<FeedInfo> infos = new ArrayList<>();
                infos.add(feedList.get(nextPosition));
                PlayQueue.getInstance().preload(infos);
            }
            onSelectedPositionChanged(position, forceUpdate);
            if (itemClickListener != null) {
                itemClickListener.onPlayClick(autoPlay);
            }
            if (feedInfo == null) {
                KwaiLog.info(logTag, "feed null return");
                return;
            }
            playVideo(autoPlay);

            AnalyticsLogger.logPlayClick(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid, true, sourcePage);
        }

        public final void pauseVideo() {
            playerController.pause();
            if (itemClickListener != null) {
                itemClickListener.onPauseClick(feedInfo.getItemId());
            }
        }

        /**
         * Order of checks: no feed or an empty url does nothing. On pages other than 1, autoplay
         * while IxreNixService reports being in a room only shows the paused panel. If this card
         * owns a paused player, reattach if needed, resume and hide the cover; if it is preparing,
         * wait. In every other case start afresh.
         */
        public void playVideo(final boolean autoPlay) {
            if (feedInfo == null) {
                KwaiLog.info(logTag, "feed null return");
                return;
            }
            final String itemId = feedInfo.getItemId();
            final String videoUrl = getVideoUrl();
            if (TextUtils.isEmpty(videoUrl)) {
                KwaiLog.info(logTag, "playVideo url null return");
                return;
            }
            KwaiLog.info(logTag, "playVideo videoUrl=" + videoUrl);
            if (pageType != 1 && autoPlay && ServiceLocator.INSTANCE.getService(IxreNixService.class).isInRoom()) {
                seekBar.setPlayStatus(false);
                seekBar.showOperatePanel(0);
                return;
            } else if (isCurrentPlaying()) {
                if (AccountManager.getInstance().getPlayer().isPaused()) {
                    if (playerController.isDetached()) {
                        playerController.attach(itemId, videoUrl, cardConfig.videoConfig);
                    }
                    playerController.resume(feedInfo);
                    KwaiLog.info(logTag, "playVideo videoUrl=" + videoUrl + " resume");
                    resumePlay();
                    videoCover.setVisibility(View.INVISIBLE);
                } else if (AccountManager.getInstance().getPlayer().isPreparing()) {
                    return;
                } else {
                    startPlay(videoUrl);
                    return;
                }
            } else {
                startPlay(videoUrl);
                return;
            }
        }

        /**
         * Shows loading state 1 first; resumePlay starts the player only when controller.play
         * reports success.
         */
        public final void startPlay(final String videoUrl) {
            setVideoState(1);
            boolean play = playerController.play(feedInfo, cardConfig.videoConfig, fromSource);
            KwaiLog.info(logTag, "playVideo videoUrl=" + videoUrl + " play=" + play);
            if (play) {
                resumePlay();
            }
        }

        /**
         * Starts the player from AccountManager and reports code 1 to PlayReporter.
         */
        public final void resumePlay() {
            FeedItems currentItems = new FeedItems();
            currentItems.list.add(feedInfo);
            AccountManager.getInstance().getPlayer().start();
            PlayReporter.getInstance().report(1);
        }

        public void pauseBarrage() {
            if (extraComponent != null) {
                extraComponent.pause();
            }
        }

        /**
         * Seeks only on the card that owns the player; if the player is stopped afterwards,
         * playback restarts through playVideo(false).
         */
        public final void seekVideo(int progress) {
            if (isCurrentPlaying()) {
                AccountManager.getInstance().getPlayer().seekTo(progress);
                if (AccountManager.getInstance().getPlayer().isStopped()) {
                    playVideo(false);
                }
            }
        }

        /**
         * Ratios below 0.6 count as 0, so a card is reported visible only when at least 60% of its
         * video area shows. Example: 400 of 800 px visible gives 0.5, reported as 0.
         */
        @Override
        public float getVisibleRatio() {
            final float visibleRatio = calculateVisibleRatio(videoHolder);
            return visibleRatio < 0.6f ? 0 : visibleRatio;
        }

        /**
         * Visible height over total height. GONE or fully clipped views give 0, and the height is
         * clamped to at least 1 so an unmeasured view does not divide by zero.
         */
        public final float calculateVisibleRatio(@NonNull View view) {
            if (view.getVisibility() == View.GONE) {
                return 0;
            }
            Rect rect = new Rect();
            if (!view.getLocalVisibleRect(rect)) {
                return 0;
            }
            int totalViewPixelHeight = Math.max(1, view.getHeight());
            float pixelHeightVisible = rect.bottom - rect.top;
            return pixelHeightVisible / totalViewPixelHeight;
        }

        @Override
        public PlayerConfig getPlayerConfig() {
            return new PlayerConfig.Builder().setMode(0).setWidth(-1).setHeight(-1).build();
        }

        @Override
        public ViewGroup getVideoContainer() {
            return videoContainer;
        }

        /**
         * Forwards to controller.prepare with fromSource; ignored before the first bind.
         */
        @Override
        public void onVideoPrepare() {
            if (feedInfo == null) {
                return;
            }
            playerController.prepare(feedInfo, fromSource);
        }

        @Override
        public void onVideoStart(final String itemId) {
            if (isSameItem(itemId)) {
                setVideoState(2);
            }
        }

        @Override
        public void onProgress(final String itemId, final long currentPosition, final long totalDuration) {
            // Progress for another card's item is ignored.
            if (!isSameItem(itemId)) {
                return;
            }
            mSingChainsHeadView.seekPlayer(currentPosition);
            seekBar.setDuration(totalDuration);
            seekBar.setProgress((int) currentPosition);
            // The sing animation starts once past 10 s or past half the duration, and only while
            // shown, at frame 0 and with u() false. Example: a 16 s clip has half 16000 >> 1 =
            // 8000, so it starts after 8 s, before 10 s is reached.
            if ((currentPosition > 10 * 1000 || currentPosition > totalDuration >> 1)
                    && ivSingSong.isShown() && ivSingSong.getProgress() == 0 && !ivSingSong.u()) {
                ivSingSong.x();
            }
            // The share animation uses the same rule with a 1 s threshold instead of 10 s.
            if ((currentPosition > 1000 || currentPosition > totalDuration >> 1)
                    && ivShareKwai.isShown() && ivShareKwai.getProgress() == 0 && !ivShareKwai.u()) {
                ivShareKwai.x();
            }
        }

        /**
         * Applies a state and, for state 3, also triggers the cover fade.
         */
        public final void setVideoState(int state) {
            applyVideoState(state, true);
        }

        /**
         * States: 0 idle, showing the cover and resetting the seek bar; 1 loading, cover shown; 2
         * loaded but not playing; 3 playing, with an optional cover fade and barrage shown; 4
         * error text. Any other value changes nothing.
         */
        public final void applyVideoState(int state, boolean notify) {
            switch (state) {
                case 0: {
                    videoCover.setVisibility(View.VISIBLE);
                    vwError.setVisibility(View.GONE);
                    seekBar.setPlayStatus(false);
                    seekBar.hideOperatePanel();
                    seekBar.setProgress(0);
                    seekBar.resetBarrageState();
                    seekBar.resetSeek();
                    break;
                }
                case 1: {
                    videoCover.setVisibility(View.VISIBLE);
                    vwError.setVisibility(View.GONE);
                    break;
                }
                case 2: {
                    vwError.setVisibility(View.GONE);
                    seekBar.setPlayStatus(false);
                    break;
                }
                case 3: {
                    vwError.setVisibility(View.GONE);
                    seekBar.setPlayStatus(true);
                    if (seekBar.getMIsShow()) {
                        seekBar.delayHide();
                    }
                    // onVideoComplete passes notify false, so that path skips the cover fade.
                    if (notify) {
                        onVideoReady(feedInfo.getItemId());
                    }
                    setBarrageVisible(true);
                    break;
                }
                case 4: {
                    vwError.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        @Override
        public void onVideoReady(final String itemId) {
            if (isSameItem(itemId)) {
                // Fades the cover out over 300 ms, then hides it and restores alpha 1, so the next
                // state that makes it VISIBLE shows it fully opaque.
                videoCover.animate()
                        .alpha(0)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                videoCover.setAlpha(1f);
                                videoCover.setVisibility(View.INVISIBLE);
                            }
                        })
                        .start();
            }
        }

        @Override
        public void onVideoPause(final String itemId) {
            if (isSameItem(itemId)) {
                setVideoState(0);
            }
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onVideoError(final String itemId, int errorCode) {
            // Only error code -2001 switches the card to state 4 with its message; other codes
            // leave the card unchanged.
            if (isSameItem(itemId)) {
                if (-2001 == errorCode) { // 视频不存在
                    vwError.setText("视频不见啦，请观看其他作品吧");
                    setVideoState(4);
                }
            }
        }

        @Override
        public void onVideoComplete(final String itemId) {
            // For this card's item: playing state without the fade, restart the marquee, move the
            // shared barrage view here and start it for the item, show the barrage notice and sync
            // the seek bar as playing. For any other item this card resets to state 0.
            if (isSameItem(itemId)) {
                applyVideoState(3, false);
                tvMusicName.startMarquee();
                bindBarrageView(barrageView);
                barrageView.start(itemId);

                showBarrageOffNotification();
                setBarrageVisible(true);

                seekBar.updatePlayState(AccountManager.getInstance().getPlayer().getCurrentPosition(), true);
            } else {
                setVideoState(0);
            }
        }

        public void setEditBarrageVisible(boolean visible) {
            if (editBarrageItem != null) {
                editBarrageItem.setVisible(visible);
            }
        }

        public final void setBarrageVisible(boolean visible) {
            if (extraComponent != null) {
                extraComponent.setBarrageVisible(visible);
            }
        }

        @Override
        public void onVideoPlayEnd(final String itemId) {
            // Resets to idle, stops and hides the shared barrage view, clears the shared barrage
            // model, then informs the page listener and the extra component.
            if (isSameItem(itemId)) {
                setVideoState(0);
                barrageView.stop();
                barrageView.setVisibility(View.GONE);
                barrageViewModel.clear();
                if (pageListener != null) {
                    pageListener.onFeedPlayEnd();
                }

                setBarrageVisible(false);
                if (extraComponent != null) {
                    extraComponent.onPlayEnd();
                }
            }
        }


        @Override
        public void onPlayClick(final boolean autoPlay) {
            playNext(autoPlay, false);
        }

        /**
         * Single dispatcher for every view registered in the constructor; ClickThrottle drops taps
         * in quick succession before any branch runs.
         */
        @Override
        public void onClick(final View view) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            int id = view.getId();
            if (id == R.id.cl_container) {
                // Card taps open detail for the bound feed, logged with the description's tag
                // count; nothing happens on the score page.
                if (this.feedInfo == null || pageType == 9) {
                    ;
                } else {
                    int lines = tvDesc.getTagCnt();
                    FeedLogHelper.logFeedClick(sourcePage, feedInfo, "card", getPageName2(), lines);
                    final FeedItems items = new FeedItems(Collections.singletonList(feedInfo));
                    FeedDetailActivity.start(activity, items, 0, TextUtils.equals("followed_feed", sourcePage) ? 3 : 0, sourcePage);
                }
            } else if (id == R.id.constraint_barrage_library) {
                // With contributor avatars the tap opens detail on tab 1; without them a dialog
                // offers submission through onDanmuSubmit.
                if (feedInfo != null && feedInfo.danmuPoolTip != null) {
                    FeedLogHelper.logElementClick("danmuku", feedInfo, feedInfo.danmuPoolTip.entryName);
                    if (feedInfo.danmuPoolTip.userHeads != null && !feedInfo.danmuPoolTip.userHeads.isEmpty()) {
                        ReportConstants.source = "feed";
                        final FeedItems items = new FeedItems(Collections.singletonList(feedInfo));
                        FeedDetailActivity.startWithTab(activity, items, 0, 0, sourcePage, 1);
                    } else {
                        ((AlertDialog.Builder) new AlertDialog.Builder(activity)
                                .setMessage("这首歌库中暂无弹幕\n来给弹幕库投个稿吧")
                                .setNegativeButton("先算了", this::onDialogCancel)
                                .setPositiveButton("去投稿", this::onDanmuSubmit)).show();
                    }
                }
            } else if (id == R.id.tv_follow_status) {
                // Follow tap: unless followStatusView.u() returns true, the button animates, is
                // hidden when the animation ends, and the host is asked to follow.
                if (feedInfo != null && itemClickListener != null) {
                    if (feedInfo.getAuthorInfo() == null) {
                        return;
                    }
                    if (!followStatusView.u()) {
                        followStatusView.y();
                        followStatusView.k(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                followStatusView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                            }
                        });
                        followStatusView.x();
                        itemClickListener.onFollow(feedInfo, followStatusView);
                    }
                }
            } else if (id == R.id.iv_favor || id == R.id.tv_favor_count) {
                // Like tap, ignored while ivFavor.u() returns true: a feed not yet liked is
                // animated around the host call, and a liked feed only calls the host, without
                // animation.
                if (feedInfo != null && itemClickListener != null) {
                    if (ivFavor.u()) {
                        return;
                    } else if (!feedInfo.isLiked()) {
                        ivFavor.y();
                        itemClickListener.onFavor(feedInfo, null);
                        ivFavor.x();
                    } else {
                        itemClickListener.onFavor(feedInfo, null);
                    }
                }
            } else if (id == R.id.iv_comment || id == R.id.tv_comment_count) {
                // Opens detail at the comments and raises the keyboard when the feed has no
                // replies yet; disabled on the score and report-check pages.
                if (feedInfo != null && pageType != 10 && pageType != 9) {
                    int lines = tvDesc.getTagCnt();
                    FeedLogHelper.logFeedClick(sourcePage, feedInfo, "comment", getPageName2(), lines);
                    final MessageAdapter.CommentInfo comment = new MessageAdapter.CommentInfo();
                    comment.operateType = 1;
                    comment.invokeKeyboard = feedInfo.getTotalReplyCnt() == 0;
                    final FeedItems items = new FeedItems(Collections.singletonList(feedInfo));
                    ReportConstants.source = "feed";
                    FeedDetailActivity.startWithComment(activity, items, 0, comment, TextUtils.equals("followed_feed", sourcePage) ? 3 : 0, sourcePage, null);
                }
            } else if (id == R.id.iv_share || id == R.id.iv_share_kwai ||
                    id == R.id.tv_share_count || id == R.id.iv_more) {
                // Share, animated share, share count and more taps all go to the host's onMore.
                if (feedInfo != null && itemClickListener != null) {
                    itemClickListener.onMore(feedInfo);
                }
            } else if (id == R.id.iv_gift || id == R.id.tv_gift_count) {
                // Opens the gift shop at once when logged in; onLoginRequired, passed as the
                // callback, also opens it.
                if (ServiceLocator.INSTANCE.getService(UserService.class).checkLogin(activity, this::onLoginRequired)) {
                    showGiftShop();
                }

            } else if (id == R.id.iv_user_head) {
                // When bind has shown the in-room badge, which needs roomInfo, the avatar enters
                // that room with its fields; otherwise it opens the user center.
                if (tvUserInRoom != null && tvUserInRoom.getVisibility() == View.VISIBLE) {
                    ServiceLocator.INSTANCE.getService(IxreNixService.class).enterRoom(
                            new RoomEnterParams(
                                    activity,
                                    feedInfo.getAuthorInfo().roomInfo.roomId,
                                    feedInfo.getAuthorInfo().roomInfo.title,
                                    feedInfo.getAuthorInfo().roomInfo.roomType,
                                    feedInfo.getAuthorInfo().roomInfo.rtcToken,
                                    feedInfo.getAuthorInfo().roomInfo.creator,
                                    feedInfo.getAuthorInfo().roomInfo.sceneType,
                                    0,
                                    "", "",
                                    false, feedInfo.getAuthorInfo().roomInfo.llsid, feedInfo.getAuthorInfo().roomInfo.cid));
                } else {
                    if (this.feedInfo != null) {
                        openUserCenterOf(this.feedInfo);
                    }
                }
            } else if (id == R.id.tv_user_name) {
                if (this.feedInfo != null) {
                    openUserCenterOf(this.feedInfo);
                }
            } else if (id == R.id.tv_music_name || id == R.id.iv_sing) {
                // Opens the music's works list, only for feeds with music info.
                if (feedInfo != null && feedInfo.getMusicInfo() != null) {
                    AnalyticsLogger.logMusicClick(feedInfo);
                    MusicWorksActivity.launcher.start(activity, feedInfo.getMusicInfo().getId(), feedInfo.getItemId(), feedInfo.getLlsid(), 0);
                }
            } else if (id == R.id.cl_sing_song) {
                // Page type 4 always opens recording. Otherwise an activity deep link is followed
                // with sing parameters bundled, or recording opens. The button text is the tag in
                // both logs.
                if (feedInfo != null && feedInfo.karableMusicInfo != null) {
                    if (pageType == 4) {
                        openKtvRecord(feedInfo, tvSingSong.getText().toString());
                    } else if (feedInfo.activityInfo != null && !TextUtils.isEmpty(feedInfo.activityInfo.deepLink)) {
                        KtvLogger.INSTANCE.log("TOKtvPrepareActivity", "toKtvRecordActivity  deepLink:" + feedInfo.activityInfo.deepLink + "itemid:" + feedInfo.getItemId() + "llsid:" + feedInfo.getLlsid());
                        Bundle bundle = AnalyticsLogger.buildSingParams(feedInfo.karableMusicInfo.getId(),
                                sourcePage, feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.cid, "",
                                feedInfo.getAuthorRelationship(), null, tvSingSong.getText().toString());
                        ServiceLocator.INSTANCE.build("hisense://app/link")
                                .withString("router_request_build_uri", feedInfo.activityInfo.deepLink)
                                .withString("from", sourcePage)
                                .withBundle("bundle", bundle)
                                .navigate(activity);
                    } else {
                        openKtvRecord(feedInfo, tvSingSong.getText().toString());
                    }
                }
            }
        }

        public String getPageName2() {
            return getPageName();
        }

        /**
         * Login callback: opens the gift shop and returns null.
         */
        private EmptyResult onLoginRequired() {
            showGiftShop();
            return null;
        }

        /**
         * Needs a BaseActivity host for its fragment manager and a bound feed; the preview
         * container belongs to this card.
         */
        public final void showGiftShop() {
            if (activity instanceof BaseActivity && feedInfo != null) {
                final BaseActivity baseActivity = (BaseActivity) activity;
                GiftShopFragment.showGiftShop(baseActivity.getSupportFragmentManager(), feedInfo.getItemId(),
                        feedInfo, giftPreviewContainer,
                        false);
            }
        }


        /**
         * The count text is always refreshed. A liked feed shows the end frame (progress 1) unless
         * u() returns true; an unliked one calls m() when u() is true and rests at frame 0.
         */
        public final void updateFavorState() {
            CountTextHelper.setCountText(tvFavor, feedInfo.getLikeCnt(), "点赞");

            if (feedInfo.isLiked()) {
                if (!ivFavor.u()) {
                    ivFavor.setProgress(1);
                }
            } else {
                if (ivFavor.u())
                    ivFavor.m();
                ivFavor.setProgress(0);
            }
        }

        /**
         * Both the team and solo badges open the same intro page with an empty title.
         */
        private void openTeamWebView(View view) {
            ServiceLocator.INSTANCE.build("hisense://common/webview").withString("web_view_url", H5Urls.KTV_INTRO_URL).withString("web_view_title", "").navigate(activity);
        }

        private void openSoloWebView(View view) {
            ServiceLocator.INSTANCE.build("hisense://common/webview").withString("web_view_url", H5Urls.KTV_INTRO_URL).withString("web_view_title", "").navigate(activity);
        }

        public void showBarrage() {
            seekBar.attachBarrage(barrageView, feedInfo.getItemId());
        }

        /**
         * 610 dp and 210 dp are passed to setDisplayArea in bindBarrageView, height as the second
         * argument and width as the last.
         */
        public final int getBarrageWidth() {
            return DisplayUtils.dpToPx(610);
        }

        public final int getBarrageHeight() {
            return DisplayUtils.dpToPx(210);
        }

        /**
         * Resets the shared view, then moves it under this card: if it sits in another parent, all
         * of that parent's children are removed first, since a view can have only one parent.
         */
        public final void bindBarrageView(BarrageView barrageView) {
            barrageView.setShowBarrageOperationPanelOnClick(true);
            barrageView.reset();
            barrageView.setDisplayArea(0, getBarrageHeight(), DisplayUtils.getScreenWidth(), getBarrageWidth());
            if (barrageView.getParent() != mBarrageContainerView) {
                if (barrageView.getParent() != null) {
                    ((ViewGroup) barrageView.getParent()).removeAllViews();
                }
                mBarrageContainerView.addView(barrageView);
            }
            barrageView.setVisibility(View.VISIBLE);
        }

        /**
         * Hands both shared models to the edit barrage component; called after every full
         * ItemHolder bind.
         */
        public final void applyBarrageModel(@Nullable BarrageViewModel barrageViewModel, @Nullable BarrageListViewModel barrageListViewModel) {
            if (editBarrageItem != null) {
                editBarrageItem.bindViewModel(barrageViewModel, barrageListViewModel);
            }
        }

        /**
         * 展示弹幕转换文字条
         */
        public final void showBarrageOffNotification() {
            // High-end devices only, and skipped while a previous run is still going.
            if (DeviceCapabilities.INSTANCE.isHighEnd()) {
                if (notificationAnimator != null && notificationAnimator.isRunning()) {
                    return;
                }

                PropertyValuesHolder showAlpha =
                        PropertyValuesHolder.ofFloat("alpha", 0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f,
                                0.6F, 0.7f, 0.8f, 0.9f, 1f);
                ObjectAnimator showAnimator = ObjectAnimator.ofPropertyValuesHolder(clBarrageOffNotification, showAlpha)
                        .setDuration(280);
                PropertyValuesHolder hideAlpha =
                        PropertyValuesHolder.ofFloat("alpha", 1f, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f,
                                0.4F, 0.3f, 0.2f, 0.1f, 0f);
                ObjectAnimator hideAnimator = ObjectAnimator.ofPropertyValuesHolder(clBarrageOffNotification, hideAlpha)
                        .setDuration(280);

                notificationAnimator = new AnimatorSet();
                // Hide waits both for the 2000 ms delay and for show to end, and both start at
                // time 0, so show runs 0 to 280 ms and hide runs 2000 to 2280 ms.
                notificationAnimator.play(hideAnimator).after(2000).after(showAnimator);
                notificationAnimator.start();
            }
        }
    }

}
