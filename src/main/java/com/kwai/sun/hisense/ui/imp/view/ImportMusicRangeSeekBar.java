/*
 * Draws a horizontal track with two draggable thumbs that mark a selected range as fractions from
 * 0 to 1, plus an indicator bar driven by setCurrentTime. initView creates the two
 * RangeSeekBarThumb helpers, whose label and bitmap sizes set the vertical layout. onMeasure
 * derives the wanted height, onSizeChanged fixes the horizontal track bounds and lays out the
 * thumbs, and onDraw paints the background, the selected span, the thumbs with labels from
 * formatTime, then the indicator. Touches pick a thumb on down, move it while keeping minGap
 * between the thumbs, and report to a RangeSeekBarListener. setDuration should come before
 * setCurrentTime and setLimitSeconds, since both divide by the stored duration.
 */
package com.kwai.sun.hisense.ui.imp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.util.time.TimeUtils2;

public class ImportMusicRangeSeekBar extends View {

  /**
   * Track bounds in view pixels: top and bottom are fixed in initView, left and right in
   * onSizeChanged.
   */
  protected int trackTop;
  protected int trackBottom;
  protected int trackLeft;
  protected int trackRight;
  private int trackWidth;
  private int progressHeight;
  private int progressRadius;
  private int foregroundColor;
  private int backgroundColor;
  private int indicatorWidth;
  private int indicatorHeight;

  private RangeSeekBarThumb lowThumb;
  private RangeSeekBarThumb highThumb;
  /**
   * Set on ACTION_DOWN and never cleared; later MOVE events drag whichever thumb it holds.
   */
  private RangeSeekBarThumb pressedThumb;
  private float touchX;
  /**
   * Smallest allowed distance between the two thumb positions, as a fraction of the track width.
   */
  private float minGap;

  private long duration;
  private long currentTime;
  /**
   * currentTime / duration, capped at 1; sets the indicator's x along the track.
   */
  private float progressFraction;

  private RangeSeekBarListener listener;
  private Paint paint = new Paint();
  private RectF backgroundRect = new RectF();
  private RectF progressRect = new RectF();

  public ImportMusicRangeSeekBar(Context context) {
    super(context);
    initView();
  }

