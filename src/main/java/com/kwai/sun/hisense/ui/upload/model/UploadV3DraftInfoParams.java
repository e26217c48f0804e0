/*
 * Request model for draft info: an item id and an extra-info string, with version always set to
 * API_VERSION (5) by the only constructor.
 */
package com.kwai.sun.hisense.ui.upload.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class UploadV3DraftInfoParams extends BaseItem {

    private static final int API_VERSION = 5;
    public String itemId;
    public String extInfo;
    public int version;

    public UploadV3DraftInfoParams(String itemId, String extInfo) {
        this.version = API_VERSION;
        this.itemId = itemId;
        this.extInfo = extInfo;
    }
}
