/*
 * Builds a vertical slider from a VerticalSeekBar, a text label and a floating value readout.
 * During a user drag, progress near the middle snaps to 50 and both ends vibrate. Each change goes
 * to one listener together with the integer tag given at registration. The readout is visible only
 * while dragging, shows the 0–100 position converted to an equalizer gain through
 * AudioEffectHelper, and is moved to follow the thumb.
 */
package com.kwai.sun.hisense.ui.view.seekBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.audio.effect.AudioEffectHelper;
import com.kwai.sun.hisense.R;
import app.common.util.VibrationHelper;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.util.ScreenUtils;

public class SeekBarTypeVertical extends LinearLayout {
  @BindView(R.id.seekbar)
  VerticalSeekBar mSeekBar;

  @BindView(R.id.tv_value)
  TextView mValueView;

  @BindView(R.id.text)
  TextView mTextView;

  String text = "";
  OnSeekBarChangeListener listener;
  private int listenerTag;
  private View rootView;
  /**
   * Gap between the thumb and the readout, subtracted in updateValuePosition.
   */
  private int valueOffset = ScreenUtils.dpToPx(40.0f);

  public SeekBarTypeVertical(Context context) {
    this(context, null);
  }

  public SeekBarTypeVertical(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SeekBarTypeVertical(final Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Attributes load before inflation, so text is ready when initView sets the label.
    loadAttributes(attrs);
    initView(context);
  }

  private void loadAttributes(AttributeSet attrs) {
    if (attrs == null) return;
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.bP);
    text = a.getString(0);
    a.recycle();
  }

  private void initView(final Context context) {
    rootView = LayoutInflater.from(context).inflate(R.layout.seekbar_type_vertical, this);
    setOrientation(VERTICAL);
    ButterKnife.bind(this, rootView);
    mTextView.setText(text);
    mTextView.setTypeface(FontManager.getOswaldRegularFor(context));
    mValueView.setTypeface(FontManager.getOswaldMediumFor(context));
    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A user drag to 49, 50 or 51 snaps to 50 with a vibration. setProgress(50) reports the
        // snap through this method with fromUser false. The listener call below then gets the
        // snapped value.
        if (fromUser && progress > 48 && progress < 52) {
          VibrationHelper.vibrate(context);
          mSeekBar.setProgress(50);
          progress = 50;
        }
        // Only user moves vibrate at the ends: dragging to 0 vibrates, but setProgress(0) from
        // code does not.
        if (fromUser && (progress == 0 || progress == 100)) {
          VibrationHelper.vibrate(context);
        }

        if (listener != null) {
          listener.onProgressChanged(SeekBarTypeVertical.this, progress, fromUser, listenerTag);
        }
        // Reads the bar's current progress rather than the local value; after a snap, both are 50.
        setValueText(getProgress());
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        mValueView.setVisibility(VISIBLE);
        setValueText(getProgress());
        // Stores the touch-down progress under a tag key before the start callback runs, so the
        // listener can read it.
        setTag(R.id.tag_sign_down_progress, getProgress());
        if (listener != null) {
          listener.onStartTrackingTouch(SeekBarTypeVertical.this);
        }
        mSeekBar.applyColor(seekBar, getResources().getColor(R.color.color_59FFA4));
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        mValueView.setVisibility(GONE);
        if (listener != null) {
          listener.onStopTrackingTouch(SeekBarTypeVertical.this);
        }
        mSeekBar.applyColor(seekBar, getResources().getColor(R.color.color_59FFA4_30));
      }
    });
  }

  /**
   * Does nothing while the readout is hidden, so changes made outside a drag skip the gain lookup.
   */
  private void setValueText(int progress) {
    if (mValueView.getVisibility() == VISIBLE) {
      int gain = (int) AudioEffectHelper.sliderToEqualizerGain(progress / 100.0f);
      String value = String.valueOf(gain);
      // Positive gains get a plus sign, so 6 becomes "+6"; zero and negative gains print as they
      // are.
      if (gain > 0) {
        value = "+" + gain;
      }
      mValueView.setText(value);
      updateValuePosition();
    }
  }

  /**
   * Uses the bar's horizontal thumb offset as the vertical distance. For example, width 600, left
   * 0, thumb left 450 and an offset of 120px give a translation of 600-450-120 = 30.
   */
  private void updateValuePosition() {
    Rect bounds = mSeekBar.getThumb().getBounds();
    int top = mSeekBar.getLeft() + bounds.left;
    mValueView.setTranslationY(mSeekBar.getWidth() - top - valueOffset);
  }

  public int getMax() {
    return mSeekBar.getMax();
  }

  public int getMaxProgress() {
    return getMax();
  }

  /**
   * Same as setListener; the listener and tag replace any set before.
   */
  public void setOnProgressChangeListener(VerticalSeekBarListener listener, int tag) {
    setListener(listener, tag);
  }

  public void setProgress(int progress) {
    mSeekBar.setProgress(progress);
  }

  public int getProgress() {
    return mSeekBar.getProgress();
  }

  public void setListener(OnSeekBarChangeListener listener, int tag) {
    this.listener = listener;
    this.listenerTag = tag;
  }

  public interface OnSeekBarChangeListener {
    void onStopTrackingTouch(SeekBarTypeVertical seekBarTypeVertical);

    void onStartTrackingTouch(SeekBarTypeVertical seekBarTypeVertical);

    void onProgressChanged(SeekBarTypeVertical seekBarTypeVertical, int progress, boolean fromUser, int tag);
  }

}
