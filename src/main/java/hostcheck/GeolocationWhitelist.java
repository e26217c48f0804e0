package hostcheck;

import app.net.host.TrustedHostUtil;

/**
 * Which page origins may read the device location: only the app's trusted hosts.
 */
public final class GeolocationWhitelist {
    private GeolocationWhitelist() {
    }

    public static boolean isAllowed(String origin) {
        return TrustedHostUtil.isTrustedHost(origin);
    }
}
