/*
 * Handles the delete-bot event by parsing the JSON string under "botInfo", taking its "botId",
 * logging it, posting CloseOtherChatEvent(0) and then deleting the conversation with that id.
 */
package aibot;

import com.zalmevik.component.krn.container.KrnEventListener;
import com.kwai.hisense.features.social.im.event.CloseOtherChatEvent;
import com.kwai.hisense.features.social.im.util.ConversationUtil;
import com.kwai.robust.PatchProxy;

import com.google.gson.JsonObject;

import app.logging2.Logger2;
import app.logging2.ModuleLogger;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.util6.JsonUtils;

public final class DeleteBotListener extends KrnEventListener {
    @Override
    public void onReceiveInMainThread(Map<String, Object> data) {
        if (PatchProxy.applyVoidOneRefs(data, this, DeleteBotListener.class, "1")) {
            return;
        }
        try {
            if (data == null) {
                return;
            }
            // The id sits inside a JSON string here, unlike UnbindBotListener, which reads "botId"
            // directly from the event map.
            Object botInfo = data.get("botInfo");
            if (!(botInfo instanceof String)) {
                return;
            }
            JsonObject botJson = JsonUtils.fromJson((String) botInfo, JsonObject.class);
            if (botJson == null) {
                return;
            }
            if (!botJson.has("botId")) {
                return;
            }
            String botId = botJson.get("botId").getAsString();
            if (botId == null) {
                return;
            }
            ModuleLogger.log(Logger2.ImLogger, "KrnRobotEvent", "delete event:" + botId, null, 4, null);
            // The close event goes out before the conversation is deleted; UnbindBotListener
            // performs the same two calls in the same order.
            EventBus.getDefault().post(new CloseOtherChatEvent(0));
            ConversationUtil.deleteConversation(botId, 0);
        } catch (Exception e) {
        }

    }
}
