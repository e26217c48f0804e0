/*
 * Formats and lower-cases strings under Locale.US, so the output does not depend on the device's
 * default locale.
 */
package com.kwai.imsdk.internal.util;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Locale;

public class LocaleUSUtil {

  public static String format(String format, Object... args) {
    Object patchResult = PatchProxy.applyTwoRefs(format, args, null, LocaleUSUtil.class, "2");
    if (patchResult != PatchProxyResult.class) {
       return (String) patchResult;
    }
    return String.format(Locale.US, format, args);
  }

  public static String toLowerCase(String value) {
    Object patchResult = PatchProxy.applyOneRefs(value, null, LocaleUSUtil.class, "1");
    if (patchResult != PatchProxyResult.class) {
       return (String) patchResult;
    }
    // Null and empty input come back unchanged, so a null never reaches toLowerCase.
    if (TextUtils.isEmpty(value)) {
      return value;
    }
    return value.toLowerCase(Locale.US);
  }

}
