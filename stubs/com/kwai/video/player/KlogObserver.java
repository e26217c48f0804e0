// Stand-in for the Kwai media player SDK's native log hook (outside code, not served): the log
// settings the app hands the player (console output and the callback for native log lines).
package com.kwai.video.player;

public final class KlogObserver {

    private KlogObserver() {
    }

    public interface KlogCb {
        void onLog(int level, byte[] content);
    }

    public static class KlogParam {
        public boolean isConsoleEnable = true;
        public KlogCb logCb;

        public void setLogCb(KlogCb cb) {
            logCb = cb;
        }
    }
}
