/*
 * Drives recording of a karaoke segment. Playback callbacks update countdownPosition, and
 * shouldStartRecording uses it to leave COUNTDOWN. Sing-status changes then start or stop the
 * record-to-file pipeline on mKtvCtx.mStannis. Starting also sets up ASR, AEC, auto-mix and
 * vocal/background sync. The recordFileObserver buffers per-progress energy and merges it into
 * mKtvCtx.mRecordsEnergy on a 33 ms grid when the segment completes. Stopping collects auto-mix dB
 * and the vocal shift, then reports them. handleBind must run first, because it registers the play
 * listener and prepares ASR.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.os.Bundle;
import android.util.Pair;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.zalmevik.component.feature.record.service.RecordOffsetHelper;
import com.zalmevik.component.ui.record.ktv.SingStatus;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.kwai.editor.video_edit.helper.asr.AsrAudioFixManager;
import com.kwai.editor.video_edit.helper.asr.model.AsrRouter;
import com.kwai.incubation.audioengine.audiosoundmix.AutoMixParams;
import com.kwai.logger.KwaiLog;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.manager.remoteresource.RemoteResourceManager;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.callback.KtvAudioFrameObserver;
import com.kwai.sun.hisense.ui.record.view.RecordShootView;
import com.kwai.sun.hisense.ui.record.model.Lyrics;
import com.kwai.video.stannis.observers.RecordFileObserver;
import com.velbeno.utility.TextUtils;

import app.analytics.KanasReporter;
import app.task3.CacheDirs;
import app.date.DateUtil;
import download.DownloadFileUtils;
import app.bridge6.FeatureFlags;
import ktv.util.KtvUtils;
import service.ServiceLocator;
import app.logging2.Logger2;
import app.music3.MusicCacheFiles;
import app.audio.recorddiff.RecordDiffAdjustProxy;
import app.recorder.RecordGuessVocalVolumeHelper;
import ktv.room.logging.IxreNixLogger;
import resource.ApiEnvironment;
import app.music2.StannisUtil;
import app.switchconfig.SwitchConfigManagerImpl;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

public class KtvProgressMonitorPresenter extends BaseKtvRecordPresenter
    implements KtvRecordContext.KtvPlayProgressListener {
  /**
   * Pairs start and stop: startRecordAccFile does nothing while this is true, and
   * stopRecordAccFile does its work only while it is true. Repeated status changes therefore
   * neither open a second file nor stop twice.
   */
  public boolean isAccRecording = false;
  /**
   * Output path for the current segment, rebuilt on each start. The same value must reach both the
   * recorder start and stop calls.
   */
  public String curAudioFilePath = "";
  /**
   * Null in the Bluetooth case, where no separate capture file is requested.
   */
  public String captureFilePath = ""; //source audio of microphone
  /**
   * Last playback position in ms from the play listener. It is compared with the segment start
   * during countdown and saved as the pause position on stop.
   */
  public int countdownPosition = 0;

  public RecordShootView mRecordShootV;
  public TextView mTvProgress;

  /**
   * Mode passed to setEnableAutoMixProcess at every start. It is static, so all instances share
   * it.
   */
  public static int autoMixMode = 1;

  /**
   * Lyric file contents read in handleBind and handed to onAsrEvent when ASR starts.
   */
  public String lyricsText = "";

  /**
   * Wall-clock ms at ASR start, used to report ASR duration on completion.
   */
  public long asrStartTime = 0;

  /**
   * True from a start that launched ASR until the next onComplete with a non-empty path. It
   * decides whether completion pauses ASR and reports the duration.
   */
  public boolean isAsrActive = false;
  /**
   * Play position when the recorder called onStart. It is added to each progress offset to place
   * energy samples on the song timeline.
   */
  public long recordStartTs = 0;
  /**
   * Play position at the end of the previous completed segment. The next segment uses it to pad a
   * gap with zeros or to trim overlapping energy.
   */
  public long lastSegmentEndPosition = 0;
  /**
   * Energy per song timestamp for the current segment. It is filled by onProgress, cleared by
   * onStart, and merged into mRecordsEnergy only in onComplete.
   */
  public HashMap<Long, Integer> pendingEnergy = new HashMap<>();
  /**
   * Timestamps in arrival order, matching pendingEnergy keys, so onComplete can pick samples by
   * index when resampling.
   */
  public List<Long> progressTimestamps = new ArrayList<Long>();

  public boolean isMonitoring =false;
  /**
   * Read once at construction, default false. It chooses the other cache dir over the regular
   * cache dir for record files.
   */
  public boolean useFileCache = SwitchConfigManagerImpl
      .getInstance().getBoolean("useFileCacheForRecord", false);

  @Override
  public void onCreate() {
    super.onCreate();
    mRecordShootV = (RecordShootView) findViewById(R.id.record_shoot_v);
    mTvProgress = (TextView) findViewById(R.id.tv_progress);

  }

  @Override
  public void handleBind(MusicInfo music, KtvRecordContext ctx) {
    super.handleBind(music, ctx);
    // This registration is what makes the onPlayTo callbacks fire; handleDestroy removes it.
    mKtvCtx.mPlayListeners.add(this);
    mKtvCtx.mStannis.startPipelineForHisense();

    final AsrRouter asrRouter = AsrRouter.INSTANCE;
    asrRouter.prepareAsr(mKtvCtx.mStannis,
        RemoteResourceManager.Companion.getInstance().getResourcePath(ApiEnvironment.materialId));
    // When the headset state is exactly "OFF", the flag service's getLevel value becomes the ASR
    // sync offset; otherwise getSize is used.
    boolean isHeadsetOff = android.text.TextUtils.equals(mKtvCtx.readHeadsetState(), "OFF");
    int asrSyncOffset = isHeadsetOff ? ServiceLocator.INSTANCE.getService(FeatureFlags.class).getLevel()
        : ServiceLocator.INSTANCE.getService(FeatureFlags.class).getSize();
    asrRouter.setSyncOffset(asrSyncOffset);
    // VAD points span the clip. In FULL selection the end moves to the last lyric line's end: a
    // last line at 180000 ms lasting 4000 ms gives 184000. With no lines, the clip end stays.
    if (mKtvCtx.mFullLyrics != null) {
      long lyricStart = mKtvCtx.mClipStart;
      long lyricEnd = mKtvCtx.mClipEnd;
      Lyrics.Line lastLine = null;
      if (mKtvCtx.mSelection == KtvRecordContext.SelectionMode.FULL) {
        if (mKtvCtx.mFullLyrics.mLines.size() > 0) {
          lastLine = mKtvCtx.mFullLyrics.mLines.get(mKtvCtx.mFullLyrics.mLines.size() - 1);
          lyricEnd = lastLine.mStart + lastLine.mDuration;
        }
      }
      asrRouter.setAsrVadPoints(mKtvCtx.mStannis, mKtvCtx.mFullLyrics, lyricStart, lyricEnd,
          ServiceLocator.INSTANCE.getService(FeatureFlags.class).getOffset());
    }
    lyricsText = KtvUtils.readFile(mMusic.getLyricPath());
    mTvProgress.setText(DateUtil.formatMinutesSeconds(0));
    // Every time tick from the shoot view refreshes the elapsed label.
    mRecordShootV.addOnTimeListener(position -> {
      updateProgressText(position);
    });
  }

  private void updateProgressText(long position) {
    // Only ticks at or past the segment's offset inside the clip update the label. With segment
    // 30000 and clip start 10000, ticks below 20000 are ignored. The label shows whole seconds,
    // position/1000.
    if (position >= (getSegmentPosition() - mKtvCtx.mClipStart)) {
      mTvProgress.setText(DateUtil.formatMinutesSeconds(position / 1000));
    }
  }

  @Override
  public void destroy() {
    super.destroy();

    // The ASR fix manager is torn down only when the activity is finishing, the music is tunable
    // and the ASR type is 1.
    if (getActivity() != null && getActivity().isFinishing() && mMusic.canTune() && AsrRouter.INSTANCE.getAsrType() ==1){
      AsrAudioFixManager.Companion.getInstance().destroy();
    }
  }

  @Override
  public void handleDestroy() {
    super.handleDestroy();
    // The quiet stop swallows exceptions so listener removal still runs.
    stopRecordAccFileQuietly();
    mKtvCtx.mPlayListeners.remove(this);
  }

  /**
   * Reads the first element of the two auto-mix rows as background and vocal dB, stores both on
   * the context and returns them rounded. If either value is within 1e-5 of 0 or -100, it returns
   * (0,0) instead. Example: -18.4 and -12.6 give (-18, -13).
   */
  public final Pair<Integer, Integer> computeAutoMixDb() {
    Pair<Integer, Integer> autoMixDbPair = new Pair<>(0, 0);
    final float bgmDb = mKtvCtx.mStannis.getAutoMixFeature()[0][0];
    final float vocalDb = mKtvCtx.mStannis.getAutoMixFeature()[1][0];
    mKtvCtx.bgmDB = bgmDb;
    mKtvCtx.vocalDB = vocalDb;
    if (!isFloatEqual(bgmDb, 0)
        && !isFloatEqual(bgmDb, -100)
        && !isFloatEqual(vocalDb, 0)
        && !isFloatEqual(vocalDb, -100)) {
      autoMixDbPair = new Pair<>(
          (int) Math.round(bgmDb),
          (int) Math.round(vocalDb)
      );

      // The cached vocal volume refreshes only when wall-clock recording exceeded 10 s.
      // stopRecordAccFile stamps recordStopTime before calling this.
      if (recordStopTime - recordStartTime > 10 * 1000) {
        RecordGuessVocalVolumeHelper.INSTANCE.refreshVocalVolumeAndCache(
            (Integer) autoMixDbPair.second,
            mKtvCtx.mStannis.getCurrentUsingCapDeviceType()
        );
      }
    }

    return autoMixDbPair;
  }

  /**
   * True when the song is tunable and either the flag service's isExpired is true or the headphone
   * state is anything other than "OFF".
   */
  public final boolean canTuneWithHeadphone() {
    return mMusic.canTune() && (ServiceLocator.INSTANCE.getService(FeatureFlags.class).isExpired()
        || !android.text.TextUtils.equals(mKtvCtx.getHeadphoneState(), "OFF"));
  }

  @UiThread
  public void onNeedRecord() {
    // The status is set before starting. If the change reaches onSingStatusChanged first,
    // startMonitor opens the file, and the isAccRecording guard turns the later start call into a
    // no-op.
    mKtvCtx.setSingStatus(SingStatus.RECORDING, TAG + " onNeedRecord");
    startRecordAtPosition();
  }

  public final int getSegmentPosition() {
    return mKtvCtx.mSegmentPosition;
  }

  /**
   * Recording starts only from COUNTDOWN. For a segment beyond 2000 ms it starts 2000 ms early, so
   * segment 30000 triggers at position 28000. At 2000 ms or less there is no lead window, and
   * recording starts once the background music plays.
   */
  public final boolean shouldStartRecording() {
    if (mKtvCtx.mSingStatus != SingStatus.COUNTDOWN) {
      return false;
    }

    final int segment = getSegmentPosition();
    if (segment > 2000) {
      return countdownPosition >= segment - 2000;
    } else {
      return mKtvCtx.isBgmPlaying();
    }
  }

  @Override
  public void onPlayToOnUiThread(int position) {
    // Stored before the check because shouldStartRecording reads it.
    countdownPosition = position;
    if (shouldStartRecording()) {
      new StringBuilder().append("finish countdown, start recording at ").append(countdownPosition);
      onNeedRecord();
    }
  }

  @Override
  public void onPlayToImmediately(int position) {
    // Only stores the position; the start decision waits for the UI-thread callback.
    countdownPosition = position;
  }

  @Override
  public void onMusicReady() {

  }

  @Override
  public void onSingStatusChanged(SingStatus last, SingStatus now) {
    super.onSingStatusChanged(last, now);
    // UNSTART, FINISH and PAUSE stop recording, RECORDING starts it, and any other status leaves
    // it unchanged.
    if (now == SingStatus.UNSTART || now == SingStatus.FINISH || now == SingStatus.PAUSE) {
      stopMonitor();
    } else if (now == SingStatus.RECORDING) {
      startMonitor();
    }
  }

  public void startMonitor() {
    isMonitoring = true;
    startRecordAccFile();
  }

  public void stopMonitor() {
    isMonitoring = false;
    stopRecordAccFile();
  }

  public final void stopRecordAccFileQuietly() {
    try {
      stopRecordAccFile();
    } catch (Exception e) {
    }
  }

  public long recordStartTime = 0;
  public long recordStopTime = 0;

  public final void startRecordAccFile() {
    new StringBuilder().append("startRecordAccFile mIsAccRecording=").append(isAccRecording);
    if (!isAccRecording) {
      isAccRecording = true;

      // Seconds resolution, so two starts within the same second produce the same file name.
      final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
          Locale.getDefault()).format(new Date());
      // False only for BLUETOOTH_ON. It also decides whether a capture file is written and which
      // AEC level is set below.
      boolean aecOnQuality = !android.text.TextUtils.equals(mKtvCtx.readHeadsetState(), "BLUETOOTH_ON");

      KtvRecordContext ktvCtx = mKtvCtx;
      ktvCtx.mController.openAec(aecOnQuality);

      // The file is <cacheDir>/stannis/record_<timestamp>.aac, and its parent directory is created
      // so the recorder can write there.
      final File cacheDir = useFileCache ? CacheDirs.getOtherCacheDir() : CacheDirs.getCacheDir();
      curAudioFilePath = cacheDir + "/stannis/record_" + timeStamp + ".aac";
      String dirPath = new File(curAudioFilePath).getParent();
      DownloadFileUtils.createDirectory(dirPath);
      captureFilePath =
          aecOnQuality ? (cacheDir + "/stannis/record_capture" + timeStamp + ".aac") : null;

      Logger2.ImLogger.debug(TAG, "startRecordAccFile mCurAudioFilePath=" + curAudioFilePath + " mIsAccRecording is" + isAccRecording);

      // For MV each start replaces the latch with one whose count is one higher than the old
      // latch's remaining count. For example, a remaining count of 1 becomes a new latch of 2.
      if (mKtvCtx.isMv()) {
        int countDownLatchCount = mKtvCtx.mCountDownLatch == null ? 0 : (int) mKtvCtx.mCountDownLatch.getCount();
        mKtvCtx.mCountDownLatch = new CountDownLatch(countDownLatchCount + 1);
      }
      // The recorder starts before ASR and auto-mix setup, and recordStartTime is stamped there.
      startRecordFile();

      mKtvCtx.updateHeadphoneState();
      boolean musicCanTune = canTuneWithHeadphone();
      final String asrDataDir = MusicCacheFiles.getAsrDataDir(mMusic);
      // ASR repair runs when sound beautify is supported and either the music's ASR data directory
      // exists or the ASR type is 1.
      final boolean canFix = supportsSoundBeautify() && ((!TextUtils.isEmpty(asrDataDir) && new File(asrDataDir).exists())
          || AsrRouter.INSTANCE.getAsrType() == 1) ;

      if (canFix) {
        final AsrRouter asrRouter = AsrRouter.INSTANCE;
        asrRouter.setRecordOffset(mKtvCtx.mClipStart);
        AsrAudioFixManager.Companion.getInstance().updatePackDuration(HeadsetBroadcastReceiver.isWiredOn());

        Logger2.ImLogger.debug("asr", "seekAsr: mKtvCtx.mSegmentPosition:" + mKtvCtx.mSegmentPosition
            + " mKtvCtx.mClipStart:" + mKtvCtx.mClipStart + " mKtvCtx.mAsrOffsetPosition" + mKtvCtx.mAsrOffsetPosition +
            "musicCanTune:" + musicCanTune);

        // Start offset is segment position minus clip start, pulled back 2000 ms when the last
        // mAsrOffsetPosition set by onStart is positive. Example: segment 30000, clip 10000,
        // offset 150 gives 18000.
        asrRouter.startAsr(
            curAudioFilePath,
            MusicCacheFiles.getAsrDataDir(mMusic),
            mKtvCtx.mSegmentPosition - mKtvCtx.mClipStart + (mKtvCtx.mAsrOffsetPosition > 0 ? -2000 : 0)
        );

        isAsrActive = true;
        asrStartTime = System.currentTimeMillis();
        Logger2.ImLogger.debug("asr", "asr startListen type " + asrRouter.getAsrType());
        asrRouter.onAsrEvent(lyricsText);
      } else {
        Logger2.ImLogger.debug("asr", "asr file path empty");
        isAsrActive = false;
      }

      // The frame observer is enabled only for tunable music; stopRecordAccFile disables it.
      if (musicCanTune) {
        KtvAudioFrameObserver.getInstance().setEnabled(true);
      }
      mKtvCtx.mStannis.setEnableCalculateDeepAECSNR(true);
      mKtvCtx.mStannis.setAutoMixLyrics(mMusic.getLyricPath());
      // Range start minus 2000 ms, floored at 0, so a range start of 1500 gives 0.
      mKtvCtx.mStannis.setAutoMixSeekTime(Math.max(mKtvCtx.mRange.start - 2000, 0));
      // Vocal/background sync needs both a ready MIDI file and loaded MIDI info. The pitch is set
      // only when it is nonzero.
      if (mMusic.midiFileIsReady()) {
        if (mKtvCtx.mMidiInfo != null) {
          KwaiLog.t(TAG,
              "startVocalBgmSync " + mKtvCtx.mMidiInfo.data.length + " midiType is" + mKtvCtx.mMidiInfo.format);
          mKtvCtx.mStannis.startVocalBgmSync(mKtvCtx.mMidiInfo.data, mKtvCtx.mMidiInfo.data.length,
              mKtvCtx.mMidiInfo.format);

          if (mKtvCtx.getBgmPitch() != 0) {
            mKtvCtx.mStannis.setBgmPitch(mKtvCtx.getBgmPitch());
          }
        }
      }
      // AEC level is 7 with headset OFF, 10 for other non-Bluetooth states, and 2 for Bluetooth.
      if (aecOnQuality) {
        if ("OFF".equals(mKtvCtx.readHeadsetState())) {
          mKtvCtx.mStannis.enableRecordWithAEC(true, 7);
        } else {
          mKtvCtx.mStannis.enableRecordWithAEC(true, 10);
        }
      } else {
        mKtvCtx.mStannis.enableRecordWithAEC(true, 2);
      }
      mKtvCtx.mStannis.setEnableAutoMixProcess(true, autoMixMode);
    }
  }

  /**
   * The same observer instance is passed to the recorder on every start.
   */
  public RecordFileObserver recordFileObserver = new RecordFileObserver() {
    @Override
    public void onStart(String filePath) {
      KwaiLog.t(TAG,
          "Stannis record seekAsr onStart filePath=" + filePath + " fileSizeInfo="
              + getFileSizeInfo(filePath) + ":" + mKtvCtx.mPlayPosition + ":"
              + mKtvCtx.mSegmentPosition);
      // Play-ahead at the moment recording began: play position minus segment start.
      mKtvCtx.mAsrOffsetPosition = mKtvCtx.mPlayPosition - mKtvCtx.mSegmentPosition;
      mKtvCtx.recordStart(filePath, captureFilePath);
      recordStartTs = mKtvCtx.mPlayPosition;
      pendingEnergy.clear();
      progressTimestamps.clear();
    }

    @Override
    public void onProgress(String filePath, long progress, long energy) {
      // progress is an offset from onStart, so start 20000 plus progress 66 gives 20066. A
      // duplicate timestamp overwrites the map entry but is appended to the list again.
      long timestamp = recordStartTs + progress;
      progressTimestamps.add(timestamp);
      pendingEnergy.put(timestamp, (int) energy);
      mKtvCtx.updateRecordingProgress();
    }

    @Override
    public void onError(String filePath, int erCode) {
      KwaiLog.t(TAG, "Stannis record onError filePath=" + filePath + " erCode="
          + erCode + " fileSizeInfo=" + getFileSizeInfo(filePath));
      HashMap<String, String> map = new HashMap<>();
      map.put("music_id", mKtvCtx.mMusicInfo.getId());
      map.put("produce_task_id", mKtvCtx.mProduceTaskId);
      IxreNixLogger.INSTANCE.reportOfflineRecordError("RECORD_FILE_ERROR",
          "erCode:" + erCode + ", filePath:" + filePath, map);
      mKtvCtx.recordErr(erCode, filePath);
    }

    @Override
    public void onComplete(String filePath, long duration) {
      // An empty path skips context completion and ASR handling, but observer removal and the
      // energy merge below still run.
      if (!TextUtils.isEmpty(filePath)) {
        Logger2.ImLogger.warn(TAG,
            "Stannis onComplete filePath=" + filePath + " duration=" + duration + " playPosition="
                + mKtvCtx.mPlayPosition + " segmentPosition=" + mKtvCtx.mSegmentPosition + " recordStartTs=" + recordStartTs);
        if(duration <= 0){
          Logger2.ImLogger.error(TAG,"Stannis onComplete ABNORMAL duration=" + duration + " filePath=" + filePath);
        }
        mKtvCtx.recordComplete(filePath, duration);
        if (isAsrActive) {
          final AsrRouter asrRouter = AsrRouter.INSTANCE;
          asrRouter.pauseRecording(filePath, duration);
          long useTime = System.currentTimeMillis() - asrStartTime;
          Logger2.ImLogger.debug("asr", "asr stopListen type " + asrRouter.getAsrType() + " asrUseTime:" + useTime);
          Bundle bundle = new Bundle();
          bundle.putInt("asr_type", asrRouter.getAsrType());
          bundle.putLong("duration", useTime);
          bundle.putString("scene", "ktv");
          KanasReporter.reportTaskOfType3("USE_ASR_DURATION", bundle);
        }
        isAsrActive = false;
      }

      mKtvCtx.mStannis.RemoveAllBypassDataReadyObserver();
      mKtvCtx.mController.needRebindBgm = true;
      KwaiLog.t(TAG, "Stannis record onComplete s=" + filePath + " l" + duration + " fileSizeInfo=" + getFileSizeInfo(filePath));

      // When the new segment starts before the previous segment's end, energy entries later than
      // recordStartTs are dropped before this segment's values are merged in.
      if (lastSegmentEndPosition > recordStartTs) {
        removeEnergyAfter(recordStartTs);
      }

      // Gaps over 60 ms get zero energy every 33 ms. With the last end at 10000 and a new start at
      // 10200, 200/33 = 6 entries are written, at 10033 through 10198. A negative gap writes
      // nothing.
      int progressCount = progressTimestamps.size();
      int gapFrames = (int) (recordStartTs - lastSegmentEndPosition) / 33;
      if ((recordStartTs - lastSegmentEndPosition) > 60) {
        for (int i = 0; i < gapFrames; i++) {
          mKtvCtx.mRecordsEnergy.put(lastSegmentEndPosition + 33 * (i + 1), 0);
        }
      }

      // segmentDuration counts 33 ms slots from start to the current play position. With more
      // slots than samples, samples keep their own timestamps. Otherwise one sample is picked per
      // slot by index: 100 samples over 50 slots take every second sample, written at
      // recordStartTs + i*33.
      if(progressCount > 0){
        int segmentDuration = (int) (mKtvCtx.mPlayPosition - recordStartTs) / 33;
        if(segmentDuration > progressCount){
          mKtvCtx.mRecordsEnergy.putAll(pendingEnergy);
        } else {
          for (int i = 0; i < segmentDuration; i++) {
            int idx = (int) (i * ((float) progressCount / segmentDuration));
            if (idx < progressCount) {
              long tsCorrected = progressTimestamps.get(idx);
              if (pendingEnergy.containsKey(tsCorrected)) {
                mKtvCtx.mRecordsEnergy.put(recordStartTs + i * 33, pendingEnergy.get(tsCorrected));
              }
            }
          }
        }
      }

      // Saved for the next segment's gap and overlap check.
      lastSegmentEndPosition = mKtvCtx.mPlayPosition;
    }
  };

  /**
   * The wall-clock start stamped here feeds the 10 s check in computeAutoMixDb.
   */
  public final void startRecordFile() {
    mKtvCtx.mStannis.startRecordFileForHisense(curAudioFilePath, recordFileObserver, captureFilePath);
    recordStartTime = System.currentTimeMillis();
  }

  /**
   * Uses the same paths as the start call, so it must run before curAudioFilePath is rebuilt.
   */
  public void stopRecordFile() {
    mKtvCtx.mStannis.stopRecordFileForHisense(curAudioFilePath, captureFilePath);
  }

  // 在指定位置开始录音
  public final void startRecordAtPosition() {
    // The play position is re-applied and stored as countdownPosition before the file starts.
    final int pos = (int) mKtvCtx.getPlayPosition();
    countdownPosition = pos;
    mKtvCtx.setPlayPosition(pos, false);
    startRecordAccFile();
  }

  public final void stopRecordAccFile() {
    Logger2.ImLogger.debug(TAG, "stopRecordAccFile mCurAudioFilePath=" + curAudioFilePath + " mIsAccRecording=" + isAccRecording);
    // Stamped even when not recording; computeAutoMixDb reads it later in this method.
    recordStopTime = System.currentTimeMillis();
    if (isAccRecording) {
      isAccRecording = false;
      // When StannisUtil reports the instance changed, all of the work below, including
      // stopRecordFile, is skipped. isAccRecording is still cleared above.
      if (!StannisUtil.isInstanceChanged(mKtvCtx.mStannisConfig)) {
        mKtvCtx.addAutoMixFeature(computeAutoMixDb());

        int vocal_offset = mKtvCtx.mStannis.getVocalBgmShiftMs();
        Logger2.ImLogger.debug("vocal_align", "stopRecordAccFile vocal_offset:" + vocal_offset);

        // Only offsets strictly between 10 and 700 go to RecordOffsetHelper. Every value is sent
        // to analytics and applied to the context below.
        if (vocal_offset > 10 && vocal_offset < 700) { //合理的偏移值
          int type = RecordOffsetHelper.INSTANCE.computeCapType(
              ServiceLocator.INSTANCE.getService(FeatureFlags.class).isShared(),
              HeadsetBroadcastReceiver.isBluetoothOn(),
              HeadsetBroadcastReceiver.isWiredOn()
          );
          RecordOffsetHelper.INSTANCE.reportOffset(type, 1, vocal_offset);
        }

        //report
        HashMap<String, String> map = new HashMap<>();
        map.put("vocal_offset", String.valueOf(vocal_offset));
        map.put("produce_task_id", mKtvCtx.mProduceTaskId);
        if (mKtvCtx.getMusicInfo() != null) {
          map.put("music_id", mKtvCtx.getMusicInfo().getId());
        }

        KanasReporter.reportCustomStatWithMap(
            "IMV_OFFLINE_VOCAL_ALIGN_RESULT", map, false);

        RecordDiffAdjustProxy.Companion.getInstance().recordDefaultKtvOffset(vocal_offset);
        mKtvCtx.setDisplayRange(vocal_offset);
        mKtvCtx.sourceVocalOffset = vocal_offset;

        // The pause position is the last play position reported by the listener.
        mKtvCtx.mPausePosition = countdownPosition;
        mKtvCtx.mStannis.stopVocalBgmSync();

        KtvAudioFrameObserver.getInstance().setEnabled(false);

        // Auto-mix params are built only with exactly two feature rows, each longer than 10.
        // Richness is scaled by 1/100, so 85 becomes 0.85.
        final float[][] autoMixFeature = mKtvCtx.mStannis.getAutoMixFeature();
        if (autoMixFeature.length == 2 && autoMixFeature[0].length > 10
                && autoMixFeature[1].length > 10) {
          mKtvCtx.mAutoMixParams = new AutoMixParams();
          mKtvCtx.mAutoMixParams.collectedEQArray = mKtvCtx.mStannis.getAutoMixEQFeature();
          mKtvCtx.mAutoMixParams.snr = (float) mKtvCtx.mStannis.getCalculateDeepAECSNR();
          mKtvCtx.mAutoMixParams.f0Avg = autoMixFeature[1][1];
          mKtvCtx.mAutoMixParams.songRichness = autoMixFeature[0][1] / 100.0f;
        }
        // The recorder stops last, after all features have been read from Stannis.
        stopRecordFile();
      }
    }
  }

  /**
   * True if the music is tunable, or if the flag service's isAvailable is true and the music
   * supports sound beautify.
   */
  public final boolean supportsSoundBeautify() {
    return (mMusic != null && mMusic.canTune()) ||
        (ServiceLocator.INSTANCE.getService(FeatureFlags.class).isAvailable() && mMusic.supportSoundBeautify);
  }

  /**
   * Keys are collected first and removed afterwards, so the map is not changed while its key set
   * is iterated. Only keys strictly after ts are removed; an entry at ts stays.
   */
  public final void removeEnergyAfter(long ts) {
    List<Long> energyTSToRemove = new ArrayList<>();
    for (long energyTs : mKtvCtx.mRecordsEnergy.keySet()) {
      if (energyTs > ts) {
        energyTSToRemove.add(energyTs);
      }
    }

    for (long removeTs : energyTSToRemove) {
      mKtvCtx.mRecordsEnergy.remove(removeTs);
    }
  }

  /**
   * Equal when the absolute difference is below 1e-5.
   */
  public final boolean isFloatEqual(float a, float b) {
    double threshold = 0.00001;
    return Math.abs(a - b) < threshold;
  }

  /**
   * Returns an empty string for an empty path; otherwise the exists flag and the length from File.
   */
  public final String getFileSizeInfo(String filePath) {
    if (!TextUtils.isEmpty(filePath)) {
      File file = new File(filePath);
      return " exist=" + file.exists() + " size=" + file.length();
    } else {
      return "";
    }
  }

}
