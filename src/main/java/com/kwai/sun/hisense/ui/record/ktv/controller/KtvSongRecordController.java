/*
 * Assembles a finished karaoke take into a BrileDexData and saves it as a draft, and tracks the
 * recording, confirming and remaking flags that decide when that may happen. The shared
 * KtvRecordContext supplies the music info, the recorded audio and video segments, the pitch,
 * energy and score data and the audio engine. confirm defers while a take is still running, and
 * onRecordComplete calls it again once the take ends. gotoEditWhenReady may first wait on the
 * context latch, then gotoEditActivity runs the fill steps in a fixed order, because later steps
 * read fields that earlier ones set. resetAfterEdit returns the screen to idle after a saved draft
 * or a remake.
 */
package com.kwai.sun.hisense.ui.record.ktv.controller;

import app.music.voice.MusicVoiceActingHelper;
import app.music.voice.PlayerHolder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.TextView;

import beauty.sticker.BeautyManagerHolder;

import com.zalmevik.framework.common.model.editor.video_edit.model.DuetGroupInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.EqualizerGainEffect;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity;
import com.zalmevik.framework.common.model.editor.video_edit.model.ScoreDetail;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.SimpleEditUser;
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect;
import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEntity;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.caltetix.android.sticker.model.StickerEntity;
import com.kwai.editor.video_edit.helper.asr.model.AsrRouter;
import com.kwai.editor.video_edit.model.AutoMixEffect;
import com.kwai.editor.video_edit.model.style_template.StyleTemplateCategoryResponse;
import com.kwai.incubation.audioengine.audiosoundmix.AutoMixParams;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor.draft.DraftService;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.callback.IKtvRecordListener;
import com.kwai.sun.hisense.ui.record.ktv.callback.KtvAudioInfoObserver;
import com.kwai.sun.hisense.ui.record.ktv.score.helper.OfflineDuetHelper;
import com.kwai.sun.hisense.ui.record.ktv.score.viewmodel.SingScoreViewModel;
import com.kwai.sun.hisense.ui.record.ktv.utils.DraftUtils;
import com.kwai.sun.hisense.ui.record.media.CameraSettingsManager;
import com.kwai.sun.hisense.ui.record.view.RecordShootState;
import com.kwai.sun.hisense.ui.record.view.RecordShootView;
import com.kwai.video.stannis.Stannis;

import karaoke.score.ScoreCalculator;

import app.util8.ThreadUtils2;

import video.style.TemplateUtil;

import app.music2.StannisUtil;
import app.music2.DrmEffectiveHelper;
import app.music2.AiVocalGain;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.logging2.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import draft.model.DraftSummary;

import app.bridge6.AppFeatureApi;
import app.bridge6.FeatureFlags;
import app.bridge6.UserProfileProvider;

import app.system.StorageUtils2;

import welvatix.WelvaTixManager;

import app.util6.AppContextHolder;
import app.util6.CollectionUtils2;
import app.util6.JsonUtils;

import utils.StringUtils2;

import app.prefs2.AppPreferences;

import analytics.events.RecordTrackingEvents;

import service.ServiceLocator;

import app.analytics.KanasReporter;

import app.task3.EarbackSettings;

import app.audio.settings.KtvVolumeCache;

import app.audio.dump.VocalAlignCalculatorRouter;

import app.audio.effect.AudioEffectHelper;

/**
 * Of the IKtvRecordController callbacks shown here, switchSelectMode, resume and switchMediaType
 * do nothing, so only destroy, pause and onRecordComplete change controller state.
 */
public class KtvSongRecordController implements IKtvRecordController {
    public static final String TAG = "KtvSongRecordController";
    public KtvRecordContext recordContext;
    /**
     * Set to true by startRecord and back to false by onRecordComplete; while it is true, confirm
     * and remake return early without finishing their work.
     */
    public boolean isRecording = false;
    /**
     * Stays true when confirm returns early, so that onRecordComplete knows to run confirm again
     * once the current take ends.
     */
    public boolean isConfirming = false;
    /**
     * Set to true on every remake request and cleared only when remake reaches its reset path; it
     * stays true if a take was still recording.
     */
    public boolean isRemaking = false;
    public ViewGroup rootView;
    public Activity activity;
    public IKtvRecordListener recordListener;
    public RecordShootView shootView;
    public ToggleButton earsBackToggle;
    public TextView originButton;
    public SingScoreViewModel singScoreViewModel;
    /**
     * Counts the remakes that actually reset the screen; reportRecordFinish sends it along with
     * the record-finish event.
     */
    public int remakeCount;
    /**
     * Read only by fillVideoStyleTemplate, where true selects the video template instead of the
     * picture template for non-duet songs.
     */
    public boolean isUseCamera = false;

    public KtvSongRecordController(Activity activity, ViewGroup rootView,
            KtvRecordContext recordContext) {

        // These fields must be set before bindViews runs, because bindViews looks its views up
        // through this.rootView and not through its argument.
        this.rootView = rootView;
        this.activity = activity;
        this.recordContext = recordContext;

        bindViews(rootView);
    }


    public void setKtvRecordListener(
            IKtvRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public void setSingScoreViewModel(SingScoreViewModel singScoreViewModel) {
        this.singScoreViewModel = singScoreViewModel;
    }

    @Override
    public void switchSelectMode(KtvRecordContext.SelectionMode selectionMode) {

    }

    @Override
    public void destroy(boolean releaseAudio) {
        if (recordContext.mStannis != null) {
            if (releaseAudio) {
                recordContext.stopBgm();
                // The record device is stopped only when StannisUtil reports that the engine
                // instance still matches the stored config, so an instance that was replaced is
                // left alone.
                if (!StannisUtil.isInstanceChanged(recordContext.mStannisConfig)) {
                    //停止录制
                    recordContext.mStannis.stopRecordDevice();
                }
            }
            // stopRecord only pauses the shoot view, so destroying the controller never stops the
            // audio pipeline itself; releaseResources does that.
            stopRecord();
        }
        // Clears the shared observer callback so the singleton no longer calls into this
        // controller after it is destroyed.
        KtvAudioInfoObserver.Companion.getInstance().setCallback(null);
    }

    @Override
    public void pause(boolean rebind) {
        pauseRecord();
    }

    /**
     * Tears down ASR and stops the engine pipeline. confirm calls it only after karaoke scoring
     * has stopped and the take has ended, and nothing restarts these resources here.
     */
    public final void releaseResources() {
        //释放asr
        AsrRouter.INSTANCE.destroy();
        recordContext.mStannis.stopPipeline();

    }

    @Override
    public void resume() {

    }

    @Override
    public void switchMediaType(int selectedMediaType) {

    }

    public void confirm() {
        // The flag is raised before the early return, so a confirm that arrives mid-take is
        // remembered and replayed by onRecordComplete.
        isConfirming = true;

        //Wait for the recording to end before continuing to the next step.
        if (isRecording || !recordContext.isAudioRecordCompleted()) {
            return;
        }
        // Too little or too much recorded audio clears the pending confirm and closes the progress
        // dialog; checkAudioIsValid has already shown the reason as a toast.
        if (checkAudioIsValid() == false) {
            isConfirming = false;
            recordListener.onDismissProgressDialog();
            return;
        }

        // Both speaker stereo output channels are set to 1 before the recording resources are
        // released.
        recordContext.mStannis.setSpeakerStereoOutputVolume(1, 1);
        reportRecordFinish(shootView.getTimeTs());
        Logger2.ImLogger.verbose(TAG, "confirm mKtvRecordContext" + (recordContext == null ? " null"
                : recordContext.toString()));
        isConfirming = false;
        // Scoring is stopped before releaseResources stops the pipeline, and only after the
        // validity check, so an invalid take keeps scoring and ASR alive for another try.
        recordContext.mController.stopKaraokeScore();
        //这里意味着已经用完了asr 和其他效果 所以销毁
        releaseResources();
        KtvAudioInfoObserver.Companion.getInstance().setCallback(null);
        // A draft is built only when the context holds recorded audio info; otherwise the dialog
        // is dismissed and nothing is saved, though the score is still uploaded below.
        if (recordContext != null
                && recordContext.getRecordAudioInfo() != null
                && !recordContext.getRecordAudioInfo().isEmpty()) {
            gotoEditWhenReady();
        } else {
            recordListener.onDismissProgressDialog();
        }
        // The score upload and the background-music block report run whether or not the draft path
        // started, and they run without waiting for the draft to be saved.
        if (singScoreViewModel != null) {
            singScoreViewModel.uploadScore();
        }
        recordContext.reportBgmBlock("ktv_record_finish");
    }


    /**
     * Outside MV mode, or when there is no latch or it has already reached zero, the draft is
     * built at once. Otherwise the latch is awaited off the main thread before the build.
     */
    @SuppressLint("CheckResult")
    public final void gotoEditWhenReady() {
        //MV 模式下，最多等待计数器 6 秒后再进入编辑
        if (!recordContext.isMv()
                || recordContext.mCountDownLatch == null
                || recordContext.mCountDownLatch.getCount() == 0) {
            gotoEditActivity();
            return;
        }
        Logger2.ImLogger.verbose("KtvRecordContext", "gotoNewEditActivity    mCountDownLatch  "
                + recordContext.mCountDownLatch.getCount());
        // The wait runs on the io scheduler and gotoEditActivity runs on the main thread, because
        // it reads views such as originButton.
        Observable.just(recordContext.mCountDownLatch)
                .doOnNext(countDownLatch -> awaitLatch(countDownLatch))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countDownLatch -> continueEditAfterLatch(countDownLatch));

    }

