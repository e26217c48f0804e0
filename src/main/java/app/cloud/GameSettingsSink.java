package app.cloud;

import androidx.annotation.NonNull;

import com.kwai.zennorio.sdk.common.BitRate;
import com.kwai.zennorio.sdk.common.DisplayQuality;
import com.kwai.zennorio.sdk.common.FrameRate;

/**
 * 云游戏画面与音频设置
 */
public interface GameSettingsSink {

  /**
   * 游戏分辨率
   * @param width 宽度
   * @param height 高度
   * @param fps 帧率
   */
  void setResolution(short width, byte height, byte fps);

  /**
   * 全局-视音频ID
   * @param sessionId 视音频唯一标识
   */
  void setSessionId(@NonNull String sessionId);

  /**
   * 视频码率
   * @param bitRate 码流
   * @param resolution 分辨率
   */
  void setVideoQuality(@BitRate int bitRate, @DisplayQuality int resolution);

  /**
   * 帧率
   * @param frameRate 帧率
   */
  void setFrameRate(@FrameRate int frameRate);

  /**
   * 是否屏蔽设备音频
   * @param audioMuted 是否静音
   */
  void setAudioMuted(boolean audioMuted);

}
