/*
 * Saves a drawable handed to this target as a JPEG in the app's "avatar" cache directory and then
 * has the owning EditUserInfoActivity upload it.
 */
package com.kwai.sun.hisense.ui.login;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.a.f;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.util.bitmap.BitmapUtils;
import com.kwai.sun.hisense.util.file.FileIoUtils;

import java.io.IOException;

class AvatarLoadTarget extends f<Drawable> {
  final EditUserInfoActivity activity;

  AvatarLoadTarget(EditUserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Drawable drawable, com.bumptech.glide.request.b.f<? super Drawable> transition) {
    // Only a BitmapDrawable is handled; any other Drawable is ignored, so no path is set and no
    // upload starts.
    if (drawable instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
      // The current time in milliseconds gives each save its own name, e.g. avatar1234.jpg for a
      // save at 1234 ms.
      String localImagePath = FileIoUtils.getCacheDirectory(HisenseApplication.getInstance(), "avatar") + "/avatar" + System.currentTimeMillis() + ".jpg";
      try {
        BitmapUtils.saveBitmap(bitmap, localImagePath, 100);
        // The path is set only after saveBitmap returns, so uploadHeadImage never runs for an
        // unwritten file.
        activity.localImagePath = localImagePath;
        activity.uploadHeadImage();
      } catch (IOException e) {
        activity.localImagePath = null;
        e.printStackTrace();
      }
    }
  }
}
