/*
 * Holds the fan club the user currently belongs to, as parsed from JSON: level, title, club id,
 * icon and a light-up status.
 */
package com.kwai.hisense.live.module.room.fenrevik.common.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.IconInfo;

/**
 * @module 用户当前加入的粉丝团信息
 */
public class UserLordeRioInfo extends BaseItem {
    @SerializedName("level")
    public int level;
    @SerializedName("title")
    public String title;
    @SerializedName("clubId")
    public String clubId;
    @SerializedName("icon")
    public IconInfo icon;
    /**
     * When the key is absent the int stays 0, which the status comment reads as none.
     */
    @SerializedName("alightStatus")//点亮状态 0-无，1-第一盏灯接近了，2-第二盏灯接近了
    public int alightStatus;
}
