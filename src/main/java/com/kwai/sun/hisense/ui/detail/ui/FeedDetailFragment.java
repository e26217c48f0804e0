/*
 * Shows one item of a shared FeedItems list, picked by an index from the host activity's intent,
 * and plays its video on a player shared through DetailPlaybackManager. initData picks the item
 * and fetches its detail when video or thumbnail info is missing. Presenters are built in
 * onViewCreated when a video URL is already known, and otherwise once the detail arrives. EventBus
 * registration in onCreateView pairs with unregistration in onDestroyView, and delete, close and
 * background events arrive on the main thread. The host learns of the complete feed through
 * OnFeedInfoLoadedListener, which also unlocks the comment panel, and it forwards comment-sheet
 * movement here to fade the page.
 */
package com.kwai.sun.hisense.ui.detail.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.kanas.Kanas;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.R;
import com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent;
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment;
import com.kwai.sun.hisense.ui.detail.event.BehaviorEvent;
import com.kwai.sun.hisense.ui.detail.event.CloseDetailEvent;
import com.kwai.sun.hisense.ui.detail.event.DeleteEvent;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager;
import com.kwai.sun.hisense.ui.detail.presenter.DetailNormalPresenter;
import com.kwai.sun.hisense.ui.detail.presenter.FavorPresenter;
import com.kwai.sun.hisense.ui.detail.presenter.FollowPresenter;
import com.kwai.sun.hisense.ui.detail.presenter.MicPresenter;
import com.kwai.sun.hisense.ui.detail.presenter.VideoMediaPlayerPresenter;
import com.zalmevik.features.feed.main.feed.model.DetailResponse;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedItems;
import com.kwai.sun.hisense.ui.main.audio.AudioBottomControlsManager;
import com.kwai.sun.hisense.ui.setting.RecentPlayFeedStorage;
import feed.FeedItemsStore;
import com.kwai.sun.hisense.util.log.analytics.FeedLog;
import com.kwai.sun.hisense.util.log.analytics.UiLog;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ApiError;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.velbeno.plugin.media.player.VideoPlayer;
import com.velbeno.utility.Log;
import com.velbeno.utility.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("CheckResult")
public class FeedDetailFragment extends BaseFragment {
    private View rootView;
    private PresenterV2 presenters;
    private FeedItems feedItems;
    private FeedInfo feedInfo;
    private VideoMediaPlayerPresenter videoPresenter;
    /**
     * One subject is handed to both the video and favor presenters, so they share the same stream
     * of behavior events.
     */
    private final PublishSubject<BehaviorEvent> behaviorSubject = PublishSubject.create();
    /**
     * Index into feedItems.list; initData checks its range, and the delete and rebind paths wrap
     * it to stay inside the list.
     */
    private int currentIndex;
    private String itemId;
    private int sourceFrom;
    private VideoPlayer player;
    /**
     * Player state read just before each prepare call replaces the player's item.
     */
    private int playerState;
    private String commentId;

    /**
     * Stays true until presenters are first created; dispatchVisible keeps the screen on only
     * after that.
     */
    private boolean isFirstBind = true;
    /**
     * True once a non-empty video URL is known, either from the list item or after the detail
     * request succeeds.
     */
    private boolean hasVideo;
    private OnFeedInfoLoadedListener feedInfoLoadedListener;
    /** Set once the host has been handed the loaded feed, which it needs to build the comments. */
    private boolean feedInfoDelivered;

    /** Told the feed once its detail (video and thumbnail) is known. */
    public interface OnFeedInfoLoadedListener {
        void onFeedInfoLoaded(FeedInfo feedInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_feed_detail, container, false);
        // Subscribers below receive events only between here and unregister in onDestroyView.
        EventBus.getDefault().register(this);

        // Fetched before initData so prepareVideoPlayer has the shared player when presenters are
        // built.
        player = DetailPlaybackManager.getInstance().getPlayer();

        initData();

        return rootView;
    }

