/*
 * Stand-in for the maker's device-fingerprint SDK's callback (com.kuaishou.dfp.ResponseDfpCallback),
 * which is not in src/main/java and no registry serves. See KDfp.
 */
package com.kuaishou.dfp;

public interface ResponseDfpCallback {
    void onSuccess(String eGid);

    void onFailed(int code, String message);
}
