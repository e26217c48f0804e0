/*
 * Holds the bound bots read from the JSON key bindBotList, where each entry carries only a botId
 * string.
 */
package com.kwai.hisense.features.social.im.module.robot.robotlist.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class AiFriendUserResponse extends BaseItem {

    @SerializedName("bindBotList")
    public List<AiFriendUser> bindBotList;

    /**
     * Nested as static, so entries are built without an outer instance.
     */
    public static class AiFriendUser extends BaseItem {
        @SerializedName("botId")
        public String botId;
    }
}
