/*
 * Picks which item in a RecyclerView should auto-play and starts it. Each time scrolling settles,
 * a check is posted on the main thread, and it calls updatePlayback(false). findCenterPosition
 * walks down from the first visible item looking for a paused PlayableHolder near the top half of
 * the screen. updatePlayback calls onPlayClick on that holder only when its position differs from
 * playingPosition. Nothing plays until resumeAutoPlay sets active. attachToRecyclerView must be
 * called before any check, and release stops pending checks and unregisters from EventBus.
 */
package com.zalmevik.features.feed.main.feed.picfeed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.features.feed.main.feed.RecyclerAutoPlayer;
import com.zalmevik.features.feed.main.feed.event.PauseVideoEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.feed.state.ForegroundTracker;
import display.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecyclerViewAutoPlayer {
    public static final String TAG = "RecyclerViewPlayer";
    public static final int NO_POSITION = -1;
    /**
     * Lower bound of the center window: an item's top may be at most half an item height above the
     * list top.
     */
    public static final float HALF_HEIGHT_RATIO = 0.5f;
    /**
     * Upper bound of the center window: tops must lie above half the screen's long side, minus the
     * status bar and 44dp.
     */
    public static final float CENTER_RATIO = 0.5f;
    public RecyclerView recyclerView;

    /**
     * Position last started by updatePlayback. The same position is not started again until
     * resetPlayingPosition clears it.
     */
    public int playingPosition = NO_POSITION;
    /**
     * Starts false, so updatePlayback and refreshPlayback do nothing until resumeAutoPlay is
     * called.
     */
    public boolean active = false;
    public boolean playEnabled = true;
    public String feedId;
    /**
     * A single instance, so removeCallbacks can cancel a check that is still pending.
     */
    public final Runnable checkRunnable = this::checkPlayback;
    public Handler handler = new Handler(Looper.getMainLooper());

    public void attachToRecyclerView(@NonNull RecyclerView rv) {
        if (PatchProxy.applyVoidOneRefs(rv, this, RecyclerViewAutoPlayer.class, "1")) {
            return;
        }
        recyclerView = rv;
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(recyclerView, newState, this, getClass(), "1")) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // The handler is null after release; the scroll listener stays attached, so this
                // guard stops it from posting.
                if (handler == null) {
                    return;
                }
                // Each state change cancels the pending check, and only reaching idle schedules a
                // new one 10 ms later, so fling and drag never trigger playback.
                handler.removeCallbacks(checkRunnable);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handler.postDelayed(checkRunnable, 10);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(recyclerView, dx, dy, this, getClass(), "2")) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Registered here and unregistered in release, so attach and release must be called in
        // pairs.
        EventBus.getDefault().register(this);
    }

    public void pauseAutoPlay() {
        active = false;
    }

    public void resumeAutoPlay() {
        active = true;
    }

    private void checkPlayback() {
        updatePlayback(false);
    }

    /**
     * Returns null for any layout manager other than LinearLayoutManager, or when the position has
     * no laid-out view, for example when it is off screen.
     */
    public final RecyclerView.ViewHolder getViewHolder(RecyclerView.LayoutManager layoutManager, int position) {
        if (PatchProxy.isSupport(RecyclerViewAutoPlayer.class)) {
            Object result = PatchProxy.applyTwoRefs(layoutManager, position, this, RecyclerViewAutoPlayer.class, "6");
            if (result != PatchProxyResult.class) {
                return (RecyclerView.ViewHolder) result;
            }
        }
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return null;
        }
        return recyclerView.getChildViewHolder(view);
    }

    public int findCenterPosition() {
        Object result = PatchProxy.apply(null, this, RecyclerViewAutoPlayer.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int start = llm.findFirstVisibleItemPosition();
            // An empty list reports -1; clamping to 0 then finds no view, so the result is
            // NO_POSITION.
            if(start < 0){
                start = 0;
            }
            return findCenterPositionFrom(llm, start);
        }
        return NO_POSITION;
    }

    // Walks down from the given position while the next item still lies between half the
    // current item's height above the list and the upper half of the screen.
    public final int findCenterPositionFrom(LinearLayoutManager layoutManager, int position) {
        if(PatchProxy.isSupport(RecyclerViewAutoPlayer.class)){
            Object result = PatchProxy.applyTwoRefs(layoutManager, position, this, RecyclerViewAutoPlayer.class, "5");
            if(result != PatchProxyResult.class){
                return ((Number) result).intValue();
            }
        }
        RecyclerView.ViewHolder vh = getViewHolder(layoutManager, position);
        if (vh == null) {
            return NO_POSITION;
        }
        // Apart from the patch hook, the only position ever returned is a paused PlayableHolder
        // inside the window. Every other path recurses further down or ends in NO_POSITION.
        if(vh instanceof RecyclerAutoPlayer.PlayableHolder){
            // Example: long side 2000px, status bar 60px, 44dp of 132px gives an upper limit of
            // 1000-60-132 = 808. An item 600px tall qualifies if its top is between -300 and 807.
            if (((RecyclerAutoPlayer.PlayableHolder) vh).isPaused() && vh.itemView.getTop() >= -vh.itemView.getHeight() * HALF_HEIGHT_RATIO &&
                    vh.itemView.getTop() < ScreenUtils.getScreenLongSide() * CENTER_RATIO - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(44.0f)) {
                return position;
            }
            int nextPosition = position + 1;
            RecyclerView.ViewHolder nextVh = getViewHolder(layoutManager, nextPosition);
            if (nextVh instanceof RecyclerAutoPlayer.PlayableHolder) {
                if (nextVh.itemView.getTop() >= -vh.itemView.getHeight() * HALF_HEIGHT_RATIO &&
                        nextVh.itemView.getTop() < ScreenUtils.getScreenLongSide() * CENTER_RATIO - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(44.0f)) {
                    return findCenterPositionFrom(layoutManager, nextPosition);
                }
                // A playable next item outside the window ends the search; the bound uses the
                // current item's height, not the next one's.
                return NO_POSITION;
            }
            // A next item that is missing or not playable is still recursed into; a missing view
            // then returns NO_POSITION on the following step.
            return findCenterPositionFrom(layoutManager, nextPosition);
        }
        // A non-playable item is passed over only if the next item sits inside the window.
        int nextPosition = position + 1;
        RecyclerView.ViewHolder nextVh = getViewHolder(layoutManager, nextPosition);
        if(nextVh == null){
            return NO_POSITION;
        }
        if (nextVh.itemView.getTop() >= -vh.itemView.getHeight() * HALF_HEIGHT_RATIO &&
                nextVh.itemView.getTop() < ScreenUtils.getScreenLongSide() * CENTER_RATIO - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(44.0f)) {
            return findCenterPositionFrom(layoutManager, nextPosition);
        }
        return NO_POSITION;
    }

    public final void updatePlayback(boolean force) {
        if (PatchProxy.isSupport(RecyclerViewAutoPlayer.class) && PatchProxy.applyVoidOneRefs(force, this, RecyclerViewAutoPlayer.class, "7")) {
            return;
        }
        if (!active) {
            return;
        }
        int centerPosition = findCenterPosition();
        // Only a forced update stops the foreground session when no item qualifies; a
        // scroll-triggered check just leaves playback as it is.
        if (force && centerPosition == NO_POSITION) {
            ForegroundTracker.getInstance().getSession().stop();
            return;
        }
        // playEnabled blocks starting playback, but not the forced stop above.
        if (!playEnabled) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // NO_POSITION finds no view here, so the method returns without change.
        View centerView = layoutManager.findViewByPosition(centerPosition);
        if (centerView == null) {
            return;
        }
        RecyclerView.ViewHolder centerVh = recyclerView.getChildViewHolder(centerView);
        RecyclerAutoPlayer.PlayableHolder playableHolder = centerVh instanceof RecyclerAutoPlayer.PlayableHolder ? (RecyclerAutoPlayer.PlayableHolder) centerVh : null;
        if (playableHolder == null) {
            return;
        }
        // Guards against calling onPlayClick again for the item already started.
        if (centerPosition != playingPosition) {
            playableHolder.onPlayClick(true);
            playingPosition = centerPosition;
        }
    }

    public void refreshPlayback(boolean force) {
        if (PatchProxy.isSupport(RecyclerViewAutoPlayer.class) && PatchProxy.applyVoidOneRefs(force, this, RecyclerViewAutoPlayer.class, "2")) {
            return;
        }
        if (active) {
            // Clearing playingPosition first lets the same center item be started again.
            resetPlayingPosition();
            updatePlayback(force);
        }
    }

    public void release() {
        if (PatchProxy.applyVoid(null, this, RecyclerViewAutoPlayer.class, "3")) {
            return;
        }
        if (handler != null) {
            // Drops every pending check; nulling the handler makes the scroll listener stop
            // scheduling new ones.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    public void resetPlayingPosition() {
        playingPosition = NO_POSITION;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedPausedVideoEvent(PauseVideoEvent event) {
        // Keeps only the feed id from the latest event, delivered on the main thread.
        feedId = event.feedId;
    }
}
