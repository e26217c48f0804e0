/*
 * Stand-in for the Douyin open SDK's authorization model (outside code, not served): what a
 * Douyin sign-in asks for and what it answers.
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

    /** The answer to a sign-in request: the code the app's server exchanges for the user (type 2). */
    public static class Response extends share.ShareResponse {
        public String authCode;

        @Override
        public int getType() {
            return 2;
        }
    }
}
