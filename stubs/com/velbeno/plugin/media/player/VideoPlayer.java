// Stand-in for the media player plugin's VideoPlayer (outside SDK, not served). It decodes and plays
// nothing: it keeps the item and url it is given, its looping flag and its state, and tells its
// listeners of each change (prepare reports prepared at once). The duration is 0: no media is read.
package com.velbeno.plugin.media.player;

import com.kwai.sun.hisense.util.player.listener.PlayerStateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoPlayer {

  public static final int STATE_IDLE = 0;
  public static final int STATE_PREPARED = 1;
  public static final int STATE_PLAYING = 2;
  public static final int STATE_PAUSED = 3;

  private final List<PlayerStateListener> listeners = new CopyOnWriteArrayList<>();
  private int state = STATE_IDLE;
  private boolean looping;
  private String itemId;
  private String url;

  public void addListener(PlayerStateListener listener) {
    listeners.add(listener);
  }

  public void prepare(String itemId, String url) {
    this.itemId = itemId;
    this.url = url;
    state = STATE_PREPARED;
    for (PlayerStateListener listener : listeners) {
      listener.onPrepared(url);
    }
  }

  public void start() {
    if (state == STATE_IDLE) {
      return;
    }
    state = STATE_PLAYING;
    for (PlayerStateListener listener : listeners) {
      listener.onPlaying(url);
    }
  }

  public void pause() {
    if (state != STATE_PLAYING) {
      return;
    }
    state = STATE_PAUSED;
    for (PlayerStateListener listener : listeners) {
      listener.onPaused(url);
    }
  }

  public boolean isPlaying() {
    return state == STATE_PLAYING;
  }

  public int getState() {
    return state;
  }

  public void setLooping(boolean looping) {
    this.looping = looping;
  }

  public boolean isLooping() {
    return looping;
  }

  public String getItemId() {
    return itemId;
  }

  public long getDuration() {
    return 0;
  }
}
