/*
 * Hosts a video texture view inflated from a layout and acts as the callback of that view's
 * presenter, turning presenter events into per-item listener calls. Callers drive playback through
 * play, prepare, pause, resume and stop, and each of these reaches the presenter; the presenter
 * reports back through the notify methods. Listeners sit in a map keyed by item id (traceId), so
 * each item has at most one listener, and events for an item without one are dropped. Before a new
 * item starts, the shared PlayerManager player is asked which item is playing.
 */
package com.kwai.sun.hisense.util.player.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.kwai.logger.KwaiLog;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.detail.playback.PlayerManager;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.util.player.presenter.VideoPlayerPresenter;

import java.util.HashMap;

public class VideoPlayerPlugin extends RelativeLayout {
    protected VideoPlayerTextureView textureView;
    /**
     * Per-instance log tag built from hashCode, so log lines from several plugins can be told
     * apart.
     */
    public final String tag;
    protected long instanceId;
    protected VideoPlayerPresenter presenter;
    /**
     * Maps item id to listener; addListener replaces any earlier listener for the same id, and
     * play is the only place an entry is removed.
     */
    private HashMap<String, PlayerListener> listeners;

    public VideoPlayerPlugin(Context context, AttributeSet set) {
        super(context, set);
        this.tag = "VideoPlayerPlugin@" + this.hashCode();
        this.initView(context);
    }

    public VideoPlayerPlugin(Context context) {
        this(context, null);
    }

    /**
     * Runs from the constructor, so an override runs before subclass field initializers. Order
     * matters: the layout must be inflated before the texture view can be found, the presenter
     * comes from that view, and the presenter then gets this plugin as its callback.
     */
    protected void initView(Context context) {
        inflate(context, R.layout.video_player_plugin, this);
        this.instanceId = this.hashCode();
        listeners = new HashMap<>();
        textureView = this.findViewById(R.id.video_view);
        presenter = textureView.getVideoPresenter();
        presenter.setCallback(this);
    }

    /**
     * Detaches the view first, then releases the presenter when there is one.
     */
    public void stop() {
        removeSelf();
        if (presenter != null) {
            presenter.release();
        }
    }

    public void play(FeedInfo feedInfo, String path, String parentPage) {
        String traceId = feedInfo.getItemId();
        String videoPath = feedInfo.getVideoInfo().getUrl();
        // An item with an empty video URL is ignored, and the current playback is left untouched.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        // Asks the shared player, not this presenter, which item is playing. If one is, this
        // presenter is stopped first. The old item's listener is dropped only when it differs from
        // the new item: old "A" and new "B" removes A's listener, while replaying "A" keeps it.
        String oldIdentity = PlayerManager.getInstance().getPlayer().getPlayingItemId();
        if (!TextUtils.isEmpty(oldIdentity)) {
            presenter.stop();
            if (!TextUtils.equals(oldIdentity, traceId)) {
                listeners.remove(oldIdentity);
            }
        }
        // The feed info is set before play, so the presenter starts with the new item.
        setFeedInfo(feedInfo);
        this.presenter.play(feedInfo, path, parentPage);
        KwaiLog.d(this.tag, "play videoPath == " + videoPath);
    }

    private void setFeedInfo(FeedInfo feedInfo) {
        presenter.setFeedInfo(feedInfo);
    }

    /**
     * A null feedInfo keeps whatever item the presenter already holds; resume is called either
     * way.
     */
    public void prepare(FeedInfo feedInfo) {
        if (feedInfo != null) {
            setFeedInfo(feedInfo);
        }
        this.presenter.resume();
    }

    public void pause(String traceId) {
        // Ignores pauses meant for another item, so a late pause for an old id cannot stop the
        // current one; TextUtils.equals also treats two nulls as equal.
        if (!TextUtils.equals(traceId, this.presenter.getFeedInfo().getItemId())) {
            return;
        }
        KwaiLog.d(this.tag, "pause:" + this.instanceId);
        this.presenter.pause();
    }

