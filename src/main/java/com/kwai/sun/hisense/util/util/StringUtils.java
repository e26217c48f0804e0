/*
 * String helpers fixed to the US locale so that output does not change with the device language.
 */
package com.kwai.sun.hisense.util.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 字符串工具类
 */

public class StringUtils {
  /**
   * Null and empty input are returned as they are. The US locale avoids locale-specific case rules
   * such as Turkish dotted i.
   */
  public static String toUpperCaseSafe(String str) {
    if (TextUtils.isEmpty(str)) {
      return str;
    }

    return str.toUpperCase(Locale.US);
  }

  /**
   * US symbols keep '.' as the decimal separator on any device; for example, the pattern "0.00"
   * formats 1.5 as "1.50".
   */
  public static DecimalFormat createDecimalFormat(String pattern) {
    return new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
  }
}
