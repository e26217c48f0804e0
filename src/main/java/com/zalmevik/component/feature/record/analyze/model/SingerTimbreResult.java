/*
 * Holds one voice analysis result: a gender code, plus an index and similarity score for each of
 * two detections. toString prints all five fields unless PatchProxy supplies the string.
 */
package com.zalmevik.component.feature.record.analyze.model;

import androidx.annotation.NonNull;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class SingerTimbreResult extends BaseItem {
    public int gender;
    public int timbreDetectIndex;
    public float timbreDetectSimilarity;
    public int singerDetectIndex;
    public float singerDetectSimilarity;

    @NonNull
    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, SingerTimbreResult.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Floats print in Java's default form, for example 0.85 appears as "0.85".
        return "SingerTimbreResult{" +
                "gender=" + gender +
                ", timbreDetectIndex=" + timbreDetectIndex +
                ", timbreDetectSimilarity=" + timbreDetectSimilarity +
                ", singerDetectIndex=" + singerDetectIndex +
                ", singerDetectSimilarity=" + singerDetectSimilarity +
                '}';
    }
}
