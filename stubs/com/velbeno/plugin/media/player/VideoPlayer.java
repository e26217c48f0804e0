// Stand-in for the media player plugin's VideoPlayer (outside SDK, not served). It decodes and plays
// nothing: it keeps the item and url it is given, its looping flag and its state, and tells its
// listeners of each change (prepare reports prepared at once). The duration is the media's, read by the
// platform's metadata reader on prepare; a seek is told to the listeners on the main thread once it is done.
// Voice clips (barrage voices) are kept by id with their playing/paused state; volume detection
// reads no audio and reports the player's volume.
package com.velbeno.plugin.media.player;

import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.kwai.barrage.module.feed.playerControl.PlayProgress;
import com.kwai.sun.hisense.util.player.listener.PlayerEventListener;
import com.kwai.sun.hisense.util.player.listener.PlayerStateListener;

import java.io.IOException;
import java.util.HashMap;

import java.util.List;
import java.util.Map;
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
  private long position;
  private long duration;
  private float volume = 1f;
  private boolean muted;
  private boolean detectingVolume;
  private final List<PlayerEventListener> eventListeners = new CopyOnWriteArrayList<>();
  private final List<PlayProgressListener> progressListeners = new CopyOnWriteArrayList<>();
  /** Voice clip id -> true while playing, false while paused. */
  private final Map<String, Boolean> voices = new HashMap<>();

  /** The surface frames would go to, and the part of it they would fill; nothing is drawn. */
  private Surface surface;
  private final Rect viewport = new Rect();

  public void setSurface(Surface surface, int width, int height) {
    this.surface = surface;
    viewport.set(0, 0, width, height);
  }

  public void setViewport(int x, int y, int width, int height) {
    viewport.set(x, y, x + width, y + height);
  }

  /** Forgets the surface only when it is the one in use. */
  public void removeSurface(Surface surface) {
    if (this.surface == surface) {
      this.surface = null;
    }
  }

  /** Would redraw the paused frame on the surface; with no decoder there is no frame. */
  public void renderCurrentFrame() {
  }

  public void addListener(PlayerStateListener listener) {
    listeners.add(listener);
  }

  public void prepare(String itemId, String url) {
    this.itemId = itemId;
    this.url = url;
    duration = readDuration(url);
    state = STATE_PREPARED;
    for (PlayerStateListener listener : listeners) {
      listener.onPrepared(url);
    }
    for (PlayerEventListener listener : eventListeners) {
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
    // Nothing is decoded: the first frame counts as shown once playback starts.
    for (PlayerEventListener listener : eventListeners) {
      listener.onFirstFrame(url);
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
    return duration;
  }

  /** The media's length in ms from the platform's metadata reader (a file path or a url); 0 where none is read. */
  private static long readDuration(String url) {
    if (url == null || url.isEmpty()) {
      return 0;
    }
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(url, new HashMap<>());
      String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      return millis == null ? 0 : Long.parseLong(millis);
    } catch (RuntimeException e) {
      return 0;
    } finally {
      try {
        retriever.release();
      } catch (IOException | RuntimeException e) {
        // Nothing was opened.
      }
    }
  }

  /** The playback record of the item held, or null while idle. */
  public PlayProgress getCurrentMedia() {
    if (state == STATE_IDLE) {
      return null;
    }
    PlayProgress progress = new PlayProgress();
    progress.duration = getDuration();
    progress.loop = looping;
    progress.startPosition = position;
    return progress;
  }

  public void addPlayerListener(PlayerEventListener listener) {
    eventListeners.add(listener);
  }

  public void removePlayerListener(PlayerEventListener listener) {
    eventListeners.remove(listener);
  }

  /** Prepares the item already given, if any. */
  public void prepare() {
    if (url != null && state == STATE_IDLE) {
      prepare(itemId, url);
    }
  }

  public boolean isPrepared() {
    return state != STATE_IDLE;
  }

  /** prepare completes at once here, so no item is ever left half-prepared. */
  public boolean isPreparing() {
    return false;
  }

  public boolean isPaused() {
    return state == STATE_PAUSED;
  }

  public void resume() {
    if (state == STATE_PAUSED) {
      start();
    }
  }

  /** Drops the current item: back to idle at position 0, listeners told it stopped. */
  public void resetPlay() {
    state = STATE_IDLE;
    position = 0;
    duration = 0;
    for (PlayerStateListener listener : listeners) {
      listener.onStopped(url);
    }
    for (PlayerEventListener listener : eventListeners) {
      listener.onStopped(url);
    }
  }

  /** Moves to the position; the listeners hear of it afterwards, on the main thread, as from a seek that completed. */
  public void seekTo(long positionMs) {
    position = Math.max(0, positionMs);
    final String id = itemId;
    final long reached = position;
    new Handler(Looper.getMainLooper()).post(() -> {
      for (PlayProgressListener listener : progressListeners) {
        listener.onSeek(id, reached);
        listener.onProgress(id, reached, getDuration());
      }
    });
  }

  /** Told of seeks and of the play position (here only the positions that seekTo sets). */
  public interface PlayProgressListener {
    void onSeek(String id, long position);

    void onProgress(String id, long current, long duration);
  }

  public void addPlayProgressListener(PlayProgressListener listener) {
    progressListeners.add(listener);
  }

  public void removePlayProgressListener(PlayProgressListener listener) {
    progressListeners.remove(listener);
  }

  public void removeListener(PlayerStateListener listener) {
    listeners.remove(listener);
  }

  public long getCurrentPosition() {
    return position;
  }

  /** Muting leaves the volume as it is; stopVolume then reports 0 while muted. */
  public void setMuted(boolean muted) {
    this.muted = muted;
  }

  public float getVolume() {
    return volume;
  }

  public void setVolume(float volume) {
    this.volume = volume;
  }

  public void startVolume() {
    detectingVolume = true;
  }

  /** Ends volume detection; returns the player's volume (no audio is measured). */
  public float stopVolume() {
    detectingVolume = false;
    return muted ? 0f : volume;
  }

  public void playVoice(String path, long id, int startMs, int offsetMs, int durationMs, float gain,
      boolean replace) {
    if (replace) {
      voices.clear();
    }
    voices.put(String.valueOf(id), true);
  }

  public void pauseVoice(String id) {
    if (voices.containsKey(id)) {
      voices.put(id, false);
    }
  }

  public void resumeVoice(String id) {
    if (voices.containsKey(id)) {
      voices.put(id, true);
    }
  }

  public void stopVoice(long id) {
    voices.remove(String.valueOf(id));
  }

  /**
   * The local file the item plays from. This player downloads and caches nothing, so only a url
   * that names a file on the device counts; otherwise the path is empty.
   */
  public String getCachedPath() {
    if (url != null && new java.io.File(url).isFile()) {
      return url;
    }
    return "";
  }
}
