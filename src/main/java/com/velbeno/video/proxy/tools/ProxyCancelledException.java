/*
 * Cancellation signal thrown by CacheFetchTask; as an InterruptedIOException, any IOException
 * catch also catches it.
 */
package com.velbeno.video.proxy.tools;

import java.io.InterruptedIOException;

public class ProxyCancelledException extends InterruptedIOException {

    public ProxyCancelledException() {
    }

    public ProxyCancelledException(String message) {
        super(message);
    }
}
