/*
 * Shows one feed item on a detail page. It picks the item out of a shared list using an index from
 * the activity intent, and fetches full video detail when the item lacks video or thumbnail info.
 * It then builds a presenter group and barrage views around the player session shared through
 * ForegroundTracker. Control runs from initData through initCurrentFeed to onViewCreated, which
 * wires the view models and calls setupPresenters either at once (the URL is already known) or
 * later from onDetailLoaded. The fragment and its listener objects share the mutable feedInfo,
 * itemIndex and feedItems fields, plus a recording overlay that is tracked by the tag
 * "FEED_SHIFT". EventBus events close the page, drop deleted items, pause playback on background
 * and stop or restart barrage playback around comment recording.
 */
package com.zalmevik.features.feed.main.detail.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.kwai.sun.hisense.ui.base.ActivityStack;

import app.analytics.KanasReporter;

import app.barrage6.TextBarrageViewModel;

import app.barrage6.VoiceBarrageViewModel2;

import app.bridge6.AppFeatureApi;

import app.comment.FeedViewModel;

import app.solmelix.FeedGoldTaskManager;

import app.feed5.BarrageBoxController;

import app.feed5.FeedCardPresenter;

import app.feed5.FeedFollowPresenter;

import app.feed5.FeedLikePresenter;

import app.feed5.FeedShiftPresenter;

import app.feed5.SingBarPresenter;

import app.feed5.VideoMediaPlayerPresenter;

import app.feed.barrage.FeedBarrageListener;

import app.feed.state.ForegroundTracker;

import app.feedbutton.FeedDubbingUtils;

import app.pellelio.ClickEventReporter;

import app.fragments.PermissionRequester;

import app.gallery.GalleryHelper;

import app.prefs2.AppPreferences;

import kotlin.Unit;

import app.util6.CollectionUtils2;

import com.zalmevik.component.album.GallerySelectorListener;
import com.zalmevik.component.album.model.BaseGalleryMedia;
import com.zalmevik.components.feed.common.event.DeleteEvent;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedItems;
import com.zalmevik.components.feed.common.view.funheadview.FunHeadListLayout;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.ViewActionEvent;
import com.kwai.barrage.module.feed.barrage.model.BarrageState;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.BarrageView;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment;
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent;
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent;
import com.zalmevik.features.feed.main.barrage.module.home.feed.ui.SeekBarView;
import com.zalmevik.features.feed.main.chains.veiwmodel.SingChainsPrepareHelper;
import com.zalmevik.features.feed.main.chains.widget.SingChainsHeadView;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.zalmevik.features.feed.main.common.track.FeedLogHelper;
import com.zalmevik.features.feed.main.detail.event.BehaviorEvent;
import com.zalmevik.features.feed.main.detail.event.CloseDetailEvent;
import com.zalmevik.features.feed.main.feed.FeedShiftFragment;
import com.zalmevik.features.feed.main.feed.model.DetailResponse;
import com.zalmevik.features.feed.main.feed.task.ui.GoldTaskFragment;
import com.zalmevik.features.feed.main.plugin.media.player.BaseVodPlayer;
import com.zalmevik.feed.main.chains.event.RefreshSingChainsEvent;
import com.kwai.hisense.framework.model.feed.ActivityInfo;
import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.AtParam;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.zalmevik.framework.dataclick.util.okhttp.ApiError;
import com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.kwai.kanas.Kanas;
import com.kwai.sun.hisense.R;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.velbeno.utility.TextUtils;

import display.ScreenUtils;

import feed.FeedItemsStore;

import feed.chains2.SingChainsHelper;

import feed.singchains.SingChainsViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import com.kwai.sun.hisense.ui.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.network3.ErrorManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import player.WhalePlayer;

import player.listener.PlayerEventDefaults;

import player.listener.PlayerEventListener;

import service.ServiceLocator;

/**
 * Implements FeedCardView so that FeedCardPresenter can call back for save-progress and share
 * results (showProgress, onShareFinished). The lint suppression covers the Rx subscription in
 * loadVideoDetailIfNeeded, whose returned Disposable is ignored; its lifetime is bound to
 * DESTROY_VIEW instead.
 */
@SuppressLint("CheckResult")
public class FeedDetailFragment extends BaseFragment implements FeedCardPresenter.FeedCardView {

    /**
     * Called at the end of setupPresenters with the feed the presenters were bound to.
     * setFeedListener must run before that, because the call has no null check.
     */
    public interface FeedListener {
        void onFeedPrepared(FeedInfo feedInfo);
    }

    /**
     * Null until setupPresenters runs. onResume, pausePlayerIfPlaying and removeFeedItem check it.
     * bindCurrentItem calls it directly, so that path requires presenters to exist already.
     */
    public VideoMediaPlayerPresenter playerPresenter;
    /**
     * Holds every presenter built in setupPresenters. create() and bind() are applied to the whole
     * group, and destroy() is applied in onDestroyView.
     */
    public PresenterV2 presenter;
    /**
     * The same subject instance is handed to both the player presenter and the like presenter.
     */
    public final PublishSubject<BehaviorEvent> behaviorSubject = PublishSubject.create();

    public FeedItems feedItems;
    /**
     * Item id the player session was on just before bindPlayer handed it this feed.
     */
    public String playerState;
    /**
     * Index of feedInfo in feedItems.list. It is -1 when the intent lacks "video_item_index", and
     * initCurrentFeed treats that as out of range.
     */
    public int itemIndex;
    /**
     * Replaced wholesale by onDetailLoaded and bindCurrentItem. Listener objects read this field
     * at call time, not a captured copy.
     */
    public FeedInfo feedInfo;
    public String itemId;
    public int sourceFrom;
    public String fromId;
    public String ptFrom;

