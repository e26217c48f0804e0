/*
 * Holds one shared player session, pauses it when the app goes to the background and, on return,
 * resumes it only if this tracker did the pausing. The instance registers with the default
 * EventBus when constructed, and its MAIN-thread subscribers route background and foreground
 * events to handleBackground and handleForeground, which share the resumePending flag. Apart from
 * that, startTracking records the current time and the session's feed, and getElapsedTime reads
 * the span once and then clears it through stopTracking. Each method first lets PatchProxy answer
 * the call and returns that answer early when it does.
 */
package app.feed.state;

import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent;
import com.zalmevik.framework.page.ui.base.event.OnForegroundEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bridge6.AppFeatureApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import player.WhalePlayer;

import service.ServiceLocator;

public class ForegroundTracker {
    /**
     * Double-checked singleton: volatile makes the fully constructed tracker visible to other
     * threads once it is published.
     */
    public volatile static ForegroundTracker instance;
    public final WhalePlayer session = new WhalePlayer();
    public long startTime;
    public BaseFeedInfo feedInfo;
    public boolean appForeground;
    /**
     * Set only when handleBackground pauses a playing session, so handleForeground restarts only
     * playback that this tracker stopped, not a session that was already paused.
     */
    public boolean resumePending = false;

    public static ForegroundTracker getInstance() {
        Object result = PatchProxy.apply(null, null, ForegroundTracker.class, "1");
        if (result != PatchProxyResult.class) {
            return (ForegroundTracker) result;
        }
        if (instance == null) {
            synchronized (ForegroundTracker.class) {
                if (instance == null) {
                    instance = new ForegroundTracker();
                }
            }
        }
        return instance;
    }

    public ForegroundTracker() {
        this.appForeground = true;
        // Registration happens in the constructor, so each instance created, including the one
        // from getInstance, receives the foreground and background events.
        register2();
    }

    public final void register2() {
        if (PatchProxy.applyVoid(null, this, ForegroundTracker.class, "2")) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    public boolean isAppForeground() {
        return this.appForeground;
    }

    public WhalePlayer getSession() {
        return this.session;
    }

    public void startTracking() {
        if (PatchProxy.applyVoid(null, this, ForegroundTracker.class, "3")) {
            return;
        }
        this.appForeground = ServiceLocator.INSTANCE.get(AppFeatureApi.class).isAppOnForeground();
        this.startTime = System.currentTimeMillis();
        this.feedInfo = this.session.getFeedInfo();
    }

    public void stopTracking() {
        if (PatchProxy.applyVoid(null, this, ForegroundTracker.class, "4")) {
            return;
        }
        this.appForeground = ServiceLocator.INSTANCE.get(AppFeatureApi.class).isAppOnForeground();
        this.startTime = 0L;
        this.feedInfo = null;
    }

    /**
     * Returns the milliseconds since startTracking and then resets through stopTracking, so a
     * second read without a new startTracking gives -1. For example, started at 1000 and read at
     * 4500 returns 3500. -1 also means tracking never started.
     */
    public long getElapsedTime() {
        Object result = PatchProxy.apply(null, this, ForegroundTracker.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        if (this.startTime > 0L) {
            long currentTimeMillis = System.currentTimeMillis() - this.startTime;
            stopTracking();
            return currentTimeMillis;
        }
        return -1L;
    }

    public BaseFeedInfo getFeedInfo() {
        return this.feedInfo;
    }

    public void setResumePending(boolean pending) {
        this.resumePending = pending;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToForeground(OnForegroundEvent onForegroundEvent) {
        if (PatchProxy.applyVoidOneRefs(onForegroundEvent, this, ForegroundTracker.class, "6")) {
            return;
        }
        handleForeground();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToBackground(OnBackgroundEvent onBackgroundEvent) {
        if (PatchProxy.applyVoidOneRefs(onBackgroundEvent, this, ForegroundTracker.class, "7")) {
            return;
        }
        handleBackground();
    }

    public final void handleForeground() {
        if (PatchProxy.applyVoid(null, this, ForegroundTracker.class, "8")) {
            return;
        }
        // Rechecks the foreground state through AppFeatureApi rather than relying on the event
        // alone; if the app is not in front, resumePending stays set for a later event.
        if (ServiceLocator.INSTANCE.get(AppFeatureApi.class).isAppOnForeground()) {
            if (!this.session.isPlaying() && this.resumePending) {
                this.session.play();
            }
            setResumePending(false);
        }
    }

    public final void handleBackground() {
        if (PatchProxy.applyVoid(null, this, ForegroundTracker.class, "9")) {
            return;
        }
        // Only a playing session is paused and marked, so a background event on an idle player
        // leaves resumePending unchanged.
        if (this.session.isPlaying()) {
            setResumePending(true);
            this.session.pause();
        }
    }
}
