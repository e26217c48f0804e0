/*
 * Receives the share outcome along with the tag given to setCallback.
 */
package com.kuaishou.athena.share;

public interface ShareCallback {
    void onSuccess(Object tag);

    void onCancel(Object tag);
}
