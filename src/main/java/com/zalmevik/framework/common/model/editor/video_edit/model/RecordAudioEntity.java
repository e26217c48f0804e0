/*
 * Describes one recorded audio take: the original file, an optional captured file, a duration, the
 * range and recorder start positions, and asrResultFile with asrReqId. getRealCaptureFilePath
 * picks the captured file when one is set. The nested HisenseKaraokeScore holds a set of scores
 * tied to a rowIndex and rowStart. Both classes carry @Parcel and a public no-arg constructor, so
 * their $$Parcelable wrappers can rebuild them.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.parceler.Parcel;

@Parcel
public class RecordAudioEntity {

    /**
     * 如果有采集的音频，返回采集的音频路径，否则返回原始路径
     */
    public String getRealCaptureFilePath() {
        // PatchProxy.apply returns PatchProxyResult.class when no patch takes this call, and
        // anything else is returned as the path.
        Object patchResult = PatchProxy.apply(null, this, RecordAudioEntity.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        // A null or "" captureFilePath falls back to filePath.
        return TextUtils.isEmpty(captureFilePath) ? filePath : captureFilePath;
    }

    /**
     * realDuration is transient, so the Parcelable wrapper skips it. Of the constructors here,
     * only the copy constructor and the (String, long, int, int) one set it.
     */
    public transient long realDuration;
    public long duration;
    public String filePath; //音频的原始路径
    public String captureFilePath; //采集的音频的文件路径
    public int rangeStartPosition;
    public int recorderStartPosition;
    public String asrResultFile;
    public String asrReqId;

    public RecordAudioEntity() {

    }

    public RecordAudioEntity(String filePath, int rangeStartPosition, int recorderStartPosition) {
        this.filePath = filePath;
        this.rangeStartPosition = rangeStartPosition;
        this.recorderStartPosition = recorderStartPosition;
    }

    public RecordAudioEntity(String filePath, String captureFilePath, int rangeStartPosition, int recorderStartPosition) {
        this.filePath = filePath;
        this.captureFilePath = captureFilePath;
        this.rangeStartPosition = rangeStartPosition;
        this.recorderStartPosition = recorderStartPosition;
    }

    public RecordAudioEntity(RecordAudioEntity entity) {
        this.filePath = entity.filePath;
        this.captureFilePath = entity.captureFilePath;
        this.duration = entity.duration;
        this.rangeStartPosition = entity.rangeStartPosition;
        this.recorderStartPosition = entity.recorderStartPosition;
        this.realDuration = entity.realDuration;
    }

    public RecordAudioEntity(String filePath, long duration, int rangeStartPosition, int recorderStartPosition) {
        this.filePath = filePath;
        this.duration = duration;
        this.rangeStartPosition = rangeStartPosition;
        this.recorderStartPosition = recorderStartPosition;

        // realDuration starts equal to duration, for example 5000 for both.
        this.realDuration = duration;
    }

    /**
     * Every score starts at -1, so any field a constructor does not set keeps -1.
     */
    @Parcel
    public static class HisenseKaraokeScore {
        public int rowIndex = -1;

        public int rowStart = -1;

        public int score = -1;

        public int meanScore = -1;


        public int timeScore = -1;

        public int pitchScore = -1;

        public int guessImproveScore = -1;

        public HisenseKaraokeScore() {

        }

        /**
         * The arguments come in the order rowIndex, rowStart, score, pitchScore, timeScore,
         * meanScore, which differs from the field order. guessImproveScore is not set and stays
         * -1.
         */
        public HisenseKaraokeScore(int rowIndex, int rowStart, int score, int pitchScore, int timeScore, int meanScore) {
            this.rowIndex = rowIndex;
            this.rowStart = rowStart;
            this.score = score;
            this.meanScore = meanScore;
            this.timeScore = timeScore;
            this.pitchScore = pitchScore;
        }
    }

}
