/*
 * Plays one video described by the host activity's intent extras, using the player shared through
 * PlayerManager. onCreateView wraps the extras in a FeedInfo, which onViewCreated then plays and
 * binds to a VideoMediaPlayerPresenter. behaviorSubject is how this fragment tells the presenter
 * about configuration changes. On view destruction the shared player is released only while it
 * still holds this fragment's item.
 */
package com.kwai.sun.hisense.ui.detail.video;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment;
import com.kwai.sun.hisense.ui.detail.event.BehaviorEvent;
import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.kwai.sun.hisense.ui.detail.playback.PlayerManager;
import com.kwai.sun.hisense.ui.detail.presenter.VideoMediaPlayerPresenter;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.feed.model.ThumbnailInfo;
import com.kwai.sun.hisense.ui.feed.model.VideoInfo;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.plugin.media.player.WhaleMixPlayController;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

public class VideoPlayFragment extends BaseFragment {
    private FeedInfo feedInfo;
    private PresenterV2 presenter;
    private WhaleMixPlayController player;
    private View rootView;
    /**
     * Handed to the presenter; this fragment emits only CONFIGURATION_CHANGED on it.
     */
    private final PublishSubject<BehaviorEvent> behaviorSubject = PublishSubject.create();
    private VideoMediaPlayerPresenter mediaPlayerPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_video_play, container, false);
        ButterKnife.bind(this, rootView);
        // May be null; onViewCreated checks it before calling playFeed.
        player = PlayerManager.getInstance().getPlayer();
        initFeedInfo();
        return rootView;
    }

    private void initFeedInfo() {
        // Assumes the fragment is attached, since getActivity() is dereferenced without a check.
        Intent intent = getActivity().getIntent();
        if (null != intent) {
            String videoInfo = intent.getStringExtra("video_info_key");
            String thumbnail = intent.getStringExtra("video_cover_key");
            // Missing size extras default to 0.
            int width = intent.getIntExtra("video_width_key", 0);
            int height = intent.getIntExtra("video_height_key", 0);


            feedInfo = new FeedInfo();
            // Fixed item id; onDestroyView compares the player's video id against this value.
            feedInfo.setItemId("im_video_play");
            VideoInfo videoInfo_ = new VideoInfo();
            videoInfo_.videoUrls = new ArrayList<>();
            // A single url entry with an empty first argument; a null extra is stored as null.
            videoInfo_.videoUrls.add(new CDNUrl("", videoInfo));
            feedInfo.setVideoInfo(videoInfo_);

            ThumbnailInfo thumbnailInfo = new ThumbnailInfo();
            thumbnailInfo.width = width;
            thumbnailInfo.height = height;
            thumbnailInfo.urls = new ArrayList<>();
            thumbnailInfo.urls.add(new CDNUrl("", thumbnail));
            feedInfo.setThumbnailInfo(thumbnailInfo);

            feedInfo.setItemType(1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity != null) {
            // Hardware volume keys adjust the music stream while this screen is shown.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }

        // feedInfo stays null only when the activity had no intent, so nothing is played or bound.
        if (null != feedInfo) {
            if (player != null) {
                player.playFeed(feedInfo);
            }

            presenter = new PresenterV2();
            mediaPlayerPresenter = new VideoMediaPlayerPresenter(behaviorSubject, feedInfo, getView());
            presenter.add(mediaPlayerPresenter);
            // The presenter must be created on the view before bind supplies the FeedInfo.
            presenter.create(view);
            presenter.bind(feedInfo);
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        behaviorSubject.onNext(BehaviorEvent.CONFIGURATION_CHANGED);
    }

    /**
     * Called by VideoPlayActivity when the app goes to the background.
     */
    public void removeRestoredChildFragments() {
        if(mediaPlayerPresenter != null && mediaPlayerPresenter.e()){
            mediaPlayerPresenter.c();
        }
    }

    @Override
    protected void dispatchVisible(boolean visible) {
        super.dispatchVisible(visible);
        if (rootView != null) {
            // Keeps the screen on only while visible; dispatchInvisible clears the flag again.
            rootView.setKeepScreenOn(true);
        }
    }

    @Override
    protected void dispatchInvisible(boolean visible) {
        super.dispatchInvisible(visible);
        if (rootView != null) {
            rootView.setKeepScreenOn(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.destroy();
        }

        // Compares the shared player's video id with "im_video_play" and releases only on a match,
        // so a player holding another item is left running.
        if (TextUtils.equals(PlayerManager.getInstance().getPlayer().getVideoId(), "im_video_play")) {
            PlayerManager.getInstance().getPlayer().release();
        }
    }

    @OnClick(R.id.icon_close)
    void close() {
        getActivity().onBackPressed();
    }
}
