/*
 * Static string tests for http-style URLs, local file paths and integer text; each goes through
 * PatchProxy first and answers false for null input.
 */
package app.bitmap2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.io.File;

public class UrlChecks {
    public static boolean isHttpUrl(String url) {
        // Robust hot-fix hook: a patched implementation takes over when present
        Object applyOneRefs = PatchProxy.applyOneRefs(url, null, UrlChecks.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        return url == null ? false : url.startsWith("http") || url.startsWith("https");
    }

    public static boolean isLocalFile(String path) {
        Object applyOneRefs = PatchProxy.applyOneRefs(path, null, UrlChecks.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // Null and empty paths are rejected. A path that exists on disk counts even without a
        // scheme.
        if (path != null && !TextUtils.isEmpty(path)) {
            if (new File(path).exists()) {
                return true;
            }
            return path.startsWith("file://");
        }
        return false;
    }

    public static boolean isNumeric(String value) {
        Object applyOneRefs = PatchProxy.applyOneRefs(value, null, UrlChecks.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (value == null) {
            return false;
        }
        try {
            // parseInt limits this to 32-bit integers with an optional sign: "-7" and "+5" pass,
            // while "", "1.5" and "2147483648" fail.
            Integer.parseInt(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
