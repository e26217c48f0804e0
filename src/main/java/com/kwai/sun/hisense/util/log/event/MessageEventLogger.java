package com.kwai.sun.hisense.util.log.event;

import android.os.Bundle;

import app.analytics.KanasReporter;
import app.tracking.EventKeys;

/**
 * Reports of the message center's cards and of the customer-service entry that opens the chat with the official
 * account.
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

    /** The entry was shown; from names the screen and place, e.g. "search_result_permanent". */
    public static void logCustomerServiceBubbleShow(String from) {
        Bundle params = new Bundle();
        params.putString("from", from);
        KanasReporter.reportElementShowWithBundle(EventKeys.customerServiceBubble, params);
    }

    /** The entry was tapped to report a problem in the chat. */
    public static void logCustomerServiceBubbleClick(String from) {
        KanasReporter.reportOperationTaskWithKeyValue(EventKeys.customerServiceBubble, "from", from);
    }
}
