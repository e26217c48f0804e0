/*
 * Stand-in for a class of the maker's logging SDK, which is not in src/main/java and no registry serves: the writer's statistics. It uploads nothing and writes them to
 * android.util.Log.
 */
package com.kwai.logger.reporter;

import android.util.Log;

public final class LogReporter {
    private static final LogReporter INSTANCE = new LogReporter();

    public static LogReporter get() {
        return INSTANCE;
    }

    public void reportWriteStats(long averageMillis, long count, long flushTime, int bytes, long start) {
        Log.d("ObiwanStats", "avg:" + averageMillis + " count:" + count + " flush:" + flushTime
                + " bytes:" + bytes + " start:" + start);
    }
}
