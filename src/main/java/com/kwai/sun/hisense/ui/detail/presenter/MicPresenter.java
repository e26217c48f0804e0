/*
 * Shows a feed item's music title as a scrolling marquee, with the singer appended when music info
 * is present, next to an animated sing icon. Tapping either view opens the KTV prepare screen. The
 * icon, and the wider right padding that keeps the title clear of it, appear only when music info
 * exists; without it, a non-empty music name is still shown. Click listeners are attached in
 * onCreate, so the views must be bound before then, and every VideoInfoUpdateEvent carrying a feed
 * replaces the displayed one.
 */
package com.kwai.sun.hisense.ui.detail.presenter;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.sun.hisense.R;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity;
import com.kwai.sun.hisense.ui.view.CharactersFitMarqueeTextView;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.log.analytics.UiLog;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 音乐信息
 */
public class MicPresenter extends PresenterV2 implements View.OnClickListener {
    @BindView(R.id.tv_music_name)
    CharactersFitMarqueeTextView tvMusicName;
    @BindView(R.id.iv_sing)
    LottieAnimationView ivSing;
    private FeedInfo feedInfo;
    public MicPresenter(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvMusicName.setOnClickListener(this);
        ivSing.setOnClickListener(this);
    }

    @Override
    protected void onBind() {
        super.onBind();
        updateMicView();
    }

    private void updateMicView() {
        String musicName = feedInfo.getMusicName();
        if (feedInfo.getMusicInfo() != null) {
            // For example the name Song and the singer Ann give "Song - Ann"; an empty singer
            // leaves the name alone.
            if (feedInfo.getMusicInfo() != null && !TextUtils.isEmpty(feedInfo.getMusicInfo().getSinger())) {
                musicName = musicName + " - " + feedInfo.getMusicInfo().getSinger();
            }
            tvMusicName.setVisibility(View.VISIBLE);
            tvMusicName.setText(musicName);
            tvMusicName.startMarquee();
        } else {
            if (!TextUtils.isEmpty(musicName)) {
                tvMusicName.setVisibility(View.VISIBLE);
                tvMusicName.setText(musicName);
                tvMusicName.startMarquee();
            } else {
                // INVISIBLE rather than GONE keeps the title's space in the layout, and the
                // marquee is stopped so it no longer scrolls while hidden.
                tvMusicName.setVisibility(View.INVISIBLE);
                tvMusicName.stopMarquee();
            }
        }

        // 展示 lottie 时给音乐名称右侧预留位置，不然被 lottie 遮挡
        if (feedInfo.getMusicInfo() == null) {
            ivSing.setVisibility(View.INVISIBLE);
            tvMusicName.setPadding(tvMusicName.getPaddingLeft(), tvMusicName.getPaddingTop(), ScreenUtils.dpToPx(10.0F), tvMusicName.getPaddingBottom());
        } else {
            ivSing.setVisibility(View.VISIBLE);
            ivSing.playAnimation();
            tvMusicName.setPadding(tvMusicName.getPaddingLeft(), tvMusicName.getPaddingTop(), ScreenUtils.dpToPx(34.0F), tvMusicName.getPaddingBottom());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
        // There is no item-id check here: any non-null feed from the event replaces the current
        // one.
        if (event != null && event.feedInfo != null) {
            feedInfo = event.feedInfo;
            updateMicView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before the id check; both views then lead to the same
        // action.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        if (view.getId() == R.id.tv_music_name || view.getId() == R.id.iv_sing) {
            // Only valid music info opens the KTV screen, and the click is logged first with the
            // music id and a fixed page name.
            if (feedInfo != null && feedInfo.getMusicInfo() != null && feedInfo.getMusicInfo().isValid()) {
                UiLog.singButtonClick(feedInfo.getMusicInfo().getId(), "kvideo_detials");
                KtvPrepareActivity.show(getActivity(), feedInfo.getMusicInfo(), feedInfo.getItemId());
            }
        }
    }
}
