/*
 * Attaches the crop screen's views to an EditorCropFragment and detaches them again. The
 * constructor looks up the player container, the video trimmer, the title bar and the two duration
 * labels in the inflated layout, stores them in the fragment's fields, and wires the rotation
 * button to the fragment's onRotationBtnClick. unbind reverses this. It must be called only once,
 * and only after the constructor has run.
 */
package com.kwai.sun.hisense.ui.editor.crop;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.view.trimvideo.VideoTrimmer;
import com.kwai.sun.hisense.util.widget.NormalActionBar;

public class EditorCropFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so that a later unbind call can tell the bindings are already cleared.
   */
  private EditorCropFragment target;

  /**
   * Holds the rotation button so that unbind can remove its click listener.
   */
  private View rotationBtnView;

  public EditorCropFragment_ViewBinding(final EditorCropFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is missing from the layout or has a different view
    // type, and the message names the field.
    target.mPlayerContainer =
        Utils.findRequiredViewAsType(source, R.id.playerViewLayout, "field 'mPlayerContainer'", RelativeLayout.class);
    target.mVideoTrimmer =
        Utils.findRequiredViewAsType(source, R.id.videoTrimmer, "field 'mVideoTrimmer'", VideoTrimmer.class);
    target.mTitleRoot = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'mTitleRoot'", NormalActionBar.class);
    target.mLeftText = Utils.findRequiredViewAsType(source, R.id.left_duration, "field 'mLeftText'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.right_duration, "field 'mRightText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rotation_btn, "method 'onRotationBtnClick'");
    rotationBtnView = view;
    // The debouncing listener drops clicks that follow too closely after an accepted one, so fast
    // taps do not rotate several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRotationBtnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EditorCropFragment target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerContainer = null;
    target.mVideoTrimmer = null;
    target.mTitleRoot = null;
    target.mLeftText = null;
    target.mRightText = null;

    // Removes the listener so the button no longer holds a reference to the fragment after unbind.
    rotationBtnView.setOnClickListener(null);
    rotationBtnView = null;
  }
}
