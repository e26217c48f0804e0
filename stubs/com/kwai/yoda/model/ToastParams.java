/*
 * Stand-in for the maker's hybrid web container's toast parameters (not in src/main/java, served by
 * no registry): the fields the project's code reads (YodaWebErrorView.showToast).
 */
package com.kwai.yoda.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ToastParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("type")
    public String mType;
    @SerializedName("text")
    public String mText;
}
