/*
 * Imports a song from a pasted link or share text. The text is sometimes cut to what lies between
 * its ♪ marks, then URL-encoded and sent to the searchMusic API. A usable result goes to
 * MusicDownloadManager, whose status events come back over EventBus to onStatusChanged. A
 * completed, cached download is shown in the top panel, saved to MusicRepository and put first in
 * the list. One MusicPlayer serves both the panel and the list rows: loadMusic resets the range
 * fractions and starts playback, and the seek bar stores new fractions that valbeTec and
 * onMusicSelected scale by the duration.
 */
package com.kwai.sun.hisense.ui.imp;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseFragmentActivity;
import com.kwai.sun.hisense.ui.imp.adapter.ImportMusicListener;
import com.kwai.sun.hisense.ui.imp.adapter.ImportOtherMusicAdapter;
import com.kwai.sun.hisense.ui.imp.download.DownloadStatusHelper;
import com.kwai.sun.hisense.ui.imp.download.MusicCacheUtils;
import com.kwai.sun.hisense.ui.imp.download.MusicDownloadManager;
import com.zalmevik.component.ui.imp.event.DownloadStatusChangedEvent;
import com.kwai.sun.hisense.ui.imp.event.ImportEvent;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.imp.view.ImportMusicRangeSeekBar;
import com.kwai.sun.hisense.ui.imp.view.BubblePopup;
import com.kwai.sun.hisense.ui.imp.view.RangeSeekBarListener;
import com.kwai.sun.hisense.ui.record.KtvRecordActivity;
import com.kwai.sun.hisense.util.ToastUtils;
import com.velbeno.utility.utils.NetworkUtils;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import app.util6.JsonUtils;
import com.kwai.sun.hisense.util.util.DisplayUtils;
import com.kwai.sun.hisense.util.util.WindowUtils;
import com.kwai.sun.hisense.util.util.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.List;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own list listener, player listener and seek bar listener, so every callback reads
 * and writes the same fields below.
 */
