/*
 * Parameters a JavaScript caller passes for an upload. They cover allowed source types, a callback
 * name, image compression limits, upload token data, selection limits, an optional message
 * encoding config and free-form string arguments. Of these, isValid reads only the upload token
 * data.
 */
package com.kwai.hisense.features.social.im.bridge.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.encode.MessageEncodeConfig;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

public class JsUploaderParam extends BaseItem {
    public List<String> sourceType;
    @SerializedName("callback")
    public String callback;
    public String disableMagicFaceEntranceActivity;
    public UploaderImageCompressConfig imageCompressConfig;
    public UploadTokenPrams uploadTokenPrams;
    public UploadLimits limits;
    @Nullable
    @SerializedName("encodeConfig")
    public MessageEncodeConfig encodeConfig;
    public Map<String, String> argMap;

    /**
     * PatchProxy.apply runs first, and any result other than the PatchProxyResult class marker is
     * used as the answer. Otherwise the param is valid only when uploadTokenPrams exists and its
     * token is neither null nor empty. A missing nested object therefore yields false rather than
     * an exception.
     */
    public boolean isValid() {
        Object applyResult = PatchProxy.apply(null, this, JsUploaderParam.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return ((Boolean)applyResult).booleanValue();
        } else {
            return this.uploadTokenPrams != null && !TextUtils.isEmpty(this.uploadTokenPrams.token);
        }
    }

    public static class UploaderImageCompressConfig extends BaseItem {
        public int maxFileSize;
        public int maxHeight;
        public int maxWidth;
    }

    public static class UploadTokenPrams extends BaseItem {
        public String appId;
        public String sid;
        public String token;
        public String userId;
        public boolean publicGroup;
        public String target;
        public String subBiz;
        public int targetType;
        public String uploadTokenApi;
    }

    /**
     * The count and both durations are longs, and they stay 0 when their keys are absent.
     */
    public static class UploadLimits extends BaseItem {
        public long count;
        public String errmsg;
        public String title;
        public String type;
        public String confirmTitle;
        public long minDuration;
        public long totalDuration;
    }
}
