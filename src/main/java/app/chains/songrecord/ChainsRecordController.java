/*
 * Drives the recording screen for singing a chain segment. The constructor builds a
 * ChainsRecordContext, binds the views, creates the song record controller and a group of child
 * presenters, loads interludes and lyrics for the selected range, and then observes the activity's
 * edit ViewModel. The context holds the sing status. Status changes come back through
 * onSingStatusChanged, which updates the buttons and the recording and then posts a dispatch to
 * the ChainsPresenter children. Clicks, headset events, errors and volume changes all end up in
 * startCountDown, endRecording or updateBgmVolume. resume, pause and destroy register and release
 * the volume observer, the EventBus subscription and the presenters.
 */
package app.chains.songrecord;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadSetChangeEvent;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.common.ui.util.widget.DonutProgress;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.receiver.StreamVolumeChangeObserver;
import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext;
import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext.SingStatus;
import com.kwai.sun.hisense.ui.chains_produce.intf.IChainsRecordListener;
import com.kwai.sun.hisense.ui.chains_produce.presenter.GuidePresenter;
import com.kwai.sun.hisense.ui.chains_produce.presenter.SingRecordPresenter;
import com.kwai.sun.hisense.ui.record.ktv.AudioRecordManager;
import com.kwai.sun.hisense.ui.record.ktv.presenter.BaseKtvRecordPresenter;
import com.kwai.sun.hisense.ui.record.ktv.presenter.ISingGuideListener;
import com.kwai.sun.hisense.ui.record.view.RecordShootState;

import java.util.Iterator;


import recorder.RecordCallback;
import recorder.RecordController;

import app.solitaire.SolitaireEventReporter;
import app.chains.edit.ChainsEditViewModel;
import app.activity2.ChildFutureGroup;
import logging.Logger;
import app.util6.ClickThrottle;
import app.util8.AppContextHolder;
import app.util8.ThreadUtils2;
import ui.builder.ViewBuilder;
import analytics.events.RecordTrackingEvents;

import chains.presenter.ChainsPresenter;
import chains.presenter.CountdownPresenter;
import chains.presenter.InterludePresenter;
import chains.presenter.LyricPresenter;
import chains.presenter.ProgressTickPresenter;
import chains.presenter.RecordMonitorPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 接龙上麦录音controller
 */
public class ChainsRecordController implements StreamVolumeChangeObserver.VolumeChangeListener, View.OnClickListener, RecordController, RecordCallback, ChainsRecordContext.ChainsAccRecordProgressListener {

    // 耳机变化dialog
    public AlertDialog headsetDialog;

    //耳机音量检测相关属性
    public static final float VOLUME_THRESHOLD = 0.6f;//音量比例超过该阈值才开始缩放
    /**
     * With the phone speaker, the bgm scale ratio falls in a straight line from MAX_VOLUME at
     * VOLUME_THRESHOLD down to MIN_VOLUME when the stream volume is at its maximum.
     */
    public static final float MIN_VOLUME = 0.2f;
    public static final float MAX_VOLUME = 1.0f;
    public static final float DEFAULT_VOLUME = 0.7f;

    // 控制器内的日志tag
    public String logTag = "ChainsRecordController@" + hashCode();
    /**
     * Holds the unscaled volume last passed to updateBgmVolume. Headset events and system volume
     * changes pass it in again, so the speaker scaling is worked out fresh each time and never
     * stacks on an earlier scaled value.
     */
    public float volume = MAX_VOLUME;
    public StreamVolumeChangeObserver volumeObserver;

    public BaseActivity activity;
    public ViewGroup container;
    public IChainsRecordListener recordListener;
    /**
     * Holds the GuidePresenter built in initPresenters, typed by its listener interface.
     * recordGuideSlow forwards to it.
     */
    public ISingGuideListener guidePresenter;
    /**
     * Holds the SingRecordPresenter. countDown and resume call into it.
     */
    public SingRecordPresenter countDownPresenter;
    /**
     * Holds every child presenter. It is set to null in destroy, so any notify call still queued
     * after that returns early instead of reaching destroyed presenters.
     */
    public ChildFutureGroup presenters;
    public ChainsRecordContext recordContext;
    public ChainsSongRecordController recordPlayback;
    /**
     * Set only through setViewModel, and separate from the ViewModel instance that
     * observeViewModel looks up. While it is null, startCountDown skips the headphone status
     * update.
     */
    public ChainsEditViewModel recordViewModel;

