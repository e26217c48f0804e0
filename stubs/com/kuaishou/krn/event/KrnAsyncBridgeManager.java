// Stand-in for the React Native container's (KRN) event bridge, com.kuaishou.krn.event.KrnAsyncBridgeManager:
// outside code that no registry serves. It keeps the native listeners by event name; no JS engine
// runs here, so no bundle sends them events.
package com.kuaishou.krn.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class KrnAsyncBridgeManager {

    private static final KrnAsyncBridgeManager INSTANCE = new KrnAsyncBridgeManager();

    private final Map<String, List<EventListener>> listeners = new ConcurrentHashMap<>();

    public static KrnAsyncBridgeManager getInstance() {
        return INSTANCE;
    }

    public void addListener(String event, EventListener listener) {
        listeners.computeIfAbsent(event, key -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void removeListener(String event, EventListener listener) {
        List<EventListener> list = listeners.get(event);
        if (list != null) {
            list.remove(listener);
        }
    }
}
