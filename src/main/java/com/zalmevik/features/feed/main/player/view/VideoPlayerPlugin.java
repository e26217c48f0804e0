/*
 * Wraps a VideoPlayerTextureView, inflated from a layout, and the VideoPlayerPresenter that view
 * holds into one view that callers drive for playback. init attaches this plugin to the presenter,
 * and play, update and refresh push the feed item, list position and page into it through
 * restoreState before starting or resuming playback. onStart and the notify methods route each
 * event to the PlayerListener stored under the event's key in the listeners map, doing nothing for
 * an empty or unregistered key. Each method with a body, constructors aside, first lets PatchProxy
 * handle the call and returns early when it does.
 */
package com.zalmevik.features.feed.main.player.view;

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
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.util.HashMap;

import app.feed.state.ForegroundTracker;
import app.feed.video.VideoPlayerPresenter;

/**
 * description :  管理 View 和 VideoPlayerPresenter 构成统一的 Player
 */
public class VideoPlayerPlugin extends RelativeLayout {

    /**
     * Suffixing hashCode lets log lines from different plugin instances be told apart.
     */
    public final String logTag = "VideoPlayerPlugin@" + hashCode();
    public VideoPlayerTextureView textureView;
    /**
     * Set to hashCode() in init; in this class it appears only in the pause log.
     */
    public long playerId;
    /**
     * Holds at most one listener per key; created in init.
     */
    public HashMap<String, PlayerListener> listeners;
    /**
     * The same instance the texture view keeps, taken from it in init.
     */
    public VideoPlayerPresenter presenter;

    /**
     * Recorded by play and update and passed to restoreState by bindFeed, so a later refresh
     * reuses the last position and page.
     */
    public int fromPosition;
    public String fromPage;

