/*
 * Handles the unbind event by taking "botId" as a plain string from the event map, posting
 * CloseOtherChatEvent(0) and deleting the conversation with that id.
 */
package aibot;

import com.zalmevik.component.krn.container.KrnEventListener;
import com.kwai.hisense.features.social.im.event.CloseOtherChatEvent;
import com.kwai.hisense.features.social.im.util.ConversationUtil;
import com.kwai.robust.PatchProxy;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class UnbindBotListener extends KrnEventListener {
    @Override
    public void onReceiveInMainThread(Map<String, Object> data) {
        if (PatchProxy.applyVoidOneRefs(data, this, UnbindBotListener.class, "1")) {
            return;
        }
        // Null data or a non-string id ends the handler with nothing posted or deleted, and any
        // exception from the two calls is swallowed.
        try {
            if (data == null) {
                return;
            }
            Object botIdValue = data.get("botId");
            if (!(botIdValue instanceof String)) {
                return;
            }
            final String botId = (String) botIdValue;
            EventBus.getDefault().post(new CloseOtherChatEvent(0));
            ConversationUtil.deleteConversation(botId, 0);
        } catch (Exception e) {
        }

    }
}
