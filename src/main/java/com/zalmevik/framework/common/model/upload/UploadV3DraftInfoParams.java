/*
 * Request body pairing an itemId with an extInfo string; every instance starts with version set to
 * API_VERSION, 6, which can still be reassigned afterwards.
 */
package com.zalmevik.framework.common.model.upload;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class UploadV3DraftInfoParams extends BaseItem {
    public static final int API_VERSION = 6;
    public int version = API_VERSION;
    public String itemId;
    public String extInfo;

    public UploadV3DraftInfoParams(String itemId, String extInfo) {
        this.itemId = itemId;
        this.extInfo = extInfo;
    }
}
