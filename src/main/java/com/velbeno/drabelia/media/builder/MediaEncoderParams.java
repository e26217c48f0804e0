/*
 * Mutable settings for one media encode: the video frame buffer, frame delay, the foreground audio
 * with an optional clip range, the background audio with its volume and repeat flag, the output
 * file, a comment, a frame count, a progress listener, a target codec id and a photo-movie flag.
 * Each setter stores its value without checking it and returns this, so calls can be chained in
 * any order. Fields not set keep Java defaults (null, 0, 0f, false), except the clip times and the
 * codec id, which start at -1.
 */
package com.velbeno.drabelia.media.builder;

import com.velbeno.drabelia.media.buffer.VideoBuffer;
import com.velbeno.drabelia.media.util.MediaUtility;

import java.io.File;

public class MediaEncoderParams {

    private VideoBuffer mBuffer;
    /**
     * Stored exactly as given; no unit or range is enforced here.
     */
    private int mDelay;

    private String mAudioFg; // audio in the video, called fg audio
    private String mAudioBg; // audio should be added to the video, called bg audio
    private float mFgVolume; // fg audio volume
    private float mBgVolume; // bg audio volume
    /**
     * Defaults to false until setAllowBgAudioRepeat(true) is called.
     */
    private boolean mAllowBgAudioRepeat;
    private File mOutput;
    private String mComment;
    /**
     * Stays 0 unless setTotalFrameCnt is called.
     */
    private int mTotalFrameCnt;

    // -1 means no clip range
    private long mAudioFgClipStartTime = -1;
    /**
     * Set only together with the start time, through setAudioFgClipRange.
     */
    private long mAudioFgClipEndTime = -1;

    /**
     * Null unless setOnBuildListener is called.
     */
    private OnBuildListener mOnBuildListener;

    @MediaUtility.CodecId
    private int mTargetCodecId = -1;

    private boolean mIsPhotoMovie;

    public boolean isAllowBgAudioRepeat() {
        return mAllowBgAudioRepeat;
    }

    public MediaEncoderParams setAllowBgAudioRepeat(boolean allowBgAudioRepeat) {
        mAllowBgAudioRepeat = allowBgAudioRepeat;
        return this;
    }

    public VideoBuffer getBuffer() {
        return mBuffer;
    }

    public int getDelay() {
        return mDelay;
    }

    public String getAudioFg() {
        return mAudioFg;
    }

    public String getAudioBg() {
        return mAudioBg;
    }

    public float getFgVolume() {
        return mFgVolume;
    }

    public float getBgVolume() {
        return mBgVolume;
    }

    public File getOutput() {
        return mOutput;
    }

    public String getComment() {
        return mComment;
    }

    public int getTotalFrameCnt() {
        return mTotalFrameCnt;
    }

    public OnBuildListener getOnBuildListener() {
        return mOnBuildListener;
    }

    public long getAudioFgClipStartTime() {
        return mAudioFgClipStartTime;
    }

    public long getAudioFgClipEndTime() {
        return mAudioFgClipEndTime;
    }

    public MediaEncoderParams setBuffer(VideoBuffer buffer) {
        mBuffer = buffer;
        return this;
    }

    public MediaEncoderParams setDelay(int delay) {
        mDelay = delay;
        return this;
    }

    public MediaEncoderParams setAudioFg(String audioFg) {
        mAudioFg = audioFg;
        return this;
    }

    /**
     * Both bounds are written at once, with no check that start is before end. Passing -1 for both
     * restores the "no clip range" state that the fields start in.
     */
    public MediaEncoderParams setAudioFgClipRange(long audioFgClipStartTime, long audioFgClipEndTime) {
        mAudioFgClipStartTime = audioFgClipStartTime;
        mAudioFgClipEndTime = audioFgClipEndTime;
        return this;
    }

    public MediaEncoderParams setAudioBg(String audioBg) {
        mAudioBg = audioBg;
        return this;
    }

    public MediaEncoderParams setFgVolume(float fgVolume) {
        mFgVolume = fgVolume;
        return this;
    }

    public MediaEncoderParams setBgVolume(float bgVolume) {
        mBgVolume = bgVolume;
        return this;
    }

    public MediaEncoderParams setOutput(File output) {
        mOutput = output;
        return this;
    }

    public MediaEncoderParams setComment(String comment) {
        mComment = comment;
        return this;
    }

    public MediaEncoderParams setTotalFrameCnt(int totalFrameCnt) {
        mTotalFrameCnt = totalFrameCnt;
        return this;
    }

    public MediaEncoderParams setOnBuildListener(OnBuildListener onBuildListener) {
        mOnBuildListener = onBuildListener;
        return this;
    }

    public MediaEncoderParams setTargetCodecId(@MediaUtility.CodecId int targetCodecId) {
        mTargetCodecId = targetCodecId;
        return this;
    }

    @MediaUtility.CodecId
    public int getTargetCodecId() {
        return mTargetCodecId;
    }

    /**
     * Returns false unless setIsPhotoMovie(true) has been called.
     */
    public boolean isIsPhotoMovie() {
        return mIsPhotoMovie;
    }

    public MediaEncoderParams setIsPhotoMovie(boolean isPhotoMovie) {
        mIsPhotoMovie = isPhotoMovie;
        return this;
    }
}
