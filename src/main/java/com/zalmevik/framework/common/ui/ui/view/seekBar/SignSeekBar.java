package com.zalmevik.framework.common.ui.ui.view.seekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A horizontal slider from 0 to max with a mark at the default value. The listener hears the
 * progress as an int and as a float, and whether the user's touch moved it.
 */
public class SignSeekBar extends View {

  public interface OnProgressChangedListener {
    void onProgressChanged(SignSeekBar seekBar, int progress, float progressFloat, boolean fromUser);

    void onStartTrackingTouch(SignSeekBar seekBar, int progress, float progressFloat, boolean fromUser);

    void onStopTrackingTouch(SignSeekBar seekBar, int progress, float progressFloat, boolean fromUser);
  }

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float density;
  private float max = 100f;
  private float progress;
  /** Below 0 no default mark is drawn. */
  private float defaultValue = -1f;
  @Nullable
  private OnProgressChangedListener listener;

  public SignSeekBar(Context context) {
    this(context, null);
  }

  public SignSeekBar(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SignSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    density = context.getResources().getDisplayMetrics().density;
  }

  public void setOnProgressChangedListener(@Nullable OnProgressChangedListener listener) {
    this.listener = listener;
  }

  public void setDefaultValue(float defaultValue) {
    this.defaultValue = defaultValue;
    invalidate();
  }

  public float getMax() {
    return max;
  }

  public int getProgress() {
    return Math.round(progress);
  }

  public float getProgressFloat() {
    return progress;
  }

  /** Clamped to 0..max; a change is told to the listener as not from the user. */
  public void setProgress(float value) {
    float clamped = Math.max(0f, Math.min(max, value));
    if (clamped == progress) {
      return;
    }
    progress = clamped;
    if (listener != null) {
      listener.onProgressChanged(this, getProgress(), progress, false);
    }
    invalidate();
  }

  private float trackStart() {
    return getPaddingLeft() + 8 * density;
  }

  private float trackEnd() {
    return getWidth() - getPaddingRight() - 8 * density;
  }

  private float xOf(float value) {
    return trackStart() + (trackEnd() - trackStart()) * value / max;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = resolveSize((int) (24 * density), heightMeasureSpec);
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float cy = getHeight() / 2f;
    paint.setStrokeWidth(2 * density);
    paint.setColor(Color.parseColor("#33FFFFFF"));
    canvas.drawLine(trackStart(), cy, trackEnd(), cy, paint);
    paint.setColor(Color.parseColor("#FF59FFA4"));
    canvas.drawLine(trackStart(), cy, xOf(progress), cy, paint);
    if (defaultValue >= 0) {
      paint.setColor(Color.WHITE);
      canvas.drawCircle(xOf(Math.min(defaultValue, max)), cy, 2 * density, paint);
    }
    paint.setColor(Color.WHITE);
    canvas.drawCircle(xOf(progress), cy, 8 * density, paint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled() || trackEnd() <= trackStart()) {
      return false;
    }
    float value = (event.getX() - trackStart()) / (trackEnd() - trackStart()) * max;
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        getParent().requestDisallowInterceptTouchEvent(true);
        if (listener != null) {
          listener.onStartTrackingTouch(this, getProgress(), progress, true);
        }
        moveTo(value);
        return true;
      case MotionEvent.ACTION_MOVE:
        moveTo(value);
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        moveTo(value);
        getParent().requestDisallowInterceptTouchEvent(false);
        if (listener != null) {
          listener.onStopTrackingTouch(this, getProgress(), progress, true);
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  private void moveTo(float value) {
    float clamped = Math.max(0f, Math.min(max, value));
    if (clamped == progress) {
      return;
    }
    progress = clamped;
    if (listener != null) {
      listener.onProgressChanged(this, getProgress(), progress, true);
    }
    invalidate();
  }
}
