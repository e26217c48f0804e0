package com.kwai.sun.hisense.ui.upload.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * Fields are public, so the accessors add no checks; both values start as null.
 */
public class UploadV2Response extends BaseItem {

    public String itemId;
    public String signature;

    public String getItemId() {
        return itemId;
    }

    public String getSignature() {
        return signature;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
