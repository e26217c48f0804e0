/*
 * Gson model of a prompt in a response: a type code, a message text and a popup style code.
 */
package com.kwai.sun.hisense.ui.new_friends.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class PromptInfo
    extends BaseItem {

    @SerializedName("promptType")
    public int promptType;

    @SerializedName("promptMsg")
    public String promptMsg;

    @SerializedName("popupStyle")
    public int popupStyle;
}
