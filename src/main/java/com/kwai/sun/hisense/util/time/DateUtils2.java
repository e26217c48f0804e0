package com.kwai.sun.hisense.util.time;

import com.kwai.sun.hisense.util.util.DateUtils;

/**
 * The hand-picked page's date text: today as yyyy-MM-dd (the date its feed is asked for) and a month's short name.
 */
public class DateUtils2 {
  private static final String[] MONTH_NAMES =
      {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

  public static String getTodayDate() {
    return DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
  }

  /** month counts from 1. */
  public static String getMonthName(int month) {
    return MONTH_NAMES[month - 1];
  }
}
