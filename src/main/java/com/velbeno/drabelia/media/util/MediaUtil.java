/*
 * Small media helpers: log forwards its argument to LibraryLoader.loadLibrary, and isWifiConnected
 * reports whether the Wi-Fi network is connected.
 */
package com.velbeno.drabelia.media.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velbeno.utility.utils.LibraryLoader;

public class MediaUtil
{
  /**
   * Passes tag straight to LibraryLoader.loadLibrary. MP4Builder uses this to load "videoprocessor".
   */
  public static void log(String tag)
  {
    LibraryLoader.loadLibrary(tag);
  }
  
  public static boolean isWifiConnected(Context context)
  {
    ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
    NetworkInfo networkInfo = null;
    try {
      // Type 1 is ConnectivityManager.TYPE_WIFI. An exception here is printed and leaves
      // networkInfo null, so a failed lookup reads as not connected.
      networkInfo = cm.getNetworkInfo(1);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return (networkInfo != null) && (networkInfo.isConnected());
  }
}
