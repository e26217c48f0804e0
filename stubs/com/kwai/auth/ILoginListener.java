/*
 * Stand-in for the maker's sign-in SDK listener (com.kwai.auth.ILoginListener), not served by any
 * registry: the outcome of a sign-in request sent through KwaiAuthAPI.
 */
package com.kwai.auth;

import com.kwai.auth.common.InternalResponse;

public interface ILoginListener {
    void onSuccess(InternalResponse response);

    void onCancel();

    void onFailed(String state, int errorCode, String errorMsg);
}
