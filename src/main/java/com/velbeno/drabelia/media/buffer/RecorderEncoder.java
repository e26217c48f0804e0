/*
 * Encodes raw frames into an MP4 file in the SDK cache directory through an MP4Builder built with
 * fixed low-latency encoder settings. A caller adds frames with addBuffer and ends with finish or
 * cancel; either one clears mWriteAble, after which adds return false and further finish or cancel
 * calls return at once.
 */
package com.velbeno.drabelia.media.buffer;

import com.velbeno.drabelia.media.VideoProcessorSDK;
import com.velbeno.drabelia.media.builder.MP4Builder;
import com.velbeno.drabelia.media.model.EncodeConfig;

import java.io.File;
import java.io.IOException;

class RecorderEncoder {

    private File mFile;
    private MP4Builder mBuilder;
    private boolean mWriteAble = true;
    /**
     * Sum of the delay values passed to addBuffer, not a frame count: three frames with delay 40
     * give 120.
     */
    private int mCnt;

    public RecorderEncoder(int width, int height, int delay) throws IOException {
        mWidth = width;
        mHeight = height;
        mFile = new File(VideoProcessorSDK.getContext().getCacheStorageDirectory(), "record-" + System.currentTimeMillis() + ".mp4");
        // The width and height fields must be set before this line, since the builder is given
        // them here.
        mBuilder = new MP4Builder(mFile, null, mWidth, mHeight, delay, getEncodeConfig());
    }

    public void finish() throws IOException {
        if (!mWriteAble) {
            return;
        }
        mWriteAble = false;
        mBuilder.finish();
    }

    void cancel() {
        if (!mWriteAble) {
            return;
        }
        mWriteAble = false;
        mBuilder.cancel();
    }

    public int getCount() {
        return mCnt;
    }

    public boolean addBuffer(byte[] buffer, int offset, int type, int width, int height, int blockSize, boolean revert, int delay) {
        if (!mWriteAble) {
            return false;
        }
        mCnt += delay;
        mBuilder.addVideo(buffer, offset, type, width, height, blockSize, revert, delay, null);
        return true;
    }

    public File getCacheFile() {
        return mFile;
    }

    protected int mWidth, mHeight;

    private EncodeConfig getEncodeConfig() {
        EncodeConfig encodeConfig = VideoProcessorSDK.getContext().getEncodeConfig();
        encodeConfig.setVideoQmin(0);
        encodeConfig.setVideoBitrate(2400000);
        encodeConfig.setX264Params("deblock=0,0:cabac=0:mixed-refs=0:rc-lookahead=0:trellis=0:qpmin=0:qpmax=51:keyint=0:bitrate=30000:vbv_maxrate=30000:vbv_bufsize=30000:threads=6");
        encodeConfig.setGopSize(0);
        encodeConfig.setMeRange(4);
        return encodeConfig;
    }

}
