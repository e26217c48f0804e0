package com.zalmevik.framework.common.model.upload;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * Answer of the publish prepare call: the signature that the uploader kit starts an upload with.
 */
public class UploadV3Response extends BaseItem {
    @SerializedName("signature")
    private String signature;

    public String getSignature() {
        return signature;
    }
}
