/*
 * A touch-driven range selector holding a left slider, a right slider and a progress indicator,
 * inflated from a layout. ACTION_DOWN picks which child the gesture drags, with each slider's hit
 * box widened 20 px outward and any other touch falling to the indicator. ACTION_MOVE turns the
 * finger's offset into a clamped new left edge and sends it through updateSliders, and UP or
 * CANCEL reports the release and clears the drag state.
 */
package com.kwai.sun.hisense.ui.view.trimvideo;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;

public class RangeSeeker extends RelativeLayout {

  @BindView(R.id.left_slider) View mLeftSlider;
  @BindView(R.id.right_slider) View mRightSlider;
  @BindView(R.id.progress_indicator) View mProgressIndicator;
  @BindView(R.id.range_frame) View mRangeFrame;

  private int touchStartX;
  private int pressedViewLeft;
  /**
   * Drag state, set on ACTION_DOWN along with touchStartX and pressedViewLeft; it is null between
   * gestures, so a MOVE that has no DOWN before it goes to super.
   */
  private View pressedView;

  private int totalWidth;
  private RangeSeekerListener rangeListener;
  private ProgressIndicatorListener progressListener;
  /**
   * Smallest pixel gap allowed between the left slider's right edge and the right slider's left
   * edge while dragging; it stays 0 until setMinGap is called.
   */
  private int minGap;
  int leftPosition;
  int rightPosition;
  int progressPosition;

  public RangeSeeker(Context context) {
    super(context);
    LayoutInflater.from(getContext()).inflate(R.layout.range_seeker, this, true);
    ButterKnife.bind(this);
  }

  public RangeSeeker(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(getContext()).inflate(R.layout.range_seeker, this, true);
    ButterKnife.bind(this);
  }

  public RangeSeeker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(getContext()).inflate(R.layout.range_seeker, this, true);
    ButterKnife.bind(this);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean handled = true;
    RectF rectF;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // The left hit box is the slider widened 20 px to the left, clipped at 0 and shifted by
        // the left padding. It is checked first, so it wins where it overlaps the right box.
        rectF = new RectF(Math.max(mLeftSlider.getLeft() + getPaddingLeft() - 20,0), mLeftSlider.getTop(),
            mLeftSlider.getRight() + getPaddingLeft(), mLeftSlider.getBottom());
        if (rectF.contains(event.getX(), event.getY())) {
          if (rangeListener != null) {
            rangeListener.onSliderTouchStart();
          }
          pressedView = mLeftSlider;
          pressedViewLeft = mLeftSlider.getLeft();
          touchStartX = (int) event.getX();
          break;
        }

        rectF = new RectF(mRightSlider.getLeft(), mRightSlider.getTop(),
            Math.min(getWidth(), mRightSlider.getRight() + getPaddingLeft() +20), mRightSlider.getBottom());
        if (rectF.contains(event.getX(), event.getY())) {
          if (rangeListener != null) {
            rangeListener.onSliderTouchStart();
          }
          pressedView = mRightSlider;
          pressedViewLeft = mRightSlider.getLeft();
          touchStartX = (int) event.getX();
          break;
        }

        // A touch outside both slider boxes grabs the progress indicator, which then moves from
        // its current spot.
        pressedView = mProgressIndicator;
        pressedViewLeft = mProgressIndicator.getLeft();
        touchStartX = (int) event.getX();

        if (progressListener != null) {
          progressListener.onProgressTouchStart();
        }

        break;

