/*
 * Base for serializable models, which can render themselves as JSON through the shared Gson
 * instance.
 */
package com.kwai.sun.hisense.util.okhttp;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.sun.hisense.util.util.GsonUtils;

import java.io.Serializable;

public class BaseItem extends IModel implements Serializable {
    public String toJson() {
        return GsonUtils.getGson().toJson(this);
    }
}
