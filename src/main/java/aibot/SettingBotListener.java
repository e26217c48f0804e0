/*
 * Applies bot setting changes: for a "botInfo" JSON with a "botId", it updates the cached User's
 * name, avatar and gender, stores the user again and posts UserUpdateEvent with it.
 */
package aibot;

import com.zalmevik.component.krn.container.KrnEventListener;
import com.zalmevik.framework.common.model.userinfo.User;
import com.kwai.hisense.features.social.im.event.UserUpdateEvent;
import com.kwai.hisense.features.social.im.util.UserInfoCache;
import com.kwai.robust.PatchProxy;

import com.google.gson.JsonObject;

import app.logging2.Logger2;
import app.logging2.ModuleLogger;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.util6.JsonUtils;

public final class SettingBotListener extends KrnEventListener {
    @Override
    public void onReceiveInMainThread(Map<String, Object> data) {
        if (PatchProxy.applyVoidOneRefs(data, this, SettingBotListener.class, "1")) {
            return;
        }
        try {
            if (data == null) {
                return;
            }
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
            // The JsonElement itself is concatenated, so a string id is logged with its JSON
            // quotes, for example setting event:"42".
            ModuleLogger.log(Logger2.ImLogger, "KrnRobotEvent", "setting event:" + botJson.get("botId"), null, 4, null);
            User user = UserInfoCache.getInstance().getUser(botJson.get("botId").getAsString());
            // Ids that are not already in the cache are ignored; this listener only edits existing
            // entries.
            if (user == null) {
                return;
            }
            // If "gender" is missing or not a number, getAsInt throws after name and avatar have
            // already been set on the returned User, and neither putUser nor the event runs.
            user.name = botJson.get("nickname").getAsString();
            user.avatar = botJson.get("headUrl").getAsString();
            user.gender = botJson.get("gender").getAsInt();
            UserInfoCache.getInstance().putUser(user);
            // The event is posted only after putUser, so subscribers are told of the change after
            // the user has been stored again.
            EventBus.getDefault().post(new UserUpdateEvent(user));
        } catch (Exception e) {
        }

    }
}
