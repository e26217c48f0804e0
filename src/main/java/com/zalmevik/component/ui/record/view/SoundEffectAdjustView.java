/*
 * Combines an inflated ruler and two buttons into a stepper for a whole value from -6 to 6,
 * starting at 0. Button taps pass a 500 ms throttle, then move the value by one through setValue,
 * which rejects out-of-range values, notifies the listener and moves the ruler highlight;
 * setValueWithOutListener does the same without notifying. Optional XML attributes restyle the
 * buttons and ruler after the range is set. Taps do nothing until a listener is set, and in mode 1
 * they only show a toast.
 */
package com.zalmevik.component.ui.record.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.R;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

public class SoundEffectAdjustView extends RelativeLayout {

  public static final long MIN_VALUE = -6;
  public static final long MAX_VALUE = 6;
  public static final long STEP_VALUE = 1;
  public AdjustInnerRulerView rulerView;
  public ImageView leftButton;
  public ImageView rightButton;
  public ItemListener listener;
  public int currentValue = -0;
  // 1：加入合唱，不支持调节升降调
  public int mode = 0;

  public SoundEffectAdjustView(Context context) {
    super(context);
    init(null, 0);
  }

  public SoundEffectAdjustView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public SoundEffectAdjustView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  public final void init(AttributeSet attrs, int defStyle) {
    LayoutInflater.from(getContext()).inflate(R.layout.layout_adjust_effect, this);
    rulerView = findViewById(R.id.ruler_view);
    // Setting even a null listener makes the ruler clickable, so it takes taps without reacting.
    rulerView.setOnClickListener(null);
    leftButton = findViewById(R.id.left_btn);
    rightButton = findViewById(R.id.right_btn);
    // Value 0 on -6..6 selects the middle of 13 bars.
    rulerView.setRange(0, MIN_VALUE, MAX_VALUE, STEP_VALUE);
    // 点击事件
    RxView.clicks(leftButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::decreaseValue);
    RxView.clicks(rightButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::increaseValue);
    // 从XML获取属性
    if (attrs != null) {
      TypedArray ta =
          getContext().obtainStyledAttributes(attrs, R.styleable.SoundEffectAdjustView, defStyle, 0);
      // A resource id of 0 means the attribute is absent, so the layout's default is kept.
      int bg = ta.getResourceId(R.styleable.SoundEffectAdjustView_adjust_view_button_bg, 0);
      if (bg != 0) {
        leftButton.setBackgroundResource(bg);
        rightButton.setBackgroundResource(bg);
      }

      int left = ta.getResourceId(R.styleable.SoundEffectAdjustView_adjust_view_left_src, 0);
      if (left != 0) {
        leftButton.setImageResource(left);
      }

      int right = ta.getResourceId(R.styleable.SoundEffectAdjustView_adjust_view_right_src, 0);
      if (right != 0) {
        rightButton.setImageResource(right);
      }

      int arrowId = ta.getResourceId(R.styleable.SoundEffectAdjustView_ruler_view_arrow_bitmap, 0);
      if (arrowId != 0) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), arrowId);
        rulerView.setArrowBitmap(bitmap);
      }

      // A color of 0 also counts as absent, so a fully transparent color cannot be set from XML.
      int lineColorId = ta.getColor(R.styleable.SoundEffectAdjustView_ruler_view_line_color, 0);
      if (lineColorId != 0) {
        rulerView.setLineColor(lineColorId);
      }

      int selectLineColorId =
          ta.getColor(R.styleable.SoundEffectAdjustView_ruler_view_select_line_color, 0);
      if (selectLineColorId != 0) {
        rulerView.setSelectLineColor(selectLineColorId);
      }
      // The TypedArray is returned for reuse here and must not be read afterwards.
      ta.recycle();
    }
  }

  public void setListener(ItemListener listener) {
    this.listener = listener;
  }

  public void setValue(int value) {
    long longValue = (long) (value * STEP_VALUE);
    // Example: at 6, a right tap asks for 7, which fails this check, so the listener, ruler and
    // stored value stay unchanged.
    if (longValue > MAX_VALUE || longValue < MIN_VALUE) {
      return;
    }
    if (listener != null) {
      // The listener hears the new value before the ruler and currentValue change.
      listener.onMove(longValue);
    }
    rulerView.setSelectorValue(longValue);
    this.currentValue = value;
  }

  /**
   * Same range check and update as setValue, but the listener is not called.
   */
  public void setValueWithOutListener(int value) {
    long longValue = (long) (value * STEP_VALUE);
    if (longValue > MAX_VALUE || longValue < MIN_VALUE) {
      return;
    }
    rulerView.setSelectorValue(longValue);
    this.currentValue = value;
  }

  private void decreaseValue(Object o) throws Exception {
    if (listener != null) {
      // Mode 1 blocks the change and only shows a toast.
      if ( mode== 1 ) {
        ToastUtil.showToast("加入合唱不支持调节升降调");
        return;
      }
      setValue(currentValue - 1);
    }
  }

  private void increaseValue(Object o) throws Exception {
    if (listener != null) {
      if ( mode == 1 ) {
        ToastUtil.showToast("加入合唱不支持调节升降调");
        return;
      }
      setValue(currentValue + 1);
    }
  }

  /**
   * Receives each value that setValue accepts, including those from button taps.
   */
  public interface ItemListener {
    void onMove(long value);
  }
}
