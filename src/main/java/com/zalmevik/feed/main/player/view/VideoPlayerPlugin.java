/*
 * Hosts a single video surface whose VideoPresenter plays one feed item at a time and fans
 * playback events out to per-item listeners. initView inflates the layout, takes the presenter
 * from the texture view and links it back to this plugin. Listeners are kept by item id, and each
 * dispatch method does nothing for an empty id or an id with no listener. playFeed and switchFeed
 * record the position and source tag, which bindFeed then hands to the presenter. release detaches
 * the view and releases the presenter.
 */
package com.zalmevik.feed.main.player.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.kwai.logger.KwaiLog;
import com.kwai.sun.hisense.R;

import java.util.HashMap;

import dd.AccountManager;
import sd.VideoPresenter;

public class VideoPlayerPlugin extends RelativeLayout {

    public interface PlaybackListener {
        void onPrepared(String itemId);

        void onStart(String itemId);

        void onPause(String itemId);

        void onComplete(String itemId);

        void onError(String itemId, int errType);

        void onRemove(String itemId);

        void onProgress(String itemId, long currentPos, long totalPos);
    }

    public final String tag = "VideoPlayerPlugin@" + hashCode();

    public VideoPlayerTextureView textureView;

    public VideoPresenter videoPresenter;

    public int position;

    public String sourceTag;

    public long pluginId;

    /**
     * Maps each item id to the one listener for it; a new listener for an id replaces the old one.
     */
    public HashMap<String, PlaybackListener> listeners;

    public VideoPlayerPlugin(Context context) {
        this(context, null);
    }

    public VideoPlayerPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setListener(String itemId, PlaybackListener listener) {
        // Replacing with a different listener first tells the old one it was removed. For example,
        // with L1 on "a", setListener("a", L2) calls L1.onRemove("a"); setting the same L1 again
        // triggers nothing.
        if (listeners.containsKey(itemId) && listener != listeners.get(itemId)) {
            listeners.get(itemId).onRemove(itemId);
        }
        this.listeners.put(itemId, listener);
    }

    public final void bindFeed(FeedInfo feedInfo) {
        // Uses the position and sourceTag fields, so callers set those first, as playFeed and
        // switchFeed do.
        videoPresenter.setFeedInfo(position, feedInfo, sourceTag);
    }

    public boolean isPlaying() {
        if (videoPresenter == null) {
            return false;
        }
        return videoPresenter.isPlaying();
    }

    public boolean isPaused() {
        if (videoPresenter == null) {
            return false;
        }
        return videoPresenter.isPaused();
    }

    public void notifyPrepared(String itemId) {
        // Nothing is reported once the presenter has been released.
        if (videoPresenter.isReleased()) {
            return;
        }
        if (!TextUtils.isEmpty(itemId)) {
            PlaybackListener playbackListener = listeners.get(itemId);
            if (playbackListener != null) {
                playbackListener.onPrepared(itemId);
            }
        }
    }

    public void initView(Context context) {
        RelativeLayout.inflate(context, R.layout.video_player_plugin, this);
        // Same value as the hashCode embedded in tag, used in the pause log.
        pluginId = hashCode();
        listeners = new HashMap<>();

        textureView = findViewById(R.id.video_view);
        // The texture view creates the presenter if it has none yet; setPlugin links it back to
        // this view.
        videoPresenter = textureView.getVideoPresenter();
        videoPresenter.setPlugin(this);
    }

    public void release() {
        detachFromParent();

        if (videoPresenter != null) {
            videoPresenter.release();
        }
    }

    public long getCurrentPosition() {
        return videoPresenter.getCurrentPosition();
    }

    public final BaseFeedInfo getFeedInfo() {
        if (videoPresenter != null) {
            return videoPresenter.getFeedInfo();
        }
        // Without a presenter, the feed comes from the player service of the AccountManager
        // singleton.
        return AccountManager.getInstance().getPlayerService().getCurrentFeedInfo();
    }

    /**
     * 派发给UI的播放错误
     */
    public void dispatchError(String itemId, int errCode, String errMsg) {
        KwaiLog.c(tag, "onError errCode:" + errCode + " extra:" + errMsg);
        if (!TextUtils.isEmpty(itemId)) {
            PlaybackListener playbackListener = listeners.get(itemId);
            if (playbackListener != null) {
                playbackListener.onError(itemId, errCode);
            }
        }
    }

