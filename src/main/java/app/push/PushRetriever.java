/*
 * Registers a push listener for the command topic. On each matching message it records a retrieve
 * report and starts a log retrieval driven by the payload.
 */
package app.push;

import com.kwai.logger.upload.internal.LogRetriever;
import com.kwai.logger.upload.report.ReportHelper;
import com.kwai.middleware.azeroth.AzerothClient;

import upload.UploadLog;

public class PushRetriever {

    public static final String COMMAND_TOPIC = "command.obiwan";

    public static void init() {
        UploadLog.debug("ObiwanUploader", "PushRetriever init");

        AzerothClient.getInstance()
                .registerPushListener(COMMAND_TOPIC, (topic, payload) -> {
                    return onPushReceived(topic, payload);
                });
    }

    public static boolean onPushReceived(String topic, String payload) {
        UploadLog.debug("ObiwanUploader", "push retriever receive:" + payload);
        // Only the command topic is handled; any other topic returns false without reporting or
        // retrieving.
        if (topic.equals(COMMAND_TOPIC)) {
            ReportHelper.getInstance().onRetrieve(3, payload);
            LogRetriever.retrieve(payload, "push", "PUSH_LOG_RETRIEVE");
            return true;
        }
        return false;
    }
}