    // button
    public ImageView backButton;
    public TextView remakeButton;
    public TextView originButton;

    // record progress
    public DonutProgress recordProgress;//录音进度条
    public View recordButton;
    public KtvLyricView lyricView;//歌词
    public InterludePresenter interludePresenter;//间奏
    public RecordMonitorPresenter monitorPresenter;//耳返监听

    public ChainsRecordController(BaseActivity activity, @NonNull LifecycleOwner owner,
                                  FeedInfo feedInfo, ViewGroup contentView,
                                  IChainsRecordListener recordListener, String singId) {
        // The observer is created here but only starts listening in resume, and it stops in pause.
        volumeObserver = new StreamVolumeChangeObserver(activity);
        volumeObserver.setListener(this);

        // Order matters here. initContext creates recordContext, whose mRange bindViews reads for
        // the progress maximum, and bindViews sets container, which initRecordPlayback and
        // initPresenters build on.
        initContext(activity, feedInfo, recordListener, singId);
        bindViews(contentView);
        initRecordPlayback();
        initPresenters();
        prepareInterludes();
        updateLyrics();
        initButtons();
        observeViewModel(activity, owner);
    }

    /**
     * Touches a view, so callers reach it through onNotifyRefreshTs, which posts it to the UI
     * thread.
     */
    private void updateProgress(long time) {
        recordProgress.setProgress(time);
    }

    /**
     * 界面观察者
     */
    public final void observeViewModel(BaseActivity activity, @NonNull LifecycleOwner owner) {
        // The ViewModel is scoped to the activity, so these LiveData values are shared with other
        // users in the same activity. A locked value of true ends any recording in progress.
        ChainsEditViewModel viewModel = new ViewModelProvider(activity).get(ChainsEditViewModel.class);
        viewModel.getLocked().observe(owner, this::onRecordDialogResult);
        //画板选择唱段变化
        viewModel.getFeedInfo().observe(owner, this::onSelectionRangeUpdated);
    }

    @Override
    public void resume() {
        if (volumeObserver != null) {
            volumeObserver.register();
        }
        recordPlayback.resume();
        // handleBind on the sing presenter runs only when the context reports that its resume did
        // something.
        if (recordContext.resume()) {
            countDownPresenter.handleBind();
        }
    }

    @Override
    public void pause(boolean destroy) {
        if (volumeObserver != null) {
            volumeObserver.unregister();
        }
        // Only an active countdown or recording is torn down on pause. Its audio is cleared and
        // playback is reset before the status returns to UNSTART, and only then is the record
        // controller paused.
        if (recordContext.mSingStatus == ChainsRecordContext.SingStatus.RECORDING || recordContext.mSingStatus == ChainsRecordContext.SingStatus.COUNTDOWN) {
            endRecording(false, true);
            resetSingStatus("KtvRecordController pause");
        }
        recordPlayback.pause(destroy);

        recordContext.pause();
        monitorPresenter.stopMonitor();
    }

