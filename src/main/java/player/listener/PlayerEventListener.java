package player.listener;

/**
 * 播放器状态监听器
 *
 */
public interface PlayerEventListener {

  /**
   * 播放器准备中
   */
  void onPreparing(String manifestPlayId);

  /**
   * 准备完成
   */
  void onPrepared(String manifestPlayId);

  /**
   * 开始播放视频 关心画面的可以监听此事件
   */
  default void onFirstFrameRendered(String manifestPlayId) {}

  /**
   * 播放中 关心状态的可以监听此事件
   */
  void onPlaying(String manifestPlayId);

  /**
   * 暂停中 关心状态的可以监听此事件
   */
  void onPaused(String manifestPlayId);

  /**
   * 停止中
   */
  void onStopped(String manifestPlayId);

  /**
   * 发生错误
   */
  void onError(String manifestPlayId, int errorCode, String errorMessage);

  /**
   * 释放播放器
   */
  void onRelease(String manifestPlayId);
}
