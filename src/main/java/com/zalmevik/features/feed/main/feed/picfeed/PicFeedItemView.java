/*
 * Binds one picture post in a feed list and drives an optional audio track for it. The post shows
 * as one rounded cover or a 2- or 3-column image grid, plus a tag block, a visibility label on the
 * viewer's own posts, and a "more" marker for long text. onBindVideoEvent turns the feed's audio
 * info into a VideoInfo stored on the feed and sets audioReady; playVideo, pause and
 * updatePlayerState then read both. Playback goes through the inherited playerHelper and the
 * shared ForegroundTracker session. Player callbacks that pass isSameItem are mapped through
 * updatePlayerState onto the MusicPlayView button and progress.
 */
package com.zalmevik.features.feed.main.feed.picfeed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountHolder;
import app.bridge6.VideoPlayer;
import app.counter.TripleCounter;
import app.feed.barrage.FeedBarrageListener;
import app.feed.state.ForegroundTracker;
import app.feedbutton.OptionMenuPopup;
import app.feedbutton.TextDisplayHelper;
import app.pellelio.ClickEventReporter;
import app.ktv.IxreNixView;
import app.ktv.KtvStarter;
import app.process2.ResourcesHelper;
import app.task3.Clipboard;
import app.textlayout.TextLineCounter;
import kotlin.Unit;
import app.util6.CollectionUtils2;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.zalmevik.features.feed.main.common.view.music.MusicPlayView;
import com.zalmevik.features.feed.main.feed.picfeed.list.TrendingImageAdapter;
import com.zalmevik.features.feed.main.trending.viewmodel.AudioPlayerViewModel;
import com.kwai.hisense.framework.model.feed.AudioUrl;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.kwai.hisense.framework.model.feed.VideoInfo;
import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;

import feed.ktvview.ImageSizeHelper;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import service.ServiceLocator;

/**
 * Viewholder for image picture feed
 */
public class PicFeedItemView extends PicFeedItemHolder {
    /**
     * Audio URL last used for playback; it is always null here, and playVideo and startPlayback
     * pass URLs as arguments instead.
     */
    public String playUrl = null;
    public KwaiImageView coverImage;
    public View gameInfoLayout;
    public TextView gameInfoText;
    public TextView gameTitleText;
    public TextView visibleScopeText;
    public TextView moreText;
    public RecyclerView imageList;
    public TrendingImageAdapter imageAdapter;
    /**
     * Side length of one grid cell, fixed when the holder is created. It is a third of the
     * screen's short side minus 122dp, using integer division. For example, if the short side is
     * 1080px and 122dp converts to 366px, then (1080 - 366) / 3 = 238px. The grid's width is set
     * to two or three of these cells.
     */
    public int imageCellWidth = (ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(122.0F)) / 3;
    public MusicPlayView musicPlayView;
    /**
     * Only onBindVideoEvent sets this: true when the feed has a non-empty audio URL. playVideo
     * stops the shared session instead of playing while this is false, so a bind must come before
     * playback.
     */
    public boolean audioReady = false;

    public PicFeedItemView(final Activity activity, boolean mainList, View itemView, String fromPage, BarrageView barrageView) {
        super(activity, mainList, itemView, fromPage, barrageView);
        coverImage = itemView.findViewById(R.id.iv_cover);
        musicPlayView = itemView.findViewById(R.id.view_play_audio);
        gameInfoLayout = itemView.findViewById(R.id.layout_game_info);
        gameInfoText = itemView.findViewById(R.id.text_game_info);
        gameTitleText = itemView.findViewById(R.id.text_game_title);
        visibleScopeText = itemView.findViewById(R.id.text_visible_scope);
        moreText = itemView.findViewById(R.id.text_more_text);
        imageList = itemView.findViewById(R.id.list_images);

        coverImage.setOnClickListener(this::onCoverClick);
        // Stops the inner image grid from taking part in nested scrolling with the outer feed
        // list.
        imageList.setNestedScrollingEnabled(false);
        // A play-button tap needs the Activity so that a KtvStarter, when one is present, can run
        // before playback.
        musicPlayView.setPlayClickListener(view -> onPlayButtonClick(activity, view));
        descText.setOnLongClickListener(this::onCoverLongPress);
    }

