/*
 * A feed list item that shows a post's pictures, as one rounded cover or a 2- or 3-column grid,
 * with an optional audio track and a play button. When the post carries a non-empty audio URL,
 * onBindVideoEvent wraps it in a VideoInfo on the feed so the inherited playerHelper can play it
 * like a video; hasAudio records the outcome and gates playVideo. Player callbacks carry a token
 * and are filtered through isCurrentItem before they touch the music view. updatePlayState maps
 * integer states 0–3 onto the music view, and the shared ForegroundTracker session decides whether
 * a tap resumes, starts or stops playback.
 */
package com.zalmevik.features.feed.main.feed.picfeed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.zalmevik.features.feed.main.common.view.music.MusicPlayView;
import com.zalmevik.features.feed.main.feed.picfeed.list.TrendingImageAdapter;
import com.zalmevik.features.feed.main.trending.viewmodel.AudioPlayerViewModel;
import com.kwai.hisense.framework.model.feed.AudioUrl;
import com.kwai.hisense.framework.model.feed.VideoInfo;
import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.kwai.logger.KwaiLog;
import com.kwai.sun.hisense.R;

import app.ktv.IxreNixView;
import app.ktv.KtvStarter;

import display.ScreenUtils;

import app.feed.barrage.FeedBarrageListener;
import app.pellelio.ClickEventReporter;
import app.util6.CollectionUtils2;
import app.feedbutton.OptionMenuPopup;
import app.feedbutton.OptionMenuPopup.OptionItem;
import app.feedbutton.TextDisplayHelper;
import app.counter.TripleCounter;
import app.feed.state.ForegroundTracker;
import app.process2.ResourcesHelper;
import app.task3.Clipboard;
import service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PicFeedMusicHolder extends PicFeedItemHolder {

    public KwaiImageView coverView;
    public RecyclerView imageGrid;
    public MusicPlayView musicView;
    public TrendingImageAdapter imageAdapter;

    public String cachedUrl = null;
    /**
     * Set only by onBindVideoEvent; while false, playVideo stops the shared session instead of
     * starting anything.
     */
    public boolean hasAudio = false;
    /**
     * Grid cell width is the screen's short side minus 122dp, split three ways; for example, a
     * 1080px short side with dpToPx(122F) giving 366 yields (1080 - 366) / 3 = 238px per cell.
     */
    public int itemWidth = (ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(122F)) / 3;

    public PicFeedMusicHolder(Activity activity, boolean isCurrentFeed, View rootView, String fromPage, BarrageView barrageView) {
        super(activity, isCurrentFeed, rootView, fromPage, barrageView);

        coverView = rootView.findViewById(R.id.iv_cover);
        musicView = rootView.findViewById(R.id.view_play_audio);
        imageGrid = rootView.findViewById(R.id.list_images);

        // A tap on the single-image cover forwards the whole feed to
        // itemClickListener.onPhotoClick.
        coverView.setOnClickListener(this::onCoverClicked);
        imageGrid.setNestedScrollingEnabled(false);

        musicView.setPlayClickListener(v -> {
            onPlayButtonClick(activity, v);
        });
        // A long press on the description opens a one-item popup that copies its text.
        descText.setOnLongClickListener(this::showCopyMenu);
    }

    private void onCoverClicked(View v) {
        itemClickListener.onPhotoClick(feed);
    }

    /**
     * Passed to KtvStarter.start as a Kotlin function, hence the Unit return type; it runs the
     * inherited play path once the starter calls back.
     */
    private Unit playAfterAuth() {
        super.onPlayClick(false);
        return null;
    }
    private void onPlayButtonClick(Activity activity, View v) {
        // If this is the current feed and the shared session is playing, the tap acts as stop: it
        // shows STOPPED, calls onGiftSent(0) and then pause. Otherwise, when the service returns a
        // starter, playback is deferred to it; with null, the inherited play starts at once.
        if (isCurrentFeed() && ForegroundTracker.getInstance().getSession().isPlaying()) {
            musicView.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
            onGiftSent(0);
            pause();
        } else {

            KtvStarter starter = ServiceLocator.INSTANCE.getService(IxreNixView.class).getRoomState();

            if (starter != null) {
                    starter.start(activity, this::playAfterAuth);
            } else {

                super.onPlayClick(false);
            }
        }
    }

    private void copyText(View v) {
        Clipboard.copyToClipboard(descText.getText().toString());
    }

    private boolean showCopyMenu(View v) {
        List<OptionItem> items = new ArrayList<>();
        items.add(new OptionItem(
                ResourcesHelper.getString(R.string.menu_copy),
                this::copyText));

        OptionMenuPopup.show(descText, items);
        return true;
    }

    @Override
    public void playVideo(boolean isSnap) {
        // A picture-only post stops the shared session, so whatever it holds does not keep playing
        // under this item.
        if (!hasAudio) {
            ForegroundTracker.getInstance().getSession().stop();
            return;
        }

        if (feed == null) {
            KwaiLog.t(logTag, "feed null return");
            return;
        }

        String feedToken = feed.getItemId();
        String videoUrl = getAudioUrl2();
        // getAudioUrl2 returns "" for any missing link in the chain, so this check also covers
        // missing audio info.
        if (TextUtils.isEmpty(videoUrl)) {
            KwaiLog.t(logTag, "playVideo url null return");
            return;
        }
        KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl);

        // Play triggered by a snap is skipped while the IxreNixView service reports that it is
        // running.
        if (isSnap && ServiceLocator.INSTANCE.getService(IxreNixView.class).isRunning()) {
            return;
        }

        // For the current feed, a paused session is resumed, reattaching the player view first if
        // it is detached. A session that is still preparing is left alone. Any other state, or a
        // non-current feed, starts fresh through playWithUrl.
        if (isCurrentFeed()) {
            if (ForegroundTracker.getInstance().getSession().isPaused()) {
                // 恢复播放
                if (playerHelper.isPlayerDetached()) {
                    playerHelper.addVideoView(feedToken, videoUrl, null);
                }

                playerHelper.resume(feed);
                KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl + " resume");
                onSwipeStop();
                // The icon is chosen from the session's state read after resume, not assumed to be
                // playing.
                musicView.updatePlayState(ForegroundTracker.getInstance().getSession().isPlaying() ? AudioPlayerViewModel.AudioPlayState.PLAYING : AudioPlayerViewModel.AudioPlayState.STOPPED);
            } else if (!ForegroundTracker.getInstance().getSession().isPreparing()) {
                playWithUrl(videoUrl);
            }
        } else {
            playWithUrl(videoUrl);
        }
    }

    @Override
    public boolean isPlaying() {
        return super.isPlaying();
    }

    @Override
    public void pause() {
        super.pause();

        // Resets the progress bar to zero with the full duration. This needs the VideoInfo that
        // onBindVideoEvent builds from the audio.
        if (musicView != null && feed != null && feed.getVideoInfo() != null) {
            musicView.updateProgress(0, feed.getVideoInfo().duration);
        }

        // Checked after super.pause(); the gift reset, onPauseFeed and the play-button report
        // happen only if playerHelper still reports playing.
        if (isCurrentFeed() && playerHelper.isPlaying()) {
            onGiftSent(0);
            onPauseFeed();
            ClickEventReporter.reportPlayButton(feed.getItemId(), feed.getLlsid(), feed.cid,false, fromPage);
        }
    }

    @Override
    public boolean isPaused() {
        // Returns true whenever the feed has a non-empty audio URL; player state is not consulted.
        return feed != null && feed.getAudioInfo() != null &&
                feed.getAudioInfo().getAudioUrl() != null &&
                !TextUtils.isEmpty(feed.getAudioInfo().getAudioUrl().getUrl());
    }

    @Override
    public void onPlayStart(String token) {
        if (!isCurrentItem(token)) {
            return;
        }
    }

    @Override
    public TripleCounter getVideoConfig() {
        return new TripleCounter.Builder().withThird(0).withSecond(-1).withFirst(-1).build();
    }

    @Override
    public void onBufferingStart(String token) {
        if (!isCurrentItem(token)) {
            return;
        }

        // Buffering uses state 2, which resets progress and shows the stopped icon.
        updatePlayState(2);
    }

    @Override
    public void onCompletion(String token) {
        // Events for another feed's token are ignored.
        if (!isCurrentItem(token)) {
            return;
        }

        // On completion the view resets to zero progress and STOPPED, and recording state is
        // switched off.
        updatePlayState(2);
        onRecordStateChanged(false);
        musicView.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onError(String token, int code) {
        isCurrentItem(token);
    }

    @Override
    public void onRelease(String token) {
        if (!isCurrentItem(token)) {
            return;
        }

        // State 0 only shows STOPPED without resetting progress; the record module is then
        // released.
        updatePlayState(0);
        onRecordStateChanged(false);
        recordModule.release();
    }

    /**
     * Any exception along feed → audio info → audio URL → URL, such as a NullPointerException on a
     * missing object, yields "".
     */
    public final String getAudioUrl2() {
        try {
            return feed.getAudioInfo().getAudioUrl().getUrl();
        } catch (Exception e) {
        }

        return "";
    }

    @Override
    public void onBindVideoEvent(int position, boolean isSnapPage) {
        // The summary text is bound first, whether or not the post has audio.
        TextDisplayHelper.bindFeedSummaryWithTag(descText, feed, true);
        try {
            // 设置音频文件到对应类型的VideoInfo上
            if (!TextUtils.isEmpty(feed.getAudioInfo().getAudioUrl().getUrl())) {
                // The single CDNUrl holds the audio's host and URL, and the duration comes from
                // the audio info. Replacing the feed's VideoInfo lets the player and the progress
                // code read the audio through the video fields.
                VideoInfo fakeVideo = new VideoInfo();
                fakeVideo.duration = feed.getAudioInfo().getDuration();
                ArrayList<CDNUrl> videoUrl = new ArrayList<>();
                AudioUrl audioUrl = feed.getAudioInfo().getAudioUrl();
                CDNUrl fakeUrl = new CDNUrl(audioUrl.getHost(), audioUrl.getUrl());
                videoUrl.add(fakeUrl);
                fakeVideo.videoUrls = videoUrl;
                feed.setVideoInfo(fakeVideo);
                hasAudio = true;

                musicView.setVisibility(View.VISIBLE);

                // Only non-current items get their progress reset, so the live progress of the
                // playing item is not overwritten on rebind.
                if (!isCurrentFeed()) {
                    musicView.updateProgress(0, fakeVideo.duration);
                }
            } else {
                hasAudio = false;
                musicView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            hasAudio = false;
            musicView.setVisibility(View.GONE);
        }

        if (!hasAudio) {
            return;
        }

        String feedToken = feed.getItemId();
        String videoUrl = getAudioUrl2();
        // The current feed at this exact position maps the session state: preparing gives 1,
        // playing gives 3, otherwise 2. Every other item gets 0.
        if (isCurrentFeed() && position == getAdapterPosition()) {
            if (ForegroundTracker.getInstance().getSession().isPreparing()) {
                updatePlayState(1);
            } else if (ForegroundTracker.getInstance().getSession().isPlaying()) {
                updatePlayState(3);
            } else {
                updatePlayState(2);
            }
        } else {
            updatePlayState(0);
        }

        // The bottom button is hidden for every post that reaches this point, which means for
        // every post with audio.
        bottomButton.setVisibility(View.GONE);
        // On a snap page the current item reattaches the player view if it is detached, and
        // resumes only if the helper already reports playing.
        if (isSnapPage && isCurrentFeed() && position == getAdapterPosition()) {
            if (playerHelper.isPlayerDetached()) {
                playerHelper.addVideoView(feedToken, videoUrl, null);
            }

            if (playerHelper.isPlaying()) {
                playerHelper.resume(feed);
            }
        }
    }

    @Override
    public void onProgress(String token, long progress, long total) {
        if (!isCurrentItem(token)) {
            return;
        }

        // Sends the percentage played and the time remaining; for example, progress 30000 of total
        // 120000 gives 25 and 90000.
        musicView.updateProgress((int) (((float) progress / total) * 100), total - progress);
    }

    @Override
    public void onSingleTapConfirmedEvent(MotionEvent e) {
        openFeedDetail();
    }

    public final void playWithUrl(String url) {
            // State 1 shows the stopped icon while loading; onSwipeStop runs only if
            // playerHelper.play returns true.
            updatePlayState(1);
            boolean play = playerHelper.play(feed, null, null);
            KwaiLog.t(logTag, "playVideo videoUrl=" + url + " play=" + play);
            if (play) {
                onSwipeStop();
            }
    }

    /**
     * States 0 and 1 only show STOPPED. State 2 also resets progress to zero with the duration,
     * but only when the view, feed and VideoInfo exist. State 3 shows PLAYING and turns recording
     * state on. Other values change nothing.
     */
    public final void updatePlayState(int state) {
        switch (state) {
            case 0:
            case 1:
                musicView.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
                break;
            case 2:
                if (musicView != null && feed != null && feed.getVideoInfo() != null) {
                    musicView.updateProgress(0, feed.getVideoInfo().duration);
                    musicView.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
                }
                break;
            case 3:
                musicView.updatePlayState(AudioPlayerViewModel.AudioPlayState.PLAYING);
                onRecordStateChanged(true);
                break;
        }
    }

    @Override
    public ViewGroup getContainer() {
        return null;
    }

    @Override
    public void bindFeed(@NotNull FeedInfo feedInfo) {
    }

    @Override
    public void bindFeed(FeedInfo feedInfo, int position, int total, boolean isCurrentFeed, FeedBarrageListener barrageCallback) {
        super.bindFeed(feedInfo, position, total, isCurrentFeed, barrageCallback);
        if (!CollectionUtils2.isListEmpty(this.feed.imageList)) {
            // A single image is drawn as the cover with 6dp rounding and a placeholder drawable. A
            // null URL becomes "", and a null entry hides the cover.
            if (this.feed.imageList.size() == 1) {
                imageGrid.setVisibility(View.GONE);
                FeedInfo.ImageInfo image = this.feed.imageList.get(0);
                if (image != null) {
                    coverView.setVisibility(View.VISIBLE);
                    coverView.bindRoundedUrl(image.imageUrl == null ? "" : image.imageUrl, ScreenUtils.dpToPx(6F), R.drawable.bg_f4f4fc_corner_8dp);
                } else {
                    coverView.setVisibility(View.GONE);
                }
            } else {
                coverView.setVisibility(View.GONE);
                imageGrid.setVisibility(View.VISIBLE);
                // itemCount is the current adapter's size, or -1 when there is none. Four images
                // switch to 2 columns unless the adapter already held 4. Any other count switches
                // to 3 columns when there was no adapter or it held 4. For example, going from 4
                // images to 6 triggers the second branch; going from 6 to 5 triggers neither and
                // keeps the 3-column layout.
                int itemCount = this.imageGrid.getAdapter() == null ? -1 : this.imageGrid.getAdapter().getItemCount();
                if (itemCount != 4 && this.feed.imageList.size() == 4) {
                    imageGrid.setLayoutManager(new GridLayoutManager(imageGrid.getContext(), 2));
                    imageGrid.getLayoutParams().width = 2 * itemWidth;
                }
                if ((itemCount == -1 || itemCount == 4) && this.feed.imageList.size() != 4) {
                    imageGrid.setLayoutManager(new GridLayoutManager(imageGrid.getContext(), 3));
                    imageGrid.getLayoutParams().width = 3 * itemWidth;
                }

                List<String> images = new ArrayList<>();
                for (FeedInfo.ImageInfo image : this.feed.imageList) {
                    images.add(image.imageUrl);
                }
                // The adapter is created with 61dp spacing only on the first multi-image bind;
                // later binds just replace its data.
                if (imageAdapter == null) {
                    this.imageAdapter = new TrendingImageAdapter();
                    imageAdapter.setData(images);
                    imageAdapter.setSpacing(ScreenUtils.dpToPx(61F));
                    imageGrid.setAdapter(imageAdapter);
                } else {
                    imageAdapter.setData(images);
                }
            }
        } else {
            // A null or empty image list hides both the cover and the grid.
            imageGrid.setVisibility(View.GONE);
            coverView.setVisibility(View.GONE);
        }
    }
}
