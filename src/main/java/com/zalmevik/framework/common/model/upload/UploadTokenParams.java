/*
 * Request body holding a list of strings under tokens; it inherits toJson from BaseItem.
 */
package com.zalmevik.framework.common.model.upload;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class UploadTokenParams extends BaseItem {
    /**
     * 申请token
     */
    public List<String> tokens;
}
