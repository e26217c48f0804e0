/*
 * Downloads a feed video through the FeedVideoDownloader singleton and then offers share channels
 * for the file. The dialog has three panels, downloading, error and share, and each show method
 * makes exactly one of them visible. startDownload remembers the URL and skips the download when a
 * file named after the URL's last segment already exists in the download directory; the caller
 * pushes progress, over-limit, failure and completion in through setProgress, showOverLimit,
 * showDownloadFailed and showShareOptions. Only the share panel lets the user cancel the dialog.
 */
package com.kwai.sun.hisense.ui.detail.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.kuaishou.athena.share.QQShare;
import com.kuaishou.athena.share.ShareChannel;
import com.kuaishou.athena.share.VideoPlatformShare;
import com.kuaishou.athena.share.VideoShareInfo;
import com.kuaishou.athena.share.WechatShare;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.detail.FeedVideoDownloader;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.util.DownloadDirUtils;
import com.velbeno.utility.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedDownloadDialog extends Dialog {

    private static String TAG = "FeedDownloadingDialog";
    private LinearLayout layoutDownloading;
    private LinearLayout layoutError;
    private LinearLayout layoutShare;
    private DonutProgress progressView;
    private TextView cancelText;
    /**
     * Kept for inflating share buttons and for passing to the share channels.
     */
    private Context context;
    private TextView titleText;
    private TextView tipText;
    private TextView actionText;
    private LinearLayout shareButtonsLayout;
    /**
     * The URL from the last startDownload; cancel, retry and the local file name all use it.
     */
    private String downloadUrl;

    public FeedDownloadDialog(Context context) {
        this(context, R.style.Theme_Dialog_Translucent);
    }

    public FeedDownloadDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.feed_view_downloading);
        layoutDownloading = findViewOf(R.id.ll_downloading);
        layoutError = findViewOf(R.id.ll_error);
        layoutShare = findViewOf(R.id.ll_share);
        progressView = findViewOf(R.id.db_progress);
        cancelText = findViewOf(R.id.tv_cancel);
        titleText = findViewOf(com.kwai.hisense.R.id.tv_title);
        tipText = findViewOf(R.id.tv_tip);
        actionText = findViewOf(R.id.tv_action);
        shareButtonsLayout = findViewOf(R.id.ll_share_btn);

        // Cancel stops the download for the current URL and closes the dialog.
        cancelText.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View v) {
        FeedVideoDownloader.getInstance().cancelDownload(downloadUrl);
        dismissIfShowing();
    }

    private <V extends View> V findViewOf(int id) {
        // Unchecked cast: the caller's target type must match the view with that id.
        return (V) findViewById(id);
    }

    public void startDownload(String downloadUrl) {
        this.downloadUrl = downloadUrl;

        com.kwai.logger.AppLogger.log("detailDown", "startDownload " + downloadUrl);

        ensureShowing();
        setCancelable(false);
        layoutDownloading.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
        layoutShare.setVisibility(View.GONE);
        // A file already on disk skips the network and goes straight to sharing.
        if (isDownloaded(downloadUrl)) {
            showShareOptions();
        } else {
            FeedVideoDownloader.getInstance().startDownload(downloadUrl);
        }
    }

    private void ensureShowing() {
        if (!isShowing()) {
            show();
        }
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void showOverLimit(String message) {
        ensureShowing();
        setCancelable(false);
        layoutDownloading.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        layoutShare.setVisibility(View.GONE);

        titleText.setText("已超限");
        tipText.setVisibility(View.VISIBLE);
        tipText.setText(message);
        actionText.setText("知道啦");
        actionText.setOnClickListener(this::onOverLimitConfirm);
    }

    private void onOverLimitConfirm(View v) {
        dismissIfShowing();
    }

    /**
     * Unlike showOverLimit, this does not show the dialog; it only switches panels.
     */
    public void showDownloadFailed() {
        setCancelable(false);

        layoutDownloading.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        layoutShare.setVisibility(View.GONE);

        titleText.setText("下载失败");
        tipText.setVisibility(View.GONE);
        actionText.setText("重试");
        actionText.setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View v) {
        // Retry restarts with the same URL and resets the progress ring to 0.
        startDownload(downloadUrl);
        setProgress(0);
    }

    public void setProgress(int progress) {
        progressView.setProgress(progress);
        // The label mirrors the value, e.g. 42 shows "42%".
        progressView.setText(progress + "%");
    }

    /**
     * Looks up the file named after the stored downloadUrl; true only if it exists on disk.
     */
    public boolean isDownloaded(String url) {
        File file = getDownloadFile();
        return file != null && file.exists();
    }

    public void showShareOptions() {
        setCancelable(true);

        layoutDownloading.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        layoutShare.setVisibility(View.VISIBLE);

        // Cleared first so calling this again does not add buttons twice.
        shareButtonsLayout.removeAllViews();
        List<ShareChannel> shareOptions = buildShareOptions(context);
        // With no channel available, the dialog closes and a download-success toast is shown.
        if (shareOptions.isEmpty()) {
            dismissIfShowing();
            ToastUtils.showToast(R.string.detail_download_success);
            return;
        }

        // Buttons sit 22dp apart, with no margin before the first.
        int margin = ScreenUtils.dip2px(22f);
        for (int index = 0; index < shareOptions.size(); index++) {
            ShareChannel shareOption = shareOptions.get(index);
            View view = LayoutInflater.from(context).inflate(R.layout.detail_share_item, shareButtonsLayout, false);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (index != 0) {
                itemParams.leftMargin = margin;
            }
            itemParams.gravity = Gravity.CENTER_VERTICAL;
            shareButtonsLayout.addView(view, itemParams);

            ImageView icon = view.findViewById(R.id.share_item_icon);
            icon.setImageResource(shareOption.getIconRes());
            TextView title = view.findViewById(R.id.share_item_title);
            title.setText(shareOption.getTitle(context));
            view.setOnClickListener((v) -> onShareItemClick(shareOption, v));
        }
    }

    private void onShareItemClick(ShareChannel option, View view) {
        // The video-platform channel gets the local file's path; others get no info. Without a
        // file nothing is shared, but the dialog still closes.
        if (option instanceof VideoPlatformShare) {
            File downloadFile = getDownloadFile();
            if (downloadFile != null) {
                VideoShareInfo shareInfo = new VideoShareInfo(downloadFile.getAbsolutePath());
                option.share(context, shareInfo);
            }
        } else {
            option.share(context, null);
        }

        dismissIfShowing();
    }

    private File getDownloadFile() {
        if (StringUtil.isEmpty(downloadUrl)) {
            return null;
        }
        // The name is the text after the last "/", e.g. ".../v/abc.mp4" gives "abc.mp4"; with no
        // slash, lastIndexOf gives -1, so the whole URL is used.
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        return DownloadDirUtils.getFile(fileName);
    }

    /**
     * Channels come in a fixed order, each kept only if isAvailable is true, with its icon set
     * here.
     */
    public List<ShareChannel> buildShareOptions(Context context) {
        List<ShareChannel> options = new ArrayList<>();

        ShareChannel shareVideoPlatform = new VideoPlatformShare();
        if (shareVideoPlatform.isAvailable()) {
            shareVideoPlatform.setIconRes(R.drawable.icon_share_button_kuaishou);
            options.add(shareVideoPlatform);
        }
        ShareChannel shareDouyin = new com.kuaishou.athena.share.DouyinShare();
        if (shareDouyin.isAvailable()) {
            shareDouyin.setIconRes(R.drawable.icon_share_button_douyin);
            options.add(shareDouyin);
        }
        ShareChannel shareWeichat = new WechatShare();
        if (shareWeichat.isAvailable()) {
            shareWeichat.setIconRes(R.drawable.icon_share_button_wechat);
            options.add(shareWeichat);
        }
        ShareChannel shareQQ = new QQShare();
        if (shareQQ.isAvailable()) {
            shareQQ.setIconRes(R.drawable.icon_share_button_qq);
            options.add(shareQQ);
        }
        return options;
    }
}
