/*
 * Shows a paged, pull-to-refresh list of followed feed items with inline playback, voice and text
 * barrage overlays, like animations, sharing and a recording overlay. When the lazy view is
 * created, the fragment wires the view models, the barrage view, the adapter and the scroll
 * listeners, then requests the first page if a user is logged in. loadTrendingList fetches pages
 * by cursor, and bindFeedResponse merges each page on the main thread after a short delay; an
 * empty cursor means a refresh and a non-empty one means an append. EventBus subscribers,
 * registered in createLazyView and unregistered in onLazyDestroyView, keep counts, follow state,
 * insertions and removals in sync with the rest of the app. After list changes, playback is
 * resumed through the single resumePlayTask, posted with delays that follow the item animations.
 */
package com.zalmevik.features.feed.main.feed.picfeed;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.zalmevik.component.album.GallerySelectorListener;
import com.zalmevik.component.album.model.BaseGalleryMedia;
import com.zalmevik.component.album.model.SelectGalleryParams;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.components.feed.common.event.DeleteEvent;
import com.zalmevik.components.feed.common.event.ScreenRecorderShareEvent;
import com.zalmevik.components.feed.common.event.VideoFavorEvent;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.components.feed.common.event.VideoPrivacyEvent;
import com.zalmevik.components.feed.common.event.VideoUploadFinishEvent;
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.page.AbsPicTextFragment;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.ViewActionEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.kwai.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment;
import com.kwai.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent;
import com.zalmevik.features.feed.main.barrage.module.home.feed.ui.SeekBarView;
import com.zalmevik.features.feed.main.chains.veiwmodel.SingChainsPrepareHelper;
import com.zalmevik.features.feed.main.comment.event.CommentUpdateEvent;
import com.zalmevik.features.feed.main.comment.event.GiftCountUpdateEvent;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.zalmevik.features.feed.main.common.track.FeedLogHelper;
import com.zalmevik.features.feed.main.detail.model.FeedDetailEvent;
import com.zalmevik.features.feed.main.feed.FeedItemMenu;
import com.zalmevik.features.feed.main.feed.FeedShiftFragment;
import com.kwai.sun.hisense.ui.feed.HomeFragment;
import com.kwai.sun.hisense.ui.feed.SpeedScrollLinearLayoutManager;
import com.zalmevik.features.feed.main.feed.event.TrendingDetailAddEvent;
import com.zalmevik.features.feed.main.feed.model.BarrageBoxInfoResponse;
import com.zalmevik.features.feed.main.topic.ui.TopicReviewListFragment;
import com.zalmevik.features.feed.main.topic.ui.TopicTrendingListFragment;
import com.zalmevik.feed.main.chains.event.RefreshSingChainsEvent;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.feed.LikeStyleInfo;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.kwai.kanas.Kanas;
import com.kwai.performance.fluency.startup.monitor.tracker.FeedTracker;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.velbeno.utility.Log;

import com.kwai.sun.hisense.ui.base.ActivityStack;
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager;
import app.analytics.KanasReporter;
import app.analytics.PageInfoProvider;
import com.zalmevik.base.log.page.source.PageSourceConfig;
import app.barrage6.TextBarrageViewModel;
import app.barrage6.VoiceBarrageViewModel2;
import app.bridge6.AppFeatureApi;
import app.bridge6.ContextTask;
import app.bridge6.UserProfileProvider;
import feed.chains2.SingChainsHelper;
import app.util6.CollectionUtils2;
import app.util6.JsonUtils;
import app.solmelix.FeedReporter;
import com.kwai.sun.hisense.ui.view.LoadingDialog;
import display.ScreenUtils;
import app.editor.api.TextConverter;
import app.feed.barrage.FeedBarrageListener;
import feed.model.FeedListResponse;
import app.pellelio.ClickEventReporter;
import app.gallery.GalleryHelper;
import tab.TabRefreshable;
import feed.ktvview.FeedInfoViewHolder;
import feed.ktvview.FollowRoomUsersViewHolder;
import service.ServiceLocator;
import app.logging2.Logger2;
import media.MediaBean;
import app.network3.ErrorManager;
import notification.prompt.NotificationPopup;
import app.fragments.PermissionRequester;
import app.feed.state.ForegroundTracker;
import player.WhalePlayer;
import player.listener.PlayerEventListener;
import app.player.holder.VideoPlayerHolder;
import app.prefs2.AppPreferences;
import barrage.RoomParamsBuilder;
import app.player5.FeedOwnerChecker;
import feed.singchains.SingChainsViewModel;
import app.task3.EarbackSettings;
import touch.TouchInterceptable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The implemented interfaces let the item menu helper, the SmartRefreshLayout, the tab host and
 * the touch dispatcher call back into this fragment. Subclasses change its behavior through the
 * overridable flag methods and the empty hooks further down.
 */
