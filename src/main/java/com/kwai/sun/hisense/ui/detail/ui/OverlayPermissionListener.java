/*
 * Dialog button handler that opens the system settings screen for draw-over-other-apps permission,
 * letting the fragment receive the result.
 */
package com.kwai.sun.hisense.ui.detail.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.kwai.sun.hisense.util.util.DeviceUtils;

class OverlayPermissionListener implements DialogInterface.OnClickListener {
  final FeedDetailFragment fragment;

  OverlayPermissionListener(FeedDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    try {
      // The package: URI opens this app's own entry directly.
      Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
          Uri.parse("package:" + DeviceUtils.getAppContext()
              .getPackageName()));
      // The fragment's request code lets its result callback recognise this return.
      fragment.startActivityForResult(intent, fragment.overlayRequestCode);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
