/*
 * Stand-in for the cloud-game SDK's monitor listener (outside code, not served): the SDK's monitor
 * (com.kwai.zennorio.sdk.monitor.ZennoRioMonitor) hands each event, the session's overall figures
 * and each real-time period to the app (ZennoRioController's log listener).
 */
package zennorio.monitor;

public interface MonitorListener {

    /** One SDK event with its JSON data and the event figures. */
    void onEventLog(String eventName, String data, MonitorStats stats);

    /** The whole session's figures, sent once. */
    void onOverallLog(MonitorStats stats);

    /** One real-time period's figures. */
    void onRealTimeLog(MonitorStats stats);
}
