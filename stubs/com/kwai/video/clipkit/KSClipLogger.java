// Stand-in for the ClipKit video SDK's log sink (outside code, not served): the five levels that
// ClipKitInitModule routes into KwaiLog.
package com.kwai.video.clipkit;

public interface KSClipLogger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);
}
