/*
 * Base presenter for karaoke recording: it drives two players kept in step (the primary loaded
 * with the accompaniment, the secondary with the original vocals), a scrolling lyric view, a
 * countdown and a record button. The constructor wires player, countdown and button callbacks,
 * then setMusicInfo loads both data sources and parses lyrics on a worker thread, posting the
 * results to the main looper. While prepared, a main-looper handler ticks every 50 ms, compares
 * the primary player's position with the hot-part window, and either scrolls lyrics or completes
 * the recording. Subclasses supply media switching, play state and the bridge-facing actions, and
 * the audio buffer callback tracks the peak sample amplitude.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.record.ktv.KtvCntDownDoudou;
import com.kwai.sun.hisense.ui.record.ktv.KtvCntDownDoudou.CntDownListener;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.KtvUtils;
import com.kwai.sun.hisense.ui.record.ktv.callback.AudioBufferListener;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.kwai.video.clipkit.utils.TrcxParser;
import com.kwai.sun.hisense.receiver.HeadsetBroadcastReceiver.HeadsetState;
import com.kwai.sun.hisense.ui.record.ktv.videoplayer.IVideoProxyPlayer;
import com.kwai.sun.hisense.ui.record.ktv.videoplayer.listener.IVideoProxyPlayerListener;
import com.kwai.sun.hisense.ui.record.model.Lyrics;
import com.kwai.sun.hisense.ui.record.model.Lyrics.Line;
import com.velbeno.utility.ViewUtils;
import com.velbeno.utility.StringUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * Abstract base holding shared player, lyric and countdown state; subclasses implement
 * switchMedia, setPlaying, onAllPrepared and the dialog and pause hooks.
 */
public abstract class KtvBaseRecordPresenter implements AudioBufferListener {
  /** 原唱 */
  public static final int MEDIA_TYPE_ORIGIN = 0x01;
  /** 伴奏 */
  public static final int MEDIA_TYPE_ACCOMPANY = 0x02;
  /** 歌词 */
  public static final int MEDIA_TYPE_LYRIC = 0x03;

