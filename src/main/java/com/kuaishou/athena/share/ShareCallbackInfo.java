/*
 * Pairs a callback with its tag; it is built only when a callback is set.
 */
package com.kuaishou.athena.share;

class ShareCallbackInfo {

    Object tag;
    ShareCallback callback;
}
