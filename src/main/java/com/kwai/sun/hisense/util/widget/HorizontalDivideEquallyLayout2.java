/*
 * Centers children on evenly spaced points along one row, each vertically centered, without
 * animation. It reads the same styleable as HorizontalDivideEquallyLayout, but spacing is reserved
 * once per counted child and each child keeps its measured size. countVisibleChildren caps the
 * count at maxCount and decides how many children onLayout places.
 */
package com.kwai.sun.hisense.util.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.kwai.sun.hisense.R;

public class HorizontalDivideEquallyLayout2 extends RelativeLayout {

  private int maxCount = -1;
  private int spacing;
  private boolean edgeSpacing = true;
  private boolean includeGone = false;

  public HorizontalDivideEquallyLayout2(Context context) {
    super(context);
    readAttributes(context, null, 0, 0);
  }

  public HorizontalDivideEquallyLayout2(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs, 0, 0);
  }

  public HorizontalDivideEquallyLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs, defStyleAttr, 0);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public HorizontalDivideEquallyLayout2(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    readAttributes(context, attrs, defStyleAttr, defStyleRes);
  }

  private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    TypedArray array =
        context.obtainStyledAttributes(attrs, R.styleable.HorizontalDivideEquallyLayout, defStyleAttr, defStyleRes);
    maxCount = array.getInteger(1, -1);
    edgeSpacing = array.getBoolean(3, true);
    spacing = array.getDimensionPixelSize(0, 0);
    includeGone = array.getBoolean(2, false);
    array.recycle();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int visibleChildCount = countVisibleChildren();
    if (visibleChildCount == 0) {
      return;
    }
    int childCount = getChildCount();

    // The width left after reserving one spacing per child: right - left 1000, no padding, spacing
    // 100 and 3 children give 700.
    int containerWidth = right - left - getPaddingLeft() - getPaddingRight() - spacing * visibleChildCount;
    int centerX;
    int intervalX = 0;

    if (visibleChildCount == 1) {
      // A single child goes to the middle of the row.
      centerX = getPaddingLeft() + containerWidth / 2 + spacing / 2;
    } else {
      if (edgeSpacing) {
        // Edge gaps give n + 1 parts: 700 / 4 = 175, so the centers sit at 225, 500 and 775.
        int size = containerWidth / (visibleChildCount + 1);
        centerX = getPaddingLeft() + size + spacing / 2;
        intervalX = size + spacing;
      } else {
        // Without edge gaps the first center is half a spacing in and n - 1 intervals cover the
        // rest: 700 / 2 = 350, giving centers 50, 500 and 950.
        int size = containerWidth / (visibleChildCount - 1);
        centerX = getPaddingLeft() + spacing / 2;
        intervalX = size + spacing;
      }
    }
    int centerY = (bottom - top) / 2;
    int visibleChildIndex = 0;
    for (int index = 0; index < childCount; index++) {
      // Stops once the capped count is placed; later children are not laid out in this pass.
      if (visibleChildIndex >= visibleChildCount) {
        break;
      }
      View child = getChildAt(index);
      // With includeGone, INVISIBLE children count too; GONE children never do.
      if (child.getVisibility() == View.VISIBLE
          || (includeGone && child.getVisibility() == View.INVISIBLE)) {
        child.layout(
            centerX - child.getMeasuredWidth() / 2,
            centerY - child.getMeasuredHeight() / 2,
            centerX + child.getMeasuredWidth() / 2,
            centerY + child.getMeasuredHeight() / 2);
        visibleChildIndex++;
        centerX += intervalX;
      }
    }
  }

  private int countVisibleChildren() {
    // maxCount 0 shows nothing, so onLayout returns at once; a negative maxCount removes the cap.
    if (maxCount == 0) {
      return 0;
    }
    int count = 0;
    int childCount = getChildCount();
    for (int index = 0; index < childCount && (maxCount < 0 || count < maxCount); index++) {
      View child = getChildAt(index);
      if (child.getVisibility() == View.VISIBLE
          || (includeGone && child.getVisibility() == View.INVISIBLE)) {
        count++;
      }
    }
    return count;
  }
}
