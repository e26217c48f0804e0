/*
 * Plays several audio files side by side, one MediaPlayer per file, and starts, pauses and rewinds
 * them as a group. A null name or a file that fails to open leaves a null slot that later
 * operations skip. start, stop and rewind post events to a main-looper Handler, which forwards
 * them to the listener set by setOnEventListener. rewind pauses, seeks, waits for the seeks,
 * stamps mSeekTime and restarts, and the completion listener restarts tracks that end within one
 * second of that stamp. After release the player array is empty.
 */
package com.velbeno.drabelia.media.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.FileInputStream;
import java.io.IOException;

public class AudioPlayerImpl implements AudioPlayer {

  private boolean mEnabled = true;
  private float[] mVolumes;
  // MediaPlayer posts its callbacks to the creating thread's looper, or the main looper if none.
  private final Looper mCallbackLooper =
      Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();

  /**
   * Delivers start, stop and rewind events on the main thread, whatever thread called those
   * methods.
   */
  static class EventHandler extends Handler {
    static final int EVENT_START = 1;
    static final int EVENT_STOP = 2;
    static final int EVENT_REWIND = 3;

    private AudioPlayerImpl mPlayer;

    public EventHandler(AudioPlayerImpl player) {
      super(Looper.getMainLooper());
      mPlayer = player;
    }

    @Override
    public void handleMessage(Message msg) {
      // The listener is read when the message is handled, so events handled while none is set are
      // dropped.
      if (mPlayer.getEventListener() == null) {
        return;
      }
      switch (msg.what) {
      case EVENT_START:
        mPlayer.getEventListener().onStart(mPlayer);
        break;

      case EVENT_STOP:
        mPlayer.getEventListener().onStop(mPlayer);
        break;

      case EVENT_REWIND:
        mPlayer.getEventListener().onRewind(mPlayer);
        break;
      }
    }
  };

  public interface EventListener {
    void onStart(AudioPlayerImpl player);
    void onStop(AudioPlayerImpl player);
    void onRewind(AudioPlayerImpl player);
  }

  private EventListener mEventListener;

  /**
   * Slot i holds the player for the i-th constructor argument, or null when that name was null or
   * could not be opened.
   */
  MediaPlayer[] mPlayers;
  /**
   * Millisecond targets that rewind passes to seekTo; all 0 until setInitialSeekTime changes one.
   */
  private Integer[] mInitialSeekTimes;
  /**
   * Set by start and cleared by stop; stop does nothing while it is false, and the completion
   * listener restarts only while it is true.
   */
  boolean mStarted = false;
  EventHandler mEventHandler = new EventHandler(this);
  long mSeekTime;

  public AudioPlayerImpl(String... fileNames) {
      mPlayers = new MediaPlayer[fileNames.length];
      mInitialSeekTimes = new Integer[fileNames.length];

      for (int i = 0; i < fileNames.length; ++i) {
        if (fileNames[i] != null) {
          mPlayers[i] = createPlayer(fileNames[i]);
          if (mPlayers[i] != null) {
            mPlayers[i].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
              @Override
              public void onCompletion(MediaPlayer mp) {
                // Restart playback if a track completes shortly after a rewind
                synchronized (AudioPlayerImpl.this) {
                  // Example: rewind stamps mSeekTime at t; a track ending at t+400 ms calls start,
                  // which restarts every player not playing, while one ending at t+1500 ms stays
                  // ended.
                  if (mStarted && System.currentTimeMillis() - mSeekTime < 1000) {
                    start();
                  }
                }
              }
            });
          }
        }

