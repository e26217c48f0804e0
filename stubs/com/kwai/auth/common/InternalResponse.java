/*
 * Stand-in for the maker's sign-in SDK response (com.kwai.auth.common.InternalResponse), not served
 * by any registry: the authorization code a successful sign-in hands back.
 */
package com.kwai.auth.common;

public class InternalResponse {
    private final String code;

    public InternalResponse(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
