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
    }

    public RecordAudioEntity(String filePath, long duration, int rangeStartPosition, int recorderStartPosition) {
        this.filePath = filePath;
        this.duration = duration;
        this.rangeStartPosition = rangeStartPosition;
        this.recorderStartPosition = recorderStartPosition;
    }
}
