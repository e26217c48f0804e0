/*
 * Gson target whose "users" array becomes a list of IxreNixUser; the list stays null when the key
 * is absent.
 */
package com.kwai.hisense.live.module.room.usercard.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class BriefListUserInfoResponse extends BaseItem {

    @SerializedName("users")
    public List<IxreNixUser> users;

}
