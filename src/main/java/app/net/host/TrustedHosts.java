/*
 * Decides whether a URL's host falls under a fixed list of domains. It is written as a Kotlin
 * object: INSTANCE is the singleton, and @JvmStatic lets Java call isTrustedHost statically. A
 * patch result, the debuggable flag and empty inputs are checked before the pattern.
 */
package app.net.host;

import android.net.Uri;
import android.text.TextUtils;

import app.util6.AppContextHolder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.regex.Pattern;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TrustedHosts {
    /**
     * The match is case-sensitive and needs a leading label, so api.bravo.example passes while
     * bravo.example and API.BRAVO.EXAMPLE fail.
     */
    public static final Pattern HOST_PATTERN = Pattern.compile("^.*\\.(alpha\\.example|bravo\\.example|charlie\\.example|delta\\.example|echo\\.example|foxtrot\\.example|golf\\.example|hotel\\.example|india\\.example)$");
    @NotNull
    public static final TrustedHosts INSTANCE = new TrustedHosts();

    @JvmStatic
    public static final boolean isTrustedHost(@Nullable String url) {
        // A hot patch may supply the result instead
        Object result = PatchProxy.applyOneRefs(url, null, TrustedHosts.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // In a debuggable build every input passes, null included, because this runs before the
        // empty check.
        if (AppContextHolder.isDebuggable()) {
            return true;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Strings without a scheme or authority yield no host and reach the final false.
        String host = Uri.parse(url).getHost();
        if (!TextUtils.isEmpty(host)) {
            return HOST_PATTERN.matcher(host).find();
        }
        return false;
    }
}
