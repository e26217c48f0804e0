/*
 * Gson-mapped item describing a consume limit: an integer action code, the warning and button
 * texts to show, and the real-name verify, face-check and apply page URLs plus a verify id.
 */
package com.kwai.sun.hisense.ui.common.teenager;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ConsumeLimitInfo extends BaseItem {

    @SerializedName("action")
    public int action;

    @SerializedName("warnText")
    public String warnText;

    @SerializedName("buttonText")
    public String buttonText;

    @SerializedName("realNameVerifyUrl")
    public String realNameVerifyUrl;

    @SerializedName("faceCheckUrl")
    public String faceCheckUrl;

    @SerializedName("applyPageUrl")
    public String applyPageUrl;

    @SerializedName("realNameVerifyId")
    public String realNameVerifyId;
}
