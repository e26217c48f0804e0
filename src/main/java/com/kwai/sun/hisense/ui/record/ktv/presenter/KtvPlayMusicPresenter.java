/*
 * Plays the backing track while a KTV recording is made, and passes its position to the lyric
 * views, pitch recording, score view model and duet view model. onCreate binds the lyric views and
 * the progress helper. handleBind works out a start point from the selected range minus the
 * countdown and calls prepareBgm. prepareBgm sets up the Stannis pipeline, ASR, monitoring and the
 * music paths and licences, then either starts playback through realStartBgm or first resets the
 * DRM licences. The BgmObserver callbacks then drive lyric progress, play position, stutter
 * statistics and dispatchPlayTime, while sing status changes map to play, pause and seek on the
 * shared mKtvCtx.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import app.audio.recorddiff.RecordDiffAdjustProxy;

import app.music.voice.MusicVoiceActingHelper;

import android.text.TextUtils;
import android.util.Log;

import kotlin.Unit;

import com.zalmevik.component.feature.record.service.RecordOffsetHelper;
import com.zalmevik.component.ui.record.ktv.SingStatus;
import com.zalmevik.component.ui.record.ktv.score.SelectionRange;
import com.zalmevik.framework.common.model.editor.video_edit.model.SingPitchInfo;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.kwai.hisense.features.record.common.view.lyric.KtvDuetLyricView;
import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.manager.remoteresource.RemoteResourceManager;
import com.kwai.sun.hisense.ui.record.KtvRecordActivity;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordUtils;
import com.kwai.sun.hisense.ui.record.ktv.callback.KtvAudioInfoObserver;
import com.kwai.sun.hisense.ui.record.ktv.score.helper.OfflineDuetHelper;
import com.kwai.sun.hisense.ui.record.ktv.score.viewmodel.SingScoreViewModel;
import com.kwai.sun.hisense.ui.record.model.Lyrics;
import com.kwai.video.stannis.Stannis;
import com.kwai.video.stannis.observers.BgmObserver;

import app.util6.CollectionUtils2;

import app.licence.DrmResetGuard;

import app.music2.StannisUtil;
import app.music2.DrmEffectiveHelper;
import app.music2.ActivityLogger;

import app.licence.LicenseManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.io.FilesKt;

import app.bridge6.FeatureFlags;
import app.bridge6.UserProfileProvider;

import resource.ApiEnvironment;

import app.util8.ThreadUtils2;

import duet.sing.DuetSingViewModel;

import kotlin.jvm.functions.Function0;

import service.ServiceLocator;

import app.util6.AppContextHolder;

import app.logging2.Logger2;

import app.analytics.KanasReporter;

import app.audio.dump.VocalAlignCalculatorRouter;

import ktv.room.logging.IxreNixLogger;

/**
 * Presenter that owns the backing-track lifecycle for one recording session; it also serves as the
 * KtvAudioInfoObserver callback that receives pitch when no score view model is set.
 */
public class KtvPlayMusicPresenter extends BaseKtvRecordPresenter implements KtvAudioInfoObserver.ICallback {

    public KtvLyricView mLyricsView;
    /**
     * When false, prepareBgm also starts pitch range detection on the Stannis engine.
     */
    public boolean showCameraFragment;

    /**
     * Volume passed to Stannis.startBgm in realStartBgm.
     */
    public final int defaultBgmVolume = 50;

    public KtvDuetLyricView mDuetLyricsView;
    /**
     * Last pitch pushed through onUpdatePitch; recordPitch samples it on each dispatched play
     * time.
     */
    public int currentPitch = 0;
    /**
     * Wall-clock time in milliseconds taken in realStartBgm; onPlayProgress uses it to time the
     * first progress callbacks, and resets it when a measuring window expires.
     */
    public long bgmStartTime = 0;

    /**
     * True during the first measuring window after realStartBgm; once false, the elapsed time in
     * onPlayProgress is doubled.
     */
    public boolean offsetMeasuring = true;

    //蓝牙延迟计算的差值
    public long offEarsBackDiff = 0;

    // 歌词进度获取帮助类
    public com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricProgressHelper lyricProgressHelper;

    /**
     * Its toggle state is read in prepareBgm to decide whether to enable headphone monitoring, so
     * it must be found in onCreate before any bind happens.
     */
    public ToggleButton mTbEarsBack;
    // 合唱模式
    public int duetModel = 0;

    /**
     * When non-null, this view model takes play times and status changes and runs scoring; when
     * null, the presenter records pitch samples itself and registers as the audio info callback.
     */
    public SingScoreViewModel singScoreViewModel;