    /**
     * await returns false on timeout and that result is ignored, so after six seconds the edit
     * step runs even if the latch count never reached zero.
     */
    public static void awaitLatch(CountDownLatch countDownLatch) throws Exception {
        countDownLatch.await(6, TimeUnit.SECONDS);
    }

    private void continueEditAfterLatch(CountDownLatch countDownLatch) throws Exception {
        gotoEditActivity();
    }

    /**
     * Builds the draft data and saves it. The isGotoEditActivity flag stops a second call from
     * starting a duplicate save while one is pending or done.
     */
    public final void gotoEditActivity() {
        Logger2.ImLogger.verbose("KtvRecordContext", "real goto edit!!!!");
        if (recordContext.isGotoEditActivity) {
            Logger2.ImLogger.verbose("KtvRecordContext", "real goto edit fail");
            return;
        }
        // The flag is set before any filling, so a re-entrant call during the fill steps is also
        // refused; onFailed clears it to allow a retry.
        recordContext.isGotoEditActivity = true;
        BrileDexData videoEditData = new BrileDexData();
        // Order matters: fillMusicInfo sets duetMode, mode, reverbType, cryptMidMidiPath and
        // voiceActingVideoPath, fillActivityInfo may set videoStyleTemplate, and the later fill
        // steps read these values.
        fillMusicInfo(videoEditData);

        fillAudioParams(videoEditData);
        fillVideoData(videoEditData);
        fillActivityInfo(videoEditData);
        fillAutoMixResult(videoEditData);
        fillVideoStyleTemplate(videoEditData);

        // false disables going back while the draft is being written; the dialog is closed in both
        // onFailed and onSucceed.
        showProgressDialog(false);

        if (AppContextHolder.isDebuggable()) {
            ToastUtil.showToast("snr" + videoEditData.snr);
        }
        // The snr and speaker output volume type are reported only when the headphone state is the
        // string OFF, that is, for recordings made through the speaker.
        if (TextUtils.equals(recordContext.getHeadphoneState(), "OFF")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("snr", String.valueOf(videoEditData.snr));
            map.put("speakType", String.valueOf(recordContext.speakerStereoOutputVolumeTypeEpx));
            KanasReporter.reportCustomStatWithMap(
                    "KTV_RECORD_OUTPUT_VOLUME_DETAIL", map, false);
        }

        ServiceLocator.INSTANCE.get(AppFeatureApi.class)
                .saveMvDraft(videoEditData, new DraftService.IOperateListener() {
                    // Builds a diagnostic map for a failed draft save. Free space is given in
                    // whole megabytes, so 5,368,709,120 available bytes becomes 5120. Any
                    // exception while building or sending the map is logged instead of escaping
                    // onFailed.
                    public final void reportCreateDraftError(Throwable e) {

                        try {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("music_id", videoEditData.musicId);
                            params.put("produce_task_id", videoEditData.produceTaskId);
                            params.put("error_msg", e.getMessage());
                            params.put("error_track", Log.getStackTraceString(e));
                            params.put("error_class_name", e.getClass().getName());

                            params.put("available_size", String
                                    .valueOf(StorageUtils2.getAvailableBytes() / 1024 / 1024));
                            params.put("is_sdcard_writable", String.valueOf(StorageUtils2.isDcimAvailable()));
                            params.put("is_draft_root_writable", String.valueOf(DraftUtils.isDraftRootCanWrite()));
                            params.put("sdcard_state", Environment.getExternalStorageState());

                            KanasReporter.reportCustomStatWithMap("CREATE_DRAFT_FAILED", params, false);
                        } catch (Exception ex) {
                            Logger2.ImLogger.error("report_save_draft_error", Log.getStackTraceString(ex));
                        }
                    }

                    @Override
                    public void onFailed(DraftSummary draftSummary, Throwable e) {
                        // Clearing the guard lets the user confirm again after the failure toast;
                        // without it every later gotoEditActivity call would return at once.
                        recordContext.isGotoEditActivity = false;
                        dismissProgressDialog();
                        ToastUtil.showToast("创建草稿失败，请重试");
                        reportCreateDraftError(e);

                    }


                    @Override
                    public void onSucceed(DraftSummary draftSummary) {
                        // On success the listener receives the same data object that was saved,
                        // and the screen is then reset to idle through resetAfterEdit.
                        dismissProgressDialog();
                        recordListener.onRecordFinished(videoEditData);
                        resetAfterEdit();
                    }
                });


    }