    /**
     * Intent value "auto_open_box" (default 0), passed unchanged to BarrageBoxController.
     */
    public int autoOpenBox;
    public View rootView;
    public WhalePlayer player;
    /**
     * True once the feed has a non-empty video URL. It decides whether presenters are built in
     * onViewCreated or in onDetailLoaded, and onDetailLoaded sets it so they are not built a
     * second time.
     */
    public boolean videoUrlReady;
    /**
     * Starts true and is cleared at the end of setupPresenters. While it is true, onVisible skips
     * keep-screen-on and resume, so neither happens before presenters exist.
     */
    public boolean initialized = true;

    /**
     * Card presenter used for the topic count, the barrage toggle and share callbacks. Null before
     * setupPresenters.
     */
    public FeedCardPresenter topicPresenter;
    public TextBarrageViewModel barrageCallback;


    /**
     * Non-null only while the save-to-album dialog is up. showProgress creates it on the first
     * call and updates it on later calls; onShareFinished dismisses it and clears the field.
     */
    public LoadingDialog mLoadingDialog;

    /**
     * Created in setupPresenters only when getView() is non-null. Observers and event handlers
     * that use it assume it exists.
     */
    public BarrageBoxController gestureController;

    public SeekBarView seekBarView;

    public BarrageViewModel barrageViewModel;
    public VoiceBarrageViewModel2 barrageOperateViewModel;
    public SingChainsViewModel detailViewModel;
    public FeedViewModel chainsViewModel;

    public BarrageView barrageView;
    public FeedShiftPresenter progressController;


    public SingChainsHeadView singChainsHead;

    public SingBarPresenter playbackController;
    public FeedListener feedListener;

