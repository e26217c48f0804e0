/*
 * Handles the selected-bot event by parsing the "botInfo" JSON and, when it has a "botId", caching
 * a new User built from botId, name and headUrl with imUserType 9.
 */
package aibot;

import com.zalmevik.component.krn.container.KrnEventListener;
import com.zalmevik.framework.common.model.userinfo.User;
import com.kwai.hisense.features.social.im.util.UserInfoCache;
import com.kwai.robust.PatchProxy;

import com.google.gson.JsonObject;

import java.util.Map;

import app.util6.JsonUtils;

public final class SelectedBotListener extends KrnEventListener {
    @Override
    public void onReceiveInMainThread(Map<String, Object> data) {
        if (PatchProxy.applyVoidOneRefs(data, this, SelectedBotListener.class, "1")) {
            return;
        }
        // Null data, a non-string "botInfo", a null parse result or a missing "botId" each end the
        // handler early. Any exception, such as from an absent "name" or "headUrl", is swallowed.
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
            // A fresh User replaces whatever putUser stored before for this id, so fields not set
            // here, such as gender, are not kept from an earlier entry.
            User user = new User();
            user.userId = botJson.get("botId").getAsString();
            user.imUserType = 9;
            user.name = botJson.get("name").getAsString();
            user.avatar = botJson.get("headUrl").getAsString();
            UserInfoCache.getInstance().putUser(user);
        } catch (Exception e) {
        }

    }
}