    public VideoPlayerPlugin(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end in init, which inflates the child layout; the one-argument form passes
     * null attributes.
     */
    public VideoPlayerPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * When a different listener is already stored under key, the old one gets onRelease before
     * being overwritten; re-adding the same instance skips that call.
     */
    public void addListener(String key, PlayerListener listener) {
        if (PatchProxy.applyVoidTwoRefs(key, listener, this, VideoPlayerPlugin.class, "8")) {
            return;
        }
        if (listeners.containsKey(key)) {
            //不相同的listener
            if (listener != listeners.get(key)) {
                listeners.get(key).onRelease(key);
            }
        }
        listeners.put(key, listener);
    }

    /**
     * Uses the stored fromPosition and fromPage, so they must be set first, as play does before
     * calling this.
     */
    public final void bindFeed(FeedInfo feedInfo) {
        if (PatchProxy.applyVoidOneRefs(feedInfo, this, VideoPlayerPlugin.class, "4")) {
            return;
        }
        presenter.restoreState(fromPosition, feedInfo, fromPage);
    }

    /**
     * Returns the presenter's isPlayerBuffering() value, or false when there is no presenter.
     */
    public boolean isPlaying() {
        Object result = PatchProxy.apply(null, this, VideoPlayerPlugin.class, "11");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return presenter == null ? false : presenter.isPlayerBuffering();
    }

    /**
     * Returns the presenter's isPlayerReady() value, or false when there is no presenter.
     */
    public boolean isPaused() {
        Object result = PatchProxy.apply(null, this, VideoPlayerPlugin.class, "10");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return presenter == null ? false : presenter.isPlayerReady();
    }

    /**
     * No start callback while the presenter reports an error; presenter is assumed non-null here.
     */
    public void onStart(String key) {
        if (PatchProxy.applyVoidOneRefs(key, this, VideoPlayerPlugin.class, "14")) {
            return;
        }
        if (presenter.isError()) {
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            PlayerListener listener = listeners.get(key);
            if (listener != null) {
                listener.onPlayStart(key);
            }
        }
    }

    /**
     * Order matters: the layout must be inflated before findViewById can find video_view, and
     * getVideoPresenter creates the presenter if the texture view has none yet, so attachPlugin
     * gets an instance.
     */
    public void init(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, VideoPlayerPlugin.class, "1")) {
            return;
        }
        inflate(context, R.layout.video_player_plugin, this);
        playerId = hashCode();
        listeners = new HashMap<>();
        textureView = findViewById(R.id.video_view);
        presenter = textureView.getVideoPresenter();
        presenter.attachPlugin(this);
    }

    /**
     * Removes the view from its parent before releasing the presenter.
     */
    public void destroy() {
        if (PatchProxy.applyVoid(null, this, VideoPlayerPlugin.class, "2")) {
            return;
        }
        detachFromParent();
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * Delegates without a null check, so presenter must exist.
     */
    public long getCurrentPosition() {
        Object result = PatchProxy.apply(null, this, VideoPlayerPlugin.class, "9");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        return presenter.getCurrentPosition();
    }

    /**
     * Falls back to the feed info of the ForegroundTracker session when there is no presenter.
     */
    public final BaseFeedInfo getFeedInfo() {
        Object result = PatchProxy.apply(null, this, VideoPlayerPlugin.class, "21");
        if (result != PatchProxyResult.class) {
            return (BaseFeedInfo) result;
        }
        if (presenter != null) {
            return presenter.getFeedInfo();
        }
        return ForegroundTracker.getInstance().getSession().getFeedInfo();
    }

    public void notifyError(String key, int err, String msg) {
        if (PatchProxy.isSupport(VideoPlayerPlugin.class)
                && PatchProxy.applyVoidThreeRefs(key, err, msg, this, VideoPlayerPlugin.class, "18")) {
            return;
        }
        // Every error is logged with its code and message even when no listener receives it; the
        // listener gets only the code.
        KwaiLog.c(logTag, "onError errCode:" + err + " extra:" + msg);
        if (!TextUtils.isEmpty(key)) {
            PlayerListener listener = listeners.get(key);
            if (listener != null) {
                listener.onError(key, err);
            }
        }
    }

    public void notifyFirstFrame(String key) {
        if (PatchProxy.applyVoidOneRefs(key, this, VideoPlayerPlugin.class, "19")) {
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            PlayerListener listener = listeners.get(key);
            if (listener != null) {
                listener.onFirstFrameRendered(key);
            }
        }
    }

    /**
     * The listener's parameters are named currentWhere and total; they receive currentPosition and
     * bufferedPosition in that order.
     */
    public void notifyProgress(String key, long currentPosition, long bufferedPosition) {
        if (PatchProxy.isSupport(VideoPlayerPlugin.class)
                && PatchProxy.applyVoidThreeRefs(key, currentPosition, bufferedPosition, this, VideoPlayerPlugin.class, "20")) {
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            PlayerListener listener = listeners.get(key);
            if (listener != null) {
                listener.onProgress(key, currentPosition, bufferedPosition);
            }
        }
    }

    public void notifyBufferingStart(String key) {
        if (PatchProxy.applyVoidOneRefs(key, this, VideoPlayerPlugin.class, "15")) {
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            PlayerListener listener = listeners.get(key);
            if (listener != null) {
                listener.onBufferingStart(key);
            }
        }
    }

    public void notifyCompletion(String key) {
        if (PatchProxy.applyVoidOneRefs(key, this, VideoPlayerPlugin.class, "16")) {
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            PlayerListener listener = listeners.get(key);
            if (listener != null) {
                listener.onCompletion(key);
            }
        }
    }

    /**
     * The listener always gets onRelease, but its entry is removed only when the presenter has
     * feed info whose item id differs from key, so the listener for the current item stays
     * registered and keeps getting events.
     */
    public void removeListener(String key) {
        if (PatchProxy.applyVoidOneRefs(key, this, VideoPlayerPlugin.class, "17")) {
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            PlayerListener listener = listeners.get(key);
            if (listener != null) {
                // 不管该listener是否是保留在HashMap的Listener，都去调用onRelease
                listener.onRelease(key);
            }
            // 不是当前播放内容的listener才移除
            if (!TextUtils.isEmpty(key) && presenter.getFeedInfo() != null && !TextUtils.equals(key, presenter.getFeedInfo().getItemId())) {
                // Not reached when the presenter has no feed info, so in that case the entry stays
                // as well.
                listeners.remove(key);
            }
        }
    }

    /**
     * Refreshes only when key matches the item the presenter currently holds; refresh then rebinds
     * that same item, cast to FeedInfo, and resumes playback.
     */
    public void onItemChanged(String key) {
        if (PatchProxy.applyVoidOneRefs(key, this, VideoPlayerPlugin.class, "13")) {
            return;
        }
        if (presenter != null && presenter.getFeedInfo() != null && presenter.getFeedInfo().getItemId().equals(key) && !TextUtils.isEmpty(key)) {
            refresh((FeedInfo) getFeedInfo());
        }
    }

    public void pause(String key) {
        if (PatchProxy.applyVoidOneRefs(key, this, VideoPlayerPlugin.class, "6")) {
            return;
        }
        // Pauses only when key names the presenter's current item, so pause requests for other
        // items are ignored.
        if (presenter != null && presenter.getFeedInfo() != null && TextUtils.equals(key, presenter.getFeedInfo().getItemId())) {
            KwaiLog.c(logTag, "pause:" + playerId);
            presenter.pausePlayer();
        }
    }

    /**
     * Stores i and fromPage before the URL check, so a feed with an empty video URL still updates
     * them but starts nothing; otherwise restoreState runs through bindFeed before startPlayback.
     */
    public void play(FeedInfo feedInfo, int i, String fromPage) {
        if (PatchProxy.isSupport(VideoPlayerPlugin.class)
                && PatchProxy.applyVoidThreeRefs(feedInfo, i, fromPage, this, VideoPlayerPlugin.class, "3")) {
            return;
        }
        this.fromPosition = i;
        this.fromPage = fromPage;
        feedInfo.getItemId();
        String videoPath = feedInfo.getVideoInfo().getUrl();
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        bindFeed(feedInfo);
        presenter.startPlayback(feedInfo, i, fromPage);
        KwaiLog.c(logTag, "play videoPath == " + videoPath);
    }

    public void detachFromParent() {
        if (PatchProxy.applyVoid(null, this, VideoPlayerPlugin.class, "12")) {
            return;
        }
        // Nothing happens when the view has no parent or its parent is not a ViewGroup.
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    /**
     * A null feedInfo skips rebinding but still resumes playback; presenter must be non-null.
     */
    public void refresh(FeedInfo feedInfo) {
        if (PatchProxy.applyVoidOneRefs(feedInfo, this, VideoPlayerPlugin.class, "5")) {
            return;
        }
        if (feedInfo != null) {
            bindFeed(feedInfo);
        }
        presenter.resumePlayer();
    }

    /**
     * Forwards the mode and rectangle to the presenter; ignored when there is no presenter.
     */
    public void setClipRect(int mode, Rect clipRect) {
        if (PatchProxy.isSupport(VideoPlayerPlugin.class)
                && PatchProxy.applyVoidTwoRefs(mode, clipRect, this, VideoPlayerPlugin.class, "7")) {
            return;
        }
        if (presenter != null) {
            presenter.updateTextureRect(mode, clipRect);
        }
    }

    /**
     * Same state update as play without the URL check or starting playback: position and page are
     * stored and restoreState is called directly.
     */
    public void update(int i, FeedInfo feedInfo, String fromPage) {
        if (PatchProxy.isSupport(VideoPlayerPlugin.class)
                && PatchProxy.applyVoidThreeRefs(i, feedInfo, fromPage, this, VideoPlayerPlugin.class, "22")) {
            return;
        }
        this.fromPosition = i;
        this.fromPage = fromPage;

        presenter.restoreState(i, feedInfo, fromPage);
    }

    /**
     * Each callback receives the key the listener was registered under.
     */
    public interface PlayerListener {

        void onPlayStart(String key);

        void onCompletion(String key);

        void onProgress(String key, long currentWhere, long total);

        void onError(String key, int errCode);

        void onRelease(String key);

        void onFirstFrameRendered(String key);

        void onBufferingStart(String key);

    }

}
