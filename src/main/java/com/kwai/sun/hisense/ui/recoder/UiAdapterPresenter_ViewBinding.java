/*
 * Binds four views of a UiAdapterPresenter by id from a source view and clears them on unbind, so
 * the presenter's view fields are set only between these two calls.
 */
package com.kwai.sun.hisense.ui.recoder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public final class UiAdapterPresenter_ViewBinding implements Unbinder {
  private UiAdapterPresenter target;

  public UiAdapterPresenter_ViewBinding(UiAdapterPresenter target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing, naming the field in its message.
    target.recordBtn = Utils.findRequiredView(source, R.id.recordBtn, "field 'recordBtn'");
    target.seekbarLayout = Utils.findRequiredView(source, R.id.seekbarLayout, "field 'seekbarLayout'");
    target.screenRecorderBottomPanel = Utils.findRequiredView(source, R.id.screenRecorderBottomPanel, "field 'screenRecorderBottomPanel'");
    target.iv_close = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
  }

  @Override
  public void unbind() {
    UiAdapterPresenter target = this.target;
    // Clearing the target before the fields makes unbind usable once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordBtn = null;
    target.seekbarLayout = null;
    target.screenRecorderBottomPanel = null;
    target.iv_close = null;
  }
}
