/*
 * Mutable time span with long start and end values and an int type, filled through setters.
 */
package app.chat.model;

public class TimeRange2 {
    public long startTime;
    public long endTime;
    public int type;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
