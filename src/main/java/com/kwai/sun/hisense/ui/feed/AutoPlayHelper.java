/*
 * Picks which playable row of a RecyclerView should play. After scrolling settles, or on refresh,
 * it scans the attached children for the Playable holder with the largest visible ratio and starts
 * that holder. lastPosition keeps the adapter position it last started, so the same row is not
 * restarted while it stays on top; in that case a stopped session is resumed instead.
 * attachToRecyclerView must run before refresh, because the scan reads recyclerView.
 */
package com.kwai.sun.hisense.ui.feed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.state.ForegroundTracker;

public class AutoPlayHelper {
  protected RecyclerView recyclerView;
  /**
   * Adapter position last started through onPlayClick; -1 means none, so the next scan starts
   * whichever row wins.
   */
  protected int lastPosition = -1;
  protected int currentPosition = -1;
  public String currentPlayId;
  private boolean enabled = true;
  private Handler handler;

  private final Runnable scrollCheck = () -> playMostVisible();

  public AutoPlayHelper() {
    handler = new Handler(Looper.getMainLooper());
  }

  private void playMostVisible() {
    Playable mostVisibleItem = findMostVisibleItem();
    playItem(mostVisibleItem);
  }

  public void attachToRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (handler == null) {
          return;
        }
        // Each state change cancels a pending check, so a check posted at idle is dropped if a new
        // drag starts within the 10 ms delay; only the idle state posts a check.
        handler.removeCallbacks(scrollCheck);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          handler.postDelayed(scrollCheck, 10);
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }

  public void refresh() {
    if (!enabled) {
      return;
    }
    resetPosition();
    Playable mostVisibleItem = findMostVisibleItem();
    playItem(mostVisibleItem);
  }

  /**
   * After this the scroll listener ignores further events because handler is null; refresh still
   * works since it never uses the handler.
   */
  public void release() {
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
  }

  public void resetPosition() {
    lastPosition = -1;
  }

  protected Playable findMostVisibleItem() {
    Playable target = null;
    int childCount = recyclerView.getChildCount();
    currentPosition = -1;
    float maxRatio = 0;
    for (int i = 0; i < childCount; i++) {
      View child = recyclerView.getChildAt(i);
      RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
      if (holder instanceof Playable) {
        Playable playable = (Playable) holder;
        int position = holder.getAdapterPosition();
        // Holders with a negative adapter position, such as rows being removed, are skipped.
        if (position < 0) {
          continue;
        }
        float visibleRatio = playable.getVisibleRatio();
        // The comparison is strictly greater, so a zero ratio never wins and ties go to the
        // earlier child: ratios 0.4, 0.9, 0.9 pick the second child.
        if (visibleRatio > maxRatio) {
          maxRatio = visibleRatio;
          target = playable;
          currentPosition = position;
        }
      }
    }
    return target;
  }

  private void playItem(Playable playable) {
    // A new winner is started and recorded, and no winner changes nothing. If the same row wins
    // again, the session is started only when the row's play id differs from currentPlayId and the
    // session is neither playing nor paused.
    if (currentPosition != lastPosition) {
      if (playable != null) {
        playable.onPlayClick();
        lastPosition = currentPosition;
      }
    } else if (lastPosition != -1 && !TextUtils.equals(playable.getPlayId(), currentPlayId)
            && !ForegroundTracker.getInstance().getSession().isPlaying()
            && !ForegroundTracker.getInstance().getSession().isPaused()) {
      ForegroundTracker.getInstance().getSession().start();
    }
  }

  public interface Playable {
    float getVisibleRatio();

    void onPlayClick();

    String getPlayId();
  }
}
