/*
 * Connects HeadActionFragment's header view fields to their views in the layout: the constructor
 * looks each one up by id and writes it into the target's fields, and unbind clears them again.
 * Butter Knife's findRequiredView calls fail when a view id is not in the layout, with the quoted
 * field name in the message. The binding holds the target until unbind, which nulls every field it
 * set. A second unbind throws IllegalStateException because the target reference is cleared the
 * first time.
 */
package com.kwai.module.component.media.gallery;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class HeadActionFragment_ViewBinding implements Unbinder {
  private HeadActionFragment target;

  @UiThread
  public HeadActionFragment_ViewBinding(HeadActionFragment target, View source) {
    this.target = target;

    target.mCloseBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn'");
    target.mFolderName = Utils.findRequiredViewAsType(source, R.id.folder_name, "field 'mFolderName'", TextView.class);
    target.mArrowDownBtn = Utils.findRequiredViewAsType(source, R.id.arrow_down_btn, "field 'mArrowDownBtn'", ImageView.class);
    target.mFolderLayout = Utils.findRequiredView(source, R.id.folder_action_layout, "field 'mFolderLayout'");
    target.mCameraBtn = Utils.findRequiredView(source, R.id.camera_btn, "field 'mCameraBtn'");
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", TextView.class);
    target.mStubCustomSubmit = Utils.findRequiredViewAsType(source, R.id.stub_custom_submit, "field 'mStubCustomSubmit'", ViewStub.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HeadActionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseBtn = null;
    target.mFolderName = null;
    target.mArrowDownBtn = null;
    target.mFolderLayout = null;
    target.mCameraBtn = null;
    target.mSubmitBtn = null;
    target.mStubCustomSubmit = null;
  }
}
