/*
 * Provides string helpers with a fixed locale, and toUpperCase returns null or empty input
 * unchanged.
 */
package com.kwai.sun.hisense.util.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class StringFormatUtils {

    public static String toUpperCase(String target) {
        if (TextUtils.isEmpty(target)) {
            return target;
        }

        return target.toUpperCase(Locale.US);
    }

    public static DecimalFormat createDecimalFormat(String pattern) {
        // US symbols fix '.' as the decimal separator, so the pattern "0.00" formats 1.5 as "1.50"
        // on any device locale.
        return new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
    }

}
