/*
 * Listener for playback progress and buffer position per manifest play id. Both defaults forward
 * to empty PlayerListenerDefaults helpers, so implementers override only what they need.
 */
package player.listener;

/**
 * 播放进度监听器
 *
 */
public interface ProgressListener {

  /**
   * 播放进度变化回调
   */
  default void onProgress(String manifestPlayId, long playPosition, long durationMs) {
    PlayerListenerDefaults.dispatchProgress(this, manifestPlayId, playPosition, durationMs);
  }

  /**
   * 缓冲区变化回调
   */
  default void onBuffer(String manifestPlayId, long bufferPosition) {
    PlayerListenerDefaults.dispatchBuffer(this, manifestPlayId, bufferPosition);
  }
}
