/*
 * Shows a feed item whose content is an audio clip with an optional cover image, and drives the
 * shared player for it. prepareVideoItem copies the audio URL and duration into a new VideoInfo on
 * the feed and sets audioReady. startPlayback then either resumes the shared player, when it is
 * already prepared for this feed, or starts it through playAudioUrl. Player callbacks arrive with
 * a URL and act only when isSameFeed matches it. They map events onto the four STATE_ codes, which
 * updatePlayState turns into the play view's PLAYING or STOPPED look, while lastCoverUrl and
 * audioReady carry over between rebinds of the same holder.
 */
package com.zalmevik.feed.main.feed.picfeed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import adapter.ItemEventListener;

import analytics.AnalyticsLogger;

import butterknife.BindView;

import clipboard.ClipboardUtil;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.BarrageView;
import com.zalmevik.feed.main.common.view.music.MusicPlayView;
import com.zalmevik.features.feed.main.trending.viewmodel.AudioPlayerViewModel;
import com.zalmevik.framework.common.model.feed.AudioUrl;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.feed.VideoInfo;
import com.zalmevik.framework.common.model.image.CDNUrl;
import com.kwai.logger.KwaiLog;
import com.kwai.sun.hisense.R;

import config.ItemConfig;

import description.DescriptionBinder;

import ij0.p_2;

import java.util.ArrayList;

import ktv.FeedActionHandler;
import ktv.IxreNixService;

import org.jetbrains.annotations.NotNull;

import player.AccountManager;

import com.kwai.module.component.common.utils.ResourceUtils;

import com.kwai.sun.hisense.util.util.DisplayUtils;

import service.ServiceLocator;

import uihelper.ContextMenuHelper;

public class ItemPicTextAudioHolder extends ItemHolder {

    @BindView(R.id.iv_cover)
    public KwaiImageView ivCover;
    @BindView(R.id.view_play_audio)
    public MusicPlayView sbvFeedOperateProgress;

    /**
     * Cover URL last handed to the image view, so bindItem can skip reloading when the next feed
     * has the same URL; null until the first non-empty cover.
     */
    public String lastCoverUrl = null;
    /**
     * Set by prepareVideoItem and true only when the feed carries a non-empty audio URL;
     * startPlayback reads it first and, when false, stops the shared player instead of playing.
     */
    public boolean audioReady = false;

    /**
     * Wires three listeners after super has bound the views: a cover tap reports a photo click,
     * the play button toggles playback, and a long press on the description offers copy.
     */
    public ItemPicTextAudioHolder(
            Activity activity,
            boolean playOnCreate,
            View itemView,
            String pageName,
            BarrageView barrageView) {
        super(activity, playOnCreate, itemView, pageName, barrageView);
        ivCover.setOnClickListener(this::onCoverClick);
        sbvFeedOperateProgress.setPlayClickListener(view -> onPlayButtonClick(activity, view));
        tvDesc.setOnLongClickListener(this::onDescLongClick);
    }


    private void onCoverClick(View view) {
        feedActionListener.onPhotoClick(feedInfo);
    }

    /**
     * Passed as the callback to the feed action handler's checkBeforePlay; it runs the same base
     * play call with false that is made when no handler exists, and returns null as its p_2
     * result.
     */
    private p_2 resumePlayAfterCheck() {
        super.onPlayClick(false);
        return null;
    }

    /**
     * Play button toggle. If this feed is current and the shared player is playing, it stops and
     * rewinds to 0. Otherwise play goes through the IxreNixService action handler's check when one
     * exists, else it starts directly.
     */
    private void onPlayButtonClick(Activity activity, View view) {
        if(isCurrentFeed()
                && AccountManager.getInstance().getPlayer().isPlaying()){
            // Stop path: shows STOPPED, seeks to 0 and runs onItemStopped, so a later tap replays
            // from the start.
            sbvFeedOperateProgress.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
            seekPlayTo(0);
            onItemStopped();
        }else {
            FeedActionHandler feedActionHandler =
                    ServiceLocator.INSTANCE.get(IxreNixService.class).getFeedActionHandler();
            if (feedActionHandler != null ){
                feedActionHandler.checkBeforePlay(activity,this::resumePlayAfterCheck);
            } else {
                super.onPlayClick(false);
            }
        }
    }

