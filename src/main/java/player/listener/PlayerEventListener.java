/*
 * Listener for player state changes, with every callback keyed by a manifest play id. All methods
 * are default, so implementers override only the events they need. Each default except
 * onCompletion forwards to the matching empty helper in PlayerEventDefaults and passes itself
 * along.
 */
package player.listener;

/**
 * 播放器状态监听器
 *
 */
public interface PlayerEventListener {

  /**
   * 播放器准备中
   */
  default void onPreparing(String manifestPlayId) {
    PlayerEventDefaults.onPreparing(this, manifestPlayId);
  }

  /**
   * 准备完成
   */
  default void onPrepared(String manifestPlayId) {
    PlayerEventDefaults.onPrepared(this, manifestPlayId);
  }

  /**
   * 开始播放视频 关心画面的可以监听此事件
   */
  default void onFirstFrameRendered(String manifestPlayId) {
    PlayerEventDefaults.onFirstFrameRendered(this, manifestPlayId);
  }

  /**
   * 播放中 关心状态的可以监听此事件
   */
  default void onPlaying(String manifestPlayId) {
    PlayerEventDefaults.onPlaying(this, manifestPlayId);
  }

  /**
   * 暂停中 关心状态的可以监听此事件
   */
  default void onPaused(String manifestPlayId) {
    PlayerEventDefaults.onPaused(this, manifestPlayId);
  }

  /**
   * 停止中
   */
  default void onStopped(String manifestPlayId) {
    PlayerEventDefaults.onStopped(this, manifestPlayId);
  }

  /**
   * 发生错误
   */
  default void onError(String manifestPlayId, int errorCode, String errorMessage) {
    // The error code and message reach the helper unchanged, together with the play id.
    PlayerEventDefaults.onError(this, manifestPlayId, errorCode, errorMessage);
  }

  /**
   * 释放播放器
   */
  default void onRelease(String manifestPlayId) {
    PlayerEventDefaults.onRelease(this, manifestPlayId);
  }

  /**
   * 播放完成 (a looping player reports each pass)
   */
  default void onCompletion(String manifestPlayId) {
  }
}
