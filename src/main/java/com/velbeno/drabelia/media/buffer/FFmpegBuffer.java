/*
 * Records video as a list of segments, each backed by its own RecorderEncoder, and joins them into
 * one MP4 on request. newSegment must be called before addBuffer or getSegmentFlag, since both
 * fall back to the last encoder in the list. flush and close finish every encoder, and trim
 * discards the newest segment or all of them. getCacheFile finishes all segments and merges their
 * files, first with MediaUtility.mergeVideos and, if that fails, by appending them through
 * MP4Builder. Bitmap access is not supported here.
 */
package com.velbeno.drabelia.media.buffer;

import android.graphics.Bitmap;
import android.util.Log;

import com.velbeno.drabelia.media.VideoProcessorSDK;
import com.velbeno.drabelia.media.builder.MP4Builder;
import com.velbeno.drabelia.media.util.MediaUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * FFmpeg视频录制工具
 */
class FFmpegBuffer implements VideoBuffer {

    private int mWidth;
    private int mHeight;
    private int mDelay;
    /**
     * Ordered oldest to newest; the last entry is the segment currently receiving frames.
     */
    private List<RecorderEncoder> mEncoders = new ArrayList<>();

    public FFmpegBuffer(int width, int height, int delay) throws IOException {
        mWidth = width;
        mHeight = height;
        mDelay  = delay;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public int getPixelFormat() {
        return 26;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public boolean addBitmap(Bitmap bitmap, int delay, boolean hasSound) {
        return false;
    }

    @Override
    public boolean getBitmap(int position, Bitmap outputBitmap) {
        return false;
    }

    @Override
    public void newSegment() throws IOException {
        // Each segment gets the same size and delay given to the constructor.
        RecorderEncoder encoder = new RecorderEncoder(mWidth, mHeight, mDelay);
        mEncoders.add(encoder);
    }

    @Override
    public VideoBuffer flush(FlushProgressListener listener) {
        // 关闭所有的实例
        for(RecorderEncoder encoder: mEncoders){
            try {
                encoder.finish();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    @Override
    public int getCount() {
        int count = 0;
        for(RecorderEncoder encoder: mEncoders){
            // Sum of the per-segment counts, e.g. segments of 30 and 45 give 75.
            count += encoder.getCount();
        }
        return count;
    }

    @Override
    public boolean trim(int count) {
        // Any positive count drops and cancels only the newest segment, whatever its value; zero
        // or a negative count cancels all segments.
        if(count > 0){
            if(!mEncoders.isEmpty()){
                mEncoders.remove(mEncoders.size() - 1).cancel();
            }
        }else{
            release();
        }
        return true;
    }

    @Override
    public boolean addBuffer(byte[] buffer, int position, int offset, int lineSize, int delay, int pixelFormat, boolean hasSound, int pts, Object user) {
        // The user tag is an encoder returned earlier by getSegmentFlag, so frames can go to the
        // segment that was newest at that time; without it the current newest one receives them.
        RecorderEncoder encoder = (user != null)? (RecorderEncoder)user : mEncoders.get(mEncoders.size() - 1);
        encoder.addBuffer(buffer, position, offset, lineSize, delay, pixelFormat, hasSound, pts);
        // Returns false after every add.
        return false;
    }

    @Override
    public File getCacheFile() {
        boolean finished = true;
        for(RecorderEncoder encoder: mEncoders){
            try {
                encoder.finish();
            } catch (IOException e) {
                e.printStackTrace();
                finished = false;
            }
        }
        // One failed finish aborts the whole merge.
        if(!finished){
            return null;
        }

        // 合并所有的文件
        File output = new File(VideoProcessorSDK.getContext()
                .getCacheStorageDirectory(), "merge-" + System.currentTimeMillis() + ".mp4");
        String[] input = new String[mEncoders.size()];
        for(int index=0; index<mEncoders.size(); ++index){
            input[index] = mEncoders.get(index).getCacheFile().getAbsolutePath();
        }
        // A non-zero result from mergeVideos is treated as failure.
        if(MediaUtility.mergeVideos(input, output.getAbsolutePath()) != 0){
            // 合并失败后，使用另外一种方式进行合并
            try {
                MP4Builder builder = new MP4Builder(output, "", mWidth, mHeight, mDelay);
                for(String filepath : input){
                    File file = new File(filepath);
                    if(file.exists()){
                        int duration = MediaUtility.getVideoDuration(filepath);
                        Log.v("Recorder", filepath + " " + duration);
                        // Missing files and those without a positive duration are skipped; the
                        // rest are appended as video only and muted.
                        if(duration > 0){
                            builder.addFile(file, true, false, true, 0, 0);
                        }
                    }
                }
                builder.finish();
            } catch (IOException e) {
                e.printStackTrace();
                // The partial output is deleted so no half-built file is left behind.
                output.delete();
                return null;
            }
        }
        return output;
    }

    @Override
    public void release() {
        for(RecorderEncoder encoder: mEncoders){
            encoder.cancel();
        }
        // The list is cleared after cancelling, so a later newSegment starts a fresh list.
        mEncoders.clear();
    }

    @Override
    public Object getSegmentFlag() {
        return mEncoders.get(mEncoders.size() - 1);
    }

    @Override
    public void close() {
        // 关闭所有的实例
        for(RecorderEncoder encoder: mEncoders){
            try {
                encoder.finish();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
