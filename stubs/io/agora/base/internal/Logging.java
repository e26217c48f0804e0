// Stand-in for the Agora RTC SDK's logger (outside code, not served): hands error lines on to
// Android's log.
package io.agora.base.internal;

public final class Logging {
    private Logging() {
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
