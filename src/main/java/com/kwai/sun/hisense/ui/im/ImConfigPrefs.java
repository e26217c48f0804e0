/*
 * Reads the stored user contact and rate-limits feedback greetings to one per hour, both from a
 * shared private preferences file that is opened on first use.
 */
package com.kwai.sun.hisense.ui.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.sun.hisense.HisenseApplication;

public class ImConfigPrefs {

  private static SharedPreferences prefs;

  /**
   * Opens the preferences file on the first call and reuses the cached instance on every later
   * call.
   */
  private static SharedPreferences getPrefs() {
    if (prefs == null) {
      prefs = HisenseApplication.getAppContext().getSharedPreferences("im_config", Context.MODE_PRIVATE);
    }
    return prefs;
  }

  public static String getUserContact() {
    return getPrefs().getString("user_contact", "");
  }

  public static boolean consumeFeedbackSlot() {
    SharedPreferences prefs = getPrefs();
    long last = prefs.getLong("feedback_hi", 0);
    long current = System.currentTimeMillis();
    // With last at 0 the first call passes; if the last greeting was 30 minutes ago, 1,800,000 ms
    // is below 3,600,000 ms, so the call returns false and keeps the old time.
    if (current - last >= (60 * 60 * 1000)) {
      prefs.edit().putLong("feedback_hi", current).apply();
      return true;
    }
    return false;
  }
}