    /**
     * Fills the audio fields of the draft: sound and equalizer effects, automatic volume
     * recommendations, vocal alignment, duet and karaoke scores, moved pitch, energy and score
     * data, auto-tune and AEC flags, and the audio entities.
     */
    public final void fillAudioParams(BrileDexData videoEditData) {
        videoEditData.audioEffect = EarbackSettings.getSoundEffect();
        videoEditData.useAsrType = AsrRouter.INSTANCE.getAsrType();
        videoEditData.isUseOpenSlEarsBack = VocalAlignCalculatorRouter.Companion.getInstance()
                .getUseToBDevice();
        // Stored effect ids that SoundEffect or EqualizerGainEffect no longer knows fall back to
        // the default entry, so the editor never receives an unknown id.
        if (!SoundEffect.exist(videoEditData.audioEffect)) {
            videoEditData.audioEffect = SoundEffect.getDefault().id;
        }

        videoEditData.equalizerGainEffect = EarbackSettings.getEqualizeGain();
        if (!EqualizerGainEffect.exist(videoEditData.equalizerGainEffect)) {
            videoEditData.equalizerGainEffect = EqualizerGainEffect.getDefault().id;
        }

        // Pairs with a zero on either side are skipped. For example, (-18,-25), (0,-30) and
        // (-22,-27) give count 2, a bgm average of -20 and a vocal average of -26.
        int count = 0;
        float bgmdb_total = 0;
        float vocaldb_total = 0;
        //自动音量
        for (Pair<Integer, Integer> featurePair : recordContext.getAutoMixFeature()) {
            if (featurePair.first != 0 && featurePair.second != 0) {
                count++;
                bgmdb_total += featurePair.first;
                vocaldb_total += featurePair.second;
                Logger2.ImLogger.verbose("record", "audio_vocal_value bgm:" + featurePair.first
                        + "vocal:"
                        + featurePair.second);
            }
        }
        int totalDuration = 0;

        // totalDuration is the longest realDuration among all audio infos, and it is used only in
        // the failure reports below.
        for (RecordAudioEntity recordAudioInfo : recordContext.getRecordAudioInfo()) {
            totalDuration = (int) Math.max(totalDuration, recordAudioInfo.realDuration);
        }
        if (count > 0) {
            float bgmdb = bgmdb_total / count;
            float vocaldb = vocaldb_total / count;

            //音乐素材固定用-20作为伴奏音量输入
            float[] volumes = AudioEffectHelper.computeGainRange(
                    MusicVoiceActingHelper.isVideoMaterial(recordContext.getMusicInfo()) ? -20 : bgmdb,
                    vocaldb);
            float bgmAudioMixVolume1_4 = volumes[0];
            float audioInputVolume1_5 = volumes[1];
            videoEditData.bgmVolumeRecommend = bgmAudioMixVolume1_4;
            // originalVolume and originalBgm come from the static KtvRecordContext values, not
            // from the averages computed above.
            videoEditData.originalVolume = KtvRecordContext.vocalDB;
            videoEditData.originalBgm = KtvRecordContext.bgmDB;

            videoEditData.audioInputVolumeRecommend = audioInputVolume1_5;

            // The AI song target level is -22, or -25 when the gain level is two or three.
            float aiSongVoilume = -22;
            if (AiVocalGain.INSTANCE.isGainLevelTwoOrThree()) {
                aiSongVoilume = aiSongVoilume - 3;
            }

            // With gain enabled, the input is the new recommended accompaniment volume plus the
            // measured bgm average. For example, a recommendation of 4 and an average of -20 give
            // -16.
            if (AiVocalGain.INSTANCE.isGainEnabled()) {
                //因为bgm已经改变，所以这里需要在用新的bgm的值作为动态增益的输入
                float bgmAudioEffectVolume = videoEditData.bgmVolumeRecommend + bgmdb;
                volumes = AudioEffectHelper.computeGainRange(bgmAudioEffectVolume, aiSongVoilume);
            } else {
                volumes = AudioEffectHelper.computeGainRange(bgmdb, aiSongVoilume);
            }
            float audioAiSongVolumeRecommend = volumes[1];
            videoEditData.audioAiSongVolumeRecommend = audioAiSongVolumeRecommend;
        } else {
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("自动音量检测失败");
            }
            RecordTrackingEvents.reportAutoVolumeFinish(totalDuration);
        }
        //评分参数
        if (singScoreViewModel != null) {
            videoEditData.scoreDetail = singScoreViewModel.getScoreDetail();
        }
        //音准音域检测
        videoEditData.pitchRangeDetectResult = recordContext.pitchRangeDetectResult;

        videoEditData.sourceVocalOffset = recordContext.sourceVocalOffset;
        // A display range of 0 with a ready MIDI file counts as a failed vocal alignment and is
        // reported, but it is still passed to seekTo. Without MIDI, seekTo always starts from 0.
        // In both cases the Bluetooth headset state is passed along.
        if (recordContext.getMusicInfo().midiFileIsReady()) {
            if (recordContext.getDisplayRange() == 0) {
                if (AppContextHolder.isDebuggable()) {
                    ToastUtil.showToast("人声对齐检测失败");
                }
                RecordTrackingEvents.reportAutoAlignmentFinish(totalDuration);
            }
            videoEditData.displayRangeRecommend = VocalAlignCalculatorRouter.Companion.getInstance()
                    .seekTo(recordContext.getDisplayRange(),
                            TextUtils.equals(recordContext.getHeadphoneState(),
                                    "BLUETOOTH_ON"));
            videoEditData.displayRange = videoEditData.displayRangeRecommend;
        } else {
            videoEditData.displayRangeRecommend = VocalAlignCalculatorRouter.Companion.getInstance()
                    .seekTo(0L,
                            TextUtils.equals(recordContext.getHeadphoneState(),
                                    "BLUETOOTH_ON"));
            videoEditData.displayRange = videoEditData.displayRangeRecommend;
        }
        VocalAlignCalculatorRouter.Companion.getInstance().logVocalAlignData(videoEditData);

        // A duet joiner takes the builder's six scores, parsed from strings, and fixed volumes
        // from the 0.8 slider position; other modes use the cached KTV bgm and vocal volumes.
        if (videoEditData.isDuetJoinerMode()) {
            videoEditData.duetBuilderDetail = new ScoreDetail();
            videoEditData.duetBuilderDetail.emotionScore = StringUtils2
                    .parseFloat(recordContext.mDuetExtraInfo.emotionScore);
            videoEditData.duetBuilderDetail.pitchScore = StringUtils2
                    .parseFloat(recordContext.mDuetExtraInfo.pitchScore);
            videoEditData.duetBuilderDetail.rhythmScore = StringUtils2
                    .parseFloat(recordContext.mDuetExtraInfo.rhythmScore);
            videoEditData.duetBuilderDetail.skillScore = StringUtils2
                    .parseFloat(recordContext.mDuetExtraInfo.skillScore);
            videoEditData.duetBuilderDetail.timbreScore = StringUtils2
                    .parseFloat(recordContext.mDuetExtraInfo.timbreScore);
            videoEditData.duetBuilderDetail.avgScore = StringUtils2
                    .parseFloat(recordContext.mDuetExtraInfo.avgScore);
            videoEditData.bgmVolume = AudioEffectHelper.sliderToDbRange(0.8f);
            videoEditData.audioInputVolume = AudioEffectHelper.sliderToDbAlt(0.8f);
        } else {
            videoEditData.bgmVolume = KtvVolumeCache.INSTANCE.getBgmVolume();
            videoEditData.audioInputVolume = KtvVolumeCache.INSTANCE.getVocalVolume();
        }
        // Karaoke score data is copied and estimated only when full lyrics are present.
        if (recordContext.mFullLyrics != null) {
            videoEditData.karaokeScore = recordContext.karaokeScore;
            ScoreCalculator.INSTANCE.estimateImproveScores(videoEditData.karaokeScore);
            ScoreCalculator.INSTANCE
                    .updateOriginScoreResult(videoEditData, recordContext.mFullLyrics);

        }
        //编辑点开始音高
        videoEditData.bgmPitch = recordContext.getBgmPitch();
        // Pitch, energy and score data are moved rather than shared: they are copied into the
        // draft and then cleared in the context, so a second fill would find them empty.
        videoEditData.mRecordPitchInfo.clear();
        videoEditData.mRecordPitchInfo.addAll(recordContext.mRecordPitchInfo);
        videoEditData.mRecordsEnergyInfo.clear();
        videoEditData.mRecordsEnergyInfo.putAll(recordContext.mRecordsEnergy);
        recordContext.mRecordsEnergy.clear();
        recordContext.mRecordPitchInfo.clear();
        videoEditData.mRecordScoreInfo.clear();
        videoEditData.mRecordScoreInfo.addAll(recordContext.mRecordScoreInfo);
        recordContext.mRecordScoreInfo.clear();

        videoEditData.bgmPitchRecommend = recordContext.getBgmPitchRecommend();
        videoEditData.headsetState = recordContext.getHeadphoneState();
        // Auto-tune needs a wired or Bluetooth headset, or the isExpired flag, and in every case a
        // non-empty encrypted MIDI path from fillMusicInfo.
        boolean hasAdjustableHeadset = TextUtils
                .equals(videoEditData.headsetState, "WIRED_ON")
                || TextUtils.equals(videoEditData.headsetState,
                        "BLUETOOTH_ON");

