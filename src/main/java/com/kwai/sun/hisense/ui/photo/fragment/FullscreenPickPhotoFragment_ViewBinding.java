/*
 * Attaches five view references on the photo-picking fragment by looking each up by id in the
 * source view, and detaches them on unbind. Each lookup goes through ButterKnife's Utils, which
 * throws if a required view is absent, so a layout missing any of these ids fails in the
 * constructor.
 */
package com.kwai.sun.hisense.ui.photo.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class FullscreenPickPhotoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as already cleared.
   */
  private FullscreenPickPhotoFragment target;

  @UiThread
  public FullscreenPickPhotoFragment_ViewBinding(FullscreenPickPhotoFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", ViewGroup.class);
    target.mLeftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'mLeftBtn'", ImageButton.class);
    target.mSelectBtn = Utils.findRequiredViewAsType(source, R.id.select_btn, "field 'mSelectBtn'", Button.class);
    target.mSelectBtnContainer = Utils.findRequiredViewAsType(source, R.id.select_btn_container, "field 'mSelectBtnContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullscreenPickPhotoFragment target = this.target;
    // Calling unbind a second time is an error instead of a silent no-op.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Dropping the references lets the views be released while the fragment object lives on.
    target.mRecyclerView = null;
    target.mTopBar = null;
    target.mLeftBtn = null;
    target.mSelectBtn = null;
    target.mSelectBtnContainer = null;
  }
}
