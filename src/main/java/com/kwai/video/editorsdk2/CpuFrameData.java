/*
 * Holds one CPU-side video frame for an external filter: a list of plane buffers with their line
 * sizes, plus size, rotation and pixel format, exposed read-only through the FrameCpuData getters.
 * Instances are reused: setters fill them in, and reset() empties the lists and returns them to
 * the NONE format with zero size.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class CpuFrameData implements FrameCpuData {
    public List<ByteBuffer> videoData = new ArrayList<>();
    public List<Integer> linesize = new ArrayList<>();
    public int width;
    public int height;
    public int rotation;
    public ExternalFilterDataFormatConfig.CpuDataFormat format = ExternalFilterDataFormatConfig.CpuDataFormat.CPU_DATA_FORMAT_NONE;

    /**
     * A width or height that is zero or negative is ignored and the previous size is kept, so
     * setSize(0, 720) leaves both dimensions unchanged.
     */
    public void setSize(int w, int h) {
        if (w > 0 && h > 0) {
            width = w;
            height = h;
        }
    }

    @Override
    public ExternalFilterDataFormatConfig.CpuDataFormat getFormat() {
        return format;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public List<Integer> getLinesize() {
        return linesize;
    }

    @Override
    public int getRotation() {
        return rotation;
    }

    @Override
    public List<ByteBuffer> getVideoData() {
        return videoData;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setFormat(ExternalFilterDataFormatConfig.CpuDataFormat format) {
        this.format = format;
    }

    public void reset() {
        // When the PatchProxy hook reports that it handled the call, nothing below runs and
        // nothing is cleared.
        if (PatchProxy.applyVoid(null, this, CpuFrameData.class, "1")) {
            return;
        }
        videoData.clear();
        linesize.clear();
        format = ExternalFilterDataFormatConfig.CpuDataFormat.CPU_DATA_FORMAT_NONE;
        // Rotation is left as it was; only the buffers, line sizes, format and size are reset.
        height = 0;
        width = 0;
    }
}
