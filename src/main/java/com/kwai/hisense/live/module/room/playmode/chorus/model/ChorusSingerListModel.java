/*
 * Gson wrapper for chorus singers. The JSON key "users" fills the list, which is null when the key
 * is missing.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class ChorusSingerListModel extends BaseItem {

    @SerializedName("users")
    public ArrayList<ChorusSingerInfo> list;

}