    private void initData() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = activity.getIntent();
        // The list is looked up in FeedItemsStore by the "video_info_key" argument, so the
        // fragment needs arguments.
        feedItems = FeedItemsStore.getInstance().get(getArguments().getString("video_info_key"));
        currentIndex = intent.getIntExtra("video_item_index", -1);
        sourceFrom = intent.getIntExtra("source_from", 0);
        commentId = intent.getStringExtra("comment_id");
        // An absent or empty list, or an index outside it, closes the activity; e.g. index 3 with
        // a 3-item list, or the default -1 when the extra is absent.
        if ((feedItems == null || feedItems.list == null || feedItems.list.isEmpty()) || currentIndex >= feedItems.list.size() || currentIndex < 0) {
            activity.finish();
            return;
        }

        feedInfo = feedItems.list.get(currentIndex);
        itemId = feedInfo.getItemId();
        // Decides whether presenters are built in onViewCreated or only after the detail loads.
        hasVideo = feedInfo.getVideoInfo() != null && !TextUtils.isEmpty(feedInfo.getVideoInfo().getUrl());

        requestDetailIfNeeded();
    }

    private void logPageEnter() {
        Activity activity = getActivity();
        if (activity != null) {
            FeedLog.kvideoDetailsSourceShow(activity.getIntent().getStringExtra("from_page_name"), itemId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPresenter != null) {
            videoPresenter.resume();
        }
        logPageEnter();
        // The follow-button show is logged only for authors not yet followed; the head show is
        // logged for any author.
        if (feedInfo != null && feedInfo.getAuthorInfo() != null && !feedInfo.getAuthorInfo().hasFollowed()){
            UiLog.followButtonShow(feedInfo.getAuthorInfo().getId(), feedInfo.getAuthorInfo().hasFollowed(), getPageName());
        }
        if(feedInfo!=null && feedInfo.getAuthorInfo()!=null){
            UiLog.userHeadShow(feedInfo.getAuthorInfo().getId(), Kanas.get().getCurrentPageName());
        }
    }

    private void requestDetailIfNeeded() {
        // Fetches only when video or thumbnail info is missing; the request is tied to
        // DESTROY_VIEW, so no callback runs after the view is gone, and it runs on IO with results
        // on the main thread.
        if (feedInfo != null && (feedInfo.getVideoInfo() == null || feedInfo.getThumbnailInfo() == null)) {
            ApiClient.getInstance().apiService.getFeedDetail(feedInfo.getItemId(), feedInfo.getLlsid())
                    .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(detailResponse -> {
                                onDetailLoaded(detailResponse);
                            },
                            t -> {
                                onDetailError(t);
                            });
        }
    }

    private void onDetailLoaded(DetailResponse detailResponse) throws Exception {
        // The item is replaced in the shared list too, so later readers of feedItems get the full
        // detail.
        this.feedInfo = detailResponse.feedInfo;
        feedItems.list.set(currentIndex, feedInfo);
        deliverFeedInfo();

        // Without a video earlier, no presenters exist yet, so they are built now and playback
        // resumed; otherwise the existing presenters are told through VideoInfoUpdateEvent.
        if (!hasVideo) {
            createPresenters();
            hasVideo = true;
            videoPresenter.resume();
        } else {
            EventBus.getDefault().post(new VideoInfoEvent.VideoInfoUpdateEvent(detailResponse.feedInfo));
        }
    }

    private void onDetailError(Throwable e) throws Exception {
        // Throwables other than ApiError are ignored here.
        if (e instanceof ApiError) {
            // For error code 3 the item is treated as gone: a toast, a not-exist event, removal
            // from recent plays, then removal from the list.
            if (((ApiError) e).getErrorCode() == 3){//删除
                ToastUtil.showToast("作品不存在");
                EventBus.getDefault().post(new VideoInfoEvent.VideoNotExistEvent(feedInfo.getItemId()));
                RecentPlayFeedStorage.getInstance().removeFeed(feedInfo);//热播记录删除该资源
                removeItemById(feedInfo.getItemId());
            } else {
                // Any other API error code closes the detail screen.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Activity activity = getActivity();
        if (activity != null) {
            // Makes the volume keys adjust the media stream while this screen is in front.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);//默认情况下媒体音量受ringVolume程序控制
        }

        if(hasVideo){
            createPresenters();
        }

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Prepares the player first, then builds the presenters, creates them against the activity's
     * content view and binds the item; isFirstBind is cleared before dispatchVisible so
     * keep-screen-on applies. Needs an attached activity.
     */
    private void createPresenters() {
        prepareVideoPlayer(false);

        presenters = new PresenterV2();

        videoPresenter = new VideoMediaPlayerPresenter(behaviorSubject, feedInfo);
        presenters.add(videoPresenter);

        presenters.add(new FollowPresenter(feedInfo, getPageName()));
        FavorPresenter favorPresenter = new FavorPresenter(feedInfo);
        favorPresenter.setBehaviorSubject(behaviorSubject);
        presenters.add(favorPresenter);
        presenters.add(new MicPresenter(feedInfo));
        DetailNormalPresenter presenter = new DetailNormalPresenter(getActivity(), feedInfo, sourceFrom);
        presenters.add(presenter);

        presenters.create(getActivity().findViewById(android.R.id.content));
        presenters.bind(feedInfo);
        isFirstBind = false;
        dispatchVisible(true);
    }

    private void prepareVideoPlayer(boolean autoPlay) {
        int state = sourceFrom;
        if(feedInfo != null && player != null){
            playerState = player.getState();

            // Reads the video URL, so the item must already have video info.
            player.prepare(feedInfo.getItemId(), feedInfo.getVideoInfo().getUrl());
        }
    }


    /**
     * A feed that already has its detail is handed on at once; otherwise once the detail request
     * answers.
     */
    public void setOnFeedInfoLoadedListener(OnFeedInfoLoadedListener listener) {
        feedInfoLoadedListener = listener;
        if (feedInfo != null && feedInfo.getVideoInfo() != null && feedInfo.getThumbnailInfo() != null) {
            deliverFeedInfo();
        }
    }

    private void deliverFeedInfo() {
        // With no listener nothing is marked, so isCommentDisabled stays true until a listener is
        // set and the feed is complete.
        if (feedInfoLoadedListener != null && feedInfo != null) {
            feedInfoDelivered = true;
            feedInfoLoadedListener.onFeedInfoLoaded(feedInfo);
        }
    }

    /** The comment panel stays shut until the host has the loaded feed. */
    public boolean isCommentDisabled() {
        return !feedInfoDelivered;
    }

    /**
     * The detail player is shared: when the host comes back after another screen prepared another
     * item on it, this item is prepared again.
     */
    public void onHostStart() {
        // Items are compared by id; a null player id differs from any non-null item id, so the
        // item is prepared again.
        if (hasVideo && feedInfo != null && player != null
                && !TextUtils.equals(player.getItemId(), feedInfo.getItemId())) {
            prepareVideoPlayer(false);
        }
    }

    /** The comment sheet covers the page: the video card fades out as the sheet nears the top. */
    public void onCommentPanelSlide(float slideOffset, float fadeFactor) {
        if (rootView != null) {
            // fadeFactor 0 leaves the page opaque and 1 hides it; e.g. 0.25 gives alpha 0.75.
            rootView.setAlpha(1 - fadeFactor);
        }
    }

    public void onCommentPanelShown() {
        if (rootView != null) {
            rootView.setAlpha(0);
        }
    }

    public void onCommentPanelHidden() {
        if (rootView != null) {
            rootView.setAlpha(1);
        }
    }

    /** Whether the screen point (x, y) falls on this page's view. */
    public boolean isTouchInside(float x, float y) {
        if (rootView == null) {
            return false;
        }
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        // Left and top edges are inclusive, right and bottom exclusive: a 1080x600 view at (0,
        // 100) covers y from 100 to 699.
        return x >= location[0] && x < location[0] + rootView.getWidth()
                && y >= location[1] && y < location[1] + rootView.getHeight();
    }

    public String getItemId2() {
        return itemId;
    }

    public FeedItems getFeedItems() {
        if (feedItems == null) {
            return null;
        }

        return feedItems;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getCurrentPosition() {
        if (videoPresenter != null) {
            // The presenter's position is cast to int.
            return (int) videoPresenter.getCurrentPosition();
        }
        return 0;
    }

    public boolean isVideoPlaying() {
        if (videoPresenter == null) {
            return false;
        }
        return videoPresenter.isPlaying();
    }

    /**
     * Loads the item at currentIndex, dropping items with empty ids and moving back when
     * isPrevious, wrapping at both ends. E.g. 3 items, index 2 empty, not previous: removal leaves
     * 2 items, index 2 equals the size and wraps to 0; with isPrevious index 0 becomes -1 and
     * wraps to the last. An empty list closes the activity. Needs videoPresenter to exist.
     */
    private void rebindCurrentItem(boolean isPrevious) {
        feedInfo = feedItems.list.get(currentIndex);
        // A null entry stops here, leaving itemId and the player unchanged.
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
            if (isPrevious) {
                currentIndex--;
            }
            if (currentIndex == feedItems.list.size()) {
                currentIndex = 0;
            } else if (currentIndex < 0) {
                currentIndex = feedItems.list.size() - 1;
            }
            feedInfo = feedItems.list.get(currentIndex);
            itemId = feedInfo.getItemId();
        }
        Log.d("FeedDetailFragment", "currentPos==" + currentIndex);

        // The new item may lack detail, so it is fetched as on first load.
        requestDetailIfNeeded();

        prepareVideoPlayer(true);
        videoPresenter.bind(feedInfo);
    }

    @Override
    protected void dispatchVisible(boolean isUserVisible) {
        super.dispatchVisible(isUserVisible);
        // Keep-screen-on is set only after presenters have been bound once; dispatchInvisible
        // clears it in every case.
        if (!isFirstBind && rootView != null) {
            rootView.setKeepScreenOn(true);
        }
    }

    @Override
    protected void dispatchInvisible(boolean isUserVisible) {
        super.dispatchInvisible(isUserVisible);
        if (rootView != null) {
            rootView.setKeepScreenOn(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenters exist only if createPresenters ran.
        if (presenters != null) {
            presenters.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(DeleteEvent evnet) {
        if(evnet == null || feedItems == null) {
            return;
        }

        removeItemById(evnet.videoId);
    }

    /**
     * Pauses playback and hides the bottom audio controls before anything else.
     */
    private void removeItemById(String id) {
        if (videoPresenter != null && videoPresenter.isPlaying()) {
            videoPresenter.pause();
        }

        AudioBottomControlsManager.getInstance().hide();

        Activity activity = getActivity();
        // While the host activity is present and not finishing, it is closed and the list is left
        // as is; the list removal below runs only otherwise.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            return;
        }

        int position = -1;
        // Only the first item with a matching id is removed.
        for (int index = 0; index < feedItems.list.size(); index++) {
            if (id.equals(feedItems.list.get(index).getItemId())) {
                position = index;
                feedItems.list.remove(index);
                break;
            }
        }

        if (feedItems.list.size() == 0) {
            getActivity().finish();
            return;
        }

        // When found, the index stays on the removed slot, which now holds the next item; removing
        // the last wraps to 0, e.g. removing index 4 of 5 leaves 4 items and index 0.
        if (position >= 0) {
            currentIndex = position;
            if (currentIndex == feedItems.list.size()) {
                currentIndex = 0;
            }
            rebindCurrentItem(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseDetail(CloseDetailEvent event) {
        if (event == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToBackground(OnBackgroundEvent event) {
        pauseVideo();
    }

    @Override
    public Bundle getPageParam() {
        Bundle bundle = new Bundle();
        // Page parameters carry the current itemId, which changes on rebind.
        bundle.putString("item_id", itemId);
        return bundle;
    }

    public void pauseVideo() {
        if (videoPresenter != null && videoPresenter.isPlaying()) {
            videoPresenter.pause();
        }
    }

    public void refresh() {
        // Intentionally empty.
    }

    @Override
    public String getPageName() {
        return "DETAILS_FEED_KVIDEO_VIEW";
    }
}
