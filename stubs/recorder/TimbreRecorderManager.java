package recorder;

import android.os.SystemClock;

import com.zalmevik.component.feature.record.analyze.model.SingerTimbreResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick sing page's timbre recorder (one shared instance). Stand-in: the engine that analyses
 * a take for singer and timbre is not in the build, so this times the take from startRecord until
 * its results are read, and a take has no results (the page then offers to sing again).
 */
public final class TimbreRecorderManager {
    private static final TimbreRecorderManager INSTANCE = new TimbreRecorderManager();

    private final List<SingerTimbreResult> results = new ArrayList<>();
    /** When the running take started (elapsedRealtime), or -1 when none runs. */
    private long startedAt = -1;
    private long duration;

    public static TimbreRecorderManager getInstance() {
        return INSTANCE;
    }

    public void startRecord() {
        results.clear();
        duration = 0;
        startedAt = SystemClock.elapsedRealtime();
    }

    /** Milliseconds of the running take, or of the last one once it has finished. */
    public long getDuration() {
        return startedAt < 0 ? duration : SystemClock.elapsedRealtime() - startedAt;
    }

    /** Ends the running take and gives its analysis. */
    public List<SingerTimbreResult> getResults() {
        duration = getDuration();
        startedAt = -1;
        return results;
    }

    public void release() {
        startedAt = -1;
        duration = 0;
        results.clear();
    }
}
