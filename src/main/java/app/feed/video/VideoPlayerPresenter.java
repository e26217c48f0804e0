/*
 * Bridges a shared WhalePlayer session and a VideoPlayerTextureView for one feed item. The
 * constructor takes the session from ForegroundTracker and registers this object for player,
 * progress and event callbacks; each item callback is dropped unless its id matches feedInfo
 * (isNotCurrent), and otherwise goes to the VideoPlayerPlugin held weakly through attachPlugin.
 * Starting playback is gated on the texture surface: startPlayback stores the item, position and
 * url, and without a surface sets pendingResume so onSurfaceTextureAvailable starts it later. The
 * surface callbacks create, resize and release the Surface handed to the player. release detaches
 * the listeners, stops the player and drops the surface, plugin and view.
 */
package app.feed.video;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import app.feed.state.ForegroundTracker;
import app.util6.AppContextHolder;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.player.view.VideoPlayerPlugin;
import com.zalmevik.features.feed.main.player.view.VideoPlayerTextureView;
import com.zalmevik.features.feed.main.plugin.media.player.BaseVodPlayer;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import player.WhalePlayer;
import yoda.bridge.callback.RectCallback;
import player.listener.PlayerEventListener;
import player.listener.ProgressListener;

import java.lang.ref.WeakReference;

