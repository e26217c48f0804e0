/*
 * Shows a paged, auto-playing video feed in a pull-to-refresh RecyclerView. Pages are fetched with
 * RxJava from either the follow/hot feed endpoint or the mission endpoint and merged into
 * HomeListAdapter by handleFeedResult, with nextCursor carrying the paging position between loads.
 * Scroll listeners run item visibility checks, exposure logging and an optional snap to the next
 * item. AutoPlayHelper is refreshed through a posted runnable after first-page loads, visibility
 * changes and removals. Activity-scoped barrage view models are tied to the shared
 * DetailPlaybackManager player, and EventBus subscriptions (registered in onCreateView,
 * unregistered in onDestroyView) patch counts, follow state and login state in place.
 */
package com.kwai.sun.hisense.ui.feed;

import android.Manifest;
import tracking.EventTracker;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalmevik.base.log.page.source.PageSourceConfig;
import com.kwai.barrage.BarragePreferences;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.kwai.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment;
import com.kwai.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment;
import com.kwai.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import app.barrage6.TextBarrageViewModel;
import app.barrage6.VoiceBarrageViewModel2;
import com.zalmevik.feed.main.barrage.module.feed.comment.event.WhaleCommentEvent;
import com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent;
import com.kwai.barrage.module.feed.playerControl.PlayProgress;
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent;
import com.kwai.barrage.module.home.feed.ui.item.BarrageItemListener;
import com.kwai.hisense.R;
import com.kwai.kanas.Kanas;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.ui.base.ActivityStack;
import com.kwai.sun.hisense.ui.comment.event.CommentUpdateEvent;
import com.kwai.sun.hisense.ui.common.SystemConfigManager;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent;
import com.zalmevik.components.feed.common.event.VideoUploadFinishEvent;
import com.kwai.sun.hisense.ui.feed.event.ShowFindFriendsTipsEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedInfoList;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.zalmevik.features.feed.main.feed.MissisonFlowActivity;
import feed.taskprogress.TaskProgressViewModel;
import feed.model.FeedListResponse;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.kwai.sun.hisense.ui.imp.view.HostView;
import com.kwai.sun.hisense.ui.login.LoginActivity;
import com.kwai.sun.hisense.ui.recoder.helper.ScreenRecorderHelper;
import com.kwai.sun.hisense.ui.recoder.model.ScreenRecorderEvent;
import com.zalmevik.components.feed.common.event.ScreenRecorderShareEvent;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.util.ToastUtils;
import app.fragments.PermissionRequester;
import com.kwai.sun.hisense.util.log.analytics.UiLog;
import com.zalmevik.features.feed.main.common.track.FeedLogHelper;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import app.player.holder.VideoPlayerHolder;
import com.kwai.sun.hisense.util.player.listener.PlayerEventListener;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.widget.ReceiveGiftSuccessResultView;
import com.kwai.sun.hisense.util.widget.VideoUploadingRecyclerView;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.velbeno.plugin.media.player.VideoPlayer;
import com.velbeno.utility.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Feed list for either the follow tab or the recommend tab, chosen by the PARAM_TYPE argument, or
 * for a band's mission works when PARAM_PAGE_TYPE is TYPE_MISSION (newInstanceWithPageType). It
 * owns list paging, auto-play, the snap behaviour, barrage view models and EventBus updates to
 * items.
 */
public class HomeListFragment extends BaseNetFragment implements FeedActionHelper.FeedActionHost, HostView,  OnRefreshListener {
    /**
     * Argument key for the follow-tab flag. Bundle.getBoolean returns false when the key is
     * absent, so fragments built by newInstanceWithPageType show the recommend tab unless the
     * caller's bundle sets it.
     */
    private final static String PARAM_TYPE = "param_type";
    /**
     * Set in onCreateView and read almost everywhere. It selects the "follow" or "hot" endpoint,
     * the "followed_feed" or "recommend_feed" log source, login gating, and whether the upload
     * view exists.
     */
    private boolean followTab;
    public static final String PARAM_PAGE_TYPE = "param_page_type";
    /**
     * Compared with equals in loadFeeds, so a null or different pageType takes the regular
     * follow/hot route.
     */
    public static final String TYPE_MISSION = "type_mission";
    /** Read from arguments in onCreateView; TYPE_MISSION loads the band's mission works ("bandId"). */
    private String pageType;

    /**
     * Wrapper whose getRecyclerView() is the list that holds the layout manager, scroll listeners
     * and item animator. Paging state (hasMore, finishLoadMore, triggerRefresh) is kept on the
     * wrapper itself.
     */
    @BindView(com.kwai.sun.hisense.R.id.feed_rv)
    PullLoadMoreRecyclerView feedRv;

    /**
     * Created in setupViews. Event handlers and host callbacks dereference it without null checks,
     * so they rely on the view having been created.
     */
    private HomeListAdapter adapter;
    /**
     * Released and set to null in onDestroyView; autoPlayRunnable checks for null because a posted
     * check can outlive it.
     */
    private AutoPlayHelper autoPlayManager;
    /**
     * Only created on the follow tab, which is why onLogout guards it with a null check.
     */
    private VideoUploadingRecyclerView uploadingView;
    @BindView(com.kwai.sun.hisense.R.id.empty_view)
    GlobalEmptyView mEmptyView;
    @BindView(com.kwai.sun.hisense.R.id.favor_anim)
    LottieAnimationView mFavorAnim;
    private FeedActionHelper presenter;
    /**
     * Assigned each time showFeedShift adds the overlay; itemListener forwards record touch states
     * to the most recent one.
     */
    private FeedShiftFragment feedShiftFragment;
    //-----Barrage
    private BarrageViewModel barrageViewModel;
    /**
     * Activity-scoped voice barrage model whose LiveData drives onPlayStatusChanged,
     * onBarrageListChanged and onBarrageEnabled.
     */
    private VoiceBarrageViewModel2 feedViewModel;
    private TextBarrageViewModel barrageController;
    private BarrageView barrageView;

