package com.kwai.video.editorsdk2;

import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.os.Build;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

/**
 * Polls {@link AudioTrack#getTimestamp} at a state-dependent interval and tracks whether the
 * reported timestamps can be used.
 */
public final class AudioClockTracker {

  private static final int STATE_NO_TIMESTAMP = 0;
  private static final int STATE_NO_TIMESTAMP_ADVANCING = 1;
  private static final int STATE_CONTINUOUS = 2;
  private static final int STATE_RECOVERING = 3;
  private static final int STATE_ERROR = 4;
  /**
   * How long to wait for a first timestamp after a reset before switching to
   * {@link #STATE_RECOVERING}.
   */
  private static final long RECOVERY_WAIT_DURATION_US = 500_000;

  private static final long NANOS_PER_MICRO = 1000;

  private static final long TIME_UNSET = -9223372036854775807L;
  private static final long POSITION_UNSET = -1L;

  public final TrackTimestampReader reader;


  /** Frame position of the first timestamp obtained after the last reset. */
  public long lastPosition;

  public int state;

  /** System time, in microseconds, when the state was last reset. */
  public long stateStartUs;

  public long lastPollUs;
  public long pollIntervalUs;

  /**
   * Creates a new instance.
   *
   * @param audioTrack The underlying audio track.
   */
  public AudioClockTracker(AudioTrack audioTrack) {
    // AudioTrack.getTimestamp exists from API 19. Without it the tracker stays in STATE_RECOVERING
    // and pollTimestamp always returns false.
    if (Build.VERSION.SDK_INT >= 19) {
        reader = new TrackTimestampReader(audioTrack);
        resetState();
    } else {
        reader = null;
        setState(STATE_RECOVERING);
    }
  }

  /**
   * Polls the timestamp if it's time to do so.
   *
   * @return Whether the timestamp was updated.
   */
  public boolean pollTimestamp(long audioTrackPlaybackPositionUs) {
    if (PatchProxy.isSupport(AudioClockTracker.class)) {
      Object result;
      result = PatchProxy.applyOneRefs(audioTrackPlaybackPositionUs, this, AudioClockTracker.class, "1");
      if (result != PatchProxyResult.class) {
        return (boolean) result;
      }
    }
    // The poll interval is measured in the caller's playback position, not in wall time.
    if (reader == null || (audioTrackPlaybackPositionUs - lastPollUs < pollIntervalUs)) {
      return false;
    }
    lastPollUs = audioTrackPlaybackPositionUs;
    boolean updatedTimestamp = reader.fetchTimestamp();
    switch (state) {
      case STATE_NO_TIMESTAMP:
        if (updatedTimestamp) {
          // Compares two values derived from System.nanoTime, so both share one time base.
          if (reader.getTimestampUs() < stateStartUs) {
            // The timestamp was taken before the state was last reset.
            return false;
          }
          // Records the first position after a reset, so a later larger position counts as
          // advancing.
          lastPosition = reader.getPosition();
          setState(STATE_NO_TIMESTAMP_ADVANCING);
        } else {
          if ((System.nanoTime() / NANOS_PER_MICRO - stateStartUs > RECOVERY_WAIT_DURATION_US)) {
            // We have been in this state for too long. Fail.
            setState(STATE_RECOVERING);
          }
        }
        break;
      case STATE_NO_TIMESTAMP_ADVANCING:
        if (updatedTimestamp) {
          // Only a strictly larger position counts. An equal position keeps polling every 5 ms.
          if (reader.getPosition() > lastPosition) {
            setState(STATE_CONTINUOUS);
          }
        } else {
          // A failed fetch drops back to STATE_NO_TIMESTAMP, which waits again for a fresh
          // timestamp.
          resetState();
        }
        break;
      case STATE_CONTINUOUS:
        if (!updatedTimestamp) {
          resetState();
        }
        break;
      case STATE_RECOVERING:
        // A successful fetch leaves recovery through a reset, not directly to STATE_CONTINUOUS.
        if (updatedTimestamp) {
          resetState();
        }
        break;
      case STATE_ERROR:
        // Stays in error until recoverFromError is called. Polling still happens, every 500 ms.
        break;
      default:
        throw new IllegalStateException();
    }
    return updatedTimestamp;
  }

  /** Returns whether a timestamp has been obtained since the last reset. */
  public boolean isStarted() {
    return state == STATE_NO_TIMESTAMP_ADVANCING || state == STATE_CONTINUOUS;
  }

  /** Returns whether the timestamp position has been seen advancing. */
  public boolean isStalled() {
    return state == STATE_CONTINUOUS;
  }

  /** Starts waiting for a new timestamp, if timestamps are supported. */
  public void resetState() {
    if (PatchProxy.applyVoid(null, this, AudioClockTracker.class, "4")) {
      return;
    }
    if (reader != null) {
      setState(STATE_NO_TIMESTAMP);
    }
  }

