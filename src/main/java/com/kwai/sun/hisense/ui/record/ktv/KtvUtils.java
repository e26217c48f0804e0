/*
 * Holds shared KTV utilities: wall-clock timing and formatting, reading a whole text file as
 * UTF-8, string lookup through the application's resources, marquee setup for TextViews, and lyric
 * display constants. The helpers are independent static calls with no shared state. The lyric
 * color and size constants are resolved once, through GlobalData.app() and DisplayUtils, when the
 * class is first initialized, so the first use of any member triggers those resource lookups.
 */
package com.kwai.sun.hisense.ui.record.ktv;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.util.DisplayUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class KtvUtils {

  public static final String LOG_TAG = "ktv_log";
  public static final long SONG_RECORD_MIN_DURATION = 10 * 1000;

  /**
   * Accepts only http, https and file schemes, compared case-sensitively; a null uri or one with
   * no scheme fails.
   */
  public static boolean checkPlayUrl(Uri uri) {
    if (uri == null) {
      return false;
    } else {
      return "http".equals(uri.getScheme()) || "https".equals(uri.getScheme())
          || "file".equals(uri.getScheme());
    }
  }

  public static long now() {
    return System.currentTimeMillis();
  }

  public static long since(long start) {
    return System.currentTimeMillis() - start;
  }

  /**
   * Formats in the device's default time zone, unlike formatMinSecTs, which pins UTC.
   */
  public static String timestamp() {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return sdf.format(new Date(now()));
  }

  /**
   * An interrupt ends the sleep early and is swallowed, and since Thread.sleep clears the
   * interrupt flag when it throws, callers see no trace of it.
   */
  public static void sleepThread(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
    }
  }

  public static final String PLAYER_ON_SIZE_CHANGED_KEY = "PLAYER_ON_SIZE_CHANGED_KEY";
  public static final String PLAYER_ON_ERROR_KEY = "PLAYER_ON_ERROR_KEY";

  /**
   * Reads the whole file as UTF-8 in 1024-char chunks; any failure, such as a missing file, prints
   * the stack trace and returns the empty string instead of throwing.
   */
  public static String read2String(String path) {
    InputStreamReader reader = null;
    String ret = "";
    try {
      reader = new InputStreamReader(new BufferedInputStream(new FileInputStream(path)), "UTF-8");

      StringWriter writer = new StringWriter();

      char[] buffer = new char[1024];
      int read = 0;
      while ((read = reader.read(buffer)) != -1) {
        writer.write(buffer, 0, read);
      }

      String content = writer.toString();
      reader.close();
      ret = content;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Also covers the failure path, where the explicit close above is skipped.
      closeQuietly(reader);
    }
    return ret;
  }

  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * Pins UTC so the zone offset does not shift the minutes; e.g. 125000 ms gives "02:05". Only
   * minute-of-hour shows, so 3725000 ms (1 h 2 min 5 s) also gives "02:05".
   */
  public static String formatMinSecTs(long millis) {
    SimpleDateFormat format = new SimpleDateFormat("mm:ss");
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(millis);
  }

  public static final int KTV_CNT_DOWN_DURATION = (int) TimeUnit.SECONDS.toMillis(5);

  /**
   * Fills R.string.ktv_title_format with the song name and the resolved text of stageRes.
   */
  public static String formatTitle(String songName, int stageRes) {
    return getString(R.string.ktv_title_format, songName, KtvUtils.getString(stageRes));
  }

  public static String getString(int res) {
    return GlobalData.app().getResources().getString(res);
  }

  public static String getString(int res, Object... args) {
    return GlobalData.app().getResources().getString(res, args);
  }

  /**
   * Marquee scrolling in a single-line TextView runs only while the view is selected or focused,
   * hence setSelected(true) and the focus flags after the ellipsize mode.
   */
  public static void setMarqueeText(TextView textView, String text) {
    textView.setText(text);
    textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    textView.setSingleLine();
    textView.setSelected(true);
    textView.setFocusable(true);
    textView.setFocusableInTouchMode(true);
  }

  public static void setMarqueeText(TextView textView, int resId) {
    textView.setText(resId);
    textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    textView.setSingleLine();
    textView.setSelected(true);
    textView.setFocusable(true);
    textView.setFocusableInTouchMode(true);
  }
  public static final int LYRIC_SELECTED_COLOR = 0xffffffff;
  /**
   * Resolved from resources at class initialization, so these values stay fixed for the life of
   * the process.
   */
  public static final int LYRIC_HIGH_LIGHT_COLOR = GlobalData.app().getResources().getColor(R.color.color_A374F5);
  public static final int LYRIC_NORMAL_COLOR = GlobalData.app().getResources().getColor(R.color.white_50);
  public static final int LYRIC_TEXT_SIZE = DisplayUtils.dp2px(17.0F);
  public static final int LYRIC_LINE_TOP_PADDING = 0;
}
