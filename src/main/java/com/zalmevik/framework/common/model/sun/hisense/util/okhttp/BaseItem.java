/*
 * Serializable base for the model classes here. toJson first asks the patch proxy for a
 * replacement result and returns it if one is given; otherwise it serializes this object with the
 * shared Gson instance.
 */
package com.zalmevik.framework.common.model.sun.hisense.util.okhttp;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

import app.util6.JsonUtils;

public class BaseItem extends IModel implements Serializable {
    public String toJson() {
        Object patchResult = PatchProxy.apply(null, this, BaseItem.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        return JsonUtils.getGson().toJson(this);
    }
}
