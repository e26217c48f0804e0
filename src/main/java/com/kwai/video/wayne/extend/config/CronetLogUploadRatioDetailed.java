/*
 * Per-consumer sampling ratios, read by Gson from the "api", "img", "hodor" and "connection" keys,
 * that decide what share of network stat events are uploaded.
 */
package com.kwai.video.wayne.extend.config;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class CronetLogUploadRatioDetailed {
    /**
     * Every ratio defaults to 0, so events are sampled out unless config supplies a value; callers
     * compare each ratio with a draw in [0, 1).
     */
    @SerializedName("api")
    public float apiLogRation = 0.0f;
    @SerializedName("img")
    public float imgLogRation = 0.0f;
    @SerializedName("hodor")
    public float hodorLogRation = 0.0f;
    @SerializedName("connection")
    public float connectionLogRation = 0.0f;

    public CronetLogUploadRatioDetailed() {
    }

    public float getUploadRatio(String consumer) {
        Object applyOneRefs = PatchProxy.applyOneRefs(consumer, this, CronetLogUploadRatioDetailed.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Number) applyOneRefs).floatValue();
        }
        // consumer must be non-null; an empty or unknown name returns 0, e.g. "video" gives 0.
        if (!consumer.isEmpty()) {
            switch (consumer) {
                case "connection":
                    return this.connectionLogRation;
                case "api":
                    return this.apiLogRation;
                case "img":
                    return this.imgLogRation;
                case "hodor":
                    return this.hodorLogRation;
                default:
                    break;
            }
        }
        return 0.0f;
    }
}
