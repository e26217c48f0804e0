/*
 * A full-screen popup in which the user holds a button to record a take, and the take is then
 * analysed to pick a pitch shift. Touches on the tune view call startRecording and stopRecording.
 * These turn the recorder and the auto-tune feature capture on and off on the shared Stannis
 * instance. The recorder's progress callbacks are posted to the UI thread and feed progressMs and
 * the volume meters, and updateState picks which overlay is visible. When an accepted take of 5000
 * ms or more completes, startAutoTune computes a pitch off the main thread from the captured
 * features, the MIDI data and the selected lyric range, then reports it to the listener and
 * dismisses the popup. Each method first offers its call to PatchProxy and returns at once if that
 * reports the call handled.
 */
package com.kwai.sun.hisense.ui.record.tone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.view.LyricLineSelectViewB;
import com.kwai.sun.hisense.ui.record.view.VoiceVolumeView;
import com.kwai.sun.hisense.ui.record.model.Lyrics;
import com.kwai.video.stannis.AudioProcess;
import com.kwai.video.stannis.Stannis;
import com.kwai.video.stannis.observers.RecordFileObserver;

import display.FileUtils2;
import display.ScreenUtils;

import app.font2.FontManager;
import app.logging2.Logger2;
import app.music3.MusicCacheFiles;
import app.util8.ThreadUtils2;

import analytics.events.RecordTrackingEvents;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Fields are shared by the touch handler, the recorder observer and the auto-tune task, and the
 * observer posts its handled callbacks to the UI thread before it touches them.
 */
@SuppressWarnings("ClickableViewAccessibility")
public class TestTunePopWindow extends PopupWindow {
  public static final String TAG = "TestTunePopWindow";
  public LyricLineSelectViewB lyricView;
  public View startLineView;
  public KwaiLottieAnimationView tuneView;
  public KwaiLottieAnimationView turnBackView;
  public View cancelView;
  public View countdownView;
  public View progressView;
  public View errorView;
  public VoiceVolumeView volumeView1;
  public VoiceVolumeView volumeView2;
  public TextView progressText;
  public TextView countdownText;
  public TextView tipText;
  public View closeView;
  public BaseActivity activity;
  public String recordPath;
  public ITestTuneResult tuneResultListener;
  /**
   * Set by setMidiData, and runAutoTune reads its length, so it must be non-null before an
   * accepted take completes.
   */
  public byte[] midiData;

  /**
   * Length of the final stretch of a take in which the countdown replaces the seconds counter,
   * from 25000 ms to 30000 ms.
   */
  public static final long COUNTDOWN_MS = 5000;
  public Stannis stannis;
  public int midiRate;
  /**
   * Factor by which the tune view grows while recording; it also sets the touch area that isInRect
   * tests.
   */
  public float scaleRatio = 1.5f;
  /**
   * Features captured for the last accepted take; they are null after a rejected take, which makes
   * startAutoTune fail at once.
   */
  public float[] autoTuneFeatures;
  /**
   * Accepted takes that complete shorter than this show the error view instead of running
   * auto-tune.
   */
  public static final long MIN_TUNE_DURATION_MS = 5000L;
  /**
   * When progress reaches this, onProgressUpdate ends the take as accepted.
   */
  public static final long MAX_TUNE_DURATION_MS = 30000L;
  /**
   * True between startRecording and stopRecording, and it keeps stopRecording from running its
   * teardown twice.
   */
  public boolean isRecording;
  /**
   * Read by RecordObserver.onComplete to decide whether to analyse the take.
   */
  public boolean recordAccepted;
  /**
   * Recorder position of the current take, in milliseconds.
   */
  public long progressMs;
  /**
   * Whether the finger is inside the enlarged tune view; an ACTION_UP while this is false discards
   * the take.
   */
  public boolean pressed;
  /**
   * Captured once by TuneTouchListener's constructor.
   */
  public int defaultWidth;
  public int defaultHeight;
  public int defaultBottomMargin;
  public int scaledWidth;
  public int scaledHeight;
  public int scaledBottomMargin;