    private void onCoverClick(View view) {
        itemClickListener.onPhotoClick(feed);
    }

    /**
     * Used as the completion callback for KtvStarter.start. It starts playback through the
     * parent's onPlayClick and returns null as the Kotlin Unit result.
     */
    private Unit resetPlayback() {
        super.onPlayClick(false);
        return null;
    }

    /**
     * Acts as a toggle. If this holder is the current feed and the shared session is playing, it
     * stops: the button shows stopped, onGiftSent(0) runs, then pause(). Otherwise it starts
     * playback, through the room state's KtvStarter when IxreNixView gives one, and directly
     * otherwise.
     */
    private void onPlayButtonClick(Activity activity, View view) {
        if (isCurrentFeed() && ForegroundTracker.getInstance().getSession().isPlaying()) {
            musicPlayView.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
            onGiftSent(0);
            pause();
        } else {
            KtvStarter ktvStarter = ServiceLocator.INSTANCE.get(IxreNixView.class).getRoomState();
            if (ktvStarter != null) {
                ktvStarter.start(activity, this::resetPlayback);
            } else {
                super.onPlayClick(false);
            }
        }
    }

    private void copyText(View view) {
        Clipboard.copyToClipboard(descText.getText().toString());
    }

    /**
     * Opens a one-item popup on the description text whose only action copies that text. Returning
     * true consumes the long press, so no click follows it.
     */
    private boolean onCoverLongPress(View view) {
        ArrayList<OptionMenuPopup.OptionItem> items = new ArrayList<>();
        items.add(new OptionMenuPopup.OptionItem(ResourcesHelper.getString(R.string.menu_copy), this::copyText));
        OptionMenuPopup.show(descText, items);
        return true;
    }

    @Override
    public void onHolderHide() {
        // When the patch hook handles the call it returns true and the method ends here. Every
        // overridden method below that calls PatchProxy follows this same pattern.
        if (PatchProxy.applyVoid(null, this, PicFeedItemView.class, "18")) {
            return;
        }
        super.onHolderHide();
        // The VideoPlayer is shared across items. It is stopped only when its current video id
        // equals this feed's item id, so hiding this holder never stops another item's playback.
        if (this.feed != null && this.feed.getItemId() != null && this.feed.getItemId().equals(ServiceLocator.INSTANCE.get(VideoPlayer.class).videoId())) {
            ServiceLocator.INSTANCE.get(VideoPlayer.class).stop();
        }
    }

    @Override
    public void playVideo(boolean focused) {
        if (PatchProxy.isSupport(PicFeedItemView.class) && PatchProxy.applyVoidOneRefs(focused, this, PicFeedItemView.class, "6")) {
            return;
        }
        // Guards run in order: no audio, no feed, empty URL. Each one returns before any player
        // call.
        if (!audioReady) {
            ForegroundTracker.getInstance().getSession().stop();
            return;
        }
        if (feed == null) {
            KwaiLog.t(logTag, "feed null return");
            return;
        }

        String itemId = feed.getItemId();
        String videoUrl = getAudioUrlString();
        if (TextUtils.isEmpty(videoUrl)) {
            KwaiLog.t(logTag, "playVideo url null return");
            return;
        }
        KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl);

