/*
 * Device activation reply; Gson fills the deeplink and ksMusicPopup fields from the JSON keys of
 * the same names, alongside BaseItem.
 */
package com.kwai.sun.hisense.ui.launcher.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.produce.KsMusicPopup;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class DeviceActivateModel extends BaseItem {

    @SerializedName("deeplink")
    public String deeplink;

    @SerializedName("ksMusicPopup")
    public KsMusicPopup ksMusicPopup;
}