public class VideoPlayerPresenter implements PlayerEventListener, ProgressListener,
        RectCallback, TextureView.SurfaceTextureListener {
    public final String logTag = "VideoPlayerPresenter@" + hashCode();
    /**
     * Taken from ForegroundTracker in registerListeners and never created here.
     */
    public WhalePlayer player;
    /**
     * Wraps surfaceTexture; bindSurface replaces it and releaseSurface releases it.
     */
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public VideoPlayerTextureView textureView;
    /**
     * Holds the plugin weakly, so every forward checks get() for null and a collected plugin
     * simply gets no calls.
     */
    public WeakReference<VideoPlayerPlugin> callback;
    /**
     * Set each time a surface becomes available; the next onSurfaceTextureUpdated clears it and
     * reports the first frame once.
     */
    public boolean pendingFirstFrame = true;
    /**
     * True from onSurfaceTextureAvailable (for the top activity) until onSurfaceTextureDestroyed;
     * startPlayback reads it.
     */
    public boolean surfaceAvailable = false;
    /**
     * Set when startPlayback ran without a surface; onSurfaceTextureAvailable replays that start
     * and startPlayback clears it.
     */
    public boolean pendingResume = false;
    /**
     * pendingPosition and pendingUrl hold the last values given to startPlayback or restoreState,
     * and resumePlayer and the surface callback pass them back to startPlayback.
     */
    public int pendingPosition = 0;
    public String pendingUrl = "";
    /**
     * The current item; isNotCurrent compares each callback's item id with its id.
     */
    public FeedInfo feedInfo;

    public VideoPlayerPresenter(VideoPlayerTextureView textureView) {
        this.textureView = textureView;
        registerListeners();
    }

    /**
     * The three listeners added here are the three that release removes.
     */
    public void registerListeners() {
        if (PatchProxy.applyVoid(null, this, VideoPlayerPresenter.class, "1")) {
            return;
        }
        player = ForegroundTracker.getInstance().getSession();
        player.addPlayerListener(this);
        player.addProgressListener(this);
        player.addEventListener(this);
    }

    public void attachPlugin(VideoPlayerPlugin plugin) {
        if (PatchProxy.applyVoidOneRefs(plugin, this, VideoPlayerPresenter.class, "11")) {
            return;
        }
        callback = new WeakReference<>(plugin);
    }

    /**
     * Any video size report reruns refreshViewSize; the four values are only logged, and only in
     * debuggable builds.
     */
    @Override
    public void onRect(int width, int height, int arg2, int arg3) {
        if (PatchProxy.isSupport(VideoPlayerPresenter.class) && PatchProxy.applyVoidFourRefs(width, height, arg2, arg3, this, VideoPlayerPresenter.class, "32")) {
            return;
        }
        if (AppContextHolder.isDebuggable()) {
            KwaiLog.t(logTag, "onVideoSizeChanged width=" + width + " height=" + height + " sar_num=" + arg2 + " sar_den=" + arg3);
        }
        refreshViewSize();
    }

    public long getCurrentPosition() {
        Object result = PatchProxy.apply(null, this, VideoPlayerPresenter.class, "12");
        if (result != PatchProxyResult.class) {
            // A PatchProxy result arrives boxed, so it is read as a Number and widened to long.
            return ((Number) result).longValue();
        }
        // Reports 0 when there is no player.
        return player != null ? player.getPlayProgressMs() : 0;
    }

    public FeedInfo getFeedInfo() {
        return feedInfo;
    }

    public boolean isPlayerReady() {
        Object result = PatchProxy.apply(null, this, VideoPlayerPresenter.class, "15");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return player != null && player.isPlaying();
    }

    public boolean isPlayerBuffering() {
        Object result = PatchProxy.apply(null, this, VideoPlayerPresenter.class, "16");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return player != null && player.isCompleted();
    }

    public boolean isPrepared() {
        Object result = PatchProxy.apply(null, this, VideoPlayerPresenter.class, "14");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Counts a playing player as prepared; refreshViewSize and pausePlayer use the same
        // playing-or-prepared test.
        return player != null && (player.isPlaying() || player.getPrepared());
    }

    public boolean isError() {
        Object result = PatchProxy.apply(null, this, VideoPlayerPresenter.class, "33");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return player.getState() == BaseVodPlayer.State.ERROR;
    }

    public void refreshViewSize() {
        if (PatchProxy.applyVoid(null, this, VideoPlayerPresenter.class, "17")) {
            return;
        }
        KwaiLog.t(logTag, "notifyViewResize prepared=" + isPrepared());
        // Nothing is transformed until the player is prepared; the next onPrepared or onRect call
        // runs this again and applies the video width and height.
        if (textureView != null && player != null && isPrepared()) {
            textureView.transformVideo(player.getVideoW(), player.getVideoH());
        }
    }

    /* *** Player callback *** */

    public final boolean isNotCurrent(String itemId) {
        Object result = PatchProxy.applyOneRefs(itemId, this, VideoPlayerPresenter.class, "23");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // For example, with feedInfo id "a", a callback for "b" returns true and is ignored; a
        // null or empty id, a missing player or a missing feedInfo also return true.
        return player == null || feedInfo == null ||
                TextUtils.isEmpty(itemId) || !itemId.equals(feedInfo.getItemId());
    }

    @Override
    public void onPreparing(String itemId) {
        // Only defers to the interface default; no item filter applies here.
        PlayerEventListener.super.onPreparing(itemId);
    }

    @Override
    public void onPrepared(String itemId) {
        if (PatchProxy.applyVoidOneRefs(itemId, this, VideoPlayerPresenter.class, "22")) {
            return;
        }
        if (isNotCurrent(itemId)) return;
        KwaiLog.t(logTag, "onPrepared url=" + player.getUrl());
        // A prepared callback for the current item while the player does not report prepared is
        // logged and dropped, so the plugin is not told and playback does not start.
        if (!player.getPrepared()) {
            KwaiLog.f(logTag, "onPrepared but mPlayerState=" + player.getState());
            return;
        }

        if (callback != null && callback.get() != null) {
            KwaiLog.c(logTag, "onPrepared mCallBackRef=" + callback + " mCallBackRef.get()=" + callback.get());
            callback.get().onItemChanged(itemId);
        }

        refreshViewSize();
        // Resizing runs before resumePlayer, and since getPrepared is true there, resumePlayer
        // calls play.
        resumePlayer();
    }

    @Override
    public void onPlaying(String itemId) {
        if (PatchProxy.applyVoidOneRefs(itemId, this, VideoPlayerPresenter.class, "24")) {
            return;
        }
        if (isNotCurrent(itemId)) return;
        new StringBuilder().append("Player playing callback:").append(System.currentTimeMillis());
        if (callback != null && callback.get() != null) {
            callback.get().onStart(itemId);
        }
    }

    @Override
    public void onPaused(String itemId) {
        if (PatchProxy.applyVoidOneRefs(itemId, this, VideoPlayerPresenter.class, "25")) {
            return;
        }
        if (isNotCurrent(itemId)) return;
        if (callback != null && callback.get() != null) {
            callback.get().notifyBufferingStart(itemId);
        }
    }

    /**
     * Only defers to the interface default, with no item filter.
     */
    @Override
    public void onBuffer(String itemId, long bufferMs) {
        ProgressListener.super.onBuffer(itemId, bufferMs);
    }

    @Override
    public void onError(String itemId, int code, String msg) {
        if (PatchProxy.isSupport(VideoPlayerPresenter.class) && PatchProxy.applyVoidThreeRefs(itemId, code, msg, this, VideoPlayerPresenter.class, "28")) {
            return;
        }
        if (isNotCurrent(itemId)) return;
        KwaiLog.t(logTag, "onError url=" + player.getUrl());
        if (callback != null && callback.get() != null) {
            callback.get().notifyError(itemId, code, msg);
        }
    }

    @Override
    public void onFirstFrameRendered(String itemId) {
        if (PatchProxy.applyVoidOneRefs(itemId, this, VideoPlayerPresenter.class, "29")) {
            return;
        }
        new StringBuilder().append("Whale presenter callback:").append(System.currentTimeMillis());
        notifyFirstFrame(itemId);
    }

    /**
     * Both the player's first-frame callback and the first texture update after a surface becomes
     * available reach this method, and each applies the same item filter.
     */
    public void notifyFirstFrame(String itemId) {
        if (PatchProxy.applyVoidOneRefs(itemId, this, VideoPlayerPresenter.class, "30")) {
            return;
        }
        if (isNotCurrent(itemId)) return;
        player.getUrl();
        if (callback != null && callback.get() != null) {
            callback.get().notifyFirstFrame(itemId);
        }
    }

    @Override
    public void onRelease(String itemId) {
        if (PatchProxy.applyVoidOneRefs(itemId, this, VideoPlayerPresenter.class, "27")) {
            return;
        }
        if (isNotCurrent(itemId)) return;
        // A looping player gets no completion, so notifyCompletion is sent only for non-looping
        // playback of the current item.
        if (player.isLooping()) return;
        KwaiLog.t(logTag, "onCompletion url=" + player.getUrl());
        if (!player.isLooping()) {
            if (callback != null && callback.get() != null) {
                callback.get().notifyCompletion(itemId);
            }
        }
    }

    @Override
    public void onStopped(String itemId) {
        if (PatchProxy.applyVoidOneRefs(itemId, this, VideoPlayerPresenter.class, "26")) {
            return;
        }
        // Unlike the other item callbacks, this one is not filtered by item id: any stopped item
        // asks the plugin to remove that id's listener.
        if (player == null) return;
        if (callback != null && callback.get() != null) {
            callback.get().removeListener(itemId);
        }
    }

    @Override
    public void onProgress(String itemId, long position, long duration) {
        if (PatchProxy.isSupport(VideoPlayerPresenter.class) && PatchProxy.applyVoidThreeRefs(itemId, position, duration, this, VideoPlayerPresenter.class, "31")) {
            return;
        }
        if (isNotCurrent(itemId)) return;
        if (callback != null && callback.get() != null) {
            callback.get().notifyProgress(itemId, position, duration);
        }
    }

    /* *** Texture callback *** */

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (PatchProxy.isSupport(VideoPlayerPresenter.class) && PatchProxy.applyVoidThreeRefs(surface, width, height, this, VideoPlayerPresenter.class, "18")) {
            return;
        }
        Activity activity = HisenseActivityManager.INSTANCE.getTopActivity();
        // Only the view in the current top activity reacts; otherwise surfaceAvailable stays false
        // and a pending start keeps waiting.
        if (textureView.getContext() != activity) {
            KwaiLog.f(logTag, "onSurfaceTextureAvailable not this activity");
            return;
        }
        KwaiLog.f(logTag, "onSurfaceTextureAvailable");
        // The steps run in a fixed order: mark the surface available and the first frame pending,
        // release the old surface objects, resize, replay or re-seek, and attach the new surface
        // last.
        surfaceAvailable = true;
        pendingFirstFrame = true;
        releaseSurface();
        refreshViewSize();
        if (pendingResume) {
            // surfaceAvailable was set just above, so startPlayback takes its immediate branch,
            // sets the video info and clears pendingResume.
            startPlayback(feedInfo, pendingPosition, pendingUrl);
        } else if (player != null && player.isPaused()) {
            // Without a pending start, a paused player is seeked to its own current position.
            player.seekTo(player.getPlayProgressMs());
        }

        bindSurface(surface, width, height);
    }

    public final void bindSurface(SurfaceTexture surface, int width, int height) {
        if (PatchProxy.isSupport(VideoPlayerPresenter.class) && PatchProxy.applyVoidThreeRefs(surface, width, height, this, VideoPlayerPresenter.class, "4")) {
            return;
        }
        // Releases the previous Surface before wrapping the new texture, so only one Surface is
        // held at a time.
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }

        surfaceTexture = surface;
        this.surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurfaceAndSize(this.surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (PatchProxy.isSupport(VideoPlayerPresenter.class) && PatchProxy.applyVoidThreeRefs(surface, width, height, this, VideoPlayerPresenter.class, "19")) {
            return;
        }
        KwaiLog.f(logTag, "onSurfaceTextureSizeChanged");
        // Resets the render area from the origin to the new width and height.
        updateSurfaceSize(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Object result = PatchProxy.applyOneRefs(surface, this, VideoPlayerPresenter.class, "20");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        KwaiLog.f(logTag, "onSurfaceTextureDestroyed");
        // Returning false tells TextureView that this object releases the SurfaceTexture itself;
        // that happens in releaseSurface, on the next available callback or on release.
        surfaceAvailable = false;

        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (PatchProxy.applyVoidOneRefs(surface, this, VideoPlayerPresenter.class, "21")) {
            return;
        }
        // Only the first update after each surface-available callback reports a first frame.
        if (pendingFirstFrame) {
            pendingFirstFrame = false;
            new StringBuilder().append("Player surface callback:").append(System.currentTimeMillis());
            // 播放器处于激活状态时才通知首帧
            if (WhalePlayer.sIsActive && feedInfo != null) {
                // Skipped while this presenter has no feedInfo yet.
                notifyFirstFrame(feedInfo.getItemId());
            }
        }
    }

    public final void updateSurfaceSize(int width, int height) {
        if (PatchProxy.isSupport(VideoPlayerPresenter.class) && PatchProxy.applyVoidTwoRefs(width, height, this, VideoPlayerPresenter.class, "3")) {
            return;
        }
        if (player != null) {
            // The render area always starts at 0,0 and spans the full view size.
            player.resetRenderSize(0, 0, width, height);
        }
    }

    public final void releaseSurface() {
        if (PatchProxy.applyVoid(null, this, VideoPlayerPresenter.class, "2")) {
            return;
        }
        if (player != null) {
            // The player is told before the Surface is released; after the fields are nulled a
            // second call only repeats this notification, with a null surface.
            player.onSurfaceDestroyed(surface);
        }

        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }

        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    /* *** Player control *** */

    public void pausePlayer() {
        if (PatchProxy.applyVoid(null, this, VideoPlayerPresenter.class, "7")) {
            return;
        }
        KwaiLog.t(logTag, "pause");
        // Pausing goes through onAudioFocusLost(false) and only when the player is playing or
        // prepared; otherwise this does nothing.
        if (player != null && (player.isPlaying() || player.getPrepared())) {
            player.onAudioFocusLost(false);
        }
    }

    public void resumePlayer() {
        if (PatchProxy.applyVoid(null, this, VideoPlayerPresenter.class, "6")) {
            return;
        }
        if (player != null) {
            KwaiLog.t(logTag, "resume mPlayerState" + player.getState());
            // Prepared or paused players just play; a player that is already playing is left
            // alone.
            if (player.getPrepared() || player.isPaused()) {
                player.play();
            } else if (player.isCompleted()) {
                // 已播放结束的视频从头开始播放
                player.seekTo(0L);
                player.play();
            } else if (!player.isPlaying()) {
                // Any other state restarts from the stored feedInfo, position and url.
                startPlayback(feedInfo, pendingPosition, pendingUrl);
            }
        }
    }

    public void startPlayback(FeedInfo info, int position, String url) {
        if (PatchProxy.isSupport(VideoPlayerPresenter.class) && PatchProxy.applyVoidThreeRefs(info, position, url, this, VideoPlayerPresenter.class, "5")) {
            return;
        }
        this.feedInfo = info;
        pendingUrl = url;
        pendingPosition = position;
        // notDependOnSurface is set by ListVideoPresenter.play when there is no container; for
        // example, before the texture exists with that flag false, only the values are stored and
        // pendingResume waits for onSurfaceTextureAvailable.
        if (surfaceAvailable || info.notDependOnSurface) {
            pendingResume = false;
            if (player != null) {
                player.setVideoInfo(info, false);
            }
        } else {
            pendingResume = true;
        }
    }

    public void updateTextureRect(int mode, Rect clipRect) {
        if (PatchProxy.isSupport(VideoPlayerPresenter.class) && PatchProxy.applyVoidTwoRefs(mode, clipRect, this, VideoPlayerPresenter.class, "10")) {
            return;
        }
        // Applies the mode and clip to the view, then reruns refreshViewSize so the video
        // transform uses them; after release the view is null and this does nothing.
        if (textureView != null) {
            textureView.setTransMode(mode, clipRect);
            refreshViewSize();
        }
    }

    public void release() {
        if (PatchProxy.applyVoid(null, this, VideoPlayerPresenter.class, "9")) {
            return;
        }
        KwaiLog.t(logTag, "release but not release player");
        long timeRecord = System.currentTimeMillis();
        if (player != null) {
            // Listeners are removed before stop, and the log measures in milliseconds the time
            // spent on removal and stop.
            player.removePlayerListener(this);
            player.removeProgressListener(this);
            player.removeEventListener(this);
            player.stop();
            KwaiLog.f(logTag, "release cost : " + (System.currentTimeMillis() - timeRecord));
        }
        releaseSurface();
        callback = null;
        // Without the view and plugin, refreshViewSize, updateTextureRect and every forward to the
        // plugin do nothing afterwards.
        textureView = null;
    }

    public void restoreState(int position, FeedInfo feedInfo, String url) {
        // Stores the item, position and url without starting playback or touching pendingResume;
        // resumePlayer or a surface replay uses them later.
        this.feedInfo = feedInfo;
        pendingUrl = url;
        pendingPosition = position;
    }
}