        videoEditData.canAutoTune =
                (hasAdjustableHeadset || ServiceLocator.INSTANCE.get(FeatureFlags.class).isExpired())
                        && !TextUtils.isEmpty(videoEditData.cryptMidMidiPath);
        videoEditData.canProduceAiSong = recordContext.getMusicInfo().supportSoundBeautify;
        videoEditData.soundBeautifySlices = recordContext.getMusicInfo().soundBeautifySlices;
        videoEditData.useAsr = AsrRouter.INSTANCE.hasAsrResult();
        // Below 60 the AI song score is fixed at 24. Otherwise it is 60 percent of the gap to 100,
        // raised by 0 to 30 percent at random; for an average of 80 the base is 12 and the result
        // is 12 to 15 after truncation.
        if (videoEditData.canProduceAiSong) {
            float avgScore = videoEditData.getAvgScore();
            if (avgScore < 60) {
                videoEditData.aiSongScore = 24;
            } else {
                float score = (100 - avgScore) * 0.6f;

                int temp = new Random(System.currentTimeMillis()).nextInt(4);
                score = score + temp * 0.1f * score;
                videoEditData.aiSongScore = (int) score;
            }


        }
        // Speaker AEC is enabled only when isSaved is false, isEditable is true and the draft has
        // speaker AEC audio; deep AEC depends on that audio alone.
        videoEditData.enableSpeakerAEC = !ServiceLocator.INSTANCE.get(FeatureFlags.class)
                .isSaved() && ServiceLocator.INSTANCE.get(FeatureFlags.class)
                .isEditable() && videoEditData.hasSpeakerAECAudio();
        videoEditData.useDeepAec = videoEditData.hasSpeakerAECAudio();
        videoEditData.enableAutoTunePreVocalProcessor = ServiceLocator.INSTANCE
                .get(FeatureFlags.class).isRequired();
        // The audio entities are rebuilt before clipEnd is read from getRecordEnd.
        fillAudioEntities(videoEditData);

