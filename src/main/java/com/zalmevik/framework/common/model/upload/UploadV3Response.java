package com.zalmevik.framework.common.model.upload;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * Answer of the publish prepare call: the signature that the uploader kit starts an upload with.
 */
public class UploadV3Response extends BaseItem {
    @SerializedName("signature")
    private String signature;

    /** The upload servers to use, best first; the uploader takes the first. */
    public List<String> endpointUrls;

    public String getSignature() {
        return signature;
    }
}
