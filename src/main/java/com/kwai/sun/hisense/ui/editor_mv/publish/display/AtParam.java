/*
 * Gson model linking a user id to a range given by startIdx and endIdx.
 */
package com.kwai.sun.hisense.ui.editor_mv.publish.display;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class AtParam extends BaseItem {
    @SerializedName("startIdx")
    public int startIdx;
    @SerializedName("endIdx")
    public int endIdx;
    @SerializedName("userId")
    public String userId;
}
