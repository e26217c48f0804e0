/*
 * Pairs a share callback with the argument that is handed back to it.
 */
package com.kuaishou.athena.share;

class ShareCallbackHolder {
    ShareCallback callback;
    Object arg;
}
