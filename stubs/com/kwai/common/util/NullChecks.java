// Stand-in for the maker's common null-check helper (com.kwai.common, not served by a registry): the
// checks ImageLoader calls, throwing NullPointerException with the given message.
package com.kwai.common.util;

public final class NullChecks {
    private NullChecks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
