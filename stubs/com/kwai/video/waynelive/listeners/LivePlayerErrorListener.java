// Stand-in for the wayne live player SDK's error callback (outside code, not served): the error
// code and its detail; the answer tells whether the listener handled it.
package com.kwai.video.waynelive.listeners;

public interface LivePlayerErrorListener {
    boolean onError(int errorCode, int errorInfo);
}