  public ImportMusicRangeSeekBar(Context context,
      AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public ImportMusicRangeSeekBar(Context context,
      AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public ImportMusicRangeSeekBar(Context context,
      AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  private void initView() {
    progressHeight = getResources().getDimensionPixelSize(R.dimen.import_music_seek_bar_progress_height);
    progressRadius = getResources().getDimensionPixelSize(R.dimen.import_music_seek_bar_progress_radius);
    indicatorWidth = getResources().getDimensionPixelSize(R.dimen.import_music_seek_bar_current_width);
    indicatorHeight = getResources().getDimensionPixelSize(R.dimen.import_music_seek_bar_current_height);
    backgroundColor = getResources().getColor(R.color.import_music_range_seek_bar_background);
    foregroundColor = getResources().getColor(R.color.import_music_range_seek_bar_foreground);

    // thumb
    lowThumb = new RangeSeekBarThumb(this);
    lowThumb.position = 0;
    highThumb = new RangeSeekBarThumb(this);
    highThumb.position = 1;

    // The track's center lines up with the thumb's center, which sits below the label and its
    // margin. For example, text 30, margin 10, thumb 60 and progress 8 give trackTop 66,
    // trackBottom 74 and a center at 70.
    trackTop = lowThumb.textHeight + lowThumb.textMargin + lowThumb.thumbHeight / 2 - progressHeight / 2;
    trackBottom = trackTop + progressHeight;

    // The default gap is 1% of the track; setLimitSeconds can replace it.
    setMinGap(0.01f);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int heightInode = MeasureSpec.getMode(heightMeasureSpec);

    // This equals the thumb's bottom edge; with the numbers above, 66 + 8 + 30 - 4 = 100 = 30 + 10
    // + 60. EXACTLY keeps the parent's size, AT_MOST offers this height as the limit, and
    // UNSPECIFIED forces this height.
    int height = trackTop + progressHeight + lowThumb.thumbHeight / 2 - progressHeight / 2;
    if (heightInode == MeasureSpec.EXACTLY) {
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
    } else if (heightInode == MeasureSpec.AT_MOST) {
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
    } else {
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // Inset both ends by half the wider of the label and the thumb, so either one, centered at
    // position 0 or 1, stays inside the view. The low thumb's sizes are used for both ends because
    // both thumbs read the same resources.
    trackLeft = Math.max(lowThumb.textWidth, lowThumb.thumbWidth) / 2;
    trackRight = w - trackLeft;
    trackWidth = trackRight - trackLeft;

    backgroundRect.set(trackLeft, trackTop, trackRight, trackBottom);

    // Both thumbs are centered on the track's middle line at trackLeft; draw and hitTest then
    // shift them by trackWidth times their position.
    lowThumb.layout(trackLeft, trackTop + progressHeight / 2, trackWidth);
    highThumb.layout(trackLeft, trackTop + progressHeight / 2, trackWidth);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Draw seek bar background
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(backgroundColor);
    canvas.drawRoundRect(backgroundRect, progressRadius, progressRadius, paint);
    // Draw seek bar progress
    paint.setColor(foregroundColor);
    progressRect.top = trackTop;
    // The foreground span runs between the two thumb positions, scaled onto the track.
    progressRect.left = trackLeft + trackWidth * lowThumb.position;
    progressRect.right = trackLeft + trackWidth * highThumb.position;
    progressRect.bottom = trackBottom;
    canvas.drawRoundRect(progressRect, progressRadius, progressRadius, paint);

    // Draw thumb
    lowThumb.draw(canvas);
    highThumb.draw(canvas);

    // Draw indicator
    int x = (int) (trackWidth * progressFraction) + trackLeft;
    int left = x - indicatorWidth / 2;
    int top = trackTop + progressHeight / 2 - indicatorHeight / 2;
    int right = x + indicatorWidth / 2;
    int bottom = trackTop + progressHeight / 2 + indicatorHeight / 2;
    paint.setColor(foregroundColor);
    canvas.drawRect(left, top, right, bottom, paint);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouchEvent(MotionEvent event) {
    boolean touched = false;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        touchX = getTouchX(event);
        // The high thumb normally wins where both thumbs overlap. Once it sits at the right end
        // (position 1 or more), the low thumb is tested first, so an overlapping low thumb can
        // still be grabbed.
        if (highThumb != null && highThumb.position >= 1.0f &&
            lowThumb.hitTest(getTouchX(event), getTouchY(event))) {
          pressedThumb = lowThumb;
          touched = true;
        } else if (highThumb != null && highThumb.hitTest(getTouchX(event), getTouchY(event))) {
          pressedThumb = highThumb;
          touched = true;
        } else if (lowThumb.hitTest(getTouchX(event), getTouchY(event))) {
          pressedThumb = lowThumb;
          touched = true;
        }
        if (getParent() != null) {
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (touched && listener != null) {
          listener.onStartTrackingTouch(this);
        }
        // Returning false for a down outside both thumbs means this view gets no MOVE or UP for
        // that gesture.
        return touched;
      }
      case MotionEvent.ACTION_MOVE: {
        touchX = getTouchX(event);
        if (pressedThumb == lowThumb) {
          float position;
          // Touches left of the track clamp to 0. Values past the right end are limited by the
          // high thumb minus minGap and then by setPosition. For example, high 0.5, minGap 0.1 and
          // a touch at 0.7 give 0.4.
          if (touchX < trackLeft) {
            position = 0;
          } else {
            position = 1.0f * (touchX - trackLeft) / trackWidth;
          }
          if (position > highThumb.position - minGap) {
            position = highThumb.position - minGap;
          }
          lowThumb.setPosition(position);
        } else if (pressedThumb == highThumb) {
          float position;
          if (touchX > trackRight) {
            position = 1.0f;
          } else {
            position = 1.0f * (touchX - trackLeft) / trackWidth;
          }
          // The floor is the low position plus minGap; setPosition clamps any result above 1.
          if (position < lowThumb.position + minGap) {
            position = lowThumb.position + minGap;
          }
          highThumb.setPosition(position);
        }
        // Fires on every MOVE, even when clamping left the positions unchanged.
        if (listener != null) {
          listener.onRangeChanged(this, lowThumb.position, highThumb.position);
        }
        invalidate();
        if (getParent() != null) {
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        break;
      }
      // UP reports the final range and then stops tracking. CANCEL only reports the range and does
      // not call onStopTrackingTouch.
      case MotionEvent.ACTION_UP: {
        if (listener != null) {
          listener.onRangeChanged(this, lowThumb.position, highThumb.position);
        }
        if (getParent() != null) {
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (listener != null) {
          listener.onStopTrackingTouch(this);
        }
        break;
      }
      case MotionEvent.ACTION_CANCEL: {
        if (listener != null) {
          listener.onRangeChanged(this, lowThumb.position, highThumb.position);
        }
        if (getParent() != null) {
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        break;
      }
      default: {
        break;
      }
    }
    return super.onTouchEvent(event);
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    ImportMusicRangeSeekBarSaveState state = new ImportMusicRangeSeekBarSaveState(superState);
    state.duration = duration;
    state.currentTime = currentTime;
    state.progressFraction = progressFraction;
    state.lowProgress = getLowProgress();
    state.highProgress = getHighProgress();
    return state;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    // The cast requires the state produced by onSaveInstanceState; any other Parcelable throws
    // ClassCastException.
    ImportMusicRangeSeekBarSaveState savedState = (ImportMusicRangeSeekBarSaveState) state;
    super.onRestoreInstanceState(savedState.getSuperState());

    duration = savedState.duration;
    currentTime = savedState.currentTime;
    progressFraction = savedState.progressFraction;
    // Restored positions are written directly, bypassing setPosition clamping and listener
    // callbacks.
    if (lowThumb != null) {
      lowThumb.position = savedState.lowProgress;
    }
    if (highThumb != null) {
      highThumb.position = savedState.highProgress;
    }

    invalidate();
  }

  protected float getTouchX(MotionEvent event) {
    return event.getX();
  }

  protected float getTouchY(MotionEvent event) {
    return event.getY();
  }

  /**
   * Changing duration does not recompute progressFraction or minGap and does not redraw.
   */
  public void setDuration(long duration) {
    this.duration = duration;
  }

  /**
   * The fraction is recomputed only when the time changes. For example, 30000 of 120000 gives
   * 0.25. A later setDuration followed by the same time leaves the indicator where it was.
   */
  public void setCurrentTime(long currentTime) {
    if (this.currentTime != currentTime) {
      this.currentTime = currentTime;
      if (duration > 0) {
        this.progressFraction = 1.0f * currentTime / duration;
        if (this.progressFraction > 1.0f) {
          this.progressFraction = 1.0f;
        }
      } else {
        this.progressFraction = 0;
      }
      invalidate();
    }
  }

  public void setMinGap(float minGap) {
    this.minGap = minGap;
  }

  /** The shortest range that may be picked, in the seconds that setDuration takes. */
  public void setLimitSeconds(long limitSeconds) {
    // For example, a limit of 15 with duration 60 gives a gap of 0.25; a limit longer than the
    // duration caps at 1. A duration of 0 gives a gap of 0. Thumbs already placed are not moved
    // apart.
    setMinGap(duration > 0 ? Math.min(1f, 1f * limitSeconds / duration) : 0);
  }

  protected String formatTime(float fraction) {
    // The fraction is scaled by duration and truncated; for example, 0.5 of 200000 ms passes
    // 100 s to formatDuration.
    long time = (long) (fraction * duration);
    return TimeUtils2.formatDuration(time / 1000);
  }

  public void setListener(RangeSeekBarListener listener) {
    this.listener = listener;
  }

  public float getLowProgress() {
    return lowThumb != null ? lowThumb.position : 0;
  }

  public float getHighProgress() {
    return highThumb != null ? highThumb.position : 0;
  }

  /**
   * Positions are written as given, with no clamping, no minGap check and no listener call; the
   * view redraws only if a value actually changed.
   */
  public void setProgress(float lowProgress, float highProgress) {
    boolean invalidate = false;

    if (lowThumb != null && lowThumb.position != lowProgress) {
      lowThumb.position = lowProgress;
      invalidate = true;
    }

    if (highThumb != null && highThumb.position != highProgress) {
      highThumb.position = highProgress;
      invalidate = true;
    }

    if (invalidate) {
      invalidate();
    }
  }
}
