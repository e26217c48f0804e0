/*
 * One composition unit: a video or a still picture with a startTime/durationTime pair, a separate
 * displayStartTime/displayDurationTime pair, and settings for volume, mute, rotation, type and
 * speed.
 */
package com.kwai.editor.video_edit.model;

import org.parceler.Parcel;

/**
 * 视频合成单元属性
 */
@Parcel
public class ImportVideoEntity {
  /**
   * 视频
   */
  public final static int TYPE_VIDEO = 1;

  /**
   * 静态图片
   */
  public final static int TYPE_PIC = 0;

  public double startTime;
  public double durationTime;
  public double displayStartTime;
  public double displayDurationTime;
  public String videoPath;
  public double volume;
  public long audioAssetId;
  public int rotateDegree;
  public boolean mute;
  public int type;
  public float speed;

  /**
   * 导入默认时长
   */
  public static int DEFAULT_DURATION = 2;

  /**
   * Used by the Parcelable read path, which fills in the fields afterwards.
   */
  public ImportVideoEntity() {
  }

  /**
   * The display pair starts equal to the source pair. For example, ("a.mp4", 1.0, 3.0) sets both
   * start times to 1.0 and both durations to 3.0. Other fields keep their defaults, so type is 0,
   * which is the TYPE_PIC value, and speed is 0.
   */
  public ImportVideoEntity(String _videoPath, double _startTime, double _durationTime) {
    videoPath = _videoPath;
    startTime = _startTime;
    durationTime = _durationTime;

    displayStartTime = _startTime;
    displayDurationTime = _durationTime;
  }

  /**
   * Lets the display pair differ from the source pair. Like the three-argument form, it leaves
   * type at 0 and speed at 0.
   */
  public ImportVideoEntity(
          String _videoPath, double _startTime, double _durationTime, double _displayStartTime, double _displayDurationTime) {
    videoPath = _videoPath;
    startTime = _startTime;
    durationTime = _durationTime;
    displayStartTime = _displayStartTime;
    displayDurationTime = _displayDurationTime;
  }

  /**
   * Copies all eleven instance fields one by one.
   */
  public ImportVideoEntity(ImportVideoEntity entity) {
    videoPath = entity.videoPath;
    startTime = entity.startTime;
    durationTime = entity.durationTime;
    rotateDegree = entity.rotateDegree;
    volume = entity.volume;
    mute = entity.mute;
    type = entity.type;
    speed = entity.speed;
    displayStartTime = entity.displayStartTime;
    displayDurationTime = entity.displayDurationTime;
    audioAssetId = entity.audioAssetId;
  }
}
