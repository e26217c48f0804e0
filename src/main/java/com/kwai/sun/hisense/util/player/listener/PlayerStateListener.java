package com.kwai.sun.hisense.util.player.listener;

/**
 * Told of a player's state changes; each call names the url that the player holds.
 */
public interface PlayerStateListener {

  void onPrepared(String url);

  void onPlaying(String url);

  void onPaused(String url);

  void onStopped(String url);

  void onCompletion(String url);

  void onError(String url, int errorType, String message);
}
