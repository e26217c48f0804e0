// Stand-in for the Tachikoma (TK) devtools' log channel (devtool.DevtoolLogger): part of an outside
// engine that no registry serves and that is not rebuilt here. While started it hands each log line
// to android.util.Log under "TKDevtool" (there is no devtools connection to send it to).
package devtool;

import android.util.Log;

public class DevtoolLogger {

    private static final DevtoolLogger INSTANCE = new DevtoolLogger();

    private volatile boolean started;

    public static DevtoolLogger getInstance() {
        return INSTANCE;
    }

    public void init() {
        started = true;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void sendLog(String category, String level, String key, String msg, Throwable throwable) {
        if (!started) {
            return;
        }
        String line = "[" + category + "][" + level + "] " + key + ": " + msg;
        if (throwable != null) {
            line = line + "\n" + Log.getStackTraceString(throwable);
        }
        Log.i("TKDevtool", line);
    }
}
