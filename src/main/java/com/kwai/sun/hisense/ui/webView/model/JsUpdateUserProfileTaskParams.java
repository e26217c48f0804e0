/*
 * Gson model with a callback and an UpdateTaskResult. The result's JSON key is the field name
 * updateTaskResult, since it has no @SerializedName.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.UpdateTaskResult;

public class JsUpdateUserProfileTaskParams extends BaseItem {

    public UpdateTaskResult updateTaskResult;

    @SerializedName("callback")
    public String callback;

}