        // Nothing happens when focused is true and IxreNixView reports running. In every other
        // case, a current feed whose session is paused is resumed in place. A current feed whose
        // session is neither paused nor preparing gets a fresh start, and a current feed that is
        // already preparing is left alone. A feed that is not current always gets a fresh start.
        if (!focused || !ServiceLocator.INSTANCE.get(IxreNixView.class).isRunning()) {
            if (this.isCurrentFeed()) {
                if (ForegroundTracker.getInstance().getSession().isPaused()) {
                    // A detached player view has to be re-added with this item's id and URL before
                    // resume can reach it.
                    if (playerHelper.isPlayerDetached()) {
                        playerHelper.addVideoView(itemId, videoUrl, null);
                    }

                    playerHelper.resume(feed);
                    KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl + " resume");
                    onSwipeStop();
                    // The button follows the session's real state after resume, since resume alone
                    // does not prove that playback is running.
                    musicPlayView.updatePlayState(ForegroundTracker.getInstance().getSession().isPlaying() ? AudioPlayerViewModel.AudioPlayState.PLAYING : AudioPlayerViewModel.AudioPlayState.STOPPED);
                } else if (!ForegroundTracker.getInstance().getSession().isPreparing()) {
                    startPlayback(videoUrl);
                }
            } else {
                startPlayback(videoUrl);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        Object result = PatchProxy.apply(null, this, PicFeedItemView.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return super.isPlaying();
    }

    @Override
    public void pause() {
        if (PatchProxy.applyVoid(null, this, PicFeedItemView.class, "7")) {
            return;
        }
        super.pause();
        // Resets the progress bar to zero with the full duration that onBindVideoEvent stored on
        // the feed's VideoInfo.
        if (musicPlayView != null && this.feed != null && this.feed.getVideoInfo() != null) {
            musicPlayView.updateProgress(0, this.feed.getVideoInfo().duration);
        }

        // Pause side effects and the play-button report happen only while this holder is the
        // current feed and the helper reports playing after super.pause().
        if (isCurrentFeed() && playerHelper.isPlaying()) {
            onGiftSent(0);
            onPauseFeed();
            ClickEventReporter.reportPlayButton(feed.getItemId(), feed.getLlsid(), feed.cid, false, fromPage);
        }
    }

    @Override
    public boolean isPaused() {
        Object result = PatchProxy.apply(null, this, PicFeedItemView.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // 判断当前是否可以继续播放音频
        return feed != null && feed.getAudioInfo() != null && feed.getAudioInfo().getAudioUrl() != null && !TextUtils.isEmpty(feed.getAudioInfo().getAudioUrl().getUrl());
    }

    @Override
    public void onPlayStart(String videoId) {
        if (PatchProxy.applyVoidOneRefs(videoId, this, PicFeedItemView.class, "12")) {
            return;
        }
        isSameItem(videoId);
    }

    @Override
    public void onBufferingStart(String videoId) {
        if (PatchProxy.applyVoidOneRefs(videoId, this, PicFeedItemView.class, "10")) {
            return;
        }
        // Buffering maps to state 2, which resets the progress bar to the full duration and shows
        // the stopped icon.
        if (isSameItem(videoId)) {
            updatePlayerState(2);
        }
    }

    @Override
    public void onCompletion(String videoId) {
        if (PatchProxy.applyVoidOneRefs(videoId, this, PicFeedItemView.class, "9")) {
            return;
        }
        // On completion the bar is reset through state 2, recording state goes off, and the button
        // is set to stopped again even when state 2 skipped it because VideoInfo was missing.
        if (isSameItem(videoId)) {
            updatePlayerState(2);
            onRecordStateChanged(false);
            musicPlayView.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onError(String videoId, int errorCode) {
        if (PatchProxy.isSupport(PicFeedItemView.class) && PatchProxy.applyVoidTwoRefs(videoId, errorCode, this, PicFeedItemView.class, "13")) {
            return;
        }
        isSameItem(videoId);
    }

    @Override
    public void onRelease(String videoId) {
        if (PatchProxy.applyVoidOneRefs(videoId, this, PicFeedItemView.class, "11")) {
            return;
        }
        // Release maps to state 0 and also cancels any recording running in recordModule.
        if (isSameItem(videoId)) {
            updatePlayerState(0);
            onRecordStateChanged(false);
            recordModule.cancelRecording();
        }
    }

    @Override
    public ViewGroup getContainer() {
        return null;
    }

    @Override
    public TripleCounter getVideoConfig() {
        Object result = PatchProxy.apply(null, this, PicFeedItemView.class, "8");
        if (result != PatchProxyResult.class) {
            return (TripleCounter) result;
        }
        // Builds a new configuration object on every call, with the same fixed values each time.
        return new TripleCounter.Builder().withThird(0).withSecond(-1).withFirst(-1).build();
    }

    /**
     * Returns the audio URL, or "" when any link in the chain fails. A null feed or null audio
     * info throws inside the try, and a null AudioUrl fails in requireNonNull; each of these ends
     * in the catch.
     */
    public final String getAudioUrlString() {
        Object result = PatchProxy.apply(null, this, PicFeedItemView.class, "15");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        try {
            AudioUrl cdnUrl = feed.getAudioInfo().getAudioUrl();
            return Objects.requireNonNull(cdnUrl).getUrl();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void bindFeed(@NotNull FeedInfo feedInfo) {

    }

    @Override
    public void onBindVideoEvent(int currentPosition, boolean currentFeed) {
        if (PatchProxy.isSupport(PicFeedItemView.class) && PatchProxy.applyVoidTwoRefs(currentPosition, currentFeed, this, PicFeedItemView.class, "3")) {
            return;
        }
        // The summary is bound before the audio checks, so the description shows even when the
        // feed has no audio.
        TextDisplayHelper.bindFeedSummaryWithTag(descText, feed, true);
        // Builds a one-entry VideoInfo from the audio's host, URL and duration, and stores it on
        // the feed so the player and the progress resets can treat the audio like a video. Any
        // exception on this path, such as missing audio info, is treated the same as an empty URL:
        // audioReady becomes false and the play view is hidden.
        try {
            if (!TextUtils.isEmpty(feed.getAudioInfo().getAudioUrl().getUrl())) {
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.duration = feed.getAudioInfo().getDuration();
                ArrayList<CDNUrl> cdnUrls = new ArrayList<>();
                AudioUrl audioUrl = feed.getAudioInfo().getAudioUrl();
                cdnUrls.add(new CDNUrl(audioUrl.getHost(), audioUrl.getUrl()));
                videoInfo.videoUrls = cdnUrls;
                feed.setVideoInfo(videoInfo);
                audioReady = true;
                musicPlayView.setVisibility(View.VISIBLE);
                // Only a holder that is not current has its bar reset here, so a current item's
                // live progress is not overwritten.
                if (!isCurrentFeed()) {
                    musicPlayView.updateProgress(0, videoInfo.duration);
                }
            } else {
                audioReady = false;
                musicPlayView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            audioReady = false;
            musicPlayView.setVisibility(View.GONE);
        }
        if (!audioReady) return;

        // Picks the button state from the shared session, but only for the current feed at the
        // bound position: preparing gives 1, playing gives 3, and anything else gives 2. A holder
        // that is not current, or is at another position, gets 0.
        if (this.isCurrentFeed() && currentPosition == getAdapterPosition()) {
            if (ForegroundTracker.getInstance().getSession().isPreparing()) {
                updatePlayerState(1);
            } else if (ForegroundTracker.getInstance().getSession().isPlaying()) {
                updatePlayerState(3);
            } else {
                updatePlayerState(2);
            }
        } else {
            updatePlayerState(0);
        }
        bottomButton.setVisibility(View.GONE);
        String itemId = feed.getItemId();
        String audioUrl = getAudioUrlString();
        // This needs both the caller's currentFeed flag and this holder's own current and position
        // check. The player view is re-attached if it is detached, and resumed only if the helper
        // already reports playing.
        if (currentFeed && this.isCurrentFeed() && currentPosition == getAdapterPosition()) {
            if (playerHelper.isPlayerDetached()) {
                playerHelper.addVideoView(itemId, audioUrl, null);
            }
            if (playerHelper.isPlaying()) {
                playerHelper.resume(feed);
            }
        }
    }

    @Override
    public void onProgress(String videoId, long currentPosition, long duration) {
        if (PatchProxy.isSupport(PicFeedItemView.class) && PatchProxy.applyVoidThreeRefs(videoId, currentPosition, duration, this, PicFeedItemView.class, "14")) {
            return;
        }
        if (isSameItem(videoId)) {
            // The percentage is computed in float and truncated. For example, position 30000 of
            // duration 120000 gives 25, and the second argument is the remaining 90000.
            int progress = (int) ((float) currentPosition / (float) duration * 100);
            musicPlayView.updateProgress(progress, duration - currentPosition);
        }
    }

    @Override
    public void onSingleTapConfirmedEvent(MotionEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, PicFeedItemView.class, "1")) {
            return;
        }
        openFeedDetail();
    }

    /**
     * Shows the stopped state before asking the helper to play this feed. onSwipeStop runs only
     * when play returns true.
     */
    public final void startPlayback(String videoUrl) {
        if (PatchProxy.applyVoidOneRefs(videoUrl, this, PicFeedItemView.class, "16")) {
            return;
        }
        updatePlayerState(1);
        boolean play = playerHelper.play(feed, null, null);
        KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl + " play=" + play);
        if (play) {
            onSwipeStop();
        }
    }

    // 0 = stopped, 1 = idle, 2 = preparing, 3 = playing
    public final void updatePlayerState(int state) {
        if (PatchProxy.isSupport(PicFeedItemView.class) && PatchProxy.applyVoidOneRefs(state, this, PicFeedItemView.class, "17")) {
            return;
        }
        // States 0 and 1 only set the stopped icon. State 2 also resets the bar to zero, but only
        // when a VideoInfo exists. State 3 shows playing and turns recording state on. Any other
        // value does nothing.
        switch (state) {
            case 0:
            case 1:
                musicPlayView.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
                break;

            case 2:
                if (musicPlayView != null && this.feed != null && this.feed.getVideoInfo() != null) {
                    musicPlayView.updateProgress(0, this.feed.getVideoInfo().duration);
                    musicPlayView.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
                }
                break;

            case 3:
                musicPlayView.updatePlayState(AudioPlayerViewModel.AudioPlayState.PLAYING);
                onRecordStateChanged(true);
                break;
        }
    }

    @Override
    public void bindFeed(FeedInfo feedInfo, int position, int positionInList, boolean isCheckPlay, final FeedBarrageListener barrageListener) {
        if (PatchProxy.isSupport(PicFeedItemView.class) && PatchProxy.applyVoid(new Object[]{feedInfo, position, positionInList, isCheckPlay, barrageListener}, this, PicFeedItemView.class, "2")) {
            return;
        }
        // The parent's bind sets feed; everything below reads it, not the feedInfo argument.
        super.bindFeed(feedInfo, position, positionInList, isCheckPlay, barrageListener);

        // No images hides both views. One image shows only the rounded cover, sized from the
        // image's width and height. Two or more images show only the grid.
        if (CollectionUtils2.isListEmpty(feed.imageList)) {
            imageList.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
        } else if (feed.imageList.size() == 1) {
            imageList.setVisibility(View.GONE);
            FeedInfo.ImageInfo img = feed.imageList.get(0);
            if (img != null) {
                coverImage.setVisibility(View.VISIBLE);
                // A null image URL is passed as "", so the cover falls back to the placeholder
                // drawable.
                coverImage.bindRoundedUrl(img.imageUrl == null ? "" : img.imageUrl, ScreenUtils.dpToPx(6.0F), R.drawable.bg_f4f4fc_corner_8dp);
                ImageSizeHelper.INSTANCE.applyCardCoverSize(coverImage, img.width, img.height);
            } else {
                coverImage.setVisibility(View.GONE);
            }
        } else {
            coverImage.setVisibility(View.GONE);
            imageList.setVisibility(View.VISIBLE);
            // The adapter's item count is read before setData, so it still reflects the previous
            // bind; -1 means the grid has never been bound. A change of layout depends on that
            // earlier count.
            int listCount;
            if (imageList.getAdapter() == null) {
                listCount = -1;
            } else {
                listCount = imageList.getAdapter().getItemCount();
            }
            // Switches to a 2-column grid, two cells wide, when moving to exactly 4 images. For
            // example, a first bind with 4 images sees -1 and gets 2 columns.
            if (listCount != 4 && feed.imageList.size() == 4) {
                imageList.setLayoutManager(new GridLayoutManager(imageList.getContext(), 2));
                imageList.getLayoutParams().width = imageCellWidth * 2;
            }

            // Switches back to 3 columns, three cells wide, on a first bind or after a 4-image
            // bind, whenever the new count is not 4. For example, 4 then 3 images switches to 3
            // columns. A move from 3 to 6 images matches neither branch and keeps the existing
            // 3-column grid.
            if ((listCount == -1 || listCount == 4) && feed.imageList.size() != 4) {
                imageList.setLayoutManager(new GridLayoutManager(imageList.getContext(), 3));
                imageList.getLayoutParams().width = imageCellWidth * 3;
            }

            ArrayList<String> imageUrls = new ArrayList<>();
            for (FeedInfo.ImageInfo imageModel : feed.imageList) {
                imageUrls.add(imageModel.imageUrl);
            }

            // One adapter is created per holder and reused on later binds, with only its data
            // replaced.
            if (imageAdapter == null) {
                imageAdapter = new TrendingImageAdapter();
                imageAdapter.setData(imageUrls);
                imageAdapter.setSpacing(ScreenUtils.dpToPx(61.0F));
                imageList.setAdapter(imageAdapter);
            } else {
                imageAdapter.setData(imageUrls);
            }
        }

        if (feedInfo.momentExtInfo != null && feedInfo.momentExtInfo.tagInfo != null) {
            gameInfoLayout.setVisibility(View.VISIBLE);
            gameInfoText.setText(feedInfo.momentExtInfo.tagInfo.tagText);
            gameTitleText.setText(feedInfo.momentExtInfo.tagInfo.title);
        } else {
            gameInfoLayout.setVisibility(View.GONE);
        }

        // The visibility label appears only outside the main feed, and only on posts whose author
        // id equals the signed-in user's id. Scope codes 0 to 3 each get a fixed label, and any
        // other value gets empty text.
        if (!isMainFeed && feedInfo.getAuthorInfo() != null && feedInfo.momentExtInfo != null && AccountHolder.getUserId().equals(feedInfo.getAuthorInfo().getId())) {
            visibleScopeText.setVisibility(View.VISIBLE);
            int visibleScope = feedInfo.momentExtInfo.visibleScope;
            if (visibleScope == 1) {
                visibleScopeText.setText("全部可见");
            } else if (visibleScope == 2) {
                visibleScopeText.setText("仅广场可见");
            } else if (visibleScope == 3) {
                visibleScopeText.setText("仅自己可见");
            } else if (visibleScope == 0) {
                visibleScopeText.setText("仅关注与主页可见");
            } else {
                visibleScopeText.setText("");
            }
        } else {
            visibleScopeText.setVisibility(View.GONE);
        }

        // The "more" marker shows only when the description text goes past five lines.
        if (TextLineCounter.exceedsLineCount(descText, 5)) {
            moreText.setVisibility(View.VISIBLE);
        } else {
            moreText.setVisibility(View.GONE);
        }
    }
}
