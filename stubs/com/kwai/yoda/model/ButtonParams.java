/*
 * Stand-in for the maker's hybrid web container's title-bar button parameters (not in
 * src/main/java, served by no registry): the fields the project's code reads and writes.
 */
package com.kwai.yoda.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ButtonParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("title")
    public String mTitle;
    @SerializedName("pageAction")
    public String mPageAction;
}
