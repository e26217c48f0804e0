package app.perf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Timings of the last script read of each TK bundle (start and end, wall clock), keyed by bundle id.
 */
public final class PerfRecorder {
    public static final Map<String, LongPair> RECORDS = new ConcurrentHashMap<>();

    private PerfRecorder() {
    }
}
