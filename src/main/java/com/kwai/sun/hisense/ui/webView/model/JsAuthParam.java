/*
 * Gson model for the service token, user id and did fields, with a readable toString.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class JsAuthParam extends BaseItem {
    @SerializedName("serviceToken")
    public String serviceToken;
    @SerializedName("userId")
    public String userId;
    @SerializedName("did")
    public String did;

    @Override
    public String toString() {
        // If PatchProxy.apply returns anything other than the PatchProxyResult.class marker, that
        // value is returned instead of the string built below.
        Object patchResult = PatchProxy.apply(null, this, JsAuthParam.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        return "JsAuthParam{" +
                "serviceToken='" + serviceToken + '\'' +
                ", userId='" + userId + '\'' +
                ", did='" + did + '\'' +
                '}';
    }
}
