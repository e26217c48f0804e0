/*
 * Maps a status string to one of two response codes, matching it against each constant's status.
 */
package com.zalmevik.features.feed.main.barrage.module.net;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 返回码
 **/
public enum ResponseCode {
    SUCCESS("0", "成功"),
    LOGIN_EXPIRED("1", "登录失效");

    public String status;
    public String msg;

    ResponseCode(String status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public static ResponseCode codeOf(String status, String msg) {
        // If PatchProxy yields anything other than the PatchProxyResult.class sentinel, that
        // object becomes the result and the matching below is skipped.
        Object codeOf = PatchProxy.applyTwoRefs(status, msg, null, ResponseCode.class, "3");
        if (codeOf != PatchProxyResult.class) {
            return (ResponseCode) codeOf;
        }
        // Comparison ignores case, and msg is never read here.
        if (SUCCESS.status.equalsIgnoreCase(status)) {
            return SUCCESS;
        } else if (LOGIN_EXPIRED.status.equalsIgnoreCase(status)) {
            return LOGIN_EXPIRED;
        }

        // Any status other than the two known ones, including null, falls back to SUCCESS.
        return SUCCESS;
    }
}