public class HomeListPicTextFragment extends AbsPicTextFragment
        implements FeedItemMenu.FeedItemView, OnRefreshListener, TabRefreshable, TouchInterceptable {
    public static final String TAG = "HomeListPicTextFragment";
    public static final int INITIAL_INDEX = 0;
    /**
     * 180_000 ms is three minutes. popupCheckTask reschedules itself at this interval while the
     * list is empty, and onTabStateChanged re-arms it with the same delay.
     */
    public static final long POPUP_DELAY_MS = 180_000L;
    /**
     * 300_000 ms is five minutes. refreshIfStale reloads only after the page has been paused for
     * longer than this and the parent reports unread items.
     */
    public static final long STALE_REFRESH_MS = 300_000L;

    public GlobalEmptyView emptyView;
    public LottieAnimationView favorAnimView;
    public SmartRefreshLayout refreshLayout;
    public PullLoadMoreRecyclerView feedRecyclerView;
    public View placeholderView;
    public PicFeedAdapter feedAdapter;
    public RecyclerViewAutoPlayer autoPlayController;

    public SingChainsViewModel playerViewModel;

    /**
     * Holds the page-request subscriptions and is also handed to the menu helper at construction.
     * It is cleared, not disposed, in onLazyDestroyView, so it can still be used if the view is
     * created again.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Used only to delay binding of page responses. onLazyDestroyView drops all of its pending
     * messages, so a response that arrives late is never bound to released views.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Built at field initialization with the "followed_feed" source. Besides the like, share and
     * follow actions, it keeps lastFeed: a feed that arrived before the first page loaded and
     * waits to be inserted.
     */
    public FeedItemMenu feedActionHelper = new FeedItemMenu(this, disposables, "followed_feed");

    public View rvLineView;

    /**
     * Becomes true after the first bindFeedResponse. Until then, a TrendingDetailAddEvent parks
     * its feed in feedActionHelper instead of inserting it into a list that is about to be
     * replaced.
     */
    public boolean firstLoadDone = false;

    // Feed waiting for a gallery pick before it can be shared
    public FeedInfo pendingImportFeed = null;

    public View uploadView;

    public LoadingDialog saveAlbumPopup;

    /**
     * Set to false for good by the Lottie failure listener in setupAnimationListeners. After that,
     * updateLikeState always uses the bundled animations, even for items that carry a remote
     * effect.
     */
    public boolean useRemoteLikeAnimation = true;

    public BarrageView barrageView;

    public BarrageViewModel barrageViewModel;

    public VoiceBarrageViewModel2 danmuViewModel;

    public TextBarrageViewModel barrageOperator;

    /**
     * Assigned in showFeedShift and reset to null by fragmentCallbacks when the overlay detaches.
     * This means onTouchStatus only forwards touch states to an overlay that is still attached.
     */
    public FeedShiftFragment feedShiftFragment;

    /**
     * Runs on delayHandler. While the list is empty, it re-posts itself three minutes later. The
     * excluded subclasses, and a fragment without an activity, return without acting. Otherwise it
     * asks the feature API to observe the tab.
     */
    public Runnable popupCheckTask = new Runnable() {
        @Override
        public void run() {
            if (feedAdapter == null || feedAdapter.getItemCount() == 0) {
                // Nothing shown yet, check again later
                delayHandler.removeCallbacks(popupCheckTask);
                delayHandler.postDelayed(popupCheckTask, POPUP_DELAY_MS);
                return;
            }
            // These subclasses share this class but never trigger the tab observation. The
            // instanceof test is against the runtime type.
            if (HomeListPicTextFragment.this instanceof UserPicTextFragment
                    || HomeListPicTextFragment.this instanceof PaSquareWithPicTextFragment
                    || HomeListPicTextFragment.this instanceof PaSquareWithMatchFragment
                    || HomeListPicTextFragment.this instanceof TopicReviewListFragment
                    || HomeListPicTextFragment.this instanceof DrabeFenPicTextFragment
                    || getActivity() == null) {
                return;
            }
            ServiceLocator.INSTANCE.get(AppFeatureApi.class)
                    .observeTab(requireActivity(), 50);
        }
    };

    /**
     * A main-looper handler kept separate from mainHandler so that only popupCheckTask lives on
     * it. onVisible posts the task at once, onInVisible removes it, and onTabStateChanged re-arms
     * it with the long delay.
     */
    public Handler delayHandler = new Handler(Looper.getMainLooper());

    /**
     * Callbacks for SingChainsPrepareHelper.requestGrab. The progress dialog opens once permission
     * is granted and is dismissed on both success and failure. The feature API's share flow is
     * opened only when handleGrabResult reports success.
     */
    public SingChainsPrepareHelper.IRobMakListener robListener = new SingChainsPrepareHelper.IRobMakListener() {

        @Override
        public void onPermissionSuccess() {
            showProgressDialog("抢麦中", false);
        }

        @Override
        public void onSuccess(FeedInfo feedInfo) {
            dismissProgressDialog();
            boolean isSuccess = SingChainsPrepareHelper.INSTANCE.handleGrabResult(feedInfo);
            if (isSuccess) {
                ServiceLocator.INSTANCE.get(AppFeatureApi.class)
                        .shareFeed(HomeListPicTextFragment.this.getActivity(), feedInfo, "followed_feed");
            }
        }

        @Override
        public void onFail(FeedInfo feedInfo) {
            dismissProgressDialog();
        }
    };

    // Reports exposure of feed items as they scroll into view
    public final AutoLogLinearLayoutOnScrollListener<FeedInfo> autoLogScrollListener = new AutoLogLinearLayoutOnScrollListener<FeedInfo>(
            new AutoLogLinearLayoutOnScrollListener.ExposeCallback<FeedInfo>() {
                @Override
                public void onExpose(final FeedInfo feedInfo, int position) {
                    // Items that carry recommended users only refresh their holder, if it is
                    // bound, and skip all other exposure reports.
                    if (!CollectionUtils2.isListEmpty(feedInfo.getRecoUsers())) {
                        RecyclerView.ViewHolder viewHolder = feedRecyclerView
                                .getRecyclerView()
                                .findViewHolderForAdapterPosition(position);
                        if (viewHolder instanceof RecommendUsersHolder) {
                            ((RecommendUsersHolder) viewHolder).refresh();
                        }
                        return;

                    }
                    // Items of type 29 get a single show report under the "kuolie" source and
                    // return before the card reports below.
                    if (feedInfo.getItemType() == 29) {
                        FeedReporter.INSTANCE.reportFeedShow("kuolie", feedInfo, 0);
                        return;
                    }
                    // Author-room reporting applies only when the author has room info.
                    if (feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().roomInfo != null) {
                        // The report takes the other AuthorInfo model, so the author is copied over by a JSON round trip.
                        RoomParamsBuilder.INSTANCE.reportAuthor("FOLLOW_FEED_CARD", JsonUtils.fromJson(
                                JsonUtils.toJson(feedInfo.getAuthorInfo()),
                                com.zalmevik.framework.common.model.userinfo.AuthorInfo.class));
                    }
                    // The card view is found by adapter position. logFeedExposure accepts a null
                    // text view and then reports a tag count of 0.
                    EmojiTextView tv = (EmojiTextView) feedRecyclerView.getLayoutManager()
                            .findViewByPosition(position)
                            .findViewById(R.id.tv_desc);
                    logFeedExposure(feedInfo, tv);
                    if (!TextUtils.isEmpty(feedInfo.recoReason)) {
                        FeedLogHelper.reportRecoReasonItem(feedInfo);
                    }
                    if (feedInfo.getSequencedVoiceVO() != null) {
                        FeedLogHelper.reportActivityEntryShow("solitaire", feedInfo, "接龙");
                    }
                    // The barrage-pool entry is reported only when the item both has a tip and
                    // asks for it to be shown.
                    if (feedInfo.danmuPoolTip != null && feedInfo.danmuPoolTip.showTip) {
                        FeedLogHelper.reportActivityEntryShow("danmuku", feedInfo,
                                feedInfo.danmuPoolTip.entryName);
                    }
                    // One rank entry report is sent for each rank in the item's list.
                    if (!CollectionUtils2.isListEmpty(feedInfo.rankInfoList)) {
                        for (FeedInfo.RankInfo rankInfo : feedInfo.rankInfoList) {
                            FeedLogHelper.reportActivityEntryShowWithRank("song_portfolio_rank", feedInfo,
                                    rankInfo.rankInfo, rankInfo.rankType);
                        }
                    }
                    // The reports from here on all need author info. Items without an author stop
                    // after the activity entry reports.
                    if (feedInfo.getAuthorInfo() == null) {
                        return;
                    }
                    FeedLogHelper.reportUserHead(false, JsonUtils.fromJson(
                                    JsonUtils.toJson(feedInfo.getAuthorInfo()),
                                    com.zalmevik.framework.common.model.userinfo.AuthorInfo.class),
                            Kanas.get().getCurrentPageName(),
                            FeedLogHelper.PosType.ITEM_FEED);
                    // The follow-button card exposure is reported only for authors the user does
                    // not follow yet.
                    if (!feedInfo.getAuthorInfo().hasFollowed()) {
                        ClickEventReporter
                                .reportFollowButtonCard(feedInfo.getAuthorInfo().getId(),
                                        feedInfo.getAuthorInfo().hasFollowed(),
                                        Kanas.get().getCurrentPageName());
                    }
                    FeedLogHelper.reportSingLevelIcon(feedInfo);
                    ClickEventReporter.reportVideoLikeAlt(feedInfo.getAuthorInfo().getId(),
                            feedInfo.getItemId(),
                            feedInfo.isLiked(), Kanas.get().getCurrentPageName(),
                            feedInfo.getAuthorRelationship(), feedInfo);

                    ClickEventReporter.reportSongPortfolioEntranceAlt(feedInfo);
                    if (feedInfo.karableMusicInfo != null) {
                        ClickEventReporter.reportSingThisButton(feedInfo, getActivityButtonText(feedInfo));
                    }
                }

                // Returns the activity's own button text when one is set. Otherwise it returns the
                // fixed default label. A null feed gives null.
                public final String getActivityButtonText(FeedInfo feedInfo) {
                    if (feedInfo == null) {
                        return null;
                    }
                    if (feedInfo.activityInfo != null && !TextUtils.isEmpty(feedInfo.activityInfo.buttonText)) {
                        return feedInfo.activityInfo.buttonText;
                    }
                    return "唱这首";
                }

                @Override
                public String getExposeKey(FeedInfo feedInfo) {
                    return feedInfo.getItemId();
                }
            });

    /**
     * The cursor returned by the last page. The empty string asks for the first page, and
     * bindFeedResponse treats an empty request cursor as a refresh.
     */
    public String nextCursor = "";
    /**
     * The last response's has-more flag. removeFeed reads it before starting a prefetch.
     */
    public boolean hasMore = false;
    /**
     * Set only by removeFeed's prefetch and cleared on both bind and failure. It stops repeated
     * removals from starting overlapping next-page requests.
     */
    private boolean isPrefetching = false;
    /**
     * Stamped in onPause when the parent is HomeFragment. Zero means no stale check is pending,
     * and refreshIfStale resets it to zero after reloading.
     */
    public long pagePauseTime = 0L;

    /**
     * The one shared resume task for every postResumePlay variant, always posted on
     * feedRecyclerView. The null check covers a run after onLazyDestroyView has released the
     * controller.
     */
    public final Runnable resumePlayTask = new Runnable() {
        @Override
        public void run() {
            if (autoPlayController != null) {
                autoPlayController.refreshPlayback(true);
            }
        }
    };

    /**
     * Counts like animations. Its parity picks bundled animation folder 0 or 1, so consecutive
     * likes alternate.
     */
    public long doubleClickCount = 0L;

    /**
     * Added to the shared player session in initFeedList and removed in onLazyDestroyView.
     */
    public final PlayerEventListener playerStateListener = new PlayerEventListener() {
        @Override
        public void onStopped(String videoId) {
            BarrageBaseOperateFragment.Companion.updateOperateState(getActivity(), false);
        }

        @Override
        public void onFirstFrameRendered(String videoId) {
            // The first frame updates the sing-chains model only when the rendered id matches the
            // selected item. Frames from any other item are ignored.
            FeedInfo curFeed = feedAdapter.getItemAt(feedAdapter.getSelectedPosition());
            if (curFeed != null && TextUtils.equals(curFeed.getItemId(), videoId)) {
                playerViewModel.updateFeed(curFeed);
            }
        }
    };

    /**
     * Registered non-recursively on the activity's fragment manager in onLazyViewCreated and
     * unregistered in onLazyDestroyView. It only watches for the record overlay detaching.
     */
    public final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks =
            new FragmentManager.FragmentLifecycleCallbacks() {

        @Override
        public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
            if (f instanceof FeedShiftFragment) {
                feedShiftFragment = null;
            }
        }
    };
    public final FeedBarrageListener itemActionListener = new FeedBarrageListener() {

        @Override
        @SuppressLint("CheckResult")
        public boolean onInterceptTouch(@NotNull FeedInfo item, View target) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Rewinds 3000 ms, clamped at zero. For example, 10000 ms becomes 7000 ms, and
                    // 1200 ms becomes 0. The dialog callback seeks there whether or not the
                    // permission was granted.
                    long progress = Math
                            .max(0L, ForegroundTracker.getInstance().getSession().getCurrentPosition()
                                    - 3000L);
                    PermissionRequester.INSTANCE
                            .showFragmentPermissionDialog(
                                    new String[]{
                                            Manifest.permission.RECORD_AUDIO
                                    },
                                    HomeListPicTextFragment.this,
                                    granted -> {
                                        if (granted) {
                                            ToastUtil.showToast("快来演唱吧");
                                        }
                                        ForegroundTracker.getInstance()
                                                .getSession()
                                                .seekTo(progress);
                                        return Unit.INSTANCE;
                                    });
                } else {
                    showFeedShift(item, target);
                }

                return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED;
            }
            return false;
        }

        @Override
        public void onBarrageStateChanged(@NotNull FeedInfo feed, int position, boolean isFavor) {

        }

        // A click on the item's button starts the same mic-grab flow as a queue click, with a
        // different source label.
        @Override
        public void onFeedClick(FeedInfo feedInfo) {
            SingChainsPrepareHelper.INSTANCE
                    .requestGrab(getActivity(), feedInfo.getItemId(), "item_button", robListener);
        }


        @Override
        public void onTouchStatus(int status) {
            if (feedShiftFragment != null) {
                feedShiftFragment.onRecordTouchStatus(status);
            }
        }

        @Override
        public void onViewAction(@NotNull ViewActionEvent<Object> action) {

        }

        @Override
        public void onVoiceBarrageChanged(@Nullable VoiceBarrage item) {

        }

        @Override
        public void onCommentRecordEnable(boolean enable) {

        }

        @Override
        public void onPanelVisibilityChanged(boolean show) {

        }
    };

    /**
     * Callbacks from the record overlay. While its preview shows, the barrage model is told to
     * ignore input, and it is told to resume when the preview hides. The volume calls go straight
     * to the shared player session.
     */
    public final FeedShiftFragment.RecordCallback shiftListener = new FeedShiftFragment.RecordCallback() {
        @Override
        public void onRecordComplete() {

        }

        @Override
        public void onPreviewShow() {
            barrageViewModel.ignore(true);
        }


        @Override
        public void onPreviewHide() {
            barrageViewModel.ignore(false);
        }

        @Override
        public float getPlayerVolume() {
            return ForegroundTracker.getInstance().getSession().getPlayerVolume();
        }

        @Override
        public void onStartVolume() {
            ForegroundTracker.getInstance().getSession().startDetectAudioVolume();
        }

        @Override
        public float onStopVolume() {
            return ForegroundTracker.getInstance().getSession().stopDetectAudioVolume();
        }

        @Override
        public void setPlayerVolume(float value) {
            ForegroundTracker.getInstance().getSession().setPlayerVolume(value);
        }
    };

    /**
     * Registered only while the save-to-album popup is up, from showProgress until onShareMakeEnd.
     * It reports the popup as closed by going to the background.
     */
    public HisenseActivityManager.ForegroundStateChangeListener foregroundListener = isAppVisible -> {
        if (!isAppVisible) {
            Bundle bundle = new Bundle();
            bundle.putString("click_area", "background");
            KanasReporter.reportOperationTaskWithParams("VIDEO_SAVE_ALBUM_POPUP", bundle);
        }
    };

    /**
     * Makes sure the shared session is playing, records its progress, measures the item's shift
     * container and record button on screen, and adds the overlay over the activity content.
     */
    public final void showFeedShift(FeedInfo targetItem, View target) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        WhalePlayer session = ForegroundTracker.getInstance().getSession();
        if (!session.isPlaying()) {
            session.play();
        }
        int progress = session.getPlayProgressMs();
        AppCompatActivity activity = (AppCompatActivity) getContext();
        ConstraintLayout clButtonLayout = target.findViewById(R.id.shift_container);
        CommentRecordButton commentRecordButton = target.findViewById(R.id.feed_bottom_button);
        // The overlay needs the shift container and an AppCompatActivity context. The record
        // button is expected inside the same item whenever the container is found.
        if (clButtonLayout != null && activity != null) {
            int[] originLocation = new int[2];
            clButtonLayout.getLocationOnScreen(originLocation);
            int[] previewLocation = new int[2];
            commentRecordButton.getLocationOnScreen(previewLocation);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The "FEED_SHIFT" tag check keeps at most one overlay. A second touch while one is
            // attached does nothing.
            Fragment f = fragmentManager.findFragmentByTag("FEED_SHIFT");
            if (f != null) {
                return;
            }
            feedShiftFragment = new FeedShiftFragment();
            feedShiftFragment.setAnimationName("record_comment_pressed_friends_followed");
            feedShiftFragment.setTargetLocation(originLocation);
            feedShiftFragment.bindContentLayout(clButtonLayout);
            feedShiftFragment.setPreviewLocation(previewLocation);
            feedShiftFragment.setTurnBackPosition(previewLocation[0], previewLocation[1]);
            // A fragment commit is scheduled, not run at once, so the callback and recording setup
            // below are in place before the overlay attaches.
            fragmentManager.beginTransaction().add(android.R.id.content, feedShiftFragment, "FEED_SHIFT").commitAllowingStateLoss();
            feedShiftFragment.setCallback(shiftListener);
            feedShiftFragment.startRecording(targetItem, progress, session.getCurrentPosition(),
                    System.currentTimeMillis(), new HashMap<>(), targetItem.isPressedInEmpty);
        }
    }

    /**
     * These hooks default to off for this page. initFeedList passes the first two to the adapter,
     * and subclasses override them to change the list.
     */
    public boolean showDateDividerFlag() {
        return false;
    }

    public boolean showCommentFlag() {
        return false;
    }

    public boolean isAutoPlayEnabled() {
        return false;
    }

    /**
     * Lazy init means the view is built by createLazyView and onLazyViewCreated, and torn down in
     * onLazyDestroyView, rather than through the usual view callbacks.
     */
    @Override
    public boolean shouldLazyInit() {
        return true;
    }

    @Override
    public boolean isHandleMiniPlayerViewVisible() {
        return true;
    }

    @Override
    public String getPageName() {
        return "GY_HOME_FEED";
    }

    public int getLayoutResId() {
        return R.layout.fragment_home_list_with_dateline;
    }

    @Override
    @androidx.annotation.Nullable
    public View createLazyView(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup container,
            @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Binds the views that the rest of the class uses without null checks. A layout returned
        // by getLayoutResId must provide these ids.
        ViewGroup view = (ViewGroup) inflater.inflate(getLayoutResId(), container, false);
        refreshLayout = view.findViewById(R.id.refresh_srl);
        feedRecyclerView = view.findViewById(R.id.feed_rv);
        placeholderView = view.findViewById(R.id.feed_rv_p);
        emptyView = view.findViewById(R.id.empty_view);
        favorAnimView = view.findViewById(R.id.favor_anim);
        rvLineView = view.findViewById(R.id.ll_rv_line);
        // EventBus registration is paired with the unregister in onLazyDestroyView, so subscribers
        // run only while the lazy view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onLazyViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // The order matters. initBarrage needs nothing else, initFeedList hands playerViewModel
        // and the three barrage objects to the adapter, observeViewModels reads them back, and
        // setupAnimationListeners needs feedAdapter.
        super.onLazyViewCreated(view, savedInstanceState);
        initViewModel();
        initBarrage();
        initFeedList(view);
        observeViewModels();
        setupAnimationListeners();
        requireActivity().getSupportFragmentManager()
                .registerFragmentLifecycleCallbacks(fragmentCallbacks, false);
    }

    /**
     * Both barrage models are activity-scoped, so they are shared with other fragments in the same
     * activity. Subclasses may override these factories.
     */
    public BarrageViewModel createBarrageViewModel() {
        return new ViewModelProvider(getActivity()).get(BarrageViewModel.class);
    }

    public VoiceBarrageViewModel2 createDanmuViewModel() {
        return new ViewModelProvider(getActivity()).get(VoiceBarrageViewModel2.class);
    }

    /**
     * Both the voice and the text barrage models observe barrageViewModel before the BarrageView
     * is built from all three. The player attached here is the detail playback player.
     */
    public final void initBarrage() {
        barrageViewModel = createBarrageViewModel();
        danmuViewModel = createDanmuViewModel();
        barrageOperator = new TextBarrageViewModel();
        barrageViewModel.attachPlayer(DetailPlaybackManager.getInstance().getPlayer());
        barrageViewModel.updateViewStatus(false);
        barrageViewModel.addObserver(danmuViewModel);
        barrageViewModel.addObserver(barrageOperator);
        barrageView = new BarrageView(barrageViewModel, danmuViewModel, barrageOperator,
                requireActivity(), getLifecycle());
    }

    /**
     * Every observer is tied to the view lifecycle owner, so updates stop when the lazy view is
     * destroyed.
     */
    public final void observeViewModels() {
        danmuViewModel
                .getBarrageSwitch()
                .observe(
                        getViewLifecycleOwner(),
                        this::onPlayingStateChanged);
        danmuViewModel.getRemovedVoiceBarrages()
                .observe(getViewLifecycleOwner(), this::onBarrageListChanged);
        danmuViewModel.getEnableData().observe(getViewLifecycleOwner(),
                this::onOperateStateChanged);
        barrageViewModel.getBarrageCountLiveData()
                .observe(getViewLifecycleOwner(), this::onMuteStateChanged);
        ServiceLocator.INSTANCE.get(AppFeatureApi.class).getFollowRoomUsersLiveData(requireActivity())
                .observe(getViewLifecycleOwner(), this::onFeedListUpdated);
        // The tab-index callback returns Unit because the feature API takes a Kotlin function.
        ServiceLocator.INSTANCE.get(AppFeatureApi.class).observeTabIndex(this, tabIndex -> {
            onTabStateChanged(tabIndex);
            return Unit.INSTANCE;
        });
    }

    /**
     * The sing-chains model is activity-scoped, and its downloader is reset each time the view is
     * created.
     */
    public final void initViewModel() {
        playerViewModel = new ViewModelProvider(requireActivity()).get(SingChainsViewModel.class);
        playerViewModel.resetDownloader();
    }

    public final void initFeedList(View view) {
        // The dateline view stays hidden on this page. The upload view is added only when
        // canShowUploadView allows it.
        rvLineView.setVisibility(View.GONE);
        addUploadView(view);
        refreshLayout.setOnRefreshListener(this);
        feedAdapter = new PicFeedAdapter(getActivity(), "followed_feed");
        feedAdapter.setShowDateDivider(showDateDividerFlag());
        feedAdapter.setCommentEnabled(showCommentFlag());
        feedAdapter.setActionListener(playerViewModel);
        feedAdapter.setFeedConfig(itemActionListener);
        feedAdapter.setBarrageView(barrageView);
        feedAdapter.setBarrageViewModel(barrageViewModel);
        feedAdapter.setStatsListener(danmuViewModel);
        feedAdapter.setUseV3Layout(isCardStyleAllowed());
        // This listener is removed again in onLazyDestroyView. Removing it is needed because the
        // session is shared beyond this fragment.
        ForegroundTracker.getInstance().getSession().addPlayerListener(playerStateListener);
        SpeedScrollLinearLayoutManager layoutManager = new SpeedScrollLinearLayoutManager(
                getContext(),
                RecyclerView.VERTICAL, false);
        feedRecyclerView
                .getRecyclerView()
                .setLayoutManager(layoutManager);
        feedRecyclerView.getRecyclerView().setClipToPadding(false);

        // Decides which visible item plays. It is released and set to null on view destroy, hence
        // the null checks around it elsewhere.
        autoPlayController = new RecyclerViewAutoPlayer();
        autoPlayController.attachToRecyclerView(feedRecyclerView.getRecyclerView());

        feedRecyclerView.getRecyclerView().addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Scrolling cancels a running like animation and hides it, so the burst
                        // does not float over a different item.
                        if (favorAnimView != null && favorAnimView.isAnimating()) {
                            favorAnimView.cancelAnimation();
                            favorAnimView.setVisibility(View.GONE);
                        }
                    }
                });
        autoLogScrollListener.setRecyclerView(feedRecyclerView.getRecyclerView());

        feedRecyclerView.getRecyclerView().addOnScrollListener(autoLogScrollListener);
        // Change animations are turned off, so the many notifyItemChanged calls from the event
        // handlers rebind in place without a cross-fade.
        if (feedRecyclerView.getRecyclerView().getItemAnimator() != null) {
            ((androidx.recyclerview.widget.SimpleItemAnimator) feedRecyclerView.getRecyclerView().getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }
        feedRecyclerView.setAdapter(feedAdapter);

        // A pull-down goes through onRetry and requests the first page with an empty cursor.
        // Load-more requests the page after nextCursor.
        feedRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                HomeListPicTextFragment.this.onRetry();
            }

            @Override
            public void onLoadMore() {
                hideNetState();
                loadTrendingList(nextCursor);
            }
        });

        feedAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onReport(FeedInfo feedInfo) {
                HomeListPicTextFragment.this.onReportFeed(feedInfo);
            }

            @Override
            public void onFavor(final FeedInfo feedInfo, final Point point) {
                feedActionHelper.onLikeClick(feedInfo, point);
            }

            @Override
            public void onFollow(final FeedInfo feedInfo, KwaiLottieAnimationView image) {
                feedActionHelper.onFavorClick(feedInfo, image);
            }

            @Override
            public void onShare(final FeedInfo feedInfo) {
                feedActionHelper.shareFeed(feedInfo);
            }

            // There are three outcomes. The user's own feed is shared from its local video: if
            // the import file already exists, the share sheet opens directly; if not, storage
            // permission is requested and the gallery is launched, and onActivityResult finishes
            // the share. Any other feed opens the share sheet directly.
            @Override
            public void onMore(final FeedInfo feedInfo) {
                if (feedInfo == null) {
                    return;
                }

                // The local path is derived from the item id. Only the owner's imported feed is
                // checked for an existing file.
                String path = ServiceLocator.INSTANCE.get(TextConverter.class).convert(feedInfo.getItemId());
                if (FeedOwnerChecker.INSTANCE.isOwnFeed(feedInfo)
                        && feedInfo.isImportType() && !TextUtils.isEmpty(path)
                        && new File(path).exists()) {
                    feedActionHelper.showShareSheetAfterLogin(feedInfo, true);
                } else if (FeedOwnerChecker.INSTANCE.isOwnFeed(feedInfo)) {
                    PermissionRequester.INSTANCE
                            .showFragmentPermissionDialog(
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    },
                                    HomeListPicTextFragment.this,
                                    this::onPermissionGranted);
                    // The feed is remembered until the gallery result arrives. onActivityResult
                    // reads it and clears it after a pick.
                    pendingImportFeed = feedInfo;
                } else {
                    feedActionHelper.showShareSheetAfterLogin(feedInfo, true);
                }
            }

            @Override
            public void onPhotoClick(FeedInfo feedInfo) {
                PhotoPreviewFragment.Companion.showInActivity(
                        requireActivity(),
                        CollectionsKt.arrayListOf(feedInfo.getCoverUrl()));
                KanasReporter.reportOperationTask("CLICK_PICTURE");
            }

            // A manual play clears the paused id. A manual pause stores the paused item's id, and
            // onVisible leaves that item paused instead of restarting it.
            @Override
            public void onPlayClick() {
                if (autoPlayController != null) {
                    autoPlayController.feedId = null;
                }
            }

            @Override
            public void onPauseClick(String seekId) {
                if (autoPlayController != null) {
                    autoPlayController.feedId = seekId;
                    autoPlayController.resetPlayingPosition();
                }
            }

            @Override
            public void onReviewClick(FeedInfo feedInfo, int reviewId, int position) {
                HomeListPicTextFragment.this.onReviewClicked(feedInfo, reviewId, position);
            }

            // Removing a banner calls the empty-state hook, which subclasses can use to refresh.
            @Override
            public void onBannerDelete(FeedInfo feedInfo) {
                feedAdapter.removeItem(feedInfo);
                onEmptyStateRefresh();
            }

            @Override
            public void onBarragePkgClick(FeedInfo feedInfo) {
                acceptBarragePkg(feedInfo);
            }

            // Launches the gallery only when all permissions were granted. On denial,
            // pendingImportFeed stays set until a later pick.
            private Unit onPermissionGranted(Boolean allGranted) {
                if (allGranted) {
                    String taskId = EarbackSettings.generateTaskId();
                    GalleryHelper.INSTANCE.launchGalleryFromFragment(
                            HomeListPicTextFragment.this,
                            new SelectGalleryParams(
                                    Integer.MAX_VALUE,
                                    null,
                                    0,
                                    1,
                                    "",
                                    taskId,
                                    0,
                                    ""));
                }
                return Unit.INSTANCE;
            }
        });

        // Logged-in users get an immediate refresh. Otherwise paging is switched off and the login
        // prompt replaces the list.
        if (ServiceLocator.INSTANCE.get(UserProfileProvider.class).isLoggedIn()) {
            feedRecyclerView.refresh();
            hideBarrageNoticeLayout();
        } else {
            feedRecyclerView.setHasMore(false);
            showLoginEmptyView();
        }
    }

    /**
     * The request runs on the io scheduler, and its result is held back 500 ms before reaching the
     * main thread. It is bound until DESTROY_VIEW, so a result that arrives after the view is gone
     * never reaches the dialog or the list.
     */
    @SuppressLint("CheckResult")
    public final void acceptBarragePkg(FeedInfo feedInfo) {
        showProgressDialog("正在接收礼包", false);
        FeedDataClient.INSTANCE.getRxService()
                .recoAndacceptPkgDanmus(feedInfo.getItemId())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .delay(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onBarragePkgAccepted(feedInfo, response),
                        throwable -> onBarragePkgFailed(throwable));
    }

    private void onBarragePkgFailed(Throwable throwable) throws Exception {
        dismissProgressDialog();
        ToastUtil.showToast("礼包接收失败了，下次再试试吧");
    }

    /**
     * Applies the returned barrage list and seeks to zero so the new barrages play from the start.
     */
    private void onBarragePkgAccepted(FeedInfo feedInfo, BarrageBoxInfoResponse response) throws Exception {
        dismissProgressDialog();
        ToastUtil.showToast("已收下～");
        barrageViewModel.updateBarrageList(response.danmuInfo);
        ForegroundTracker.getInstance().getSession().seekTo(0L);
        // The new total is the old reply count plus the accepted barrages; for example, 12 replies
        // plus 3 barrages gives 15. It is routed through onRetrieveCommentUpdate so the matching
        // row is rebound.
        CommentUpdateEvent event =
                new CommentUpdateEvent(feedInfo.getTotalReplyCnt() + response.danmuInfo.size());
        event.videoId = feedInfo.getItemId();
        onRetrieveCommentUpdate(event);
    }

    /**
     * Returns without acting once the fragment is detached. An empty or null page shows the
     * no-follow tip; any items hide the empty view.
     */
    public void updateEmptyView(List<FeedInfo> feeds) {
        if (getContext() == null) {
            return;
        }
        if (UiStringUtils.isListEmpty(feeds)) {
            emptyView.showTipIcon(
                    getString(R.string.no_follow),
                    R.drawable.image_placeholder_follow);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty hooks that subclasses fill in for banner removal, item reports and review clicks.
     */
    public void onEmptyStateRefresh() {
    }

    public void onReportFeed(FeedInfo feedInfo) {
    }

    public void onReviewClicked(FeedInfo feedInfo, int reviewId, int position) {
    }

    /**
     * Subclasses return false to skip the floating upload view, which addUploadView puts at full
     * width into its container.
     */
    public boolean canShowUploadView() {
        return true;
    }

    public final void addUploadView(View view) {
        if (!canShowUploadView()) {
            return;
        }
        uploadView = ServiceLocator.INSTANCE.get(AppFeatureApi.class).createFloatingView(getContext(), this);
        FrameLayout container = view.findViewById(R.id.fl_home_list_upload_container);
        container.addView(uploadView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Pauses the shared session first, resumes autoplay, and starts the popup check. It then
     * restores playback for the selected item, if one is selected.
     */
    @Override
    public void onVisible(boolean isFirst) {
        super.onVisible(isFirst);
        ForegroundTracker.getInstance().getSession().pause();
        if (autoPlayController != null) {
            autoPlayController.resumeAutoPlay();
        }
        delayHandler.post(popupCheckTask);

        // The branches are as follows. If the selected item is on screen and was not paused by the
        // user, its holder is told it is visible. If it is the user-paused item, it is rebound and
        // kept paused. If it is off screen, playback resumes on the next frame. If nothing is
        // selected, playback resumes after the removal-animation delay.
        if (isFragmentVisible()) {
            if (feedAdapter != null) {
                feedAdapter.setShowFollowButton(true);
                final int selectedPosition = feedAdapter.getSelectedPosition();
                if (selectedPosition >= 0) {
                    final View itemView =
                            feedRecyclerView
                                    .getRecyclerView()
                                    .getLayoutManager()
                                    .findViewByPosition(selectedPosition);
                    if (itemView != null) {
                        final BaseFeedInfo item = feedAdapter.getItemAt(selectedPosition);
                        // For example, if the user paused item "a", feedId is "a". Selecting "a"
                        // again takes the else branch and stays paused, while selecting "b" clears
                        // feedId and resumes "b".
                        if (item != null
                                && !TextUtils.equals(
                                autoPlayController.feedId,
                                item.getItemId())) {
                            autoPlayController.feedId = null;
                            RecyclerView.ViewHolder holder =
                                    feedRecyclerView
                                            .getRecyclerView()
                                            .getChildViewHolder(itemView);
                            if (holder instanceof PicFeedItemHolder) {
                                ((PicFeedItemHolder) holder).onPageVisible(true);
                            }
                        } else {
                            feedAdapter.notifyItemChanged(selectedPosition);
                            ForegroundTracker.getInstance().getSession().pause();
                        }
                    } else {
                        postResumePlay();
                    }
                } else {
                    postResumePlayAfterRemove();
                }
            }
        }
        // Exposure logging runs only while the page is visible, and the page source is set to
        // "feed" for later logs.
        autoLogScrollListener.setVisibleToUser(true);
        PageSourceConfig.pageSource = "feed";
    }

    /**
     * Mirrors onVisible. It stops autoplay, drops the popup check and any pending resume, and
     * stops exposure logging.
     */
    @Override
    public void onInVisible(boolean isFirst) {
        super.onInVisible(isFirst);

        if (autoPlayController != null) {
            autoPlayController.pauseAutoPlay();
        }

        delayHandler.removeCallbacks(popupCheckTask);
        if (!isFragmentVisible()) {
            if (feedAdapter != null) {
                feedAdapter.setShowFollowButton(false);
            }
        }
        cancelResumePlay();
        autoLogScrollListener.setVisibleToUser(false);
    }

    /**
     * The loading view is removed at once, and binding is held back 350 ms on mainHandler.
     */
    public void onFeedRequestSuccess(FeedListResponse response, String cursor) {
        removeLoadingView();
        mainHandler.postDelayed(() -> bindFeedResponse(cursor, response), 350L);
    }

    /**
     * Returns without acting once detached. An empty cursor means a refresh, which clears the
     * parent's unread count, updates the empty view, replaces the list, stops visible playback and
     * clears the selection. A non-empty cursor appends.
     */
    private void bindFeedResponse(String cursor, FeedListResponse response) {
        if (getContext() == null) {
            return;
        }
        FeedTracker.onFeedCoverRequestSuccess(false);
        refreshLayout.finishRefresh();
        feedRecyclerView.resetFooter();
        boolean isLoadMore = !TextUtils.isEmpty(cursor);
        if (!isLoadMore) {
            clearParentUnread();
            updateEmptyView(response.getFeedList());
        }
        isPrefetching = false;
        nextCursor = response.getNextCursor();
        hasMore = response.isHasMore();
        feedRecyclerView.setHasMore(response.isHasMore());
        feedAdapter.addFeeds(response.getFeedList(), isLoadMore);
        // A feed parked before the first load is inserted once, after the first refresh. If the
        // list starts with a type 27 item, it goes just below that item.
        if (!isLoadMore && !firstLoadDone && feedActionHelper.getLastFeed() != null) {
            // An item of type 27 stays at the top of the list
            boolean isBannerExist = false;
            if (feedAdapter.getItemCount() > 0) {
                BaseFeedInfo feedInfo = feedAdapter.getItemOrNull(0);
                if (feedInfo != null && feedInfo.getItemType() == 27) {
                    isBannerExist = true;
                }
            }

            feedAdapter.insertItem(feedActionHelper.getLastFeed(), isBannerExist ? 1 : 0);
            feedActionHelper.setLastFeed(null);
        }
        if (!isLoadMore) {
            if (isFragmentVisible()) {
                ForegroundTracker.getInstance().getSession().stop();
            }
            feedAdapter.setSelected(RecyclerView.NO_POSITION);
        }
        // Set after the insertion above, so later TrendingDetailAddEvents insert directly.
        firstLoadDone = true;

        // After a refresh, exposure logging restarts, the room-users row at position 0 is updated,
        // and playback resumes on the next frame.
        if (!isLoadMore) {
            autoLogScrollListener.loadFirstTime();
            updateFirstItemPlayback(feedRecyclerView.getRecyclerView(), 0);
            if (autoPlayController != null && isResumed()) {
                autoPlayController.resumeAutoPlay();
            }

            postResumePlay();
        }
    }

    /**
     * Does nothing without a current user id. Each request is bound until DESTROY_VIEW and added
     * to disposables, which onLazyDestroyView clears.
     */
    public void loadTrendingList(String lastCursor) {

        if (TextUtils.isEmpty(ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId())) {
            return;
        }

        FeedTracker.onFeedRequestStart(false);
        Disposable subscription =
                FeedDataClient.INSTANCE
                        .getRxService()
                        .getTrendingInfoList(lastCursor)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response ->
                                        onFeedRequestSuccess(response, lastCursor),
                                this::onFeedRequestFailed);

        disposables.add(subscription);
    }

    /**
     * Clears the prefetch guard so removeFeed can try again. Non-network errors go to the shared
     * error handler.
     */
    public void onFeedRequestFailed(Throwable error) {
        isPrefetching = false;
        removeLoadingView();
        FeedTracker.onFeedCoverRequestFailed(false, error);
        refreshLayout.finishRefresh();
        feedRecyclerView.resetFooter();
        if (!ErrorManager.isNetworkException(error)) {
            ErrorManager.handleError(error);
        }

        // The network-error state replaces the list only when nothing is shown. Items already
        // loaded stay.
        if (feedAdapter.getItemCount() == 0) {
            showNetState();
        }
    }

    /**
     * The parent's unread count is reset only while this fragment is resumed, so a refresh in the
     * background keeps the badge.
     */
    public final void clearParentUnread() {
        final Fragment parent = getParentFragment();
        if (parent instanceof HomeFragment && isResumed()) {
            ((HomeFragment) parent).setUnreadCount(0);
        }
    }

    /**
     * Despite the name, -1 makes bindFeedItem insert at the first visible position, moved below a
     * type 27 item at the head.
     */
    public void insertFeedAtTop(final FeedInfo feedInfo) {
        bindFeedItem(feedInfo, -1);
    }

    /**
     * Shows the login prompt, wires its button to the login task, and turns off both
     * pull-to-refresh and paging. hideBarrageNoticeLayout undoes the first two.
     */
    public final void showLoginEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showTipWithBtn(
                getString(R.string.no_login),
                getString(
                        R.string.to_login));
        emptyView.setOnBtnActionClickListener(
                view -> onLoginButtonClick(view));
        refreshLayout.setEnableRefresh(false);
        feedRecyclerView.setHasMore(false);
    }

    public final void hideBarrageNoticeLayout() {
        emptyView.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(true);
    }

    private void onLoginButtonClick(View view) {
        ServiceLocator.INSTANCE.get(ContextTask.class).run(requireContext());
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * The no-argument refresh goes straight to onRetry. The refresh layout's callback instead asks
     * the list view to refresh, which reaches onRetry through its pull listener.
     */
    @Override
    public void onRefresh() {
        onRetry();
    }

    @Override
    public void onRefresh(@androidx.annotation.Nullable com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        if (feedRecyclerView != null) {
            feedRecyclerView.refresh();
        }
    }

    @Override
    public void removeFeed(FeedInfo feedInfo) {
        if (feedAdapter != null && feedInfo != null) {
            feedAdapter.removeItemById(feedInfo.getItemId());
            if (isFragmentVisible()) {
                postResumePlayAfterRemove();
            }
        }
        // The first visible position is read even when nothing was removed, to decide whether to
        // prefetch.
        int visiblePosition = ((LinearLayoutManager) feedRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        // Load the next page when few items remain after the removal
        if (feedAdapter.getFeedList().size() - visiblePosition < 3
                && hasMore
                && !feedRecyclerView.isLoadMore()
                && !isPrefetching) {
            isPrefetching = true;
            loadTrendingList(nextCursor);
        }
    }

    public void logFeedExposure(FeedInfo feed, EmojiTextView tv) {
        // Under a parent that the feature API reports as visible, the parent's page name is the
        // source and the tab exposure variant is used. Otherwise the item card report is used with
        // "followed_feed" and the description's tag count.
        final boolean isMultifunctional =
                ServiceLocator.INSTANCE.get(AppFeatureApi.class).isFragmentVisible(this.getParentFragment());
        final String source =
                isMultifunctional
                        ? ((PageInfoProvider) getParentFragment()).getPageName()
                        : "followed_feed";
        if (!isMultifunctional) {
            if (tv != null) {
                FeedLogHelper.reportItemCardShow(source, feed, tv.getTagCnt());
            } else {
                FeedLogHelper.reportItemCardShow(source, feed, 0);
            }
        } else {
            FeedLogHelper.reportItemCardExposureWithTab(source, feed, 0, "dynamic");
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        loadTrendingList("");
    }

    /**
     * A slice click handled by SingChainsHelper ends here. Otherwise a FeedInfo item starts the
     * mic-grab flow from the queue.
     */
    private void onQueueItemClicked(Object items, Object position) {
        if (SingChainsHelper.INSTANCE
                .handleSliceClick(position, requireActivity(),
                        FeedLogHelper.PosType.ITEM_FEED)) {
            return;
        }
        if (items instanceof FeedInfo) {
            FeedInfo feedInfo = (FeedInfo) items;
            SingChainsPrepareHelper.INSTANCE
                    .requestGrab(getActivity(), feedInfo.getItemId(), "item_queue", robListener);
        }
    }

    /**
     * The excluded subclasses never show the followed-room users row. An empty or null list
     * removes the row. A non-empty list adds it and updates its visibility at position 0.
     */
    private void onFeedListUpdated(List rooms) {
        if (HomeListPicTextFragment.this instanceof UserPicTextFragment
                || HomeListPicTextFragment.this instanceof PaSquareWithPicTextFragment
                || HomeListPicTextFragment.this instanceof DrabeFenPicTextFragment
                || HomeListPicTextFragment.this instanceof PaSquareWithMatchFragment
                || HomeListPicTextFragment.this instanceof TopicTrendingListFragment) {
            return;
        }
        if (CollectionUtils2.isListEmpty(rooms)) {
            feedAdapter.removeIxreNixUsers();
        } else {
            feedAdapter.addIxreNixUsers(rooms);
            updateFirstItemPlayback(feedRecyclerView.getRecyclerView(), 0);
        }
    }

    /**
     * Any tab state other than 2, while the fragment is visible, re-arms the popup check for three
     * minutes later.
     */
    private void onTabStateChanged(Integer tabState) {
        if (tabState.intValue() != 2 && isVisible()) {
            delayHandler.removeCallbacks(popupCheckTask);
            delayHandler.postDelayed(popupCheckTask, POPUP_DELAY_MS);
        }
    }

    /**
     * Shows or hides the sing module on the selected holder, but only when that holder is a
     * picture feed holder.
     */
    private void onPlayingStateChanged(Boolean isPlaying) {
        FeedInfoViewHolder holder = getCurrentHolder();
        if (holder instanceof PicFeedItemHolder) {
            ((PicFeedItemHolder) holder).setSingModuleVisible(isPlaying);
        }
    }

    /**
     * Only when no barrage is current are the sing module and the offset panel hidden.
     */
    private void onBarrageListChanged(List barrages) {
        if (barrageViewModel.getValidVoiceBarrage() == null) {
            FeedInfoViewHolder holder = getCurrentHolder();
            if (holder instanceof PicFeedItemHolder) {
                ((PicFeedItemHolder) holder).setSingModuleVisible(false);
            }
            if (getContext() != null) {
                BarrageOffsetFragment.Companion.hidePanel(getContext());
            }
        }
    }

    private void onOperateStateChanged(Boolean operateState) {
        BarrageBaseOperateFragment.Companion.updateOperateState(getActivity(), Boolean.TRUE.equals(operateState));
    }

    /**
     * feedActionHelper is told that barrages exist whenever the count is non-zero.
     */
    private void onMuteStateChanged(Integer barrageCount) {
        feedActionHelper.setHasBarrage(barrageCount.intValue() != 0);
    }

    /**
     * Rebinds the liked row when it is in the list. A null point skips the animation.
     */
    @Override
    public void updateLikeState(FeedInfo feedInfo, Point point) {
        int index = feedAdapter.getFeedList().indexOf(feedInfo);
        if (index >= 0 && index < feedAdapter.getItemCount()) {
            feedAdapter.notifyItemChanged(index);
        }
        if (point == null) {
            return;
        }
        if (favorAnimView.isAnimating()) {
            favorAnimView.cancelAnimation();
        }
        // The animation is a square of the screen's short side, centered on the tap, then raised
        // by 44 dp plus the status bar. For example, with a short side of 1080, a tap at (540,
        // 900), 44 dp = 132 and a status bar of 72, x = 0 and y = 900 − 540 − 204 = 156.
        int width = ScreenUtils.getScreenShortSide();
        int height = ScreenUtils.getScreenShortSide();
        favorAnimView.setX(point.x - (width >> 1));
        favorAnimView.setY(point.y - (height >> 1) - (ScreenUtils.dpToPx(44.0F) + ScreenUtils.getStatusBarHeight()));
        favorAnimView.getLayoutParams().width = width;
        favorAnimView.getLayoutParams().height = height;
        // Alternates between the two bundled animations
        long animIndex = doubleClickCount % 2L;
        LikeStyleInfo likeStyle;
        // A remote effect is used only when the item provides one and no remote load has failed
        // before.
        if (feedInfo != null && (likeStyle = feedInfo.likeStyle) != null
                && !TextUtils.isEmpty(likeStyle.doubleClickEffect) && useRemoteLikeAnimation) {
            favorAnimView.setAnimationFromUrl(feedInfo.likeStyle.doubleClickEffect);
        } else {
            favorAnimView.setAnimation(String.format(Locale.CHINA, "lottie/double_click_favor/%d/data.json",
                    Long.valueOf(animIndex)));
            favorAnimView.setImageAssetsFolder(String.format(Locale.CHINA, "lottie/double_click_favor/%d/images",
                    Long.valueOf(animIndex)));
        }
        doubleClickCount += 1L;
        // Old listeners are cleared first, so repeated likes do not stack visibility callbacks on
        // the shared view.
        favorAnimView.removeAllAnimatorListeners();
        favorAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                favorAnimView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                favorAnimView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        favorAnimView.setVisibility(View.VISIBLE);
        favorAnimView.playAnimation();
    }

    /**
     * Priority 1 means this subscriber gets the event before default-priority subscribers. Only
     * the publish action is counted, and any failure is printed and swallowed.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onReceiveRecordComment(WhaleCommentEvent event) {
        if (event == null) {
            return;
        }
        List<FeedInfo> list = feedAdapter.getFeedList();
        if (list == null || list.isEmpty() || TextUtils.isEmpty(event.getId())) {
            return;
        }

        try {

            if ("ACTION_ADD_VOICE_PUBLISH".equals(event.getMAction())) {
                int changedIndex = -1;
                for (int i = 0; i < list.size(); ++i) {
                    FeedInfo feedInfo = list.get(i);

                    if (TextUtils.equals(feedInfo.getItemId(), event.getId())) {
                        // The same event may reach several lists; count it only once
                        if (feedInfo == event.getHasConsumedFeedInfo()) {
                            break;
                        }
                        event.setHasConsumedFeedInfo(feedInfo);
                        feedInfo.setTotalReplyCnt(feedInfo.getTotalReplyCnt() + 1L);
                        changedIndex = i;
                        break;
                    }
                }
                if (changedIndex < 0) {
                    return;
                }
                feedAdapter.notifyItemChanged(changedIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies the shared count from the event's feed onto the matching item and rebinds that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenRecorderShareEvent(ScreenRecorderShareEvent event) {
        if (event == null) {
            return;
        }
        List<FeedInfo> list = feedAdapter.getFeedList();
        if (list == null || list.isEmpty()) {
            return;
        }

        int changedIndex = -1;
        for (int i = 0; i < list.size(); ++i) {
            FeedInfo feedInfo = list.get(i);
            if (TextUtils.equals(feedInfo.getItemId(), event.getFeedInfo().getItemId())) {
                feedInfo.shareCnt = event.getFeedInfo().shareCnt;
                new StringBuilder().append("list:  mFeed.shareCnt  ").append(feedInfo.shareCnt);
                changedIndex = i;
                break;
            }
        }
        if (changedIndex < 0) {
            return;
        }
        feedAdapter.notifyItemChanged(changedIndex);
    }

    /**
     * A negative total leaves the count as is, but the matching row is still rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveCommentUpdate(CommentUpdateEvent event) {
        List<FeedInfo> list = feedAdapter.getFeedList();
        if (list == null || list.isEmpty()) {
            return;
        }
        int changedIndex = -1;
        for (int i = 0; i < list.size(); ++i) {
            FeedInfo feedInfo = list.get(i);
            if (TextUtils.equals(feedInfo.getItemId(), event.videoId)) {
                if (event.totalCount >= 0) {
                    feedInfo.setTotalReplyCnt(event.totalCount);
                }
                changedIndex = i;
                break;
            }
        }
        if (changedIndex < 0) {
            return;
        }
        feedAdapter.notifyItemChanged(changedIndex);
    }

    /**
     * Works like the comment update: a negative gift count keeps the stored total, and the row is
     * still rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveGiftCountUpdate(GiftCountUpdateEvent event) {
        List<FeedInfo> list = feedAdapter.getFeedList();
        if (list == null || list.isEmpty()) {
            return;
        }
        int changedIndex = -1;
        for (int i = 0; i < list.size(); ++i) {
            FeedInfo feedInfo = list.get(i);
            if (TextUtils.equals(feedInfo.getItemId(), event.videoId)) {
                if (event.giftCount >= 0) {
                    feedInfo.setTotalGifts(event.giftCount);
                }
                changedIndex = i;
                break;
            }
        }
        if (changedIndex < 0) {
            return;
        }
        feedAdapter.notifyItemChanged(changedIndex);
    }

    /**
     * A login refreshes the list and re-enables pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        if (event != null) {
            feedRecyclerView.refresh();
            hideBarrageNoticeLayout();
        }
    }

    /**
     * A logout empties the list by passing null as a refresh, shows the login prompt, and hands
     * the upload view back to the feature API.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        if (event != null) {
            feedAdapter.addFeeds(null, false);
            showLoginEmptyView();
            if (uploadView != null) {
                ServiceLocator.INSTANCE.get(AppFeatureApi.class).attachView(uploadView);
            }
        }
    }

    /**
     * A deleted feed goes through removeFeed, which can also trigger a prefetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelete(DeleteEvent event) {
        FeedInfo feedInfo = event.feedInfo;
        if (feedInfo != null) {
            removeFeed(feedInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        if (TextUtils.isEmpty(event.mTargetUserId)) {
            return;
        }
        if (feedAdapter != null) {
            feedAdapter.updateFollowState(event.mTargetUserId, event.isFollowed);
        }
    }

    /**
     * Playback resumes after the removal animation only when an item was actually removed and the
     * page is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoNotExistEvent(VideoInfoEvent.VideoNotExistEvent event) {
        if (event != null && !TextUtils.isEmpty(event.itemId) && feedAdapter != null) {
            boolean removed = feedAdapter.removeItemById(event.itemId);
            if (removed && isFragmentVisible()) {
                postResumePlayAfterRemove();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FeedDetailEvent.FavorStateUpdateEvent event) {
        if (feedAdapter != null) {
            feedAdapter.onFavorStateUpdated(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoFavorEvent(VideoFavorEvent event) {
        if (feedAdapter != null) {
            feedAdapter.onVideoFavorChanged(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPrivacyEvent(VideoPrivacyEvent event) {
        feedAdapter.clearExposeGuides();
    }

    /**
     * A finished upload clears the expose guides, inserts the uploaded feed through the
     * overridable hook, and hides any empty or login view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoUploadFinish(VideoUploadFinishEvent event) {
        if (event == null) {
            return;
        }
        feedAdapter.clearExposeGuides();
        onVideoUploadSucceeded(event.feedInfo);
        hideBarrageNoticeLayout();
    }

    public void onVideoUploadSucceeded(FeedInfo feed) {
        insertFeedAtTop(feed);
    }

    /**
     * Unless the "barrage_play_on_recording" preference is set, barrage playback stops while the
     * comment panel is open and restarts when it closes. On close, the selected holder's sing
     * state is refreshed either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleProductionCommentEvent event) {

        boolean baseOnRecord =
                AppPreferences.getInstance()
                        .getBoolean("barrage_play_on_recording", false);

        String action = event.getAction();
        if (action.equals("WHALE_PRODUCTION_COMMENT_OPEN")) {
            if (!baseOnRecord) {
                barrageViewModel.setBarragePlayStatus(BarrageState.BarragePlayStatus.STOP);
            }
        }
        if (action.equals("WHALE_PRODUCTION_COMMENT_CLOSE")) {
            if (!baseOnRecord) {
                barrageViewModel.setBarragePlayStatus(BarrageState.BarragePlayStatus.PLAY);
            }
            FeedInfoViewHolder holder = getCurrentHolder();
            if (holder instanceof PicFeedItemHolder) {
                ((PicFeedItemHolder) holder).refreshSingState();
            }
        }
    }

    /**
     * Works only under HomeFragment. It switches to tab 0 and records that the last tab was not
     * the recommend tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TrendingDetailAddEvent event) {
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof HomeFragment)) {
            return;
        }
        HomeFragment homeFragment = (HomeFragment) parentFragment;
        homeFragment.setCurrentTab(0);
        AppPreferences.getInstance().putBoolean("KEY_LAST_HOME_TAB_IS_RECOMMEND", false);
        // Before the first load, the feed is parked and bindFeedResponse inserts it later. After
        // that, it goes in at once, below a type 27 item at the head.
        if (firstLoadDone) {
            int position = feedAdapter.getItemCount() > 0
                    && feedAdapter.getItemOrNull(0).getItemType() == 27 ? 1 : 0;
            feedAdapter.insertItem(event.getFeedInfo(), position);
        } else {
            // Inserted once the first page has loaded
            feedActionHelper.setLastFeed(event.getFeedInfo());
        }
        stopLoading();
        postResumePlayAfterAdd();
    }

    /**
     * Mixed-play events are applied only to the selected item, matched by id. A start binds
     * barrages, and a completion is forwarded to the barrage model's player listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleMixPlayEvent event) {
        if (feedAdapter.getSelectedItem() != null
                && TextUtils.equals(event.getId(), feedAdapter.getSelectedItem().getItemId())) {
            String action = event.getMAction();
            if (action.equals("WHALE_MIX_START_PLAY")) {
                onMixStartPlay(feedAdapter.getSelectedPosition(), getCurrentMedia());
            } else if (action.equals("WHALE_MIX_COMPLETE_PLAY")) {
                barrageViewModel.getPlayerEventListener().onCompletion(event.getId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedSingChainsUpdate(RefreshSingChainsEvent event) {
        SingChainsPrepareHelper.INSTANCE
                .refreshAdapterItem(feedAdapter, event);
    }

    /**
     * Ignored unless resumed. The barrage model is bound to the item with the media duration, and
     * the barrage properties are reset to an empty map.
     */
    public final void onMixStartPlay(int position, MediaBean media) {
        if (!isResumed()) {
            return;
        }
        barrageViewModel.bindFeed(feedAdapter.getItemAt(position), media.duration);
        feedActionHelper.setHasBarrage(true);
        danmuViewModel.setBarrageProperties(new HashMap<>());
        barrageViewModel.setLayout(feedAdapter.getItemAt(position).layout);
    }

    public final MediaBean getCurrentMedia() {
        return ForegroundTracker.getInstance().getSession().getMediaBean();
    }

    public final FeedInfoViewHolder getCurrentHolder() {
        int currentPos = feedAdapter.getSelectedPosition();
        return findHolderAt(currentPos);
    }

    /**
     * Returns null when the position has no bound holder, for example NO_POSITION or an off-screen
     * item.
     */
    public final FeedInfoViewHolder findHolderAt(int currentPos) {
        RecyclerView.ViewHolder holder =
                feedRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(currentPos);
        if (holder != null) {
            return (FeedInfoViewHolder) holder;
        }
        return null;
    }

    /**
     * Unlike findHolderAt, this looks up through the layout manager's laid-out views, and it
     * tolerates a missing list or layout manager.
     */
    public final RecyclerView.ViewHolder findViewHolderAt(int position) {
        if (feedRecyclerView != null && feedRecyclerView.getRecyclerView() != null
                && feedRecyclerView.getRecyclerView().getLayoutManager() != null) {
            View itemView = feedRecyclerView.getRecyclerView().getLayoutManager().findViewByPosition(position);
            if (itemView == null) {
                return null;
            }
            return feedRecyclerView.getRecyclerView().getChildViewHolder(itemView);
        }
        return null;
    }

    /**
     * The shared video player holder is destroyed only when this fragment lives under
     * HomeFragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getParentFragment() instanceof HomeFragment) {
            VideoPlayerHolder.getInstance().destroy();
        }
    }

    /**
     * Teardown mirrors setup: pending binds, EventBus, the adapter, the player listener, the
     * subscriptions, the pending resume, the autoplay controller, the barrage view, and finally
     * the fragment callbacks.
     */
    @Override
    public void onLazyDestroyView() {
        super.onLazyDestroyView();
        mainHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        feedRecyclerView.getRecyclerView().setAdapter(null);
        ForegroundTracker.getInstance().getSession().removePlayerListener(playerStateListener);
        disposables.clear();
        cancelResumePlay();

        if (autoPlayController != null) {
            autoPlayController.release();
            autoPlayController = null;
        }

        if (barrageView != null) {
            barrageView.release();
        }
        requireActivity().getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
    }

    /**
     * A configuration change scrolls to the top and ends any running refresh animation.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (feedRecyclerView != null) {
            stopLoading();
            finishRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getParentFragment() instanceof HomeFragment) {
            pagePauseTime = System.currentTimeMillis();
            Logger2.ImLogger.debug(TAG, "onPause  pagePauseTime:" + pagePauseTime);
        }
    }

    /**
     * Under HomeFragment only. For example, a pause 6 minutes ago with 2 unread items triggers a
     * scroll to the top and a refresh. A pause 4 minutes ago does nothing and keeps the timestamp
     * for the next check.
     */
    public void refreshIfStale() {
        if (getParentFragment() instanceof HomeFragment) {
            long now = System.currentTimeMillis();
            int trendingUnreadCount = ((HomeFragment) getParentFragment()).getUnReadCount();
            Logger2.ImLogger.debug(TAG,
                    "refreshByStrategy  pagePauseTime:" + pagePauseTime
                            + " duration:" + (now - pagePauseTime)
                            + "  trendingUnreadCount:" + trendingUnreadCount);

            if (pagePauseTime > 0L
                    && (now - pagePauseTime > STALE_REFRESH_MS
                    && trendingUnreadCount > 0)) {
                stopLoading();
                finishRefresh();
                feedRecyclerView.refresh();
                pagePauseTime = 0L;
            }
        }
    }

    /**
     * Despite the name, this only scrolls the list to the top. Subclasses override it, and
     * scrollToTop and the event handlers go through it.
     */
    public void stopLoading() {
        feedRecyclerView.scrollToTop();
    }

    /**
     * A tap on this page's tab goes through stopLoading, so subclasses that extend it (the square
     * expands its app bar) act the same way.
     */
    @Override
    public void scrollToTop() {
        stopLoading();
    }

    /**
     * Public works and dynamic items first show the notification prompt. A null feed returns
     * before touching the list.
     */
    @Override
    public void bindFeedItem(@androidx.annotation.Nullable FeedInfo feedInfo, int refreshPosition) {
        if (getActivity() != null
                && !getActivity().isFinishing()
                && feedInfo != null) {
            if ((feedInfo.isUserWorkType()
                    && feedInfo.getPublicFlag() == 1)
                    || feedInfo.isUserDynamicType()) {
                NotificationPopup.showPrompt(getActivity());
            }
        }
        if (feedInfo == null) {
            return;
        }

        emptyView.setVisibility(View.GONE);
        hideNetState();

        // A negative refresh position resolves to the first visible item, or 0 if none is visible.
        // Position 0 moves to 1 when a type 27 item heads the list.
        int curPosition = ((LinearLayoutManager) feedRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (curPosition < 0) {
            curPosition = 0;
        }
        if (refreshPosition < 0) {
            refreshPosition = curPosition;
        }
        if (refreshPosition == 0 && feedAdapter.getItemCount() > 0) {
            if (feedAdapter.getItemOrNull(0).getItemType() == 27) {
                refreshPosition = 1;
            }
        }
        feedRecyclerView.getRecyclerView().scrollToPosition(refreshPosition);
        feedAdapter.insertItem(feedInfo, refreshPosition);
        // The selection is cleared and the autoplay position reset, so playback restarts from the
        // new layout after the add animation.
        feedAdapter.setSelected(RecyclerView.NO_POSITION);
        autoPlayController.resetPlayingPosition();
        postResumePlayAfterAdd();
    }

    public boolean isCardStyleAllowed() {
        return false;
    }

    /**
     * The first call creates the progress popup and starts foreground tracking. Later calls only
     * update its progress and tip and keep it non-cancelable.
     */
    @Override
    public void showProgress(double progress, String progressText, String id) {
        if (saveAlbumPopup != null) {
            saveAlbumPopup.setProgress((int) progress);
            saveAlbumPopup.setCancelable(false);

            saveAlbumPopup.setTip(progressText);
            return;
        }
        HisenseActivityManager.INSTANCE.addForegroundStateListener(foregroundListener);
        KanasReporter.reportElementShow("VIDEO_SAVE_ALBUM_POPUP");
        saveAlbumPopup =
                LoadingDialog.show(getActivity(), progressText, false);
        saveAlbumPopup.setOnCloseClickListener(v -> HomeListPicTextFragment.this.onSaveAlbumCancel(v));
    }

    /**
     * Cancelling goes through onShareMakeEnd with null arguments, so the popup is released but
     * comments are not opened.
     */
    private void onSaveAlbumCancel(View v) {
        onShareMakeEnd(null, null);
        feedActionHelper.closeShareMaker();
    }

    /**
     * Always stops foreground tracking and releases the popup. Comments open only with a feed and
     * id, and only when this fragment's activity is on top.
     */
    @Override
    public void onShareMakeEnd(FeedInfo feedInfo, String id) {
        HisenseActivityManager.INSTANCE.removeForegroundStateListener(foregroundListener);
        if (saveAlbumPopup != null) {
            saveAlbumPopup.dismiss();
            saveAlbumPopup = null;
        }
        if (feedInfo == null
                || TextUtils.isEmpty(id)
                || getActivity() == null
                || !Objects.equals(
                ActivityStack.getInstance().getTopActivity(),
                getActivity())) {
            return;
        }

        ServiceLocator.INSTANCE.get(AppFeatureApi.class).openComments(getActivity(), feedInfo, id);
    }

    @Override
    public Bundle getPageParam() {
        Bundle params = new Bundle();
        params.putString("tab", "follow");
        return params;
    }

    /**
     * Finishes the share flow started by onMore: the first picked item's path goes to the menu
     * helper, and then the share sheet opens for the remembered feed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GalleryHelper.INSTANCE.handleActivityResult(requestCode, resultCode, data,
                new GallerySelectorListener() {
                    @Override
                    public void onGallerySelect(
                            @NonNull ArrayList<BaseGalleryMedia> selectedPaths,
                            @androidx.annotation.Nullable String businessType) {
                        if (selectedPaths.isEmpty() || pendingImportFeed == null) {
                            return;
                        }
                        String absolutePath = selectedPaths.get(0).getPath();
                        feedActionHelper.setBarrageText(absolutePath);
                        feedActionHelper.showShareSheetAfterLogin(pendingImportFeed, true);
                        pendingImportFeed = null;
                    }
                });
    }

    /**
     * Only a followed-room users holder at position 0 is affected. It is told it is visible only
     * when position 0 is the first visible item and the page is visible; otherwise it is told it
     * is hidden.
     */
    public final void updateFirstItemPlayback(RecyclerView recyclerView, int position) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = findViewHolderAt(0);
        if (holder instanceof FollowRoomUsersViewHolder) {
            if (position == 0
                    && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                if (((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition() == 0) {
                    ((FollowRoomUsersViewHolder) holder).setListVisibleToUser(isFragmentVisible());
                } else {
                    ((FollowRoomUsersViewHolder) holder).setListVisibleToUser(false);
                }
            } else if (findViewHolderAt(0) instanceof FollowRoomUsersViewHolder) {
                ((FollowRoomUsersViewHolder) holder).setListVisibleToUser(false);
            }
        }
    }

    // Waits for the item animations to finish before resuming playback
    public final void postResumePlayAfterAdd() {
        cancelResumePlay();
        // The delay is the add duration plus the move duration plus 100 ms. With a default item
        // animator (120 ms add, 250 ms move), that is 470 ms.
        long duration =
                feedRecyclerView.getRecyclerView().getItemAnimator().getAddDuration()
                        + feedRecyclerView
                        .getRecyclerView()
                        .getItemAnimator()
                        .getMoveDuration()
                        + 100L;
        feedRecyclerView.postDelayed(resumePlayTask, duration);
    }

    public final void postResumePlayAfterRemove() {
        cancelResumePlay();
        // Same as the add case, using the remove duration instead, so playback waits until the
        // rows have closed the gap.
        long duration =
                feedRecyclerView.getRecyclerView().getItemAnimator().getRemoveDuration()
                        + feedRecyclerView
                        .getRecyclerView()
                        .getItemAnimator()
                        .getMoveDuration()
                        + 100L;
        feedRecyclerView.postDelayed(resumePlayTask, duration);
    }

    /**
     * Each post first cancels any pending resume, so at most one resumePlayTask is queued on the
     * list.
     */
    public final void postResumePlay() {
        cancelResumePlay();
        feedRecyclerView.post(resumePlayTask);
    }

    public final void cancelResumePlay() {
        feedRecyclerView.removeCallbacks(resumePlayTask);
    }

    public final void setupAnimationListeners() {
        // Queue head clicks from the adapter are routed to onQueueItemClicked.
        feedAdapter.setFunHeadClickListener((feedInfo, param) -> {
            onQueueItemClicked(feedInfo, param);
        });

        // When a remote like animation fails to load, remote effects are turned off for the rest
        // of this fragment's life, and the stack trace is logged.
        favorAnimView.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable error) {
                useRemoteLikeAnimation = false;
                Logger2.ImLogger
                        .error("HomeListFragment", "play error " + android.util.Log.getStackTraceString(error));
            }
        });
    }

    /**
     * Returns true when there is no first visible view or item. It returns false when there is no
     * layout manager, or when the progress bar is missing or not visible.
     */
    @Override
    public boolean isTouchInContent(float x, float y) {
        RecyclerView recyclerView = feedRecyclerView.getRecyclerView();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView == null) {
            return true;
        }
        FeedInfo info = feedAdapter.getItemAt(position);
        if (info == null) {
            return true;
        }
        SeekBarView seekBar = itemView.findViewById(R.id.sbv_feed_operate_progress);
        if (seekBar == null) {
            return false;
        }
        if (seekBar.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        seekBar.getLocationOnScreen(location);
        // The band starts 56 dp below the bar's top on screen and is 88 dp tall. For example, at
        // density 3 with the bar at y = 1000, the band is 1168 to 1432.
        int top = location[1]
                + ScreenUtils.dpToPx(44.0F)
                + ScreenUtils.dpToPx(12.0F);
        int bottom = ScreenUtils.dpToPx(88.0F) + top;

        new StringBuilder().append("visible: seekBarTop: ").append(top).append("  seekBarBottom:").append(bottom)
                .append("   x:").append(x).append("  y:").append(y);
        if (y >= top && y <= bottom) {
            return true;
        }

        return false;
    }
}
