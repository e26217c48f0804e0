/*
 * Carries two server flags for teenager mode: whether the user is verified as a teenager and
 * whether the mode is enabled.
 */
package com.kwai.hisense.framework.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class TeenagerModeInfo extends BaseItem {

    @SerializedName("verifiedTeenager")
    public boolean verifiedTeenager;

    @SerializedName("enableTeenagerMode")
    public boolean enableTeenagerMode;
}