    @BindView(com.kwai.sun.hisense.R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;

    /**
     * Shared with FeedActionHelper, so clearing it in onDestroyView cancels both feed requests and
     * action requests. clear() leaves the container usable for later additions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Reports an exposure per feed item. The source string follows followTab, and the tag count
     * comes from the item's tv_desc view, falling back to 0 when that view is missing.
     */
    private final AutoLogLinearLayoutOnScrollListener<FeedInfo> scrollLogListener
        = new AutoLogLinearLayoutOnScrollListener<>(new AutoLogLinearLayoutOnScrollListener.AutoLogCallback<FeedInfo>() {
        @Override
        public void logExpose(FeedInfo item, int position) {
            String feedSource = followTab ? "followed_feed" : "recommend_feed";
            // The row view for the logged position is dereferenced directly, so this relies on the
            // logged position being laid out.
            View itemView = feedRv.getLayoutManager().findViewByPosition(position);
            EmojiTextView emojiTextView = itemView.findViewById(R.id.tv_desc);
            if (emojiTextView != null) {
                FeedLogHelper.reportItemCardShow(feedSource, item, emojiTextView.getTagCnt());
            } else {
                FeedLogHelper.reportItemCardShow(feedSource, item, 0);
            }

            // A header show is logged for every exposed item, but a follow-button show is logged
            // only when the author is not yet followed.
            EventTracker.logUserHeadShow(item.getAuthorInfo().getId(),Kanas.get().getCurrentPageName());
            if (!item.getAuthorInfo().hasFollowed()) {
                EventTracker.logFollowButton(item.getAuthorInfo().getId(), item.getAuthorInfo().hasFollowed(),Kanas.get().getCurrentPageName());
            }
            UiLog.likeShow(item.getAuthorInfo().getId(), item.getItemId(), item.isLiked(),Kanas.get().getCurrentPageName());
        }

        @Override
        public String getLogKey(FeedInfo item) {
            // Items are identified to the logging listener by their item id.
            return item.getItemId();
        }
    });
    /**
     * An empty string requests the first page. handleFeedResult replaces it with the response's
     * cursor after every successful load, and onLoadMore passes it back.
     */
    private String nextCursor = "";
    /**
     * Set only by onNotInterested and cleared by every result or error, so one prefetch is in
     * flight at a time.
     */
    private boolean isPrefetching = false;

    /**
     * Posted on feedRv by schedulePlayCheck and schedulePlayCheckDelayed, and removed by
     * cancelPlayCheck, so AutoPlayHelper re-evaluates the playable item after layout or animations
     * settle.
     */
    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != autoPlayManager) {
                autoPlayManager.refresh();
            }
        }
    };

    /**
     * Registered on the shared player in setupViews and removed in onDestroyView. When playback
     * stops, the barrage operate state is switched off for this context.
     */
    private PlayerEventListener playerListener = new PlayerEventListener() {

        @Override
        public void onStopped(String source) {
            if (getContext() != null) {
                BarrageBaseOperateFragment.Companion.updateOperateState(getContext(),false);
            }

        }
    };

    /**
     * Its parity chooses which of the two like-animation folders (0 or 1) plays next, so
     * consecutive likes alternate between them.
     */
    private long favorCount = 0L;
    
    private final BarrageItemListener itemListener = new BarrageItemListener() {
        @Override
        public void onTouchStatusChanged(int status) {
            if(feedShiftFragment != null){
                feedShiftFragment.onRecordStateChanged(status);
            }
        }

        @Override
        public void onVoiceBarrageSelected(VoiceBarrage barrage) {

        }

        @Override
        public void onRecordEnableChanged(boolean enable) {

        }

        @SuppressLint("CheckResult")
        @Override
        public boolean onLongClickToRecordComment(FeedInfo feed, View view) {
            final Activity activity = getActivity();
            if(null != activity) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    // Binding to DESTROY_VIEW disposes the pending permission result if the view
                    // goes away before the user answers.
                    new RxPermissions(HomeListFragment.this)
                        .request(Manifest.permission.RECORD_AUDIO)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(granted -> {
                            if (granted) {
                                ToastUtil.showToast("\u5feb\u6765\u6f14\u5531\u5427");
                            } else{
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                                    PermissionRequester.INSTANCE.openAppSettings(activity);
                                }
                                ToastUtil.showToast("\u6388\u4e88\u6743\u9650\u624d\u80fd\u5531\u6b4c\u54e6");
                            }
                        }, Throwable::printStackTrace);
                } else {
                    showFeedShift(feed, view);
                }
                // Checked again rather than reusing the earlier result, but it still reflects the
                // state before the asynchronous request has been answered.
                return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            }
            return false;
        }
    };
    /**
     * Overlay callbacks: preparing or leaving the overlay stops barrage playback, and the volume
     * calls pass straight through to the shared DetailPlaybackManager player.
     */
    private final FeedShiftFragment.ShiftListener shiftListener = new FeedShiftFragment.ShiftListener() {
        @Override
        public void onShiftIn() {
        }

        @Override
        public void onShiftPrepare() {
            barrageViewModel.setBarragePlayStatus(BarrageState.BarragePlayStatus.STOP);
        }

        @Override
        public void onShiftOut() {
            barrageViewModel.setBarragePlayStatus(BarrageState.BarragePlayStatus.STOP);
        }

        @Override
        public void onStartVolume() {
            DetailPlaybackManager.getInstance().getPlayer().startVolume();
        }

        @Override
        public float onStopVolume() {
            return DetailPlaybackManager.getInstance().getPlayer().stopVolume();
        }

        @Override
        public float getPlayerVolume() {
            return DetailPlaybackManager.getInstance().getPlayer().getVolume();
        }

        @Override
        public void setPlayerVolume(float volume) {
            DetailPlaybackManager.getInstance().getPlayer().setVolume(volume);
        }
    };

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * Builds the follow or recommend tab; pageType stays null, so loadFeeds takes the regular
     * endpoint.
     */
    public static HomeListFragment newInstance(boolean followTab) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle args = new Bundle();
        args.putBoolean(PARAM_TYPE, followTab);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The caller's bundle is copied in after the page type, so a PARAM_PAGE_TYPE key inside it
     * overrides pageType. Mission pages also read "bandId" from these arguments.
     */
    public static HomeListFragment newInstanceWithPageType(String pageType, Bundle bundle) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_PAGE_TYPE, pageType);
        args.putAll(bundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read here, before binding, so followTab and pageType are known when
        // onViewCreated runs setupViews.
        Bundle bundle = getArguments();
        if (null != bundle) {
            followTab = bundle.getBoolean(PARAM_TYPE);
            pageType = bundle.getString(PARAM_PAGE_TYPE);
        }
        ViewGroup root = (ViewGroup) inflater.inflate(com.kwai.sun.hisense.R.layout.fragment_home_list, container, false);
        ButterKnife.bind(this, root);
        // Registration here pairs with unregister in onDestroyView. Every @Subscribe handler below
        // therefore only runs while the view and adapter exist.
        EventBus.getDefault().register(this);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupViews builds the adapter and installs its click listener before presenter exists.
        // This works because the listener reads presenter only when a click happens later.
        setupViews(view);

        // The presenter shares this fragment's disposables and uses the same source string as the
        // adapter and exposure logging.
        presenter = new FeedActionHelper(this, disposables, followTab ? "followed_feed" : "recommend_feed");
    }

    private void setupViews(View view) {
        setupUploadView(view);

        refreshSrl.setOnRefreshListener(this);
        // Barrage view models must exist before observeViewModels subscribes to them and before
        // the adapter receives barrageView and the models.
        initBarrage();
        observeViewModels();
        adapter = new HomeListAdapter(getActivity(), followTab ? "followed_feed" : "recommend_feed");
        adapter.setFollowed(followTab);
        adapter.setBarrageItemListener(itemListener);
        adapter.setBarrageView(barrageView);
        adapter.setBarrageViewModel(barrageViewModel);
        adapter.setVoiceBarrageViewModel(feedViewModel);
        // Removed again in onDestroyView; the player is a shared instance, so a listener left on
        // it would outlive this view.
        DetailPlaybackManager.getInstance().getPlayer().addPlayerListener(playerListener);
        // The layout manager is also captured by the snap listener below for its last-visible
        // check.
        LinearLayoutManager layoutManager = new SpeedScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        feedRv.getRecyclerView().setLayoutManager(layoutManager);

        feedRv.getRecyclerView().setClipToPadding(false);

        // AutoPlayHelper watches the inner RecyclerView; autoPlayRunnable calls its refresh to
        // re-pick the playing item.
        autoPlayManager = new AutoPlayHelper();
        autoPlayManager.attachToRecyclerView(feedRv.getRecyclerView());

        // Any scroll movement cancels and hides a running like animation. On idle, the visible
        // holders re-check their visibility, and a find-friends tip event is posted when the first
        // visible position is beyond 1 (for example 2), but not for positions 0 or 1.
        feedRv.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (null != mFavorAnim && mFavorAnim.isAnimating()) {
                    mFavorAnim.cancelAnimation();
                    mFavorAnim.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int position = linearLayoutManager.findFirstVisibleItemPosition();
                        if (position < 0) {
                            position = 0;
                        }
                        updateVisibleHolders(linearLayoutManager);

                        if (position > 1) {
                            //显示添加好友条
                            EventBus.getDefault().post(new ShowFindFriendsTipsEvent());
                        }
                    }
                }
            }
        });

        //吸顶
        if (!SystemConfigManager.getInstance().isFeedScrollDisabled()) {
            // Snap behaviour, only installed when SystemConfigManager does not disable feed
            // scrolling. It nudges the list to the next item after a slow fling or when scrolling
            // stops.
            feedRv.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Per-listener state: the last scroll state, the time of the previous settling
                // frame, and whether a snap is already running.
                private int scrollState = 0;
                private long lastScrollTime = 0;
                private boolean smoothScrolling = false;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    scrollState = newState;
                    // Every state change ends the previous snap, so a new snap may start in the
                    // new state.
                    smoothScrolling = false;
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return;
                    }
                    // When no more pages exist and the last item is fully visible (for example 10
                    // items with position 9 fully shown), the snap is skipped so the end of the
                    // list is not pulled away.
                    boolean loadMoreReachBottomFlag = !feedRv.hasMore() && adapter != null
                            && adapter.getItemCount() - 1 == layoutManager.findLastCompletelyVisibleItemPosition();
                    if (loadMoreReachBottomFlag) {
                        return;
                    }
                    smoothScroll(recyclerView);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Log.d("HomeListFragment", "onScrolled " + dy);
                    long currentTime = System.currentTimeMillis();
                    // Speed is only measured while the list is settling after a fling. Outside
                    // settling the timestamp is reset, so the first settling frame only records a
                    // time.
                    if (scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                        lastScrollTime = 0;
                        return;
                    }
                    if (!smoothScrolling && dy > 0 && lastScrollTime != 0) {
                        // Speed is in px per ms and is only checked for dy > 0, toward later
                        // items. The threshold is 600 dp per second: at density 3 that is 1800 px
                        // / 1000 = 1.8 px/ms, so 20 px in 16 ms (1.25) snaps and 40 px in 16 ms
                        // (2.5) does not.
                        double speed = (double) Math.abs(dy) / (currentTime - lastScrollTime);
                        //如果用户主动向上滚动的速度 < 600(dp) px
                        if (speed < (double) ScreenUtils.dpToPx(600) / 1000) {
                            smoothScroll(recyclerView);
                        }
                    }
                    // Saved after the check so the next frame measures the time between
                    // consecutive settling frames.
                    lastScrollTime = currentTime;
                }

                // The snap target is the item after the first visible one. It is only used when
                // that item's top lies strictly between 0 and 256 dp; at density 3 a top of 300 px
                // snaps, while a top of 0 or 900 px does not.
                private void smoothScroll(RecyclerView recyclerView) {
                    int targetPosition = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (position < 0) {
                            position = 0;
                        }
                        int targetView = position + 1;
                        // findViewByPosition returns null when the next item is not laid out, and
                        // then no snap happens.
                        View view = layoutManager.findViewByPosition(targetView);
                        if (view != null) {
                            //处理吸顶操作
                            if (view.getTop() > 0 && view.getTop() < ScreenUtils.dpToPx(256)) {
                                targetPosition = targetView;
                            }
                        }
                    }
                    if (targetPosition >= 0) {
                        recyclerView.smoothScrollToPosition(targetPosition);
                        // Blocks onScrolled from starting another snap until the next scroll state
                        // change.
                        smoothScrolling = true;
                    }
                }
            });
        }

        // The exposure listener is given the RecyclerView so it can look up visible positions
        // itself.
        scrollLogListener.setRecyclerView(feedRv.getRecyclerView());
        feedRv.getRecyclerView().addOnScrollListener(scrollLogListener);

        // Change animations are turned off so that the many notifyItemChanged calls (likes,
        // counts, follow state) rebind rows in place without a crossfade.
        if (feedRv.getRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator)feedRv.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }

        feedRv.setAdapter(adapter);
        // A pull refresh reloads from the first page through loadData, and load-more continues
        // from nextCursor.
        feedRv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                HomeListFragment.this.loadData();
            }

            @Override
            public void onLoadMore() {
                loadFeeds(nextCursor);
            }
        });

        adapter.setOnItemClickListener(new HomeListAdapter.OnItemClickListener() {
            @Override
            public void onFavor(FeedInfo feed, Point touchPoint) {
                presenter.clickLike(feed, touchPoint);
            }

            @Override
            public void onFollow(int position, FeedInfo feed, TextView followButton) {
                presenter.clickFollow(position, feed, false, followButton);
            }

            @Override
            public void onShare(FeedInfo feed) {
                presenter.share(feed);
            }

            @Override
            public void onMore(FeedInfo feed) {
                presenter.openMoreMenu(feed, followTab);
            }

            // Playing clears the remembered id, while pausing stores the paused feed's id.
            // dispatchVisible compares against this id so that a paused item is not resumed when
            // the tab becomes visible again.
            @Override
            public void onPlayClick() {
                autoPlayManager.currentPlayId = null;
            }

            @Override
            public void onPauseClick(String feedId) {
                autoPlayManager.currentPlayId = feedId;
            }
        });

        // On the follow tab a logged-out user gets the login prompt and no paging; the recommend
        // tab always starts a refresh and hides the empty view.
        if (followTab) {
            if (UserInfoStore.getInstance().isLoggedIn()) {
                feedRv.triggerRefresh();
                showListState();
            } else {
                feedRv.setHasMore(false);
                showLoginEmpty();
            }
        } else {
            feedRv.triggerRefresh();
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * On the follow tab, adds the uploading list at full width and wrap-content height (-1 and -2
     * as layout params).
     */
    private void setupUploadView(View view) {
        if (followTab) {
            uploadingView = new VideoUploadingRecyclerView(getContext());
            uploadingView.setFragment(this);
            FrameLayout flUploadContainer = view.findViewById(com.kwai.sun.hisense.R.id.fl_home_list_upload_container);
            flUploadContainer.addView(uploadingView, -1, -2);
        }
    }

    /**
     * Calls checkVisibility on ItemHolders from the first visible position up to, but not
     * including, end. For example, first 2, last fully visible 2 and last visible 3 give end 3, so
     * only position 2 is checked.
     */
    private void updateVisibleHolders(LinearLayoutManager layoutManager) {
        int first = layoutManager.findFirstVisibleItemPosition();
        if (first < 0) {
            first = 0;
        }
        int start = layoutManager.findLastCompletelyVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        // When the last fully visible item is the last visible one, the end is raised by one. For
        // example, first visible 2 with last (fully) visible 3
        // checks positions 2 and 3.
        if (start == end) end += 1;
        if (first < end) {
            for (int i = first; i < end; i++) {
                RecyclerView.ViewHolder holder = feedRv.getRecyclerView().findViewHolderForAdapterPosition(i);
                if (holder instanceof HomeListAdapter.ItemHolder) {
                    ((HomeListAdapter.ItemHolder) holder).checkVisibility();
                }
            }
        }
    }

    /**
     * Resumes the first visible item's holder, and does nothing when there is no layout manager or
     * no visible item.
     */
    public void resumeCurrentHolder() {
        final LinearLayoutManager layoutManager = (LinearLayoutManager)feedRv.getRecyclerView().getLayoutManager();
        if (layoutManager == null) return;
        int first = layoutManager.findFirstVisibleItemPosition();
        if (first < 0) return;
        RecyclerView.ViewHolder holder = feedRv.getRecyclerView().findViewHolderForAdapterPosition(first);

        if (holder instanceof HomeListAdapter.ItemHolder) {
            ((HomeListAdapter.ItemHolder) holder).playVideo();
        }
    }

    /**
     * Insert position: the adapter's current position clamped to 0, replaced by j() whenever j()
     * is above 0. For example, current -1 with j() 0 inserts at 0, and current 3 with j() 5 inserts
     * at 5. A null feed is ignored.
     */
    public void insertFeed(FeedInfo feed) {
        if (null == feed) {
            return;
        }
        //插入数据的时候，同时去掉emptyView的显示
        mEmptyView.setVisibility(View.GONE);
        hideNetState();
        // Starting point for the insert index before the first-visible override below.
        int pos = adapter.getPlayingPosition();
        if (pos < 0) {
            pos = 0;
        }
        int index = ((LinearLayoutManager) feedRv.getLayoutManager()).findFirstVisibleItemPosition();
        if (index > 0) {
            pos = index;
        }
        // The adapter's list is changed directly, and notifyItemInserted keeps the RecyclerView in
        // step with that change.
        adapter.getFeeds().add(pos, feed);

        adapter.notifyItemInserted(pos);

        // The helper's remembered position is reset because the inserted row shifts the later
        // positions by one.
        autoPlayManager.resetPosition();
        feedRv.getRecyclerView().smoothScrollToPosition(pos);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered first, so no event handler touches views or holders that are released
        // below.
        EventBus.getDefault().unregister(this);
        // findViewHolderForAdapterPosition returns null for rows that are not attached, so only
        // currently bound ItemHolders are released.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = feedRv.getRecyclerView().findViewHolderForAdapterPosition(i);
            if (holder instanceof HomeListAdapter.ItemHolder) {
                ((HomeListAdapter.ItemHolder) holder).release();
            }
        }

        DetailPlaybackManager.getInstance().getPlayer().removePlayerListener(playerListener);

        // Cancels pending feed and action requests so their callbacks cannot reach the destroyed
        // views.
        disposables.clear();

        // The pending play check is removed before the helper is released and set to null.
        cancelPlayCheck();
        if (null != autoPlayManager) {
            autoPlayManager.release();
            autoPlayManager = null;
        }

        if (null != barrageView) {
            barrageView.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The VideoPlayerHolder singleton is torn down with the fragment itself, not just its
        // view.
        VideoPlayerHolder.getInstance().destroy();
    }

    @Override
    protected void loadData() {
        // Always loads the first page; pull refresh, retry and the base class all route through
        // here.
        super.loadData();
        loadFeeds("");
    }

    /** A retry on the error page reloads the first page. */
    @Override
    protected void onRetry() {
        loadData();
    }

    private void schedulePlayCheck() {
        // Posted rather than run directly, so the check sees the layout that follows an adapter
        // update.
        feedRv.post(autoPlayRunnable);
    }

    /**
     * 等待条目动画结束后再检查可播放Item
     */
    private void schedulePlayCheckDelayed() {
        // Posts the check after the move and remove animation durations + 100 ms. For example, 250 + 120 + 100 gives 470 ms.
        long delayed = feedRv.getRecyclerView().getItemAnimator().getMoveDuration() + feedRv.getRecyclerView().getItemAnimator().getRemoveDuration() + 100;
        // The runnable is posted with the computed delay, so the check sees the list after item
        // removal animations have finished.
        feedRv.postDelayed(autoPlayRunnable, delayed);
    }

    private void cancelPlayCheck() {
        feedRv.removeCallbacks(autoPlayRunnable);
    }

    private void loadFeeds(final String cursor) {
        // Mission pages use a separate endpoint and skip the login check below.
        if (TYPE_MISSION.equals(pageType)) {
            loadMissionFeeds(cursor);
            return;
        }
        String uid = UserInfoStore.getInstance().getUserId();
        if (followTab) {
            // On the follow tab, with no user id, no request is made.
            if (TextUtils.isEmpty(uid)) {
                return;
            }
        }
        // The endpoint kind follows the tab, and an empty cursor asks for the first page.
        final Observable<FeedInfoList> observable = ApiClient.getInstance().apiService.getFeedList(followTab ? "follow" : "hot", cursor);
        disposables.add(observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                feedInfoList -> HomeListFragment.this.onFeedsLoaded(cursor, feedInfoList),
                HomeListFragment.this::onLoadError
            )
        );
    }

    private void onFeedsLoaded(String cursor, FeedInfoList feedInfoList) throws Exception {
        handleFeedResult(feedInfoList, cursor);
    }

    /** Mission pages use their own endpoint, held in disposables like loadFeeds' request. */
    private void loadMissionFeeds(final String cursor) {
        // getArguments is dereferenced directly, so mission fragments must be created with
        // arguments, as newInstanceWithPageType does.
        disposables.add(FeedDataClient.INSTANCE.getRxService().feedTask(cursor, getArguments().getString("bandId"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                feedInfoList -> HomeListFragment.this.onMissionFeedsLoaded(cursor, feedInfoList),
                HomeListFragment.this::onLoadError
            )
        );
    }

    /**
     * Every work of the page is marked as a mission work, and the mission screen's progress is
     * taken from the response.
     */
    private void onMissionFeedsLoaded(String cursor, FeedInfoList feedInfoList) {
        // Every feed in the page is flagged before it reaches the adapter, so mission rows are
        // flagged from their first bind.
        for (FeedInfo feed : feedInfoList.getFeedList()) {
            feed.isObverexMission = true;
        }
        handleFeedResult(feedInfoList, cursor);
        // The progress goes to an activity-scoped ViewModel, so the hosting MissisonFlowActivity
        // observes the same instance; it is skipped under any other host.
        if (getActivity() instanceof MissisonFlowActivity) {
            new ViewModelProvider(getActivity()).get(TaskProgressViewModel.class)
                    .getProgress().setValue(feedInfoList.progress);
        }
    }

    /**
     * Both loading indicators are finished so neither spins after a failure. The base class gets
     * the first chance at the error, with ErrorHandler as the fallback. The error view only
     * replaces the list when no items are loaded, so a failed load-more keeps the current rows.
     */
    private void onLoadError(Throwable throwable) {
        isPrefetching = false;
        refreshSrl.finishRefresh();
        feedRv.finishLoadMore();

        if (!handleError(throwable)) {
            ErrorHandler.showError(throwable);
        }
        if (adapter.getItemCount() == 0) {
            showErrorView();
        }
    }

    /**
     * An empty cursor means a first-page load that replaces the list, and anything else appends.
     * For example, cursor "" with an empty feed list shows the follow or recommend empty tip,
     * while a failed-to-grow page with cursor "abc" leaves the empty view as it is.
     */
    private void handleFeedResult(FeedListResponse result, String cursor) {
        isPrefetching = false;
        refreshSrl.finishRefresh();
        feedRv.finishLoadMore();
        boolean loadMore = !TextUtils.isEmpty(cursor);
        if (!loadMore) {
            if (ToastUtils.isEmpty(result.getFeedList())) {
                mEmptyView.showTipIcon(getString(followTab ? com.kwai.sun.hisense.R.string.no_follow : com.kwai.sun.hisense.R.string.list_empty_text), followTab ? com.kwai.sun.hisense.R.drawable.image_placeholder_follow : com.kwai.sun.hisense.R.drawable.image_placeholder_empty);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
        // Paging state comes from the response. hasMore false stops onLoadMore, and the next
        // cursor feeds the following request.
        nextCursor = result.getNextCursor();
        feedRv.setHasMore(result.isHasMore());
        adapter.setFeeds(result.getFeedList(), loadMore);

        if (!loadMore) {
            // After a first-page load, the shared player is reset only while this tab is visible,
            // and the playing position is cleared so no stale row counts as playing.
            if (isFragmentVisible()) {
                DetailPlaybackManager.getInstance().getPlayer().resetPlay();
            }
            adapter.setPlayingPosition(-1);
        }
        if (!loadMore) {
            // The exposure logger is told a fresh list arrived, and a play check is posted to
            // start the new first item.
            scrollLogListener.loadFirstTime();
            schedulePlayCheck();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent loginEvent) {
        if (loginEvent == null) return;
        if (followTab) {
            feedRv.triggerRefresh();
            showListState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent logoutEvent) {
        if (logoutEvent == null) return;
        if (followTab) {
            adapter.setFeeds(null, false);
            showLoginEmpty();
        }
        if (null != uploadingView) {
            uploadingView.clearItems();
        }
    }

    /**
     * Pull refresh and load-more are turned off while the prompt shows. showListState re-enables
     * only refresh, and the next result restores hasMore.
     */
    private void showLoginEmpty() {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.showTipWithBtn(getString(com.kwai.sun.hisense.R.string.no_login), getString(com.kwai.sun.hisense.R.string.to_login));
        mEmptyView.setOnBtnActionClickListener(this::onLoginButtonClick);

        refreshSrl.setEnableRefresh(false);
        feedRv.setHasMore(false);
    }

    private void onLoginButtonClick(View view) {
        LoginActivity.show(getContext());
    }

    private void showListState() {
        mEmptyView.setVisibility(View.GONE);
        refreshSrl.setEnableRefresh(true);
    }

    @Override
    protected void dispatchVisible(boolean isFirstVisible) {
        super.dispatchVisible(isFirstVisible);
        if (isFragmentVisible()) {
            if (this.adapter != null) {
                this.adapter.setAutoPlay(true);
                int pos = this.adapter.getPlayingPosition();
                if (pos >= 0) {
                    View view = this.feedRv.getRecyclerView().getLayoutManager().findViewByPosition(pos);
                    if (view != null) {
                        FeedInfo info = this.adapter.getFeed(pos);
                        if (info != null && !TextUtils.equals(autoPlayManager.currentPlayId, info.getItemId())) {
                            autoPlayManager.currentPlayId = null;
                            RecyclerView recyclerView = feedRv.getRecyclerView();
                            // The holder found from the visible row is cast directly to
                            // ItemHolder.
                            HomeListAdapter.ItemHolder holder = (HomeListAdapter.ItemHolder) recyclerView.getChildViewHolder(view);
                            holder.playVideo();
                        } else {
                            this.adapter.notifyItemChanged(pos);
                        }
                    } else {
                        schedulePlayCheck();
                    }
                } else {
                    schedulePlayCheckDelayed();
                }
            }
        }
        scrollLogListener.setVisibleToUser(true);
        PageSourceConfig.pageSource = "feed";
    }

    @Override
    protected void dispatchInvisible(boolean isFirstInVisible) {
        super.dispatchInvisible(isFirstInVisible);
        if (!isFragmentVisible()) {
            if (adapter != null) {
                adapter.setAutoPlay(false);
            }
        }
        cancelPlayCheck();
        scrollLogListener.setVisibleToUser(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoNotExistEvent(VideoInfoEvent.VideoNotExistEvent event) {
        if (null != event && !TextUtils.isEmpty(event.itemId)) {
            if (adapter != null && adapter.removeFeed(event.itemId) && isFragmentVisible()) {
                schedulePlayCheckDelayed();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        if (null != event && !TextUtils.isEmpty(event.mTargetUserId)) {
            if (!followTab && adapter != null) {
                adapter.updateFollowStatus(event.mTargetUserId, event.isFollowed);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveCommentUpdate(CommentUpdateEvent updateEvent) {
        if (updateEvent == null) {
            return;
        }
        List<FeedInfo> list = adapter.getFeeds();
        if (list == null || list.isEmpty()) {
            return;
        }

        int position = -1;
        FeedInfo feedInfo;
        for (int i = 0, s = list.size(); i < s; i++) {
            feedInfo = list.get(i);
            if (TextUtils.equals(feedInfo.getItemId(), updateEvent.videoId)) {
                if (updateEvent.totalCount >= 0) {
                    feedInfo.setTotalReplyCnt(updateEvent.totalCount);
                }
                if (updateEvent.giftCount >= 0) {
                    feedInfo.setTotalGifts(updateEvent.giftCount);
                }
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        adapter.notifyItemChanged(position);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenRecorderShareEvent(ScreenRecorderShareEvent event) {
        if (event == null) {
            return;
        }
        List<FeedInfo> list = adapter.getFeeds();
        if (list == null || list.isEmpty()) {
            return;
        }

        int position = -1;
        FeedInfo feedInfo;
        for (int i = 0, s = list.size(); i < s; i++) {
            feedInfo = list.get(i);
            if (TextUtils.equals(feedInfo.getItemId(), event.getFeedInfo().getItemId())) {
                feedInfo.shareCnt = event.getFeedInfo().shareCnt;
                Log.e("onScreenRecorderShareEvent", "list:  mFeed.shareCnt  " + feedInfo.shareCnt);
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        adapter.notifyItemChanged(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenRecorderEvent(ScreenRecorderEvent event) {
        if (event == null) {
            return;
        }
        List<FeedInfo> list = adapter.getFeeds();

        if (list == null || list.isEmpty()) {
            return;
        }

        int position = -1;
        FeedInfo feedInfo;
        for (int i = 0, s = list.size(); i < s; i++) {
            feedInfo = list.get(i);
            if (TextUtils.equals(feedInfo.getItemId(), event.getFeedInfo().getItemId())) {
                position = i;
                break;
            }
        }

        FragmentActivity activity = this.getActivity();

        Log.e("onScreenRecorderEvent", ActivityStack.getInstance().getActivities() + "   homeList");
        Log.e("onScreenRecorderEvent", ActivityStack.getInstance().getTopActivity() + "   homeList");
        Log.e("onScreenRecorderEvent", activity + "   homeList");
        if (position < 0) {
            return;
        }

            // Objects.equals also treats a null top activity safely when comparing against the
            // non-null activity.
            if (activity!=null&&Objects.equals(ActivityStack.getInstance().getTopActivity(), activity)){
                ScreenRecorderHelper.launch(activity, event.getFeedInfo(), event.getPath());
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onReceiveRecordComment(WhaleCommentEvent event) {
        if (event == null) {
            return;
        }

        List<FeedInfo> list = adapter.getFeeds();

        if (list == null || list.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(event.getId())) {
            return;
        }
        int pos = -1;
        try {
            if ("ACTION_ADD_VOICE_PUBLISH".equals(event.getMAction())) {
                boolean blePostVoice = true;
                FeedInfo mInfo;
                for (int i = 0, s = list.size(); i < s; i++) {
                    mInfo = list.get(i);
                    if (!TextUtils.equals(mInfo.getItemId(), event.getId())) {
                        continue;
                    }
                    //已消费过的不再计数
                    if (mInfo == event.getHasConsumedFeedInfo()) {
                        // Identity comparison: when the matched row is the very FeedInfo object
                        // the event says was already counted, nothing is incremented and no row is
                        // rebound.
                        blePostVoice = false;
                    }
                    if (blePostVoice) {
                        mInfo.setTotalReplyCnt(mInfo.getTotalReplyCnt() + 1);
                        pos = i;
                    }
                    break;
                }
                if (pos < 0) {
                    return;
                }
                adapter.notifyItemChanged(pos);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoUploadFinish(VideoUploadFinishEvent event) {
        if (event == null || !followTab) return;
        insertFeed(event.feedInfo);
        if (event.rewardInfo != null) {
            if (getContext() != null) {
                ReceiveGiftSuccessResultView.Companion.show(getContext(), event.rewardInfo.title, event.rewardInfo.coins);
            }

        }
        showListState();
    }

    @Override
    public Bundle getPageParam() {
        Bundle bundle = new Bundle();
        bundle.putString("tab", followTab ? "follow" : "reco");
        return bundle;
    }

    @Override
    public void onLikeChanged(FeedInfo info, Point point) {
        int index = adapter.getFeeds().indexOf(info);
        if (index >= 0 && index < adapter.getItemCount()) {
            adapter.notifyItemChanged(index);
        }
        if (null == point) {
            return;
        }
        if (mFavorAnim.isAnimating()) {
            mFavorAnim.cancelAnimation();
        }
        int wh = ScreenUtils.getScreenWidth(getContext());
        int hg = ScreenUtils.getScreenWidth(getContext());

        mFavorAnim.setX(point.x - (wh >> 1));
        mFavorAnim.setY(point.y - (hg >> 1) - (ScreenUtils.dpToPx(44) + ScreenUtils.getStatusBarHeight(getContext())));
        mFavorAnim.getLayoutParams().width = wh;
        mFavorAnim.getLayoutParams().height = hg;

        // Alternates between folders 0 and 1, for example favorCount 4 plays folder 0 and the next
        // like plays folder 1.
        long res = favorCount % 2;
        mFavorAnim.setAnimation(String.format(Locale.CHINA, "lottie/double_click_favor/%d/data.json", res));
        mFavorAnim.setImageAssetsFolder(String.format(Locale.CHINA, "lottie/double_click_favor/%d/images", res));
        favorCount++;
        // Listeners are cleared first so repeated likes do not stack visibility callbacks on the
        // same view.
        mFavorAnim.removeAllAnimatorListeners();
        mFavorAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mFavorAnim.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mFavorAnim.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        mFavorAnim.setVisibility(View.VISIBLE);
        mFavorAnim.playAnimation();
    }

    @Override
    public void onNotInterested(FeedInfo feedInfo) {
        if (isFragmentVisible() && null != adapter && null != feedInfo) {
            adapter.removeFeed(feedInfo.getItemId());
            schedulePlayCheckDelayed();
        }
        int lastPosition = ((LinearLayoutManager) feedRv.getLayoutManager()).findLastVisibleItemPosition();
        // Fetches the next page when fewer than 3 items remain beyond the last visible one and nothing is loading.
        // For example, size 10 with last visible 8 gives 2, so it loads.
        if (adapter.getFeeds().size() - lastPosition < 3 && !feedRv.isLoadMore() && !isPrefetching) {
            // Set before the request so a second not-interested action cannot start another fetch;
            // handleFeedResult or onLoadError clears it.
            isPrefetching = true;
            loadFeeds(nextCursor);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        feedRv.triggerRefresh();
    }

    public void finishRefresh() {
        refreshSrl.finishRefresh();
    }

    public void finishLoadMore() {
        feedRv.finishLoadMore();
    }

    @Override
    public String getPageName() {
        return "GY_HOME_FEED";
    }

    private HomeListAdapter.ItemHolder getCurrentHolder() {
        // The holder at the adapter's playing position, or null when that row has no bound holder.
        int pos = adapter.getPlayingPosition();
        return getHolderAt(pos);
    }

    private HomeListAdapter.ItemHolder getHolderAt(int pos) {
        // A non-null holder is cast directly to ItemHolder.
        RecyclerView.ViewHolder holder = feedRv.getRecyclerView().findViewHolderForAdapterPosition(pos);
        if (holder != null) {
            return ((HomeListAdapter.ItemHolder) holder);
        }
        return null;
    }

    /**
     * The barrage models come from the activity's ViewModelProvider, so fragments in the same
     * activity share them. The main model starts inactive, tracks the shared player, and forwards
     * to the voice and text models registered as observers. BarrageView is built from all three
     * models and tied to this fragment's lifecycle.
     */
    private void initBarrage() {
        barrageViewModel = createBarrageViewModel();
        feedViewModel =createFeedViewModel();
        barrageController = new TextBarrageViewModel();
        barrageViewModel.attachPlayer(DetailPlaybackManager.getInstance().getPlayer());
        barrageViewModel.setActive(false);
        barrageViewModel.addObserver(feedViewModel);
        barrageViewModel.addObserver(barrageController);
        barrageView = new BarrageView(barrageViewModel, feedViewModel, barrageController, getContext(), getLifecycle());
    }

    private void observeViewModels() {
        // Observed with the view lifecycle owner, so these observers are removed when the view is
        // destroyed and added afresh for a new view.
        feedViewModel.getBarragePlayingData().observe(getViewLifecycleOwner(), this::onPlayStatusChanged);
        feedViewModel.getAllVoiceBarrages().observe(getViewLifecycleOwner(), this::onBarrageListChanged);
        feedViewModel.getEnableData().observe(getViewLifecycleOwner(), this::onBarrageEnabled);
    }

    private void onPlayStatusChanged(Boolean aBoolean) {
        // The playing row mirrors the voice barrage play state; nothing happens when that row has
        // no bound holder.
        HomeListAdapter.ItemHolder holder = getCurrentHolder();
        if (holder != null) {
            holder.setBarragePlaying(aBoolean);
        }
    }

    private void onBarrageListChanged(List<?> voiceBarrages) {
        // When no voice barrage is current, the playing row stops its barrage indicator and the
        // offset panel is hidden.
        if (barrageViewModel.getCurrentVoiceBarrage() == null) {
            HomeListAdapter.ItemHolder holder = getCurrentHolder();
            if (holder != null) {
                holder.setBarragePlaying(false);
            }
            if (getContext() != null) {
                BarrageOffsetFragment.Companion.hidePanel(getContext());
            }
        }
    }

    private void onBarrageEnabled(Boolean aBoolean) {
        // The emitted value is ignored: any change marks the barrage operate state as enabled.
        if (getContext() != null) {
            BarrageBaseOperateFragment.Companion.updateOperateState(getContext(),true);
        }
    }

    private void showFeedShift(FeedInfo feed, View view) {
        // The player is prepared if needed so that its duration and position can be passed to the
        // overlay.
        if(getActivity()==null || getActivity().isFinishing()){
            return;
        }
        VideoPlayer helper = DetailPlaybackManager.getInstance().getPlayer();
        if(!helper.isPrepared()){
            helper.prepare();
        }
        int duration = (int) helper.getDuration();
        AppCompatActivity activity = (AppCompatActivity) getContext();
        ConstraintLayout shiftContainer = (ConstraintLayout)view.findViewById(com.kwai.sun.hisense.R.id.shift_container);
        CommentRecordButton commentBottomBtn =  view.findViewById(com.kwai.sun.hisense.R.id.feed_bottom_button);
        if (null == shiftContainer || null == activity) {
            return;
        }
        // The screen positions of the row's shift container and its comment button give the
        // overlay's start and end points, and the end point is also its return position.
        int[] src = new int[2];
        shiftContainer.getLocationOnScreen(src);
        int[] dst = new int[2];
        commentBottomBtn.getLocationOnScreen(dst);

        // The "FEED_SHIFT" tag allows a single overlay: a second long press while one is attached
        // does nothing.
        if (activity.getSupportFragmentManager().findFragmentByTag("FEED_SHIFT") != null) {
            return;
        }
        feedShiftFragment = new FeedShiftFragment();
        feedShiftFragment.setStartLocation(src);
        feedShiftFragment.setVideoLayout(shiftContainer);
        feedShiftFragment.setEndLocation(dst);
        feedShiftFragment.setTurnBackPosition(dst[0], dst[1]);
        // The overlay goes over the activity content. Its listener is set after it is added and
        // before openFeedShift.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feedShiftFragment, "FEED_SHIFT").commitAllowingStateLoss();
        // commitAllowingStateLoss lets the add go ahead even after state is saved. The listener
        // and open call then act on the same instance stored in feedShiftFragment.
        feedShiftFragment.setShiftListener(shiftListener);
        feedShiftFragment.openFeedShift(feed.getItemId(), feed.getLlsid(), feed.getAuthorInfo().getId(), duration, (int) helper.getCurrentPosition(), System.currentTimeMillis(), new HashMap<>(), feed.isPressedInEmpty);
    }

    private PlayProgress getPlayerController() {
        // The current media of the shared player supplies the duration used when binding barrages.
        return DetailPlaybackManager.getInstance().getPlayer().getCurrentMedia();
    }

    /**
     * Protected factory for the barrage model, scoped to the activity so it is shared rather than
     * per fragment.
     */
    protected BarrageViewModel createBarrageViewModel() {
        return new ViewModelProvider(getActivity()).get(BarrageViewModel.class);
    }

    /**
     * Protected factory for the voice barrage model, also activity-scoped.
     */
    protected VoiceBarrageViewModel2 createFeedViewModel() {
        return new ViewModelProvider(getActivity()).get(VoiceBarrageViewModel2.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleProductionCommentEvent event) {
        BarragePreferences preferences = BarragePreferences.getInstance();
        boolean isRecordingPlay = preferences.getBoolean("barrage_play_on_recording", false);
        switch (event.getAction()) {
            case "WHALE_PRODUCTION_COMMENT_CLOSE": {
                if (!isRecordingPlay) {
                    barrageViewModel.setBarragePlayStatus(BarrageState.BarragePlayStatus.PLAY);
                }
                final HomeListAdapter.ItemHolder holder = getCurrentHolder();
                if (holder != null) {
                    holder.onCommentClosed();
                }
                break;
            }
            case "WHALE_PRODUCTION_COMMENT_OPEN": {
                if (!isRecordingPlay) {
                    barrageViewModel.setBarragePlayStatus(BarrageState.BarragePlayStatus.STOP);
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleMixPlayEvent event) {
        if (adapter.getFeed(adapter.getPlayingPosition()) == null) {
            return;
        }

        if (!TextUtils.equals(event.getId(), adapter.getFeed(adapter.getPlayingPosition()).getItemId())) {
            return;
        }
        switch (event.getMAction()) {
            case "WHALE_MIX_START_PLAY":
                updateBarrageFor(adapter.getPlayingPosition(), getPlayerController());
                break;
            case "WHALE_MIX_COMPLETE_PLAY":
                barrageViewModel.getPlayerEventListener().onCompletion(event.getId());
                break;
            default:
                break;
        }
    }

    private void updateBarrageFor(int newPosition, PlayProgress controller) {
        // Binds the feed at the given position with the media duration and resets the voice
        // barrage properties to an empty map.
        FeedInfo info = adapter.getFeed(newPosition);
        barrageViewModel.bindFeed(info, controller.duration);
        feedViewModel.setBarrageProperties(new HashMap<>());
    }
}
