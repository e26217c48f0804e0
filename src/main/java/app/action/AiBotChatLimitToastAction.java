/*
 * Turns a share-target launch into an in-app event. The content string is parsed as JSON into a
 * PopupMessage, and its message and remaining bot voice time are posted on the default EventBus as
 * an AiBotChatLimitEvent. The shown body never reads the activity or the title.
 */
package app.action;

import android.app.Activity;

import com.zalmevik.feature.api.social.im.model.AiBotChatLimitEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.util.message.notifier.PopupMessage;

import app.util6.JsonUtils;

import app.share.ShareTarget;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AiBotChatLimitToastAction implements ShareTarget {

    @Override
    @NotNull public String getName() {
        return "aibot_chat_limit_toast_action";
    }

    @Override
    public void launchShare(@Nullable Activity activity, @Nullable String title, @Nullable String content) {
        // When the patch proxy handles the call it returns true, and the normal body is skipped.
        if (PatchProxy.applyVoidThreeRefs(activity, title, content, this, AiBotChatLimitToastAction.class, "1")) {
            return;
        }
        PopupMessage popupMessage = JsonUtils.fromJson(content, PopupMessage.class);
        // When parsing gives null, nothing is posted.
        if (popupMessage == null) {
            return;
        }
        EventBus.getDefault()
                .post(new AiBotChatLimitEvent(popupMessage.getMessage(), popupMessage.getBotVoiceTimeLeft()));
    }
}