    public void setDisplayMode(int videoTransMode, Rect cropRect) {
        if (presenter != null) {
            presenter.updateVisibleRect(videoTransMode, cropRect);
        }
    }

    /**
     * A second call with the same id overwrites the first listener.
     */
    public void addListener(String traceId, PlayerListener listener) {
        listeners.put(traceId, listener);
    }

    public long getCurrentPosition() {
        return presenter.getPosition();
    }

    public boolean isPlaying() {
        if (presenter == null) return false;
        // Reports the presenter's ready state; false when there is no presenter.
        return presenter.isPlayerReady();
    }

    public boolean isPaused() {
        if (presenter == null) return false;
        // Negates the presenter's playing state, so a player that is stopped or not started also
        // counts as paused.
        return !presenter.isPlaying();
    }

    public void removeSelf() {
        ViewParent parent = this.getParent();
        // Removes only when the parent is a ViewGroup; a detached view is left as is.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    public void resume(String traceId) {
        // The id is only checked for being non-empty, not matched to the current item; the item
        // the presenter already holds is re-applied and resumed.
        if (!TextUtils.isEmpty(traceId)) {
            prepare(getFeedInfo());
        }
    }

    public void notifyPrepared(String traceId) {
        // No prepared callback is sent while the presenter reports an error.
        if (this.presenter.isError()) {
            return;
        }
        // As in every notify method, an empty id or an id with no registered listener produces no
        // call.
        if (!TextUtils.isEmpty(traceId)) {
            PlayerListener listener = listeners.get(traceId);
            if (listener != null) {
                listener.onPrepared(traceId);
            }
        }
    }

    public void notifyStarted(String traceId) {
        if (!TextUtils.isEmpty(traceId)) {
            PlayerListener listener = listeners.get(traceId);
            if (listener != null) {
                listener.onStarted(traceId);
            }
        }
    }

    public void notifyPaused(String traceId) {
        if (!TextUtils.isEmpty(traceId)) {
            PlayerListener listener = listeners.get(traceId);
            if (listener != null) {
                listener.onPaused(traceId);
            }
        }
    }

    public void notifyStopped(String traceId) {
        if (!TextUtils.isEmpty(traceId)) {
            PlayerListener listener = listeners.get(traceId);
            if (listener != null) {
                listener.onStopped(traceId);
            }
        }
    }

    public void notifyError(String traceId, int errorCode, String errorMessage) {
        // The message is logged, but the listener receives only the code.
        KwaiLog.d(this.tag, "onError errCode:" + errorCode + " extra:" + errorMessage);
        if (!TextUtils.isEmpty(traceId)) {
            PlayerListener listener = listeners.get(traceId);
            if (listener != null) {
                listener.onError(traceId, errorCode);
            }
        }
    }

    public void notifyCompleted(String traceId) {
        if (!TextUtils.isEmpty(traceId)) {
            PlayerListener listener = listeners.get(traceId);
            if (listener != null) {
                listener.onCompleted(traceId);
            }
        }
    }

    public void notifyProgress(String traceId, long position, long duration) {
        if (!TextUtils.isEmpty(traceId)) {
            PlayerListener listener = listeners.get(traceId);
            if (listener != null) {
                listener.onProgress(traceId, position, duration);
            }
        }
    }

    /**
     * Prefers the presenter's item and falls back to the shared player's current feed when there
     * is no presenter.
     */
    private FeedInfo getFeedInfo() {
        if (presenter != null) {
            return presenter.getFeedInfo();
        }
        return PlayerManager.getInstance().getPlayer().getCurrentFeedInfo();
    }

    /**
     * Every callback has an empty default, so a listener overrides only the events it needs.
     */
    public interface PlayerListener {
        default void onPrepared(String traceId) {
        }

        default void onStarted(String traceId) {
        }

        default void onCompleted(String traceId) {
        }

        default void onError(String traceId, int errCode) {
        }

        default void onProgress(String traceId, long pos, long duration) {
        }

        default void onPaused(String traceId) {
        }

        default void onStopped(String traceId) {
        }
    }
}
