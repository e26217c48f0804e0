/*
 * Shows a temporary row of thumbnail views, one per VideoFrameTrack, so a long-pressed track can
 * be dragged to a new slot. enableLongPressExchange records the pressed index, resets the target
 * and reads the container's window x, then createImageViews builds the row and moveTracks animates
 * it around the pressed index. While dragView is set, onTouchEvent feeds finger moves to
 * handleDragMove, which positions the dragged view, shifts or scrolls the others near the screen
 * edges, and updates targetIndex. On lift or cancel the row is removed and the listener gets the
 * origin and target indices. Most methods first hand the call to PatchProxy and return its result
 * when it supplies one.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.new_editor.muxer.video.VideoFrameTrack;

import display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.util6.CollectionUtils2;

public class TrackLongPressedChangedContainer extends FrameLayout {

  /**
   * Visible width used for the edge tests in handleDragMove.
   */
  public int containerWidth = ScreenUtils.getScreenShortSide();
  /**
   * Thumbnail under the finger; while non-null, onTouchEvent consumes events as a drag.
   */
  public View dragView;
  /**
   * At most one set runs at a time; each new animation cancels the previous one first.
   */
  public AnimatorSet animatorSet;
  /**
   * Subtracted from touch x to get the drag position.
   */
  public float startX;
  /**
   * Drag position of the previous event; the difference gives the move direction.
   */
  public float lastX;
  public int originIndex;
  /**
   * Container's x in the window when the drag starts, so view x plus this gives a screen position;
   * set to a quarter width after a track scroll.
   */
  public int scrollOffset;
  /**
   * -1 until a drop slot is chosen; reported to the listener on release.
   */
  public int targetIndex;
  /**
   * True while an animateTracksBy set runs, which blocks new edge animations.
   */
  public boolean animating = false;

  public OnTrackChangedListener listener;

  public TrackLongPressedChangedContainer(Context context) {
    this(context, null);
  }

  public TrackLongPressedChangedContainer(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TrackLongPressedChangedContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Needed so getChildDrawingOrder is consulted to keep the dragged view on top.
    setChildrenDrawingOrderEnabled(true);
  }

  public void setOnTrackChangedListener(
      OnTrackChangedListener listener) {
    this.listener = listener;
  }

  public final View createImageView(int index, Bitmap bitmap, int width, int height) {
    if (PatchProxy.isSupport(TrackLongPressedChangedContainer.class)) {
      Object p = PatchProxy.applyFourRefs(index, bitmap, width, height, this, TrackLongPressedChangedContainer.class, "4");
      if (p != PatchProxyResult.class) {
        return (View) p;
      }
    }
    ImageView thumbView = new ImageView(getContext());
    // Added before being configured, so child index equals creation order and matches the tag and
    // track index.
    addView(thumbView, new ViewGroup.LayoutParams(width, height));
    thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    if (bitmap != null) {
      thumbView.setImageBitmap(bitmap);
    } else {
      // A null bitmap falls back to a default drawable.
      thumbView.setImageResource(R.drawable.bg_gif_default);
    }
    thumbView.setTag(index);
    return thumbView;
  }

  public final void cancelAnimator() {
    if (PatchProxy.applyVoid((Object[]) null, this, TrackLongPressedChangedContainer.class, "6")) {
      return;
    }
    if (animatorSet != null) {
      animatorSet.cancel();
      animatorSet = null;
    }
  }

  public final void createImageViews(List<VideoFrameTrack> tracks, int index, float offsetX) {
    if (PatchProxy.isSupport(TrackLongPressedChangedContainer.class) && PatchProxy.applyVoidThreeRefs(tracks, Integer.valueOf(index), Float.valueOf(offsetX), this, TrackLongPressedChangedContainer.class, "2")) {
      return;
    }
    // On an empty list no views are created and dragView is not set.
    if (!CollectionUtils2.isListEmpty(tracks)) {
      new StringBuilder().append("createImageView->").append(tracks.size()).append(", ").append(index).append(", ").append(offsetX);
      for (int i = 0; i < tracks.size(); i++) {
        VideoFrameTrack track = tracks.get(i);
        View thumbView = createImageView(i, track.getFirstBitmap(), track.getThumbnailItemWidth(), track.getThumbnailItemHeight());
        new StringBuilder().append("createImageView setX->").append(track.getX());
        // Each thumbnail starts at its track's x, which moveTracks then animates from.
        thumbView.setX(track.getX());
        if (i == index) {
          dragView = thumbView;
        }
      }

      // Animation runs only after all children exist so every child index is valid.
      moveTracks(index, offsetX);
    }
  }

  public final void moveTracks(int index, float offsetX) {
    if (PatchProxy.isSupport(TrackLongPressedChangedContainer.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(index), Float.valueOf(offsetX), this, TrackLongPressedChangedContainer.class, "3")) {
      return;
    }
    cancelAnimator();
    int tempRight = 0;
    int tempLeft = 0;
    animatorSet = new AnimatorSet();
    animatorSet.setDuration(200);
    List<Animator> animators = new ArrayList<>();
    // The pressed child and those right of it go to offsetX, offsetX+W, offsetX+2W and so on, with
    // W the thumbnail width; e.g. index 2, offsetX 100, five children puts children 2,3,4 at 100,
    // 100+W, 100+2W.
    for (int i = index; i < getChildCount(); i++) {
      View child = getChildAt(i);
      new StringBuilder().append("doAnimation i->").append(i).append(", ").append(child.getX()).append(", ").append(tempRight + offsetX);
      Animator animator = ObjectAnimator.ofFloat(child, "TranslationX", child.getX(), tempRight + offsetX);
      animators.add(animator);
      tempRight += VideoFrameTrack.THUMB_WIDTH;
    }
    // Walks left from the pressed index; the pressed child is skipped but still advances tempLeft,
    // so child index-1 lands at offsetX-W and index-2 at offsetX-2W.
    for (int j = index; j >= 0; j--) {
      View child = getChildAt(j);
      if (j != index) {
        new StringBuilder().append("doAnimation j->").append(j).append(", ").append(child.getX()).append(", ").append(offsetX - tempLeft);
        Animator animator = ObjectAnimator.ofFloat(child, "TranslationX", child.getX(), offsetX - tempLeft);
        animators.add(animator);
      }
      tempLeft += VideoFrameTrack.THUMB_WIDTH;
    }
    animatorSet.playTogether(animators);
    animatorSet.start();
  }

  public final void animateTracksBy(float toOffsetX) {
    if (PatchProxy.isSupport(TrackLongPressedChangedContainer.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(toOffsetX), this, TrackLongPressedChangedContainer.class, "7")) {
      return;
    }
    cancelAnimator();
    // Cleared by the listener below on end or cancel.
    animating = true;
    int offset = 0;
    animatorSet = new AnimatorSet();
    animatorSet.setDuration(300);
    List<Animator> animators = new ArrayList<>();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      // Every child except the dragged one is packed side by side from toOffsetX, closing the gap;
      // e.g. four children dragging index 1 with toOffsetX 0 puts children 0,2,3 at 0, W, 2W.
      if (child != dragView) {
        Animator animator = ObjectAnimator.ofFloat(child, "TranslationX", child.getX(), offset + toOffsetX);
        animators.add(animator);
        offset += VideoFrameTrack.THUMB_WIDTH;
      }
    }
    animatorSet.playTogether(animators);
    animatorSet.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        animating = false;
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        animating = false;
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });
    animatorSet.start();
  }

  public final boolean handleDragMove(float x, float offsetX) {
    if (PatchProxy.isSupport(TrackLongPressedChangedContainer.class)) {
      Object p = PatchProxy.applyTwoRefs(x, offsetX, this, TrackLongPressedChangedContainer.class, "8");
      if (p != PatchProxyResult.class) {
        return (Boolean) p;
      }
    }
    // Centers the dragged thumbnail on the finger position.
    dragView.setX(x - VideoFrameTrack.THUMB_WIDTH / 2);
    // Dragged view is within one thumbnail of the screen's right edge.
    if (containerWidth - dragView.getX() - scrollOffset < VideoFrameTrack.THUMB_WIDTH) {
      View lastView = getLastView();
      if (lastView != null && !animating && containerWidth - lastView.getX() - scrollOffset < VideoFrameTrack.THUMB_WIDTH) {
        // Scrolls the track by how far the container sits beyond a quarter of the width; e.g.
        // width 1080 and scrollOffset 400 give a scroll of 130 and a new scrollOffset of 270.
        int scroll = scrollOffset - containerWidth / 4;
        if (scroll > 0 && listener != null) {
          listener.scrollTrack(scroll, true);
          scrollOffset = containerWidth / 4;
        } else {
          // Packs the other n-1 views so they end exactly at the dragged view's left edge.
          animateTracksBy(dragView.getX() - (getChildCount() - 1) * VideoFrameTrack.THUMB_WIDTH);
        }
      } else {
        if (!animating) {
          View firstView = getFirstView();
          // Last view is not at the edge, so the row snaps back to start at 0 if it had been
          // shifted right.
          if (firstView != null && firstView.getX() > 0 && scrollOffset > 0) {
            animateTracksBy(0);
          }
        }
      }
      targetIndex = getChildCount() - 1;
    } else if (dragView.getX() + scrollOffset < 0) {
      View firstView = getFirstView();
      if (firstView != null && !animating && firstView.getX() + scrollOffset < 0) {
        // Packs the row to start just right of the dragged view.
        animateTracksBy(dragView.getX() + VideoFrameTrack.THUMB_WIDTH);
      }
      targetIndex = 0;
    } else if (dragView.getX() < 0) {
      View firstView = getFirstView();
      if (firstView != null && !animating) {
        if (firstView.getX() < 0) {
          animateTracksBy(dragView.getX() + VideoFrameTrack.THUMB_WIDTH);
        } else if (firstView.getX() + scrollOffset + VideoFrameTrack.THUMB_WIDTH * 2 < containerWidth) {
          // Otherwise places the first view two thumbnail widths from the screen's right edge.
          animateTracksBy(containerWidth - scrollOffset - VideoFrameTrack.THUMB_WIDTH * 2);
        }
      }
      targetIndex = 0;
    } else {
      boolean exchanged = false;

      // find a child overlapping the dragged view by at least half a thumbnail
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        if (child != dragView && Math.abs(child.getX() - dragView.getX()) <= VideoFrameTrack.THUMB_WIDTH / 2) {
          exchanged = true;
          targetIndex = i;
          break;
        }
      }

      if (exchanged) {
        new StringBuilder().append("processExchanged do switch : offsetX ").append(offsetX).append(", ").append(targetIndex);
        View targetView = getChildAt(targetIndex);
        // Finger moving right: the overlapped view steps one width left into the free slot; e.g.
        // origin 3 dragged right over child 1 moves child 1 left and gives target 2.
        if (offsetX > 0) {
          targetView.setX(targetView.getX() - VideoFrameTrack.THUMB_WIDTH);
          if (originIndex > targetIndex) {
            targetIndex += 1;
          }
        } else {
          // Finger moving left: the overlapped view steps one width right, and the target moves
          // back one when the origin lies before it.
          targetView.setX(targetView.getX() + VideoFrameTrack.THUMB_WIDTH);
          if (originIndex < targetIndex) {
            targetIndex -= 1;
          }
        }
      } else {
        if (targetIndex == -1) {
          // No overlap yet and no earlier target, so the drop slot stays the origin.
          targetIndex = originIndex;
        }
      }
    }
    // True once a target slot has been chosen.
    return targetIndex < 0 ? false : true;
  }

  public void enableLongPressExchange(List<VideoFrameTrack> tracks, int index, float containerOffset, float startX) {
    if (PatchProxy.isSupport(TrackLongPressedChangedContainer.class) && PatchProxy.applyVoidFourRefs(tracks, Integer.valueOf(index), Float.valueOf(containerOffset), Float.valueOf(startX), this, TrackLongPressedChangedContainer.class, "1")) {
      return;
    }

    this.originIndex = index;
    // -1 marks that no drop slot has been chosen yet.
    this.targetIndex = -1;
    this.startX = startX;
    int[] location = new int[2];
    // Window position lets drag coordinates be compared with the screen edges.
    getLocationInWindow(location);
    this.scrollOffset = location[0];
    new StringBuilder().append("setEnableLongPresssExchanged->").append(originIndex).append(", ").append(this.scrollOffset).append(", ").append(containerOffset).append(", ").append(startX);
    createImageViews(tracks, index, containerOffset);
  }

  public final View getFirstView() {
    Object p = PatchProxy.apply(null, this, TrackLongPressedChangedContainer.class, "9");
    if (p != PatchProxyResult.class) {
      return (View) p;
    }
    // Skips the dragged view; with a single child getChildAt(1) yields null, which callers check.
    View firstView = getChildAt(0);
    if (firstView == dragView) {
      return getChildAt(1);
    }
    return firstView;
  }

  public final View getLastView() {
    Object p = PatchProxy.apply(null, this, TrackLongPressedChangedContainer.class, "10");
    if (p != PatchProxyResult.class) {
      return (View) p;
    }
    // Skips the dragged view; with a single child getChildAt(-1) yields null, which callers check.
    View lastView = getChildAt(getChildCount() - 1);
    if (lastView == dragView) {
      return getChildAt(getChildCount() - 2);
    }
    return lastView;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    Object p = PatchProxy.applyOneRefs(event, this, TrackLongPressedChangedContainer.class, "5");
    if (p != PatchProxyResult.class) {
      return (Boolean) p;
    }
    // Touches are taken over only during a drag session.
    if (dragView != null) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
          float x = event.getX() - startX;
          new StringBuilder().append("ACTION_MOVE->").append(x).append(", ").append(lastX);
          // Sign of offsetX tells handleDragMove which way the finger moves.
          float offsetX = x - lastX;
          handleDragMove(x, offsetX);
          lastX = x;
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          // Thumbnails are removed before the result is reported, ending the session together with
          // clearing dragView below.
          removeAllViews();
          new StringBuilder().append("ACTION_END->").append(originIndex).append(", ").append(targetIndex);
          listener.onTackChangedEnd(originIndex, targetIndex);
          lastX = 0;
          cancelAnimator();
          dragView = null;
          break;
        case MotionEvent.ACTION_DOWN:
          // Baseline for the first move, so its offset is measured from the press point.
          lastX = event.getX() - startX;
          dragView.setX(lastX);
          new StringBuilder().append("ACTION_DOWN->").append(lastX);
          break;
      }
      // Down and move return true; after release dragView is null and false is returned.
      return dragView == null ? false : true;
    }
    return super.onTouchEvent(event);
  }

  // draws the dragged view last so it stays on top of the others
  @Override
  public int getChildDrawingOrder(int childCount, int drawingPosition) {
    if (PatchProxy.isSupport(TrackLongPressedChangedContainer.class)) {
      Object p = PatchProxy.applyTwoRefs(childCount, drawingPosition, this, TrackLongPressedChangedContainer.class, "11");
      if (p != PatchProxyResult.class) {
        return ((Number) p).intValue();
      }
    }
    if (dragView != null) {
      int index = indexOfChild(dragView);
      // Swaps the dragged view with the last drawing slot; e.g. four children dragging index 1
      // draws 0,3,2,1.
      if (drawingPosition == childCount - 1) {
        return index;
      } else if (drawingPosition == index) {
        return childCount - 1;
      }
    }
    return drawingPosition;
  }

  /**
   * Receives scroll requests during a drag and the origin and target indices on release.
   */
  public interface OnTrackChangedListener {
    void onTackChangedStart();

    void onTackChangedEnd(int originPosition, int targetPosition);

    void scrollTrack(int offsetX, boolean animation);
  }

}