    /**
     * 派发给UI的播放开始
     */
    public void dispatchStart(String itemId) {
        if (!TextUtils.isEmpty(itemId)) {
            PlaybackListener playbackListener = listeners.get(itemId);
            if (playbackListener != null) {
                playbackListener.onStart(itemId);
            }
        }
    }

    public void dispatchPause(String itemId) {
        if (!TextUtils.isEmpty(itemId)) {
            PlaybackListener playbackListener = listeners.get(itemId);
            if (playbackListener != null) {
                playbackListener.onPause(itemId);
            }
        }
    }

    public void dispatchRemove(String itemId) {
        if (!TextUtils.isEmpty(itemId)) {
            PlaybackListener playbackListener = listeners.get(itemId);
            if (playbackListener != null) {
                playbackListener.onRemove(itemId);
            }
            // The entry is dropped only when the presenter holds a feed with a different item id.
            // The listener of the item currently bound stays registered after onRemove, as does
            // any listener when no feed is bound.
            if (!TextUtils.isEmpty(itemId) && videoPresenter.getFeedInfo() != null && !TextUtils.equals(itemId, videoPresenter.getFeedInfo().getItemId())) {
                listeners.remove(itemId);
            }
        }
    }

    public void refreshFeed(String itemId) {
        // Replays only when itemId matches the bound feed, rebinding that same feed before the
        // replay.
        if (videoPresenter != null && videoPresenter.getFeedInfo() != null && videoPresenter.getFeedInfo().getItemId().equals(itemId) && !TextUtils.isEmpty(itemId)) {
            replayFeed((FeedInfo) getFeedInfo());
        }
    }


    public void dispatchProgress(String itemId, long cur, long duration) {
        if (!TextUtils.isEmpty(itemId)) {
            PlaybackListener playbackListener = listeners.get(itemId);
            if (playbackListener != null) {
                playbackListener.onProgress(itemId, cur, duration);
            }
        }
    }

    public void dispatchComplete(String itemId) {
        if (!TextUtils.isEmpty(itemId)) {
            PlaybackListener playbackListener = listeners.get(itemId);
            if (playbackListener != null) {
                playbackListener.onComplete(itemId);
            }
        }
    }


    public void pausePlayback(String itemId) {
        // Pauses only if itemId is the item the presenter currently holds, so a pause for another
        // item is ignored.
        if (!TextUtils.equals(itemId, videoPresenter.getFeedInfo().getItemId())) {
            return;
        }
        KwaiLog.c(tag, "pause:" + pluginId);
        videoPresenter.pause();
    }


    public void playFeed(FeedInfo feedInfo, int position, String sourceTag) {
        this.position = position;
        this.sourceTag = sourceTag;
        feedInfo.getItemId();
        final String videoPath = feedInfo.getVideoInfo().getUrl();
        // An item without a video URL is neither bound nor played, though position and sourceTag
        // are already updated.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        bindFeed(feedInfo);
        videoPresenter.play(feedInfo, position, sourceTag);
        KwaiLog.c(tag, "play videoPath == " + videoPath);
    }

    public void detachFromParent() {
        ViewParent viewParent = getParent();
        if (viewParent != null && viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(this);
        }
    }

    public void replayFeed(FeedInfo feedInfo) {
        // A null feed skips rebinding and replays whatever the presenter already holds.
        if (feedInfo != null) {
            bindFeed(feedInfo);
        }
        videoPresenter.replay();
    }

    public void updateVisibleRect(int position, Rect rect) {
        if (videoPresenter != null) {
            videoPresenter.setVideoTransMode(position, rect);
        }
    }

    public void switchFeed(int position, FeedInfo feedInfo, String sourceTag) {
        this.position = position;
        this.sourceTag = sourceTag;
        // Unlike playFeed, this only rebinds the presenter to the feed; it neither checks the URL
        // nor starts playback.
        videoPresenter.setFeedInfo(position, feedInfo, sourceTag);
    }
}
