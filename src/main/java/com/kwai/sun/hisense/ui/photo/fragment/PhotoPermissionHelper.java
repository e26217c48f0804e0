package com.kwai.sun.hisense.ui.photo.fragment;

import permissions.dispatcher.PermissionUtils;

final class PhotoPermissionHelper {
  private static final String[] PERMISSIONS = new String[]{
      "",
      "",
  };

  static void requestPhotoPermission(LocalImageSelectFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSIONS)) {
      target.removeRestoredChildFragments();
    } else {
      target.requestPermissions(PERMISSIONS, 5);
    }
  }

  static void onPermissionResult(LocalImageSelectFragment target, int requestCode,
                                 int[] grantResults) {
    switch (requestCode) {
      case 5:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.removeRestoredChildFragments();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
          target.showPermissionDenied();
        } else {
          target.showRationaleRequired();
        }
        break;
      default:
        break;
    }
  }
}
