/*
 * Row holder for the upload list. It shows each task's status, progress, cover and, once the task
 * is complete, share icons. bind looks up the row's views, attaches abort and retry listeners for
 * the current task, and then fills status and cover. When a task completes, bindStatus starts an
 * asynchronous share-info request; its result fills the share container on the main thread. Only
 * one such request is kept per holder, and bind or a new load disposes the previous one.
 */
package com.kwai.sun.hisense.util.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kuaishou.athena.share.ShareChannel;
import com.kuaishou.athena.share.ShareChannels;
import com.kuaishou.athena.share.ShareRequest;
import com.kwai.hisense.R;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.upload.NoteUploader;
import com.kwai.sun.hisense.ui.upload.NoteUploader.Status;
import com.kwai.sun.hisense.ui.upload.UploadTask;
import app.account.AccountHolder;
import com.kwai.sun.hisense.util.image.ImageLoader;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.share.ShareInfo;
import com.kwai.sun.hisense.util.util.DimenUtils;
import com.velbeno.utility.TimeFormatter;
import com.velbeno.utility.UiThreadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class UploadItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Recycler view that owns the list; its context is used for strings, inflation and dp
     * conversion.
     */
    final VideoUploadingRecyclerView owner;

    public UploadItemViewHolder(VideoUploadingRecyclerView owner, View itemView) {
        super(itemView);
        this.owner = owner;
        // This field hides the superclass itemView and is assigned the same view, which bind then
        // searches for child views.
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }
    View itemView;
    LinearLayout shareContainer;
    ImageView abortView;
    ImageView retryView;
    ProgressBar progressBar;
    TextView statusView;
    ImageView coverView;
    /**
     * Pending share-info request for this holder; it is disposed before a new request or rebind so
     * that a stale reply never fills a reused row.
     */
    private Disposable shareInfoDisposable;

    private void loadShareInfo(final LinearLayout container, UploadTask upload) {
        NoteUploader uploader = upload.uploader;
        // With no uploader or no request, noteId stays empty and no request is made.
        String noteId = "";
        if (uploader != null && uploader.request != null) {
            noteId = uploader.request.noteId;
        }
        if (shareInfoDisposable != null) {
            shareInfoDisposable.dispose();
        }
        if (!TimeFormatter.isEmpty(noteId)) {
            // The request runs off the main thread, and the reply is observed on the main thread
            // because populateShareIcons changes views.
            shareInfoDisposable = ApiClient.getInstance().serverApi.getShareInfo(noteId,
                    "", AccountHolder.getUserId(), 1)
                    .subscribeOn(io.reactivex.f.a_2.b())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(info -> {
                populateShareIcons(container, info);
            }, throwable -> {
                // Failures go to the shared error handler, and the share container is left as it
                // was.
                ErrorHandler.handleException(throwable);
            });
        }
    }

    void copyLink(String noteId) {
        // Asks the upload service to cancel the completed entry for this note id.
        HisenseApplication.getUploadService().cancelCompleted(noteId);
    }

    private void populateShareIcons(LinearLayout container, final ShareInfo info) {
        // An empty body falls back to the share_intro string, so every share carries some text.
        if (TimeFormatter.isEmpty(info.body)) {
            info.body = owner.getContext().getString(R.string.share_intro);
        }
        // Clearing first keeps icons from piling up when share info arrives more than once for the
        // same row.
        container.removeAllViews();
        for (final ShareChannel channel : ShareChannels.getShareChannels(owner.context)) {
            View shareView = LayoutInflater.from(owner.context).inflate(R.layout.share_icon_item, container, false);
            // Each icon is a 25dp square with a 12dp left margin, centred vertically in the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DimenUtils.dpToPx(owner.context, 25),
                    DimenUtils.dpToPx(owner.context, 25));
            params.leftMargin = DimenUtils.dpToPx(owner.context, 12);
            params.gravity = Gravity.CENTER_VERTICAL;
            container.addView(shareView, params);
            ImageView imageView = (ImageView) shareView.findViewById(R.id.iv_icon);
            imageView.setImageResource(channel.getIconRes());
            // Each click builds its request from the same info object, so every channel shares the
            // same title, body, link and image.
            shareView.setOnClickListener((view) -> {
                ShareRequest shareRequest = ShareRequest.builder()
                        .title(info.title)
                        .body(info.body)
                        .linkUrl(info.linkUrl)
                        .imageUrl(info.imageUrl).build();
                channel.share(owner.context, shareRequest);
            });
        }
    }

    void bindStatus(UploadTask upload) {
        // Before bind has looked up these views the fields are null, and nothing is drawn.
        if (retryView == null
                || progressBar == null || statusView == null) {
            return;
        }
        if (upload.status == Status.PENDING
                || upload.status == Status.UPLOADING
                || upload.status == Status.ENCODING) {
            progressBar.setVisibility(View.VISIBLE);
            // The task's progress is a fraction of 1; for example, 0.42 with a bar max of 100 sets
            // 42, and the text below shows 42.
            progressBar.setProgress((int) (progressBar.getMax() * upload.progress));
            retryView.setVisibility(View.GONE);
            abortView.setVisibility(View.GONE);

            statusView.setText(HisenseApplication.getAppContext().getString(R.string.uploading, (int) ((upload.progress * 100))));
            shareContainer.setVisibility(View.GONE);
        } else if (upload.status == Status.FAILED) {
            progressBar.setVisibility(View.GONE);
            abortView.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.VISIBLE);

            statusView.setText(R.string.upload_error);
            shareContainer.setVisibility(View.GONE);
        } else if (upload.status == Status.COMPLETE) {
            progressBar.setVisibility(View.GONE);
            retryView.setVisibility(View.GONE);
            abortView.setVisibility(View.GONE);

            statusView.setText(R.string.uploading_complete);
            shareContainer.setVisibility(View.VISIBLE);
            // Share icons load only once the upload has completed, since the request needs the
            // note id.
            loadShareInfo(shareContainer, upload);

            // Posts a HideShareRunnable for this holder and task to the UI thread after 5000 ms.
            UiThreadUtils.runOnUiThreadDelayed(new HideShareRunnable(this, upload), 5 * 1000);
        }
    }

    /**
     * The views are looked up on every bind, so the fields always refer to this row's views before
     * bindStatus runs.
     */
    public void bind(UploadTask upload, int position, Context context) {
        this.abortView = (ImageView) itemView.findViewById(R.id.abort_iv);
        this.retryView = (ImageView) itemView.findViewById(R.id.retry_iv);
        this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        this.statusView = (TextView) itemView.findViewById(R.id.states_tv);
        this.coverView = (ImageView) itemView.findViewById(R.id.cover_iv);
        this.shareContainer = (LinearLayout) itemView.findViewById(R.id.share_container);

        // New listeners on every bind keep the abort and retry clicks tied to the task now shown,
        // not to the task bound earlier.
        abortView.setOnClickListener(new AbortClickListener(this, upload));
        retryView.setOnClickListener(new RetryClickListener(this, upload));

        // Cancels any share-info request from the previous binding before the new status is
        // applied.
        if (shareInfoDisposable != null) {
            shareInfoDisposable.dispose();
        }
        bindStatus(upload);

        bindCover(upload);
    }

    void bindCover(UploadTask upload) {
        if (coverView != null) {
            NoteUploader uploader = upload.uploader;
            String coverUrl = null;
            if (uploader != null && uploader.request != null) {
                coverUrl = uploader.request.coverUrl;
            }

            // With no cover URL, nothing is loaded and the cover view is left as it was.
            if (!TextUtils.isEmpty(coverUrl)) {
                ImageLoader.loadImage(owner.getContext(), coverView, coverUrl);
            }

        }
    }

    void retryUpload(UploadTask upload) {
        // Retry and abort act through the app-wide upload service, keyed by the task id rather
        // than by the row position.
        HisenseApplication.getUploadService().retry(upload.getTaskId());
    }

    void abortUpload(UploadTask upload) {
        HisenseApplication.getUploadService().cancel(upload.getTaskId());
    }
}
