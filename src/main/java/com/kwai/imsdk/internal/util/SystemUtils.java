/*
 * Finds the current process's name by matching its pid against the running processes, caching the
 * name and context in static fields that inMainProcess and inMsgProcess read.
 */
package com.kwai.imsdk.internal.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class SystemUtils {

  private static String mProcessName;

  private static Context mContext;

  public static String getProcessName(Context context) {
    // A null context keeps the stored one; without a cached name the lookup below then throws, is
    // caught, and null is returned.
    if (context != null) {
      mContext = context;
    }
    if (!TextUtils.isEmpty(mProcessName)) {
      return mProcessName;
    }
    try {
      int pid = android.os.Process.myPid();
      ActivityManager activityManager =
          (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      if (activityManager == null) {
        return null;
      }
      List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos =
          activityManager.getRunningAppProcesses();
      if (runningAppProcessInfos == null) {
        return null;
      }

      for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfos) {
        if (processInfo.pid == pid) {
          mProcessName = processInfo.processName;
          return mProcessName;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Reads only the cache, so it returns false until getProcessName has succeeded, and throws if no
   * context was ever stored.
   */
  public static boolean inMainProcess() {
    return TextUtils.equals(mProcessName, mContext.getPackageName());
  }

  /**
   * Whether this process is the app's main one, whose name is the package name.
   */
  public static boolean isInMainProcess(Context context) {
    return TextUtils.equals(getProcessName(context), context.getPackageName());
  }

  public static boolean inMsgProcess() {
    // For package "com.app" this matches a process named "com.app:messagesdk".
    return TextUtils.equals(mProcessName, mContext.getPackageName() + ":messagesdk");
  }
}
