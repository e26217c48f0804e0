package retry;

import app.util6.JsonUtils;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.biz.RetryBiz;
import stats.LabelCount;

import java.util.List;

/**
 * Stand-in for the IM SDK's pending-read bookkeeping (part of the in-process IM SDK stand-in): a
 * conversation whose read ack is being sent gets a retry row of the given type (3 = read ack; the
 * JSON record is its target id and target type, as KwaiRetryManager reads it back), and the row
 * goes once the ack has been answered. Rows left after a failure are sent again by
 * KwaiRetryManager.
 */
public class ConversationReadHelper {

    private static final BizDispatcher<ConversationReadHelper> DISPATCHER = new BizDispatcher<ConversationReadHelper>() {
        @Override
        public ConversationReadHelper create(String subBiz) {
            return new ConversationReadHelper(subBiz);
        }
    };

    private final String mSubBiz;

    private ConversationReadHelper(String subBiz) {
        mSubBiz = subBiz;
    }

    public static ConversationReadHelper getInstance(String subBiz) {
        return DISPATCHER.get(subBiz);
    }

    private static String record(KwaiConversation conversation) {
        LabelCount record = new LabelCount();
        record.label = conversation.getTarget();
        record.count = conversation.getTargetType();
        return JsonUtils.toJson(record);
    }

    /** Keeps each conversation pending (once per type). */
    public void addPending(List<KwaiConversation> conversations, int retryType) {
        for (KwaiConversation conversation : conversations) {
            String json = record(conversation);
            if (RetryBiz.get(mSubBiz).queryRetryItemsByJson(retryType, json).isEmpty()) {
                RetryBiz.get(mSubBiz).addRetryItem(retryType, json);
            }
        }
    }

    public void removePending(List<KwaiConversation> conversations, int retryType) {
        for (KwaiConversation conversation : conversations) {
            RetryBiz.get(mSubBiz).deleteRetryItems(
                    RetryBiz.get(mSubBiz).queryRetryItemsByJson(retryType, record(conversation)));
        }
    }
}
