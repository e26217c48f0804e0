/*
 * Gson-mapped prompt from the card list response: a type code, a popup style code and message
 * text.
 */
package com.kwai.sun.hisense.ui.sen_friends.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class PromptInfo extends BaseItem {
    @SerializedName("promptType")
    public int promptType;
    @SerializedName("popupStyle")
    public int popupStyle;
    @SerializedName("promptMsg")
    public String promptMsg;
}
