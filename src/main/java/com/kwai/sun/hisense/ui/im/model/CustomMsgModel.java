/*
 * Generic Gson-mapped envelope pairing an integer type and a title with a payload of any type T,
 * whose concrete class is chosen by the caller at parse time.
 */
package com.kwai.sun.hisense.ui.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomMsgModel<T> implements Serializable {
    @SerializedName(value = "type")
    public int type;

    @SerializedName(value = "title")
    public String title;

    @SerializedName(value = "data")
    public T data;

    public int getIntType() {
        return type;
    }

}
