/*
 * Gets a song's audio files onto the device before recording and drives the loading UI around that
 * work. loadResource shows the progress view, then either fetches the song's details from the API
 * or, if that was already done, goes straight to MusicDownloadManager. A fetch copies the backing
 * track URL, the original vocal URL and the tune offset into musicInfo. Progress and status come
 * back as EventBus events on the main thread, filtered by song id; success sets resourceReady, and
 * checkDownloadReady reveals the record button and calls the listener. Failure shows the retry
 * button, whose click reruns loadResource, and release unregisters from EventBus.
 */
package com.kwai.sun.hisense.ui.chains_produce.presenter;

import android.view.View;

import analytics.events.RecordTrackingEvents;
import hey.api.HeyApi;
import com.trello.rxlifecycle3.LifecycleProvider;

import com.zalmevik.component.ui.imp.event.DownloadMusicInfoEvent;
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoProgressEvent;
import com.zalmevik.component.ui.view.WaveLoadingView;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.ui.imp.download.DownloadStatusEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.download.MusicDownloadManager;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicResourceDownloadPresenter {

    /**
     * Can fire more than once, since every success status for this song runs checkDownloadReady.
     */
    public interface IDownloadListener {
        void onResourceDownloadSucceed();
    }

    /**
     * Ends the API request at the fragment's DESTROY_VIEW, so a late reply is dropped after the
     * view is gone.
     */
    public LifecycleProvider<FragmentEvent> lifecycleSubject;
    public IDownloadListener listener;

    /**
     * Filled in place by applyMusicInfo and handed to the download manager; its id is what
     * incoming events are matched against.
     */
    public MusicInfo musicInfo;
    public WaveLoadingView progressView;
    public View recordButton, retryButton;
    public final String taskId;

    // 资源是否已经下载好了
    public volatile boolean resourceReady = false;
    // 是否已经加载好了 music info, 已确定要下载的资源链接
    public volatile boolean musicInfoLoaded = false;

    public boolean released;

    public MusicResourceDownloadPresenter(
            LifecycleProvider<FragmentEvent> lifecycleSubject,
            View rootView,
            IDownloadListener listener,
            String tadkId) {
        this.lifecycleSubject = lifecycleSubject;
        this.listener = listener;
        this.taskId = tadkId;
        // The root view must contain the progress, record and retry views, which are looked up
        // once here.
        progressView = rootView.findViewById(R.id.progress_download);
        recordButton = rootView.findViewById(R.id.btn_record);
        retryButton = rootView.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(this::onRetryClick);

        // Registering in the constructor means events are delivered from creation until release is
        // called.
        EventBus.getDefault().register(this);
    }

    private void onRetryClick(View clickable) {
        loadResource();
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        if (PatchProxy.applyVoidOneRefs(musicInfo, this, MusicResourceDownloadPresenter.class, "1")) {
            return;
        }
        this.musicInfo = musicInfo;

        loadResource();
    }

    public void release() {
        if (PatchProxy.applyVoid(null, this, MusicResourceDownloadPresenter.class, "8")) {
            return;
        }
        this.released = true;

        EventBus.getDefault().unregister(this);
    }

    public final void fetchMusicInfo() {
        if (PatchProxy.applyVoid(null, this, MusicResourceDownloadPresenter.class, "5")) {
            return;
        }
        // The request runs on the io scheduler and its result is handled on the main thread, since
        // both handlers change views.
        HeyApi.Companion.getService()
                .getMusicInfo(musicInfo.getId(), musicInfo.llsid, musicInfo.cid)
                .compose(lifecycleSubject.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::applyMusicInfo,
                        this::onInfoError
                );
    }

    private void onInfoError(Throwable throwable) throws Exception {
        showDownloadFailed();
    }

    private void applyMusicInfo(MusicInfo info) throws Exception {
        // Marked loaded first, so a retry after a failed download skips this request. Only these
        // three fields are copied; the rest of the caller's info stays as given.
        musicInfoLoaded = true;
        musicInfo.setBackingTrackUrl(info.getBackingTrackUrl());
        musicInfo.setOriginalSingUrl(info.getOriginalSingUrl());
        musicInfo.tuneAlignOffset = info.tuneAlignOffset;

        startDownload();
    }

    public final void showDownloading() {
        if (PatchProxy.applyVoid(null, this, MusicResourceDownloadPresenter.class, "3")) {
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        // Resets the bar to 0 and its title to "0%" before any event arrives.
        updateProgress(0);
        retryButton.setVisibility(View.GONE);
    }

    public final void startDownload() {
        if (PatchProxy.applyVoid(null, this, MusicResourceDownloadPresenter.class, "6")) {
            return;
        }
        // A false return is treated as nothing left to download, so the presenter becomes ready at
        // once. Otherwise readiness comes with the download's status event, which is posted at once
        // when every file is already cached.
        if (!MusicDownloadManager.getInstance().startDownloadResources(musicInfo, true)) {
            resourceReady = true;
            checkDownloadReady();
        }
    }

    public final void showDownloadFailed() {
        if (PatchProxy.applyVoid(null, this, MusicResourceDownloadPresenter.class, "10")) {
            return;
        }
        progressView.setVisibility(View.INVISIBLE);
        retryButton.setVisibility(View.VISIBLE);

        MusicDownloadManager.getInstance()
                .onDownloadFailed(musicInfo, true);
    }

    public final void checkDownloadReady() {
        if (PatchProxy.applyVoid(null, this, MusicResourceDownloadPresenter.class, "9")) {
            return;
        }
        // Readiness is shown only once resourceReady has been set by startDownload or by a success
        // event.
        if (!resourceReady) {
            return;
        }
        progressView.setVisibility(View.INVISIBLE);
        recordButton.setVisibility(View.VISIBLE);

        if (listener != null) {
            listener.onResourceDownloadSucceed();
        }
    }

    public final void loadResource() {
        if (PatchProxy.applyVoid(null, this, MusicResourceDownloadPresenter.class, "2")) {
            return;
        }
        showDownloading();

        // A retry after a download failure reuses the loaded info. A retry after a request failure
        // fetches again, because musicInfoLoaded is set only on success.
        if (musicInfoLoaded) {
            startDownload();
        } else {
            fetchMusicInfo();
        }
    }

    @SuppressWarnings({"UnusedReturnValue", "unused"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressChanged(DownloadMusicInfoProgressEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, MusicResourceDownloadPresenter.class, "11")) {
            return;
        }
        if (event == null || event.data == null || !event.data.getId().equals(musicInfo.getId())) {
            return;
        }

        // The manager's total is scaled by 100 and truncated; for example, 0.457 gives 45 and a
        // "45%" title.
        int progress = (int) (MusicDownloadManager.getInstance().getTotalDownloadPercent(event.data) * 100);

        updateProgress(progress);
    }

    @SuppressWarnings({"UnusedReturnValue", "unused"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChanged(DownloadMusicInfoEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, MusicResourceDownloadPresenter.class, "12")) {
            return;
        }

        // EventBus hands every song's events to each subscriber, so only events whose id matches
        // this song are handled.
        if (event == null || event.data == null || !event.data.getId().equals(musicInfo.getId())) {
            return;
        }

        if (DownloadStatusEnum.isFailed(event.downloadStatus)) {
            RecordTrackingEvents.reportOfflineSongDownload("fail",
                    event.duration, event.reason, event.url, musicInfo.getId(), taskId);
            showDownloadFailed();
        } else if (DownloadStatusEnum.isSuccess(event.downloadStatus)) {
            // Success events flagged notReallyStart still mark the files ready, but they are not
            // reported as a download.
            if (!event.notReallyStart) {
                RecordTrackingEvents.reportOfflineSongDownload("success", event.duration, "", "", musicInfo.getId(), taskId);
            }

            resourceReady = true;
            checkDownloadReady();
        }
    }

    /**
     * Sets both the wave fill and its percent label, so the two always show the same number.
     */
    public final void updateProgress(int progress) {
        if (PatchProxy.isSupport(MusicResourceDownloadPresenter.class) && PatchProxy.applyVoidOneRefs(progress, this, MusicResourceDownloadPresenter.class, "4")) {
            return;
        }
        progressView.setProgressValue(progress);
        progressView.setCenterTitle(progress + "%");
    }
}
