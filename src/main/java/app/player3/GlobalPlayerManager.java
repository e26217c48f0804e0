/*
 * Keeps one player manager per process that wraps the player session taken from ForegroundTracker
 * and reports how long feed items were watched. On construction it turns looping on, attaches a
 * listener and registers on EventBus. When playback starts, the listener starts the tracker's
 * timing. When playback pauses, stops or errors, or is released while not looping, it calls
 * trackPlayback, which reads the elapsed time back from the tracker and logs a play report for
 * user-work feed items. Delete events for the current item and headset unplug events pause the
 * player on the main thread.
 */
package app.player3;

import android.text.TextUtils;

import com.zalmevik.components.feed.common.event.DeleteEvent;
import com.zalmevik.features.feed.main.common.track.FeedLogTracker;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadSetChangeEvent;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.feed.state.ForegroundTracker;
import player.WhalePlayer;
import player.listener.PlayerEventDefaults;
import player.listener.PlayerEventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GlobalPlayerManager {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile GlobalPlayerManager sInstance;
    public static final String TAG = "GlobalPlayerManager";
    /**
     * Captured once at construction from the tracker's current session and never replaced. It can
     * be null, which the constructor, setMode and both event handlers check for.
     */
    public final WhalePlayer mPlayer = ForegroundTracker.getInstance().getSession();
    /**
     * -1 means no mode has been set yet, so any first setMode call counts as a change.
     */
    public int mMode = -1;

    public GlobalPlayerManager() {
        // mMode starts at -1, so this first call always turns looping on when a player is present.
        setMode(1);
        if (mPlayer != null) {
            mPlayer.addPlayerListener(new PlayerEventListener() {
                @Override
                public void onRelease(String session) {
                    if (PatchProxy.applyVoidOneRefs(session, this, getClass(), "4")) {
                        return;
                    }
                    // A looping player is released without a report. Only a non-looping release
                    // ends in trackPlayback.
                    if (getPlayer(GlobalPlayerManager.this).isLooping()) {
                        return;
                    }
                    trackPlayback();
                }

                @Override
                public void onError(String session, int what, String msg) {
                    if (PatchProxy.isSupport(getClass())
                            && PatchProxy.applyVoidThreeRefs(session, Integer.valueOf(what), msg, this,
                            getClass(), "5")) {
                        return;
                    }
                    trackPlayback();
                }

                @Override
                public void onPaused(String session) {
                    if (PatchProxy.applyVoidOneRefs(session, this, getClass(), "2")) {
                        return;
                    }
                    trackPlayback();
                }

                @Override
                public void onPlaying(String session) {
                    if (PatchProxy.applyVoidOneRefs(session, this, getClass(), "1")) {
                        return;
                    }
                    // Starts the timing that trackPlayback later reads through getElapsedTime and
                    // ends through stopTracking.
                    ForegroundTracker.getInstance().startTracking();
                }

                @Override
                public void onStopped(String session) {
                    if (PatchProxy.applyVoidOneRefs(session, this, getClass(), "3")) {
                        return;
                    }
                    trackPlayback();
                }

                @Override
                public void onFirstFrameRendered(String session) {
                    // The three remaining callbacks add nothing of their own and defer to
                    // PlayerEventDefaults.
                    PlayerEventDefaults.onFirstFrameRendered(this, session);
                }

                @Override
                public void onPrepared(String session) {
                    PlayerEventDefaults.onPrepared(this, session);
                }

                @Override
                public void onPreparing(String session) {
                    PlayerEventDefaults.onPreparing(this, session);
                }
            });
        }
        // Registration makes onDelete and onEvent receive posted events. It happens once, because
        // getInstance builds the manager only once.
        EventBus.getDefault().register(this);
    }

    /**
     * Sends nothing and stops tracking when the app is in the background. Otherwise it reports
     * only user-work feed items with a positive elapsed time. Duration starts at -1 and stays so
     * without video info. A zero or negative duration in the video info is replaced by the
     * player's own duration, so a video info duration of 0 with a 15000 player duration reports
     * 15000.
     */
    public void trackPlayback() {
        if (PatchProxy.applyVoid(null, this, GlobalPlayerManager.class, "2")) {
            return;
        }
        if (!ForegroundTracker.getInstance().isAppForeground()) {
            ForegroundTracker.getInstance().stopTracking();
            return;
        }

        BaseFeedInfo feedInfo = ForegroundTracker.getInstance().getFeedInfo();
        if (feedInfo != null && feedInfo.isUserWorkType()) {
            long duration = -1;
            long playedTime = ForegroundTracker.getInstance().getElapsedTime();
            // Zero or negative elapsed time means nothing was watched, so no report is sent.
            if (playedTime <= 0) {
                return;
            }
            if (feedInfo.getVideoInfo() != null) {
                duration = feedInfo.getVideoInfo().duration;
                if (duration <= 0) {
                    duration = mPlayer.getDuration();
                }
            }
            FeedLogTracker.reportPlay(feedInfo, (int) playedTime, duration, "front", "", "");
        }
    }

    /**
     * Static accessor the anonymous listener uses to reach the outer player.
     */
    public static WhalePlayer getPlayer(GlobalPlayerManager globalPlayerManager) {
        return globalPlayerManager.mPlayer;
    }

    /**
     * Double-checked locking: only the first caller that finds sInstance null under the class lock
     * runs the constructor, so the listener and EventBus registration happen once.
     */
    public static GlobalPlayerManager getInstance() {
        Object apply = PatchProxy.apply(null, null, GlobalPlayerManager.class, "3");
        if (apply != PatchProxyResult.class) {
            return (GlobalPlayerManager) apply;
        }
        if (sInstance == null) {
            synchronized (GlobalPlayerManager.class) {
                if (sInstance == null) {
                    sInstance = new GlobalPlayerManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Acts only when the mode changes, and looping is on exactly when the mode is 1. For example,
     * setMode(2) after setMode(1) turns looping off, and a second setMode(2) does nothing.
     */
    public void setMode(int mode) {
        if (PatchProxy.isSupport(GlobalPlayerManager.class)
                && PatchProxy.applyVoidOneRefs(Integer.valueOf(mode), this, GlobalPlayerManager.class, "1")) {
            return;
        }
        if (mMode != mode) {
            mMode = mode;
            if (mPlayer != null) {
                mPlayer.setLooping(mode == 1);
            }
        }
    }

    /**
     * Pauses only when the deleted video id is non-empty and equals the item id of the feed item
     * the tracker holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelete(DeleteEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, GlobalPlayerManager.class, "4")) {
            return;
        }
        BaseFeedInfo info = ForegroundTracker.getInstance().getFeedInfo();
        if (info != null && event != null) {
            if (mPlayer != null && !TextUtils.isEmpty(event.videoId)
                    && info.getItemId().equals(event.videoId)) {
                mPlayer.pause();
            }
        }
    }

    /**
     * On headset unplug, a playing player is paused. Other headset states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HeadSetChangeEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, GlobalPlayerManager.class, "5")) {
            return;
        }
        if (event.headsetState == HeadsetState.OFF) {
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
            }
        }
    }
}
