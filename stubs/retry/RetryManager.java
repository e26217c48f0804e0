package retry;

import app.util6.JsonUtils;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.biz.RetryBiz;
import com.kwai.imsdk.msg.KwaiMsg;
import stats.TimedRecord;

/**
 * Stand-in for the IM SDK's retry bookkeeping of sent messages (part of the in-process IM SDK
 * stand-in): a message that was stored for sending gets a send-retry row (type 1; the JSON record holds its
 * client seq, target and target type), which goes once the send has finished; KwaiRetryManager sends the
 * messages of the rows left after a restart.
 */
public class RetryManager {

    private static final BizDispatcher<RetryManager> DISPATCHER = new BizDispatcher<RetryManager>() {
        @Override
        public RetryManager create(String subBiz) {
            return new RetryManager(subBiz);
        }
    };

    private final String mSubBiz;

    private RetryManager(String subBiz) {
        mSubBiz = subBiz;
    }

    public static RetryManager getInstance(String subBiz) {
        return DISPATCHER.get(subBiz);
    }

    private static String record(KwaiMsg message, String target, int targetType) {
        TimedRecord record = new TimedRecord();
        record.timeMillis = message.getClientSeq();
        record.title = target;
        record.level = targetType;
        return JsonUtils.toJson(record);
    }

    /**
     * The message is stored and about to be sent: it is kept for retry until its send finishes.
     */
    public void onInsertFinished(KwaiMsg message, String target, int targetType, int retryType) {
        retryMessage(message, target, targetType, retryType);
    }

    /**
     * The send finished (sent, or given up): the message needs no retry.
     */
    public void onSendFinished(KwaiMsg message, String target, int targetType, int retryType) {
        RetryBiz.get(mSubBiz).deleteRetryItems(
                RetryBiz.get(mSubBiz).queryRetryItemsByJson(retryType, record(message, target, targetType)));
    }

    /**
     * Keeps the message for retry (once).
     */
    public void retryMessage(KwaiMsg message, String target, int targetType, int retryType) {
        String json = record(message, target, targetType);
        if (RetryBiz.get(mSubBiz).queryRetryItemsByJson(retryType, json).isEmpty()) {
            RetryBiz.get(mSubBiz).addRetryItem(retryType, json);
        }
    }
}
