package com.kwai.sun.hisense.util.log.analytics;

import app.analytics.KanasReporter;

/**
 * Plain operation events of the home tab: the tab switched to, and the search entry tapped.
 */
public class EventLogger {
    /**
     * Reports an operation under the given name with no parameters.
     */
    public static void logEvent(String name) {
        KanasReporter.reportOperationTask(name);
    }

    public static void logSearchEvent() {
        KanasReporter.reportOperationTask("search");
    }
}
