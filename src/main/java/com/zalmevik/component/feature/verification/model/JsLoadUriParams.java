/*
 * Holds a single url field on top of BaseItem.
 */
package com.zalmevik.component.feature.verification.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JsLoadUriParams extends BaseItem {
    public String url;
}
