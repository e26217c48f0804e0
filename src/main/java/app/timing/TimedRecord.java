/*
 * Mutable pair of a long timestamp and an int count, reachable both through public fields and
 * through getters and setters, with no checks on either value.
 */
package app.timing;

public class TimedRecord {
    public long timestamp;
    public int count;

    public TimedRecord(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }
    public long getTimestamp() {
        return timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }
}
