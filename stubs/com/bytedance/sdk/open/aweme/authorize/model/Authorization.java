/*
 * Stand-in for the Douyin open SDK's authorization model (outside code, not served): what a
 * Douyin sign-in asks for.
 */
package com.bytedance.sdk.open.aweme.authorize.model;

public final class Authorization {
    private Authorization() {
    }

    public static class Request {
        /** Comma-separated permissions asked for, e.g. "user_info". */
        public String scope;
        /** The app's activity that Douyin answers to. */
        public String callerLocalEntry;
        public String state;
    }
}
