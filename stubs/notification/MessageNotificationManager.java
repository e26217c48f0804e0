// Stand-in for the IM SDK's message notifier (outside code, not served; the project names it
// notification.MessageNotificationManager): tells the message listeners of one sub-biz that a
// message changed, through the same event that a change in the message store sends.
package notification;

import com.kwai.imsdk.internal.event.KwaiMessageDatabaseChangedEvent;
import com.kwai.imsdk.msg.KwaiMsg;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageNotificationManager {
    private static final Map<String, MessageNotificationManager> INSTANCES = new ConcurrentHashMap<>();

    private final String mSubBiz;

    private MessageNotificationManager(String subBiz) {
        mSubBiz = subBiz;
    }

    public static MessageNotificationManager getInstance(String subBiz) {
        String key = subBiz == null ? "" : subBiz;
        return INSTANCES.computeIfAbsent(key, MessageNotificationManager::new);
    }

    /** changeType is the store's change kind (the listeners' onKwaiMessageChanged type). */
    public void notifyMessage(KwaiMsg message, String target, int targetType, int changeType) {
        if (message == null) {
            return;
        }
        EventBus.getDefault().post(new KwaiMessageDatabaseChangedEvent(changeType,
                Collections.singletonList(message)).setSubBiz(mSubBiz));
    }
}
