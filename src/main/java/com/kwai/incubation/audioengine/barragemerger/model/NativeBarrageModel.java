/*
 * Plain data holder for one barrage audio clip: a file path placed at a start time for a duration,
 * with a type and a gain. Arrays of these are passed to nativeInit, after
 * BarrageAudioTrackMerger.init has removed null and muted instances.
 */
package com.kwai.incubation.audioengine.barragemerger.model;

public class NativeBarrageModel {
    public int audioID;                  // 唯一标识
    public int startTimeMills;           // 弹幕或者字幕的开始时间
    public int durationInTimeMills;      // 弹幕或者字幕的时长
    public int barrageType;
    public String filePath;              // 弹幕的音频地址
    /**
     * The five-argument constructor sets this to 1.0.
     */
    public float barrageVocalGain;
    /**
     * Both constructors set this to false; init leaves out models where it is true.
     */
    public boolean isMute;


    public NativeBarrageModel(int id, int startTimeMills, int durationInTimeMills, String filePath, int barrageType) {
        this.audioID = id;
        this.startTimeMills = startTimeMills;
        this.durationInTimeMills = durationInTimeMills;
        this.filePath = filePath;
        this.barrageType = barrageType;
        this.barrageVocalGain = 1.0f;
        this.isMute = false;

    }

    public NativeBarrageModel(int id, int startTimeMills, int durationInTimeMills, String filePath, int barrageType, float barrageVocalGain) {
        this.audioID = id;
        this.startTimeMills = startTimeMills;
        this.durationInTimeMills = durationInTimeMills;
        this.filePath = filePath;
        this.barrageType = barrageType;
        this.barrageVocalGain = barrageVocalGain;
        this.isMute = false;
    }
}
