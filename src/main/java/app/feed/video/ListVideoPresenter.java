/*
 * Places the shared video player view into a host container and drives it for one feed item. play
 * checks the FeedInfo and the host config, then calls addVideoView, which takes the player from
 * VideoPlayerHolder, registers the host as its listener under the item id and inserts it into the
 * container; after that it starts playback. pausePlayback, resume, updateFeed and updatePlayerRect
 * later act on that same player field. currentItemId records which item the listener and pause
 * calls refer to. The keep-screen-on window flag is set when the view is added or playback
 * resumes, and cleared on pause.
 */
package app.feed.video;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.kwai.sun.hisense.ui.base.ActivityStack;
import app.counter.TripleCounter;
import app.player.holder.VideoPlayerHolder;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.player.view.VideoPlayerPlugin;
import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ListVideoPresenter {
    /**
     * Supplies the container the player is added to and the config whose third value picks the
     * child position; as a PlayerListener it receives player events keyed by item id.
     */
    public interface ListVideoHost extends VideoPlayerPlugin.PlayerListener {
        ViewGroup getContainer();
        TripleCounter getVideoConfig();
    }

    /**
     * hashCode keeps log lines of several presenters apart.
     */
    public final String logTag = "ListVideoPresenter@" + hashCode();
    /**
     * Null until addVideoView gets past its config and url checks; every control method below
     * checks it for null.
     */
    public VideoPlayerPlugin player;
    public final Activity activity;
    /**
     * Passed to player.play and player.update; it is 0 unless the three-argument constructor sets
     * it, and it is unrelated to the container child position.
     */
    public int insertIndex = 0;
    public final ListVideoHost host;
    /**
     * Set by addVideoView, play, resume and updateFeed; pausePlayback passes it to player.pause.
     */
    public String currentItemId;

    public ListVideoPresenter(Activity activity, ListVideoHost host, int index) {
        this.insertIndex = index;
        this.activity = activity;
        this.host = host;
    }

    public ListVideoPresenter(Activity activity, ListVideoHost host) {
        this.activity = activity;
        this.host = host;
    }

    public boolean addVideoView(String itemId, String videoUrl, Rect clipRect) {
        // When PatchProxy returns anything other than the PatchProxyResult class marker, that
        // value replaces the method body; most methods in this file open with the same guard.
        Object result = PatchProxy.applyThreeRefs(itemId, videoUrl, clipRect, this, ListVideoPresenter.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        KwaiLog.t(logTag, "addVideoView videoUrl=" + videoUrl);

        TripleCounter config = host.getVideoConfig();

        // Returns false before touching the player, so a missing config or empty url leaves the
        // current player and item unchanged.
        if (config == null || TextUtils.isEmpty(videoUrl)) {
            return false;
        }

        player = VideoPlayerHolder.getInstance().attachPlugin(config, activity);

        player.addListener(itemId, host);

        currentItemId = itemId;

        // The flag is set before the container check, so a false return below still leaves the
        // screen kept on and the player attached.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // With no container this returns false, but player, the listener and currentItemId are
        // already set; play depends on that state to keep playing without a view.
        if (host.getContainer() == null) {
            return false;
        }

        // A third value of -1 appends the player as the last child; any other value is the child
        // index, e.g. 0 puts it first, so it is drawn beneath the existing children.
        if (config.getThird() == -1) {
            host.getContainer().addView(player);
        } else {
            host.getContainer().addView(player, config.getThird());
        }

        // Mode 2 and the clip rect reach player.setClipRect through updatePlayerRect.
        updatePlayerRect(2, clipRect);

        return true;
    }

    /**
     * Description :播放器是否已不在当前容器上
     */
    public boolean isPlayerDetached() {
        Object result = PatchProxy.apply(null, this, ListVideoPresenter.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // True when there is no player, the player has no parent, the container is missing, the
        // parent is some other view, or the holder's current plugin is not this player.
        return player == null || player.getParent() == null || host.getContainer() == null ||
                !player.getParent().equals(host.getContainer()) ||
                VideoPlayerHolder.getInstance().getPlugin() != player;
    }

    public boolean isPlaying() {
        Object result = PatchProxy.apply(null, this, ListVideoPresenter.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (player == null) {
            return false;
        }

        return player.isPaused();
    }

    public void pausePlayback() {
        if (PatchProxy.applyVoid(null, this, ListVideoPresenter.class, "5")) {
            return;
        }
        if (player == null) {
            return;
        }

        if (player.isPaused()) {
            if (player.isPlaying()) {
                return;
            }
            player.pause(currentItemId);
        }

        // activity is final and comes from the constructor; when it is null the flag is cleared on
        // the ActivityStack top activity instead, if one exists.
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (ActivityStack.getInstance().getTopActivity() != null) {
            ActivityStack.getInstance().getTopActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Description :播放器播放
     */
    public boolean play(FeedInfo info, Rect clipRect, String fromPage) {
        Object result = PatchProxy.applyThreeRefs(info, clipRect, fromPage, this, ListVideoPresenter.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Needs a non-null info with video info and a non-empty url, and then a config; any gap
        // returns false without touching the player.
        if (info == null || info.getVideoInfo() == null ||
                TextUtils.isEmpty(info.getVideoInfo().getUrl())) {
            return false;
        }

        TripleCounter config = host.getVideoConfig();
        if (config == null) {
            return false;
        }

        String itemId = info.getItemId();
        String videoUrl = info.getVideoInfo().getUrl();

        // 先把view加到container中，
        if (!addVideoView(itemId, videoUrl, clipRect)) {
            // The url and config were checked above, so with a null container the false normally
            // comes from addVideoView's container check, after the player was attached; playback
            // then goes on without a view.
            if (host.getContainer() != null) {
                return false;
            }
        }

        KwaiLog.t(logTag, "play videoUrl=" + videoUrl);
        // With no container the info is marked so that VideoPlayerPresenter.startPlayback sets the
        // video info at once instead of waiting for a texture surface.
        info.notDependOnSurface = host.getContainer() == null;
        player.play(info, insertIndex, fromPage);
        currentItemId = itemId;

        return true;
    }

    public void resume(FeedInfo feedInfo) {
        if (PatchProxy.applyVoidOneRefs(feedInfo, this, ListVideoPresenter.class, "4")) {
            return;
        }
        // Without a prior addVideoView there is no player, so resume only logs.
        if (player == null) {
            KwaiLog.t(logTag, "resume");
            return;
        }

        // Re-registers the host under the new item id before refreshing, so listener events follow
        // the item being resumed.
        player.addListener(feedInfo.getItemId(), host);
        currentItemId = feedInfo.getItemId();
        player.refresh(feedInfo);
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (ActivityStack.getInstance().getTopActivity() != null) {
            ActivityStack.getInstance().getTopActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void updatePlayerRect(int mode, Rect clipRect) {
        if (PatchProxy.isSupport(ListVideoPresenter.class) && PatchProxy.applyVoidTwoRefs(mode, clipRect, this, ListVideoPresenter.class, "7")) {
            return;
        }
        // Does nothing until addVideoView has attached a player.
        if (player != null) {
            player.setClipRect(mode, clipRect);
        }
    }

    /**
     * Description :更新播放器数据
     */
    public void updateFeed(FeedInfo info, String fromPage) {
        if (PatchProxy.applyVoidTwoRefs(info, fromPage, this, ListVideoPresenter.class, "8")) {
            return;
        }
        // 更新数据
        currentItemId = info.getItemId();
        if (player != null) {
            player.update(insertIndex, info, fromPage);
            player.addListener(currentItemId, host);
        }
    }
}
