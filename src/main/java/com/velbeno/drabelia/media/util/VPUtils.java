/*
 * Collects small static helpers for the media package: loading native libraries through
 * LibraryLoader, closing streams while ignoring IOException, querying the connectivity service for
 * the active or Wi-Fi network, and reading the host app's version name through the SDK's app
 * context. Failures are logged or swallowed and turned into null, false or a fixed placeholder
 * string.
 */
package com.velbeno.drabelia.media.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.velbeno.drabelia.media.VideoProcessorSDK;
import com.velbeno.utility.utils.LibraryLoader;

import java.io.Closeable;
import java.io.IOException;

public class VPUtils {
  public static void loadLibrary(String library) {
    LibraryLoader.loadLibrary(library);
  }

  /**
   * A null argument is a no-op. Only IOException is ignored, so an unchecked exception from close
   * still propagates.
   */
  public static void closeQuietly(Closeable s) {
    if (s == null) {
      return;
    }
    try {
      s.close();
    } catch (IOException ex) {
    }
  }

  /**
   * For mobile networks the subtype name is preferred, falling back to the type name when it is
   * empty. Wi-Fi gives the type name. No active network, or any other type, gives "unknown".
   */
  public static String getActiveNetworkTypeName(Context context) {
    NetworkInfo info = getActiveNetworkInfo(context);
    if (info != null) {
      int type = info.getType();
      switch (type) {
        case ConnectivityManager.TYPE_MOBILE:
          String subtypeName = info.getSubtypeName();
          if (!TextUtils.isEmpty(subtypeName)) {
            return subtypeName;
          }
          return info.getTypeName();
        case ConnectivityManager.TYPE_WIFI:
          return info.getTypeName();
        default:
          break;
      }
    }

    return "unknown";
  }

  /**
   * Returns false when the query throws, returns null, or reports the Wi-Fi network as not
   * connected.
   */
  static public boolean isWifiConnected(Context context) {
    ConnectivityManager connManager = (ConnectivityManager) context.
            getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = null;
    try {
      networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (networkInfo == null) {
      return false;
    }

    if (!networkInfo.isConnected()) {
      return false;
    }
    return true;
  }

  /**
   * Returns null when there is no active network or the service call throws.
   */
  static public NetworkInfo getActiveNetworkInfo(Context context) {
    ConnectivityManager connManager = (ConnectivityManager) context.
            getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = null;
    try {
      networkInfo = connManager.getActiveNetworkInfo();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return networkInfo;
  }

  /**
   * Returns the upper-case "UNKNOWN" on failure, unlike the lower-case "unknown" from
   * getActiveNetworkTypeName, so callers comparing results must match each string exactly.
   */
  static public String getVerionName() {
    Context context = VideoProcessorSDK.getContext().getAppContext();
    PackageManager packageManager = context.getPackageManager();
    try {
      PackageInfo appPackageInfo = packageManager.
              getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
      if (appPackageInfo != null) {
        return appPackageInfo.versionName;
      }
    } catch (Throwable ex) {
      ex.printStackTrace();
    }
    return "UNKNOWN";
  }
}