  /**
   * Called when a timestamp returned by {@link #getTimestampUs()} was incorrect. Sets the state to
   * {@link #STATE_ERROR}.
   */
  public void rejectTimestamp() {
    if (PatchProxy.applyVoid(null, this, AudioClockTracker.class, "2")) {
      return;
    }
    EditorSdkLogger.i("AudioPlayByAudioTrack", "rejectTimestamp" );
    setState(STATE_ERROR);
  }

  public void recoverFromError() {
    if (PatchProxy.applyVoid(null, this, AudioClockTracker.class, "3")) {
      return;
    }
    // Has no effect outside STATE_ERROR, so a running state is never reset here.
    if (state == STATE_ERROR) {
      EditorSdkLogger.i("AudioPlayByAudioTrack", "acceptTimestamp but state == STATE_ERROR" );

      resetState();
    }
  }


  /**
   * Returns the system time, in microseconds, of the last timestamp obtained from
   * {@link AudioTrack#getTimestamp}, or {@link #TIME_UNSET} if timestamps are not supported.
   */
  public long getTimestampUs() {
    Object result;
    result = PatchProxy.apply(null, this, AudioClockTracker.class, "5");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }
    return reader != null ? reader.getTimestampUs() : TIME_UNSET;
  }


  /**
   * Returns the unwrapped frame position of the last timestamp obtained from
   * {@link AudioTrack#getTimestamp}, or {@link #POSITION_UNSET} if timestamps are not supported.
   */
  public long getPlaybackPosition() {
    Object result;
    result = PatchProxy.apply(null, this, AudioClockTracker.class, "7");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }
    return reader != null ? reader.getPosition() : POSITION_UNSET;
  }


  /**
   * Every state change also sets the poll interval: 5 ms before a timestamp advances, 10 s once
   * continuous or recovering, 500 ms in error. An unknown state throws.
   */
  public final void setState(int state) {
    if (PatchProxy.isSupport(AudioClockTracker.class)
        && PatchProxy.applyVoidOneRefs(state, this, AudioClockTracker.class, "6")) {
      return;
    }
    this.state = state;
    switch (state) {
      case STATE_NO_TIMESTAMP_ADVANCING:
        pollIntervalUs = 5_000;
        break;
      case STATE_NO_TIMESTAMP:
        // A zero lastPollUs makes the next poll run as soon as the playback position reaches 5000
        // µs.
        lastPollUs = 0;
        lastPosition = POSITION_UNSET;
        // Marks the reset time. Timestamps taken before this moment are ignored.
        stateStartUs = System.nanoTime() / NANOS_PER_MICRO;
        // Poll more often to see if the timestamp starts being valid.
        pollIntervalUs = 5_000;
        break;
      case STATE_RECOVERING:
      case STATE_CONTINUOUS:
        pollIntervalUs = 10_000_000;
        break;
      case STATE_ERROR:
        // Timestamps are unreliable.
        pollIntervalUs = 500_000;
        break;
      default:
        throw new IllegalStateException();
    }
  }

  /** Wraps an {@link AudioTimestamp} to expose useful values to {@link AudioClockTracker}. */
  public static final class TrackTimestampReader {

    public final AudioTrack track;
    public final AudioTimestamp timestamp;

    /** The {@link AudioTimestamp#framePosition} wrap count. */
    public long wrapCount;
    /** The last value of {@link AudioTimestamp#framePosition} read from the track. */
    public long lastFramePosition;

    /**
     * The unwrapped {@link AudioTimestamp#framePosition}, in frames.
     */
    public long unwrappedPosition;

    public TrackTimestampReader(AudioTrack track) {
      this.track = track;
      timestamp = new AudioTimestamp();
    }

    /**
     * Attempts to update the audio track timestamp. Returns {@code true} if the timestamp was
     * updated, in which case {@link #getTimestampUs()} and {@link #getPosition()} can safely be
     * called to inspect the updated values.
     */
    public boolean fetchTimestamp() {
      Object result;
      result = PatchProxy.apply(null, this, TrackTimestampReader.class, "1");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      // The timestamp values change only when getTimestamp returns true.
      boolean updated = track.getTimestamp(timestamp);
      if (updated) {
        long rawPosition = timestamp.framePosition;
        // Any decrease counts as one wrap of the 32-bit counter.
        if (lastFramePosition > rawPosition) {
          // The value must have wrapped around.
          wrapCount++;
        }
        lastFramePosition = rawPosition;
        // For example, a last value of 4294967000 followed by 200 gives wrapCount 1 and 200 +
        // 4294967296 = 4294967496.
        unwrappedPosition = rawPosition + (wrapCount << 32);
      }
      return updated;
    }

    public long getTimestampUs() {
      // Converts nanoseconds to microseconds, for example 1500000 ns becomes 1500 µs.
      return timestamp.nanoTime / NANOS_PER_MICRO;
    }

    public long getPosition() {
      return unwrappedPosition;
    }
  }
}
