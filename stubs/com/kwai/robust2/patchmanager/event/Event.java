// Stand-in for the hot-patch SDK's patch-manager events (com.kwai.robust2.patchmanager.event),
// which no registry serves: a named event with the value reported for it.
package com.kwai.robust2.patchmanager.event;

import java.util.LinkedHashMap;
import java.util.Map;

public class Event {
    private final String name;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Event(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Event put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    /** What is reported for the event: the values it was given. */
    public Map<String, Object> toReportValue() {
        return new LinkedHashMap<>(values);
    }
}
