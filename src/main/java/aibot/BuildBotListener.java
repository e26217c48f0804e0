/*
 * Handles the build-bot event by parsing the JSON string under "botInfo" and, when it has a
 * "botId", caching a new User built from botId, nickname and headUrl with imUserType 10.
 */
package aibot;

import com.zalmevik.component.krn.container.KrnEventListener;
import com.zalmevik.framework.common.model.userinfo.User;
import com.kwai.hisense.features.social.im.util.UserInfoCache;
import com.kwai.robust.PatchProxy;

import com.google.gson.JsonObject;

import java.util.Map;

import app.util6.JsonUtils;

public final class BuildBotListener extends KrnEventListener {
    @Override
    public void onReceiveInMainThread(Map<String, Object> data) {
        if (PatchProxy.applyVoidOneRefs(data, this, BuildBotListener.class, "1")) {
            return;
        }
        // Any exception is swallowed, for example from a missing "nickname" or "headUrl" key,
        // whose get returns null. Because putUser is the last step, a failure on an earlier field
        // leaves the cache unchanged.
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
            User user = new User();
            user.userId = botJson.get("botId").getAsString();
            // This listener writes 10 and reads "nickname", while SelectedBotListener writes 9 and
            // reads "name" for the same kind of record.
            user.imUserType = 10;
            user.name = botJson.get("nickname").getAsString();
            user.avatar = botJson.get("headUrl").getAsString();
            UserInfoCache.getInstance().putUser(user);
        } catch (Exception e) {
        }

    }
}