  /**
   * Taken from the runtime class, so log lines name the concrete subclass rather than this base.
   */
  protected String tag = getClass().getSimpleName();
  protected MusicInfo musicInfo;
  /**
   * Receives the accompaniment path in setMusicInfo; release() stops it and sets it to null.
   */
  protected IVideoProxyPlayer primaryPlayer;
  /**
   * Receives the original-vocal path, falling back to the accompaniment path; also set to null by
   * release().
   */
  protected IVideoProxyPlayer secondaryPlayer;
  /**
   * Channel volumes as percentages, divided by 100 in applyVolume and applied to both players.
   */
  private int leftVolume = 100;
  private int rightVolume = 100;
  protected KtvLyricView lyricView;
  protected KtvCntDownDoudou countDown;
  protected TextView recordButton;
  protected Lyrics lyrics;
  protected WeakReference<IKtvRecordBridge> bridgeRef;
  /**
   * Hot-part window in ms, set by switchHotPart; both start at 0, so until then the window ends at
   * position 0.
   */
  protected long hotStartTs;
  protected long hotDurationMs;
  protected final long updateIntervalMs = 50L;
  protected Disposable lyricLoadDisposable = null;
  /**
   * Largest absolute sample seen by onAudioBufferReceived; only reset() sets it back to 0.
   */
  protected short maxAmplitude = 0;
  protected boolean lyricSeekEnabled = true;
  protected int lyricOffset = 0;
  protected boolean hotPartEnabled = false;
  protected boolean pendingStart = false;
  protected boolean seekingLyric = false;
  protected long lastSeekTs = -1L;
  protected long lastRecordTs = -1L;
  /**
   * 播放进度心跳
   */
  protected Handler handler =
      new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          // Returning before reposting ends the heartbeat chain, so once released no further ticks
          // run until restartUpdates posts a new message.
          if (!isAllPrepared()) {
            return;
          }
          // 定时更新歌词
          handler.removeMessages(0);
          handler.sendEmptyMessageDelayed(0, updateIntervalMs);
          updateProgress();
        }
      };

  protected boolean recording = false;
  /**
   * Starts true and nothing shown here clears it, so isAllPrepared only turns false after
   * release().
   */
  protected boolean prepared = true;
  protected boolean released = false;
  protected IVideoProxyPlayerListener playerListener;
  /**
   * Defaults to accompaniment; setMusicInfo overwrites it with the value stored in MusicInfo.
   */
  private int switchType = MEDIA_TYPE_ACCOMPANY;

  protected HeadsetState headsetState = HeadsetState.UNSET;
  protected boolean headsetChanged = false;
  protected boolean autoSwitchEnabled = false;

  protected long pendingSeekTs = -1L;

  public KtvBaseRecordPresenter(
      IVideoProxyPlayer primaryPlayer,
      IVideoProxyPlayer secondaryPlayer,
      KtvLyricView lyricView,
      KtvCntDownDoudou countDown,
      View videoView,
      TextView recordButton,
      MusicInfo musicInfo,
      IKtvRecordBridge bridge) {
    // Player events arrive as integer codes, and the same listener is attached to both players in
    // setMusicInfo.
    playerListener =
        new IVideoProxyPlayerListener() {

          @Override
          public void processMsg(int msg, Bundle data) {
            switch (msg) {
              case 1:
                {
                  Log.w(tag, "视频初始化成功啦");
                  if (data != null) {
                    int hashCode = data.getInt("type_player_hashCode", -1);
                    // The bundle carries the hash code of the player that initialized, which
                    // identifies the player to pause and the media type to select, first without
                    // and then with a first-frame seek.
                    if (hashCode == KtvBaseRecordPresenter.this.primaryPlayer.hashCode()) {
                      KtvBaseRecordPresenter.this.primaryPlayer.pausePlay();
                      switchMedia(MEDIA_TYPE_ACCOMPANY);
                      switchMedia(MEDIA_TYPE_ACCOMPANY, true);
                    } else if (hashCode == KtvBaseRecordPresenter.this.secondaryPlayer.hashCode()) {
                      KtvBaseRecordPresenter.this.secondaryPlayer.pausePlay();
                      switchMedia(MEDIA_TYPE_ORIGIN);
                      switchMedia(MEDIA_TYPE_ORIGIN, true);
                    }
                  }
                  break;
                }

              case 6:
                {
                  Log.w(tag, "视频宽高获取成功啦");
                  break;
                }

              case 2:
                {
                  Log.w(tag, "视频开始播放啦,但是图像还没有加载出来");
                  break;
                }

              case 3:
                {
                  Log.w(tag, "视频播放结束");
                  // End of playback goes through completeRecord, which in this base only pauses
                  // recording and both players.
                  completeRecord();
                  break;
                }

              case 5:
                {
                  Log.w(tag, "收到错误啦");
                  // On any player error the subclass is asked to switch to the original track
                  // without a first-frame seek.
                  switchMedia(MEDIA_TYPE_ORIGIN, false);
                  break;
                }

              case 10:
                {
                  Log.w(tag, "获取到第一帧啦");
                  break;
                }
            }
          }
        };

    bridgeRef = new WeakReference<>(bridge);
    this.lyricView = lyricView;
    videoView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (isRecording()) {
            }
          }
        });
    this.countDown = countDown;
    // The countdown resumes both players when it resumes, and sets the recording flag when it
    // reaches its record point if recording has not already started.
    this.countDown.addListener(
        new CntDownListener() {
          @Override
          public void onCntDownResume() {
            Log.w(tag, "onCntDownResume");
            KtvBaseRecordPresenter.this.primaryPlayer.startPlay();
            KtvBaseRecordPresenter.this.secondaryPlayer.startPlay();
          }

          @Override
          public void onCntDownRecord() {
            Log.w(tag, "onCntDownRecord isRecording= " + isRecording());
            if (!isRecording()) {
              startRecord();
            }
          }

          @Override
          public void onCntDownFinish() {
            Log.w(tag, "onCntDownFinish");
          }
        });

    this.recordButton = recordButton;
    this.recordButton.getPaint().setFakeBoldText(true);
    this.recordButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The button hides itself even if the bridge has been collected; the weak reference
            // keeps the presenter from holding the host alive.
            KtvBaseRecordPresenter.this.recordButton.setVisibility(View.GONE);
            if (bridgeRef != null && bridgeRef.get() != null) {
              bridgeRef.get().onStartRecord();
            }
          }
        });

    this.primaryPlayer = primaryPlayer;
    this.secondaryPlayer = secondaryPlayer;

    // Called last so both players are assigned before their data sources are set; a null MusicInfo
    // or one without a music URL leaves the players unset.
    setMusicInfo(musicInfo);
  }

  public Lyrics getLyrics() {
    return lyrics;
  }

  /**
   * Parsing runs on a new thread and every view change is posted to the main looper. The lyric
   * path is read from the field while the hot-part check uses the argument; setMusicInfo passes
   * the field, so the two agree there.
   */
  public void updateLyric(MusicInfo musicInfo) {
    if (musicInfo != null && !StringUtils.isEmpty(musicInfo.getLyricPath())) {
      new Thread(
              new Runnable() {
                @Override
                public void run() {
                  final Lyrics parsedLrc =
                      TrcxParser.parse(
                          KtvUtils.read2String(
                              KtvBaseRecordPresenter.this.musicInfo.getLyricPath()));
                  // A failed or empty parse tells the subclass to switch away from lyrics without
                  // a first-frame seek.
                  if (parsedLrc == null
                      || parsedLrc.mLines == null
                      || parsedLrc.mLines.isEmpty()) {
                    handler.post(
                        new Runnable() {
                          @Override
                          public void run() {
                            switchMedia(MEDIA_TYPE_LYRIC, false);
                          }
                        });
                    return;
                  }
                  final Lyrics low = parsedLrc.deepClone();
                  // In hot-part mode, lines that start after the hot end are dropped. For example,
                  // with a begin of 30000 and a duration of 20000 the end is 50000, so a line at
                  // 48000 is kept and one at 52000 is dropped; earlier lines stay.
                  if (musicInfo.isHotPart()) {
                    low.mLines.clear();
                    long end = musicInfo.getHotBeginTs() + musicInfo.getHotDuration();
                    for (Line line : parsedLrc.mLines) {
                      if (line.mStart <= end && line.mStart + line.mDuration >= 0) {
                        low.mLines.add(line);
                      }
                    }
                    low.mDuration = (int) musicInfo.getHotDuration();
                  }
                  handler.post(
                      new Runnable() {
                        @Override
                        public void run() {
                          // The view gets the trimmed copy while the lyrics field keeps the full
                          // parse; the nested post runs the lyric switch only after binding and
                          // layout have finished.
                          lyricView.bind(low, low.mDuration);
                          adjustLyricLayout();
                          lyrics = parsedLrc;
                          handler.post(
                              new Runnable() {
                                @Override
                                public void run() {
                                  switchMedia(MEDIA_TYPE_LYRIC);
                                  switchMedia(MEDIA_TYPE_LYRIC, true);
                                }
                              });
                        }
                      });
                }
              })
          .start();
    }
  }

  public void setMusicInfo(MusicInfo musicInfo) {
    if (musicInfo == null || !musicInfo.hashMusicUrl()) {
      return;
    }
    this.musicInfo = musicInfo;
    updateLyric(this.musicInfo);
    setSwitchType(this.musicInfo.getSwitchType());
    String originPath;
    String accompanyPath;
    // The accompaniment prefers the backing track, then the original; the original falls back to
    // the chosen accompaniment, so both players always get a path.
    if (!StringUtils.isEmpty(this.musicInfo.getBackingTrackPath())) {
      accompanyPath = this.musicInfo.getBackingTrackPath();
    } else {
      accompanyPath = this.musicInfo.getOriginalSingPath();
    }
    if (!StringUtils.isEmpty(this.musicInfo.getOriginalSingPath())) {
      originPath = this.musicInfo.getOriginalSingPath();
    } else {
      originPath = accompanyPath;
    }
    // Each player is reset before it takes a new source, so this method can be called again for
    // another song.
    primaryPlayer.reset();
    primaryPlayer.setDataSource(Uri.parse(accompanyPath), null);
    secondaryPlayer.reset();
    secondaryPlayer.setDataSource(Uri.parse(originPath), null);
    primaryPlayer.setIVideoProxyPlayerListener(playerListener);
    secondaryPlayer.setIVideoProxyPlayerListener(playerListener);
    secondaryPlayer.setLooping(false);
    primaryPlayer.setLooping(false);
    Log.w(KtvRecordContext.sTAG, "setMusicInfo musicInfo=" + musicInfo.toJson());
  }

  final void adjustLyricLayout() {
    ViewGroup.MarginLayoutParams marginParams =
        (ViewGroup.MarginLayoutParams) lyricView.getLayoutParams();
    // Sets the lyric area to 155 dp.
    marginParams.height = ViewUtils.dip2px(lyricView.getContext(), 165.0F - 10f);
    lyricView.setTopFadeOut(true);
    lyricView.setLayoutParams(marginParams);
  }

  /**
   * Only sets the flag; the players are started separately by startPlayers or the countdown.
   */
  public void startRecord() {
    if (!isRecording()) {
      recording = true;
    }
  }

  protected void startPlayers() {
    primaryPlayer.startPlay();
    secondaryPlayer.startPlay();
  }

  protected boolean hasLyrics() {
    return lyrics != null && lyrics.mLines != null && !lyrics.mLines.isEmpty();
  }

  /**
   * Requires prepared and not already recording. A timestamp below hotStartTs is treated as
   * relative to the hot part: with hotStartTs 30000, 2000 becomes 32000, while 35000 stays
   * unchanged.
   */
  public void startRecord(long seekTs) {

    if (isAllPrepared() && !isRecording()) {
      Log.w(tag, "startRecord =" + seekTs);
      recordButton.setVisibility(View.GONE);
      restartUpdates();
      primaryPlayer.pausePlay();
      secondaryPlayer.pausePlay();
      if (seekTs < hotStartTs) {
        seekTs += hotStartTs;
      }

      if (!hasLyrics()) {
        // 没歌词的时候...
        seekTo(seekTs);
        startPlayers();
        startRecord();
        return;
      }
      // Long.MAX_VALUE means no lyric line at or after the seek point; the method then returns
      // with both players paused and the button hidden.
      long nowts = lyricView.getNowOrNextLineTs(seekTs);
      if (nowts == Long.MAX_VALUE) {
        return;
      }
      seekTo(seekTs);
      // If the next line is less than 5 s away, recording starts at once. Otherwise a countdown
      // covers the gap: a seek to 32000 with the next line at 40000 counts down 8000 ms, and the
      // countdown listeners start playback and recording.
      if (seekTs >= nowts || seekTs + 5 * 1000 > nowts) {
        startPlayers();
        startRecord();
        return;
      } else {
        countDown.startCntDownMs(nowts - seekTs, 0, 0);
      }
    } else {
      Log.w(tag, "startRecord =" + seekTs + " return");
    }
  }

  public void pauseRecord() {
    // Null checks are needed because release() nulls the players after calling this.
    if (isRecording()) {
      recording = false;
      if (primaryPlayer != null) {
        primaryPlayer.pausePlay();
      }
      if (secondaryPlayer != null) {
        secondaryPlayer.pausePlay();
      }
    }
  }

  protected final void restartUpdates() {
    handler.removeMessages(0);
    handler.sendEmptyMessage(0);
  }

  /**
   * Clears every pending message and posted runnable, including lyric results posted by
   * updateLyric.
   */
  protected final void stopUpdates() {
    handler.removeCallbacksAndMessages(null);
  }

  public void reset() {
    pauseRecord();
    maxAmplitude = 0;
  }

  public void completeRecord() {
    pauseRecord();
  }

  public File getRecordFile() {
    return null;
  }

  public void release() {
    // Set before the players are nulled, so isAllPrepared turns false and the next heartbeat tick
    // stops the chain.
    released = true;
    pauseRecord();
    if (primaryPlayer != null) {
      primaryPlayer.stopPlay();
      primaryPlayer = null;
    }

    if (secondaryPlayer != null) {
      secondaryPlayer.stopPlay();
      secondaryPlayer = null;
    }
  }

  public void onResume() {
    if (isAllPrepared()) {
      setPlaying(true);
    }
  }

  public void onPause() {
    if (isAllPrepared()) {
      setPlaying(false);
    }
  }

  /**
   * Only records the requested type; any actual switch is left to the caller or subclass.
   */
  public boolean switchMediaType(int mediaType) {
    Log.w(tag + "jdoe@test", "0 switchMediaType mediaType=" + mediaType + " isAllPrepared()=" + isAllPrepared());
    // 数据没有loading完之前
    if (!isAllPrepared()) {
      return false;
    }
    Log.w(tag + "jdoe@test", "1 switchMediaType mediaType=" + mediaType);
    switchType = mediaType;
    return true;
  }

  /**
   * Past the window end, recording completes; inside the window, lyrics scroll only while
   * recording with lyrics present and no countdown running. Positions before hotStartTs do
   * nothing.
   */
  protected void updateProgress() {
    if (primaryPlayer.getCurrentPosition() > hotStartTs + hotDurationMs) {
      // seek 到亮点之外,停止播放
      completeRecord();
    } else if (primaryPlayer.getCurrentPosition() - hotStartTs >= 0L) {
      // seek到亮点之间,播放歌词
      if (hasLyrics() && !countDown.isCounting() && isRecording()) {
        seekLyric(primaryPlayer.getCurrentPosition(), false);
      }
    }
  }

  public void seekLyric(long ts, boolean byUser) {
    if (lyrics != null) {
      // The timestamp is narrowed to int milliseconds for the view.
      lyricView.scrollToPosition((int) ts, true, byUser);
    }
  }

  public void seekTo(long ts) {
    Log.w(tag, "seekTo ts=" + ts);
    // Both players are pre-seeked to the same timestamp so the original and accompaniment stay
    // aligned.
    primaryPlayer.preSeekTo(ts);
    secondaryPlayer.preSeekTo(ts);
  }

  /**
   * Volume of the track's left and right channel (0 to 100), for both players.
   */
  public void setLeftVolume(int volume) {
    leftVolume = volume;
    applyVolume();
  }

  public void setRightVolume(int volume) {
    rightVolume = volume;
    applyVolume();
  }

  private void applyVolume() {
    // Float division maps percentages to player gain, so 50 becomes 0.5f; there is no clamping.
    primaryPlayer.setVolume(leftVolume / 100f, rightVolume / 100f);
    secondaryPlayer.setVolume(leftVolume / 100f, rightVolume / 100f);
  }

  public int getSwitchType() {
    return switchType;
  }

  public void setSwitchType(int type) {
    switchType = type;
  }

  public final boolean isSwitchTypeOrigin() {
    return switchType == MEDIA_TYPE_ORIGIN;
  }

  public final boolean isSwitchTypeAccompany() {
    return switchType == MEDIA_TYPE_ACCOMPANY;
  }

  public final boolean isRecording() {
    return recording;
  }

  public boolean isAllPrepared() {
    return prepared && !released;
  }

  public void onHeadSetChange(HeadsetState headsetState) {
    this.headsetState = headsetState;
    headsetChanged = true;
  }

  public HeadsetState getHeadsetState() {
    return headsetState;
  }

  public void resetHeadsetState(HeadsetState headsetState) {
    this.headsetState = headsetState;
    headsetChanged = false;
  }

  public boolean isHeadsetChanged() {
    return headsetChanged;
  }

  @Override
  public byte[] onAudioBufferReceived(
      byte[] audioBytes, int length, int now, int sampleRate, int numChannels) {
    // Samples are measured only when now is 1; the buffer is returned unchanged in every case.
    if (now == 1) {
      // 16位小端采样,记录最大振幅
      short max = 0;
      // The loop advances i a second time inside the body, reading each pair as low byte then high
      // byte. For example, bytes 0x34 and 0x12 give 0x1234, which is 4660.
      for (int i = 0; i < audioBytes.length; i++) {
        short short1 = (short) (audioBytes[i++] & 0xFF);
        short short2 = (short) (audioBytes[i] & 0xFF);
        short s = (short) ((short2) << 8 | (short1));
        if (s < 0) {
          s = (short) -s;
        }

        if (s > max) {
          max = s;
        }
      }

      if (max > maxAmplitude) {
        maxAmplitude = max;
      }
    }
    return audioBytes;
  }

  public void switchHotPart(boolean isHotPart) {
    if (!isAllPrepared()) {
      return;
    }
    Log.w(tag, "switchHotPart hot=" + isHotPart);
    musicInfo.setIsHotPart(isHotPart);
    // The hot window is used only if MusicInfo confirms it fits the primary player's duration;
    // otherwise the whole track, from 0 to the duration, is the window.
    if (isHotPart && musicInfo.hasHotPart(primaryPlayer.getDuration())) {
      hotStartTs = musicInfo.getHotBeginTs();
      hotDurationMs = musicInfo.getHotDuration();
    } else {
      hotStartTs = 0L;
      hotDurationMs = primaryPlayer.getDuration();
    }
    // Both players and the lyric view move to the window start; the scroll is flagged as
    // user-driven.
    seekTo(hotStartTs);
    seekLyric(hotStartTs, true);
  }

  /**
   * Event carrying one of the EVENT_TYPE constants plus the song id it applies to.
   */
  public static class KtvRecordEvent {
    public int eventType;

    public static final int EVENT_TYPE_RESET = 1;
    public static final int EVENT_TYPE_RESUME = 2;
    public static final int EVENT_TYPE_PAUSE = 3;

    @Retention(RetentionPolicy.SOURCE)
    @interface EventType {}

    public String songId;

    public KtvRecordEvent(@EventType int eventType, String songId) {
      this.eventType = eventType;
      this.songId = songId;
    }
  }

  protected abstract void switchMedia(int mediaType);

  /**
   * Subclass hook that selects the origin, accompaniment or lyric media; the flag asks for a seek
   * to the first frame.
   */
  protected abstract void switchMedia(int mediaType, boolean seekFirstFrame);

  protected abstract void setPlaying(boolean onPlaying);

  protected abstract void onAllPrepared();

  public abstract MusicInfo getRecordAudioInfo();

  public abstract void onClickToPause();

  public abstract void onDialogStateChange(boolean isShown);

  /**
   * True only while the weakly held bridge has not been collected.
   */
  protected boolean hasBridge() {
    return bridgeRef != null && bridgeRef.get() != null;
  }

  @Retention(RetentionPolicy.SOURCE)
  @interface MediaType {}

  @Retention(RetentionPolicy.SOURCE)
  public @interface MediaSwitchType {}

  /**
   * Host callbacks for the record lifecycle; the presenter holds the host only through bridgeRef.
   */
  public interface IKtvRecordBridge {
    void onPrepared();

    void onStartRecord();

    void onPauseRecord();

    void onComplete();

    Context getContext();
  }
}
