/*
 * A Gson model for one user mention: the user's id and type, plus startIdx and endIdx positions.
 */
package com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class AtParam extends BaseItem {

    @SerializedName("userId")
    public String userId;

    @SerializedName("startIdx")
    public int startIdx;

    @SerializedName("endIdx")
    public int endIdx;

    @SerializedName("userType")
    public int userType;
}
