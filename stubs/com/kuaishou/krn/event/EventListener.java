// Stand-in for the React Native container's (KRN) event listener, com.kuaishou.krn.event.EventListener:
// outside code that no registry serves. A native listener for one named event sent from a bundle.
package com.kuaishou.krn.event;

import java.util.Map;

public interface EventListener {
    void onReceive(Map<String, Object> params);
}
