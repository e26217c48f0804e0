/*
 * Holds the inputs for AutoMixStrategyGenerator. isDataValid checks that they can be passed to
 * native code: the path must not be empty and the EQ array must hold exactly 16 values.
 */
package com.kwai.incubation.audioengine.audiosoundmix;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 自动混音配置
 */
public class AutoMixParams {
    public int type;
    public float snr;
    //基频信息
    public float f0Avg;
    public float songRichness;
    //EQ数组，需16个元素
    public float[] collectedEQArray;
    public String path;

    public boolean isDataValid() {
        Object patchResult = PatchProxy.apply(null, this, AutoMixParams.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        // A null or empty path, a null array, or an array of any length other than 16 makes the
        // data invalid.
        return !TextUtils.isEmpty(path) && collectedEQArray != null && collectedEQArray.length == 16;
    }
}
