/*
 * Hosts the detail page for one feed item, chosen by index from a shared FeedItems list, and plays
 * it on the player that AccountManager holds for the whole app. Setup runs in order: initData and
 * parseFeedArguments pick the feed, onCreateView inflates the views and takes the player, and
 * onViewCreated builds the barrage view models, observers and presenters. If the feed lacks video
 * or thumbnail info, loadVideoDetailIfNeeded fetches it, and the first reply triggers
 * initPresenters. Event-bus handlers and callbacks then react to comments, sing-chains updates,
 * deletes, long-press recording and album-save progress, all sharing the fields feedInfo,
 * currentIndex and feedItems.
 */
package com.zalmevik.feed.main.detail.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import activitystack.ActivityStackManager;

import analytics.AnalyticsLogger;

import barragemodel.BarrageListViewModel;
import app.barrage6.TextBarrageViewModel;

import barragetouch.BarrageTouchListener;

import c0.b_2;

import collection.CollectionUtils;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.BarrageView;
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment;
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent;
import com.zalmevik.feed.main.barrage.module.home.feed.ui.SeekBarView;
import com.zalmevik.feed.main.common.data.FeedDataClient;
import com.zalmevik.feed.main.common.data.RxApiService;
import com.zalmevik.feed.main.common.track.FeedLogHelper;
import com.zalmevik.feed.main.detail.event.BehaviorEvent;
import com.zalmevik.feed.main.detail.event.CloseDetailEvent;
import com.zalmevik.feed.main.detail.event.DeleteEvent;
import com.zalmevik.feed.main.detail.model.VideoInfoEvent;
import com.zalmevik.feed.main.detail.presenter.BarragePresenter;
import com.zalmevik.feed.main.detail.presenter.DetailNormalPresenter;
import com.zalmevik.feed.main.detail.presenter.FavorPresenter;
import com.zalmevik.feed.main.detail.presenter.FollowPresenter;
import com.zalmevik.features.feed.main.detail.presenter.VideoMediaPlayerPresenter;
import com.zalmevik.feed.main.feed.FeedShiftFragment;
import com.zalmevik.feed.main.feed.model.DetailResponse;
import com.zalmevik.feed.main.feed.model.FeedItems;
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.zalmevik.framework.dataclick.util.okhttp.ApiError;
import com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.kwai.kanas.Kanas;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chains.event.RefreshSingChainsEvent;
import com.kwai.sun.hisense.ui.chains.veiwmodel.SingChainsPrepareHelper;
import com.kwai.sun.hisense.ui.chains.widget.SingChainsHeadView;
import com.kwai.sun.hisense.ui.chains_produce.ChainsProduceActivity;
import com.kwai.sun.hisense.ui.view.funheadview.FunHeadListLayout;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.velbeno.utility.TextUtils;

import datacache.DataManager;

import detailpresenter.BottomBarPresenter;
import detailpresenter.InteractionPresenter;

import app.network3.ErrorManager;

import feedstate.FeedDetailViewModel;
import feedstate.SingChainsStateViewModel;

import guide.SaveGuideHelper;

import ij0.p_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import manager.AccountManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import permission.PermissionHelper;

import playback.PlayStateListener;

import player.KtvPlayer;

import popup.SaveAlbumPopup;

import feed.singchains.SingChainsViewModel;

import singchainhead.SingChainsHeadHelper;

import app.analytics.KanasReporter;

import com.kwai.sun.hisense.util.util.DisplayUtils;

@SuppressLint("CheckResult")
public class FeedDetailFragment extends BaseFragment implements DetailNormalPresenter.ShareCallback {

    /**
     * Set through setFeedListener; initPresenters calls it unconditionally, so it must be set
     * before the presenters are built.
     */
    public interface FeedListener {
        void onFeedPrepared(FeedInfo feedInfo);
    }

    /**
     * One subject is handed to both the video presenter and the like presenter, so they share one
     * behavior event stream.
     */
    public final PublishSubject<BehaviorEvent> behaviorSubject = PublishSubject.create();

    /**
     * Vertical offset from the seek bar's screen top to the start of its touch band, used by
     * isTouchOnSeekBar.
     */
    public int seekBarTopOffset = DisplayUtils.dpToPx(240.0F);
    /**
     * Height of that touch band, also used only by isTouchOnSeekBar.
     */
    public int seekBarTouchHeight = DisplayUtils.dpToPx(64.0F);

    public SeekBarView seekBarView;
    public View rootView;
    /**
     * Stays true until initPresenters ends, which keeps onPageShown from turning the screen on or
     * resuming playback before the presenters exist.
     */
    public boolean firstLoad = true;

    public KtvPlayer playerManager;

    /**
     * The player is shared across feeds, so onPrepared only refreshes the sing-chains model when
     * the prepared item id equals this fragment's feed id.
     */
    public final PlayStateListener playerListener = new PlayStateListener() {

        @Override
        public void onPrepared(String playingItemId) {
            if (TextUtils.equals(feedInfo.getItemId(), playingItemId)) {
                barrageSharedModel.refresh(feedInfo);
            }
        }
    };

