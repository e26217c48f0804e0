// Stand-in for the carrier sign-in open SDK's log helper (outside code, not served): hands a line
// on to Android's debug log.
package cn.telvotec.mobile.opensdk.core.common;

public final class LogUtil2 {
    private LogUtil2() {
    }

    public static void log(String message) {
        android.util.Log.d("TeIDInfo", message);
    }
}
