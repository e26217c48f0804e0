/*
 * Connects SoundMixActivity's annotated fields and click methods to its layout. The constructor
 * looks up each required view by id, stores it on the activity, and attaches debounced click
 * listeners that call clickPlay, close and reset. unbind clears those fields and listeners, and it
 * may run only once.
 */
package com.kwai.sun.hisense.ui.editor.soundEffect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.view.seekBar.SeekBarWithScale;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SoundMixActivity_ViewBinding implements Unbinder {
  private SoundMixActivity target;

  private View playIconView;

  private View backBtnView;

  private View rightBtnView;

  /**
   * Uses the window's decor view as the root, so ids are found anywhere in the activity's content.
   */
  public SoundMixActivity_ViewBinding(SoundMixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoundMixActivity_ViewBinding(final SoundMixActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // string names the field in that error.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", MyScrollViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBarWithScale.class);
    // The play icon is both a bound field and a click target, so a single lookup serves both.
    playIconView = Utils.findRequiredView(source, R.id.playicon, "field 'mPlayIcon' and method 'clickPlay'");
    target.mPlayIcon = playIconView;
    // DebouncingOnClickListener drops clicks that come right after one another, so a quick double
    // tap does not toggle playback twice.
    playIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickPlay();
      }
    });
    backBtnView = Utils.findRequiredView(source, R.id.backBtn, "method 'close'");
    backBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.close();
      }
    });
    rightBtnView = Utils.findRequiredView(source, R.id.right_btn, "method 'reset'");
    rightBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.reset();
      }
    });
  }

  @Override
  public void unbind() {
    SoundMixActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mMagicIndicator = null;
    target.mSeekBar = null;
    target.mPlayIcon = null;

    playIconView.setOnClickListener(null);
    playIconView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
