/*
 * Wraps a JSON string as a logger CustomEvent under the KEY and BIZ constants; value() returns the
 * string exactly as given to the constructor. Apart from the key, every value it reports matches
 * ExceptionMetricsCustomEvent, including the parameters from commonParams.
 */
package com.velbeno.image.metrics;

import androidx.annotation.Nullable;

import com.kwai.middleware.azeroth.logger.CommonParams2;
import com.kwai.middleware.azeroth.logger.CustomEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import json.i_2;

public class ImageMetricsCustomEvent extends CustomEvent {
    public static final String KEY = "VIDEO_IMAGE";
    public static final String BIZ = "VIDEO";
    public static final String SDK_NAME = "KwaiImage";
    public static final String SUB_BIZ = "IMAGE";
    public static final float DEFAULT_RATIO = 1.0f;
    public final String mValue;

    /**
     * No parsing or validation happens here; null or malformed JSON is kept and handed back by
     * value().
     */
    public ImageMetricsCustomEvent(String jsonString) {
        mValue = jsonString;
    }

    @Override
    public String key() {
        return KEY;
    }

    @Override
    public String biz() {
        return BIZ;
    }

    @Override
    public String value() {
        return mValue;
    }

    @Override
    public CustomEventBuilder toBuilder() {
        return null;
    }

    @Override
    public CommonParams2 commonParams() {
        // A non-marker PatchProxy result replaces the parameters built below.
        Object patchProxyResult = PatchProxy.apply(null, this, ImageMetricsCustomEvent.class, "1");
        if (patchProxyResult != PatchProxyResult.class) {
            return (CommonParams2) patchProxyResult;
        }
        // Each call returns a fresh object with constant answers: container NATIVE, needEncrypt
        // and realtime false, sampleRatio DEFAULT_RATIO of 1.0, sdkName and subBiz from the class
        // constants, and null for the H5 attribute and feed log context.
        return new CommonParams2() {
            @Override
            public String container() {
                return "NATIVE";
            }

            @Override
            public boolean needEncrypt() {
                return false;
            }

            @Override
            public boolean realtime() {
                return false;
            }

            @Override
            public float sampleRatio() {
                return DEFAULT_RATIO;
            }

            @Override
            @Nullable
            public String h5ExtraAttr() {
                return null;
            }

            @Override
            public String sdkName() {
                return SDK_NAME;
            }

            @Override
            public String subBiz() {
                return SUB_BIZ;
            }

            @Nullable
            @Override
            public i_2 feedLogCtx() {
                return null;
            }

            @Override
            public Builder toBuilder() {
                return null;
            }
        };
    }
}