    /**
     * Optional duet view model that gets every dispatched play time, alongside the scoring or
     * pitch path.
     */
    public DuetSingViewModel ktvDuetRecordInfoViewModel;

    /**
     * rangeStart and rangeEnd bound recordPitch to the selected range plus two seconds on each
     * side. Both stay 0 without a range, so only positions from -1999 to 1999 are kept.
     */
    public long rangeStart;
    public long rangeEnd;

    @Override
    public void onCreate() {
        // When the PatchProxy call reports that it handled the call, the method returns without
        // running its body; the same guard opens every method below.
        if (PatchProxy.applyVoid(null, this, KtvPlayMusicPresenter.class, "1")) {
            return;
        }
        super.onCreate();
        mLyricsView = (KtvLyricView) findViewById(R.id.sg_lyrics);
        mDuetLyricsView = (KtvDuetLyricView) findViewById(R.id.duet_lyrics);
        // Duet mode, judged here from the duetModel field, and video material both use the duet
        // lyric view; everything else uses the plain lyric view. onPlayProgress, pause and destroy
        // make the same choice from mKtvCtx.duetMode, so the helper is bound to the view they
        // update.
        if (OfflineDuetHelper.INSTANCE.isDuetModel(duetModel) || MusicVoiceActingHelper.isVideoMaterial(mMusic)) {
            lyricProgressHelper = new com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricProgressHelper();
            lyricProgressHelper.bindView(mDuetLyricsView);
            mDuetLyricsView.setLyricProgressHelper(lyricProgressHelper);
        } else {
            lyricProgressHelper = new com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricProgressHelper();
            lyricProgressHelper.bindView(mLyricsView);
            mLyricsView.setLyricProgressHelper(lyricProgressHelper);
        }
        mTbEarsBack = (ToggleButton) findViewById(R.id.tb_ears_back);

        // 蓝牙配置设置
        RecordDiffAdjustProxy.Companion.getInstance().setKtvEnabled( ServiceLocator.INSTANCE.get(UserProfileProvider.class).getConfig("bluetoothExp", Boolean.FALSE));
        // The default offset is the negated clip count from the vocal align router.
        RecordDiffAdjustProxy.Companion.getInstance().setDefaultKtvOffset(-VocalAlignCalculatorRouter.Companion.getInstance().getClipCount());
        RecordDiffAdjustProxy.Companion.getInstance().registerEventBus();
        // In Bluetooth recording the lyric helper's progress drives dispatchPlayTime, and
        // onProgressed stops dispatching, so each play time comes from only one source.
        if (RecordDiffAdjustProxy.Companion.getInstance().isBluetoothRecordActive()){
            lyricProgressHelper.setProgressListener(this::onLyricProgress);
        }
    }

    /**
     * Drops progress values of 0 or below, so scoring never sees a zero time from an idle helper.
     */
    private void onLyricProgress(int progress) {
        if (progress > 0) {
            dispatchPlayTime(progress);
        }
    }

    /**
     * Binds the music and context, records the range bounds for recordPitch, and prepares the
     * backing track so that it is ready but paused.
     */
    @Override
    public void handleBind(MusicInfo model, KtvRecordContext ktxCtx) {
        if (PatchProxy.applyVoidTwoRefs(model, ktxCtx, this, KtvPlayMusicPresenter.class, "2")) {
            return;
        }
        super.handleBind(model, ktxCtx);

        SelectionRange range = mKtvCtx.mRange;
        // Without a selection range, the segment starts at 0.
        int startTs = range == null ? 0 : range.start;
        if (range != null) {
            rangeStart = range.start;
            rangeEnd = range.getEnd();
        }

        mKtvCtx.setSegmentPosition(startTs, TAG + "handleBind");
        // Playback begins early by the countdown length and is clamped at 0; a range start of
        // 30000 with a 3000 ms countdown gives prepareBgm(27000), while a start of 1000 gives 0.
        prepareBgm(Math.max(startTs - KtvRecordUtils.getCountDownTimeInMillis(mKtvCtx.mMusicInfo), 0));

        // Pausing right after the prepare keeps the track silent until a countdown or the
        // RECORDING status resumes it, and only then is the controller told the session is ready.
        mKtvCtx.pauseBgm();
        mKtvCtx.mController.onPrepared();
        mKtvCtx.setPrepareStatus(KtvRecordContext.PrepareStatus.READY);
    }

