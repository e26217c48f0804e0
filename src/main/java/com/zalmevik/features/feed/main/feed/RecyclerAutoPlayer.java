/*
 * Auto-plays the item in a RecyclerView that is most visible once scrolling settles. attach adds a
 * scroll listener that posts scrollRunnable to a main-thread Handler 10 ms after the scroll state
 * turns idle. That runnable picks the PlayableHolder with the largest visible ratio, and tryPlay
 * starts it unless it is already the played position or the paused feed. getCurrentHolder and
 * findMostVisibleHolder write currentPosition as a side effect and tryPlay reads it, so a lookup
 * must run right before tryPlay. An EventBus subscription, registered in attach and unregistered
 * in release, records the id of the last paused feed.
 */
package com.zalmevik.features.feed.main.feed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge6.AppFeatureApi;
import app.feed.state.ForegroundTracker;
import service.ServiceLocator;

import com.zalmevik.features.feed.main.feed.event.PauseVideoEvent;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.kwai.logger.KwaiLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecyclerAutoPlayer {

    public static final String TAG = "RecyclerViewPlayer";

    public static final int NO_POSITION = -1;

    /**
     * Position last started by tryPlay. Resetting it to NO_POSITION makes the next tryPlay start
     * whatever holder it is given.
     */
    public int lastPlayedPosition = NO_POSITION;
    public int currentPosition = NO_POSITION;
    public boolean enabled = true;
    /**
     * Set from PauseVideoEvent. tryPlay will not auto-start or force-resume a holder whose feed id
     * matches this.
     */
    public String pausedFeedId;

    public RecyclerView recyclerView;
    public Handler handler;

    public final Runnable scrollRunnable = () -> playMostVisible();

    private void playMostVisible() {
        tryPlay(findMostVisibleHolder());
    }

    public RecyclerAutoPlayer() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * attach as scroll listener for the recyclerView.
     */
    public void attach(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                if (handler == null) {
                    return;
                }
                // Any state change drops a pending play, so dragging again within the 10 ms
                // cancels it and only the last settle triggers playback.
                handler.removeCallbacks(scrollRunnable);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Scroll is completed
                    handler.postDelayed(scrollRunnable, 10);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        EventBus.getDefault().register(this);
    }

    /**
     * Only blocks tryPlay and restartPlayback. Media already playing is not paused here.
     */
    public void disable() {
        enabled = false;
    }

    public void enable() {
        enableAndPlay(false);
    }

    /**
     * With restart true, the played position is cleared and the most visible holder is started
     * again. With false, only the holder at the first visible position is resumed.
     */
    public void enableAndPlay(boolean restart) {
        enabled = true;
        if (restart) {
            restartPlayback();
        } else {
            PlayableHolder holder = getCurrentHolder();
            if (holder != null) {
                holder.resume();
            }
        }
    }

    /**
     * Looks at the first visible position, clamped to 0 when the layout reports -1. It returns
     * null and leaves currentPosition at NO_POSITION when the layout manager is not linear, no
     * view is laid out there, or the holder is not playable. attach must have set recyclerView
     * first.
     */
    public PlayableHolder getCurrentHolder() {
        currentPosition = NO_POSITION;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if(firstVisiblePosition < 0) {
                firstVisiblePosition = 0;
            }
            View itemview = layoutManager.findViewByPosition(firstVisiblePosition);
            if(itemview != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(itemview);
                if (viewHolder instanceof PlayableHolder) {
                    currentPosition = firstVisiblePosition;
                    return (PlayableHolder) viewHolder;
                }
            }
        }
        return null;
    }

    /**
     * Scans only the attached children. The strict comparison against a start of 0 means a holder
     * with ratio 0 is never picked, and on a tie the earlier child wins. Example: ratios 0.4 and
     * 0.6 at adapter positions 3 and 4 give the second holder, with currentPosition 4.
     */
    public PlayableHolder findMostVisibleHolder() {
        int childCount = recyclerView.getChildCount();
        PlayableHolder maxHolder = null;
        float maxHeight = 0;
        currentPosition = NO_POSITION;
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
            if (!(viewHolder instanceof PlayableHolder)) {
                continue;
            }
            PlayableHolder holder = (PlayableHolder) viewHolder;
            int position = viewHolder.getAdapterPosition();
            // Holders without an adapter position are skipped, so currentPosition always refers to
            // a real adapter position.
            if (position < 0) {
                continue;
            }

            float height = holder.getVisibleRatio();
            if (height > maxHeight) {
                maxHeight = height;
                maxHolder = holder;
                currentPosition = position;
            }
        }
        return maxHolder;
    }

    public final void tryPlay(PlayableHolder maxVisibilityHolder) {
        if (!enabled) {
            return;
        }

        // For a new position, playback starts unless the holder's feed is both the session's
        // current feed and the paused feed. Example: the session plays feed A, pausedFeedId is A,
        // and the holder shows A, so it is skipped; if the holder shows B, it starts and
        // lastPlayedPosition takes the new position.
        if (currentPosition != lastPlayedPosition) {
            if (maxVisibilityHolder != null) {
                com.kwai.hisense.framework.model.feed.BaseFeedInfo playingFeed =
                        ForegroundTracker.getInstance().getSession().getFeedInfo();
                if (!TextUtils.equals(playingFeed != null ? playingFeed.getItemId() : null,
                        maxVisibilityHolder.getFeedId())
                        || !TextUtils.equals(maxVisibilityHolder.getFeedId(), pausedFeedId)) {
                    maxVisibilityHolder.onPlayClick(true);
                    lastPlayedPosition = currentPosition;
                }
            }
        } else {
            // For the same position, the session is forced to play only if a holder exists and is
            // not playing, something was already played, the feed is not the paused one, and the
            // session is neither seeking nor buffering.
            if ((maxVisibilityHolder == null || !maxVisibilityHolder.isPlaying())
                    && (maxVisibilityHolder != null && lastPlayedPosition != NO_POSITION && !TextUtils.equals(maxVisibilityHolder.getFeedId(), pausedFeedId))
                    && (!ForegroundTracker.getInstance().getSession().isSeeking()
                    && !ForegroundTracker.getInstance().getSession().isBuffering())) {  // 同一个holder无法重新播放, 尝试强制重新播放.
                KwaiLog.c(TAG, "Trigger same id start");
                // The forced play happens only while the current activity is the one AppFeatureApi
                // reports as the main activity.
                if (ServiceLocator.INSTANCE.get(AppFeatureApi.class).isMainActivity(HisenseActivityManager.INSTANCE.getCurrentActivity())) {
                    ForegroundTracker.getInstance().getSession().play();
                }
            }
        }
    }

    /**
     * Clearing lastPlayedPosition first makes tryPlay treat the most visible holder as new, so it
     * is started even if it was the last one played.
     */
    public void restartPlayback() {
        if (!enabled) {
            return;
        }

        clearPlayedPosition();
        tryPlay(findMostVisibleHolder());
    }

    /**
     * Removes all pending posts and drops the handler, so later scroll callbacks return early.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        EventBus.getDefault().unregister(this);
    }

    public void clearPlayedPosition() {
        lastPlayedPosition = NO_POSITION;
    }

    /**
     * A holder that can play-pause.
     */
    public interface PlayableHolder {

        void onPlayClick(boolean isAutoPlay);

        boolean isPlaying();

        void pause();

        boolean isPaused();

        void resume();

        /**
         * Compared across visible holders to choose what plays; it must be above 0 to be chosen.
         */
        float getVisibleRatio();

        /**
         * Compared with the session's current feed id and with pausedFeedId in tryPlay.
         */
        String getFeedId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedPausedVideoEvent(PauseVideoEvent event) {
        pausedFeedId = event.feedId;
    }
}
