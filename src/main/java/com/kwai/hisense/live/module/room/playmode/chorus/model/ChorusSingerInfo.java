/*
 * User model extended with a boxed chorus score that can be null and a lead-singer flag read from
 * the "leadSinger" key.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;

public class ChorusSingerInfo extends IxreNixUser {

    @SerializedName("score")
    public Integer score;

    @SerializedName("leadSinger")
    public boolean isLeadSinger;

}
