/*
 * Carries an identifier and whether it is installed; @SerializedName pins the Gson key used for
 * isInstalled.
 */
package com.zalmevik.component.feature.verification.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsAppInstalledParams extends BaseItem {
    public String identifier;

    @SerializedName("isInstalled")
    public boolean isInstalled;
}
