/*
 * Gson-mapped error body for a locked account: a message under "content" and a button holding a
 * label and a jump link.
 */
package com.kwai.sun.hisense.ui.login.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class AccountLockedErrorModel extends BaseItem {
    @SerializedName("content")
    public String content;

    @SerializedName("button")
    public Button button;

    public static class Button extends BaseItem {
        @SerializedName("label")
        public String label;

        @SerializedName("jumpLink")
        public String jumpLink;
    }
}
