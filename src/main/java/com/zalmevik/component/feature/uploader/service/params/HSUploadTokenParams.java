/*
 * Request body on top of BaseItem that carries the list of token strings.
 */
package com.zalmevik.component.feature.uploader.service.params;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class HSUploadTokenParams extends BaseItem {
    public List<String> tokens;
}
