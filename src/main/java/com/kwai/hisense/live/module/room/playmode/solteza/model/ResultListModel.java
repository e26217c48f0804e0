/*
 * Generic Gson wrapper for a response whose payload is a JSON list under the key list; the list
 * starts empty.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class ResultListModel<T> extends BaseItem {

    @SerializedName("list")
    public List<T> list = new ArrayList<>();
}
