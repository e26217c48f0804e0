package com.kwai.sun.hisense.util.log.newlog;

import android.os.Bundle;

import app.analytics.KanasReporter;

import java.util.Map;

/**
 * Reports the record page's operations (beauty level, sound effect) with their key-value parameters.
 */
public class EventLogger {
    public static void logEvent(String action, Map<String, String> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        KanasReporter.reportOperationTaskWithParams(action, bundle);
    }
}