    /**
     * Registered on the shared session in onCreateView and removed in onDestroyView. Only
     * first-frame rendering does fragment-specific work; every other callback forwards to
     * PlayerEventDefaults.
     */
    public final PlayerEventListener playerEventListener = new PlayerEventListener() {
        @Override
        public void onFirstFrameRendered(String id) {
            // The session serves other pages too, so the event is matched by item id. Only this
            // feed's first frame refreshes the view model.
            if (android.text.TextUtils.equals(feedInfo.getItemId(), id)) {
                detailViewModel.updateFeed(feedInfo);
            }
        }

        @Override
        public void onRelease(String id) {
            PlayerEventDefaults.onRelease(this, id);
        }

        @Override
        public void onError(String id, int errorCode, String errorMessage) {
            PlayerEventDefaults.onError(this, id, errorCode, errorMessage);
        }

        @Override
        public void onPaused(String id) {
            PlayerEventDefaults.onPaused(this, id);
        }

        @Override
        public void onPlaying(String id) {
            PlayerEventDefaults.onPlaying(this, id);
        }

        @Override
        public void onPrepared(String id) {
            PlayerEventDefaults.onPrepared(this, id);
        }

        @Override
        public void onPreparing(String id) {
            PlayerEventDefaults.onPreparing(this, id);
        }

        @Override
        public void onStopped(String id) {
            PlayerEventDefaults.onStopped(this, id);
        }
    };
    /**
     * Registered in onViewCreated without recursion into child managers. Its body clears
     * shiftFragment whenever a FeedShiftFragment is passed in, which stops isRecording and touch
     * forwarding from targeting a stale overlay.
     */
    public final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallback = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void n(@NonNull FragmentManager fm, @NonNull Fragment f) {
            if (f instanceof FeedShiftFragment) {
                shiftFragment = null;
            }
        }
    };

    /**
     * Callbacks of a grab request. A progress dialog opens once permission succeeds and is
     * dismissed on both success and failure. On success the feed is shared only when
     * handleGrabResult returns true.
     */
    public SingChainsPrepareHelper.IRobMakListener robListener = new SingChainsPrepareHelper.IRobMakListener() {
        @Override
        public void onPermissionSuccess() {
            showProgressDialog("抢麦中", false);
        }

        @Override
        public void onSuccess(FeedInfo feedInfo) {
            dismissProgressDialog();
            if (SingChainsPrepareHelper.INSTANCE.handleGrabResult(feedInfo)) {
                ServiceLocator.ServiceLocator.get(AppFeatureApi.class).shareFeed(getActivity(), feedInfo);
            }
        }

        @Override
        public void onFail(FeedInfo feedInfo) {
            dismissProgressDialog();
        }
    };

    /**
     * Handed to BarrageBoxController in setupPresenters. The empty callbacks mean those
     * notifications are ignored by this page.
     */
    public final FeedBarrageListener barrageListener = new FeedBarrageListener() {
        @Override
        public void onBarrageStateChanged(@NotNull FeedInfo info, int newState, boolean force) {
        }

        @Override
        public void onTouchStatus(int status) {
            // Touch status is forwarded only while a recording overlay exists; otherwise it is
            // dropped.
            if (shiftFragment != null) {
                shiftFragment.dispatchTouchStatus(status);
            }
        }

        @Override
        public void onVoiceBarrageChanged(@Nullable VoiceBarrage voiceBarrage) {
        }

        @Override
        public void onFeedClick(FeedInfo info) {
            // Requests a grab with the page's current feedInfo id, not the clicked info argument,
            // tagged with source "item_button".
            SingChainsPrepareHelper.INSTANCE.requestGrab(getActivity(), feedInfo.getItemId(), "item_button", robListener);
        }

        @Override
        public void onPanelVisibilityChanged(boolean isVisible) {
        }

        @Override
        public void onViewAction(@NotNull ViewActionEvent<Object> event) {
        }

        @Override
        public void onCommentRecordEnable(boolean enable) {
        }

        // Opens the recording overlay directly only when RECORD_AUDIO is already held. Otherwise
        // it asks for the permission and rewinds playback when the answer arrives. The return
        // value reflects the permission state at the end of this call.
        @Override
        public boolean onInterceptTouch(@NotNull FeedInfo info, View view) {
            FragmentActivity activity = getActivity();
            boolean isPermissionGranted = false;
            if (activity != null) {
                // Captured before any permission dialog so playback can be rewound by three
                // seconds afterwards. Example: at 10,000 ms it gives 7,000; at 2,000 ms the result
                // is clamped to 0.
                long seekPosition = Math.max(0, ForegroundTracker.getInstance().getSession().getCurrentPosition() - 3 * 1000);
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    PermissionRequester.instance.requestFragmentPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                            FeedDetailFragment.this,
                            grant -> { //拒绝了也执行
                                if (grant) {
                                    ToastUtil.showToast("快来演唱吧");
                                }
                                ForegroundTracker.getInstance().getSession().seekTo(seekPosition);
                                return Unit.INSTANCE;
                            });
                } else {
                    showFeedShift(info, view);
                }
                // Checked again instead of reusing the first result. While the request is still
                // pending this yields false, so the method returns false.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = true;
                }
            }
            return isPermissionGranted;
        }
    };

    /**
     * Given to the overlay in showFeedShift. Volume calls go straight to the shared session.
     * Barrage input is ignored while the preview is shown and accepted again when it hides.
     */
    public final FeedShiftFragment.RecordCallback shiftListener = new FeedShiftFragment.RecordCallback() {

        @Override
        public void onPreviewHide() {
            barrageViewModel.ignore(false);
        }

        @Override
        public void onRecordComplete() {
        }

        @Override
        public float getPlayerVolume() {
            return ForegroundTracker.getInstance().getSession().getPlayerVolume();
        }

        @Override
        public void setPlayerVolume(float volume) {
            ForegroundTracker.getInstance().getSession().setPlayerVolume(volume);
        }

        @Override
        public void onPreviewShow() {
            barrageViewModel.ignore(true);
        }

        @Override
        public void onStartVolume() {
            ForegroundTracker.getInstance().getSession().startVolumeChange();
        }

        @Override
        public float onStopVolume() {
            return ForegroundTracker.getInstance().getSession().stopVolumeChange();
        }
    };
    /**
     * Added when the save dialog first appears in showProgress and removed in onShareFinished, so
     * background reporting only happens while the dialog is up.
     */
    public HisenseActivityManager.ForegroundStateChangeListener foregroundListener = FeedDetailFragment::onForegroundStateChanged;
    public FeedShiftFragment shiftFragment;

    /**
     * Together with seekBarBottomOffset this defines the touch band used by isTouchInSeekBar. The
     * band starts 240 dp below the seek bar's on-screen top and is 64 dp tall.
     */
    public int seekBarTopOffset = ScreenUtils.dpToPx(240.0F);

    public int seekBarBottomOffset = ScreenUtils.dpToPx(64.0F);

    /**
     * Static because it is used as a method reference. On a move to background it reports a popup
     * close with click area "background".
     */
    public static void onForegroundStateChanged(boolean isForeground) {
        if (!isForeground) {
            Bundle bundle = new Bundle();
            bundle.putString("click_area", "background");
            KanasReporter.reportOperationTaskWithParams("VIDEO_SAVE_ALBUM_POPUP", bundle);
        }
    }

    @Override
    @androidx.annotation.Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container,
            @androidx.annotation.Nullable Bundle savedInstanceState) {
        // The player comes from ForegroundTracker, so this page drives the same session as other
        // pages. The listener added here must be removed in onDestroyView.
        rootView = inflater.inflate(R.layout.fragment_feed_detail, container, false);
        seekBarView = rootView.findViewById(R.id.sbv_feed_operate_progress);
        singChainsHead = rootView.findViewById(R.id.view_sing_chains);
        player = ForegroundTracker.getInstance().getSession();
        player.addPlayerEventListener(playerEventListener);
        // Activity-scoped, so other fragments of the same activity get this same instance.
        chainsViewModel = new ViewModelProvider(requireActivity()).get(FeedViewModel.class);
        seekBarView.setFeedInfo(feedInfo);
        return rootView;
    }

    @Override
    public void initData(@androidx.annotation.Nullable Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        // The item list comes from FeedItemsStore under the "video_info_key" fragment argument.
        // The index and source values come from the activity intent, so both must be present.
        String mobVideoInfoKey = getArguments().getString("video_info_key");
        feedItems = FeedItemsStore.getInstance().getFeedItems(this, mobVideoInfoKey);
        itemIndex = intent.getIntExtra("video_item_index", -1);
        sourceFrom = intent.getIntExtra("source_from", 0);
        fromId = intent.getStringExtra("fromId");
        ptFrom = intent.getStringExtra("ptfrom");
        autoOpenBox = intent.getIntExtra("auto_open_box", 0);
        // May finish the activity when the index does not fit the list.
        initCurrentFeed();
    }

    /**
     * True only while an overlay exists and is still added to its manager.
     */
    public boolean isRecording() {
        return shiftFragment != null && shiftFragment.isAdded();
    }

    /**
     * Uses the star icon only when the view exists and the feed is a star-up participant. Every
     * call reports one GIFT_ICON_STARPUSH show: "starpush" in that case, and "normal" otherwise,
     * including when the view or feed is null.
     */
    public final void updateGiftIcon(FeedInfo feedInfo) {
        if (getView() != null && feedInfo != null && feedInfo.starUpParticipant) {
            ImageView ivGift = getView().findViewById(R.id.iv_gift);
            ivGift.setImageResource(R.drawable.icon_feed_card_gift_star);
            {
                Bundle bundle = new Bundle();
                bundle.putString("state", "starpush");
                bundle.putString("scene", "gerenzhuye");
                KanasReporter.reportElementShowWithBundle("GIFT_ICON_STARPUSH", bundle);
            }
        } else {
            {
                Bundle bundle = new Bundle();
                bundle.putString("state", "normal");
                bundle.putString("scene", "gerenzhuye");
                KanasReporter.reportElementShowWithBundle("GIFT_ICON_STARPUSH", bundle);
            }
        }
    }

    /**
     * Finishes the activity when the list is missing or empty, or itemIndex falls outside [0,
     * size). With three items only 0 to 2 pass. initData has already ensured the activity exists.
     */
    public final void initCurrentFeed() {
        if (feedItems == null || feedItems.list == null || feedItems.list.isEmpty() || itemIndex >= feedItems.list.size() || itemIndex < 0) {
            getActivity().finish();
            return;
        }
        feedInfo = feedItems.list.get(itemIndex);
        itemId = feedInfo.getItemId();
        // Needs both video info and a non-empty URL. A feed with info but an empty URL still waits
        // for the detail request.
        videoUrlReady = feedInfo.getVideoInfo() != null && !TextUtils.isEmpty(feedInfo.getVideoInfo().getUrl());
    }


    /**
     * Page parameters for logging. Feed fields are added only when a feed is loaded, and
     * topic_count only once the card presenter exists.
     */
    @Override
    public Bundle getPageParam() {
        Bundle params = new Bundle();
        params.putString("item_id", itemId);
        if (feedInfo != null) {
            params.putString("llsid", feedInfo.getLlsid());
            params.putInt("is_top", feedInfo.pinTop ? 1 : 0);
            List<AtParam> userAtMarkInfos = feedInfo.userAtMarkInfos;
            if (userAtMarkInfos != null) {
                params.putInt("at_count", userAtMarkInfos.size());
            }
            if (feedInfo.fromFeaturedTab != 0) {
                params.putInt("from_featured_tab", feedInfo.fromFeaturedTab);
            }
            params.putString("from_cid", feedInfo.cid);
            // An empty string is sent when the feed has no music info.
            params.putString("song_id", feedInfo.getMusicInfo() != null ? feedInfo.getMusicInfo().getId() : "");
            params.putInt("data_type", feedInfo.getDataType());
            params.putInt("item_type", feedInfo.getItemType());
            params.putInt("relationship", feedInfo.getAuthorRelationship());
        }
        if (topicPresenter != null) {
            params.putInt("topic_count", topicPresenter.getTagCount());
        }
        // "from" and "from_id" are added as a pair, only when fromId is non-empty. ptFrom itself
        // may still be null.
        if (!TextUtils.isEmpty(fromId)) {
            params.putString("from", ptFrom);
            params.putString("from_id", fromId);
        }
        return params;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after setupPresenters. prepareFeed receives shouldKeepPlay(), which is false.
        if (playerPresenter != null) {
            playerPresenter.refreshPlayStatus();
            playerPresenter.prepareFeed(shouldKeepPlay());
        }
        if (feedInfo == null) {
            return;
        }

        trackFeedPageView();

        if (feedInfo.getAuthorInfo() != null) {
            ClickEventReporter.reportUserHeadAlt(feedInfo, feedInfo.getAuthorInfo().getId());
            // The follow-button show event is sent only for authors not yet followed.
            if (!feedInfo.getAuthorInfo().hasFollowed()) {
                ClickEventReporter.reportFollowButtonCard(feedInfo.getAuthorInfo().getId(),
                        feedInfo.getAuthorInfo().hasFollowed(),
                        getPageName());
            }
            ClickEventReporter.reportVideoLikeAlt(feedInfo.getAuthorInfo().getId(),
                    feedInfo.getItemId(), feedInfo.isLiked(), Kanas.get().getCurrentPageName(),
                    feedInfo.getAuthorRelationship(), feedInfo);
        }
        ClickEventReporter.reportSongPortfolioEntranceAlt(feedInfo);
        ClickEventReporter.reportSingThisButton(feedInfo, getActivityButtonText());

    }

    public final void trackFeedPageView() {
        Activity activity = getActivity();
        if (activity != null) {
            FeedLogHelper.reportKvideoSource(activity.getIntent().getStringExtra("from_page_name"),
                    itemId);
        }
    }

    /**
     * Prefers the activity's own button text when present and non-empty. Otherwise it falls back
     * to the dubbing utility's sing-button text. Returns null when no feed is loaded.
     */
    public final String getActivityButtonText() {
        if (feedInfo == null) {
            return null;
        }
        ActivityInfo activityInfo = feedInfo.activityInfo;
        if (activityInfo == null || TextUtils.isEmpty(activityInfo.buttonText)) {
            return FeedDubbingUtils.getSingButtonText(getContext(), feedInfo);
        } else {
            return feedInfo.activityInfo.buttonText;
        }

    }

    @Override
    public void onInVisible(boolean isFragmentVisible) {
        super.onInVisible(isFragmentVisible);
        // Only the screen-on flag is cleared here; playback is not paused.
        if (rootView != null) {
            rootView.setKeepScreenOn(false);
        }

    }

    @Override
    public void onVisible(boolean isFragmentVisible) {
        super.onVisible(isFragmentVisible);
        // Skipped until setupPresenters clears initialized. The session is resumed only when it is
        // paused on this same item, so a video paused by another page is left alone.
        if (!initialized) {
            if (rootView != null) {
                rootView.setKeepScreenOn(true);
            }
            // Dereferences feedInfo without a check; it is always set before initialized is
            // cleared.
            if (android.text.TextUtils.equals(feedInfo.getItemId(), ForegroundTracker.getInstance().getSession().getCurrentItemId()) &&
                    ForegroundTracker.getInstance().getSession().isPaused()) {
                ForegroundTracker.getInstance().getSession().resume();
            }
        }
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public String getPageName() {
        return "DETAILS_FEED_KVIDEO_VIEW";
    }

    /**
     * Because shouldKeepPlay returns false, a playing video is paused each time the app goes to
     * background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToBackground(OnBackgroundEvent event) {
        if (!shouldKeepPlay()) {
            pausePlayerIfPlaying();
        }
    }

    /**
     * Constant false. It is passed to the player presenter and to the session, and gates the
     * background pause.
     */
    public final boolean shouldKeepPlay() {
        return false;
    }

    public void onPageReset() {
    }

    /**
     * togglePlayPause flips the state, so it is called only while playing; that way the result is
     * always a pause.
     */
    public void pausePlayerIfPlaying() {
        if (playerPresenter != null && playerPresenter.isPlaying2()) {
            playerPresenter.togglePlayPause();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseDetail(CloseDetailEvent event) {
        if (event != null && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(DeleteEvent event) {
        if (event != null && feedItems != null) {
            removeFeedItem(event.videoId);
        }
    }

    /**
     * Pauses and stops the shared session first. It then finishes a live activity and returns, so
     * the list removal and rebinding below run only when the activity is null or already
     * finishing.
     */
    public final void removeFeedItem(String videoId) {
        if (playerPresenter != null && playerPresenter.isPlaying2()) {
            playerPresenter.togglePlayPause();
        }
        ForegroundTracker.getInstance().getSession().stop();
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            return;
        }
        int removedIndex = -1;
        // Removes only the first item with a matching id. videoId must be non-null because equals
        // is called on it.
        for (int index = 0; index < feedItems.list.size(); index++) {
            if (videoId.equals(feedItems.list.get(index).getItemId())) {
                feedItems.list.remove(index);
                removedIndex = index;
                break;
            }
        }
        // An empty list leaves nothing to show, so the page closes.
        if (feedItems.list.size() == 0) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // Rebinding happens only when an item was found. The next item slides into removedIndex,
        // so it becomes current, wrapping to 0 past the end. Example: in [A,B,C], removing C
        // leaves size 2 and removedIndex 2, so itemIndex becomes 0 and A is bound.
        if (removedIndex >= 0) {
            itemIndex = removedIndex;
            if (removedIndex == feedItems.list.size()) {
                itemIndex = 0;
            }
            bindCurrentItem(false);
        }
    }

    /**
     * Makes the item at itemIndex current, removing any item without an itemId on the way.
     * goUpMVSilde steps backwards after a removal; otherwise the next item slides into the same
     * index. The index wraps at both ends. Example: in three items, an empty-id item at index 2 is
     * removed, size becomes 2, and itemIndex wraps to 0.
     */
    public final void bindCurrentItem(boolean goUpMVSilde) {
        feedInfo = feedItems.list.get(itemIndex);
        if (feedInfo == null) {
            return;
        }
        itemId = feedInfo.getItemId();
        // 跳过没有 itemId 的视频
        while (TextUtils.isEmpty(itemId)) {
            feedItems.list.remove(itemIndex);
            if (feedItems.list.size() == 0) {
                getActivity().finish();
                return;
            }
            if (goUpMVSilde) {
                itemIndex--;
            }

            if (itemIndex == feedItems.list.size()) {
                itemIndex = 0;
            } else if (itemIndex < 0) {
                // Going up from index 0 yields -1, which wraps to the last item.
                itemIndex = feedItems.list.size() - 1;
            }
            feedInfo = feedItems.list.get(itemIndex);
            singChainsHead.bindFeedInfo(feedInfo);
            itemId = feedInfo.getItemId();

        }
        new StringBuilder().append("currentPos==").append(itemIndex);

        // Fetches detail if needed, hands the feed to the session and rebinds the player
        // presenter, which must already exist.
        loadVideoDetailIfNeeded();
        bindPlayer(true);
        playerPresenter.bind(feedInfo);
    }

    /**
     * Opens the recording overlay over the activity content, with at most one overlay per tag.
     * Playback is resumed first so the captured progress and position come from a running player.
     */
    public final void showFeedShift(FeedInfo feedInfo, View view) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        WhalePlayer player = ForegroundTracker.getInstance().getSession();
        if (!player.isPlaying()) {
            player.resume();
        }

        int videoPosition = player.getPlayProgress();

        // The fragment's context is cast directly, so the host must be an AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) getContext();
        ConstraintLayout containerView = view.findViewById(R.id.shift_container);
        CommentRecordButton previewCircleView = view.findViewById(R.id.feed_bottom_button);
        if (containerView != null && activity != null) {
            // Both locations are in screen coordinates. The overlay is added over
            // android.R.id.content, and the two positions let it line up with the container and
            // the bottom button.
            int[] targetLoc = new int[2];
            containerView.getLocationOnScreen(targetLoc);
            int[] previewLoc = new int[2];
            previewCircleView.getLocationOnScreen(previewLoc);

            // If an overlay with this tag already exists, the method returns without creating a
            // second one.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("FEED_SHIFT");
            if (fragment != null) {
                return;
            }

            shiftFragment = new FeedShiftFragment();

            shiftFragment.setTargetLocation(targetLoc);
            shiftFragment.setPreviewLocation(previewLoc);

            shiftFragment.bindContentLayout(containerView);

            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, shiftFragment, "FEED_SHIFT")
                    .p();
            // The callback and openComment are applied right after the transaction is issued, on
            // the same fragment instance.
            shiftFragment.setCallback(shiftListener);

            HashMap<String, Object> customMap = new HashMap<>();
            // Passes the play progress and the current position separately, along with the current
            // wall-clock time, an empty custom map and the feed's isPressedInEmpty flag.
            shiftFragment.openComment(feedInfo, videoPosition, player.getCurrentPosition(), System.currentTimeMillis(), customMap, feedInfo.isPressedInEmpty);
        }
    }

    /**
     * Observer for the barrage switch; the emitted value goes straight to the box controller.
     */
    private void setGestureLocked(Boolean locked) {
        gestureController.setBoxEnabled(locked);
    }

    public void onSeekBarScroll(float currentX, float currentY) {
        if (progressController != null) {
            progressController.applyProgress(currentX, currentY);
        }
    }

    /**
     * Order matters here. The barrage view models are created before observeViewModels reads them.
     * Presenters are built now only if the URL is known; otherwise loadVideoDetailIfNeeded builds
     * them when detail arrives. The EventBus registration is matched by unregister in
     * onDestroyView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        initBarrageViews();
        observeViewModels();
        initSingChainsListener();
        Activity activity = getActivity();
        if (activity != null) {
            // Hardware volume keys adjust the music stream while this page is shown.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
        if (videoUrlReady) {
            setupPresenters();
        }
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        loadVideoDetailIfNeeded();
        singChainsHead.bindFeedInfo(feedInfo);
        requireActivity().getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallback, false);
    }

    /**
     * Makes no request when there is no feed, or when the feed already has both video and
     * thumbnail info; in that case it only updates the gift icon. Otherwise it fetches on the io
     * scheduler and delivers results on the main thread. The subscription ends at DESTROY_VIEW, so
     * callbacks never reach a destroyed view.
     */
    public final void loadVideoDetailIfNeeded() {
        if (feedInfo == null || (feedInfo.getVideoInfo() != null && feedInfo.getThumbnailInfo() != null)) {
            if (feedInfo != null) {
                updateGiftIcon(feedInfo);
            }
            return;
        }
        FeedDataClient.INSTANCE.getRxService()
                .getVideoDetailInfo(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid, feedInfo.passbackParam)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::onDetailLoadFailed);
    }

    /**
     * The response feed replaces the current one but keeps the old llsid and cid, and is written
     * back into the shared list at itemIndex. If presenters were never built, they are built now.
     * Otherwise an update event tells other components about the new info.
     */
    private void onDetailLoaded(DetailResponse response) throws Exception {
        response.feedInfo.setLlsid(feedInfo.getLlsid());
        response.feedInfo.cid = feedInfo.cid;
        feedInfo = response.feedInfo;
        updateGiftIcon(feedInfo);
        singChainsHead.bindFeedInfo(feedInfo);
        feedItems.list.set(itemIndex, feedInfo);
        if (!videoUrlReady) {
            setupPresenters();
            videoUrlReady = true;
            // refreshPlayStatus must follow setupPresenters, which is where playerPresenter is
            // created.
            playerPresenter.refreshPlayStatus();
        } else {
            VideoInfoEvent.VideoInfoUpdateEvent updateEvent = new VideoInfoEvent.VideoInfoUpdateEvent(response.feedInfo);
            EventBus.getDefault().post(updateEvent);
        }
    }

    /**
     * Each error is passed to ErrorManager first. Only an ApiError changes the page: code 3
     * broadcasts that the video is gone and removes the item, and any other code finishes the
     * activity. Other throwables leave the page as it is.
     */
    private void onDetailLoadFailed(Throwable throwable) throws Exception {
        ErrorManager.handleError(throwable);
        if (throwable instanceof ApiError) {
            ApiError error = (ApiError) throwable;
            if (error.getErrorCode() == 3) {
                //视频不存在
                EventBus.getDefault().post(new VideoInfoEvent.VideoNotExistEvent(feedInfo.getItemId()));
                removeFeedItem(feedInfo.getItemId());
            } else {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * All three barrage view models are activity-scoped and shared. The operate view model and the
     * callback are registered as observers of barrageViewModel, and the downloader is reset each
     * time a view is created.
     */
    public final void initBarrageViews() {
        barrageViewModel = createBarrageViewModel();
        barrageOperateViewModel = createBarrageOperateViewModel();
        barrageCallback = new TextBarrageViewModel();
        barrageViewModel.attachPlayer(ForegroundTracker.getInstance().getSession());
        barrageViewModel.updateViewStatus(false);
        barrageViewModel.addObserver(barrageOperateViewModel);
        barrageViewModel.addObserver(barrageCallback);
        detailViewModel = new ViewModelProvider(requireActivity()).get(SingChainsViewModel.class);
        detailViewModel.resetDownloader();
        barrageView = new BarrageView(barrageViewModel, barrageOperateViewModel, barrageCallback, requireActivity(), getLifecycle());
        barrageView.setMIsShowBarrageLayoutOperationView(true);
    }

    /**
     * Public and non-final so a subclass can supply a different instance; by default it returns
     * the activity-scoped instance.
     */
    public BarrageViewModel createBarrageViewModel() {
        return new ViewModelProvider(requireActivity()).get(BarrageViewModel.class);
    }

    public VoiceBarrageViewModel2 createBarrageOperateViewModel() {
        return new ViewModelProvider(requireActivity()).get(VoiceBarrageViewModel2.class);
    }

    /**
     * Clicks on the head list are handled first as a slice click.
     */
    public final void initSingChainsListener() {
        singChainsHead.setOnItemClickListener(new FunHeadListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(Object view, Object data) {
                // A grab request tagged "item_queue" is made only when handleSliceClick returns
                // false.
                if (!SingChainsHelper.INSTANCE.handleSliceClick(data, requireActivity(), FeedLogHelper.PosType.ITEM_FEED)) {
                    SingChainsPrepareHelper.INSTANCE.requestGrab(getActivity(), feedInfo.getItemId(), "item_queue", robListener);
                }
            }
        });
    }

    /**
     * Every observer is tied to the view lifecycle, so none of them fire after onDestroyView.
     */
    public final void observeViewModels() {
        barrageOperateViewModel.getBarrageSwitch().observe(getViewLifecycleOwner(), this::setGestureLocked);
        barrageOperateViewModel.getProgress().observe(getViewLifecycleOwner(), this::onSingChainsCountChanged);
        barrageOperateViewModel.getRemovedVoiceBarrages().observe(getViewLifecycleOwner(), this::onBarrageListChanged);
        barrageOperateViewModel.getOperatePanelEvent().observe(getViewLifecycleOwner(), this::onCommentRecordChanged);
        barrageOperateViewModel.getVoiceBarrages().observe(getViewLifecycleOwner(), this::onTopicListChanged);
        FeedGoldTaskManager.instance.getPlayState().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // The gold-task fragment is added only when the state is non-zero and cid is
                // "100"; every other case removes it. Example: state 1 with cid "100" adds it,
                // state 1 with cid "5" removes it, and state 0 removes it.
                if (state != null && feedInfo != null) {
                    // 仅在 cid 为 "100" 时展示金币任务
                    if (state != 0 && android.text.TextUtils.equals(feedInfo.cid, "100")) {
                        // The tag "GoldTaskFragment" is the same one used for removal below.
                        addComponentFragmentIfNull(R.id.frame_gold_task_container, GoldTaskFragment.newInstance(), "GoldTaskFragment");
                    } else {
                        removeComponentFragmentIfAdded("GoldTaskFragment");
                    }
                }
            }
        });
    }

    private void onSingChainsCountChanged(Integer count) {
        SingChainsHelper.INSTANCE.setHeadGravity(singChainsHead, count);
    }

    /**
     * When there is no current barrage, the box is disabled and the offset fragment is shown.
     */
    private void onBarrageListChanged(List barrages) {
        if (barrageViewModel.getCurrentBarrage() == null) {
            gestureController.setBoxEnabled(false);
            BarrageOffsetFragment.Companion.show(getActivity());
        }
    }

    private void onCommentRecordChanged(Boolean value) {
        BarrageBaseOperateFragment.Companion.show(getActivity(), true);
    }

    /**
     * A non-empty voice-barrage list enables barrages in the card presenter, which must already
     * exist.
     */
    private void onTopicListChanged(List topics) {
        topicPresenter.setBarrageEnabled(!CollectionUtils2.isEmpty(topics));
    }

    /**
     * Records the session's previous item id, then hands this feed to the shared session. Nothing
     * happens when there is no feed or no session.
     */
    public final void bindPlayer(boolean isSameItem) {
        if (feedInfo != null) {
            BaseVodPlayer vodPlayer = player;
            if (vodPlayer != null) {
                playerState = vodPlayer.getCurrentItemId();
                player.setVideoInfo(feedInfo, shouldKeepPlay());
            }
        }
    }

    /**
     * Builds the presenters in a fixed order, creates them against the activity's content view and
     * binds the feed. It then creates the box controller, shows barrages if the session is already
     * playing, clears initialized and calls onVisible(true) to apply keep-screen-on and resume.
     * videoUrlReady keeps this to one run per view.
     */
    public final void setupPresenters() {
        bindPlayer(false);

        presenter = new PresenterV2();
        playerPresenter = new VideoMediaPlayerPresenter(behaviorSubject, feedInfo, getView(), shouldKeepPlay());
        presenter.add(playerPresenter);


        presenter.add(new FeedFollowPresenter(feedInfo, getPageName()));
        FeedLikePresenter feedLikePresenter = new FeedLikePresenter(feedInfo);
        feedLikePresenter.setBehaviorSubject(behaviorSubject);
        presenter.add(feedLikePresenter);

        presenter.add(playbackController = new SingBarPresenter(feedInfo));
        presenter.add(topicPresenter = new FeedCardPresenter(getActivity(), this, feedInfo, sourceFrom));
        presenter.add(progressController = new FeedShiftPresenter(feedInfo));
        presenter.create(requireActivity().findViewById(android.R.id.content));
        presenter.bind(feedInfo);

        if (getView() != null) {
            gestureController = new BarrageBoxController(getView(), feedInfo, autoOpenBox, false);
            gestureController.bindFeed(barrageListener, getView());
            // If the session is not playing yet, the barrage layer waits for the
            // WHALE_MIX_START_PLAY event.
            if (ForegroundTracker.getInstance().getSession().isPlaying()) {
                showBarrageLayer();
            }
        }
        initialized = false;
        onVisible(true);
        feedListener.onFeedPrepared(feedInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleProductionCommentEvent event) {
        // When the "barrage_play_on_recording" preference is true, barrages keep playing while the
        // comment recorder is open. Closing the recorder resumes the box's barrages regardless of
        // the preference.
        boolean notStop = AppPreferences.getInstance().getBoolean("barrage_play_on_recording", false);
        switch (event.getAction()) {
            case "WHALE_PRODUCTION_COMMENT_OPEN":
                if (!notStop) {
                    barrageViewModel.setPlayStatus(BarrageState.BarragePlayStatus.STOP);
                }
                break;
            case "WHALE_PRODUCTION_COMMENT_CLOSE":
                if (!notStop) {
                    barrageViewModel.setPlayStatus(BarrageState.BarragePlayStatus.PLAY);
                }
                gestureController.resumeDanmu();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhaleMixPlayEvent event) {
        // Events for other items are ignored, and only the start-play action is handled.
        if (!android.text.TextUtils.equals(event.getId(), feedInfo.getItemId())) {
            return;
        }
        switch (event.getMAction()) {
            case "WHALE_MIX_START_PLAY":
                showBarrageLayer();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedSingChainsUpdate(RefreshSingChainsEvent event) {
        // Only the sequenced voice data is copied from the event's feed into this feed. The head
        // view, view model, bottom buttons and AI tips are then refreshed, so the presenters must
        // exist.
        if (event.getFeedInfo() != null && feedInfo != null && android.text.TextUtils.equals(feedInfo.getItemId(), event.getFeedInfo().getItemId())) {
            feedInfo.setSequencedVoiceVO(event.getFeedInfo().mSequencedVoiceVO);
            singChainsHead.bindFeedInfo(feedInfo);
            chainsViewModel.onSingChainsUpdated(feedInfo);
            progressController.refreshBottomButtons();
            topicPresenter.refreshAiTips();
        }
    }

    /**
     * Requires gestureController and the feed's video info. A feed with danmuStyle 1 skips the
     * token update and the seek-bar binding. All other steps run for every style.
     */
    public final void showBarrageLayer() {
        barrageView.setVisibility(View.VISIBLE);
        gestureController.attachBarrageView(barrageView);
        gestureController.setBarrageEnabled(true);
        barrageViewModel.loadFeed(feedInfo, feedInfo.getVideoInfo().duration);
        detailViewModel.updateFeed(feedInfo);
        topicPresenter.setBarrageEnabled(true);
        if (feedInfo.danmuStyle != 1) {
            barrageView.updateFeedToken(itemId);
            seekBarView.bindBarrageView(barrageView, itemId);
        }
        barrageOperateViewModel.setBarrageProperties(new HashMap<>());
        barrageOperateViewModel.postSeekPosition(feedInfo.layout);
    }

    /**
     * Both controllers are created together in setupPresenters, so the one null check covers
     * playbackController as well.
     */
    public void startProgressUpdates() {
        if (progressController != null) {
            playbackController.updateMusicVisibility();
            progressController.hide();
        }
    }

    public void stopProgressUpdates() {
        if (progressController != null) {
            playbackController.hideMusicBar();
            progressController.show();
        }
    }

    public void setFeedListener(FeedListener feedListener) {
        this.feedListener = feedListener;
    }

    /**
     * Undoes what onCreateView and onViewCreated set up: the player listener, presenters, box
     * controller, EventBus registration, barrages and the lifecycle callback.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        player.removePlayerEventListener(playerEventListener);
        if (presenter != null) {
            presenter.destroy();
        }
        if (gestureController != null) {
            gestureController.release();
        }
        EventBus.getDefault().unregister(this);
        if (barrageView != null) {
            barrageView.releaseBarrage();
        }
        if (singChainsHead != null) {
            singChainsHead.pausePlayback();
        }
        seekBarView.clearBarrage();
        requireActivity().getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallback);
    }


    /**
     * The first call registers the foreground listener, reports the popup as shown and creates the
     * dialog. Later calls only update it, truncating the progress: 42.9 shows as 42.
     */
    @Override
    public void showProgress(double progress, String tip, String url) {
        if (mLoadingDialog != null) {
            mLoadingDialog.setProgress((int) progress);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setTip(tip);
        } else {
            HisenseActivityManager.INSTANCE.addForegroundStateChangeListener(foregroundListener);
            KanasReporter.reportElementShow("VIDEO_SAVE_ALBUM_POPUP");
            mLoadingDialog = LoadingDialog.show(getActivity(), tip, false);
            if (mLoadingDialog != null) {
                mLoadingDialog.setOnCloseClickListener((view) -> onSaveAlbumPopupClick(view));
            }
        }
    }

    /**
     * A close click counts as a share that finished without a result. The dialog is dismissed and
     * the listener removed, but comments are not opened.
     */
    private void onSaveAlbumPopupClick(View view) {
        onShareFinished(null, null);
        topicPresenter.onSaveAlbumClose();
    }

    /**
     * Comments open only when a feed and a non-empty share image are given and this activity is on
     * top of ActivityStack.
     */
    @Override
    public void onShareFinished(FeedInfo feedInfo, String shareImage) {
        HisenseActivityManager.INSTANCE.removeForegroundStateChangeListener(foregroundListener);
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        if (feedInfo != null && !android.text.TextUtils.isEmpty(shareImage) && getActivity() != null) {
            if (Objects.equals(ActivityStack.getInstance().getTopActivity(), getActivity())) {
                ServiceLocator.ServiceLocator.get(AppFeatureApi.class).openComments(getActivity(), feedInfo, shareImage);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected item's path is used for the share description.
        GalleryHelper.INSTANCE.handleActivityResult(requestCode, resultCode, data, new GallerySelectorListener() {
            @Override
            public void onGallerySelect(@NonNull ArrayList<BaseGalleryMedia> selected, @androidx.annotation.Nullable String action) {
                if (!selected.isEmpty()) {
                    topicPresenter.setShareDesc(selected.get(0).getPath());
                    topicPresenter.showShareMaker();
                }
            }
        });
    }

    /**
     * Only the vertical coordinate is tested; x is ignored. Example: with a density of 3.0, 240 dp
     * is about 720 px and 64 dp is about 192 px, so a seek bar whose top is at screen y 1000
     * accepts y from 1720 to 1912 inclusive.
     */
    public boolean isTouchInSeekBar(float x1, float y1) {
        View parent = getView();
        if (parent == null) {
            return false;
        }
        if (seekBarView == null) {
            return false;
        }
        if (seekBarView.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        seekBarView.getLocationOnScreen(location);
        int seekBarTop = location[1] + seekBarTopOffset;
        int seekBarBottom = seekBarTop + seekBarBottomOffset;
        new StringBuilder().append("visible: seekBarTop: ").append(seekBarTop).append("  seekBarBottom:").append(seekBarBottom)
                .append("   x:").append(x1).append("  y:").append(y1);

        if (y1 < seekBarTop || y1 > seekBarBottom) {
            return false;
        }
        return true;

    }
}
