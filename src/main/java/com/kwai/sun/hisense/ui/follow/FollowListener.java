/*
 * Callback for follow actions; the shown callers pass the other user's id to both methods.
 */
package com.kwai.sun.hisense.ui.follow;

public interface FollowListener {
    void onSuccess(Object o);

    void onFailure(Object throwable);
}
