// Stand-in for the wayne live player SDK's log bridge (outside code, not served): the interface the
// app implements to receive the SDK's log lines.
package com.kwai.video.waynelive.debug;

public final class DebugLog {

    private DebugLog() {
    }

    public interface LogInterface {
        void v(String tag, String msg);

        void d(String tag, String msg);

        void i(String tag, String msg);

        void w(String tag, String msg);

        void e(String tag, String msg);
    }
}
