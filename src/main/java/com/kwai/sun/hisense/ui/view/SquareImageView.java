/*
 * An image view that passes the same measure spec for width and height, so both sides get one
 * constraint. The spec is either the width's or the height's, chosen by a styleable attribute that
 * is read once at construction.
 */
package com.kwai.sun.hisense.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.kwai.sun.hisense.R;

public class SquareImageView extends AppCompatImageView {
  public enum SquareBy {
    WIDTH, HEIGHT
  }

  private SquareBy scaleMode = SquareBy.WIDTH; // Default scale to width

  public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(context, attrs);
  }

  public SquareImageView(Context context) {
    this(context, null);
  }

  public SquareImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SquareImageView);
    // Index 0 is the first attribute of the SquareImageView styleable. Value 1 selects HEIGHT; any
    // other value, including an absent attribute, falls back to WIDTH.
    switch (array.getInt(0, 0)) {
      case 1:
        scaleMode = SquareBy.HEIGHT;
        break;
      default:
        scaleMode = SquareBy.WIDTH;
        break;
    }
    array.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (scaleMode == SquareBy.HEIGHT) {
      // The height spec is reused for the width, so an exact 300 px height gives an exact 300 px
      // width.
      super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    } else {
      // The width spec is reused for the height, and the incoming height spec is ignored.
      super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
  }
}
