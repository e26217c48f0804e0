/*
 * Wraps a SignSeekBar between a text label on the left and a percentage readout on the right,
 * inflated into this LinearLayout. The inner bar's callbacks are relayed to one optional
 * OnSeekBarChangeListener with this wrapper as the source. Meanwhile, the right text shows
 * progress with a percent sign, turns white while a drag is in progress and dims to 50% white
 * afterward. The label text comes from a styled attribute that is read before the views are bound.
 */
package com.kwai.sun.hisense.ui.view.seekBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.module.component.common.utils.ResourceUtils;
import com.kwai.sun.hisense.R;
import com.zalmevik.framework.common.ui.ui.view.seekBar.SignSeekBar;
import app.font2.FontManager;

public class SeekBarTypeHorizontal extends LinearLayout {
  @BindView(R.id.seekbar)
  SignSeekBar mSeekBar;

  @BindView(R.id.left_text)
  TextView mLeftTextView;

  @BindView(R.id.right_text)
  TextView mRightTextView;

  /**
   * Empty unless attributes are given; if the attribute itself is absent, getString leaves it
   * null.
   */
  String text = "";
  OnSeekBarChangeListener listener;
  private View rootView;

  public SeekBarTypeHorizontal(Context context) {
    this(context, null);
  }

  public SeekBarTypeHorizontal(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SeekBarTypeHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  /**
   * Keyed tags are mirrored onto the inner bar as well, so the same key reads back from either
   * view.
   */
  @Override
  public void setTag(int key, Object tag) {
    super.setTag(key, tag);
    mSeekBar.setTag(key, tag);
  }

  private void initView(final Context context, AttributeSet attrs) {
    rootView = LayoutInflater.from(context).inflate(R.layout.seekbar_type_horizontal, this);
    setOrientation(HORIZONTAL);
    // Attributes must load before the label is set two lines below, or the label would show the
    // empty default.
    loadAttributes(attrs);
    ButterKnife.bind(this, rootView);
    mLeftTextView.setText(text);
    mRightTextView.setTypeface(FontManager.getOswaldRegularFor(context));
    mSeekBar.setDefaultValue(-1f);
    mSeekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
      @Override
      public void onStartTrackingTouch(SignSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
        if (listener != null) {
          listener.onStartTrackingTouch(SeekBarTypeHorizontal.this, progress, progressFloat, fromUser);
        }
        if (mRightTextView != null) {
          mRightTextView.setTextColor(ResourceUtils.getColor(R.color.white));
        }
      }

      @Override
      public void onProgressChanged(SignSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
        if (listener != null) {
          listener.onProgressChanged(SeekBarTypeHorizontal.this, progress, fromUser);
        }
        if (mRightTextView != null) {
          mRightTextView.setText(progress + "%");
        }
      }

      @Override
      public void onStopTrackingTouch(SignSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
        if (listener != null) {
          listener.onStopTrackingTouch(SeekBarTypeHorizontal.this, progress, progressFloat, fromUser);
        }
        if (mRightTextView != null) {
          mRightTextView.setTextColor(ResourceUtils.getColor(R.color.white_50));
        }
      }
    });
  }

  private void loadAttributes(AttributeSet attrs) {
    if (attrs == null) return;
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.bP);
    text = a.getString(0);
    a.recycle();
  }

  public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
    this.listener = listener;
  }

  public void setProgress(float f) {
    mSeekBar.setProgress(f);
  }

  public float getMax() {
    return mSeekBar.getMax();
  }

  public float getMaxProgress() {
    return getMax();
  }

  /**
   * There is a single listener slot, so this replaces any listener set earlier through either
   * setter.
   */
  public void setListener(HorizontalSeekBarListener listener) {
    setOnSeekBarChangeListener(listener);
  }

  public int getProgress() {
    return mSeekBar.getProgress();
  }

  /**
   * Start and stop pass the float progress too, while change passes only the int.
   */
  public interface OnSeekBarChangeListener {
    void onStopTrackingTouch(SeekBarTypeHorizontal seekBarTypeHorizontal, int progress, float progressFloat, boolean fromUser);

    void onStartTrackingTouch(SeekBarTypeHorizontal seekBarTypeHorizontal, int progress, float progressFloat, boolean fromUser);

    void onProgressChanged(SeekBarTypeHorizontal seekBarTypeHorizontal, int progress, boolean fromUser);
  }
}
