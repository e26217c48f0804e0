/*
 * Stand-in for the maker's security middleware (com.middleware.security.MXSec), which is not in
 * src/main/java and no registry serves. A security service is not rebuilt: its wrapper takes the
 * events that callers report and does nothing with them.
 */
package com.middleware.security;

public final class MXSec {

    private static final MXSec INSTANCE = new MXSec();

    private final MXWrapper mxWrapper = new MXWrapper();

    private MXSec() {
    }

    public static MXSec get() {
        return INSTANCE;
    }

    public MXWrapper getMXWrapper() {
        return mxWrapper;
    }

    public static final class MXWrapper {
        MXWrapper() {
        }

        /** Reports an event with its code and value; nothing receives it. */
        public Object j(String event, String value, Object extra1, Object extra2, Object extra3) {
            return null;
        }
    }
}
