/*
 * One page of box winner messages. nextCursor keeps its empty-string default when the JSON omits
 * the key.
 */
package com.kwai.hisense.live.module.room.gift.nextbox.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

import java.util.List;

public class NextBoxMessageListModel extends IModel {
    @SerializedName("msgList")
    public List<NextBoxMessageModel> msgList;

    @SerializedName("nextCursor")
    public String nextCursor = "";
}
