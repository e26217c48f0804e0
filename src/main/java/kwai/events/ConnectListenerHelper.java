/*
 * Static methods that accept a connect listener, one of them also an int mode; the class has no
 * fields, so calls share no state and their order does not matter.
 */
package kwai.events;

import com.kwai.imsdk.OnKwaiConnectListener;

public final class ConnectListenerHelper {
    public static void addConnectListener(OnKwaiConnectListener onKwaiConnectListener) {
    }

    public static void clearConnectListener(OnKwaiConnectListener onKwaiConnectListener) {
    }

    public static void removeConnectListener(OnKwaiConnectListener onKwaiConnectListener) {
    }

    public static void setConnectListenerMode(OnKwaiConnectListener onKwaiConnectListener, int mode) {
    }
}
