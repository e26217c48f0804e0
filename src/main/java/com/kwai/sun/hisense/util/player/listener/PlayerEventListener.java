package com.kwai.sun.hisense.util.player.listener;

/**
 * Told of the shared player's events; each call names the source that the player holds. Every
 * method does nothing by default, so a listener overrides only the events it cares about.
 */
public interface PlayerEventListener {

  default void onPrepared(String source) {
  }

  default void onFirstFrame(String source) {
  }

  default void onBuffering(String source) {
  }

  default void onStopped(String source) {
  }

  default void onCompleted(String source) {
  }

  default void onError(String source, int errorCode, String errorMessage) {
  }
}
