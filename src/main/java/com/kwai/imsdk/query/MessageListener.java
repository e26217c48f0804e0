/*
 * Receives each message that MessageQuery.dispatchMessage hands over, and any Throwable it throws
 * reaches that method's caller.
 */
package com.kwai.imsdk.query;

import com.kwai.imsdk.msg.KwaiMsg;

public interface MessageListener {
    void onMessage(KwaiMsg kwaiMsg) throws Throwable;
}
