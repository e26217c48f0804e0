/*
 * Drives background-music playback and karaoke chorus on top of the Arya audio engine, and turns
 * its playback callbacks into engine handler events. Start, stop, pause, resume and chorus calls
 * set shared fields (mode, mix profile, microphone replacement, chorus state and parameters). The
 * inner BgmObserver reads those fields on each callback to cache position and duration, feed
 * chorus progress to Arya, and start chorus mode once the track is prepared. Most public calls
 * measure their own elapsed milliseconds and report them to Arya as an action event. Chorus must
 * be started with startChorusWithParam before stopChorus; otherwise stopChorus returns 4.
 */
package com.kwai.video.krtc.rtcengine.internal;

import com.kwai.video.krtc.Arya;
import com.kwai.video.krtc.AryaEventCollection;
import com.kwai.video.krtc.observers.BgmObserver;
import com.kwai.video.krtc.rtcengine.IRtcEngineEventHandler;
import com.kwai.video.krtc.rtcengine.RtcEngine;
import com.kwai.video.krtc.utils.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class AudioMixingManager {

  private static final String TAG = "RtcEngineAudioMix";

  /**
   * Set from the replace flag of the last mode-0 start; when true the microphone is muted while
   * music plays and unmuted on pause or stop.
   */
  private boolean micReplaced;
  /**
   * Mode of the last startAudioMixing call; stopAudioMixing branches on it, so 0 stops plain BGM
   * and 1 stops voice-party KTV mode.
   */
  private int audioMixingMode;
  private boolean publishOffset;

  /**
   * While true, every progress callback passes the local position and progressIntervalMs to Arya
   * for in-turn chorus.
   */
  private boolean chorusInTurnEnabled;

  /**
   * Channel profile from the last mode-0 start; unmuteBgm reads it to unmute only the outputs that
   * start left audible.
   */
  private int mixProfile;

  /**
   * Both values stay -1 until the observer reports an initial position or progress, and a mode-0
   * start resets them to -1.
   */
  private AtomicInteger bgmDuration;
  private AtomicInteger bgmPosition;
  private BgmObserver bgmObserver;

  private int progressIntervalMs;

  private Arya arya;

  private RtcEventDispatcher eventDispatcher;

  // 0: main vocal, 1: other vocal, 2: no chorus running
  private int localChorusState;
  /**
   * Holds the caller's own parameter object after a chorus start, so onPrepareReady can read it
   * and stopChorusWithReason can clear its channel.
   */
  private RtcEngine.AudioMixingParam chorusParam;

  public AudioMixingManager(Arya arya, RtcEventDispatcher eventDispatcher) {
    micReplaced = false;
    bgmDuration = new AtomicInteger(-1);
    bgmPosition = new AtomicInteger(-1);
    publishOffset = false;
    chorusInTurnEnabled = false;
    progressIntervalMs = 1000;
    localChorusState = 2;
    chorusParam = new RtcEngine.AudioMixingParam("", 0, 0L, false);
    this.arya = arya;
    this.eventDispatcher = eventDispatcher;

    // Each callback sends its handler events through eventDispatcher; the mixing state codes are 0
    // on start, 2 on completion and 3 on error, with the error type's ordinal as the reason.
    bgmObserver = new BgmObserver() {
      @Override
      public void onStart(String name) {
        eventDispatcher.dispatch((handler) -> notifyStarted(handler));
        arya.setActionEvent(AryaEventCollection.getInstance().createMediaUrlEvent(name));
      }

      @Override
      public void onProgressed(String name, float position, float duration) {
        eventDispatcher.dispatch((handler) -> notifyProgress(position, duration, handler));
        // Float values are truncated to int, so a duration of 215.9 is cached as 215; a change
        // from the cached value is logged and overwrites it.
        if (bgmDuration.get() != (int)duration) {
          Log.w(TAG, "BGM duration changed " + bgmDuration.get() + " -> " + (int)duration);
          bgmDuration.set((int)duration);
        }
        bgmPosition.set((int)position);
        if (chorusInTurnEnabled) {
          arya.SetChorusLocalBgmProgress((int) position, progressIntervalMs);
        }
        // Runs only during chorus (state 0 or 1), letting Arya compare the local position with the
        // remote one.
        if (localChorusState != 2) {
          arya.getLocalRemoteBgmProgressDiff((int)position);
        }
      }

      @Override
      public void onCompleted(String name) {
        eventDispatcher.dispatch((handler) -> notifyFinished(name, handler));
        // Completion sends two events, a finished event that names the track and then a state
        // change to 2.
        eventDispatcher.dispatch((handler) -> notifyCompleted(handler));
        arya.setActionEvent(AryaEventCollection.getInstance().createUrlEvent(name));
      }

      @Override
      public void onError(String name, BgmErrorType type) {
        eventDispatcher.dispatch((handler) -> notifyError(type, handler));
        arya.setActionEvent(AryaEventCollection.getInstance().createUrlErrorEvent(name, type.ordinal()));
      }

      @Override
      public void onInitialPositionDuration(String name, float position, float duration) {
        bgmPosition.set((int)position);
        bgmDuration.set((int)duration);
      }

      @Override
      public void onPrepareReady() {
        Log.i(TAG, "onBgmPrepareReady");
        // Chorus start waits for this callback because startChorusWithParam starts the track and
        // pauses it at once; chorus mode then uses the stored channel, start time, role, id and
        // latency.
        if (localChorusState != 2) {
          arya.startChorusMode(chorusParam.chorusChannel, chorusParam.chorusBgmStartTime,
                  chorusParam.isChorusMainVocal, chorusParam.bgmId, chorusParam.playLatency);
        }
      }

      private void notifyFinished(String name, IRtcEngineEventHandler handler) {
        handler.onLocalAudioMixingFinished(name);
      }

      private void notifyCompleted(IRtcEngineEventHandler handler) {
        handler.onLocalAudioMixingStateChanged(2, 0);
      }

      private void notifyError(BgmErrorType type, IRtcEngineEventHandler handler) {
        handler.onLocalAudioMixingStateChanged(3, type.ordinal());
      }

      private void notifyStarted(IRtcEngineEventHandler handler) {
        handler.onLocalAudioMixingStateChanged(0, 0);
      }

      private void notifyProgress(float position, float duration, IRtcEngineEventHandler handler) {
        handler.onLocalAudioMixingProgress(position, duration);
      }
    };

  }

  /**
   * Times the native index update and reports index, id, success and elapsed milliseconds before
   * returning the native result.
   */
  public boolean updateBgmIndex(int index, int id) {
    long tsStart = System.currentTimeMillis();
    boolean updated = arya.updateBgmIndex(index, id);
    arya.setActionEvent(AryaEventCollection.getInstance()
            .createIndexEvent(index, id, updated,
                    System.currentTimeMillis() - tsStart));
    return updated;
  }

  public int getBgmDuration() {
    return bgmDuration.get();
  }

  public int getBgmPosition() {
    return bgmPosition.get();
  }

  public int getUnavailableIndex() {
    return -1;
  }

  public int getUnavailableId() {
    return -1;
  }

  /**
   * The crossfade must be 0 (off) or between 100 and 1000, and at least two switch times are
   * needed; failures return -1 without changing any state. A null array throws
   * NullPointerException at the length check.
   */
  public int startChorusInTurn(int crossTime, int[] switchTime) {
    if (crossTime != 0  && (crossTime < 100 || crossTime > 1000)) {
      Log.i(TAG, "startChorusInTurn xFadeLen:" + crossTime
              + " is not supported, which should be [100, 1000], or 0 to close");
      return -1;
    }
    if (switchTime.length < 2) {
      Log.i(TAG, "startChorusInTurn failed, switchTimes should have at least two elements");
      return -1;
    }
    Log.i(TAG, "startChorusInTurn xFadeLen:" + crossTime);
    chorusInTurnEnabled = true;
    arya.setBgmCrossfadeDuration(crossTime);
    // Moves each switch point earlier by the crossfade length in place, so the caller's array is
    // changed. For example, crossTime 200 turns {5000, 9000} into {4800, 8800}.
    for (int i = 0; i < switchTime.length; ++i) {
      switchTime[i] -=  crossTime;
    }
    arya.SetEnableChorusInTurnMode(true, switchTime);
    return 0;
  }

  public int stopChorusInTurn() {
    Log.i(TAG, "stopChorusInTurn");
    chorusInTurnEnabled = false;
    arya.setBgmCrossfadeDuration(0);
    int[] switchTime = new int[0];
    // An empty switch list goes with the disable call, and the crossfade was set back to 0 just
    // before.
    arya.SetEnableChorusInTurnMode(false, switchTime);
    return 0;
  }

  /**
   * Returns 1 for audience rooms, 3 if chorus is already running (state not 2), and 0 on success.
   */
  public int startChorusWithParam(RtcEngine.AudioMixingParam mixingParam) {
    if (arya.isThereAudienceRoom()) {
      Log.i(TAG, "startChorusWithParam failed, chorus not supported for audience");
      return 1;
    }
    if (localChorusState != 2) {
      Log.i(TAG, "startChorusWithParam failed, chorus has been started");
      return 3;
    }
    Log.i(TAG, "startChorusWithParam bgmId:" + mixingParam.bgmId + " chorusBgmStartTime:" + mixingParam.chorusBgmStartTime
            + " isChorusMainVocal:" + mixingParam.isChorusMainVocal + " chorusChannel:" + mixingParam.chorusChannel
            + " playLatency:" + mixingParam.playLatency);
    // Starting and then pausing loads the track without playing it; onPrepareReady later starts
    // chorus mode using chorusParam and localChorusState.
    startAudioMixing(mixingParam);
    pauseAudioMixing();
    chorusParam = mixingParam;
    arya.setLowLatencyKtvScenario(true);
    // State 0 for the main vocal and 1 otherwise; this also sets the state that onProgressed and
    // onPrepareReady test.
    localChorusState = mixingParam.isChorusMainVocal ? 0 : 1;
    notifyLocalChorusStateChanged(localChorusState, 0);
    return 0;
  }

  public int stopChorus() {
    if (localChorusState == 2) {
      Log.i(TAG, "stop failed, chorus is not started");
      return 4;
    }
    Log.i(TAG, "stopChorus mLocalChorusState:" + localChorusState);
    return stopChorusWithReason(0);
  }

  public int getChorusState() {
    return localChorusState;
  }

  /**
   * Mode 0 plays BGM from the URL and key lists; mode 1 enters voice-party KTV mode with role, id
   * and start position. Any other mode only stores the settings and logs the event. The method
   * always returns 0.
   */
  public int startAudioMixing(RtcEngine.AudioMixingParam mixingParam) {
    Log.i(TAG, "startAudioMixing mode:" + mixingParam.mode +
            ", publishBgmOffset:" + mixingParam.publishBgmOffset +
            " mixIntoChannelProfile:" + mixingParam.mixIntoChannelProfile);

    long tsStart = System.currentTimeMillis();

    audioMixingMode = mixingParam.mode;
    publishOffset = mixingParam.publishBgmOffset;
    progressIntervalMs = mixingParam.progressIntervalMs;
    switch (mixingParam.mode) {
      case 0:
        mixProfile = mixingParam.mixIntoChannelProfile;
        bgmDuration.set(-1);
        bgmPosition.set(-1);
        // Profile 0 keeps both outputs audible, 1 mutes only the chat output, 2 mutes only the
        // live-stream output, and 4 mutes both; any other value leaves the mute flags as they are.
        switch (mixingParam.mixIntoChannelProfile) {
          case 0:
            arya.setMuteChatOutBgm(false);
            arya.setMuteLiveStreamOutBgm(false);
            break;
          case 1:
            arya.setMuteChatOutBgm(true);
            arya.setMuteLiveStreamOutBgm(false);
            break;
          case 2:
            arya.setMuteChatOutBgm(false);
            arya.setMuteLiveStreamOutBgm(true);
            break;
          case 4:
            arya.setMuteChatOutBgm(true);
            arya.setMuteLiveStreamOutBgm(true);
            break;
        }

        micReplaced = mixingParam.replace;
        if (micReplaced) {
          arya.setMuteMicrophone(1);
        }
        boolean loop = false;
        // A cycle of -1 means endless looping; any other cycle value plays without looping.
        if (mixingParam.cycle == -1) {
          loop = true;
        }
        arya.startBgm(mixingParam.urlList, mixingParam.keyList, loop, mixingParam.progressIntervalMs, bgmObserver);
        // Offset publishing is enabled with the track's bgmId and turned off again in
        // stopAudioMixing.
        if (publishOffset) {
          arya.SetEnablePublishBgmOffset(true, mixingParam.bgmId);
        }
        break;
      case 1:
        arya.startVoicePartyKtvMode(mixingParam.role, mixingParam.bgmId, mixingParam.bgmStartPos, mixingParam.urlList, mixingParam.progressIntervalMs, bgmObserver);
        break;
    }
    arya.setActionEvent(AryaEventCollection.getInstance()
            .createAudioMixingEvent(mixingParam,
                    System.currentTimeMillis() - tsStart));

    return 0;
  }

  public int stopAudioMixing() {
    Log.i(TAG, "stopAudioMixing mode:" + audioMixingMode + ", publishBgmOffset:" + publishOffset);
    long tsStart = System.currentTimeMillis();
    // Cleanup follows the mode of the last start: mode 0 restores the microphone, stops BGM and
    // disables offset publishing if it was on. A stopped event (state 2) is sent whatever the
    // mode.
    switch (audioMixingMode) {
      case 0:
        if (micReplaced) {
          arya.setMuteMicrophone(0);
        }
        arya.stopBgm();
        if (publishOffset) {
          arya.SetEnablePublishBgmOffset(false, 0);
        }
        break;
      case 1:
        arya.stopVoicePartyKtvMode();
      default:
        break;
    }
    eventDispatcher.dispatch((handler) -> notifyAudioMixingStopped(handler));
    arya.setActionEvent(AryaEventCollection.getInstance()
            .createTaskTimingEvent(System.currentTimeMillis() - tsStart));
    return 0;
  }

  public int stopChorusWithReason(int reason) {
    Log.i(TAG, "stopChorusWithReason reason: " + reason);
    // The role has to be read before the state is reset to 2 below, because stopChorusMode needs
    // to know if this side was the main vocal.
    boolean isMainVoc = localChorusState == 0;
    arya.stopChorusMode(chorusParam.chorusChannel, isMainVoc);
    arya.setLowLatencyKtvScenario(false);
    stopAudioMixing();
    localChorusState = 2;
    // Clears the channel on the object that startChorusWithParam stored, which is also the
    // caller's parameter object.
    chorusParam.chorusChannel = "";
    notifyLocalChorusStateChanged(localChorusState, reason);
    return 0;
  }

  public int setUsingCapDeviceType(int cap_device_type) {
    Log.i(TAG, "setUsingCapDeviceType cap_device_type:%d " + cap_device_type);
    arya.setUsingCapDeviceType(cap_device_type);
    return 0;
  }

  public int setMixingVolume(int volume) {
    long tsStart = System.currentTimeMillis();
    // One 0–100 scale drives both local and remote BGM volume; for example 50 becomes 0.5 for
    // each.
    float vol = volume / 100.0f;
    arya.setBgmVolume(vol);
    arya.setRemoteBgmVolume(vol);
    arya.setActionEvent(AryaEventCollection.getInstance()
            .createVolumeEvent(volume, System.currentTimeMillis() - tsStart));
    return 0;
  }

  public int pauseAudioMixing() {
    Log.i(TAG, "pauseAudioMixing");
    long tsStart = System.currentTimeMillis();
    // The microphone is unmuted while paused, so the user can be heard in place of the music;
    // resume mutes it again.
    if (micReplaced) {
      arya.setMuteMicrophone(0);
    }
    arya.pauseBgm();
    eventDispatcher.dispatch((handler) -> notifyAudioMixingPaused(handler));
    arya.setActionEvent(AryaEventCollection.getInstance()
            .createStepTimingEvent(System.currentTimeMillis() - tsStart));
    return 0;
  }

  public int resumeAudioMixing() {
    long tsStart = System.currentTimeMillis();
    if (micReplaced) {
      arya.setMuteMicrophone(1);
    }
    arya.resumeBgm();
    eventDispatcher.dispatch((handler) -> notifyAudioMixingResumed(handler));
    arya.setActionEvent(AryaEventCollection.getInstance()
            .createTimeConsumingEvent(System.currentTimeMillis() - tsStart));
    return 0;
  }

  public int setAudioJitterAccelerateThresh(int threshMs) {
    arya.setAudioJitterAccelerateThresh(threshMs);
    return 0;
  }

  public int setAudioJitterMinThresh(int role, int ms) {
    Log.i(TAG, "setAudioJitterMinThresh role:%d " + ms);
    arya.setAudioJitterMinThresh(role, ms);
    return 0;
  }

  public void setAudioProfile(int profile) {
    arya.SetAudioProfile(profile);
  }

  public void setVocalBgmDelay(int delay) {
    arya.setVocalBgmDelay(delay);
  }

  public int setAudioMixingPosition(int pos) {
    Log.i(TAG, "setAudioMixingPosition pos:" + pos);
    long tsStart = System.currentTimeMillis();
    arya.seekBgm(pos);
    arya.setActionEvent(AryaEventCollection.getInstance()
            .createPositionEvent(pos, System.currentTimeMillis() - tsStart));
    return 0;
  }

  public int setBgmPitch(int pitch) {
    long tsStart = System.currentTimeMillis();
    arya.setBgmPitch(pitch);
    arya.setActionEvent(AryaEventCollection.getInstance()
            .createPitchEvent(pitch, System.currentTimeMillis() - tsStart));
    return 0;
  }

  public int setBgmVolume(int volume) {
    long tsStart = System.currentTimeMillis();
    // This setter scales by 50, not 100, so 50 gives a gain of 1.0 and 100 gives 2.0.
    arya.setBgmVolume(((float) volume) / 50);
    arya.setActionEvent(AryaEventCollection.getInstance()
            .createVolumeChangeEvent(volume, System.currentTimeMillis() - tsStart));
    return 0;
  }

  public int setRemoteBgmVolume(int volume) {
    long tsStart = System.currentTimeMillis();
    // Scales by 100, so 100 gives a remote gain of 1.0.
    arya.setRemoteBgmVolume(((float) volume) / 100);
    arya.setActionEvent(AryaEventCollection.getInstance()
            .createVolumeAdjustEvent(volume,
                    System.currentTimeMillis() - tsStart));
    return 0;
  }

  /**
   * Mutes local playback and both outputs, whatever the current mix profile.
   */
  public int muteBgm() {
    long tsStart = System.currentTimeMillis();
    arya.setMuteBgm(true);
    arya.setMuteLiveStreamOutBgm(true);
    arya.setMuteChatOutBgm(true);
    arya.setActionEvent(AryaEventCollection.getInstance()
            .createElapsedEvent(System.currentTimeMillis() - tsStart));
    return 0;
  }

  public int unmuteBgm() {
    long tsStart = System.currentTimeMillis();
    arya.setMuteBgm(false);
    // Restores only the outputs that the start profile kept audible: profile 1 unmutes the live
    // stream, 2 unmutes chat, and 4 or unknown profiles keep both outputs muted.
    switch (mixProfile) {
      case 0:
        arya.setMuteChatOutBgm(false);
        arya.setMuteLiveStreamOutBgm(false);
        break;
      case 1:
        arya.setMuteLiveStreamOutBgm(false);
        break;
      case 2:
        arya.setMuteChatOutBgm(false);
        break;
      default:
        break;
    }
    arya.setActionEvent(AryaEventCollection.getInstance()
            .createLatencyEvent(System.currentTimeMillis() - tsStart));
    return 0;
  }

  private void notifyAudioMixingStopped(IRtcEngineEventHandler handler) {
    handler.onLocalAudioMixingStateChanged(2, 0);
  }

  private void notifyAudioMixingPaused(IRtcEngineEventHandler handler) {
    handler.onLocalAudioMixingStateChanged(1, 0);
  }

  private void notifyAudioMixingResumed(IRtcEngineEventHandler handler) {
    handler.onLocalAudioMixingStateChanged(0, 0);
  }

  private void notifyLocalChorusState(int state, int reason, IRtcEngineEventHandler handler) {
    handler.onLocalChorusStateChanged(state, reason);
  }

  /**
   * Logs and then sends the chorus state (0, 1 or 2) with its reason code through eventDispatcher
   * to each handler.
   */
  private void notifyLocalChorusStateChanged(int state, int reason) {
    Log.i(TAG, "onLocalChorusStateChanged state:" + state + ", reason:" + reason);
    eventDispatcher.dispatch((handler) -> notifyLocalChorusState(state, reason, handler));
  }
}
