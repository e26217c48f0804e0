/*
 * Builds a draft from a finished quick recording, saves it, and returns the recording screen to
 * idle. finishRecord marks a save as pending and goes on only when the presenter is unlocked and
 * the audio recording has completed. canRecord locks the presenter whenever the controller is not
 * recording; onResume unlocks it and retries any pending save. A save fills a BrileDexData with
 * music paths, clip range, a default template, a photo path, recommended volumes and the recorded
 * segments, then inserts it through MVDraftService. On success the listener gets the data and the
 * controller, headphone state and progress are reset.
 */
package com.kwai.sun.hisense.ui.quick_produce.controller;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.editor.video_edit.helper.AudioHelper;
import com.kwai.editor.video_edit.model.DraftData;
import com.kwai.editor.video_edit.model.EqualizerGainEffect;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.kwai.editor.video_edit.model.RecordAudioEntity;
import com.kwai.editor.video_edit.model.SelectedImageInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect;
import com.kwai.editor.video_edit.model.VideoEffectTemplate;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.receiver.HeadsetBroadcastReceiver;
import com.kwai.sun.hisense.ui.editor.draft.DraftService;
import com.kwai.sun.hisense.ui.editor.draft.MVDraftService;
import com.kwai.sun.hisense.ui.quick_produce.QuickRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.callback.IKtvRecordListener;
import com.kwai.sun.hisense.ui.record.view.RecordShootState;
import com.kwai.sun.hisense.ui.view.ToggleButton;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.log.event.AccompanimentLog;
import com.kwai.sun.hisense.util.widget.DonutProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for QuickRecord uses.
 */
public class QuickRecordPresenter {

    private QuickRecordContext recordContext;

    private DonutProgress progressView;

    private ToggleButton earsBackToggle;

    private TextView progressText;

    private boolean isLocked = false; // while true, finishing and saving the record is deferred

    /**
     * Set on every finishRecord call and cleared only once the duration check has run, so a save
     * held back by the lock or by incomplete audio can be retried from onResume.
     */
    private boolean pendingSave = false;

    private boolean isPausedByUser = false; // set when a stop is requested

    private IKtvRecordListener recordListener;

    /**
     * Counts unlocked stop requests and is sent with each finish report.
     */
    private int segmentIndex;

    public QuickRecordPresenter(ViewGroup root, QuickRecordContext context) {
        this.recordContext = context;
        initViews(root);
    }

    public void setRecordListener(IKtvRecordListener listener) {
        recordListener = listener;
    }

    private void initViews(ViewGroup root) {
        earsBackToggle = root.findViewById(R.id.tb_ears_back);


        progressView = root.findViewById(R.id.progress_recording);
        progressText = root.findViewById(R.id.tv_progress);
        progressText.setTypeface(FontManager.getOswaldRegularFor(HisenseApplication.getAppContext()));
    }

    /**
     * An early return leaves pendingSave true so onResume can call this again. If the duration
     * check fails, the flag is cleared and the dialog is dismissed. Otherwise the current progress
     * value is reported as the record duration before the save starts.
     */
    public void finishRecord() {
        pendingSave = true;
        if (isLocked || !recordContext.isAudioRecordCompleted()) {
            return;
        }

        if (!checkDuration()) {
            pendingSave = false;
            recordListener.onDismissProgressDialog();
            return;
        }

        reportRecordEvent((long) progressView.getProgress());
        pendingSave = false;
        // With no recorded audio info there is nothing to save, so only the progress dialog is
        // dismissed.
        if (recordContext == null || recordContext.getRecordAudioInfo() == null || recordContext.getRecordAudioInfo().isEmpty()) {
            recordListener.onDismissProgressDialog();
        } else {
            saveDraft();
        }
    }

    public void reportRecordEvent(long recordDuration) {
        // When no headphone state has been stored on the context, the state is read fresh through
        // readHeadsetState.
        AccompanimentLog.reportRecordFinish(getHeadsetLabel(),
            recordContext.getHeadphoneState() == null ?
                recordContext.readHeadsetState(): recordContext.getHeadphoneState(),
            segmentIndex, 0, recordDuration);
    }

    /**
     * Only a wired or other headset state reaches the ear-return check. For example, a controller
     * that supports ear return with the toggle off gives "factory_off"; a controller without that
     * support gives "nofactory_off" whatever the toggle shows.
     */
    public String getHeadsetLabel() {
        // 先检测 蓝牙、无耳机
        final HeadsetBroadcastReceiver.HeadsetState headsetState = HeadsetBroadcastReceiver.getHeadsetState();
        if (headsetState == HeadsetBroadcastReceiver.HeadsetState.BLUETOOTH_ON)
            return "blue_tooth";

        if (headsetState == HeadsetBroadcastReceiver.HeadsetState.OFF)
            return "noheadphone";

        return recordContext.mController.isEarBackSupported() ?
                (isEarsBackOn() ? "factory_on" : "factory_off") : "nofactory_off";
    }