    public BarrageListViewModel detailViewModel;
    public BarrageViewModel barrageViewModel;

    public TextBarrageViewModel barrageDataModel;
    public SingChainsViewModel barrageSharedModel;
    public BarrageView barrageView;

    public int currentIndex;
    public String itemId;
    public FeedInfo feedInfo;
    public FeedItems feedItems;
    public int sourceFrom;

    public String fromId;
    public String ptFrom;

    public int autoOpenBox;
    public boolean hasVideo;
    public PresenterV2 presenterManager;
    public VideoMediaPlayerPresenter videoPresenter;
    public BarragePresenter barragePresenter;
    public DetailNormalPresenter normalPresenter;
    public BottomBarPresenter bottomBarPresenter;
    public InteractionPresenter interactionPresenter;
    public FeedListener listener;
    public FeedShiftFragment shiftFragment;
    public SingChainsHeadView singChainsHead;

    /**
     * Registered in onViewCreated and unregistered in onDestroyView; when the callback n receives
     * a FeedShiftFragment, the stored reference is dropped so that isRecording and onTouchStatus
     * stop using it.
     */
    public final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void n(@NonNull FragmentManager fm, @NonNull Fragment f2) {
            if (f2 instanceof FeedShiftFragment) {
                shiftFragment = null;
            }
        }
    };
    public SaveAlbumPopup savePopup;
    public SingChainsStateViewModel singChainsModel;

    /**
     * The progress dialog opens once the permission step succeeds and closes on both success and
     * failure; the produce activity only starts when canStartProduce accepts the returned feed.
     */
    public SingChainsPrepareHelper.IRobMakListener robListener = new SingChainsPrepareHelper.IRobMakListener() {
        @Override
        public void onSuccess(FeedInfo feedInfo) {
            dismissProgressDialog();
            if (SingChainsPrepareHelper.INSTANCE.canStartProduce(feedInfo)) {
                ChainsProduceActivity.start(getActivity(), feedInfo);
            }
        }

        @Override
        public void onFail(FeedInfo feedInfo) {
            dismissProgressDialog();
        }

        @Override
        public void onPermissionSuccess() {
            showProgressDialog("抢麦中", false);
        }
    };

    public final BarrageTouchListener barrageTouchListener = new BarrageTouchListener() {


        // Called with the permission result; the toast only shows when it was granted, but the
        // seek to vocalStartTime happens in both cases.
        public p_2 onRecordPermissionResult(long vocalStartTime, Boolean result) {
            if (result) {
                ToastUtil.showToast("快来演唱吧");
            }
            AccountManager.getInstance().getPlayer().seekTo(vocalStartTime);
            return p_2.a;
        }

        @Override
        public boolean onLongPress(@NotNull FeedInfo feedInfo, View view) {
            // Without an activity nothing can start, so the press reports false.
            FragmentActivity activity = FeedDetailFragment.this.getActivity();
            if (activity != null) {
                long vocalStartTime = AccountManager.getInstance().getPlayer().getCurrentPosition();
                // Recording starts 3 * 1000 before the current position, clamped at 0: a position
                // of 10000 gives 7000, a position of 2000 gives 0.
                long recordTime = Math.max(0, vocalStartTime - 3 * 1000);
                // Without the record permission the request is made and the shift screen is not
                // opened on this press; with it, openFeedShift runs straight away.
                if (b_2.a(activity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    PermissionHelper.INSTANCE.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, FeedDetailFragment.this, result -> {
                        return onRecordPermissionResult(recordTime, result);
                    });
                } else {
                    openFeedShift(feedInfo, view);
                }
                // The permission is checked again after the request, so the return value is true
                // only when recording was already allowed.
                return b_2.a(activity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
            }
            return false;
        }

        @Override
        public void onSingChainsClick(FeedInfo feedInfo) {
            // Uses this fragment's feed id, not the id of the feedInfo parameter, with the
            // "item_button" source tag.
            SingChainsPrepareHelper.INSTANCE.startRobMak(getActivity(), FeedDetailFragment.this.feedInfo.getItemId(), "item_button", robListener);
        }

        @Override
        public void onTouchStatus(int event) {
            // Touch state only goes to the shift screen while one is open; fragmentCallbacks
            // clears the reference when it goes away.
            if (null != shiftFragment) {
                shiftFragment.onTouchStatus(event);
            }
        }

        @Override
        public void onBarrageClick(@Nullable VoiceBarrage barrage) {

        }

        @Override
        public void onCommentRecordEnable(boolean enable) {

        }

    };

    /**
     * Volume calls go straight to the shared player, so a change made from the shift screen also
     * affects playback on this page.
     */
    public final FeedShiftFragment.ShiftCallback shiftListener = new FeedShiftFragment.ShiftCallback() {
        @Override
        public float getPlayerVolume() {
            return AccountManager.getInstance().getPlayer().getVolume();
        }

        @Override
        public void setPlayerVolume(float volume) {
            AccountManager.getInstance().getPlayer().setVolume(volume);
        }

        @Override
        public float onStopVolume() {
            return AccountManager.getInstance().getPlayer().stopVolumeAdjust();
        }


        @Override
        public void onStartVolume() {
            AccountManager.getInstance().getPlayer().startVolumeAdjust();
        }

        @Override
        public void onPause2() {

        }

        // Both onResume2 and onShow take the barrage model out of recording mode.
        @Override
        public void onResume2() {
            barrageViewModel.setRecordingMode(false);
        }

        @Override
        public void onShow() {
            barrageViewModel.setRecordingMode(false);
        }
    };

    /**
     * A static method reference, so the listener holds no reference to this fragment;
     * updateProgress adds it and onShareComplete removes it.
     */
    public HisenseActivityManager.ForegroundStateChangeListener foregroundListener = FeedDetailFragment::onForegroundChanged;

    public BarrageViewModel createBarrageViewModel() {
        // Scoped to the activity, so every detail fragment in the same activity gets the same
        // BarrageViewModel instance.
        return new ViewModelProvider(requireActivity()).get(BarrageViewModel.class);
    }

    /**
     * Also activity-scoped, shared in the same way as the barrage view model.
     */
    public BarrageListViewModel createDetailViewModel() {
        return new ViewModelProvider(requireActivity()).get(BarrageListViewModel.class);
    }

    public final void initBarrage() {
        // Must run before observeViewModel and initPresenters, which read detailViewModel,
        // barrageViewModel and barrageView.
        barrageViewModel = createBarrageViewModel();
        detailViewModel = createDetailViewModel();
        // Unlike the two activity-scoped models, a new text model is made for each fragment;
        // onDestroyView detaches it from barrageViewModel.
        barrageDataModel = new TextBarrageViewModel();
        barrageViewModel.setPlayer(AccountManager.getInstance().getPlayer());
        // Starts inactive.
        barrageViewModel.setActive(false);
        // The shared barrage model outlives this fragment, so detailViewModel is removed before
        // being added again to avoid registering it twice.
        barrageViewModel.removeObserver(detailViewModel);
        barrageViewModel.addObserver(detailViewModel);
        barrageViewModel.addObserver(barrageDataModel);
        // The activity-scoped sing-chains model gets the same shared player.
        barrageSharedModel = new ViewModelProvider(requireActivity()).get(SingChainsViewModel.class);
        barrageSharedModel.setPlayer(AccountManager.getInstance().getPlayer());
        barrageView = new BarrageView(barrageViewModel, detailViewModel, barrageDataModel, requireActivity(), getLifecycle());
        barrageView.setMIsShowBarrageLayoutOperationView(true);
    }

    public final void initHeadListener() {
        // A click the head helper does not handle falls back to starting a sing-chains attempt
        // with the "item_queue" source tag.
        singChainsHead.setOnItemClickListener(new FunHeadListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(Object headData, Object passBackParams) {
                if (!SingChainsHeadHelper.INSTANCE.handleItemClick(passBackParams, requireActivity(), FeedLogHelper.PosType.ITEM_FEED)) {
                    SingChainsPrepareHelper.INSTANCE
                            .startRobMak(getActivity(), feedInfo.getItemId(), "item_queue", robListener);
                }
            }
        });
    }

    private void onBarrageSwitchChanged(Boolean isSwitchClose) {
        barragePresenter.setBarrageSwitch(isSwitchClose);
    }

    private void onHeadStatusChanged(Integer noticeType) {
        SingChainsHeadHelper.INSTANCE.updateNotice(singChainsHead, noticeType);
    }

    /**
     * Opens the offset sheet and switches the barrage off only when the user has no barrage of
     * their own on this feed.
     */
    private void showBarrageOffsetIfNeeded(List barrageList) {
        VoiceBarrage myBarrage = barrageViewModel.getMyBarrage();
        if (null == myBarrage) {
            barragePresenter.setBarrageSwitch(false);
            BarrageOffsetFragment.Companion.show(getActivity());
        }
    }

    private void showOperateFragment(Boolean hasBarrage) {
        BarrageBaseOperateFragment.Companion.show(getActivity(), true);
    }

    /**
     * An empty or null list gives false.
     */
    private void updateNormalPresenterState(List barrageList) {
        boolean hasBarrage = !CollectionUtils.isEmpty(barrageList);
        normalPresenter.setHasBarrage(hasBarrage);
    }

    public final void observeViewModel() {
        // Each observer is tied to the view lifecycle, so updates stop once onDestroyView runs.
        detailViewModel.getSwitchState().observe(getViewLifecycleOwner(), this::onBarrageSwitchChanged);
        detailViewModel.getHeadNotice().observe(getViewLifecycleOwner(), this::onHeadStatusChanged);
        detailViewModel.getBarrageList().observe(getViewLifecycleOwner(), this::showBarrageOffsetIfNeeded);
        detailViewModel.getOperateEvent().observe(getViewLifecycleOwner(), this::showOperateFragment);
        detailViewModel.getBarrageData().observe(getViewLifecycleOwner(), this::updateNormalPresenterState);
    }


    /**
     * Binds the current feed to the shared player.
     */
    public final void bindPlayer(boolean isResume) {
        // Does nothing before onCreateView sets playerManager or while feedInfo is null; the
        // paused flag passed on is the result of isPlaybackPaused.
        if (feedInfo != null && playerManager != null) {
            playerManager.getCurrentItemId();
            playerManager.bindFeed(feedInfo, isPlaybackPaused());
        }
    }

    /**
     * Needs feedInfo with video info, the views from onCreateView and the barrage models from
     * initBarrage; it runs from onViewCreated when hasVideo is true, otherwise from the first
     * successful detail load.
     */
    public final void initPresenters() {
        // set the player
        bindPlayer(false);

        // Presenters are added in a fixed order, then built against the activity content view and
        // bound to the current feed in one pass.
        presenterManager = new PresenterV2();
        videoPresenter = new VideoMediaPlayerPresenter(behaviorSubject, feedInfo, getView(), isPlaybackPaused());
        presenterManager.add(videoPresenter);

        presenterManager.add(new FollowPresenter(feedInfo, getPageName()));

        FavorPresenter likePresenter = new FavorPresenter(feedInfo);
        likePresenter.setBehaviorSubject(behaviorSubject);
        presenterManager.add(likePresenter);

        bottomBarPresenter = new BottomBarPresenter(feedInfo);
        presenterManager.add(bottomBarPresenter);

        normalPresenter = new DetailNormalPresenter(getActivity(), this, feedInfo, sourceFrom);
        presenterManager.add(normalPresenter);

        interactionPresenter = new InteractionPresenter(feedInfo);
        presenterManager.add(interactionPresenter);

        presenterManager.create(requireActivity().findViewById(android.R.id.content));
        presenterManager.bind(feedInfo);
        /**
         * 弹幕相关
         */
        if (getView() != null) {
            // Built only while the fragment view exists; the barrage is shown right away only if
            // the shared player is already playing, otherwise the WHALE_MIX_START_PLAY event shows
            // it later.
            barragePresenter = new BarragePresenter(getView(), feedInfo, autoOpenBox, false);
            barragePresenter.bindTouchListener(barrageTouchListener, getView());
            if (AccountManager.getInstance().getPlayer().isPlaying()) {
                showBarrage();
            }
        }
        // Cleared before onPageShown so that call can turn the screen on and resume the player.
        firstLoad = false;
        onPageShown(true);
        listener.onFeedPrepared(feedInfo);
    }

    /**
     * Ignored until initPresenters has made the interaction presenter.
     */
    public void onVideoDrag(float x, float y) {
        if (interactionPresenter != null) {
            interactionPresenter.onDrag(x, y);
        }
    }

    /**
     * Needs barragePresenter, so it must only run after initPresenters has made it with a view
     * present.
     */
    public final void showBarrage() {
        barrageView.setVisibility(View.VISIBLE);
        barragePresenter.attachBarrageView(barrageView);
        barragePresenter.setBarrageShown(true);
        // Binds the barrage timeline to the feed's video duration, so feedInfo must already have
        // video info here.
        barrageViewModel.bindFeed(feedInfo, feedInfo.getVideoInfo().duration);
        barrageSharedModel.refresh(feedInfo);
        normalPresenter.setHasBarrage(true);
        // Writes the shown flag into the activity-scoped state model and notifies it.
        FeedDetailViewModel feedStateModel = new ViewModelProvider(requireActivity()).get(FeedDetailViewModel.class);
        feedStateModel.setBarrageShown(true);
        feedStateModel.notifyBarrageShown();
        // Any danmuStyle other than 1 binds the item id to the barrage view and the seek bar.
        if (feedInfo.danmuStyle != 1) {
            barrageView.bindItem(itemId);
            seekBarView.bindBarrage(barrageView, itemId);
        }
        // The layout map is reset before the new layout is set.
        detailViewModel.setLayoutMap(new HashMap<>());
        detailViewModel.setLayout(feedInfo.layout);
    }

    public final void loadVideoDetailIfNeeded() {
        if (feedInfo != null) {
            // A request goes out only when video info or thumbnail info is missing; a fully filled
            // feed leads to no call.
            if (feedInfo.getVideoInfo() == null || feedInfo.getThumbnailInfo() == null) {

                RxApiService rxApi = FeedDataClient.INSTANCE.getRxService();
                // The request runs on the io scheduler and delivers on the main thread, and it
                // stops at DESTROY_VIEW so no callback touches released views.
                rxApi.getVideoDetailInfo(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid, feedInfo.passbackParam)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.
                                mainThread())
                        .subscribe(videoDetailInfo -> onVideoDetailLoaded(videoDetailInfo),
                                throwable -> onVideoDetailError(throwable));
            }
        }
    }

    /**
     * Keeps the old llsid and cid on the new feed, then replaces feedInfo and writes it back into
     * the shared list at currentIndex.
     */
    private void onVideoDetailLoaded(DetailResponse vdi) throws Exception {
        vdi.feedInfo.setLlsid(feedInfo.getLlsid());
        vdi.feedInfo.cid = feedInfo.cid;
        feedInfo = vdi.feedInfo;
        singChainsHead.bindFeedInfo(feedInfo);
        feedItems.list.set(currentIndex, feedInfo);
        // On the first load with no prior video the presenters are built and hasVideo is set;
        // later loads only send a VideoInfoUpdateEvent with the new feed.
        if (!hasVideo) {
            initPresenters();
            hasVideo = true;
            videoPresenter.onPageResume();
        } else {
            EventBus.e().p(new VideoInfoEvent.VideoInfoUpdateEvent(vdi.feedInfo));
        }
    }

    /**
     * Every error goes to ErrorManager first; only ApiError changes the page, with code 3 removing
     * the feed and any other code finishing the activity.
     */
    private void onVideoDetailError(Throwable throwable) throws Exception {
        ErrorManager.handleError(throwable);
        if (throwable instanceof ApiError) {
            ApiError ae = (ApiError) throwable;
            if (ae.getErrorCode() == 3) {
                EventBus.e().p(new VideoInfoEvent.VideoNotExistEvent(feedInfo.getItemId()));
                removeFeedById(feedInfo.getItemId());
            } else {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToBackground(OnBackgroundEvent event) {
        // isPlaybackPaused always returns false, so this early return is never taken.
        if (isPlaybackPaused()) {
            return;
        }
        pausePlayerIfNeeded();
    }

    public void pausePlayerIfNeeded() {
        // Skipped before initPresenters has made the video presenter.
        if (videoPresenter != null && videoPresenter.isPlaying()) {
            videoPresenter.pause();
        }
    }

    public void setFeedListener(FeedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageHidden(boolean visible) {
        super.onPageHidden(visible);
        if (rootView != null) {
            rootView.setKeepScreenOn(false);
        }
    }

    @Override
    public void onPageShown(boolean visible) {
        super.onPageShown(visible);
        if (!firstLoad) {
            if (rootView != null) {
                rootView.setKeepScreenOn(true);
            }
            // resume the shared player if it was paused on this feed
            if (TextUtils.equals(feedInfo.getItemId(), AccountManager.getInstance().getPlayer().getCurrentItemId())
                    && AccountManager.getInstance().getPlayer().isPaused()) {
                AccountManager.getInstance().getPlayer().resume();
            }
        }
    }

    @Override
    public String getPageName() {
        return "DETAILS_FEED_KVIDEO_VIEW";
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        feedItems = DataManager.getInstance().getFeedItems(this, getArguments().getString("video_info_key"));
        currentIndex = intent.getIntExtra("video_item_index", -1);
        sourceFrom = intent.getIntExtra("source_from", 0);
        fromId = intent.getStringExtra("fromId");
        ptFrom = intent.getStringExtra("ptfrom");
        autoOpenBox = intent.getIntExtra("auto_open_box", 0);
        parseFeedArguments();
    }

    /**
     * Accepts only a non-empty list with 0 <= currentIndex < size; for example, index 3 in a list
     * of 3 finishes the activity.
     */
    public final void parseFeedArguments() {
        if (feedItems != null && feedItems.list != null && !feedItems.list.isEmpty()
                && currentIndex < feedItems.list.size()
                && currentIndex >= 0) {
            feedInfo = feedItems.list.get(currentIndex);
            itemId = feedInfo.getItemId();
            // hasVideo needs both video info and a non-empty URL; a feed with video info but an
            // empty URL still triggers the detail request.
            hasVideo = feedInfo.getVideoInfo() != null && !TextUtils.isEmpty(feedInfo.getVideoInfo().getUrl());
        } else {
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseDetail(CloseDetailEvent event) {
        if (event != null && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads feedInfo, so initData must already have run.
        rootView = inflater.inflate(R.layout.fragment_feed_detail, container, false);
        seekBarView = rootView.findViewById(R.id.sbv_feed_operate_progress);
        singChainsHead = rootView.findViewById(R.id.view_sing_chains);

        playerManager = AccountManager.getInstance().getPlayer();
        // The listener is removed in onDestroyView, so the shared player keeps no reference to
        // this fragment after that.
        playerManager.addPlayListener(playerListener);
        singChainsModel = new ViewModelProvider(requireActivity()).get(SingChainsStateViewModel.class);
        seekBarView.bindFeed(feedInfo);
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(DeleteEvent deleteEvent) {
        // Ignored when there is no event or no list.
        if (deleteEvent == null || feedItems == null) {
            return;
        }
        removeFeedById(deleteEvent.videoId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown mirrors setup: player listener, text model observer, presenters, barrage views,
        // the head view, the seek bar and the fragment callbacks.
        playerManager.removePlayListener(playerListener);
        if (barrageViewModel != null && barrageDataModel != null) {
            barrageViewModel.removeObserver(barrageDataModel);
        }
        if (presenterManager != null) {
            presenterManager.destroy();
        }
        if (barragePresenter != null) {
            barragePresenter.release();
        }
        EventBus.e().y(this);
        if (barrageView != null) {
            barrageView.release();
        }
        if (singChainsHead != null) {
            singChainsHead.release();
        }
        seekBarView.release();
        requireActivity().getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleProductionCommentEvent event) {
        // With the "barrage_play_on_recording" flag false (also the default), barrage playback
        // stops while the comment panel is open and resumes when it closes; with it true, playback
        // is left alone.
        boolean isPlayOnRecording = WhaleSharePreference.getInstance().getBoolean("barrage_play_on_recording", false);
        switch (event.getAction()) {
            case "WHALE_PRODUCTION_COMMENT_OPEN":
                if (!isPlayOnRecording) {
                    barrageViewModel.setBarragePlayStatus(BarrageState.BarragePlayStatus.STOP);
                }
                break;
            case "WHALE_PRODUCTION_COMMENT_CLOSE":
                if (!isPlayOnRecording) {
                    barrageViewModel.setBarragePlayStatus(BarrageState.BarragePlayStatus.PLAY);
                }
                // The presenter is told about the close in either case.
                barragePresenter.onCommentClosed();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedSingChainsUpdate(RefreshSingChainsEvent refreshEvent) {
        // Only an update for this fragment's item is applied; only the sequenced voice data is
        // copied, and the head view, the state model and two presenters are then refreshed.
        if (refreshEvent.getFeedInfo() != null
                && feedInfo != null
                && TextUtils.equals(feedInfo.getItemId(), refreshEvent.getFeedInfo().getItemId())) {
            FeedInfo result = refreshEvent.getFeedInfo();
            feedInfo.setSequencedVoiceVO(result.mSequencedVoiceVO);
            singChainsHead.bindFeedInfo(feedInfo);
            singChainsModel.updateFeed(feedInfo);
            interactionPresenter.refreshSingChains();
            normalPresenter.bindSingChainsLogo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the presenters exist this part is skipped, but the logging below still runs
        // whenever a feed is set.
        if (null != videoPresenter) {
            videoPresenter.onPageResume();
            videoPresenter.updatePlayState(isPlaybackPaused());
        }
        if (feedInfo == null) {
            return;
        }
        reportFromPage();
        if (feedInfo.getAuthorInfo() != null) {
            AnalyticsLogger.logAuthorShow(feedInfo, feedInfo.getAuthorInfo().getId());
            // The follow button is only logged as shown when the author is not yet followed.
            if (!feedInfo.getAuthorInfo().hasFollowed()) {
                AnalyticsLogger.logFollowShow(feedInfo.getAuthorInfo().getId(), feedInfo.getAuthorInfo().hasFollowed(), getPageName());
            }
            AnalyticsLogger.logFeedShow(feedInfo.getAuthorInfo().getId(), feedInfo.getItemId(), feedInfo.isLiked(),
                    Kanas.get().getCurrentPageName(), feedInfo.getAuthorRelationship(), feedInfo);
        }
        AnalyticsLogger.logFeedExpose(feedInfo);
        AnalyticsLogger.logSingButtonShow(feedInfo, getSingButtonText());
    }

    public final void reportFromPage() {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            String pageName = intent.getStringExtra("from_page_name");
            // The source page comes from the "from_page_name" intent extra and is logged with the
            // current item id.
            FeedLogHelper.logFromPage(pageName, itemId);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: barrage models first, then the observers that read them, then the head
        // listener that needs singChainsHead from onCreateView.
        initBarrage();
        observeViewModel();
        initHeadListener();

        Activity activity = getActivity();
        if (activity != null) {
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC); //调整音量时只调整音乐的音量
        }
        // When the feed already has a playable URL, presenters are built at once; otherwise the
        // detail request below builds them.
        if (hasVideo) {
            initPresenters();
        }
        super.onViewCreated(view, savedInstanceState);
        EventBus.e().u(this);

        loadVideoDetailIfNeeded();
        // The head view is bound with the current feed here, and again each time a detail reply or
        // a feed switch replaces it.
        singChainsHead.bindFeedInfo(feedInfo);
        requireActivity().getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, false);
    }

    /**
     * Only the vertical position is tested. For example, with the seek bar top at screen y 100, an
     * offset of 720 and a height of 192, the band is 820 to 1012, so rawY 900 is a hit whatever
     * rawX is.
     */
    public boolean isTouchOnSeekBar(float rawX, float rawY) {
        if (getView() == null) {
            return false;
        }
        // A missing or hidden seek bar never takes the touch.
        if (seekBarView == null || seekBarView.getVisibility() != View.VISIBLE) {
            return false;
        }
        final int[] pos = new int[2];
        seekBarView.getLocationOnScreen(pos);
        int seekBarTop = pos[1] + seekBarTopOffset;
        int seekBarBottom = seekBarTop + seekBarTouchHeight;
        new StringBuilder().append("visible: seekBarTop: ")
                .append(seekBarTop)
                .append("  seekBarBottom:")
                .append(seekBarBottom)
                .append("   x:")
                .append(rawX)
                .append("  y:")
                .append(rawY);

        return rawY >= seekBarTop && rawY <= seekBarBottom;
    }

    public void onSwitchPending() {
        // The two presenters are created together in initPresenters, so checking the interaction
        // presenter also covers the bottom bar presenter.
        if (interactionPresenter != null) {
            bottomBarPresenter.onSwitchPending();
            interactionPresenter.onSwitchPending();
        }
    }

    public void onSwitchPendingDone() {

    }

    /**
     * Pauses and stops the shared player first; when the activity exists and is not finishing, it
     * finishes and returns, so the list is only edited when there is no activity or it is already
     * finishing.
     */
    public final void removeFeedById(String feedItemId) {
        if (null != videoPresenter) {
            if (videoPresenter.isPlaying()) {
                videoPresenter.pause();
            }
        }
        AccountManager.getInstance().getPlayer().stop();
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            return;
        }
        int removeIndex = -1;
        // Removes only the first entry with a matching id; with no match removeIndex stays -1 and
        // no switch happens.
        for (int i2 = 0; i2 < feedItems.list.size(); i2++) {
            FeedInfo feed = feedItems.list.get(i2);
            if (feedItemId.equals(feed.getItemId())) {
                feedItems.list.remove(i2);
                removeIndex = i2;
                break;
            }
        }
        if (feedItems.list.size() == 0) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // The next feed takes the removed slot, wrapping to the start: removing index 2 from a
        // list of 3 leaves size 2, so currentIndex wraps to 0.
        if (removeIndex >= 0) {
            currentIndex = removeIndex;
            if (currentIndex == feedItems.list.size()) {
                currentIndex = 0;
            }
            switchToNextValidFeed(false);
        }
    }

    public void pauseInteraction() {
        if (interactionPresenter != null) {
            bottomBarPresenter.onPauseInteraction();
            interactionPresenter.onPauseInteraction();
        }
    }

    /**
     * Starting at currentIndex, entries with an empty item id are removed until a usable one is
     * found; a null entry stops the method before any player work.
     */
    public final void switchToNextValidFeed(boolean prev) {
        feedInfo = feedItems.list.get(currentIndex);
        if (feedInfo == null) {
            return;
        }
        itemId = feedInfo.getItemId();
        while (TextUtils.isEmpty(itemId)) {
            feedItems.list.remove(currentIndex);
            if (feedItems.list.size() == 0) {
                getActivity().finish();
                return;
            }
            // In the prev direction the index steps back after each removal, otherwise the next
            // entry slides into the same index. For example, removing index 1 from three entries
            // gives index 0 with prev and index 1 without it.
            if (prev) {
                currentIndex--;
            }
            // Wraps at both ends: an index equal to the new size goes to 0, and -1 goes to the
            // last entry.
            if (currentIndex == feedItems.list.size()) {
                currentIndex = 0;
            } else if (currentIndex < 0) {
                currentIndex = feedItems.list.size() - 1;
            }
            feedInfo = feedItems.list.get(currentIndex);
            singChainsHead.bindFeedInfo(feedInfo);
            itemId = feedInfo.getItemId();
        }
        new StringBuilder().append("currentPos==").append(currentIndex);
        // Requests detail for the new feed if needed, rebinds the shared player and points the
        // video presenter at it, so videoPresenter must already exist.
        loadVideoDetailIfNeeded();
        bindPlayer(true);
        videoPresenter.bind(feedInfo);
    }

    /**
     * Gives up without a live activity; a paused player is resumed first so that recording starts
     * against running playback.
     */
    public final void openFeedShift(final FeedInfo feedInfo, @NonNull View view) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        KtvPlayer mediaPlayerManager = AccountManager.getInstance().getPlayer();
        if (!mediaPlayerManager.isPlaying()) {
            mediaPlayerManager.resume();
        }
        int vocalPlayMode = mediaPlayerManager.getVocalPlayMode();
        AppCompatActivity activity = (AppCompatActivity) getContext();
        ConstraintLayout layout = view.findViewById(R.id.shift_container);
        CommentRecordButton mCommentBtn = view.findViewById(R.id.feed_bottom_button);
        // Needs both the shift container and the context as an AppCompatActivity; the start and
        // target screen positions are taken from the container and the comment button.
        if (layout != null && activity != null) {
            int[] originalLocation = new int[2];
            layout.getLocationOnScreen(originalLocation);
            int[] targetLocation = new int[2];
            mCommentBtn.getLocationOnScreen(targetLocation);
            FeedInfo info = feedInfo;
            // An existing fragment tagged "FEED_SHIFT" stops a second one from being opened.
            if (activity.getSupportFragmentManager().Y("FEED_SHIFT") != null) {
                return;
            }
            shiftFragment = new FeedShiftFragment();
            shiftFragment.setOriginalLocation(originalLocation);
            shiftFragment.setTargetLocation(targetLocation);
            shiftFragment.setShiftLayout(layout);
            activity.getSupportFragmentManager()
                    .i()
                    .c(android.R.id.content, shiftFragment, "FEED_SHIFT").l();
            // The callback and the recording start are given after the fragment has been handed to
            // the fragment manager, along with the vocal mode, current position and current time.
            shiftFragment.setShiftListener(shiftListener);
            shiftFragment.openBarrageRecording(info, vocalPlayMode,
                    mediaPlayerManager.getCurrentPosition(), System.currentTimeMillis(), new HashMap<>(),
                    feedInfo.isPressedInEmpty);
        }
    }


    /**
     * True only while a shift fragment is held and still added.
     */
    public boolean isRecording() {
        return null != shiftFragment && shiftFragment.isAdded();
    }

    public static void onForegroundChanged(boolean isForeground) {
        // Only the move to background is reported.
        if (!isForeground) {
            Bundle params = new Bundle();
            params.putString("click_area", "background");
            KanasReporter.reportOperationTaskWithParams("VIDEO_SAVE_ALBUM_POPUP", params);
        }
    }

    @Override
    public void onShareComplete(FeedInfo feedInfo, String bottomText) {
        // Ends the save-popup flow: the foreground listener is removed and the popup is closed.
        HisenseActivityManager.INSTANCE.removeForegroundStateChangeListener(foregroundListener);
        if (savePopup != null) {
            savePopup.dismiss();
            savePopup = null;
        }
        // The save guide shows only for a real feed with non-empty text while this activity is on
        // top of the stack; the close button passes nulls, so it only closes.
        if(feedInfo != null && !android.text.TextUtils.isEmpty(bottomText) && getActivity()!= null && Objects.equals(ActivityStackManager.getInstance().getTopActivity(), getActivity())) {
            SaveGuideHelper.INSTANCE.show(getActivity(), feedInfo, bottomText);
        }
    }

    @Override
    public void updateProgress(double progress, String progressText, String itemId) {
        if (savePopup != null) {
            savePopup.setProgress((int) progress);
            savePopup.setDone(false);
            savePopup.setText(progressText);
        } else {
            HisenseActivityManager.INSTANCE.addForegroundStateChangeListener(foregroundListener);
            KanasReporter.reportElementShow("VIDEO_SAVE_ALBUM_POPUP");
            savePopup = SaveAlbumPopup.show(getActivity(), progressText, false);
            if (savePopup != null) {
                // Closing the popup runs the same cleanup as a finished share and also tells the
                // normal presenter.
                savePopup.setOnCloseClickListener(this::onSaveAlbumPopupClick);
            }
        }
    }

    private void onSaveAlbumPopupClick(View v) {
        onShareComplete(null, null);
        normalPresenter.dismissSaveAlbumPopup();
    }

    @Override
    public Bundle getPageParam() {
        Bundle params = new Bundle();
        params.putString("item_id", itemId);
        if (feedInfo != null) {
            params.putString("llsid", feedInfo.getLlsid());
            params.putInt("is_top", feedInfo.pinTop ? 1 : 0);
            if (feedInfo.userAtMarkInfos != null) {
                params.putInt("at_count", feedInfo.userAtMarkInfos.size());
            }
            params.putInt("relationship", feedInfo.getAuthorRelationship());
        }
        if (normalPresenter != null) {
            params.putInt("topic_count", normalPresenter.getTopicCount());
        }
        if (!TextUtils.isEmpty(fromId)) {
            params.putString("from", ptFrom);
            params.putString("from_id", fromId);
        }
        return params;
    }

    public final String getSingButtonText() {
        if (feedInfo == null) {
            return null;
        }
        // An activity button text takes precedence over the default label.
        if (feedInfo.activityInfo != null && !TextUtils.isEmpty(feedInfo.activityInfo.buttonText)) {
            return feedInfo.activityInfo.buttonText;
        } else {
            return "唱这首";
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleMixPlayEvent whaleMixPlayEvent) {
        // Events for other items are ignored; only WHALE_MIX_START_PLAY shows the barrage.
        if (!TextUtils.equals(whaleMixPlayEvent.getId(), feedInfo.getItemId())) {
            return;
        }

        switch (whaleMixPlayEvent.getMAction()) {
            case "WHALE_MIX_START_PLAY":
                showBarrage();
                break;
            default:
                break;
        }
    }

    /**
     * Fixed at false, so every caller that passes it on passes false.
     */
    public final boolean isPlaybackPaused() {
        return false;
    }
}
