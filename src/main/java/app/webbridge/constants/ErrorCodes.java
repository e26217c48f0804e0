/*
 * Integer result codes for a web bridge, with 1 meaning success and values from 125002 up meaning
 * failures. A nested interface holds the message strings. Messages containing %s are format
 * templates that take one argument, as in String.format(MSG_BRIDGE_MISSING, name).
 */
package app.webbridge.constants;

public interface ErrorCodes {
    /**
     * The codes are declared in name order, not numeric order. Each value from 125002 through
     * 125014 appears exactly once.
     */
    public static final int CODE_BRIDGE_MISSING = 125003;
    public static final int CODE_CLIENT_STATUS_ERROR = 125009;
    public static final int CODE_CLIENT_STATUS_ERROR_DETAIL = 125010;
    public static final int CODE_INVALID_INPUT_FIELD = 125008;
    public static final int CODE_INVALID_PARAM = 125006;
    public static final int CODE_INVALID_ROOT_PARAM = 125007;
    public static final int CODE_NULL_INPUT_FIELD = 125005;
    public static final int CODE_NULL_PARAM = 125004;
    public static final int CODE_NO_PERMISSION = 125002;
    public static final int CODE_OK = 1;
    public static final int CODE_POLICY_CHECK_FAILED = 125012;
    public static final int CODE_RESERVED_M = 125013;
    public static final int CODE_RESERVED_N = 125014;
    public static final int CODE_WEBVIEW_NULL = 125011;

    /**
     * Each template with %s expects exactly one String.format argument. MSG_NO_PERMISSION_DETAIL
     * is MSG_NO_PERMISSION with a detail slot added.
     */
    public interface ErrorMessages {
        public static final String MSG_BRIDGE_MISSING = "Bridge [%s] no exist.";
        public static final String MSG_CLIENT_STATUS_ERROR = "client status error.";
        public static final String MSG_CLIENT_STATUS_ERROR_DETAIL = "client status error: %s.";
        public static final String MSG_INVALID_INPUT = "The Input is invalid: [%s].";
        public static final String MSG_INVALID_PARAM = "The Input parameter is invalid.";
        public static final String MSG_INVALID_ROOT_PARAM = "The Input is invalid: root params should be object.";
        public static final String MSG_NO_PERMISSION = "No permission granted.";
        public static final String MSG_NO_PERMISSION_DETAIL = "No permission granted(%s).";
        public static final String MSG_NULL_INPUT = "The Input [%s] can NOT be null.";
        public static final String MSG_NULL_PARAM = "The Input parameter can NOT be null.";
        public static final String MSG_POLICY_CHECK_FAILED = "security policy check url return false.";
        /**
         * Same text that MSG_CLIENT_STATUS_ERROR_DETAIL produces when its detail is "webview is
         * null".
         */
        public static final String MSG_WEBVIEW_NULL = "client status error: webview is null.";
    }
}
