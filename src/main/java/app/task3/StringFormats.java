/*
 * Formats numbers and upper-cases text using US locale rules, whatever locale the device uses.
 */
package app.task3;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class StringFormats {

    public static DecimalFormat createDecimalFormat(String format) {
        Object ret = PatchProxy.applyOneRefs(format, null, StringFormats.class, "3");
        if (ret != PatchProxyResult.class) {
            return (DecimalFormat) ret;
        }
        // US symbols keep '.' as the decimal separator, so the pattern "0.00" formats 1.5 as
        // "1.50" even on a device set to a comma-decimal locale.
        DecimalFormatSymbols symbols  =  new DecimalFormatSymbols(Locale.US);
        return new DecimalFormat(format,symbols);
    }

    public static String toUpperCase(String original) {
        Object ret = PatchProxy.applyOneRefs(original, null, StringFormats.class, "1");
        if (ret != PatchProxyResult.class) {
            return (String) ret;
        }
        // Null and empty input are returned unchanged.
        if (TextUtils.isEmpty(original)) {
            return original;
        }
        // Locale.US maps "i" to a plain "I", avoiding the dotted capital that Turkish rules would
        // produce.
        return original.toUpperCase(Locale.US);
    }

}
