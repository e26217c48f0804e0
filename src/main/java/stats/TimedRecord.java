/*
 * Plain holder for a long time value, a title and an integer level; no behaviour.
 */
package stats;

public class TimedRecord {
    public long timeMillis;

    public String title;

    public int level;
}
