package retry;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.statistics.StatisticsManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM SDK's statistics of messages of one conversation retried on login (part of the in-process IM SDK
 * stand-in): how many items a retry pass took up, by retry type, as a stat event of the sub-business.
 */
public class MessageRetryReporter {

    private static final BizDispatcher<MessageRetryReporter> DISPATCHER = new BizDispatcher<MessageRetryReporter>() {
        @Override
        public MessageRetryReporter create(String subBiz) {
            return new MessageRetryReporter(subBiz);
        }
    };

    private final String mSubBiz;

    private MessageRetryReporter(String subBiz) {
        mSubBiz = subBiz;
    }

    public static MessageRetryReporter getInstance(String subBiz) {
        return DISPATCHER.get(subBiz);
    }

    public void reportRetryMessages(List<?> messages, String target, int targetType, int retryType) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("retryType", retryType);
        params.put("count", messages.size());
        params.put("target", target);
        params.put("targetType", targetType);
        StatisticsManager.getInstance(mSubBiz).sendStatEvent("IMSDK_RETRY_COUNT", params, 1.0f);
    }
}
