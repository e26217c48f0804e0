/*
 * Holds the playlist for global audio playback and drives the player owned by
 * DetailPlaybackManager. A single, lazily created instance listens to that player: onPrepared
 * starts playback when play() asked for it, and pause, stop, completion and error each report play
 * time for the current feed. playNext and playPrevious move the playlist index with wrap-around
 * and then call play(). Delete and headset events arrive through the default EventBus on the main
 * thread and can pause the player.
 */
package com.kwai.sun.hisense.ui.main.audio;

import android.text.TextUtils;
import android.util.Log;

import com.kwai.sun.hisense.ui.detail.event.DeleteEvent;
import com.kwai.sun.hisense.ui.detail.model.AudioInfo2;
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadSetChangeEvent;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState;
import com.kwai.sun.hisense.util.log.server.ShareLogger;
import com.kwai.sun.hisense.util.player.listener.PlayerStateListener;
import com.velbeno.plugin.media.player.VideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Singleton that drives the shared detail player for the global audio playlist.
 */

public class GlobalPlayerManager {

  /**
   * volatile so the double-checked lock in getInstance publishes a fully built instance to other
   * threads.
   */
  private static volatile GlobalPlayerManager instance;
  /**
   * Field initializers run before the constructor body, so the listener and the looping call below
   * already see this player.
   */
  private final VideoPlayer player = DetailPlaybackManager.getInstance().getPlayer();
  /**
   * -1 matches no state passed in, so the constructor's setPlaybackState(1) passes the change
   * check and sets looping.
   */
  private int playbackState = -1;
  private AudioInfo2 playlist;

  /**
   * Set by play() and cleared in onPrepared, so a prepare leads to start() only when play()
   * requested it.
   */
  private boolean pendingPlay = false;

  private GlobalPlayerManager() {
    setPlaybackState(1);
    if (player != null) {
      player.addListener(new PlayerStateListener() {
        @Override
        public void onPrepared(String url) {
          if (pendingPlay) {
            pendingPlay = false;
            player.start();
          }
        }

        @Override
        public void onPlaying(String url) {
          DetailPlaybackManager.getInstance().onPlayStarted();
        }

        @Override
        public void onPaused(String url) {
          reportPlayStat();
        }

        @Override
        public void onStopped(String url) {
          reportPlayStat();
        }

        @Override
        public void onCompletion(String url) {
          reportPlayStat();
        }

        @Override
        public void onError(String url, int errorType, String message) {
          reportPlayStat();
        }
      });
    }
    // Registration is what lets onDelete and onEvent receive bus events.
    EventBus.getDefault().register(this);
  }

  public void setPlaylist(AudioInfo2 playlist) {
    this.playlist = playlist;
    AudioBottomControlsManager.getInstance().hide();
  }

  public AudioInfo2 getPlaylist() {
    return playlist;
  }

  public void setPlaybackState(int state) {
    if (playbackState != state) {
      playbackState = state;
      // State 1 turns looping on; any other value turns it off.
      player.setLooping(state == 1);
    }
  }

  public int getPlaybackState() {
    return playbackState;
  }

  public void reportPlayStat() {
    if (getPlaylist() == null) {
      return;
    }

    FeedInfo feed = getPlaylist().getCurrentFeed();
    if (feed == null) {
      return;
    }

    long playTime = DetailPlaybackManager.getInstance().getPlayedTime();
    // Nothing is logged until some time has been played.
    if (playTime <= 0) {
      return;
    }

    // Stays -1 when the feed has no video info; a non-positive duration from the feed falls back
    // to the player's own.
    long duration = -1;
    if (feed.getVideoInfo() != null) {
      duration = feed.getVideoInfo().duration;
      if (duration <= 0) {
        duration = player.getDuration();
      }
    }

    // The played time is narrowed to int for the logger.
    ShareLogger.logPlayDuration(feed, (int) playTime, duration);
  }

  public static GlobalPlayerManager getInstance() {
    if (instance == null) {
      synchronized (GlobalPlayerManager.class) {
        if (instance == null) {
          instance = new GlobalPlayerManager();
        }
      }
    }
    return instance;
  }

  public void playNext() {
    if (playlist == null || !playlist.isValid()) {
      return;
    }
    int playListCount = playlist.videoItems.list.size();
    // Wraps forward: with 5 items, index 4 goes to (4+1)%5 = 0.
    int nextIndex = (playlist.index + 1) % playListCount;
    FeedInfo nextInfo = playlist.videoItems.list.get(nextIndex);
    if (nextInfo == null) {
      return;
    }
    Log.w("GlobalPlayerManager", "playLast index" + nextIndex + " videoItem=" + nextInfo.toJson());
    // The index moves before play(), so an item without video info still becomes current even
    // though nothing is prepared.
    playlist.index = nextIndex;
    play(nextInfo);
  }

  public void playPrevious() {
    if (playlist == null || !playlist.isValid()) {
      return;
    }
    int playListCount = playlist.videoItems.list.size();
    // Adding the count keeps the remainder non-negative, since Java's % takes the dividend's sign:
    // with 5 items, index 0 gives (0+5-1)%5 = 4, where (0-1)%5 would give -1.
    int lastIndex = (playlist.index + playListCount - 1) % playListCount;
    FeedInfo lastInfo = playlist.videoItems.list.get(lastIndex);
    if (lastInfo == null) {
      return;
    }
    Log.w("GlobalPlayerManager",
        "playLast index=" + lastIndex + " videoItem=" + lastInfo.toJson());
    playlist.index = lastIndex;
    play(lastInfo);
  }

  public void play(FeedInfo videoItem) {
    if (videoItem.getVideoInfo() != null) {
      // The flag is set before prepare so that onPrepared finds it; items without video info are
      // skipped.
      pendingPlay = true;
      player.prepare(videoItem.getItemId(), videoItem.getVideoInfo().getUrl());
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDelete(DeleteEvent event) {
    Log.e("GlobalPlayerManager", "onDelete");
    if (playlist != null && event != null && !TextUtils.isEmpty(event.videoId)) {
      if (playlist.videoItems != null && playlist.videoItems.list != null) {
        // The index is bounds-checked before reading, and only deleting the current item pauses
        // playback.
        FeedInfo current = playlist.index >= 0 && playlist.index < playlist.videoItems.list.size()
            ? playlist.videoItems.list.get(playlist.index) : null;
        if (current != null && !TextUtils.isEmpty(current.getItemId())
            && current.getItemId().equals(event.videoId)) {
          player.pause();
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(HeadSetChangeEvent event) {
    // Pauses only when the headset goes off while playing; other headset states are ignored.
    if (event.headsetState == HeadsetState.OFF) {
      if (player.isPlaying()) {
        player.pause();
      }
    }
  }
}
