package com.zalmevik.framework.common.model.music;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.SimpleIxreNixInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A chorus room that is singing a song, as the song lists return it: the room to join, the avatars
 * of its singers and the text of the join link.
 */
public class MusicChorusInfo implements Serializable {

    @SerializedName("roomInfo")
    public SimpleIxreNixInfo roomInfo;

    @SerializedName("avatars")
    public List<String> avatars;

    @SerializedName("linkText")
    public String linkText;
}
