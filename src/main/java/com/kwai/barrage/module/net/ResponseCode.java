/*
 * Maps a response status string to a known code, with a "0" status for success and "1" for an
 * expired login.
 */
package com.kwai.barrage.module.net;

public enum ResponseCode {

    SUCCESS("0","成功"),
    LOGIN_EXPIRED("1","登录失效");

    public String status;
    public String msg;

    ResponseCode(String status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    /**
     * The comparison ignores case and msg is not consulted. Any status other than the two codes,
     * including null, falls through to SUCCESS.
     */
    public static ResponseCode codeOf(String status,String msg) {
        ResponseCode responseCode = SUCCESS;
        if(SUCCESS.status.equalsIgnoreCase(status)) {
            responseCode = SUCCESS;
        }else if(LOGIN_EXPIRED.status.equalsIgnoreCase(status)) {
            responseCode = LOGIN_EXPIRED;
        }

        return responseCode;
    }


}
