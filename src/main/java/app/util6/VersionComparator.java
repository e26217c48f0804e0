/*
 * Compares dotted version strings numerically, segment by segment, returning 1, -1 or 0.
 */
package app.util6;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import android.text.TextUtils;

public class VersionComparator {
    public static int compareVersion(String str, String str2) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(str, str2, null, VersionComparator.class, "2");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Number) applyTwoRefs).intValue();
        }
        // Null or empty on either side counts as equal.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return 0;
        }
        String[] split = str.split("\\.");
        String[] split2 = str2.split("\\.");
        // The shorter version is padded with zero segments, so "1.2" equals "1.2.0", and "1.10"
        // beats "1.9" because 10 > 9.
        int max = Math.max(split.length, split2.length);
        for (int i = 0; i < max; i++) {
            try {
                int intValue = i < split.length ? Integer.valueOf(split[i]).intValue() : 0;
                int intValue2 = i < split2.length ? Integer.valueOf(split2[i]).intValue() : 0;
                if (intValue > intValue2) {
                    return 1;
                }
                if (intValue < intValue2) {
                    return -1;
                }
            } catch (Exception e) {
                // A segment that is not an int, such as "2-beta" or one past int range, makes the
                // result equal. This happens only if no earlier segment already differed; "2.x"
                // against "1.0" still gives 1.
                return 0;
            }
        }
        return 0;
    }
}
