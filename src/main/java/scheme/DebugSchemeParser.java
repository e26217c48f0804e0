package scheme;

import android.net.Uri;

/**
 * Reads a TK debug page scheme (kwai://zalnedex?bundleId=...&viewKey=...): the page is opened only for
 * such a scheme; any other uri is not handed on.
 */
public final class DebugSchemeParser {

    public interface Callback {
        void onParsed(Uri uri);
    }

    private DebugSchemeParser() {
    }

    public static void parse(Uri uri, Callback callback) {
        if (uri != null && "kwai".equals(uri.getScheme()) && "zalnedex".equals(uri.getHost())) {
            callback.onParsed(uri);
        }
    }
}
