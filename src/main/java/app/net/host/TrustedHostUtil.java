/*
 * Checks whether a URL's host ends in one of a fixed list of domains. The checks run in order:
 * patch result, debuggable flag, empty URL, empty host, then the pattern. The first check that
 * decides returns at once.
 */
package app.net.host;

import android.net.Uri;
import android.text.TextUtils;

import app.util6.AppContextHolder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.regex.Pattern;

public final class TrustedHostUtil {
    /**
     * A label and a dot must come before the domain: api.alpha.example matches, but alpha.example
     * alone lacks the leading dot and fails.
     */
    public static final Pattern HOST_PATTERN = Pattern.compile("^.*\\.(alpha\\.example|bravo\\.example|charlie\\.example|delta\\.example|echo\\.example|foxtrot\\.example|golf\\.example|hotel\\.example|india\\.example)$");

    public static boolean isTrustedHost(String url) {
        // A hot patch may supply the result instead
        Object result = PatchProxy.applyOneRefs(url, null, TrustedHostUtil.class, "1");
        // The PatchProxyResult.class sentinel means no patched value; any other result is cast to
        // Boolean.
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        if (AppContextHolder.isDebuggable()) {
            return true;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // A relative or malformed URL can parse with no host, which then returns false.
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        return HOST_PATTERN.matcher(host).find();
    }
}