    /**
     * Seeks back by backTime from the segment position and resumes only when the full lead-in
     * fits. With segment 5000 and backTime 3000, it seeks to 2000 and plays; with backTime 6000,
     * it seeks to 0 and does not play.
     */
    public void countDown(int backTime) {
        if (PatchProxy.isSupport(KtvPlayMusicPresenter.class) && PatchProxy.applyVoidOneRefs(backTime, this, KtvPlayMusicPresenter.class, "12")) {
            return;
        }
        // Requires music info, music playable in the current duet mode or video material, and
        // lyrics; otherwise nothing happens.
        if (mKtvCtx.mMusicInfo != null && (KtvRecordUtils.hasMusic(mMusic, mKtvCtx.duetMode)
                || MusicVoiceActingHelper.isVideoMaterial(mKtvCtx.mMusicInfo)) && KtvRecordUtils.hasLyric(mMusic)) {
            int seekTo = mKtvCtx.mSegmentPosition - backTime;
            int clampedSeekTo = Math.max(seekTo, 0);
            mKtvCtx.seekBgmTs(clampedSeekTo);
            mKtvCtx.mStannis.updateBgmIndex(0, 0);

            if (seekTo >= 0) {
                play(TAG + "countDown backTime" + backTime);
            }
        }
    }

    @Override
    public void destroy() {
        // The order matters: lyric progress is reset, the event bus unregistered and the helper
        // released, then the audio info callback is cleared so onUpdatePitch stops reaching this
        // presenter, and the speaker stereo volume goes back to 1.0 on both channels.
        if (PatchProxy.applyVoid(null, this, KtvPlayMusicPresenter.class, "13")) {
            return;
        }
        super.destroy();
        if (OfflineDuetHelper.INSTANCE.isDuetModel(mKtvCtx.duetMode) || MusicVoiceActingHelper.isVideoMaterial(mKtvCtx.mMusicInfo)) {
            mDuetLyricsView.resetProgressState();
        } else {
            mLyricsView.resetProgressState();
        }

        // 蓝牙设置销毁
        RecordDiffAdjustProxy.Companion.getInstance().unregisterEventBus();
        lyricProgressHelper.release();
        KtvAudioInfoObserver.Companion.getInstance().setCallback(null);

        mKtvCtx.mStannis.setSpeakerStereoOutputVolume(1.0f,1.0f);
    }

    public void setSingScoreViewModel(SingScoreViewModel singScoreViewModel) {
        this.singScoreViewModel = singScoreViewModel;
    }

    public void setKtvDuetRecordInfoViewModel(DuetSingViewModel ktvDuetRecordInfoViewModel) {
        this.ktvDuetRecordInfoViewModel = ktvDuetRecordInfoViewModel;
    }

    public SingScoreViewModel getSingScoreViewModel() {
        return singScoreViewModel;
    }

    /**
     * Maps sing status transitions onto playback; a change to the same status is ignored after the
     * super call.
     */
    @Override
    public void onSingStatusChanged(SingStatus oldStatus, SingStatus newStatus) {
        if (PatchProxy.applyVoidTwoRefs(oldStatus, newStatus, this, KtvPlayMusicPresenter.class, "3")) {
            return;
        }
        super.onSingStatusChanged(oldStatus, newStatus);
        if (oldStatus == newStatus) return;

        if (singScoreViewModel != null) {
            singScoreViewModel.onSingStatusChanged(oldStatus, newStatus);
        }
        // The switch reads mKtvCtx.mSingStatus, not newStatus, so it acts on whatever status the
        // context holds now.
        switch (mKtvCtx.mSingStatus) {
            // Rewinds to the range start minus the countdown, the same lead-in as handleBind;
            // mRange must be non-null here.
            case UNSTART:
                pause();
                mKtvCtx.setSegmentPosition(mKtvCtx.mRange.start, TAG + "UNSTART");
                int time = KtvRecordUtils.getCountDownTimeInMillis(mKtvCtx.mMusicInfo);
                int seekTo = Math.max(mKtvCtx.mSegmentPosition - time, 0);
                mKtvCtx.seekBgmTs(seekTo);
                break;
            case PAUSE:
                // Saves the current play position as the segment position before pausing, so the
                // next resume and countdown work from where singing stopped.
                mKtvCtx.setSegmentPosition((int) mKtvCtx.getPlayPosition(), TAG + "PAUSE");
                pause();
                if (singScoreViewModel != null) {
                    singScoreViewModel.pauseKaraokeScore();
                }

                break;
            case RECORDING:
                // Clears the prelude flag before resuming, since recording now runs from inside
                // the song.
                mKtvCtx.mResumeInPrelude = false;
                play(TAG + "onSingStatusChanged RECORDING");
                break;
            case FINISH:
                pause();
                break;
            default:
                break;
        }
    }

