/*
 * Receives the outcome of a YUV dump: the output directory when the file closes, or the exception
 * when something fails.
 */
package com.kwai.sun.hisense.ui.record;

public interface KWaiYUVRecorderCallBack {
    public void recordSuccess(String path);
    public void recordFailure(Exception error);
}