        mInitialSeekTimes[i] = 0;
      }
  }

  /**
   * Returns a prepared, non-looping player at full volume, or releases it and returns null when
   * any step throws; the stream is closed on both paths.
   */
  private MediaPlayer createPlayer(String fileName) {
    MediaPlayer newPlayer = new MediaPlayer();
    FileInputStream fis = null;

    try {
      fis = new FileInputStream(fileName);
      newPlayer.setDataSource(fis.getFD());
      newPlayer.prepare();
      newPlayer.setLooping(false);
      newPlayer.setVolume(1.0f, 1.0f);
      return newPlayer;
    } catch (Throwable ex) {
      ex.printStackTrace();
      newPlayer.release();
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    return null;
  }

  @Override
  public synchronized boolean isPlaying() {
    for (MediaPlayer player : mPlayers) {
      if (player != null && player.isPlaying()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public synchronized void setAudioLooping(int index, boolean looping) {
    try {
      // An index past the end is ignored; a negative index throws, and the exception is caught and
      // printed here.
      if (index < mPlayers.length && mPlayers[index] != null) {
        mPlayers[index].setLooping(looping);
      }
    } catch (Throwable ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public synchronized void start() {
    for (MediaPlayer player : mPlayers) {
      if (player == null) {
        continue;
      }
      try {
        if (!player.isPlaying()) {
          player.start();
        }
      } catch (Throwable ex) {
        ex.printStackTrace();
      }
    }
    mStarted = true;
    mEventHandler.sendEmptyMessage(EventHandler.EVENT_START);
  }

  @Override
  public synchronized void stop() {
    if (mPlayers.length == 0 || !mStarted)
      return;

    for (MediaPlayer player : mPlayers) {
      if (player == null) {
        continue;
      }
      try {
        if (player.isPlaying()) {
          player.pause();
        }
      } catch (Throwable ex) {
        ex.printStackTrace();
      }
    }
    mEventHandler.sendEmptyMessage(EventHandler.EVENT_STOP);
    mStarted = false;
  }

  @Override
  public synchronized void rewind() {
    if (mPlayers.length == 0) {
      return;
    }

    // Pauses all players so the seeks below happen while nothing plays; the start at the end
    // resumes them.
    stop();
    try {
      // One element, so the anonymous listeners can increment it and it serves as the wait/notify
      // monitor; null slots count as done at once. Example: three slots with one null leave it at
      // 1, and the second seek completion brings it to 3, notifies and posts EVENT_REWIND.
      int[] seekCounter = new int[] { 0 };
      int idx = 0;
      for (MediaPlayer player : mPlayers) {
        if (player == null) {
          ++seekCounter[0];
          continue;
        }

        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
          @Override
          public void onSeekComplete(MediaPlayer mp) {
            mp.setOnSeekCompleteListener(null);
            synchronized (seekCounter) {
              ++seekCounter[0];
              if (mPlayers.length == seekCounter[0]) {
                seekCounter.notify();
                mEventHandler.sendEmptyMessage(EventHandler.EVENT_REWIND);
              }
            }
          }
        });

        player.seekTo(mInitialSeekTimes[idx++]);
      }

      // Wait up to one second per pending seek for all players to finish seeking
      synchronized (seekCounter) {
        // The count is checked under the lock, so a notify that already happened is not missed. On
        // the callback looper's thread the wait is skipped, because seek completions are delivered
        // there. Example: three players with one seek done wait at most 2000 ms.
        if (seekCounter[0] < mPlayers.length && Looper.myLooper() != mCallbackLooper) {
          try {
            seekCounter.wait((mPlayers.length - seekCounter[0]) * 1000L);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
    } catch (Throwable ex) {
      ex.printStackTrace();
    }

    mSeekTime = System.currentTimeMillis();
    start();
  }

  @Override
  public synchronized void setVolume(float value) {
  }

  /**
   * values[i] sets both channels of player i, and extra values or extra players are left alone.
   * The array itself is stored, so setEnabled(true) reapplies what it holds at that time.
   */
  public synchronized void setVolumes(float... values) {
    mVolumes = values;
    if (mVolumes == null || mPlayers == null) {
      return;
    }

    for (int i = 0; i < mVolumes.length && i < mPlayers.length; ++i) {
      if (mPlayers[i] != null) {
        mPlayers[i].setVolume(values[i], values[i]);
      }
    }
  }

  @Override
  public synchronized void release() {
    if (mPlayers != null) {
      for (MediaPlayer player : mPlayers) {
        if (player == null) {
          continue;
        }
        // Stopping and releasing sit in separate try blocks, so a failure while stopping does not
        // skip release.
        try {
          if (player.isPlaying()) {
            player.pause();
            player.stop();
          }
        } catch (Throwable ex) {
          ex.printStackTrace();
        }

        try {
          player.release();
        } catch (Throwable ex) {
          ex.printStackTrace();
        }
      }
    }

    mPlayers = new MediaPlayer[0];
  }

  public void setInitialSeekTime(int index, int seekTime) {
    mInitialSeekTimes[index] = seekTime;
  }

  @Override
  public synchronized void setEnabled(boolean enabled) {
    mEnabled = enabled;
    if (mEnabled) {
      // Reapplies the volumes last passed to setVolumes. If none were, players return to full
      // volume.
      if (mVolumes != null) {
        setVolumes(mVolumes);
      } else {
        for (MediaPlayer player : mPlayers) {
          if (player != null) {
            try {
              player.setVolume(1.0f, 1.0f);
            } catch (Throwable ex) {
              ex.printStackTrace();
            }
          }
        }
      }
    } else {
      for (MediaPlayer player : mPlayers) {
        if (player != null) {
          try {
            player.setVolume(0.0f, 0.0f);
          } catch (Throwable ex) {
            ex.printStackTrace();
          }
        }
      }
    }
  }

  public void setOnEventListener(EventListener listener) {
    mEventListener = listener;
  }

  EventListener getEventListener() {
    return mEventListener;
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      release();
    } finally {
      super.finalize();
    }
  }
}
