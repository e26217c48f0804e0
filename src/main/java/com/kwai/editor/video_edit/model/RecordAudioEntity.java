package com.kwai.editor.video_edit.model;

import org.parceler.Parcel;

/**
 * One recorded take. recorderStartPosition + duration is where it ends on the music timeline, and
 * that end sets BrileDexData's total duration.
 */
@Parcel
public class RecordAudioEntity {
    public String filePath; //! 录音文件地址
    public long duration; //! 文件时长
    public int rangeStartPosition; //! 开始时间
    public int recorderStartPosition; //! 录音相对音乐开始时间
    /**
     * What EditService.updateAudioAssets sets while building the preview's audio: the take's own
     * volume, and the ids of the two assets it made from this take (its own file and its stretch of
     * the shared music), so the assets can be matched back to the take. Not parcelled.
     */
    public float volume = 1f;
    public long assetId;
    public long musicAssetId;

    public RecordAudioEntity() {
    }

    /**
     * duration stays 0 here, so this take only counts up to its start position until duration is
     * set.
     */
    public RecordAudioEntity(String filePath, int rangeStartPosition, int recorderStartPosition) {
        this.filePath = filePath;
        this.rangeStartPosition = rangeStartPosition;
        this.recorderStartPosition = recorderStartPosition;
    }

    /**
     * Copies each field, so the new entity can be changed without affecting the source.
     */
    public RecordAudioEntity(RecordAudioEntity source) {
        this.filePath = source.filePath;
        this.duration = source.duration;
        this.rangeStartPosition = source.rangeStartPosition;
        this.recorderStartPosition = source.recorderStartPosition;
        this.volume = source.volume;
        this.assetId = source.assetId;
        this.musicAssetId = source.musicAssetId;
    }

    public RecordAudioEntity(String filePath, long duration, int rangeStartPosition, int recorderStartPosition) {
        this.filePath = filePath;
        this.duration = duration;
        this.rangeStartPosition = rangeStartPosition;
        this.recorderStartPosition = recorderStartPosition;
    }

    public String getPath() {
        return filePath;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Where the take plays on the timeline, in ms. The take's own file and its stretch of the
     * shared music are both placed here (getOffset), so they stay aligned.
     */
    public int getStart() {
        return rangeStartPosition;
    }

    public int getOffset() {
        return rangeStartPosition;
    }

    /**
     * Where in the music file the take was sung, in ms.
     */
    public int getMusicStart() {
        return recorderStartPosition;
    }

    public float getVolume() {
        return volume;
    }

    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }

    public void setMusicAssetId(long musicAssetId) {
        this.musicAssetId = musicAssetId;
    }
}