public class ImportOtherMusicActivity extends BaseFragmentActivity implements ImportMusicListener,
        MusicPlayer.PlaybackListener, RangeSeekBarListener {
    @BindView(R.id.link_input)
    protected EditText mEtInput;
    @BindView(R.id.tv_import)
    protected TextView mTvImport;

    @BindView(R.id.iv_arrow)
    ImageView mArrowIv;
    @BindView(R.id.tv_name_singer)
    TextView mTvName;
    @BindView(R.id.cl_container)
    ConstraintLayout mTopCl;
    @BindView(R.id.state_iv)
    ImageView mIvState;
    @BindView(R.id.music_rsb)
    ImportMusicRangeSeekBar mMusicRsb;
    @BindView(R.id.bottom_cl)
    ConstraintLayout mBottomCl;
    @BindView(R.id.tv_import_title)
    TextView mTvTitle;
    @BindView(R.id.view_split)
    View mViewSplit;
    @BindView(R.id.music_rv)
    RecyclerView mMusicRv;

    /**
     * The seek bar that the range callbacks and loadMusic act on; it stays null until
     * expandImportMusic binds mMusicRsb, and loadMusic skips it while null.
     */
    ImportMusicRangeSeekBar rangeSeekBar;
    /**
     * Range bounds as fractions of the track duration. loadMusic resets them to 0 and 1, and they
     * are replaced from the seek bar when a drag ends; for example, 0.25 and 0.75 select the
     * middle half.
     */
    float rangeStart;
    float rangeEnd;
    /**
     * The one player for both the top panel and the list; it is created in setupViews and released
     * in onDestroy.
     */
    MusicPlayer musicController;


    private BubblePopup questionPopup;
    private ImportOtherMusicAdapter musicAdapter;
    /**
     * Set from the launch intent; onImportEvent uses it to decide whether the music is returned as
     * the result or the recorder is opened.
     */
    private boolean fromRecord = false;
    /**
     * True only between onResume and onPause, so import events that reach a paused page are
     * ignored.
     */
    private boolean resumed = false;
    /**
     * Left offsets for the input text: leftPadding while typing, centerPadding when the field is
     * empty and the keyboard is hidden. Both are computed once in computePadding.
     */
    private int leftPadding;
    private int centerPadding;

    /**
     * Holds the search subscription so onDestroy can dispose it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * selectedMusic is the latest imported song, shown in the top panel. playingMusic is whichever
     * song was last loaded into the player, whether from the panel or from a list row.
     */
    private MusicInfo selectedMusic = null;
    private MusicInfo playingMusic = null;

    /**
     * True while the top panel shows its player and seek bar; while it is true, isMusicSelected
     * reports no list row as selected.
     */
    private boolean expanded;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_import_other_music);

        // Binding must follow setContentView so the annotated views exist. Registering here is
        // paired with unregistering in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        WindowUtils.setStatusBar(this, getResources().getColor
                (R.color.purple), true);

        adjustStatusBarHeight();

        // setupViews must run before refreshMusicList, which does nothing while the adapter is
        // still null.
        readRecordFlag();
        setupViews();
        refreshMusicList();
    }

    private void setupViews() {
        // Needs the bound input field, so it runs only after ButterKnife.bind.
        computePadding();
        KeyboardVisibilityEvent.setEventListener(this,
                visible -> onKeyboardVisibilityChanged(visible));
        musicAdapter = new ImportOtherMusicAdapter(getContext(), this);
        mMusicRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mMusicRv.setAdapter(musicAdapter);
        // Turning off change animations keeps a row from cross-fading each time it is refreshed on
        // its own.
        if (mMusicRv.getItemAnimator() != null){
            ((SimpleItemAnimator)mMusicRv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        musicController = new MusicPlayer(this);
        // Both panels stay hidden until a download completes and showMusicInfo reveals the top
        // one.
        mTopCl.setVisibility(View.GONE);
        mBottomCl.setVisibility(View.GONE);
    }

    private void onKeyboardVisibilityChanged(boolean visible) {
        if (visible) {
            animatePaddingToLeft();
        } else {
            animatePaddingToCenter();
        }
    }


    private void refreshMusicList() {
        // Adds whatever the repository holds; the title and divider show only if the list ends up
        // non-empty.
        List<MusicInfo> list = MusicRepository.getInstance().getDatas();
        if (musicAdapter != null) {
            musicAdapter.addMusicList(list);
            musicAdapter.notifyDataSetChanged();
            setTitleVisible(musicAdapter.isEmpty());
        }
    }


    /**
     * Centers the hint text. centerPadding is (screen width − 106dp − hint width) / 2; for
     * example, on a 1080 px screen at density 3 with a 300 px hint, (1080 − 318 − 300) / 2 = 231
     * px.
     */
    private void computePadding() {
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(Objects.requireNonNull(getResources()).getDimensionPixelSize(R.dimen
                .fontsize_12px));
        Rect rect = new Rect();
        String mTxt = getResources().getString(R.string.input_link_hint);
        mPaint.getTextBounds(mTxt, 0, mTxt.length(), rect);
        int txtWidth = rect.width();
        int width = ScreenUtils.dp2px(106.0F);
        leftPadding = getResources().getDimensionPixelSize(R.dimen.search_user_edit_padding);
        centerPadding = (ScreenUtils.getScreenWidth(this) - width - txtWidth) / 2;
        // The field starts centered; the keyboard or typing moves it left.
        mEtInput.setPadding(centerPadding, 0, 0, 0);
    }

    /**
     * Always animates from centerPadding over 300 ms, whatever the current padding is.
     */
    private void animatePaddingToLeft() {
        if (mEtInput.getPaddingLeft() == leftPadding) return;//已经是左边，无须要求
        ValueAnimator anim = ValueAnimator.ofInt(centerPadding, leftPadding);
        anim.addUpdateListener(animation -> onPaddingAnimated2(animation));
        anim.setDuration(300);
        anim.start();
    }

    private void onPaddingAnimated2(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        mEtInput.setPadding(value, 0, 0, 0);
        mEtInput.invalidate();
    }

    /**
     * Also skipped while any text is present, so entered text is not shifted right when the
     * keyboard closes.
     */
    private void animatePaddingToCenter() {
        if (mEtInput.getPaddingLeft() == centerPadding || !TextUtils.isEmpty(mEtInput.getText()
                .toString()))
            return;//已经是中间，无须要求
        ValueAnimator anim = ValueAnimator.ofInt(leftPadding, centerPadding);
        anim.addUpdateListener(animation -> onPaddingAnimated(animation));
        anim.setDuration(300);
        anim.start();
    }

    private void onPaddingAnimated(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        mEtInput.setPadding(value, 0, 0, 0);
        mEtInput.invalidate();
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, ImportOtherMusicActivity.class);
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        start(context);
    }

    /** Opened from recording: the music picked goes back as the result instead of opening the recorder. */
    public static void launchForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImportOtherMusicActivity.class);
        intent.putExtra("isFromRecord", true);
        activity.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.backBtn, R.id.tvBack})
    void back() {
        // Hides the keyboard before finishing so it doesn't stay on screen.
        ToastUtils.hideKeyboard(mEtInput);
        finish();
    }

    @OnClick(R.id.iv_import_question)
    void importQuestion() {
        // The popup is built once and reused; its dismiss listener hides the arrow that showing
        // the popup made visible.
        if (questionPopup == null) {
            questionPopup = new BubblePopup(this, R.layout.pop_bubble);
            questionPopup.setOutsideTouchable(true);
            questionPopup.setFocusable(true);
            questionPopup.setOnDismissListener(() -> hideQuestionArrow());
        }
        questionPopup.showAnchoredTo(mArrowIv);
        mArrowIv.setVisibility(View.VISIBLE);
    }

    private void hideQuestionArrow() {
        mArrowIv.setVisibility(View.INVISIBLE);
    }

    private void readRecordFlag() {
        // The flag defaults to false, so a plain start() opens the recorder after an import.
        Intent intent = getIntent();
        if (intent != null) {
            fromRecord = intent.getBooleanExtra("isFromRecord", false);
        }
    }

    private void adjustStatusBarHeight() {
        View rootView = findViewById(R.id.top_head);
        // With an immersive status bar, the top_head spacer is sized to the status bar height so
        // the content sits below it; otherwise the spacer is removed.
        if (WindowUtils.isImmersive(this)) {
            rootView.setLayoutParams(new LinearLayout.LayoutParams(
                    DisplayUtils.getScreenWidth(this),
                    GlobalData.getStatusBarHeight(this)));
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Pausing playback means the play icon must be redrawn: the top panel's icon when
        // expanded, otherwise the list row of playingMusic.
        if (musicController != null) {
            musicController.pause();
        }
        if (expanded) {
            refreshPlayIcon();
        } else if (musicAdapter != null) {
            musicAdapter.notifyMusicChanged(playingMusic);
        }
    }

    @OnTextChanged(value = R.id.link_input,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void inputChange() {
        // Runs on every text change. The import button is enabled only for non-blank text, and
        // non-blank text pulls the padding left even if the keyboard listener hasn't fired.
        String input = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            mTvImport.setEnabled(false);
        } else {
            mTvImport.setEnabled(true);
            if (mEtInput.getPaddingLeft() != leftPadding) {
                animatePaddingToLeft();
            }
        }
    }

    @OnClick(R.id.tv_import)
    void importMusic() {
        String input = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            return;
        }
        try {
            //取第一个与最后一个♪之间的内容
            if (!input.startsWith("http") && input.contains("changba")) {
                int start = input.indexOf("♪");
                if (start >= 0) {
                    int end = input.lastIndexOf("♪");
                    if (end > start) {
                        input = input.substring(start + 1, end);
                    }
                }
            }

            // The text is URL-encoded as UTF-8 before it is sent; if encoding throws, the
            // unencoded text is sent instead.
            String geturl = java.net.URLEncoder.encode(input, "UTF-8");

            input = geturl;
            Log.d("importMusic", "input->" + input);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request runs on the io scheduler and delivers on the main thread. Errors go to
        // ErrorHandler, and the subscription is kept in disposables.
        disposables.add(ApiClient.getInstance().apiService.searchMusic(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(musicInfo -> onImportResult(musicInfo), throwable -> logError(throwable)));

    }

    private void onImportResult(MusicInfo result) throws Exception {
        processMusicInfo(result);
    }

    private static void logError(Throwable throwable) throws Exception {
        ErrorHandler.showError(throwable);
    }

    private void processMusicInfo(MusicInfo musicInfo) {
        // A result with no backing track URL counts as a failed parse.
        if (musicInfo == null || TextUtils.isEmpty(musicInfo.getBackingTrackUrl())
        ) {
            ToastUtils.showToast(R.string.analyse_fail);
            return;
        }
        musicInfo.setType(2);
        // A missing or "0" id is replaced by the URL-safe, unwrapped, unpadded Base64 of the
        // backing track URL, so the same URL always yields the same id; for example, the bytes of
        // abc give YWJj.
        if (TextUtils.isEmpty(musicInfo.getId()) || "0".equals(musicInfo.getId())) {//没有id时用下载地址生成
            musicInfo.setId(Base64.encodeToString(musicInfo.getBackingTrackUrl().getBytes(),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        }
        // A song already in the cache only gets a toast; it is neither shown nor added again.
        // Otherwise the download starts only with a network connection, behind a progress dialog
        // that onStatusChanged closes.
        if (MusicCacheUtils.isCached(musicInfo)) {
            ToastUtils.showToast(R.string.import_music_title);
        } else if (NetworkUtils.isNetworkConnected(getContext())) {
            showProgressDialog("作品下载中", false);
            MusicDownloadManager.getInstance().startDownload(toDownloadMusic(musicInfo));
        } else {
            ToastUtils.showToast(R.string.download_fail_no_net);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChanged(DownloadStatusChangedEvent<com.zalmevik.framework.common.model.music.MusicInfo> event) {
        // Receives download status on the main thread. The posted object is copied into this
        // page's MusicInfo by a JSON round trip.
        if (event == null || event.data == null) {
            return;
        }
        // The download manager posts its own MusicInfo; this page keeps the import one.
        MusicInfo musicInfo = JsonUtils.fromJson(JsonUtils.toJson(event.data), MusicInfo.class);
        if (!MusicCacheUtils.isDownloadable(musicInfo)) {
            return;
        }

        // On failure, the toast says whether the network is down, the download is cancelled and
        // the dialog closes. On completion, the song is shown and saved only once the cache
        // confirms it, and showMusicInfo then closes the dialog.
        if (DownloadStatusHelper.isFailedStatus(event.downloadStatus)) {
            if (NetworkUtils.isNetworkConnected(getContext())) {
                ToastUtils.showToast(R.string.download_fail);
            } else {
                ToastUtils.showToast(R.string.download_fail_no_net);
            }
            MusicDownloadManager.getInstance().cancelDownload(toDownloadMusic(musicInfo), false);
            dismissProgressDialog();
        } else if (DownloadStatusHelper.isCompletedStatus(event.downloadStatus)) {
            if (MusicCacheUtils.isCached(musicInfo)) {
                showMusicInfo(musicInfo);
                saveAndRefreshMusic(musicInfo);
            }
        }
    }

    private void saveAndRefreshMusic(MusicInfo musicInfo) {
        // Persists the song, then puts it at the top of the list.
        MusicRepository.getInstance().saveData(musicInfo);
        if (musicAdapter != null) {
            musicAdapter.addMusicFirst(musicInfo);
            musicAdapter.notifyDataSetChanged();
            setTitleVisible(musicAdapter.isEmpty());
        }
    }

    /**
     * The parameter is the list's emptiness: the title and divider show only for a non-empty list.
     */
    private void setTitleVisible(boolean empty) {
        if (!empty) {
            mTvTitle.setVisibility(View.VISIBLE);
            mViewSplit.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.GONE);
            mViewSplit.setVisibility(View.GONE);
        }
    }

    private void showMusicInfo(MusicInfo musicInfo) {
        // The input is cleared before animatePaddingToCenter, whose guard skips the move while
        // text remains.
        mEtInput.setText("");
        animatePaddingToCenter();
        dismissProgressDialog();
        MusicCacheUtils.markUsed(musicInfo);
        selectedMusic = musicInfo;
        mTopCl.setVisibility(View.VISIBLE);
        mBottomCl.setVisibility(View.GONE);
        mTvName.setText(getString(R.string.net_music_name, musicInfo.getName(), musicInfo
                .getSinger()));
        // Reset because expandImportMusic returns at once when already expanded. Resetting forces
        // it to bind the seek bar and to load and play the new song.
        expanded = false;
        expandImportMusic();
    }


    @OnClick(R.id.state_iv)
    void changePlayState() {
        // Works only with the panel expanded; the icon is set to the state the toggle moves to.
        if (selectedMusic == null) {
            return;
        }
        if (!expanded) {
            return;
        }
        if (isPlaying(selectedMusic)) {
            stopPlaying(selectedMusic);
            mIvState.setImageResource(R.drawable.icon_import_music_stoped);
        } else {
            startPlaying(selectedMusic);
            mIvState.setImageResource(R.drawable.icon_import_music_playing);
        }
    }

    @OnClick(R.id.tv_operate)
    void valbeTec() {
        // Pauses, then replays using the player's current duration. The panel's own loaded song,
        // or the list's current song, plays only the chosen range: a duration of 200000 with 0.25
        // and 0.75 gives 50000 to 150000. Any other song plays from 0 to the full duration.
        if (musicController != null) {
            musicController.pause();
        }
        if (musicController == null || selectedMusic == null) {
            return;
        }
        selectedMusic.setType(2);
        int duration = musicController.getDuration();
        if (isMusicSelected(selectedMusic) || (expanded && selectedMusic == playingMusic)) {
            int start = (int) (duration * rangeStart);
            int end = (int) (duration * rangeEnd);
            musicController.playSegment(selectedMusic, duration, start, end);
        } else {
            musicController.playSegment(selectedMusic, duration, 0, duration);
        }
    }

    @OnClick(R.id.cl_container)
    void expandImportMusic() {
        // Also the top panel's click handler. It binds mMusicRsb as the range seek bar, loads and
        // starts the selected song, then redraws every row, since isMusicSelected now returns
        // false for all of them.
        if (selectedMusic == null || expanded) {
            return;
        }
        expanded = true;
        mBottomCl.setVisibility(View.VISIBLE);

        bindRangeSeekBar(mMusicRsb);
        loadMusic(selectedMusic);
        refreshPlayIcon();
        if (musicAdapter != null) {
            musicAdapter.notifyDataSetChanged();
        }
    }

    public void refreshPlayIcon() {
        if (selectedMusic == null) {
            return;
        }
        if (!expanded) {
            return;
        }
        // isPlaying ignores its argument, so the icon follows the player whatever song it holds.
        if (isPlaying(selectedMusic)) {
            mIvState.setImageResource(R.drawable.icon_import_music_playing);
        } else {
            mIvState.setImageResource(R.drawable.icon_import_music_stoped);
        }
    }

    /**
     * Guards against posting progressRunnable twice: it is set when the runnable is posted and
     * cleared when the callbacks are removed.
     */
    private boolean progressScheduled = false;
    Handler progressHandler = new Handler();
    Runnable progressRunnable = new ProgressUpdateRunnable(this);

    private void stopProgressUpdates() {
        if (null != progressHandler) {
            progressScheduled = false;
            progressHandler.removeCallbacks(progressRunnable);
        }
    }

    private void startProgressUpdates() {
        if (null != progressHandler) {
            if (!progressScheduled) {
                progressHandler.post(progressRunnable);
                progressScheduled = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and disposes the pending request, then stops the progress loop
        // before releasing the player.
        EventBus.getDefault().unregister(this);
        disposables.clear();
        if (musicController != null && progressHandler != null) {
            stopProgressUpdates();
            musicController.release();
        }
    }

    @Override
    public void onRangeChanged(ImportMusicRangeSeekBar view, float leftValue, float rightValue) {

    }

    @Override
    public void onStartTrackingTouch(ImportMusicRangeSeekBar view) {
        // Dragging pauses playback and the progress loop so neither moves under the thumb.
        if (musicController != null) {
            musicController.pause();
        }
        stopProgressUpdates();
    }

    @Override
    public void onStopTrackingTouch(ImportMusicRangeSeekBar view) {
        // The new bounds are fractions of the duration. The player is given the low one before
        // progress resumes, and the matching play icon is redrawn.
        rangeStart = view.getLowProgress();
        rangeEnd = view.getHighProgress();
        if (musicController != null) {
            musicController.setStart(rangeStart);
        }
        startProgressUpdates();
        if (expanded) {
            refreshPlayIcon();
        } else {
            if (musicAdapter != null) {
                musicAdapter.notifyMusicChanged(playingMusic);
            }
        }
    }

    @Override
    public void onMusicSelected(MusicInfo musicInfo) {
        // Same range rule as valbeTec, for a list row: the remembered range applies only when the
        // row is the song already loaded; otherwise the whole track plays.
        if (musicController != null) {
            musicController.pause();
        }
        if (musicController == null || musicInfo == null) {
            return;
        }
        int duration = musicController.getDuration();
        if (isMusicSelected(musicInfo)) {
            int start = (int) (duration * rangeStart);
            int end = (int) (duration * rangeEnd);
            musicController.playSegment(musicInfo, duration, start, end);
        } else {
            musicController.playSegment(musicInfo, duration, 0, duration);
        }
    }

    @Override
    public boolean isMusicSelected(MusicInfo musicInfo) {
        // Always false while the top panel is expanded; valbeTec then checks the expanded music
        // itself. An empty id never matches.
        if (expanded || playingMusic == null || musicInfo == null || TextUtils.isEmpty(musicInfo.getId())) {
            return false;
        }
        return musicInfo.getId().equals(playingMusic.getId());
    }

    @Override
    public void onMusicClicked(MusicInfo musicInfo) {
        if (musicInfo == null) {
            return;
        }
        // Loading from the list clears expanded, so loadMusic hides the bottom panel and playback
        // follows the list row.
        expanded = false;
        loadMusic(musicInfo);
    }


    public void loadMusic(MusicInfo info) {
        // Every load resets the range to the whole track (0 to 1) and starts playing through
        // syncRangeSeekBar, so callers don't call play themselves.
        playingMusic = info;
        rangeStart = 0.0f;
        rangeEnd = 1.0f;
        if (rangeSeekBar != null) {
            rangeSeekBar.setProgress(rangeStart, rangeEnd);
        }
        if (musicController != null) {
            musicController.load(info.getBackingTrackPath());
        }
        syncRangeSeekBar();
        if (!expanded) {
            mBottomCl.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindRangeSeekBar(ImportMusicRangeSeekBar rangeSeekBar) {
        // Makes this activity the seek bar's listener, so drag callbacks land in
        // onStartTrackingTouch and onStopTrackingTouch.
        this.rangeSeekBar = rangeSeekBar;
        this.rangeSeekBar.setListener(this);
    }

    @Override
    public boolean isPlaying(MusicInfo info) {
        return musicController != null && musicController.isPlaying();
    }

    @Override
    public void startPlaying(MusicInfo info) {
        if (musicController != null) {
            musicController.play();
        }
    }

    @Override
    public void stopPlaying(MusicInfo info) {
        if (musicController != null) {
            musicController.pause();
        }
    }

    private void syncRangeSeekBar() {
        // The seek bar gets whole seconds: the player's times are divided by 1000, so 215000
        // becomes 215. Playback and progress updates start right after.
        if (musicController != null && rangeSeekBar != null) {
            rangeSeekBar.setDuration(musicController.getDuration() / 1000);
            rangeSeekBar.setCurrentTime(musicController.getCurrentPosition() / 1000);
        }
        if (musicController != null) {
            musicController.play();
        }
        startProgressUpdates();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImportEvent(ImportEvent event) {
        // Ignored unless the page is resumed. When opened from recording, the music goes back
        // under musicInfo with RESULT_OK; otherwise the recorder opens with 0 for an accompaniment
        // and 1 for anything else.
        if (!resumed || event == null) {
            return;
        }
        if (fromRecord) {
            Intent intent = new Intent();
            intent.putExtra("musicInfo", event.music);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            KtvRecordActivity.show(this, event.music, !event.isAccompany() ? 1 : 0);
        }
    }

    /** The download manager's MusicInfo for this page's one (same fields). */
    private static com.zalmevik.framework.common.model.music.MusicInfo toDownloadMusic(MusicInfo musicInfo) {
        return JsonUtils.fromJson(JsonUtils.toJson(musicInfo), com.zalmevik.framework.common.model.music.MusicInfo.class);
    }

    public Context getContext() {
        return this;
    }
}
