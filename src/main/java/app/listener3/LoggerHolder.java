/*
 * Holds one process-wide Listener in a public static field; getListener reads it under the class
 * lock and may return null.
 */
package app.listener3;

public class LoggerHolder {
    public static LoggerHolder.Listener listener;

    public interface Listener {
        void onEvent(String eventType, String eventData);
    }

    public static synchronized Listener getListener() {
        Listener savedListener = listener;
        return savedListener == null ? null : savedListener;
    }
}
