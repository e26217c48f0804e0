/*
 * Takes texture frames from the camera preprocessing pipeline and stores each one in a shared
 * FrameSyncHolder, from which a consumer reads it with takeFrame.
 */
package com.kwai.video.editorsdk2;

import com.kwai.camerasdk.models.DataExtractType;
import com.kwai.camerasdk.preprocess.DataExtractProcessor;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;

public class FrameExtractProcessor extends DataExtractProcessor {
    public FrameSyncHolder holder;

    public FrameExtractProcessor(FrameSyncHolder holder) {
        // Asks the base processor to extract texture data.
        super(DataExtractType.kDataExtractTypeTexture);
        this.holder = holder;
    }

    @Override
    public void onReceiveRawData(VideoFrame frame) {
        if (PatchProxy.applyVoidOneRefs(frame, this, FrameExtractProcessor.class, "1")) {
            return;
        }
        // Replaces whatever frame the holder held before.
        holder.putFrame(frame);
    }
}