    /**
     * Stores a pitch sample at the given play time when no score view model is set. Positions at
     * or beyond two seconds outside the range are ignored; for a range of 10000 to 20000, only
     * positions from 8001 to 21999 are kept.
     */
    public final void recordPitch(final long position) {
        if (PatchProxy.isSupport(KtvPlayMusicPresenter.class) && PatchProxy.applyVoidOneRefs(position, this, KtvPlayMusicPresenter.class, "10")) {
            return;
        }

        if (position <= rangeStart - 2 * 1000L || position >= rangeEnd + 2 * 1000L){
            return;
        }
        // The list is changed on the UI thread, so samples from the audio callback thread and from
        // other UI work do not change it at the same time.
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                // Drops every sample at or after this position before appending. A backwards seek
                // therefore overwrites the later samples, a repeated position replaces its old
                // sample, and entries added here stay in rising position order.
                removePitchInfoAfter(position);
                mKtvCtx.mRecordPitchInfo.add(new SingPitchInfo(position, currentPitch, 0));

            }
        });
    }

    /**
     * Removes all pitch samples whose position is at or after the given one.
     */
    public final void removePitchInfoAfter(long position) {
        if (PatchProxy.isSupport(KtvPlayMusicPresenter.class) && PatchProxy.applyVoidOneRefs(position, this, KtvPlayMusicPresenter.class, "11")) {
            return;
        }
        // Matches are collected first and removed in one removeAll, because removing inside the
        // for-each loop would throw ConcurrentModificationException.
        List<SingPitchInfo> toRemove = new ArrayList<>();
        for (SingPitchInfo streamingPitchInfo : mKtvCtx.mRecordPitchInfo) {
            if (streamingPitchInfo.getCurrentPosition() >= position) {
                toRemove.add(streamingPitchInfo);
            }
        }
        if (!CollectionUtils2.isEmpty(toRemove)) {
            mKtvCtx.mRecordPitchInfo.removeAll(toRemove);
        }
    }

    /**
     * Called by KtvAudioInfoObserver once the presenter registers itself; the value is only stored
     * here and is sampled by recordPitch.
     */
    @Override
    public void onUpdatePitch(int pitch) {
        this.currentPitch = pitch;
    }

    /**
     * Sets up the audio pipeline and then starts the backing track at start milliseconds. It needs
     * a context and music, and does nothing when the music has no URL for the current duet role.
     */
    public final void prepareBgm(final int start) {
        if (PatchProxy.isSupport(KtvPlayMusicPresenter.class) && PatchProxy.applyVoidOneRefs(start, this, KtvPlayMusicPresenter.class, "4")) {
            return;
        }
        if (mKtvCtx == null || mMusic == null) {
            return;
        }

        if (mMusic.hashMusicUrl(OfflineDuetHelper.INSTANCE.isDuetJoinerMode(mKtvCtx.duetMode))) {
            Stannis.getInstance().getPlayBlockTimes();
            Stannis.getInstance().getPlayedTimeByMs();
            // Any running track is stopped and marked not playing before the pipeline is
            // reconfigured and restarted.
            mKtvCtx.mStannis.stopBgm();
            mKtvCtx.setBgmPlaying(false);
            mKtvCtx.mStannis.setAutoGuidanceFadeInTime(800);
            mKtvCtx.mStannis.setAutoGuidanceFadeOutTime(1200);
            mKtvCtx.mStannis.setAutoGuidanceVoiceFilter(2, 800, 0.8f);
            // The guidance volume threshold depends on the capture device type and the headset
            // type.
            mKtvCtx.mStannis.setAutoGuidanceVolumeThreshold(
                    RecordOffsetHelper.INSTANCE.getSmartLeadSingSoundThreshold(mKtvCtx.mStannis.getCurrentUsingCapDeviceType(), HeadsetBroadcastReceiver.getHeadsetTypeName()));
            mKtvCtx.mStannis.startPipelineForHisense();

            com.kwai.editor.video_edit.helper.asr.model.AsrRouter asr = com.kwai.editor.video_edit.helper.asr.model.AsrRouter.INSTANCE;
            asr.prepareAsr(mKtvCtx.mStannis, RemoteResourceManager.Companion.getInstance().getResourcePath(ApiEnvironment.materialId));
            // The ASR sync offset comes from one feature flag value when the headset state reads
            // "OFF", and from another otherwise.
            asr.setSyncOffset(TextUtils.equals(mKtvCtx.readHeadsetState(), "OFF")? ServiceLocator.INSTANCE.get(FeatureFlags.class).getLevel() : ServiceLocator.INSTANCE.get(FeatureFlags.class).getSize());
            if (mKtvCtx.mFullLyrics != null) {
                long startTs = mKtvCtx.mClipStart;
                long endTs = mKtvCtx.mClipEnd;
                // In FULL selection the VAD end moves from the clip end to the end of the last
                // lyric line; a last line starting at 180000 with duration 4000 gives 184000. With
                // no lines, mClipEnd is kept.
                if (mKtvCtx.mSelection == KtvRecordContext.SelectionMode.FULL) {
                    if (mKtvCtx.mFullLyrics.mLines.size() > 0) {
                        Lyrics.Line lastLine = mKtvCtx.mFullLyrics.mLines.get(mKtvCtx.mFullLyrics.mLines.size() - 1);
                        endTs = lastLine.mStart + lastLine.mDuration;
                    }
                }

                asr.setAsrVadPoints(mKtvCtx.mStannis, mKtvCtx.mFullLyrics, startTs, endTs, ServiceLocator.INSTANCE.get(FeatureFlags.class).getOffset());
            }
            if (mTbEarsBack.isToggleOn()) {
                mKtvCtx.mStannis.enableHeadphoneMonitor();
            }
            // Scoring either runs in the view model or, without one, through the observer callback
            // feeding onUpdatePitch.
            if (singScoreViewModel != null) {
                singScoreViewModel.startKaraokeScore();
            } else {
                KtvAudioInfoObserver.Companion.getInstance().setCallback(this);
            }
            if (!showCameraFragment) {
                mKtvCtx.mStannis.startPitchRangeDetect();
            }

            ArrayList<String> drmPathList = StannisUtil.getEmptyPathList(mMusic);
            // Licences are filled only once, only while the list is empty, and never for a duet
            // joiner.
            if (CollectionUtils2.isEmpty(mKtvCtx.mLicences) && drmPathList != null && !OfflineDuetHelper.INSTANCE.isDuetJoinerMode(mKtvCtx.duetMode)) {
                mKtvCtx.mLicences.addAll(drmPathList);
            }
            if (CollectionUtils2.isEmpty(mKtvCtx.mMusicPath)) {
                // A duet joiner plays the duet feed paths; every other role plays the sing and
                // backing paths. The list is filled only while it is empty.
                mKtvCtx.mMusicPath.addAll(!OfflineDuetHelper.INSTANCE.isDuetJoinerMode(mKtvCtx.duetMode)?
                        StannisUtil.getSingAndBackingPaths(mMusic) : StannisUtil.getDuetFeedPathList(mMusic));
            }
            // The check only rejects empty path strings; it does not look at files on disk.
            boolean allFileExist = true;
            for (String path : mKtvCtx.mMusicPath) {
                if (TextUtils.isEmpty(path)) {
                    allFileExist = false;
                }
            }
            boolean allLicenceExist = hasValidLicences();
            // A duet joiner skips the licence check, so it goes straight to the path check.
            if (OfflineDuetHelper.INSTANCE.isDuetJoinerMode(mKtvCtx.duetMode)) {
                allLicenceExist = true;
            }
            ActivityLogger.INSTANCE.logMethodInfo("record", "startBgm" + mKtvCtx.mMusicPath.toString() + " ：" + mKtvCtx.mLicences);
            // With a missing licence, playback waits for an asynchronous licence reset, and the
            // callback repeats both checks before starting.
            if (!allLicenceExist) {
                if (AppContextHolder.isDebuggable()) {
                    ToastUtil.showToast("尝试重新获取");
                }

                DrmResetGuard.INSTANCE.resetDrmLicenses(mMusic, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Object result = PatchProxy.apply(null, this, getClass(), "1");
                        if (result != PatchProxyResult.class) {
                            return (Unit) result;
                        }
                        // If the reset still gives a null list, the callback does nothing, and
                        // playback neither starts nor finishes the activity.
                        ArrayList<String> notExistLicenses = StannisUtil.getEmptyPathList(mMusic);
                        if (notExistLicenses != null) {
                            mKtvCtx.mLicences.clear();
                            mKtvCtx.mLicences.addAll(notExistLicenses);

                            boolean allLicenses = hasValidLicences();
                            boolean allMusicFiles = true;
                            for (String path : mKtvCtx.mMusicPath) {
                                if (TextUtils.isEmpty(path)) {
                                    allMusicFiles = false;
                                }
                            }
                            if (allMusicFiles && allLicenses) {
                                realStartBgm(start);
                            } else {
                                IxreNixLogger.INSTANCE.reportOfflineRecordError("PREPARE_BGM_PLAY_ERROR", "path or licenses empty id:" + mMusic.getId() + "，" + allMusicFiles + "-" + allLicenses,
                                        new HashMap<>());
                                ToastUtil.showToast("抱歉，伴奏播放出问题了");
                                // On failure the activity finishes with result code 100001 after
                                // reporting the error and showing a toast.
                                mKtvCtx.mActivity.setResult(100001);
                                mKtvCtx.mActivity.finish();
                            }
                        }
                        return null;
                    }
                });
                // The reset stat is reported as soon as the reset is requested, before its
                // callback runs.
                final HashMap<String, String> otherParams = new HashMap<>();
                otherParams.put("from", "record");
                KanasReporter.reportCustomStatWithMap("RESET_DRM_LICENSES", otherParams, true);

            } else {
                if (!allFileExist) {
                    IxreNixLogger.INSTANCE.reportOfflineRecordError("PREPARE_BGM_PLAY_ERROR", "path empty id:" + mMusic.getId() + "，" + allFileExist + "-" + allLicenceExist,
                            new HashMap<>());
                    ToastUtil.showToast("抱歉，伴奏播放出问题了");
                    mKtvCtx.mActivity.setResult(100001);
                    mKtvCtx.mActivity.finish();
                } else {
                    realStartBgm(start);
                }


            }


        }
    }

    /**
     * True when no licence string is empty, including when the list is empty.
     */
    public final boolean hasValidLicences() {
        Object result = PatchProxy.apply(null, this, KtvPlayMusicPresenter.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        for (String license : mKtvCtx.mLicences) {
            if (TextUtils.isEmpty(license)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts Stannis playback with the gathered paths and licences and seeks to start. It also
     * restarts the Bluetooth offset measurement by taking a new start time and setting
     * offsetMeasuring.
     */
    public void realStartBgm(int start) {
        if (PatchProxy.isSupport(KtvPlayMusicPresenter.class) && PatchProxy.applyVoidOneRefs(start, this, KtvPlayMusicPresenter.class, "6")) {
            return;
        }
        bgmStartTime = System.currentTimeMillis();
        offsetMeasuring = true;
        mKtvCtx.mStannis.startBgm(mKtvCtx.mMusicPath, mKtvCtx.mLicences, false, defaultBgmVolume, new BgmObserver() {

            @Override
            public void onStart(String s) {
                if (PatchProxy.applyVoidOneRefs(s, this, getClass(), "1")) {
                    return;
                }
                // Marks the track as playing; onPlayProgress ignores progress until this flag is
                // set.
                mKtvCtx.setBgmPlaying(true);
                ActivityLogger.INSTANCE.logMethodInfo("record", "start bgm success");
                KwaiLog.t(TAG, "startBgm onStart s=" + s);
            }

            @Override
            public void onError(String s, BgmErrorType bgmErrorType) {
                if (PatchProxy.applyVoidTwoRefs(s, bgmErrorType, this, getClass(), "4")) {
                    return;
                }
                KwaiLog.t(TAG, "startBgm onError s=" + s + " bgmErrorType=" + bgmErrorType);
                ActivityLogger.INSTANCE.logMethodInfo("record", "startbgm onError" + s + " bgmErrorType=" + bgmErrorType);
                // Marks the prepare as failed, deletes the cached audio files for the role, and
                // then reports on the UI thread.
                mKtvCtx.setPrepareStatus(KtvRecordContext.PrepareStatus.FAIL);
                try {
                    // duetMode 2 deletes the music file list; any other mode deletes the duet fill
                    // list.
                    for (String path : mKtvCtx.duetMode != 2 ? StannisUtil.getDuetFillPathList(mMusic) : StannisUtil.getMusicFilePathList(mMusic)) {
                        if (!TextUtils.isEmpty(path)) {
                            FilesKt.deleteRecursively(new File(path));
                        }
                    }
                } catch (Exception e) {
                    final HashMap<String, String> otherParams = new HashMap<>();
                    otherParams.put("music_id", mKtvCtx.mMusicInfo.getId());
                    otherParams.put("produce_task_id", mKtvCtx.mProduceTaskId);
                    otherParams.put("error_msg", e.getMessage());
                    otherParams.put("error_info", Log.getStackTraceString(e));
                    IxreNixLogger.INSTANCE.reportOfflineRecordError("RECORD_BGM_PLAY_ERROR", "error1 " + " id:" + mMusic.getId() + "，" + bgmErrorType.name()
                                    + "-" + s,
                            otherParams);
                }

                ThreadUtils2.runOnUiThread(() -> showPlayError(bgmErrorType, s));
            }

            @Override
            public void onProgressed(String s, float sec, float duration) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(s, sec, duration, this, getClass(), "2")) {
                    return;
                }
                if (mKtvCtx != null) {
                    // The first callback only stores the baseline; lastPlayTime being 0 marks that
                    // no baseline exists yet.
                    if (mKtvCtx.lastPlayTime == 0) {
                        mKtvCtx.lastPlayTime = System.currentTimeMillis();
                        mKtvCtx.lastPlayDuration = (long) sec;
                    } else {
                        long currentTime = System.currentTimeMillis();
                        long sday = (long) sec - mKtvCtx.lastPlayDuration;
                        // Stall time is wall-clock time minus play time between callbacks. A 100
                        // ms wall gap with 80 ms of progress gives 20, which is counted because it
                        // exceeds 12 in absolute value.
                        long blockDuration = (currentTime - mKtvCtx.lastPlayTime) - sday;

                        if (Math.abs(blockDuration) > 12) {
                            if (mKtvCtx != null) {
                                mKtvCtx.totalBlockCount = mKtvCtx.totalBlockCount + 1;
                                mKtvCtx.totalBlockDuration += blockDuration;
                            }
                        }

                        mKtvCtx.lastPlayDuration = (long) sec;
                        mKtvCtx.lastPlayTime = currentTime;
                    }
                }
                // UI work is posted to the main thread, while dispatchPlayTime runs here on the
                // callback thread when not in Bluetooth mode; recordPitch posts its own list
                // change.
                ThreadUtils2.runOnUiThread(() -> onPlayProgress(sec));

                if (!RecordDiffAdjustProxy.Companion.getInstance().isBluetoothRecordActive()) {
                    dispatchPlayTime((int) sec);
                }
            }

            @Override
            public void onCompleted(String s) {
                if (PatchProxy.applyVoidOneRefs(s, this, getClass(), "3")) {
                    return;
                }
                ThreadUtils2.runOnUiThread(() -> confirmRecording());
            }

            private void confirmRecording() {
                if (mKtvCtx.mSingStatus == SingStatus.RECORDING) {
                    mKtvCtx.mController.doConfirm();
                }
            }

            private void onPlayProgress(float sec) {
                if (!mKtvCtx.isBgmPlaying()) {
                    return;
                }
                // In Bluetooth mode, offEarsBackDiff of 0 means the delay is not yet measured. An
                // offset of 300 from the proxy with 120 ms elapsed gives 180, and each later tick
                // dispatches sec - 180.
                if (RecordDiffAdjustProxy.Companion.getInstance().isBluetoothRecordActive()) {
                    if (offEarsBackDiff == 0) {
                        long currentOffset = System.currentTimeMillis() - bgmStartTime;
                        currentOffset = offsetMeasuring ? currentOffset : currentOffset * 2;
                        // Measurement is only taken within 800 ms of the clock start. After a
                        // missed window the clock restarts, and the doubled elapsed time means the
                        // next window is about 400 ms of real time.
                        if (currentOffset < 800) {
                            final int offsetDiff = RecordDiffAdjustProxy.Companion.getInstance().getCurrentKtvOffset();
                            // With no positive proxy offset yet, nothing is set and the next tick
                            // tries again.
                            if (offsetDiff > 0) {
                                offEarsBackDiff = offsetDiff - currentOffset;
                                // The lyric views get the same offset as the dispatched play
                                // times, so the lyrics and the scoring stay aligned.
                                dispatchPlayTime((int) (sec - offEarsBackDiff));
                                if (OfflineDuetHelper.INSTANCE.isDuetModel(mKtvCtx.duetMode) || MusicVoiceActingHelper.isVideoMaterial(mKtvCtx.mMusicInfo)) {
                                    mDuetLyricsView.setBlueToothOffset((int) offEarsBackDiff);
                                } else {
                                    mLyricsView.setBlueToothOffset((int) offEarsBackDiff);
                                }
                                Logger2.ImLogger.info("record", "on set lyric offset currentOffset:offEarsBackDiff:" + offEarsBackDiff +
                                        "offsetDiff:" + offsetDiff + "currentOffset:" +
                                        currentOffset
                                );
                            }
                        } else {
                            offsetMeasuring = false;
                            // 还原
                            bgmStartTime = System.currentTimeMillis();
                        }
                    } else {
                        dispatchPlayTime((int) (sec - offEarsBackDiff));
                    }
                }

                if (OfflineDuetHelper.INSTANCE.isDuetModel(mKtvCtx.duetMode) || MusicVoiceActingHelper.isVideoMaterial(mKtvCtx.mMusicInfo)) {
                    mDuetLyricsView.updateProgress(mKtvCtx.mSegmentPosition, (int) sec);
                } else {
                    mLyricsView.updateProgress(mKtvCtx.mSegmentPosition, (int) sec);
                }
                // Updates the shared play position, which the PAUSE branch reads back as the
                // segment position.
                mKtvCtx.setPlayPosition((int) sec, true);
                /*将播放进度更新到全屏上*/
                if (mKtvCtx.mActivity instanceof KtvRecordActivity) {
                    ((KtvRecordActivity) mKtvCtx.mActivity).updateVideoPlayProgress((long) sec);
                }

                // Confirms the take automatically once play passes two seconds beyond the range
                // end while recording; mRange must be non-null here.
                if (mKtvCtx.mSingStatus == SingStatus.RECORDING
                        && (sec > mKtvCtx.mRange.getEnd() + 2 * 1000)) {
                    mKtvCtx.mController.doConfirm();
                }
            }

            private void showPlayError(BgmErrorType bgmErrorType, String s) {
                // Only reports while the activity is alive and not already finishing.
                if (mKtvCtx != null && mKtvCtx.mActivity != null && !mKtvCtx.mActivity.isFinishing()) {
                    StringBuilder errorStr = new StringBuilder();
                    StringBuilder musicInfo = new StringBuilder();
                    if (mMusic != null) {
                        // The report lists each path with whether the file exists, the
                        // accompaniment DRM state and each licence. It dumps the whole licence map
                        // when any licence is null.
                        if (CollectionUtils2.isEmpty(mKtvCtx.mMusicPath)) {
                            errorStr.append("path empty");
                        } else {
                            for (String path : mKtvCtx.mMusicPath) {
                                boolean exist = false;
                                if (!TextUtils.isEmpty(path)) {
                                    exist = new File(path).exists();
                                }
                                errorStr.append(path).append("-").append(exist).append("-");
                            }
                        }
                        errorStr.append("musiInfo drmInfo:").append(DrmEffectiveHelper.INSTANCE.isAccompanyDrmOk(mMusic));
                        boolean shouldPrintAllLicense = false;
                        if (CollectionUtils2.isEmpty(mKtvCtx.mLicences)) {
                            musicInfo.append("licenses empty");
                        } else {
                            for (String license : mKtvCtx.mLicences) {
                                musicInfo.append(license).append("-");
                                if (license == null) {
                                    shouldPrintAllLicense = true;
                                }
                            }
                        }

                        if (shouldPrintAllLicense) {
                            musicInfo.append("all license info").append(LicenseManager.getInstance().dumpLicenseMap());
                        }
                    }
                    final HashMap<String, String> otherParams = new HashMap<>();
                    otherParams.put("music_id", mKtvCtx.mMusicInfo.getId());
                    otherParams.put("produce_task_id", mKtvCtx.mProduceTaskId);
                    IxreNixLogger.INSTANCE.reportOfflineRecordError("RECORD_BGM_PLAY_ERROR",
                            bgmErrorType.name() + "-"
                                    + errorStr.toString() + " - " + musicInfo.toString() + s,
                            otherParams);
                    ToastUtil.showToast("抱歉，伴奏播放出问题了");
                    // Unlike the prepare failure path, this finish sets no result code.
                    mKtvCtx.mActivity.finish();
                }
            }
        });
        mKtvCtx.seekBgmTs(start);
    }

    /**
     * Fans one play time out to scoring or, without a score view model, to pitch recording, and
     * also to the duet view model. It is reached from the lyric helper, from onProgressed, and
     * from onPlayProgress with the Bluetooth offset applied.
     */
    public final void dispatchPlayTime(final int sec) {
        if (PatchProxy.isSupport(KtvPlayMusicPresenter.class) && PatchProxy.applyVoidOneRefs(sec, this, KtvPlayMusicPresenter.class, "7")) {
            return;
        }

        if (singScoreViewModel != null) {
            singScoreViewModel.onPlayTimeChange(sec);
        } else {
            recordPitch(sec);
        }

        if (ktvDuetRecordInfoViewModel != null) {
            ktvDuetRecordInfoViewModel.onPlayTimeChange(sec);
        }
    }

    /**
     * Resumes the track through the context; in debuggable builds an exception is rethrown, and in
     * other builds it is dropped.
     */
    public void play(final String from) {
        if (PatchProxy.applyVoidOneRefs(from, this, KtvPlayMusicPresenter.class, "8")) {
            return;
        }

        try {
            mKtvCtx.resumeBgm(TAG + " play");
        } catch (final Exception ex) {
            if (AppContextHolder.isDebuggable()) {
                throw ex;
            }
        }
    }

    /**
     * Pauses the track and resets lyric progress on the active view, with the same exception
     * handling as play.
     */
    public void pause() {
        if (PatchProxy.applyVoid(null, this, KtvPlayMusicPresenter.class, "9")) {
            return;
        }

        try {
            mKtvCtx.pauseBgm();
            if (OfflineDuetHelper.INSTANCE.isDuetModel(mKtvCtx.duetMode) || MusicVoiceActingHelper.isVideoMaterial(mKtvCtx.mMusicInfo)) {
                mDuetLyricsView.resetProgressState();
            } else {
                mLyricsView.resetProgressState();
            }
        } catch (final Exception ex) {
            if (AppContextHolder.isDebuggable()) {
                throw ex;
            }
        }
    }
}