  /**
   * Posted by showErrorView to hide the error view 2000 ms later.
   */
  public Runnable hideErrorRunnable = new Runnable() {
    @Override
    public void run() {
      if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
        return;
      }

      errorView.setVisibility(View.INVISIBLE);
    }
  };

  /**
   * Builds a transparent, focusable, full-screen popup. initViews must run before anything reads
   * the view fields, and initPath sets the fixed recording file.
   */
  public TestTunePopWindow(BaseActivity context) {
    this.activity = context;

    setClippingEnabled(false);
    setContentView(
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.pop_test_tune, null));
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    setFocusable(true);
    setOutsideTouchable(true);
    update();
    setBackgroundDrawable(new ColorDrawable(0));

    setAnimationStyle(R.style.record_bottom_window_anim);

    initViews();
    initPath();
  }

  @SuppressLint("CheckResult")
  private void onCloseClick(View v) {
    dismiss();
  }

  @SuppressLint("CheckResult")
  private void runAutoTune(ObservableEmitter<Integer> emitter) throws Exception {
    // The selection bounds are divided by 1000 below, so a start of 12500 becomes 12.5.
    Pair<Integer, Integer> pair = lyricView.getSelectRange();

    AudioProcess process = new AudioProcess();
    // AutoTuneInterface is an inner class, so it has to be created from an AudioProcess instance.
    AudioProcess.AutoTuneInterface autoTuneInterface = process.new AutoTuneInterface();

    // This runs on the io scheduler, so the blocking computation stays off the main thread; an
    // exception thrown here reaches onTuneError.
    int pitch = autoTuneInterface.getResult(autoTuneFeatures, midiData, midiData.length, midiRate,
        pair.first / 1000f, pair.second / 1000f);
    emitter.onNext(pitch);
    emitter.onComplete();
  }

  @SuppressLint("CheckResult")
  private void onTuneResult(Integer pitch) throws Exception {
    // Only shifts from -6 to 6 inclusive are accepted: 6 succeeds, while 7 or -7 fails.
    if (pitch > 6 || pitch < -6) {
      onTuneFailed();
      return;
    }

    onTuneSuccess(pitch);
  }

  @SuppressLint("CheckResult")
  private void onTuneError(Throwable throwable) throws Exception {
    onTuneFailed();
  }

  public final void startAutoTune() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "22")) {
      return;
    }

    // Null when the last take was rejected or cancelled.
    if (autoTuneFeatures == null) {
      onTuneFailed();
      return;
    }

    // The dialog is closed by onTuneSuccess or onTuneFailed, whichever the result leads to.
    showLoadingDialog();
    Observable.create((ObservableOnSubscribe<Integer>) emitter -> runAutoTune(emitter))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(pitch -> onTuneResult(pitch), throwable -> onTuneError(throwable));
  }

  public final void initPath() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "4")) {
      return;
    }

    // Every take writes to this same file, and startRecording deletes it first.
    recordPath = FileUtils2.getDataDirPath("stannis") + "/tune_test.aac";
  }

  public final void initViews() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "3")) {
      return;
    }

    lyricView = getContentView().findViewById(R.id.lyric_selector);
    tuneView = getContentView().findViewById(R.id.lottie_tune);

    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tuneView.getLayoutParams();
    // Lifts the tune view above the navigation bar. This runs before TuneTouchListener is built,
    // so the default margin it captures already includes this height.
    lp.bottomMargin += ScreenUtils.getNavBarHeightFromMetrics();
    tuneView.requestLayout();

    // The listener's constructor reads the layout params adjusted just above to set the default
    // and scaled sizes.
    TuneTouchListener listener = new TuneTouchListener();
    tuneView.setOnTouchListener(listener);

    turnBackView = getContentView().findViewById(R.id.tv_turn_back);
    // Hidden until a take starts, when animateTuneViewOut fades it in.
    turnBackView.setAlpha(0);

    cancelView = getContentView().findViewById(R.id.vw_cancel);
    countdownView = getContentView().findViewById(R.id.vw_countdown);
    progressView = getContentView().findViewById(R.id.vw_progress);
    errorView = getContentView().findViewById(R.id.vw_error);
    startLineView = getContentView().findViewById(R.id.iv_start_line);
    progressText = getContentView().findViewById(R.id.tv_progress);
    countdownText = getContentView().findViewById(R.id.tv_countdown);
    volumeView1 = getContentView().findViewById(R.id.voice_volume_view1);
    volumeView2 = getContentView().findViewById(R.id.voice_volume_view2);
    progressText.setTypeface(FontManager.getOswaldRegularFor(getContentView().getContext()));
    countdownText.setTypeface(FontManager.getOswaldRegularFor(getContentView().getContext()));
    tipText = getContentView().findViewById(R.id.tv_tip);

    closeView = getContentView().findViewById(R.id.iv_close);
    ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) closeView.getLayoutParams();
    // Moves the close button below the status bar.
    lp2.topMargin += ScreenUtils.getStatusBarHeight();
    closeView.requestLayout();
    closeView.setOnClickListener(v -> onCloseClick(v));
  }

  public final void applyDefaultLayout() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "9")) {
      return;
    }

    // Restores the size captured at startup, undoing applyScaledLayout.
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tuneView.getLayoutParams();
    lp.width = defaultWidth;
    lp.height = defaultHeight;
    lp.bottomMargin = defaultBottomMargin;
    tuneView.requestLayout();
  }

  public final void applyScaledLayout() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "10")) {
      return;
    }

    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tuneView.getLayoutParams();
    lp.width = scaledWidth;
    lp.height = scaledHeight;
    lp.bottomMargin = scaledBottomMargin;
    tuneView.requestLayout();
  }

  /**
   * Called on the UI thread from RecordObserver. duration is stored as progressMs, and amplitude
   * is doubled and capped at 100, so 30 gives 60 and 70 gives 100.
   */
  public void onProgressUpdate(long duration, long amplitude) {
    if (PatchProxy.isSupport(TestTunePopWindow.class)
        && PatchProxy.applyVoidTwoRefs(Long.valueOf(duration), Long.valueOf(amplitude), this,
        TestTunePopWindow.class, "11")) {
      return;
    }

    progressMs = duration;
    if (progressMs >= MAX_TUNE_DURATION_MS) {
      // Ends the take at 30000 ms and counts it as accepted; updateState then sees isRecording as
      // false and hides the overlays.
      stopRecording(true);
    }
    int amp = (int)Math.min(100, amplitude * 2);
    volumeView1.setVolume(amp);
    volumeView2.setVolume(amp);
    updateState();
  }

  /**
   * Shows one overlay at a time: none when not recording, the cancel prompt when the finger has
   * left the button, the seconds counter before 25000 ms, and the countdown from 25000 ms on.
   */
  public final void updateState() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "13")) {
      return;
    }

    if (!isRecording) {
      hideTuneViews();
      return;
    }

    if (!pressed) {
      showPromptTips();
      return;
    }

    if (progressMs < MAX_TUNE_DURATION_MS - COUNTDOWN_MS) {
      showProgressView();
      return;
    }

    showCountdownView();
  }

  public final void showPromptTips() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "17")) {
      return;
    }

    cancelView.setVisibility(View.VISIBLE);
    progressView.setVisibility(View.INVISIBLE);
    countdownView.setVisibility(View.INVISIBLE);
  }

  public final void showCountdownView() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "16")) {
      return;
    }

    updateCountdown();
    countdownView.setVisibility(View.VISIBLE);
    progressView.setVisibility(View.INVISIBLE);
    cancelView.setVisibility(View.INVISIBLE);
  }

  public final void showProgressView() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "15")) {
      return;
    }

    updateProgressText();
    progressView.setVisibility(View.VISIBLE);
    countdownView.setVisibility(View.INVISIBLE);
    cancelView.setVisibility(View.INVISIBLE);
  }

  public final void hideError() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "19")) {
      return;
    }

    // Cancels any pending hide so it cannot fire after a later showErrorView.
    errorView.removeCallbacks(hideErrorRunnable);
    errorView.setVisibility(View.INVISIBLE);
  }

  public final void hideTuneViews() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "14")) {
      return;
    }

    progressView.setVisibility(View.INVISIBLE);
    countdownView.setVisibility(View.INVISIBLE);
    cancelView.setVisibility(View.INVISIBLE);
  }

  public final void showErrorView() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "18")) {
      return;
    }

    // Dropping the pending hide first makes the 2000 ms timer restart when errors come in quick
    // succession.
    errorView.removeCallbacks(hideErrorRunnable);

    errorView.setVisibility(View.VISIBLE);
    errorView.postDelayed(hideErrorRunnable, 2000);
  }

  public final void updateProgressText() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "20")) {
      return;
    }

    // Shows whole seconds, truncated, so 12345 ms shows 12S.
    progressText.setText(String.format("%dS", progressMs / 1000));
  }

  public final void updateCountdown() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "21")) {
      return;
    }

    // the extra 999 ms rounds the remaining seconds up
    long remainTimeMs = Math.min(MAX_TUNE_DURATION_MS + 999 - progressMs, COUNTDOWN_MS);

    // Worked through: at 25000 ms the min caps the value at 5000 and shows 5; at 26500 ms it is
    // 4499 and shows 4; at 30000 ms it is 999 and shows 0.
    countdownText.setText(String.valueOf(remainTimeMs / 1000));
  }

  public void resetProgress() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "12")) {
      return;
    }

    // Each take starts with the finger counted as inside the button.
    progressMs = 0;
    pressed = true;
    updateProgressText();
    updateCountdown();
  }

  public final void onTuneFailed() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "27")) {
      return;
    }

    // Both result paths close the dialog opened by startAutoTune.
    dismissLoading();
    notifyTuneFailed();
    Logger2.INSTANCE.log(TAG, "test tune failed");
  }

  public final void onTuneSuccess(int pitch) {
    if (PatchProxy.isSupport(TestTunePopWindow.class) && PatchProxy.applyVoidOneRefs(pitch, this,
        TestTunePopWindow.class, "28")) {
      return;
    }

    dismissLoading();
    // The listener is optional, and the popup closes whether or not one is set.
    ITestTuneResult result = tuneResultListener;
    if (result != null) {
      result.onResult(pitch);
    }
    dismiss();

    Logger2.INSTANCE.log(TAG, "test tune success pitch:" + pitch);
  }

  public final void notifyTuneFailed() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "23")) {
      return;
    }
    showFailToast();
  }

  public final void showFailToast() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "24")) {
      return;
    }
    ToastUtil.showToast("升降调智能调整失败，换一句试试吧");
  }

  public final void showLoadingDialog() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "25")) {
      return;
    }

    // Uses the host activity's progress dialog.
    activity.showProgressDialog(false);
  }

  public final void dismissLoading() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "26")) {
      return;
    }

    activity.dismissProgressDialog();
  }

  /**
   * Handles the whole press gesture on the tune view.
   */
  public class TuneTouchListener implements View.OnTouchListener {

    public TuneTouchListener() {
      ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tuneView.getLayoutParams();
      defaultWidth = lp.width;
      defaultHeight = lp.height;
      defaultBottomMargin = lp.bottomMargin;
      // Example with ratio 1.5: a 100 by 100 view with bottom margin 40 becomes 150 by 150 with
      // margin 40 - (150 - 100) / 2 = 15, so its vertical centre stays in place.
      scaledWidth = (int)(defaultWidth * scaleRatio);
      scaledHeight = (int)(defaultHeight * scaleRatio);

      scaledBottomMargin = defaultBottomMargin - (scaledHeight - defaultHeight) / 2;
    }

    @SuppressLint("CheckResult")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      Object result = PatchProxy.applyTwoRefs(v, event, this, TuneTouchListener.class, "1");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }

      // DOWN starts a take and MOVE tracks whether the finger is still inside. UP keeps the take
      // only if the finger is inside, and CANCEL always discards it.
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          RecordTrackingEvents.showCappellaButton();
          startRecording();
          break;
        case MotionEvent.ACTION_UP:
          stopRecording(pressed);
          break;
        case MotionEvent.ACTION_CANCEL:
          stopRecording(false);
          break;
        case MotionEvent.ACTION_MOVE:
          pressed = isInRect(event.getX(), event.getY());
          break;
        default:
          break;
      }

      updateState();
      // Returning true consumes DOWN, which keeps MOVE and UP coming to this listener.
      return true;
    }

    /**
     * Coordinates are relative to the tune view, which is at its scaled size while recording, so
     * the scaled bounds are tested.
     */
    public final boolean isInRect(float x, float y) {
      if (PatchProxy.isSupport(TuneTouchListener.class)) {
        Object result = PatchProxy.applyTwoRefs(Float.valueOf(x), Float.valueOf(y), this,
            TuneTouchListener.class, "2");
        if (result != PatchProxyResult.class) {
          return (Boolean) result;
        }
      }

      return x >= 0 && x <= scaledWidth && y >= 0 && y <= scaledHeight;
    }
  }

  public final void startRecording() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "5")) {
      return;
    }

    // The UI switches to recording mode first, then the old file is removed, then the recorder and
    // feature capture start and progress is reset.
    animateTuneViewOut();

    hideError();
    tipText.setVisibility(View.INVISIBLE);
    startLineView.setVisibility(View.INVISIBLE);

    lyricView.setSelectMode(false);
    applyScaledLayout();

    File file = new File(recordPath);
    if (file.exists()) {
      file.delete();
    }

    isRecording = true;
    // Cleared so that a take is analysed only if stopRecording later accepts it.
    recordAccepted = false;
    // setStannis must have been called before this point, and the observer reports progress and
    // completion for this file.
    stannis.startRecordFileForHisense(recordPath, new RecordObserver(), "");
    stannis.startAutoTuneProcess();
    resetProgress();

    Logger2.INSTANCE.log(TAG, "start test tune");
  }

  public final void animateTuneViewOut() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "6")) {
      return;
    }

    tuneView.animate().cancel();
    tuneView.animate().alpha(0).setDuration(500).start();
    turnBackView.animate().cancel();
    turnBackView.animate().alpha(1).setDuration(500).start();
    // Restarts the animation from its first frame on each take.
    turnBackView.setProgress(0.f);
    turnBackView.playAnimation();
  }

  public final void stopRecording(boolean accepted) {
    if (PatchProxy.isSupport(TestTunePopWindow.class)
        && PatchProxy.applyVoidOneRefs(accepted, this, TestTunePopWindow.class, "7")) {
      return;
    }

    // Stored even when no take is running, since RecordObserver.onComplete reads it.
    this.recordAccepted = accepted;
    // A second stop returns here, for example the UP that follows the 30000 ms auto-stop.
    if (!isRecording) {
      return;
    }
    isRecording = false;

    animateTuneViewIn();
    lyricView.setSelectMode(true);
    startLineView.setVisibility(View.VISIBLE);
    tipText.setVisibility(View.VISIBLE);
    applyDefaultLayout();

    if (accepted) {
      // Features are read before the feature process is stopped.
      autoTuneFeatures = stannis.getAutoTuneFeatures();
    } else {
      autoTuneFeatures = null;
    }

    stannis.stopAutoTuneProcess();
    stannis.stopRecordFileForHisense(recordPath, "");

    Logger2.INSTANCE.log(TAG, "stop test tune");
  }

  public final void animateTuneViewIn() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "8")) {
      return;
    }
    tuneView.animate().cancel();
    tuneView.animate().alpha(1).setDuration(280).start();

    // Stops the animation started by animateTuneViewOut.
    turnBackView.cancelAnimation();
    turnBackView.animate().cancel();
    turnBackView.animate().alpha(0).setDuration(280).start();
  }

  public void setLyric(Lyrics lyrics) {
    if (PatchProxy.applyVoidOneRefs(lyrics, this, TestTunePopWindow.class, "1")) {
      return;
    }

    // Null lyrics leave the selector unchanged.
    if (lyrics != null) {
      lyricView.setData(lyrics.mLines);
    }
  }

  public void setMidiData(MusicCacheFiles.MidiData2 _data) {
    // _data is dereferenced without a check, so it must be non-null.
    midiData = _data.data;
    midiRate = _data.format;
  }

  public void setStannis(Stannis stannis) {
    this.stannis = stannis;
  }

  public void setTuneResultListener(ITestTuneResult listener) {
    tuneResultListener = listener;
  }

  /**
   * Resets the tip and start line and clears any error before showing. The content view's context
   * must be an Activity, because its content view is the anchor.
   */
  public void show() {
    if (PatchProxy.applyVoid(null, this, TestTunePopWindow.class, "2")) {
      return;
    }

    if (!isShowing()) {
      tipText.setVisibility(View.VISIBLE);
      startLineView.setVisibility(View.VISIBLE);
      hideError();
      showAtLocation((View) ((Activity) getContentView().getContext()).findViewById(android.R.id.content),
          Gravity.CENTER, 0, 0);
    }
  }

  /**
   * Each handled callback is posted to the UI thread with ThreadUtils2.runOnUiThread before it
   * touches views or state; onStart and onError do nothing.
   */
  public class RecordObserver extends RecordFileObserver {

    @Override
    public void onStart(String taskId) {
    }

    @SuppressLint("CheckResult")
    @Override
    public void onProgress(String taskId, long position, long duration) {
      if (PatchProxy.isSupport(RecordObserver.class) && PatchProxy.applyVoidThreeRefs(taskId,
          Long.valueOf(position), Long.valueOf(duration), this, RecordObserver.class, "1")) {
        return;
      }

      ThreadUtils2.runOnUiThread(() -> onRecordProgress(position, duration));
    }

    @Override
    public void onError(String taskId, int errorCode) {
    }

    @SuppressLint("CheckResult")
    @Override
    public void onComplete(String taskId, long duration) {
      if (PatchProxy.isSupport(RecordObserver.class)
          && PatchProxy.applyVoidTwoRefs(taskId, Long.valueOf(duration), this, RecordObserver.class,
          "2")) {
        return;
      }

      // Rejected takes are ignored entirely, including the duration report.
      if (recordAccepted) {
        // For accepted takes, 5000 ms or more runs auto-tune and anything shorter shows the error
        // view, so 4800 ms shows the error.
        if (duration >= MIN_TUNE_DURATION_MS) {
          ThreadUtils2.runOnUiThread(() -> onRecordLongEnough());
        } else {
          ThreadUtils2.runOnUiThread(() -> onRecordShort());
        }

        // The duration is reported for every accepted take, long or short.
        ThreadUtils2.runOnUiThread(() -> reportRecordDuration(duration));
      }
    }

    @SuppressLint("CheckResult")
    @SuppressWarnings("all")
    private void onRecordProgress(long duration, long amplitude) {
      onProgressUpdate(duration, amplitude);
    }

    @SuppressLint("CheckResult")
    @SuppressWarnings("all")
    private void onRecordLongEnough() {
      startAutoTune();
    }

    @SuppressLint("CheckResult")
    @SuppressWarnings("all")
    private void onRecordShort() {
      showErrorView();
    }

    @SuppressLint("CheckResult")
    @SuppressWarnings("all")
    public static void reportRecordDuration(long duration) {
      RecordTrackingEvents.reportCappellaRecordTime(duration);
    }
  }
}
