/*
 * Holds the settings for one video recording as public fields with plain getters and setters that
 * store values without checks. The constructor sets only the path and hardware-encoder flag; every
 * other field keeps its default until a setter changes it.
 */
package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.models.RecordMode;

/*
**Video record config in daenerys sdk level
 */
public class MediaRecorderConfig {

  public static class RecordVideoConfig {

    public String path;
    public boolean useHardwareEncoder;
    public float speed = 1.0f;
    public int rotate = 0;
    /**
     * Both frame flags start false and change only through their setters.
     */
    public boolean needFirstFrame = false;
    public boolean needLastFrame = false;
    public long startRecordDelayMs = 0;
    public boolean enableSendEmptyAudioPacket = false;
    /**
     * kDefault unless setRecordMode replaces it; a null can be stored since the setter does not
     * check.
     */
    public RecordMode recordMode = RecordMode.kDefault;
    public boolean enableEncodeH265 = false;
    /**
     * Both stay zero until setSampleRate or setChannelNum is called.
     */
    public int sampleRate = 0;
    public int channelNum = 0;
    /**
     * -1 is the value when no start timestamp has been set.
     */
    public long startPts = -1;
    /**
     * Null until set; the setter keeps the caller's array itself, so later changes to that array
     * show through.
     */
    public byte[] hiddenUserInfo;
    public String comment;

    /**
     * No validation happens here; the path is used as given when recording starts.
     */
    public RecordVideoConfig(String path, boolean isUseHardwareEncoder) {
      this.path = path;
      this.useHardwareEncoder = isUseHardwareEncoder;
    }

    public String getPath() {
      return path;
    }

    public boolean isUseHardwareEncoder() {
      return useHardwareEncoder;
    }

    public float getSpeed() {
      return speed;
    }

    public void setSpeed(float speed) {
      this.speed = speed;
    }

    public void setNeedFirstFrame(boolean videoFirstFrameStore) {
      this.needFirstFrame = videoFirstFrameStore;
    }

    public void setNeedLastFrame(boolean videoLastFrameStore) {
      this.needLastFrame = videoLastFrameStore;
    }

    public boolean isNeedFirstFrame() {
      return needFirstFrame;
    }

    public boolean isNeedLastFrame() {
      return needLastFrame;
    }

    public long getStartRecordDelayMs() {
      return startRecordDelayMs;
    }

    public int getRotate() {
      return rotate;
    }
    public void setRotate(int rotate) {
      this.rotate = rotate;
    }

    public void setStartRecordDelayMs(long startRecordDelayMs) {
      this.startRecordDelayMs = startRecordDelayMs;
    }

    public void setUseHardwareEncoder(boolean useHardwareEncoder) {
      this.useHardwareEncoder = useHardwareEncoder;
    }

    public void setPath(String path) {
      this.path = path;
    }

    /**
     * Sets the field read by getSendEmptyAudioPacket; the field name differs from the method
     * names.
     */
    public void setSendEmptyAudioPacket(boolean withEmptyAudioPacket) {
      this.enableSendEmptyAudioPacket = withEmptyAudioPacket;
    }

    public boolean getSendEmptyAudioPacket() {
      return enableSendEmptyAudioPacket;
    }

    public void setRecordMode(RecordMode recordMode) {
      this.recordMode = recordMode;
    }

    public RecordMode getRecordMode() {
      return recordMode;
    }

    public void setStartPts(long startPts) {
      this.startPts = startPts;
    }

    public long getStartPts() {
      return startPts;
    }

    public boolean isEnableEncodeH265() {
      return enableEncodeH265;
    }

    public void setEnableEncodeH265(boolean enableEncodeH265) {
      this.enableEncodeH265 = enableEncodeH265;
    }

    public void setSampleRate(int sampleRate) {
      this.sampleRate = sampleRate;
    }

    public void setChannelNum(int channelNum) {
      this.channelNum = channelNum;
    }

    public int getSampleRate() {
      return this.sampleRate;
    }

    public int getChannelNum() {
      return this.channelNum;
    }

    public void setHiddenUserInfo(byte[] hiddenUserInfo) {
      this.hiddenUserInfo = hiddenUserInfo;
    }

    public byte[] getHiddenUserInfo() {
      return this.hiddenUserInfo;
    }

    public void setComment(String comment) {
      this.comment = comment;
    }

    public String getComment() {
      return this.comment;
    }
  }
}
