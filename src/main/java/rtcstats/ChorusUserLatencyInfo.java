package rtcstats;

/**
 * One chorister's latency, as the RTC engine reports it during a chorus (delays in ms).
 */
public class ChorusUserLatencyInfo {
    public String uid;
    public int latencyScore;
    public int networkTransportDelay;
    public int jitterBufferDelay;
    public int totalDelay;
}