    private boolean isEarsBackOn() {
        return earsBackToggle.isToggleOn();
    }

    private void saveDraft() {
        final BrileDexData data = new BrileDexData();
        // The current time in milliseconds becomes the draft id, and fillEditData needs it to
        // build the photo directory, so it must be set first.
        data.draftId = String.valueOf(System.currentTimeMillis());
        data.produceTaskId = recordContext.mProduceTaskId;
        fillEditData(data);
        fillAudioSettings(data);
        // The dialog shown here is dismissed in both insert callbacks. On failure only a toast is
        // shown, and the recording state is left as it was.
        showProgress(false);
        MVDraftService.getInstance().insert(data, new DraftService.IOperateListener() {
            @Override
            public void onSucceed(DraftData draftData) {
                dismissProgress();
                recordListener.onRecordFinished(data);
                onRecordSaved();
            }

            @Override
            public void onFailed(DraftData draftData) {
                dismissProgress();
                ToastUtil.showToast("创建草稿失败，请重试");
            }
        });
    }

    private void fillEditData(BrileDexData data) {
        data.type = 1;

        data.musicId = recordContext.getMusicInfo().getId();
        data.musicName = recordContext.getMusicInfo().getName();
        data.singerName = recordContext.getMusicInfo().getSinger();
        // With DRM info present, the DRM task id and DRM track path are stored and musicPath stays
        // unset; without it, only the plain backing track path is stored.
        if (recordContext.getMusicInfo().bgDrmInfo != null) {
            data.drmMusicTaskId = recordContext.getMusicInfo().bgDrmInfo.taskId;
            data.drmMusicPath = recordContext.getMusicInfo().getDrmBgmTrackPath();
        } else {
            data.musicPath = recordContext.getMusicInfo().getBackingTrackPath();
        }
        data.lyricPath = recordContext.getMusicInfo().getLyricPath();
        data.cryptJsonMidiPath = recordContext.getMusicInfo().getCryptJsonMidiPath();
        data.cryptMidMidiPath = recordContext.getMusicInfo().getCryptMidMidiPath();
        data.mode = 1;
        data.start = recordContext.mClipStart;
        data.end = recordContext.mClipEnd;

        data.videoEffectTemplate = createDefaultTemplate();
        String photoPath = MVDraftService.getInstance().getAbsolutePhotoDir(data.getDraftId()) + "quick_produce.png";
        data.selectedImageInfoList.add(new SelectedImageInfo(photoPath));
    }

    /**
     * The volumes start at the AudioHelper offsets. Zero gains in the auto-mix feature are skipped
     * and the rest are averaged. For gains 0, 2 and 4 there are 2 points with an average of 3, and
     * getEqualizerBounds(3) then gives the background volume in element 0 and the voice volume in
     * element 1. The recommend fields are written only when at least one gain is nonzero.
     */
    private void fillAudioSettings(BrileDexData data) {
        data.audioEffect = SoundEffect.getDefault().id;
        data.equalizerGainEffect = EqualizerGainEffect.getDefault().id;

        // 设置推荐录音音量
        float bgmVolumeRecommend = AudioHelper.negativeOffset;
        float audioInputVolumeRecommend = AudioHelper.positiveOffset;
        int totalPointNum = 0;
        float totalAudioGain = 0;
        for (float audioGain : recordContext.getAutoMixFeature()) {
            if (audioGain != 0f) {
                totalPointNum++;
                totalAudioGain += audioGain;
            }
        }

        if (totalPointNum > 0) {
            float averageGain = totalAudioGain / (float) totalPointNum;
            float[] recommendGains = AudioHelper.getEqualizerBounds(averageGain);
            bgmVolumeRecommend = recommendGains[0];
            audioInputVolumeRecommend = recommendGains[1];
            data.bgmVolumeRecommend = bgmVolumeRecommend;
            data.audioInputVolumeRecommend = audioInputVolumeRecommend;
        }

        data.bgmVolume = bgmVolumeRecommend;
        data.audioInputVolume = audioInputVolumeRecommend;
        // The display range is copied, and also kept as the recommended range, only for music that
        // needs the vocal and background start to be synced.
        if (recordContext.getMusicInfo().needStartVocalBgmSync()) {
            data.displayRange = recordContext.getDisplayRange();
            data.displayRangeRecommend = data.displayRange;
        }
        data.bgmPitch = recordContext.getBgmPitch();
        data.headsetState = recordContext.getHeadphoneState();

        // Auto-tune needs a wired or Bluetooth headset state and at least one of the two encrypted
        // MIDI paths to be non-empty.
        data.canAutoTune = (TextUtils.equals(data.headsetState, "WIRED_ON") || TextUtils.equals(data.headsetState, "BLUETOOTH_ON")) &&
            !(TextUtils.isEmpty(data.cryptMidMidiPath) && TextUtils.isEmpty(data.cryptJsonMidiPath));
        fillAudioEntities(data);
    }

