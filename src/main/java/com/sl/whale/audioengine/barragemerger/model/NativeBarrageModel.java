/*
 * Data holder for one barrage clip to mix: its id, start time and duration in milliseconds, source
 * path, type and mute flag; BarrageAudioTrackMerger passes these to nativeInit as an array.
 */
package com.sl.whale.audioengine.barragemerger.model;

public class NativeBarrageModel {
    public int audioID;    //音频id
    public int startTimeMills;  //音频开始的时间
    public int durationInTimeMills; //音频持续的时间
    public String filePath;

    public int barrageType;

    /**
     * New models start unmuted; muted ones are filtered out in BarrageAudioTrackMerger.init and
     * never reach native code.
     */
    public boolean isMute;

    public NativeBarrageModel(int audioID, int startTimeMills, int durationInTimeMills, String filePath, int barrageType) {
        this.audioID = audioID;
        this.startTimeMills = startTimeMills;
        this.durationInTimeMills = durationInTimeMills;
        this.filePath = filePath;
        this.barrageType = barrageType;
        isMute = false;
    }
}
