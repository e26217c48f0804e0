/*
 * Serializable custom-message holder with an int type, an optional title and a payload whose Java
 * type depends on type, as chosen by CustomMsgJsonDeserializer.
 */
package com.zalmevik.feature.api.social.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomMsgModel<T> implements Serializable {
    @SerializedName("type")
    public int type;
    @SerializedName("title")
    public String title;
    @SerializedName("data")
    public T data;

    public int getIntType() {
            return this.type;
    }
}