    @Override
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Destroying the presenter group before nulling it stops child views and state from
        // outliving the controller.
        if (presenters != null) {
            presenters.destroy();
            presenters = null;
        }
        // Unregisters the progress listener that initContext added, so no further range progress
        // callbacks reach this controller.
        recordContext.mAccRecordListener.remove(this);
        recordPlayback.destroy();
        if (headsetDialog != null) {
            headsetDialog.dismiss();
            headsetDialog = null;
        }
        Logger.INSTANCE.log(logTag, "destroy");
    }

    /**
     * Callers pass 1 when the origin (guide) button is selected and 2 otherwise.
     */
    @Override
    public void switchMediaType(int type) {
        Logger.INSTANCE.log(logTag, "switchMediaType mediaType=" + type);
        recordContext.setSwitchType(type);

    }

    @Override
    public void onClick(View view) {
        // Back, remake and origin clicks are handled and return early. Any other id falls through.
        boolean handle = handleViewClick(view.getId());
        if (handle) {
            return;
        }

        ClickThrottle.isShortInterval();
    }

    /**
     * Headset changes affect the speaker scaling in updateBgmVolume, so the stored volume is
     * applied again before the dialog check runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HeadSetChangeEvent headSetChange) {
        new StringBuilder().append("HeadSetChangeEvent event").append(headSetChange.headsetState);
        // 音量
        updateBgmVolume(volume);
        // 提示
        showHeadsetChangeDialog(headSetChange.headsetState);
    }

    @Override
    public void onVolumeChanged(int currentVolume) {
        updateBgmVolume(volume);
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void onPrepared() {
        // Applies the media type again from the origin button's current state once the recorder is
        // prepared, and hides remake until a recording starts.
        switchMediaType(originButton.isSelected() ? 1 : 2);
        remakeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRecordComplete() {
        recordPlayback.onRecordComplete();
    }

    @Override
    public void onError(int code, String message) {
        new StringBuilder().append("onError code=").append(code).append(" errMsg=").append(message);
        // Shows a generic error toast, stops the record shoot, then ends without a restart and
        // clears the recorded audio.
        UiStringUtils.postToastText(AppContextHolder.getAppContext().getResources().getString(R.string.ktv_record_err_msg));
        finishPlayback();
        endRecording(false, true);
    }

    @Override
    public void onPauseRecord() {
        resetSingStatus("KtvRecordController onPauseRecord");
    }

    @Override
    public void onRecordOnCompleted(String filePath, long duration) {
        onRecordComplete();
    }

    @Override
    public void onRecordProgressOnUiThread(int duration) {
        onNotifyRefreshTs(duration);
    }

    @Override
    public void onRecordErr(long duration, String record) {
        // Unlike onPauseRecord, the status is set straight on the context with this message, and
        // no audio is cleared.
        recordContext.setSingStatus(ChainsRecordContext.SingStatus.UNSTART, "ktvRecordController RecordErr");
    }

    @Override
    public void onNotifyRefreshTs(long duration) {
        // Progress can arrive off the UI thread, so the view update is posted to it.
        // onRecordProgressOnUiThread comes through here too.
        ThreadUtils2.runOnUiThread(() -> updateProgress(duration));
    }

    public void refreshSelectionAsync() {
        // Posts the selection refresh, so the BaseKtvRecordPresenter children are told about it on
        // a later turn of the queue.
        ThreadUtils2.post(this::refreshSelectionRange);
    }

    /**
     * UNSTART calls endRecording(false, false), which resets playback but neither restarts nor
     * clears audio. RECORDING starts the record controller. COUNTDOWN only records the shoot
     * state. RECORDING and COUNTDOWN both show the origin button.
     */
    public void onSingStatusChanged(SingStatus prev, SingStatus status) {
        switch (status) {
            case UNSTART: {
                endRecording(false, false);
                break;
            }
            case RECORDING: {
                showRecordingState();
                originButton.setVisibility(View.VISIBLE);
                break;
            }
            case COUNTDOWN: {
                recordContext.mRecordShootState = RecordShootState.COUNTDOWN;
                originButton.setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;
        }

        // Presenters are notified on the main thread's queue, after the controller's own view changes for
        // the new status.
        ThreadUtils2.post(() -> dispatchStatusChanged(prev, status));
    }

    public boolean handleViewClick(@IdRes int id) {
        // When the patch proxy supports this class and returns something other than
        // PatchProxyResult.class, that Boolean is returned and the local handling is skipped.
        if (PatchProxy.isSupport(ChainsRecordController.class)) {
            Object result = PatchProxy.applyOneRefs(id, this, ChainsRecordController.class, "20");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        // Returns true even when there is no listener, so onClick never falls through for the back
        // button.
        if (id == R.id.iv_back) {
            if (recordListener != null) {
                recordListener.onBackPress();
            }
            return true;
        }
        if (id == R.id.btn_remake) {
            SolitaireEventReporter.reportReRecordClicked("solitarie_record");
            // Passing isRemake=true makes endRecording restart the countdown if one was running or
            // a recording was in progress.
            endRecording(true, true);
            return true;
        }

        if (id == R.id.btn_origin) {
            // Toggles the selection. A selected button maps to type 1 and an unselected one to
            // type 2, and the new choice is reported before it is applied.
            originButton.setSelected(!originButton.isSelected());
            RecordTrackingEvents.reportGuideOpenToggle(originButton.isSelected());
            switchMediaType(originButton.isSelected() ? 1 : 2);
            return true;
        }

        return false;
    }

    /**
     * Resets the status to UNSTART, hides the progress dialog, shows back and sets the idle shoot
     * state before asking playback to finish the recording.
     */
    public void onConfirmClicked() {
        resetSingStatus("ktvRecordController clickConfirm");
        showProgressDialog(false);
        showBackButton();
        recordContext.mRecordShootState = RecordShootState.SHOOT_IDLE;
        recordPlayback.tryFinishRecord();
    }

    public void resetSingStatus(String msg) {
        recordContext.setSingStatus(ChainsRecordContext.SingStatus.UNSTART, msg);

    }

    public void setViewModel(ChainsEditViewModel viewModel) {
        recordViewModel = viewModel;
    }

    public final void bindViews(ViewGroup contentView) {
        this.container = contentView;
        // The guard keeps bindViews from registering twice, and destroy unregisters under the same
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        backButton = contentView.findViewById(R.id.iv_back);
        remakeButton = contentView.findViewById(R.id.btn_remake);
        originButton = contentView.findViewById(R.id.btn_origin);
        backButton.setOnClickListener(this);
        remakeButton.setOnClickListener(this);
        originButton.setOnClickListener(this);

        recordProgress = contentView.findViewById(R.id.progress_recording);
        // The progress maximum is the range duration. onSelectionRangeUpdated sets it again when
        // the range changes.
        recordProgress.setMax(recordContext.mRange.duration);


        recordButton = contentView.findViewById(R.id.btn_record);
        recordButton.setOnClickListener((view) -> {
            onRecordButtonClick(view);
        });

        lyricView = contentView.findViewById(R.id.sg_lyrics);
    }

    private void onRecordButtonClick(View view) {
        SolitaireEventReporter.reportStartRecordClicked();
        startCountDown("start");
    }


    /**
     * The status goes to COUNTDOWN first. The current wired and Bluetooth headset flags are then
     * pushed to the ViewModel, if one was set.
     */
    public void startCountDown(String msg) {
        recordContext.setSingStatus(ChainsRecordContext.SingStatus.COUNTDOWN, msg);
        if (recordViewModel != null) {
            recordViewModel.updateHeadphoneStatus(isWiredHeadsetOn(), isBluetoothHeadsetOn());
        }
    }


    public void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Starts with the origin button unselected, which selects media type 2.
     */
    public final void initButtons() {
        remakeButton.setVisibility(View.INVISIBLE);
        originButton.setSelected(false);
        switchMediaType(originButton.isSelected() ? 1 : 2);
    }


    public final void initContext(BaseActivity activity, FeedInfo feedInfo, IChainsRecordListener recordListener, String singId) {
        this.activity = activity;
        this.recordListener = recordListener;
        recordContext = new ChainsRecordContext();
        // The context is initialised with this controller, and it is registered for range progress
        // callbacks, which destroy removes again.
        recordContext.init(activity, feedInfo, this, singId);
        recordContext.mAccRecordListener.add(this);
    }

    public final void initRecordPlayback() {
        recordPlayback = new ChainsSongRecordController(activity, container, recordContext);
        recordPlayback.setListener(recordListener);
    }

    public final void initPresenters() {
        // All the presenters are added before create(container) and bind(music info). Both steps
        // need the container from bindViews and the context from initContext.
        presenters = new ChildFutureGroup();

        guidePresenter = new GuidePresenter(recordContext);
        // The guide presenter is stored under its listener type, so it is cast to join the group.
        presenters.add((ChainsPresenter) guidePresenter);

        presenters.add(new CountdownPresenter(recordContext));
        presenters.add(interludePresenter = new InterludePresenter(recordContext));
        presenters.add(new LyricPresenter(recordContext));
        presenters.add(monitorPresenter = new RecordMonitorPresenter(recordContext));
        presenters.add(new ProgressTickPresenter(recordContext));
        presenters.add(countDownPresenter = new SingRecordPresenter(recordContext));

        presenters.create(container);
        presenters.bind(recordContext.getMusicInfo());
    }

    public final void prepareInterludes() {
        interludePresenter.prepareInterludes();
    }

    public final void updateLyrics() {
        // Sets the lyrics clipped to the current range, together with that clip's duration.
        lyricView.setLyrics(recordContext.mClipLyrics, recordContext.mClipLyrics.mDuration);
    }

    /**
     * 锁定状态变化处理
     */
    private void onRecordDialogResult(Boolean isStartRecord) {
        // This is the locked LiveData value. When it is true, any open headset dialog is dismissed
        // and recording ends with its audio cleared, without a restart.
        if (isStartRecord) {
            // 关闭耳机提示框
            if (headsetDialog != null && headsetDialog.isShowing()) {
                headsetDialog.dismiss();
            }
            endRecording(false, true);
        }
    }

    private void refreshSelectionRange() {
        notifyPresentersSelectionChanged();
    }

    /**
     * 画板更改操作
     */
    private void onSelectionRangeUpdated(FeedInfo feedInfo) {
        // Acts only when the feed info carries a grabbed slice. The range, progress maximum,
        // interludes and lyrics are then set again in the same order the constructor used.
        if (feedInfo != null && feedInfo.mSequencedVoiceVO != null && feedInfo.mSequencedVoiceVO.getGrabbedSlice() != null) {
            recordContext.setSelectionRange(feedInfo.mSequencedVoiceVO);
            recordProgress.setMax(recordContext.mRange.duration);
            prepareInterludes();
            updateLyrics();
        }
    }

    public final void notifyPresentersSelectionChanged() {
        if (presenters == null) {
            return;
        }

        Iterator<ViewBuilder> iterator = presenters.getChildren().iterator();
        while (iterator.hasNext()) {
            ViewBuilder next = iterator.next();
            // Selection changes go only to children that are BaseKtvRecordPresenter. Status
            // changes below go to ChainsPresenter children, so a child may receive one kind of
            // notice and not the other.
            if (next instanceof BaseKtvRecordPresenter) {
                ((BaseKtvRecordPresenter) next).onSelectionRangeChanged();
            }
        }
    }

    private void dispatchStatusChanged(SingStatus prev, SingStatus status) {
        notifyPresentersStatusChanged(prev, status);
    }

    public final void notifyPresentersStatusChanged(SingStatus prev, SingStatus status) {
        if (presenters == null) {
            return;
        }

        Iterator<ViewBuilder> iterator = presenters.getChildren().iterator();
        while (iterator.hasNext()) {
            ViewBuilder next = iterator.next();
            // Reached from the task posted in onSingStatusChanged, so it can run after destroy.
            // The null check above covers that case.
            if (next instanceof ChainsPresenter) {
                ((ChainsPresenter) next).onSingStatusChanged(prev, status);
            }
        }
    }

    public final void finishPlayback() {
        recordPlayback.stopRecordShoot();
    }


    private void restartRecording() {
        startCountDown("remake");
    }

    public void endRecording(boolean isRemake, boolean clearInitAudioTrack) {
        // Read before the reset. For example, a remake while the status is RECORDING gives true,
        // so after playback resets, restartRecording is posted and startCountDown("remake") sets
        // COUNTDOWN. When isRemake is false it never restarts.
        boolean countDownPlaying = isRemake && (recordContext.mSingStatus == ChainsRecordContext.SingStatus.COUNTDOWN ||
                recordContext.mSingStatus == ChainsRecordContext.SingStatus.RECORDING);

        recordContext.mRecordShootState = RecordShootState.SHOOT_IDLE;
        //回到起始态
        if (clearInitAudioTrack) {
            // Clears the recorded audio held by the shared AudioRecordManager only when asked. The
            // UNSTART path in onSingStatusChanged keeps it.
            AudioRecordManager.getInstance().clear();
        }
        recordPlayback.reset();

        if (countDownPlaying) {
            ThreadUtils2.runOnUiThread(this::restartRecording);
        }
    }

    public void resetRecording() {
        // Clears every recorded audio, then sets UNSTART through the overload with the extra true
        // flag, and hides remake.
        recordContext.clearAllRecordAudios();
        recordContext.setSingStatus(ChainsRecordContext.SingStatus.UNSTART, true, "reBind");
        remakeButton.setVisibility(View.INVISIBLE);
    }


    public final void showRecordingState() {
        // If startRecord returns false, the shoot state is left as it was and remake stays hidden.
        boolean started = recordPlayback.startRecord();
        if (started) {
            recordContext.mRecordShootState = RecordShootState.SHOOT_RECORDING;
            remakeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This is the dialog's only button. It dismisses the dialog and starts a fresh countdown.
     */
    private void onHeadsetRemakeConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        startCountDown("headset state changed");
    }


    /**
     * With the speaker on, a volume of 12 of 15 gives a ratio of 0.8. That is at least 0.6, so the
     * scale is -0.8 * 0.2 / 0.4 + 1.0 = 0.6, and an input of 1.0 becomes 0.6. A ratio below 0.6,
     * or a current volume of 0, keeps a scale of 1.0. With either headset on, the volume is
     * applied unchanged.
     */
    public void updateBgmVolume(float volume) {
        this.volume = volume;
        float originalVol = volume;
        float scaleRatio = MAX_VOLUME;
        if (!isWiredHeadsetOn() && !isBluetoothHeadsetOn()) {//手机
            int currVol = volumeObserver.getCurrentVolume();
            int maxVol = volumeObserver.getMaxVolume();
            if (currVol > 0) {
                float ratio = ((float) currVol * 1.0f / (float) maxVol);//当前音量/最大音量
                if (ratio >= VOLUME_THRESHOLD) {//大于阈值才开始调节,乘以最大音量缩放比例
                    scaleRatio = (MIN_VOLUME - MAX_VOLUME) * (ratio - VOLUME_THRESHOLD) / (MAX_VOLUME - VOLUME_THRESHOLD) + MAX_VOLUME;
                }
            }
            volume = originalVol * scaleRatio;//音量*当前音量缩放比例得到最终音量
        }
        Logger.INSTANCE.log("problem", "originalVol is " + originalVol + ";scaleRatio is " + scaleRatio +
                "; correctVol is " + volume);
        recordContext.mStannis.setBgmVolume(volume);
    }


    public void showHeadsetChangeDialog(HeadsetState headsetState) {
        new StringBuilder().append("showHeadsetChangeDialog headsetState=").append(headsetState);
        // The headset dialog appears only while recording is under way. In any other shoot state
        // the event only changes the volume.
        if (recordContext.mRecordShootState != RecordShootState.SHOOT_RECORDING
        ) {
            return;
        }

        // The status is reset first, then any earlier dialog is dismissed so only one shows, then
        // the new dialog appears and the recording ends with its audio cleared.
        onPauseRecord();
        if (headsetDialog != null) {
            headsetDialog.dismiss();
            headsetDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ((AlertDialog.Builder) builder.setMessage("录制中耳机的插拔会导致人声无法对齐，需要重新录制"))
                .setNegativeButton("重录", this::onHeadsetRemakeConfirmed);
        headsetDialog = (AlertDialog) builder.create();
        headsetDialog.show();

        endRecording(false, true);
    }

    /**
     * Does nothing when no listener was given.
     */
    public final void showProgressDialog(boolean isShow) {
        if (recordListener != null) {
            recordListener.onShowProgressDialog(isShow);
        }
    }


    public void recordGuideSlow(int duration, String msg) {
        new StringBuilder().append("recordGuideSlow endTime=").append(duration).append(" from=").append(msg);
        guidePresenter.recordGuideSlow(duration);
    }


    public void countDown(int backTime, String from) {
        new StringBuilder().append("countDown backTime=").append(backTime).append(" from =").append(from);
        countDownPresenter.countDown(backTime);
    }

    /**
     * Both checks read the receiver's global headset state. When both are false, updateBgmVolume
     * uses the speaker scaling.
     */
    public boolean isWiredHeadsetOn() {
        return HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.WIRED_ON;
    }

    public boolean isBluetoothHeadsetOn() {
        return HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.BLUETOOTH_ON;
    }
}
