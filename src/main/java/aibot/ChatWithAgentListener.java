/*
 * Handles the chat-with-agent event by taking a string "botId" from the event data and, when there
 * is a current activity, passing that activity to ChatFacade.registerListener along with
 * ShareParams that target the bot.
 */
package aibot;

import android.app.Activity;

import com.zalmevik.component.krn.container.KrnEventListener;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.kwai.robust.PatchProxy;

import app.audio.buffer.ShareParams;

import chatui.ChatFacade;

import service.ServiceLocator;

import java.util.Map;

public final class ChatWithAgentListener extends KrnEventListener {
    @Override
    public void onReceiveInMainThread(Map<String, Object> data) {
        if (PatchProxy.applyVoidOneRefs(data, this, ChatWithAgentListener.class, "1")) {
            return;
        }
        // A missing, null or non-string "botId" ends the handler with no effect, and any exception
        // from the calls below is dropped.
        try {
            if (data == null) {
                return;
            }
            Object botIdValue = data.get("botId");
            if (!(botIdValue instanceof String)) {
                return;
            }
            final String botId = (String) botIdValue;
            // The facade is looked up before the activity check; if the locator yields null, the
            // call on it throws and the catch drops the event.
            ChatFacade facade = ServiceLocator.INSTANCE.getService(ChatFacade.class);
            Activity nowActivity = HisenseActivityManager.INSTANCE.getCurrentActivity();
            // With no current activity the event is discarded and nothing is kept for a later
            // retry.
            if (nowActivity != null) {
                facade.registerListener(nowActivity, (new ShareParams.Builder())
                        .targetId(botId)
                        .from("0")
                        .visible(false)
                        .sceneType("")
                        .build());
            }
        } catch (Exception e) {
        }

    }
}
