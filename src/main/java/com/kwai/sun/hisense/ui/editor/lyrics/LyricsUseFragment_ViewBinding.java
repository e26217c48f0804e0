/*
 * Finds the fragment's views in its inflated layout, stores four of them in fragment fields and
 * gives five a debounced listener that routes taps to the fragment's click method. The constructor
 * must run before the fragment uses those fields. unbind undoes the wiring and works only once: it
 * nulls target first, so a second call throws.
 */
package com.kwai.sun.hisense.ui.editor.lyrics;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.view.wheelview.widget.WheelView;

public class LyricsUseFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already
   * released.
   */
  private LyricsUseFragment target;

  private View deleteIvView;

  private View backPreIvView;

  private View saveIvView;

  private View hideContainerView;

  private View changeLyricTvView;

  public LyricsUseFragment_ViewBinding(final LyricsUseFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups fail at once if the id is absent or the view has the wrong
    // type, so a layout change shows up here, not later.
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.my_wheelview, "field 'mWheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'mDeleteIv' and method 'click'");
    target.mDeleteIv = Utils.castView(view, R.id.delete_iv, "field 'mDeleteIv'", ImageView.class);
    deleteIvView = view;
    view.setOnClickListener(new LyricsUseFragment_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.back_pre_iv, "field 'mBackPreviewIv' and method 'click'");
    target.mBackPreviewIv = Utils.castView(view, R.id.back_pre_iv, "field 'mBackPreviewIv'", ImageView.class);
    backPreIvView = view;
    view.setOnClickListener(new LyricsUseFragment_ViewBinding$2(this, target));
    view = Utils.findRequiredView(source, R.id.save_iv, "field 'mSaveIv' and method 'click'");
    target.mSaveIv = Utils.castView(view, R.id.save_iv, "field 'mSaveIv'", ImageView.class);
    saveIvView = view;
    view.setOnClickListener(new LyricsUseFragment_ViewBinding$3(this, target));
    // The hide container and change-lyric text get listeners but no fragment field; the binding
    // keeps them only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.hide_container, "method 'click'");
    hideContainerView = view;
    view.setOnClickListener(new LyricsUseFragment_ViewBinding$4(this, target));
    view = Utils.findRequiredView(source, R.id.change_lyric_tv, "method 'click'");
    changeLyricTvView = view;
    view.setOnClickListener(new LyricsUseFragment_ViewBinding$5(this, target));
  }

  @Override
  public void unbind() {
    LyricsUseFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any release step, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.mWheelView = null;
    target.mDeleteIv = null;
    target.mBackPreviewIv = null;
    target.mSaveIv = null;

    // Detaching each listener drops that listener's reference to the fragment along with the view
    // reference.
    deleteIvView.setOnClickListener(null);
    deleteIvView = null;
    backPreIvView.setOnClickListener(null);
    backPreIvView = null;
    saveIvView.setOnClickListener(null);
    saveIvView = null;
    hideContainerView.setOnClickListener(null);
    hideContainerView = null;
    changeLyricTvView.setOnClickListener(null);
    changeLyricTvView = null;
  }
}
