package com.kwai.sun.hisense.ui.permission;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.ToggleButton;

public class GrantPermissionActivity_ViewBinding implements Unbinder {
  private GrantPermissionActivity target;

  private View closeView;

  private View oneTouchView;

  public GrantPermissionActivity_ViewBinding(GrantPermissionActivity target,
        View source) {
    this.target = target;

    target.groupCamera = Utils.findRequiredViewAsType(source, R.id.group_camera, "field 'groupCamera'", Group.class);
    target.cameraTb = Utils.findRequiredViewAsType(source, R.id.camera_tb, "field 'cameraTb'", ToggleButton.class);
    target.microphoneTb = Utils.findRequiredViewAsType(source, R.id.microphone_tb, "field 'microphoneTb'", ToggleButton.class);
    target.albumTb = Utils.findRequiredViewAsType(source, R.id.album_tb, "field 'albumTb'", ToggleButton.class);

    View view = Utils.findRequiredView(source, com.kwai.hisense.R.id.close_iv, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });

    view = Utils.findRequiredView(source, R.id.one_touch_tv, "method 'clickOnTouch'");
    oneTouchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnTouch();
      }
    });
  }

  @Override
  public void unbind() {
    GrantPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupCamera = null;
    target.cameraTb = null;
    target.microphoneTb = null;
    target.albumTb = null;

    closeView.setOnClickListener(null);
    closeView = null;
    oneTouchView.setOnClickListener(null);
    oneTouchView = null;
  }
}
