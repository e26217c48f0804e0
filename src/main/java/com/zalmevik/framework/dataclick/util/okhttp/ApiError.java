/*
 * Unchecked exception that carries a numeric error code from the server response, an optional
 * payload and an optional wrapped cause. ApiResponseConverter throws it with the parsed JSONObject
 * or the raw body text as the payload, so handlers can inspect the full response.
 */
package com.zalmevik.framework.dataclick.util.okhttp;

public class ApiError extends RuntimeException {
    public static final int ERROR_CODE_NOT_FOUND = 3;
    public static final int ERROR_CODE_NOT_ALLOW = 4;
    public static final int ERROR_CODE_DIAMOND_LACK = 812;
    public static final int ERROR_CHECK_VIP = 842;
    public static final int ERROR_CODE_NEED_JOIN_CLUB = 820;
    public static final int ERROR_CODE_NEED_JOIN_COMPANION_CLUB = 845;

    public static final int ERROR_CHECK_SLIDE_MESSAGE = 103;
    public static final int ERROR_CODE_SHOW_DIALOG = 803;
    public static final int ERROR_CODE_NO_ASSET = 802;
    public static final int ERROR_CODE_NEED_VIP = 811;
    public static final int ERROR_CHECK_CONSUME_LIMIT = 840;
    public static final int ERROR_JSON_MESSAGE = 835;


    /**
     * 错误码
     */
    public final int errorCode;
    /**
     * Set only through setInnerException, never by a constructor; ApiResponseConverter stores the
     * exception that ended parsing here.
     */
    public Exception innerException;
    /**
     * Stays null with the two-argument constructor until setObj or the three-argument constructor
     * supplies a payload.
     */
    public Object obj = null;

    public ApiError(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
    }

    public ApiError(int errorCode, String errorMsg, Object obj) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.obj = obj;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setInnerException(Exception innerException) {
        this.innerException = innerException;
    }
}
