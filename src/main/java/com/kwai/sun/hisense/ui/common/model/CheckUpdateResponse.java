/*
 * Describes an app update offer whose fields Gson fills from JSON keys such as ver and
 * download_url. toString formats it for logging, and isValid is the check a caller can run before
 * acting on the offer. Both methods first call PatchProxy.apply and return that result whenever it
 * is not the PatchProxyResult class marker. The plain method body runs only when the call yields
 * that marker.
 */
package com.kwai.sun.hisense.ui.common.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

public class CheckUpdateResponse extends BaseItem {
    @SerializedName("ver")
    public String versionName;

    @SerializedName("ver_code")
    public int versionCode;

    @SerializedName("download_url")
    public String downloadUrl;

    @SerializedName("ver_msg")
    public String versionMsg;

    @SerializedName("can_upgrade")
    public boolean canUpgrade;

    @SerializedName("downloadUrlArm64")
    public String downloadUrlArm64;

    /**
     * Unlike canUpgrade, this is an int rather than a boolean, so the JSON may carry more than two
     * values here.
     */
    @SerializedName("force_upgrade")
    public int forceUpgrade;


    @SerializedName("use_market")
    public boolean useMarket;

    @SerializedName("ver_title")
    public String versionTitle;

    @Override
    public String toString() {
        Object proxy = PatchProxy.apply(null, this, CheckUpdateResponse.class, "1");
        if (proxy != PatchProxyResult.class) {
            return (String) proxy;
        }
        // Every value is wrapped in single quotes, including the int and boolean fields, and
        // downloadUrlArm64 is left out of the string.
        return "CheckUpdateResponse{" +
                "versionName='" + versionName + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", versionMsg='" + versionMsg + '\'' +
                ", canUpgrade='" + canUpgrade + '\'' +
                ", forceUpgrade='" + forceUpgrade + '\'' +
                ", useMarket='" + useMarket + '\'' +
                ", versionTitle='" + versionTitle + '\'' +
                '}';
    }


    public boolean isValid() {
        Object proxy = PatchProxy.apply(null, this, CheckUpdateResponse.class, "2");
        if (proxy != PatchProxyResult.class) {
            return ((Boolean) proxy).booleanValue();
        }
        // Only versionName and downloadUrl are checked. For example, versionName "2.1" with an
        // empty downloadUrl returns false even when downloadUrlArm64 is filled.
        if (TextUtils.isEmpty(this.versionName) || TextUtils.isEmpty(this.downloadUrl)) {
            return false;
        }
        return true;
    }
}
