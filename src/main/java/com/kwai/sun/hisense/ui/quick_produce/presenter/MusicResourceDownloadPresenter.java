/*
 * Drives the accompaniment loading panel for one quick produce song. It fetches the song's info,
 * starts the track download, obtains any missing DRM keys, and switches the panel from its loading
 * state to its ready state once tracks and keys are both done. setMusicItem starts the flow, and
 * refreshView either fetches the info or, once the info is loaded, goes straight to the download.
 * Track progress and status arrive as EventBus events filtered by song id; the key exchange runs
 * on a pooled thread and posts back to the UI handler. Success is reported through
 * IDownloadListener, while failure shows a retry button that reruns refreshView; onDestroy must be
 * called to unregister.
 */
package com.kwai.sun.hisense.ui.quick_produce.presenter;

import android.view.View;
import android.widget.TextView;

import com.kwai.async.Async;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.download.DownloadStatusHelper;
import com.kwai.sun.hisense.ui.imp.download.MusicDownloadManager;
import com.kwai.sun.hisense.ui.imp.event.DownloadProgressEvent;
import com.kwai.sun.hisense.ui.imp.event.DownloadStatusChangedEvent;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.quick_produce.model.QuickMusicItem;
import com.kwai.sun.hisense.util.drm.MediaDrmKeyManager;
import com.kwai.sun.hisense.util.log.event.AccompanimentLog;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.widget.DonutProgress;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicResourceDownloadPresenter {
    /**
     * Set by onDestroy so that a key-exchange result posted after teardown is dropped instead of
     * touching views.
     */
    private boolean destroyed;
    private QuickMusicItem musicItem;
    private LifecycleProvider<FragmentEvent> lifecycle;
    private DonutProgress downloadProgress;
    private DonutProgress recordingProgress;
    private View finishView;
    private TextView remakeButton;
    private TextView audioEffectButton;
    private TextView tipText;
    private TextView progressLabel;
    private TextView progressText;
    private View retryButton;
    private DecimalFormat progressFormat;

    /**
     * Set when the track download reports completion or when downloadTracks returns false;
     * together with isDrmReady it gates onDownloadSucceed.
     */
    private volatile boolean downloadFinished = false;
    /**
     * Once true, refreshView skips the info request, so a retry after a failed download goes
     * straight to startDownload.
     */
    private volatile boolean musicInfoLoaded = false;

    private IDownloadListener listener;

    /**
     * Notified from onDownloadSucceed after the panel has switched to its ready state.
     */
    public interface IDownloadListener {
        void onResourceDownloadSucceed();
    }

    public MusicResourceDownloadPresenter(LifecycleProvider<FragmentEvent> lifecycle,
                                          View container,
                                          IDownloadListener listener) {
        this.lifecycle = lifecycle;
        this.listener = listener;
        downloadProgress = container.findViewById(R.id.progress_download);
        recordingProgress = container.findViewById(R.id.progress_recording);
        finishView = container.findViewById(R.id.iv_finish);
        remakeButton = container.findViewById(com.kwai.hisense.R.id.btn_remake);
        audioEffectButton = container.findViewById(R.id.btn_audio_effect);
        tipText = container.findViewById(R.id.tv_tip);
        progressLabel = container.findViewById(R.id.lbl_progress);
        progressText = container.findViewById(R.id.tv_progress);
        retryButton = container.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(this::onRetryClick);
        // Locale.ROOT keeps '.' as the decimal separator, so updateProgress can read its own
        // formatted text back with Float.parseFloat.
        progressFormat = new DecimalFormat(".#", DecimalFormatSymbols.getInstance(Locale.ROOT));
        // Subscribes to the progress and status events below; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private void onRetryClick(View view) {
        refreshView();
    }

    public void setMusicItem(QuickMusicItem musicItem) {
        this.musicItem = musicItem;
        refreshView();
    }

    private void refreshView() {
        resetViews();
        if (musicInfoLoaded) {
            startDownload();
        } else {
            fetchMusicInfo();
        }
    }

    private void resetViews() {
        downloadProgress.setVisibility(View.VISIBLE);
        downloadProgress.setProgress(0.0F);
        recordingProgress.setVisibility(View.INVISIBLE);
        finishView.setVisibility(View.INVISIBLE);
        remakeButton.setEnabled(false);
        audioEffectButton.setEnabled(false);
        tipText.setText("伴奏加载中");
        retryButton.setVisibility(View.GONE);
    }

    private void fetchMusicInfo() {
        // The request is tied to the fragment lifecycle and stops at DESTROY_VIEW; it runs on the
        // io scheduler and delivers on the main thread.
        ApiClient.getInstance().apiService.getMusicInfo(musicItem.musicInfo.getId())
                .compose(lifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMusicInfoLoaded, this::onMusicInfoError);
    }

    /**
     * Copies only the two DRM descriptors and the two track URLs into the item's own MusicInfo,
     * which is the object downloadTracks and the key checks read.
     */
    private void onMusicInfoLoaded(MusicInfo info) throws Exception {
        musicInfoLoaded = true;
        musicItem.musicInfo.bgDrmInfo = info.bgDrmInfo;
        musicItem.musicInfo.singDrmInfo = info.singDrmInfo;
        musicItem.musicInfo.setBackingTrackUrl(info.getBackingTrackUrl());
        musicItem.musicInfo.setOriginalSingUrl(info.getOriginalSingUrl());
        startDownload();
    }

    private void onMusicInfoError(Throwable e) throws Exception {
        // A failed info request goes through the same failure UI as a failed download.
        onDownloadFailed();
    }

    /**
     * A false return from downloadTracks is handled as finished at once: the flag is set and
     * onDownloadSucceed is tried, which still waits if keys are missing. Otherwise completion
     * arrives through onStatusChanged. Missing DRM keys are requested in both cases.
     */
    private void startDownload() {
        //启动下载
        if (!MusicDownloadManager.getInstance()
                .downloadTracks(musicItem.musicInfo, true)) {
            downloadFinished = true;
            onDownloadSucceed();
        }
        ensureDrmDownloads();
    }

    private void ensureDrmDownloads() {
        // Collects only descriptors whose key is not yet held under their taskId, the sing track
        // first and then the background track.
        List infos = new ArrayList<>();
        if (musicItem.musicInfo.singDrmInfo != null &&
                MediaDrmKeyManager.getInstance().getKey(musicItem.musicInfo.singDrmInfo.taskId) == null) {
            infos.add(musicItem.musicInfo.singDrmInfo);
        }
        if (musicItem.musicInfo.bgDrmInfo != null &&
                MediaDrmKeyManager.getInstance().getKey(musicItem.musicInfo.bgDrmInfo.taskId) == null) {
            infos.add(musicItem.musicInfo.bgDrmInfo);
        }
        if (infos.size() > 0) {
            // The key exchange runs off the main thread; if no key is missing, no request is made.
            Async.getCacheThreadPoolExecutor().execute(() -> downloadDrmFiles(infos));
        }
    }

    private void downloadDrmFiles(List infos) {
        MediaDrmKeyManager.KeyExchangeResult result = MediaDrmKeyManager.getInstance().requestKeys(infos);
        // The result is posted back to the UI handler so that the view updates run on the main
        // thread.
        GlobalData.getGlobalUIHandler().post(() -> onDrmDownloadResult(result));
    }

    private void onDrmDownloadResult(MediaDrmKeyManager.KeyExchangeResult result) {
        if (destroyed) return;
        // Success needs both a successful exchange and every required key now present; anything
        // else takes the failure path.
        if (result.isSuccess() && isDrmReady()) {
            onDownloadSucceed();
        } else {
            onDownloadFailed();
        }
    }

    /**
     * An absent descriptor counts as ready, so a song without DRM passes immediately.
     */
    private boolean isDrmReady() {
        if (musicItem.musicInfo.singDrmInfo != null &&
                MediaDrmKeyManager.getInstance().getKey(musicItem.musicInfo.singDrmInfo.taskId) == null) {
            return false;
        }
        if (musicItem.musicInfo.bgDrmInfo != null &&
                MediaDrmKeyManager.getInstance().getKey(musicItem.musicInfo.bgDrmInfo.taskId) == null) {
            return false;
        }
        return true;
    }

    public void onDestroy() {
        destroyed = true;
        EventBus.getDefault().unregister(this);
    }

    private void updateProgress(float newProgress) {
        // The value is a percentage with at most one decimal digit: 0.123 becomes 12.3, formatted
        // "12.3", parsed as 12.3; 0.5 gives "50"; 0.001 gives 0.1, formatted ".1", which
        // parseFloat reads as 0.1.
        downloadProgress.setProgress(Float.parseFloat(progressFormat.format(newProgress * 100)));
    }

    private void onDownloadSucceed() {
        //资源下载完毕且DRM密钥就绪，才能进行下一步
        if (isDrmReady() && downloadFinished) {
            downloadProgress.setVisibility(View.INVISIBLE);
            recordingProgress.setVisibility(View.VISIBLE);
            recordingProgress.setProgress(0.0F);
            finishView.setVisibility(View.VISIBLE);
            remakeButton.setEnabled(true);
            audioEffectButton.setEnabled(true);
            tipText.setVisibility(View.INVISIBLE);
            progressLabel.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onResourceDownloadSucceed();
            }
        }
    }

    private void onDownloadFailed() {
        downloadProgress.setVisibility(View.INVISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        tipText.setText("下载歌曲资源失败");
        // Also cancels this song's track download, so a failure in the info request or the key
        // exchange stops it too; retry restarts it through refreshView.
        MusicDownloadManager.getInstance().cancelDownload(musicItem.musicInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressChanged(DownloadProgressEvent<MusicInfo> event) {
        //只响应当前歌曲的进度事件
        if (event == null || event.data == null || !event.data.getId().equals(musicItem.musicInfo.getId())) {
            return;
        }
        // Progress is read from the download manager for the event's item rather than from the
        // event itself.
        float newProgress = MusicDownloadManager.getInstance().getDownloadProgress(event.data);
        updateProgress(newProgress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChanged(DownloadStatusChangedEvent<MusicInfo> event) {
        //只响应当前歌曲的状态变更事件
        if (event == null || event.data == null || !event.data.getId().equals(musicItem.musicInfo.getId())) {
            return;
        }
        if (DownloadStatusHelper.isFailedStatus(event.downloadStatus)) {
            // The failure is logged with the duration the event carries.
            AccompanimentLog.reportKsongDownloadStatus("fail", event.duration);
            onDownloadFailed();
        } else if (DownloadStatusHelper.isCompletedStatus(event.downloadStatus)) {
            // Success is logged only when the download really ran, but a notReallyStart completion
            // still marks the download finished.
            if (!event.notReallyStart) {
                AccompanimentLog.reportKsongDownloadStatus("success", event.duration);
            }
            downloadFinished = true;
            onDownloadSucceed();
        }
    }
}
