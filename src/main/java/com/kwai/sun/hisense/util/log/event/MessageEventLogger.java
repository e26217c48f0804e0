package com.kwai.sun.hisense.util.log.event;

import android.os.Bundle;

import app.analytics.KanasReporter;
import app.tracking.EventKeys;

/**
 * Reports of the message center's cards.
 */
public class MessageEventLogger {

    /** A message card was tapped: its type name, whether it is an official notice, and its tab. */
    public static void logMessageCardClick(String messageType, boolean official, String tabName) {
        Bundle params = new Bundle();
        params.putString("message_type", messageType);
        params.putString("is_official", official ? "1" : "0");
        params.putString("tab_name", tabName);
        KanasReporter.reportOperationTaskWithParams(EventKeys.messageCard, params);
    }
}
