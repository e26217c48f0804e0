/*
 * Stand-in for a class of the maker's logging SDK, which is not in src/main/java and no registry serves: when a buffer began filling, how long it took and how many entries
 * it took in.
 */
package logcore;

public class TraceStats {
    public final long start;
    public final long duration;
    public final long count;

    public TraceStats(long start, long duration, long count) {
        this.start = start;
        this.duration = duration;
        this.count = count;
    }

    public boolean isValid() {
        return start > 0 && duration >= 0 && count > 0;
    }
}
