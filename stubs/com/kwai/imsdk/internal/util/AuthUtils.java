// Stand-in for the IM SDK's auth helper (outside code, not served): the signed-in IM user's
// cookies as a Cookie header fragment, the same three that FileResourceHelper.addCookies sets
// (token under "<sid>_st", userId, did), each ending in ";".
package com.kwai.imsdk.internal.util;

import com.kwai.imsdk.internal.KwaiIMManagerInternal;

public final class AuthUtils {
    private AuthUtils() {
    }

    public static String getCookies() {
        KwaiIMManagerInternal manager = KwaiIMManagerInternal.getInstance();
        return manager.getSid() + "_st=" + nonNull(manager.getToken()) + ";"
                + "userId=" + nonNull(manager.getUid()) + ";"
                + "did=" + nonNull(manager.getDeviceId()) + ";";
    }

    /** The headers a resource download carries: the same cookies. */
    public static java.util.Map<String, String> getDownloadHeader() {
        return java.util.Collections.singletonMap("Cookie", getCookies());
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
