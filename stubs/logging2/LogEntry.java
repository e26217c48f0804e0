/*
 * Stand-in for a class of the maker's logging SDK, which is not in src/main/java and no registry serves: one log record, and the line that is written for it.
 */
package logging2;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogEntry {
    public final String module;
    /** One bit a level: 2 verbose, 4 info, 8 warn, 16 error. */
    public final int level;
    public final String tag;
    public String message;
    public final Throwable throwable;
    public final long timeMillis;
    public final String threadName;

    public LogEntry(String module, int level, String tag, String message, Throwable throwable) {
        this.module = module;
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
        this.timeMillis = System.currentTimeMillis();
        this.threadName = Thread.currentThread().getName();
    }

    private static String levelName(int level) {
        switch (level) {
            case 2: return "V";
            case 4: return "I";
            case 8: return "W";
            case 16: return "E";
            default: return "D";
        }
    }

    /** The record as one line of the log file (and the stack trace, when there is a throwable). */
    public byte[] toBytes() {
        StringBuilder line = new StringBuilder()
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timeMillis)))
                .append(' ').append(levelName(level)).append('/').append(tag)
                .append(" [").append(threadName).append("]: ").append(message).append('\n');
        if (throwable != null) {
            line.append(Log.getStackTraceString(throwable)).append('\n');
        }
        return line.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
