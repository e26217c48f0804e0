package com.kwai.sun.hisense.util.log.event;

import android.os.Bundle;

import app.analytics.KanasReporter;
import app.tracking.EventKeys;

/**
 * Reports of the customer-service entry that opens the chat with the official account.
 */
public class MessageEventLogger {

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
