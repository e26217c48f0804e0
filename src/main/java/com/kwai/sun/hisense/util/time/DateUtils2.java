package com.kwai.sun.hisense.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The hand-picked page's date text: today as yyyy-MM-dd (the date its feed is asked for) and a month's short name.
 */
public class DateUtils2 {
  private static final String[] MONTH_NAMES =
      {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

  public static String getTodayDate() {
    return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
  }

  /** month counts from 1. */
  public static String getMonthName(int month) {
    return MONTH_NAMES[month - 1];
  }
}
