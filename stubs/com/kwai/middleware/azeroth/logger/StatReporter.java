// Stand-in for the middleware SDK's stat reporter (outside code, not served): a_2.d().j().
// Custom stat events are kept in order (the real reporter batches and uploads them; this one
// sends nothing) and written to the log.
package com.kwai.middleware.azeroth.logger;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class StatReporter {
    private static final String TAG = "AzerothStat";

    private final List<CustomStatEvent> mEvents = new ArrayList<>();

    public synchronized void addCustomStatEvent(CustomStatEvent event) {
        mEvents.add(event);
        Log.d(TAG, event.key() + ": " + event.value());
    }

    /** The events added so far, oldest first. */
    public synchronized List<CustomStatEvent> getEvents() {
        return new ArrayList<>(mEvents);
    }
}