      case MotionEvent.ACTION_MOVE:
        if (pressedView != null) {
          // The offset is measured from the DOWN point, not from the last MOVE, and is added to
          // the left edge captured at DOWN.
          int diff = (int)(event.getX() - touchStartX);
          int left = pressedViewLeft + diff;

          // Once the gap has shrunk to minGap or less, the left slider may only move left (diff <=
          // 0).
          if (pressedView == mLeftSlider && (diff <= 0 || mRightSlider.getLeft() - mLeftSlider.getRight() > minGap)) {
            left = Math.min(left, mRightSlider.getLeft() - mLeftSlider.getWidth());
            left = Math.max(left, 0);
            // Keeps the slider at 0 or more and at least minGap left of the right slider; e.g.
            // right slider at 500, width 40 and minGap 60 cap left at 400. The indicator moves to
            // the same left.
            left = Math.min(left,mRightSlider.getLeft()-minGap- mLeftSlider.getWidth());
            updateSliders(left, mRightSlider.getLeft(), left);

            if (rangeListener != null) {
              rangeListener.onLeftSliderMoved(left);
            }
          } else if (pressedView == mRightSlider && (diff >= 0 || mRightSlider.getLeft() - mLeftSlider.getRight() > minGap)) {
            left = Math.max(left, mLeftSlider.getLeft() + mLeftSlider.getWidth());
            left = Math.min(left, totalWidth + mLeftSlider.getWidth());
            // The right slider's left edge is held between the left slider's right edge plus
            // minGap and totalWidth plus one slider width. The last max wins if these conflict,
            // and listeners get the edge minus one slider width.
            left = Math.max(left,mLeftSlider.getLeft()+minGap+mLeftSlider.getWidth());
            updateSliders(mLeftSlider.getLeft(), left, left - mLeftSlider.getWidth());

            if (rangeListener != null) {
              rangeListener.onRightSliderMoved(left - mLeftSlider.getWidth());
            }
          } else if (pressedView == mProgressIndicator) {
            // Kept between the left slider's left edge and the right slider's left edge minus one
            // slider width.
            left = Math.max(mLeftSlider.getLeft(), left);
            left = Math.min(mRightSlider.getLeft() - mLeftSlider.getWidth(), left);
            updateSliders(mLeftSlider.getLeft(), mRightSlider.getLeft(), left);

            if (progressListener != null) {
              progressListener.onProgressMoved(left);
            }
          }

          // Called on every MOVE while a view is pressed, even when a blocked slider matched no
          // branch.
          requestLayout();
        } else {
          handled = super.onTouchEvent(event);
        }
        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (pressedView == mProgressIndicator) {
          if (progressListener !=null) {
            progressListener.onProgressReleased();
          }
        } else if (pressedView == mLeftSlider) {
          if (rangeListener !=null) {
            rangeListener.onLeftSliderReleased();
          }
        } else if (rangeListener != null) {
          rangeListener.onRightSliderReleased();
        }

        touchStartX = 0;
        pressedViewLeft = 0;
        pressedView = null;
        break;

      default:
        handled = super.onTouchEvent(event);
    }
    return handled;
  }

  private void updateSliders(int left, int right, int progress) {
    // Nothing is moved here; a LayoutUpdateTask holding the three values is posted to the left
    // slider and runs later on the UI thread.
    mLeftSlider.post(new LayoutUpdateTask(this, left, right, progress));
  }

  public void setRangeListener(RangeSeekerListener rangeListener) {
    this.rangeListener = rangeListener;
  }

  public void setProgressListener(ProgressIndicatorListener progressListener) {
    this.progressListener = progressListener;
  }

  public void setTotalWidth(int totalWidth) {
    this.totalWidth = totalWidth;
    leftPosition = 0;
    rightPosition = this.totalWidth;
    progressPosition = leftPosition;
    // The right slider's value is one slider_width past totalWidth, as in the set*Position
    // methods, which add one slider width to rightPosition.
    updateSliders(0, (int) (totalWidth + getResources().getDimension(R.dimen.slider_width)), 0);
  }

  public void setMinGap(int gap) {
    this.minGap = gap;
  }

  public int getSelectedWidth() {
    return getRightPosition() - getLeftPosition();
  }

  public int getLeftPosition() {
    return leftPosition;
  }

  public int getRightPosition() {
    return rightPosition;
  }

  public void setLeftPosition(int leftPosition) {
    this.leftPosition = leftPosition;
    int sliderWidth = mLeftSlider.getWidth();
    // Before the first layout the slider's width is 0, so the slider_width dimension is used in
    // its place.
    sliderWidth = sliderWidth == 0 ? (int) getResources().getDimension(R.dimen.slider_width) : sliderWidth;
    updateSliders(this.leftPosition, this.rightPosition + sliderWidth, progressPosition);
  }

  public void setRightPosition(int rightPosition) {
    this.rightPosition = rightPosition;
    int sliderWidth = mLeftSlider.getWidth();
    sliderWidth = sliderWidth == 0 ? (int) getResources().getDimension(R.dimen.slider_width) : sliderWidth;
    updateSliders(this.leftPosition, this.rightPosition + sliderWidth, progressPosition);
  }

  public void setProgressPosition(int progressPosition) {
    this.progressPosition = progressPosition;
    int sliderWidth = mLeftSlider.getWidth();
    sliderWidth = sliderWidth == 0 ? (int) getResources().getDimension(R.dimen.slider_width)
        : sliderWidth;
    updateSliders(this.leftPosition, this.rightPosition + sliderWidth, this.progressPosition);
  }

  public int getLeftSliderCenter() {
    int[] space = new int[2];
    mLeftSlider.getLocationOnScreen(space);
    // 是 x 轴坐标 + 自身宽度/2
    return space[0] + mLeftSlider.getWidth()/2;
  }

  public int getRightSliderCenter() {
    int[] space = new int[2];
    mRightSlider.getLocationOnScreen(space);
    // 是 x 轴坐标 + 自身宽度/2
    return space[0] + mRightSlider.getWidth()/2;
  }

}
