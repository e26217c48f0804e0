package hostcheck;

import app.net.host.TrustedHostUtil;

/**
 * Which pages get the user's id as a cookie: only the app's trusted hosts.
 */
public final class CookieWhitelist {
    private CookieWhitelist() {
    }

    public static boolean isAllowed(String url) {
        return TrustedHostUtil.isTrustedHost(url);
    }
}
