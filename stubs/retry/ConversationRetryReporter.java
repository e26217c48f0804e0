package retry;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.statistics.StatisticsManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM SDK's statistics of conversations retried on login (their read acks) (part of the in-process IM SDK
 * stand-in): how many items a retry pass took up, by retry type, as a stat event of the sub-business.
 */
public class ConversationRetryReporter {

    private static final BizDispatcher<ConversationRetryReporter> DISPATCHER = new BizDispatcher<ConversationRetryReporter>() {
        @Override
        public ConversationRetryReporter create(String subBiz) {
            return new ConversationRetryReporter(subBiz);
        }
    };

    private final String mSubBiz;

    private ConversationRetryReporter(String subBiz) {
        mSubBiz = subBiz;
    }

    public static ConversationRetryReporter getInstance(String subBiz) {
        return DISPATCHER.get(subBiz);
    }

    public void reportChannelCount(List<?> items, int retryType) {
        if (items == null || items.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("retryType", retryType);
        params.put("count", items.size());
        StatisticsManager.getInstance(mSubBiz).sendStatEvent("IMSDK_RETRY_COUNT", params, 1.0f);
    }
}
