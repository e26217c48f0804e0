/*
 * Callback for follow requests; the argument is the user id the request concerned.
 */
package com.kwai.sun.hisense.ui.callback;

public interface FollowResultListener {
    void onSuccess(Object data);

    void onFailure(Object data);
}
