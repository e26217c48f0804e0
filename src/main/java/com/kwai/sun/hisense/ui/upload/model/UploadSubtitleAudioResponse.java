/*
 * Holds recognized text segments with their start and end times, and lets callers append further
 * batches shifted by a time offset.
 */
package com.kwai.sun.hisense.ui.upload.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class UploadSubtitleAudioResponse extends BaseItem {
    public List<AudioRecgonitionItemData> texts;

    public void addList(double shiftTime, List<AudioRecgonitionItemData> list) {
        if (PatchProxy.isSupport(UploadSubtitleAudioResponse.class) && PatchProxy.applyVoidTwoRefs(Double.valueOf(shiftTime), list, this, UploadSubtitleAudioResponse.class, "1")) {
            return;
        }
        // The list is created on the first call even when list is null or empty, so isEmpty must
        // check the size as well as null.
        if (texts == null) {
            texts = new ArrayList<>(20);
        }

        if (list != null && list.size() > 0) {
            // A positive shift moves each segment in place, which changes the caller's objects. A
            // zero or negative shift adds them unchanged. For example, shiftTime 12.5 turns
            // 1.0–3.2 into 13.5–15.7.
            if (shiftTime > 0) {
                for (AudioRecgonitionItemData data : list) {
                    data.startTime = (float) (data.startTime + shiftTime);
                    data.endTime = (float) (data.endTime + shiftTime);
                    texts.add(data);
                }
            } else {
                texts.addAll(list);
            }
        }
    }

    public boolean isEmpty() {
        Object patchResult = PatchProxy.apply(null, this, UploadSubtitleAudioResponse.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return ((Boolean) patchResult).booleanValue();
        }
        // Treats a missing list and an empty one alike.
        return texts == null || texts.size() == 0;
    }

    public static class AudioRecgonitionItemData extends BaseItem {
        public String text;         // 识别内容
        public float startTime;     // 识别内容开始时间 s
        public float endTime;       // 识别内容结束时间 s
    }
}
