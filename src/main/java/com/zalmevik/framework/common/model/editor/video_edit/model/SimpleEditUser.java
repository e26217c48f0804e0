/*
 * Describes a user by id, avatar and name; it is filled from JSON through Gson and copied through
 * Parcel and Serializable.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class SimpleEditUser implements Serializable {

    public String userId = "";

    /**
     * Gson accepts the value under "avatar" or under "headUrl".
     */
    @SerializedName(value = "avatar", alternate = {"headUrl"})
    public String avatar;

    /**
     * Gson accepts the value under "name" or under "realNickname".
     */
    @SerializedName(value = "name", alternate = {"realNickname"})
    public String name = "";

}