    private VideoEffectTemplate createDefaultTemplate() {
        final VideoEffectTemplate effectTemplate = new VideoEffectTemplate();
        effectTemplate.effectId = VideoEffectTemplate.TEMPLATE_RESOURCE_ID_DEFAULT;
        effectTemplate.effectName = "默认模版";
        effectTemplate.templateState = VideoEffectTemplate.STATE_DOWNLOADED;
        return effectTemplate;
    }

    /**
     * The list is cleared first so a repeated call does not duplicate entries. Each valid segment
     * is added as a new RecordAudioEntity built from it, and only the first one is given the clip
     * start as its range start.
     */
    private void fillAudioEntities(BrileDexData data) {
        data.audioEntities.clear();
        List<RecordAudioEntity> recordInfos = getValidAudioEntities();
        for (int i = 0; i < recordInfos.size(); i++) {
            RecordAudioEntity item = recordInfos.get(i);
            RecordAudioEntity entity = new RecordAudioEntity(item);
            if (i == 0) {
                entity.rangeStartPosition = recordContext.mClipStart;
            }
            data.audioEntities.add(entity);
        }
    }

    /**
     * Keeps, in order, the entries whose filePath is non-empty. checkDuration and
     * fillAudioEntities both use this filter.
     */
    private List<RecordAudioEntity> getValidAudioEntities() {
        List<RecordAudioEntity> entities = new ArrayList<>();
        for (RecordAudioEntity entity : recordContext.getRecordAudioInfo()) {
            if (!TextUtils.isEmpty(entity.filePath)) {
                entities.add(entity);
            }
        }

        return entities;
    }

    private void onRecordSaved() {
        recordContext.mController.reset();
        recordContext.resetHeadphoneState();
        // The reset to 0 is posted to the progress view's queue instead of being run directly.
        progressView.post(this::resetProgress);
        showIdleState();
    }

    private void resetProgress() {
        updateProgress(0);
    }

    /**
     * progression is in milliseconds. The bar is clamped to its max, but the text is not: 12500
     * shows as "12S" even past the max.
     */
    public void updateProgress(int progression) {
        progressView.setProgress(Math.min(progression, progressView.getMax()));
        progressText.setText(String.format("%dS", progression / 1000));
    }

    /**
     * Passes only with at least one segment that has a file and a progress of at least 10000,
     * which is 10 seconds in the units updateProgress uses; otherwise a toast is shown.
     */
    public boolean checkDuration() {
        if (getValidAudioEntities().isEmpty() || progressView.getProgress() < 10000) {
            ToastUtil.showToast(R.string.video_duration_low_tips);
            return false;
        }
        return true;
    }

    /**
     * While locked, only the flag is set. Otherwise the screen is reset as it is after a save, and
     * the next segment gets a new index.
     */
    public void onStopRequested() {
        isPausedByUser = true;
        if (isLocked) {
            return;
        }
        isPausedByUser = false;

        onRecordSaved();
        ++ segmentIndex;
    }

    public void onStart() {

    }

    public void onResume() {
        isLocked = false;
        if (pendingSave) {
            finishRecord();
        }
    }

    /**
     * Always returns true. Outside SHOOT_RECORDING it also locks the presenter, which holds back
     * finishRecord and onStopRequested until onResume.
     */
    public boolean canRecord() {
        if (recordContext.mControllerState == RecordShootState.SHOOT_RECORDING) {
            return true;
        }
        isLocked = true;
        return true;
    }

    public void onPause() {
        setPauseState();
    }

    /**
     * Both onPause and onStop put the controller into SHOOT_PAUSE.
     */
    public void setPauseState() {
        recordContext.setControllerState(RecordShootState.SHOOT_PAUSE);
    }

    public void onStop() {
        setPauseState();
    }

    public void onDestroyView() {
    }

    public void onDetach() {

    }

    /**
     * These three helpers check the listener for null before forwarding, unlike the direct calls
     * in finishRecord and saveDraft.
     */
    private void dismissProgress() {
        if (recordListener != null) {
            recordListener.onDismissProgressDialog();
        }
    }

    private void showProgress(boolean isSave) {
        if (recordListener != null) {
            recordListener.onShowProgressDialog(isSave);
        }
    }

    private void showIdleState() {
        if (recordListener != null) {
            recordListener.onShowIdleStateView();
        }
    }
}
