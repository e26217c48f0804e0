package com.velbeno.drabelia.log.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;

import com.velbeno.drabelia.log.FeedActionHandler;
import com.velbeno.utility.SystemUtil;

import device.ScreenCaptureManager;

import logconfig.LogConfiguration;

/**
 * Asks for screen-capture consent through the system dialog. Any granted MediaProjection goes to
 * ScreenCaptureManager, and the activity then finishes.
 */
public class StartScreenshotActivity extends Activity {
  public MediaProjectionManager mediaProjectionManager;

  /**
   * Does nothing unless all of these hold: API 21 or higher, no capture already running, a log
   * configuration exists and is enabled, the caller is not this activity itself, and the app is in
   * the foreground.
   */
  public static void launchIfSupported(Activity activity) {
    if (Build.VERSION.SDK_INT < 21) {
      return;
    }
    if (ScreenCaptureManager.getInstance().isCapturing()) {
      return;
    }

    LogConfiguration configuration = FeedActionHandler.logConfiguration;
    if (configuration == null || !configuration.isEnabled()) {
      return;
    }

    if (activity instanceof StartScreenshotActivity) {
      return;
    }

    if (!SystemUtil.isAppOnForeground(activity)) {
      return;
    }

    activity.overridePendingTransition(0, 0);
    activity.startActivity(new Intent(activity, StartScreenshotActivity.class));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (Build.VERSION.SDK_INT >= 21) {
      // 0 is the request code passed to startActivityForResult in onCreate.
      if (requestCode == 0) {
        // A declined dialog gives null here, so nothing is handed over. The activity finishes in
        // both cases.
        MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
        if (mediaProjection != null) {
          ScreenCaptureManager.getInstance().setMediaProjection(mediaProjection);
        }

        finish();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (Build.VERSION.SDK_INT >= 21) {
      mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
      if (mediaProjectionManager == null) {
        finish();
        return;
      }

      // The result comes back to onActivityResult with request code 0.
      startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 0);
    } else {
      finish();
    }
  }
}
