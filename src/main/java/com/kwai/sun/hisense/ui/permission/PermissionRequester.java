/*
 * Requests Android runtime permissions for a GrantPermissionActivity in four groups (camera,
 * microphone, storage, and all of them together) and routes each outcome back to that activity's
 * callbacks. Each request method first checks its group with a_2.a. When that returns true, it
 * calls the granted callback at once; otherwise it asks the system with a group-specific request
 * code. onPermissionResult must receive the code that came back with the result, because its
 * switch picks both the group and the callbacks by that code alone.
 */
package com.kwai.sun.hisense.ui.permission;

import a.a.a_2;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

final class PermissionRequester {

  private static final String[] CAMERA_PERMISSIONS =
      {Manifest.permission.CAMERA};
  /**
   * ALL_PERMISSIONS repeats every entry of the three single-group arrays, so requestAll covers
   * camera, audio and storage in one request.
   */
  private static final String[] ALL_PERMISSIONS =
      {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
  private static final String[] AUDIO_PERMISSIONS =
      {Manifest.permission.RECORD_AUDIO};
  private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  /**
   * Request codes are 0 for camera, 2 for microphone, 3 for storage and 1 for all; the switch in
   * onPermissionResult relies on these exact values, so changing one here means changing its case
   * too.
   */
  static void requestCamera(GrantPermissionActivity activity) {
    if (a_2.a((Context) activity, CAMERA_PERMISSIONS)) {
      // A granted camera group ends in dismissProgressInternal, both here and in case 0 below,
      // rather than in a camera-named callback.
      activity.dismissProgressInternal();
    } else {
      ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS,
          0);
    }
  }

  static void requestMicrophone(GrantPermissionActivity activity) {
    if (a_2.a((Context) activity, AUDIO_PERMISSIONS)) {
      activity.onMicrophoneGranted();
    } else {
      ActivityCompat.requestPermissions(activity, AUDIO_PERMISSIONS,
          2);
    }
  }

  static void requestAlbum(GrantPermissionActivity activity) {
    if (a_2.a((Context) activity, STORAGE_PERMISSIONS)) {
      activity.onAlbumGranted();
    } else {
      ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 3);
    }
  }

  static void requestAll(GrantPermissionActivity activity) {
    if (a_2.a((Context) activity, ALL_PERMISSIONS)) {
      activity.onAllGranted();
    } else {
      ActivityCompat.requestPermissions(activity, ALL_PERMISSIONS,
          1);
    }
  }

  /**
   * A denial is split in two. A false result from a_2.a on grantResults leads to a second a_2.a
   * call with the activity and the same permission array. A false from that second call selects
   * the DeniedForever callback, and a true selects the plain Denied one.
   */
  static void onPermissionResult(GrantPermissionActivity activity, int requestCode,
      int[] grantResults) {
    // A request code outside 0 to 3 matches no case and calls nothing.
    switch (requestCode) {
      case 0:
        if (a_2.a(grantResults)) {
          activity.dismissProgressInternal();
        } else {
          if (!a_2.a(activity, CAMERA_PERMISSIONS)) {
            activity.onCameraDeniedForever();
          } else {
            activity.onCameraDenied();
          }
        }
        break;
      case 2:
        if (a_2.a(grantResults)) {
          activity.onMicrophoneGranted();
        } else {
          if (!a_2.a(activity, AUDIO_PERMISSIONS)) {
            activity.onMicrophoneDeniedForever();
          } else {
            activity.onMicrophoneDenied();
          }
        }
        break;
      case 3:
        if (a_2.a(grantResults)) {
          activity.onAlbumGranted();
        } else {
          if (!a_2.a(activity, STORAGE_PERMISSIONS)) {
            activity.onAlbumDeniedForever();
          } else {
            activity.onAlbumDenied();
          }
        }
        break;
      case 1:
        if (a_2.a(grantResults)) {
          activity.onAllGranted();
        } else {
          if (!a_2.a(activity, ALL_PERMISSIONS)) {
            activity.onAllDeniedForever();
          } else {
            activity.onAllDenied();
          }
        }
        break;
    }
  }
}
