package presenter;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import app.dialog2.ValueCallback2;

/**
 * Keeps the callbacks registered on each presenter host, one per anchor (a later one for the same
 * anchor replaces the earlier). Hosts are held weakly, so a dropped presenter takes its callbacks
 * with it.
 */
public final class PresenterHostHelper {

    private static final Map<PresenterHost, Map<Object, ValueCallback2>> CALLBACKS = new WeakHashMap<>();

    private PresenterHostHelper() {
    }

    public static void register(PresenterHost host, Object anchor, ValueCallback2 callback) {
        synchronized (CALLBACKS) {
            Map<Object, ValueCallback2> byAnchor = CALLBACKS.get(host);
            if (byAnchor == null) {
                byAnchor = new HashMap<>();
                CALLBACKS.put(host, byAnchor);
            }
            byAnchor.put(anchor, callback);
        }
    }
}