        videoEditData.clipEnd = videoEditData.getRecordEnd();
    }

    /**
     * Produces the four auto-mix effect candidates for the draft, in order in mAutoMixEffectId,
     * and a map from each candidate id to a level from 8 to 10 in mSelectAutoMixEffectId. Only
     * fillAutoMixResult calls it, and only when auto-mix params exist.
     */
    public final void fillAutoMixEffects(BrileDexData videoEditData) {
        List<SoundEffect> newEffectList = new ArrayList<>();
        List<Integer> autoMixEffectIds = new ArrayList<>();
        switch (videoEditData.reverbType) {
            case 1:
                newEffectList.add(SoundEffect.AUDIO_MIX_1_1);
                newEffectList.add(SoundEffect.AUDIO_MIX_1_2);
                newEffectList.add(SoundEffect.AUDIO_MIX_2_1);
                newEffectList.add(SoundEffect.AUDIO_MIX_2_2);
            case 2:
                newEffectList.add(SoundEffect.AUDIO_MIX_2_1);
                newEffectList.add(SoundEffect.AUDIO_MIX_2_2);
                newEffectList.add(SoundEffect.AUDIO_MIX_1_1);
                newEffectList.add(SoundEffect.AUDIO_MIX_3_1);
            case 3:
                newEffectList.add(SoundEffect.AUDIO_MIX_3_1);
                newEffectList.add(SoundEffect.AUDIO_MIX_3_2);
                newEffectList.add(SoundEffect.AUDIO_MIX_2_1);
                newEffectList.add(SoundEffect.AUDIO_MIX_1_1);
            case 4:
                newEffectList.add(SoundEffect.AUDIO_MIX_4_1);
                newEffectList.add(SoundEffect.AUDIO_MIX_3_1);
                newEffectList.add(SoundEffect.AUDIO_MIX_3_2);
                newEffectList.add(SoundEffect.AUDIO_MIX_2_1);
            default:
                newEffectList.add(SoundEffect.AUDIO_MIX_2_1);
                newEffectList.add(SoundEffect.AUDIO_MIX_2_2);
                newEffectList.add(SoundEffect.AUDIO_MIX_1_1);
                newEffectList.add(SoundEffect.AUDIO_MIX_3_1);
                break;
        }

        // A positive subtype looks up the effect named by the type and subtype, for example
        // effect2-1. When found, it becomes the first candidate.
        if (videoEditData.reverbSubType > 0) {
            SoundEffect effect = SoundEffect
                    .findAudioMixByDisplayName(
                            "effect" + videoEditData.reverbType + "-" + videoEditData.reverbSubType);
            if (effect != null) {
                // Removing index 3 before inserting at 0 keeps at least four entries, so the
                // former first three candidates move to positions one to three.
                newEffectList.remove(3);
                newEffectList.add(0, effect);
            }

        }

        // The random draw sets the levels: 0 gives 10, 10, 9, 8; 1 gives 10, 9, 9, 8; 2 gives 10,
        // 9, 8, 8 for the four candidates in order.
        int strictType = new Random().nextInt(3);
        // The LinkedHashMap keeps insertion order; a repeated id keeps its first position but
        // takes the level of its later put.
        Map<Integer, Integer> autoMixLevelMap = new LinkedHashMap<>();
        autoMixLevelMap.put(newEffectList.get(0).id, 10);
        autoMixLevelMap.put(newEffectList.get(1).id, strictType == 0 ? 10 : 9);
        autoMixLevelMap.put(newEffectList.get(2).id, strictType == 2 ? 8 : 9);
        autoMixLevelMap.put(newEffectList.get(3).id, 8);

        autoMixEffectIds.add(newEffectList.get(0).id);
        autoMixEffectIds.add(newEffectList.get(1).id);
        autoMixEffectIds.add(newEffectList.get(2).id);
        autoMixEffectIds.add(newEffectList.get(3).id);

        videoEditData.mAutoMixEffectId = autoMixEffectIds;
        videoEditData.mSelectAutoMixEffectId = autoMixLevelMap;
    }

    /**
     * A remake requested mid-take returns at once. Otherwise it resets the screen, turns off
     * multi-dimensional scoring when the score detail was in use, and counts the remake.
     */
    public void remake() {
        isRemaking = true;
        if (isRecording) {
            return;
        }
        isRemaking = false;

        resetAfterEdit();

        if (singScoreViewModel != null && singScoreViewModel.isUseScoreDetail()) {
            Stannis.getInstance().enableMultiDimensionalKaraokeScore(false);

        }
        remakeCount++;
    }


    /**
     * Zeroing the shoot view clock restarts the length that startRecord and checkAudioIsValid
     * measure.
     */
    private void resetTimeTs() {
        shootView.setTimeTs(0L);
    }

    /**
     * The casts assume the layout holds these ids with these view types; a different view type
     * would throw ClassCastException when the controller is constructed.
     */
    public final void bindViews(ViewGroup rootView) {
        shootView = (RecordShootView) this.rootView.findViewById(R.id.record_shoot_v);
        earsBackToggle = (ToggleButton) this.rootView.findViewById(R.id.tb_ears_back);
        originButton = (TextView) this.rootView.findViewById(R.id.btn_origin);
    }


    /**
     * 录制完成
     */
    @Override
    public void onRecordComplete() {
        isRecording = false;
        if (isConfirming) {
            confirm();
        }

    }


    /**
     * Refuses to start within one second of the 15-minute limit: at 899,000 ms recorded, 899,000
     * plus 1000 reaches 900,000, so recording is paused, a toast is shown and false is returned.
     */
    public boolean startRecord() {
        long totalTime = shootView.getTimeTs();
        if (totalTime + 1000 >= 900000L) {
            pauseRecord();
            UiStringUtils.postToastText("最长可以录制15分钟~");
            return false;
        }

        // An already recording view returns true without touching isRecording; otherwise
        // isRecording is set, and this method never changes the view state itself.
        if (shootView.getState() == RecordShootState.SHOOT_RECORDING) {
            return true;
        }
        isRecording = true;


        return true;
    }

    public void stopRecord() {
        pauseRecord();
    }

    public void pauseRecord() {
        shootView.setState(RecordShootState.SHOOT_PAUSE);
    }

    /**
     * At least one audio segment with a file path is required. Except in CHAINS mode, the shoot
     * view time must also be 10,000 to 900,000 ms, so 9,999 ms or 900,001 ms is rejected with a
     * toast.
     */
    public boolean checkAudioIsValid() {
        if (getValidRecordAudioEntities().isEmpty()) {
            ToastUtil.showToast("请至少录制一段有效的片段");
            return false;
        } else if (recordContext.mSelection != KtvRecordContext.SelectionMode.CHAINS) {
            long recordLength = shootView.getTimeTs();
            if (recordLength < 10000L) {
                ToastUtil.showToast(R.string.video_duration_low_tips);
                return false;
            }

            if (recordLength > 900000L) {
                ToastUtil.showToast(R.string.video_duration_high_tips);
                return false;
            }
        }
        return true;
    }

    /**
     * These dialog and idle helpers skip the call when no listener is set; confirm and onSucceed
     * call the listener directly and assume it is set.
     */
    public final void showProgressDialog(boolean goBackEnable) {
        if (recordListener != null) {
            recordListener.onShowProgressDialog(goBackEnable);
        }
    }

    public final void dismissProgressDialog() {
        if (recordListener != null) {
            recordListener.onDismissProgressDialog();
        }
    }

    public final void showIdleStateView() {
        if (recordListener != null) {
            recordListener.onShowIdleStateView();
        }
    }

    //回到初始状态
    public final void resetAfterEdit() {
        // Rebinds the audio controller and headset state. The time reset is posted through
        // ThreadUtils2 rather than run inline.
        recordContext.mController.reBind();
        recordContext.resetHeadphoneState();
        // Posting the reset keeps the view update on the thread ThreadUtils2 posts to, even when
        // resetAfterEdit runs from the draft callback.
        ThreadUtils2.post(this::resetTimeTs);
        showIdleStateView();
    }

    //上报录制完成状态埋点
    public void reportRecordFinish(long recordLength) {
        // When the context has no stored headphone state, it is read fresh through
        // readHeadsetState so the event always carries a value.
        RecordTrackingEvents.reportRecordFinish(getMonitorStatus(),
                recordContext.getHeadphoneState() == null ? recordContext.readHeadsetState()
                        : recordContext.getHeadphoneState(),
                remakeCount, recordLength, earsBackToggle.isToggleOn());
    }

    //上报监听状态
    public String getMonitorStatus() {
        // Bluetooth and no headset are reported first. Otherwise devices that support headphone
        // monitoring report whether the ear-back toggle is on, and all others report no_factory.
        HeadsetState headsetState = HeadsetBroadcastReceiver.getHeadsetState();
        if (headsetState == HeadsetState.BLUETOOTH_ON) {
            return "blue_tooth";
        } else if (headsetState == HeadsetState.OFF) {
            return "noheadphone";
        } else if (recordContext.mController.isSupportHeadphoneMonitor()) {

            if (isFactoryMonitorOn()) {
                return "factory_on";
            } else {
                return "factory_off";
            }
        } else {
            return "no_factory";
        }
    }


    /**
     * The factory monitor state is the ear-back toggle's on state, the same value
     * reportRecordFinish sends.
     */
    public final boolean isFactoryMonitorOn() {
        return earsBackToggle.isToggleOn();
    }


    /**
     * Copies the music identity, the hot range, duet groups, file paths and the record range from
     * the context into the draft, and reads the original-sing button state.
     */
    public final void fillMusicInfo(BrileDexData videoEditData) {
        videoEditData.llsid = recordContext.getMusicInfo().llsid;
        videoEditData.cid = recordContext.getMusicInfo().cid;
        videoEditData.followVideoId = recordContext.mFollowId;
        videoEditData.musicId = recordContext.getMusicInfo().getId();
        // Duet modes use the duet hot range and other modes use the regular hot range.
        videoEditData.musicHotStart = OfflineDuetHelper.INSTANCE
                .isDuetModel(recordContext.duetMode) ? recordContext.getMusicInfo().getDuetHotBegin()
                : recordContext.getMusicInfo().getHotBegin();
        videoEditData.musicHotEnd = OfflineDuetHelper.INSTANCE
                .isDuetModel(recordContext.duetMode) ? recordContext.getMusicInfo().getDuetHotEnd()
                : recordContext.getMusicInfo().getHotEnd();
        videoEditData.ksMusicId = recordContext.getMusicInfo().ksMusicId;
        videoEditData.product = AppContextHolder.processName;
        videoEditData.lyricGroupInfo = recordContext.getMusicInfo().lyricGroupInfo;
        // Instrumental template sing bounds are copied only when the template info exists;
        // otherwise they keep the draft's defaults.
        if (recordContext.getMusicInfo().instrumentalTemplateInfo != null) {
            videoEditData.insTemplateSingBeginMs = recordContext.getMusicInfo().instrumentalTemplateInfo.singBeginMs;
            videoEditData.insTemplateSingEndMs = recordContext.getMusicInfo().instrumentalTemplateInfo.singEndMs;
        }

        videoEditData.reverbSubType = recordContext.getMusicInfo().reverbSubType;
        videoEditData.reverbType = recordContext.getMusicInfo().reverbType;


        videoEditData.musicVersion = recordContext.getMusicInfo().getVersion();
        videoEditData.musicName = recordContext.getMusicInfo().getName();
        videoEditData.showAiGalleryTab = recordContext.getMusicInfo().showAiGalleryTab;
        videoEditData.singerName = recordContext.getMusicInfo().getSinger();
        videoEditData.musicCover = recordContext.getMusicInfo().getCoverUrl();

        videoEditData.duetMode = recordContext.duetMode;
        videoEditData.solmelixChoice = recordContext.solmelixChoice;
        // Video material marks the draft as type 2 and copies the voice acting video path only
        // when it is non-empty; fillVoiceActingTemplate later relies on this path.
        if (MusicVoiceActingHelper.isVideoMaterial(recordContext.getMusicInfo())) {
            videoEditData.type = 2;
            if (recordContext.getMusicInfo().voiceActing != null) {
                if (recordContext.getMusicInfo().voiceActing.videoPath != null
                        && !recordContext.getMusicInfo().voiceActing.videoPath.isEmpty()) {
                    videoEditData.voiceActingVideoPath = recordContext
                            .getMusicInfo().voiceActing.videoPath;
                }
            }
        }

        if (OfflineDuetHelper.INSTANCE.isDuetModel(recordContext.duetMode)) {
            if (!CollectionUtils2.isListEmpty(recordContext.mDuetGroups)) {
                // For duet groups [0,5000], [5000,9000] and [9000,12000] with offset 7000, the
                // first is kept, the second is cut to [5000,7000] and the third is dropped.
                // Joiners, or an offset of 0, keep all groups unchanged.
                long offset = recordContext.findLastSingLyricEndTime();
                videoEditData.duetGroupInfo = new ArrayList<>();
                if (OfflineDuetHelper.INSTANCE
                        .isDuetJoinerMode(recordContext.duetMode) || offset == 0) {
                    //跟进没有断句功能
                    for (MusicInfo.DuetGroup group : recordContext.mDuetGroups) {
                        videoEditData.duetGroupInfo.add(
                                new DuetGroupInfo(group.beginTime, group.endTime, group.group,
                                        group.lyricIndexList));
                    }
                } else {
                    for (MusicInfo.DuetGroup group : recordContext.mDuetGroups) {
                        if (offset >= group.endTime) {
                            videoEditData.duetGroupInfo.add(
                                    new DuetGroupInfo(group.beginTime, group.endTime, group.group,
                                            group.lyricIndexList));
                        } else {
                            // A group that starts exactly at the offset, or later, is left out
                            // entirely.
                            if (offset > group.beginTime && offset < group.endTime) {
                                videoEditData.duetGroupInfo.add(
                                        new DuetGroupInfo(group.beginTime, offset, group.group,
                                                group.lyricIndexList));
                            }
                        }

                    }
                }

            }
        }
        videoEditData.produceTaskId = recordContext.mProduceTaskId;
        videoEditData.musicPath = recordContext.getMusicInfo().getBackingTrackPath();

        videoEditData.isDisableDrm = true;

        if (OfflineDuetHelper.INSTANCE.isDuetJoinerMode(videoEditData.duetMode)) {
            videoEditData.musicDuetM4aPath = recordContext.getMusicInfo().getDuetFeedFillPath();
        }
        videoEditData.originalPath = recordContext.getMusicInfo().getOriginalSingPath();
        videoEditData.lyricPath = recordContext.getMusicInfo().getLyricPath();
        videoEditData.cryptMidMidiPath = recordContext.getMusicInfo().getCryptMidMidiPath();
        videoEditData.vdCryptMidiType = recordContext.getMusicInfo().vdCryptMidiType;
        videoEditData.tuneAlignOffset = recordContext.getMusicInfo().tuneAlignOffset;

        // FULL is mode 0 from start 0. HOT is mode 1, widened by the context offsets: a hot begin
        // of 30,000 ms with a 2000 ms start offset gives start 28,000. CHAINS is mode 3 and ends
        // 1000 ms after mChainsEnd. Any other selection is mode 2 from the clip bounds.
        if (recordContext.mSelection == KtvRecordContext.SelectionMode.FULL) {
            videoEditData.mode = 0;
            videoEditData.selectedStart = 0;
            videoEditData.start = 0;
        } else if (recordContext.mSelection == KtvRecordContext.SelectionMode.HOT) {
            videoEditData.mode = 1;
            if (OfflineDuetHelper.INSTANCE.isDuetModel(recordContext.duetMode)) {
                videoEditData.start = recordContext
                        .getMusicInfo().getDuetHotBegin() - recordContext.getOffsetStart();
                videoEditData.end = recordContext
                        .getMusicInfo().getDuetHotEnd() + recordContext.getOffsetEnd();
                videoEditData.selectedStart = recordContext
                        .getMusicInfo().getDuetHotBegin();
                videoEditData.selectedEnd = recordContext.getMusicInfo().getDuetHotEnd();

            } else {
                videoEditData.start = recordContext
                        .getMusicInfo().getHotBegin() - recordContext.getOffsetStart();
                videoEditData.end = recordContext
                        .getMusicInfo().getHotEnd() + recordContext.getOffsetEnd();
                videoEditData.selectedStart = recordContext
                        .getMusicInfo().getHotBegin();
                videoEditData.selectedEnd = recordContext.getMusicInfo().getHotEnd();
            }
        } else if (recordContext.mSelection == KtvRecordContext.SelectionMode.CHAINS) {
            videoEditData.mode = 3;
            videoEditData.start = recordContext.mClipStart - recordContext.getOffsetStart();
            videoEditData.end = recordContext.mChainsEnd + 1000;
            videoEditData.selectedStart = recordContext.mClipStart;
            videoEditData.selectedEnd = recordContext.mClipEnd;
            videoEditData.chainsEnd = recordContext.mChainsEnd;
        } else {
            videoEditData.mode = 2;
            videoEditData.start = recordContext.mClipStart - recordContext.getOffsetStart();
            videoEditData.end = recordContext.mClipEnd + recordContext.getOffsetEnd();
            videoEditData.selectedStart = recordContext.mClipStart;
            videoEditData.selectedEnd = recordContext.mClipEnd;
            //设定剪切类型
            if (!OfflineDuetHelper.INSTANCE.isDuetModel(recordContext.duetMode)) {
                if (videoEditData.selectedStart == recordContext.getMusicInfo().getHotBegin()
                        && videoEditData.selectedEnd == recordContext.getMusicInfo().getHotEnd()) {
                    videoEditData.clipModeType = 1;
                }
                if (videoEditData.selectedStart == recordContext
                        .getMusicInfo().getLongHotBegin()
                        && videoEditData.selectedEnd == recordContext
                        .getMusicInfo().getLongHotEnd()) {
                    videoEditData.clipModeType = 2;
                }
            }
        }


        // Full-song mode uses the fixed value 35; every other mode uses the DRM type for the
        // music.
        videoEditData.m4aAlignDiff =
                videoEditData.mode == 0 ? 35 : DrmEffectiveHelper.INSTANCE.getDrmType(recordContext.getMusicInfo());

        videoEditData.clipStart = videoEditData.start;
        // Mixing the original vocal follows the origin button unless isSaved is set, in which case
        // it is forced off; useOriginalSing always follows the button.
        videoEditData.mixOrgAudio =
                ServiceLocator.INSTANCE.get(FeatureFlags.class).isSaved() ? false
                        : originButton.isSelected();
        videoEditData.useOriginalSing = originButton.isSelected();
        videoEditData.useSingBgmType = recordContext.getSwitchType();
        videoEditData.disablePreviewOrigSingSwitch =
                ServiceLocator.INSTANCE.get(FeatureFlags.class).isSaved();
        videoEditData.useAecInOriginalSing =
                ServiceLocator.INSTANCE.get(FeatureFlags.class).isEditable();
    }


    /**
     * Video data is only the list of recorded video segments; see fillVideoEntities.
     */
    public final void fillVideoData(BrileDexData videoEditData) {
        fillVideoEntities(videoEditData);
    }

    /**
     * Copies the launch intent extras and the duet partner data into the draft, and resolves the
     * activity style template by id.
     */
    public final void fillActivityInfo(BrileDexData videoEditData) {
        videoEditData.activityId = activity.getIntent().getStringExtra("extra_activity_id");
        // Joiner data is read from mDuetExtraInfo here without a null check, while the block below
        // checks it first.
        if (OfflineDuetHelper.INSTANCE.isDuetJoinerMode(videoEditData.duetMode)) {
            videoEditData.duetBuilderPitchInfoPath = recordContext.mDuetExtraInfo.builderSingPitchPath;
            videoEditData.builderSingPitch = recordContext.mDuetExtraInfo.builderSingPitch;
        }
        if (OfflineDuetHelper.INSTANCE.isDuetJoinerMode(videoEditData.duetMode)) {
            if (recordContext.mDuetExtraInfo != null) {
                videoEditData.solmelixItemId = recordContext.mDuetExtraInfo.solmelixItemId;
                if (recordContext.mDuetExtraInfo.duetTemplateUser != null) {
                    SimpleEditUser user = new SimpleEditUser();
                    user.avatar = recordContext.mDuetExtraInfo.duetTemplateUser.avatar;
                    user.userId = recordContext.mDuetExtraInfo.duetTemplateUser.userId;
                    user.name = recordContext.mDuetExtraInfo.duetTemplateUser.name;
                    videoEditData.otherAudioUsers.add(user);
                    videoEditData.sentenceScores = recordContext.mDuetExtraInfo.sentenceScores;
                }

            }
        }
        if (OfflineDuetHelper.INSTANCE.isDuetBuilderMode(videoEditData.duetMode)) {
            if (recordContext.mDuetExtraInfo != null) {
                videoEditData.duetArrangement = recordContext.mDuetExtraInfo.duetArrangement;
            }
        }
        // A positive style id is searched across every cached category; the inner break ends the
        // current category and the outer check stops the search at the first match.
        videoEditData.activityTemplateId = activity.getIntent().getIntExtra("extra_style_id", 0);
        if (videoEditData.activityTemplateId > 0) {
            StyleTemplateCategoryResponse categoryResponse = TemplateUtil.INSTANCE.readFullCache();
            if (categoryResponse != null && categoryResponse.categories != null) {
                List<StyleTemplateCategoryResponse.Category> categories =
                        categoryResponse.categories;
                for (StyleTemplateCategoryResponse.Category category : categories) {
                    if (category.resources != null) {
                        for (VideoStyleTemplate template : category.resources) {
                            if (template.styleId == videoEditData.activityTemplateId) {
                                videoEditData.videoStyleTemplate = template;
                                break;
                            }
                        }
                        if (videoEditData.videoStyleTemplate != null) {
                            break;
                        }
                    }

                }
            }
        }

        // desc and activityPublishDesc both come from the same extra_publish_desc extra.
        videoEditData.desc = activity.getIntent().getStringExtra("extra_publish_desc");
        videoEditData.activityPublishDesc = activity.getIntent().getStringExtra("extra_publish_desc");
        videoEditData.coinTaskToken = activity.getIntent().getStringExtra("coin_task_token");

        videoEditData.activityPublishExtraInfo = activity
                .getIntent().getStringExtra("extra_extra_info");


    }

    /**
     * Runs only when the context holds auto-mix params: it stores them as JSON, generates one
     * smart effect per auto-mix effect, picks the mastering effect and may downgrade the sound
     * effect before building the candidate list.
     */
    public final void fillAutoMixResult(BrileDexData videoEditData) {
        if (recordContext.mAutoMixParams != null) {
            videoEditData.mAutoMixParamsStr = JsonUtils.getGson().toJson(recordContext.mAutoMixParams);
            videoEditData.snr = recordContext.mAutoMixParams.snr;
            if (AppContextHolder.isDebuggable()) {
                // Debug builds can override snr from preferences; a stored 0 means no override.
                float testSnr = AppPreferences.getInstance()
                        .getFloat("hisense_debug_test_snr", 0);
                if (testSnr != 0) {
                    videoEditData.snr = testSnr;
                }
            }

            AutoMixEffect.prepareResource();
            Map<String, String> map = new HashMap<>();
            for (AutoMixEffect autoMixEffect : AutoMixEffect.mAutoMixEffectList) {
                // Each effect parses a fresh copy of the JSON params, so the path and type set for
                // one effect never carry over into the next effect's input.
                AutoMixParams autoMixParams = JsonUtils
                        .fromJson(videoEditData.mAutoMixParamsStr, AutoMixParams.class);
                if (autoMixParams != null) {
                    autoMixParams.path = autoMixEffect.cachePath;
                    autoMixParams.type = autoMixEffect.type;

                    String content = recordContext.mAutoMixStrategyGenerator
                            .generateSmartAudioEffect(autoMixParams);

                    // Effects whose generated content is empty are left out of the result map.
                    if (!TextUtils.isEmpty(content)) {
                        map.put(autoMixEffect.id, content);
                    }
                }
            }

            videoEditData.mAutoMixResultMap = map;

            videoEditData.audioMasteringEffect = EarbackSettings
                    .getMasteringSoundEffect(SoundEffect.MASTERING_NON.id);
            SoundEffect effect = SoundEffect
                    .findMasteringById(videoEditData.audioMasteringEffect);
            // The stored mastering effect is reset to none when FeatureFlags has a key for its id
            // and the user profile has no covers.
            if (effect != null && ServiceLocator.INSTANCE.get(FeatureFlags.class)
                    .hasKey(
                            String.valueOf(effect.id))
                    && !ServiceLocator.INSTANCE.get(UserProfileProvider.class).hasCovers()) {
                videoEditData.audioMasteringEffect = SoundEffect.MASTERING_NON.id;
            }
            // With no auto-mix results, in CHAINS mode, or without covers, a selected auto-mix
            // sound effect falls back to the natural effect.
            if (CollectionUtils2.isMapEmpty(videoEditData.mAutoMixResultMap)
                    || videoEditData.mode == 3 || !ServiceLocator.INSTANCE
                    .get(UserProfileProvider.class)
                    .hasCovers()) {
                if (videoEditData.audioEffect == SoundEffect.AUDIO_MIX.id
                        || SoundEffect
                        .isAudioMixEffect(videoEditData.audioEffect)) {
                    videoEditData.audioEffect = SoundEffect.NATURE.id;
                }
            }
            fillAutoMixEffects(videoEditData);
        }
    }

    /**
     * Copies each recorded video segment that has a path into a new entity with only its path and
     * duration; no video makes the draft a music product.
     */
    public final void fillVideoEntities(BrileDexData videoEditData) {
        videoEditData.videoEntityList.clear();
        List<VideoEntity> recordVideoEntities = getValidRecordVideoEntities();
        for (int i = 0; i < recordVideoEntities.size(); i++) {
            VideoEntity record = recordVideoEntities.get(i);
            VideoEntity entity = new VideoEntity(record.getVideoPath(), record.getDuration());
            videoEditData.videoEntityList.add(entity);
        }
        if (videoEditData.videoEntityList.isEmpty()) {
            videoEditData.produceType = "music";
        } else {
            videoEditData.produceType = "video";
            // Video drafts record the beauty setting as standard or an empty string, and the
            // current sticker's material id when a sticker is applied.
            videoEditData.beautyName =
                    CameraSettingsManager.INSTANCE.isUseBeauty() ? "standard" : "";
            StickerEntity stickerEntity = BeautyManagerHolder.INSTANCE.getManager().getCurrentSticker();
            if (stickerEntity != null) {
                videoEditData.stickerId = stickerEntity.getMaterialId();
            }
        }
    }

    /**
     * Copies the audio segments that have a file path and may stretch the last one. The first
     * segment's range start is pulled back by the context start offset.
     */
    public final void fillAudioEntities(BrileDexData videoEditData) {
        videoEditData.audioEntities.clear();
        List<RecordAudioEntity> recordAudioEntities = getValidRecordAudioEntities();

        long maxEnd = 0;
        for (int i = 0; i < recordAudioEntities.size(); i++) {
            RecordAudioEntity record = recordAudioEntities.get(i);
            RecordAudioEntity entity = new RecordAudioEntity(record);
            if (i == 0) {
                entity.rangeStartPosition -= recordContext.getOffsetStart();
            }
            // maxEnd is the furthest recorder start plus duration across all copied segments.
            maxEnd = Math.max(maxEnd, entity.recorderStartPosition + entity.duration);

            videoEditData.audioEntities.add(entity);

        }
        // CHAINS mode keeps the copied durations unchanged.
        if (recordContext.mSelection == KtvRecordContext.SelectionMode.CHAINS) {
            return;
        }
        // For example, with a clip start of 0, segments ending at 8000 ms and a shoot view time of
        // 9500 ms, the last segment's duration becomes 9500 minus its recorder start position.
        if (maxEnd - recordContext.mClipStart < 10000) {
            //录制内容不足10秒时，最后一段时长延伸到当前录制时间
            if (videoEditData.audioEntities.isEmpty()) {
                return;
            }
            RecordAudioEntity audioEntity = videoEditData.audioEntities
                    .get(videoEditData.audioEntities.size() - 1);
            audioEntity.duration = shootView.getTimeTs() - audioEntity.recorderStartPosition;
        }
    }


    /**
     * Chooses the style templates and selected images for the draft. Video material takes the
     * voice acting path and returns early; otherwise the template from fillActivityInfo is kept
     * when present, and both templates may then be replaced if they need lyric groups the song
     * lacks.
     */
    public final void fillVideoStyleTemplate(BrileDexData videoEditData) {

        if (MusicVoiceActingHelper.isVideoMaterial(recordContext.getMusicInfo())) {
            fillVoiceActingTemplate(videoEditData);
            return;
        }

        if (videoEditData.videoStyleTemplate == null) {
            // Only when no activity template was found: duets take the solmelix template, camera or
            // wallpaper takes the video template, and the rest take the picture template.
            videoEditData.videoStyleTemplate =
                    OfflineDuetHelper.INSTANCE
                            .isDuetModel(videoEditData.duetMode) ? WelvaTixManager
                            .INSTANCE
                            .getSolmelixTemplate(recordContext.getMusicInfo().getId())
                            : (isUseCamera || videoEditData.hasWallpaperData) ? WelvaTixManager
                                    .INSTANCE
                                    .getVideoTemplate(recordContext.getMusicInfo().getId())
                                    : WelvaTixManager.INSTANCE
                                            .getPictureTemplate(recordContext.getMusicInfo().getId());
            // The template for video recording is always the music's video template, whichever
            // template was chosen above.
            videoEditData.videoStyleTemplateForVideoRecord =
                    WelvaTixManager.INSTANCE
                            .getVideoTemplate(recordContext.getMusicInfo().getId());

            // In CHAINS mode a template with instrumental info is dropped.
            if (videoEditData.mode == 3) {
                //歌词点
                if (videoEditData.videoStyleTemplate != null
                        && videoEditData.videoStyleTemplate.instrumentalTemplateInfo != null) {
                    videoEditData.videoStyleTemplate = null;
                }
            }

            // A scoring template is dropped when there is no recorded pitch info, in CHAINS mode,
            // or when the draft cannot tune, so the editor never receives a scoring template
            // without its data.
            if (videoEditData.videoStyleTemplate != null && videoEditData.videoStyleTemplate
                    .enableScore()
                    && (CollectionUtils2.isListEmpty(videoEditData.mRecordPitchInfo)
                            || videoEditData.mode == 3
                            || !videoEditData.canTune())) {
                videoEditData.videoStyleTemplate = null;
            }

            // A voice-energy template is dropped when the energy map is empty or in CHAINS mode.
            if (videoEditData.videoStyleTemplate != null && videoEditData.videoStyleTemplate
                    .enableVoiceEnergy()
                    && (CollectionUtils2.isMapEmpty(videoEditData.mRecordsEnergyInfo)
                            || videoEditData.mode == 3)) {
                videoEditData.videoStyleTemplate = null;
            }


            // Font id and path are copied only from a template with a positive font id, and only
            // on this branch, so an activity template's font is not applied.
            if (videoEditData.videoStyleTemplate != null
                    && videoEditData.videoStyleTemplate.fontId > 0) {
                videoEditData.fontTextId =
                        String.valueOf(videoEditData.videoStyleTemplate.fontId);
                videoEditData.fontTextPath =
                        String.valueOf(videoEditData.videoStyleTemplate.fontPath);
            }
        }


        // Without lyric group info, a template that needs it is replaced by the first template in
        // cache order that does not; if the cache has none, the template stays null.
        if (videoEditData.videoStyleTemplate != null && videoEditData.videoStyleTemplate
                .enableLyricsGroup()
                && CollectionUtils2.isListEmpty(videoEditData.lyricGroupInfo)) {
            //没有断句信息时，换成第一个不需要断句的模板

            videoEditData.videoStyleTemplate = null;
            StyleTemplateCategoryResponse categoryResponse =
                    TemplateUtil.INSTANCE.readFullCache();
            if (categoryResponse != null && !CollectionUtils2.isListEmpty(categoryResponse.categories)) {
                for (StyleTemplateCategoryResponse.Category category : categoryResponse.categories) {
                    if (!CollectionUtils2.isListEmpty(category.resources)) {
                        for (VideoStyleTemplate resource : category.resources) {
                            if (!resource.enableLyricsGroup()) {
                                videoEditData.videoStyleTemplate = resource;
                                break;
                            }
                        }
                    }

                    if (videoEditData.videoStyleTemplate != null) {
                        break;
                    }
                }
            }

        }


        // The video recording template gets the same lyric group fallback independently, so the
        // two templates can resolve to different entries.
        if (videoEditData.videoStyleTemplateForVideoRecord != null
                && videoEditData.videoStyleTemplateForVideoRecord.enableLyricsGroup()
                && CollectionUtils2.isListEmpty(videoEditData.lyricGroupInfo)) {
            //没有断句信息时，换成第一个不需要断句的模板
            videoEditData.videoStyleTemplateForVideoRecord = null;
            StyleTemplateCategoryResponse categoryResponse =
                    TemplateUtil.INSTANCE.readFullCache();
            if (categoryResponse != null && !CollectionUtils2.isListEmpty(categoryResponse.categories)) {
                for (StyleTemplateCategoryResponse.Category category : categoryResponse.categories) {
                    if (!CollectionUtils2.isListEmpty(category.resources)) {
                        for (VideoStyleTemplate resource : category.resources) {
                            if (!resource.enableLyricsGroup()) {
                                videoEditData.videoStyleTemplateForVideoRecord = resource;
                                break;
                            }
                        }
                    }

                    if (videoEditData.videoStyleTemplateForVideoRecord != null) {
                        break;
                    }
                }
            }

        }

        // Non-MV recordings add the images selected for this music after any entries already in
        // the list.
        if (!recordContext.isMv()) {
            List<SelectedImageInfo> selectedImageInfoList =
                    WelvaTixManager.INSTANCE
                            .getSelectedImages(recordContext.getMusicInfo().getId());
            if (selectedImageInfoList != null && !selectedImageInfoList.isEmpty()) {
                videoEditData.selectedImageInfoList.addAll(selectedImageInfoList);
            }
        }
    }

    /**
     * With a voice acting video, the selected picture template is used, fonts are cleared and the
     * video becomes the only entry added to the selected images. Without one, the picture
     * template, its font and the selected images are used.
     */
    public final void fillVoiceActingTemplate(BrileDexData videoEditData) {
        boolean hasVideoPath = videoEditData.voiceActingVideoPath != null && !videoEditData.voiceActingVideoPath
                .isEmpty();
        if (hasVideoPath) {
            //有视频，用图片模板，只取视频到selectedImageInfoList
            videoEditData.videoStyleTemplate =
                    WelvaTixManager.INSTANCE
                            .getSelectedPictureTemplate(recordContext.getMusicInfo().getId());
            videoEditData.fontTextId = null;
            videoEditData.fontTextPath = null;

            // The video duration is taken from the shared player at this moment, so it reflects
            // whatever media that player currently holds.
            long videoDuration = PlayerHolder.getOrCreatePlayer().getDuration();
            SelectedImageInfo selectedImageInfo = new SelectedImageInfo(
                    videoEditData.voiceActingVideoPath);
            selectedImageInfo.isVideo = true;
            selectedImageInfo.duration = videoDuration;
            videoEditData.selectedImageInfoList.add(selectedImageInfo);
        } else {
            videoEditData.videoStyleTemplate =
                    WelvaTixManager.INSTANCE
                            .getPictureTemplate(recordContext.getMusicInfo().getId());

            if (videoEditData.videoStyleTemplate != null
                    && videoEditData.videoStyleTemplate.fontId > 0) {
                videoEditData.fontTextId =
                        String.valueOf(videoEditData.videoStyleTemplate.fontId);
                videoEditData.fontTextPath =
                        String.valueOf(videoEditData.videoStyleTemplate.fontPath);
            }
            List<SelectedImageInfo> selectedImageInfoList =
                    WelvaTixManager.INSTANCE
                            .getSelectedImages(recordContext.getMusicInfo().getId());
            if (selectedImageInfoList != null && !selectedImageInfoList.isEmpty()) {
                videoEditData.selectedImageInfoList.addAll(selectedImageInfoList);
            }
        }
    }

    /**
     * Returns a new list with the segments that have a non-empty file path, in their recorded
     * order; the context list itself is not changed.
     */
    public final List<RecordAudioEntity> getValidRecordAudioEntities() {
        List<RecordAudioEntity> recordAudioEntities = new ArrayList<>();
        for (RecordAudioEntity audioInfo : recordContext.getRecordAudioInfo()) {
            if (!TextUtils.isEmpty(audioInfo.filePath)) {
                recordAudioEntities.add(audioInfo);
            }
        }
        return recordAudioEntities;
    }

    /**
     * Returns a new list with the segments that have a non-empty video path, in their recorded
     * order; the context list itself is not changed.
     */
    public final List<VideoEntity> getValidRecordVideoEntities() {
        List<VideoEntity> recordVideoEntities = new ArrayList<>();
        for (VideoEntity videoInfo : recordContext.getRecordVideoInfo()) {
            if (!TextUtils.isEmpty(videoInfo.getVideoPath())) {
                recordVideoEntities.add(videoInfo);
            }
        }
        return recordVideoEntities;
    }
}