    private void copyDescription(View view) {
        ClipboardUtil.copy(tvDesc.getText().toString());
    }

    /**
     * Builds a one-entry menu whose copy action puts the description's current text on the
     * clipboard; returning true consumes the long press.
     */
    private boolean onDescLongClick(View view) {
        ArrayList<ContextMenuHelper.MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new ContextMenuHelper.MenuItem(ResourceUtils.getString(R.string.menu_copy),this::copyDescription));
        ContextMenuHelper.show(tvDesc, menuItems);
        return true;
    }

    @Override
    public void onResetViews() {
        super.onResetViews();
        // Runs after super.onResetViews so the base reset cannot leave the bottom button visible
        // for this item type.
        feed_bottom_button.setVisibility(View.GONE);
    }

    @Override
    public void onRecycleItem() {
        // Only the play progress is reset here; the base recycle logic is not called.
        resetPlayProgress();
    }

    @Override
    public void startPlayback(boolean handleShift) {

        // A feed without a usable audio URL never plays, and the shared player is stopped so audio
        // from another item does not keep running under it.
        if(audioReady == false) {
            AccountManager.getInstance().getPlayer().stop();
            return;
        }

        BaseFeedInfo feed = feedInfo;
        if (feed == null) {
            KwaiLog.t(logTag, "feed null return");
            return;
        }
        String feedId = feed.getItemId();
        // getAudioUrlText returns an empty string when any link in the audio info chain is null,
        // so the emptiness check below also covers missing audio info.
        String videoUrl = getAudioUrlText();

        if (TextUtils.isEmpty(videoUrl)) {
            KwaiLog.t(logTag, "playVideo url null return");
            return;
        }
        KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl);

        // When handleShift is set and IxreNixService reports isInRoom, nothing is started.
        if (handleShift && ServiceLocator.INSTANCE.get(IxreNixService.class).isInRoom()) {
            return;
        }

        // Three cases: the current feed with a prepared player resumes without reloading; the
        // current feed still preparing is left alone so no second prepare starts; any other feed
        // starts fresh via playAudioUrl.
        if (isCurrentFeed()) {
            if (AccountManager.getInstance().getPlayer().isPrepared()) {
                // needBind decides whether the player helper must be rebound to this feed id and
                // URL before attaching; the audio path passes no play options.
                if (playerHelper.needBind()) {
                    playerHelper.bind(feedId, videoUrl, null);
                }
                playerHelper.attachFeed(feedInfo);
                KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl + " resume");
                onPlayStarted();
                // 继续播放，按照当前究竟是播放还是停止来设置状态
                sbvFeedOperateProgress.updatePlayState(AccountManager.getInstance().getPlayer().isPlaying()?
                        AudioPlayerViewModel.AudioPlayState.PLAYING : AudioPlayerViewModel.AudioPlayState.STOPPED);
            } else if (!AccountManager.getInstance().getPlayer().isPreparing()) {
                playAudioUrl(videoUrl);
            }
        } else {
            playAudioUrl(videoUrl);
        }
    }

    @Override
    public boolean canPlayInBackground() {
        return super.canPlayInBackground();
    }

    @Override
    public boolean hasAudioUrl() {
        // Same null chain as getAudioUrlText, but checked explicitly instead of by catching
        // exceptions.
        return feedInfo != null &&
                feedInfo.getAudioInfo() != null &&
                feedInfo.getAudioInfo() .getAudioUrl() != null &&
                !TextUtils.isEmpty(feedInfo.getAudioInfo() .getAudioUrl().getUrl());
    }

    public final String getAudioUrlText() {
        try {
            // Any null along the chain throws and is turned into an empty string, so callers only
            // need to test for emptiness.
            AudioUrl audioUrl = feedInfo.getAudioInfo().getAudioUrl();
            return audioUrl.getUrl();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onVideoPreparing(String url) {
        isSameFeed(url);
    }

    @Override
    public void onVideoBuffering(String url) {
        if (isSameFeed(url)) {
            // Buffering shows 0 percent with the full duration as the remaining time and the
            // STOPPED look; see updatePlayState.
            updatePlayState(STATE_BUFFERING);
        }
    }

    @Override
    public void onVideoPlaying(String url) {
        if (isSameFeed(url)) {
            // Only the matching feed turns to PLAYING and starts the music-name marquee and the
            // barrage for this URL; an event for another URL resets this item to the complete
            // state.
            updatePlayState(STATE_PLAYING);
            tvMusicName.startMarquee();
            barrageView.startBarrage(url);
            setPlayingState(true);

            sbvFeedOperateProgress.updatePlayState(AudioPlayerViewModel.AudioPlayState.PLAYING);
        } else {
            updatePlayState(STATE_COMPLETE);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onVideoError(String url, int errorCode) {
        isSameFeed(url);
    }

    @Override
    public void onVideoStopped(String url) {
        if (isSameFeed(url)) {
            // Resets the play view and marks the item not playing before reporting the stop to the
            // stats helper.
            updatePlayState(STATE_COMPLETE);
            setPlayingState(false);
            playStatHelper.onPlayStop();
        }
    }

    /**
     * Shows the STOPPED look while the player prepares; onPlayStarted runs only when
     * playerHelper.play returns true, so a refused start leaves the item stopped.
     */
    public final void playAudioUrl(String videoUrl) {
        updatePlayState(STATE_START_PREPARING);
        boolean play = playerHelper.play(feedInfo, null, null);
        KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl + " play=" + play);
        if (play) {
            onPlayStarted();
        }
    }
    @Override
    public ItemConfig createConfig() {
        return new ItemConfig.Builder().setType(0).setWidth(-1).setHeight(-1).build();
    }

    /**
     * Local state codes consumed only by updatePlayState; an unknown value falls through to the
     * default case and changes nothing.
     */
    private static final int STATE_COMPLETE = 0;
    private static final int STATE_START_PREPARING = 1;
    private static final int STATE_BUFFERING = 2;
    private static final int STATE_PLAYING = 3;

    public final void updatePlayState(int state) {
        switch(state) {
            case STATE_COMPLETE:
            case STATE_START_PREPARING:
                sbvFeedOperateProgress.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
                break;
            case STATE_PLAYING:
                sbvFeedOperateProgress.updatePlayState(AudioPlayerViewModel.AudioPlayState.PLAYING);
                setPlayingState(true);
                break;
            case STATE_BUFFERING:
                // Needs the video info that prepareVideoItem builds from the audio, because it
                // supplies the duration; before that exists, buffering changes nothing.
                if (sbvFeedOperateProgress != null && feedInfo!= null && feedInfo.getVideoInfo() != null) {
                    sbvFeedOperateProgress.updateProgress(0, feedInfo.getVideoInfo().duration);
                    sbvFeedOperateProgress.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgress(String url, long currentMs, long totalMs) {
        if (isSameFeed(url)) {
            // Gives percent played and remaining time: currentMs 30000 of totalMs 120000 gives
            // (30000/120000)*100 = 25 and 90000 ms remaining. Because the division is in float,
            // totalMs 0 yields NaN or Infinity, which the int cast turns into 0 or
            // Integer.MAX_VALUE.
            int percent = (int)((((float)currentMs) / totalMs) * 100);
            sbvFeedOperateProgress.updateProgress(percent, totalMs - currentMs);
        }
    }

    @Override
    public void bindItem(FeedInfo feed,
                            int listPos,
                            int scrollPos,
                            boolean scroll,
                            ItemEventListener listener) {
        super.bindItem(feed, listPos, scrollPos, scroll, listener);

        // Reads the cover from the feedInfo field that super.bindItem has just set; an empty URL
        // hides the cover.
        String url = feedInfo.getCoverUrl();
        if (TextUtils.isEmpty(url)) {
            ivCover.setVisibility(View.GONE);
        } else {
            ivCover.setVisibility(View.VISIBLE);
            // Reloads only when the URL changed, handing N the URL, 8dp converted to pixels and a
            // drawable resource.
            if (!url.equals(lastCoverUrl)) {
                ivCover.N(url,
                        DisplayUtils.dpToPx(8),
                        R.drawable.bg_f4f4fc_corner_8dp);
                lastCoverUrl = url;
            }
        }
    }

    @Override
    public void prepareVideoItem(int listPos, boolean handleShift) {
        DescriptionBinder.bindAudioDesc(tvDesc, feedInfo);

        try {

            // Any null in the audio chain throws and lands in the catch, which treats it the same
            // as a missing URL.
            if (!TextUtils.isEmpty(feedInfo.getAudioInfo().getAudioUrl().getUrl())) {
                // The duration and the single host and URL pair are copied into a new VideoInfo
                // that replaces the feed's video info; updatePlayState and onItemStopped later
                // read the duration back from it.
                VideoInfo vi = new VideoInfo();
                vi.duration = feedInfo.getAudioInfo().getDuration();

                ArrayList<CDNUrl> cdnUrls = new ArrayList<>();
                AudioUrl au = feedInfo.getAudioInfo().getAudioUrl();

                cdnUrls.add(new CDNUrl(au.getHost(), au.getUrl())) ;
                vi.videoUrls = cdnUrls ;

                // 将音频数据转换成视频数据
                feedInfo.setVideoInfo(vi);

                audioReady = true;

                sbvFeedOperateProgress.setVisibility(View.VISIBLE);

                // The current feed keeps whatever progress the player has shown; every other feed
                // is reset to 0 with the full duration remaining.
                if (!isCurrentFeed() ) {
                    sbvFeedOperateProgress.updateProgress(0, vi.duration);
                }

            } else {
                audioReady = false;
                sbvFeedOperateProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            audioReady = false;
            sbvFeedOperateProgress.setVisibility(View.GONE);
        }

        // Without audio the play view stays hidden and no state or binding work follows.
        if(audioReady == false) return ;

        // 仅仅处理正在播放的 Item，其它一律设置为初始化状态
        if (isCurrentFeed() && listPos == getAdapterPosition()) {
            // Mirrors the shared player only for the current feed at this same adapter position,
            // and shows every other item as complete.
            if (AccountManager.getInstance().getPlayer().isPreparing()){
                updatePlayState(STATE_START_PREPARING);
            } else if (AccountManager.getInstance().getPlayer().isPlaying()) {
                updatePlayState(STATE_PLAYING);
            } else {
                updatePlayState(STATE_BUFFERING);
            }
        } else {
            updatePlayState(STATE_COMPLETE);
        }

        String feedId = feedInfo.getItemId();
        String videoUrl = getAudioUrlText();
        // On handleShift, the holder of the current feed rebinds the player helper if needed and
        // attaches this feed, without starting playback.
        if (handleShift && isCurrentFeed() && listPos == getAdapterPosition()) {
            if (playerHelper.needBind()) {
                playerHelper.bind(feedId, videoUrl, null);
            }
            if (playerHelper.isBound()) {
                playerHelper.attachFeed(feedInfo);
            }
        }
    }

    @Override
    public void onItemStopped() {
        super.onItemStopped();
        // Resets the bar to 0 with the full duration remaining, even when this is not the current
        // feed.
        if (sbvFeedOperateProgress != null
                && feedInfo!= null && feedInfo.getVideoInfo() != null) {
            sbvFeedOperateProgress.updateProgress(0, feedInfo.getVideoInfo().duration);
        }
        // Only the current feed with a bound helper rewinds, stops the shared player and logs a
        // play stop with the feed's id, llsid and cid.
        if (isCurrentFeed()) {
            if (playerHelper.isBound()) {
                seekPlayTo(0);
                stopPlay();
                AnalyticsLogger.logPlayStop(feedInfo.getItemId(), feedInfo.getLlsid(),feedInfo.cid, false, logExtra);
            }
        }
    }

    @Override
    public void onFeedChanged(@NotNull FeedInfo data) {
    }

    @Override
    public ViewGroup getVideoContainer() {
        // Audio items give the player no view container.
        return null;
    }

}
