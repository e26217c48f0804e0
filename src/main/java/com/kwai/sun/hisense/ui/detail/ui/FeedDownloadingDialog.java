/*
 * Runs one video download inside a dialog and then offers share buttons for the saved file.
 * startDownload records the url, shows the downloading panel and either jumps to the share list
 * (file already in the album) or asks the FeedVideoDownloader singleton to fetch it. The caller
 * then moves the dialog on through the public updateProgress, showError and showShareList. Each
 * state method shows exactly one of the downloading, error and share panels. The url field is
 * shared state: cancel, retry and the album-file lookup all read it.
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

import app.share2.DouyinShareTarget;
import app.util6.SystemAlbumPathUtils;
import app.share2.KwaiMediaShareTarget;
import com.kuaishou.athena.share.QqShareChannel;
import com.kuaishou.athena.share.VideoShareInfo;
import app.share2.ShareTarget;
import app.share2.WechatShareTarget;
import com.kwai.logger.KwaiLog;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.detail.FeedVideoDownloader;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.zalmevik.framework.common.ui.util.widget.DonutProgress;
import com.velbeno.utility.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedDownloadingDialog extends Dialog {

    private static String TAG = "FeedDownloadingDialog";

    private LinearLayout downloadingLayout;

    private LinearLayout errorLayout;

    private LinearLayout shareLayout;

    private DonutProgress progressView;

    private TextView cancelView;

    private TextView titleView;

    private TextView tipView;

    private TextView actionView;

    private LinearLayout shareButtonLayout;

    private Context context;

    /**
     * Last url passed to startDownload; null until then, so getDownloadedFile returns null and
     * isFileExists is false before the first start.
     */
    private String url;

    public FeedDownloadingDialog(Context context) {
        this(context, R.style.Theme_Dialog_Translucent);
    }

    /**
     * Views are inflated and looked up here, so every view field is non-null once construction
     * returns.
     */
    public FeedDownloadingDialog(Context context, int theme_dialog_translucent) {
        super(context, theme_dialog_translucent);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.feed_view_downloading);
        downloadingLayout = findView(R.id.ll_downloading);
        errorLayout = findView(R.id.ll_error);
        shareLayout = findView(R.id.ll_share);
        progressView = findView(R.id.db_progress);
        cancelView = findView(R.id.tv_cancel);
        titleView = findView(com.kwai.hisense.R.id.tv_title);
        tipView = findView(R.id.tv_tip);
        actionView = findView(R.id.tv_action);
        shareButtonLayout = findView(R.id.ll_share_btn);

        cancelView.setOnClickListener(this::cancelDownload);
    }

    /**
     * Cancels the transfer keyed by the current url, then closes the dialog if it is showing.
     */
    private void cancelDownload(View v) {
        FeedVideoDownloader.getInstance().cancelDownload(url);
        dismissIfShowing();
    }

    /**
     * V is inferred from the assignment target, so a layout id whose view has a different type
     * fails with ClassCastException at the assignment, not here.
     */
    @SuppressWarnings("unchecked")
    private <V extends View> V findView(int id) {
        return (V) findViewById(id);
    }

    public void startDownload(String url) {
        this.url = url;

        KwaiLog.i("detailDown", "startDownload " + url);

        showIfNeeded();
        // Back presses cannot close the dialog while downloading; the cancel view is the way out
        // until showShareList makes it cancelable again.
        setCancelable(false);
        downloadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        shareLayout.setVisibility(View.GONE);
        // isFileExists ignores its argument and reads the field, so it only works because url was
        // assigned above first.
        if (isFileExists(url)) {
            showShareList();
        } else {
            FeedVideoDownloader.getInstance().startDownload(url);
        }
    }

    private void showIfNeeded() {
        if (!isShowing()) {
            show();
        }
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void showError() {
        setCancelable(false);
        downloadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        shareLayout.setVisibility(View.GONE);

        titleView.setText("下载失败");
        tipView.setVisibility(View.GONE);
        actionView.setText("重试");
        // setOnClickListener replaces the previous listener, so repeated errors never stack retry
        // handlers.
        actionView.setOnClickListener(this::onRetryClick);
    }

    /**
     * Resets the ring to 0 after restarting so the percentage from the failed attempt is not left
     * showing.
     */
    private void onRetryClick(View view) {
        startDownload(url);
        updateProgress(0);
    }

    /**
     * progress is shown as-is, e.g. 37 sets the ring to 37 and the label to "37%"; nothing clamps
     * it to 0–100.
     */
    public void updateProgress(int progress) {
        progressView.setProgress(progress);
        progressView.setText(progress + "%");
    }

    public boolean isFileExists(String url) {
        File file = getDownloadedFile();
        return file != null && file.exists();
    }

    public void showShareList() {
        // Download is finished here, so back presses may now close the dialog.
        setCancelable(true);
        downloadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        shareLayout.setVisibility(View.VISIBLE);

        // Clears buttons from any earlier call so calling this twice does not duplicate them.
        shareButtonLayout.removeAllViews();

        List<ShareTarget> list = getShareItems(context);
        // With no target installed there is nothing to choose, so the dialog closes and only a
        // success toast is shown.
        if (list.isEmpty()) {
            dismissIfShowing();

            //显示下载成功提示
            ToastUtils.showToast(R.string.detail_download_success);
            return;
        }

        int margin = ScreenUtils.dpToPx(22.0F);

        for (int i = 0; i < list.size(); i++) {
            ShareTarget item = list.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.detail_share_item, shareButtonLayout, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only gaps between buttons get the margin: with three targets the left margins are 0,
            // 22dp, 22dp.
            if (i != 0) {
                params.leftMargin = margin;
            }
            params.gravity = Gravity.CENTER_VERTICAL;
            shareButtonLayout.addView(view, params);
            ((ImageView) view.findViewById(R.id.share_item_icon)).setImageResource(item.getIconRes());
            ((TextView) view.findViewById(R.id.share_item_title)).setText(item.getLabel(context));
            view.setOnClickListener(v -> onShareItemClick(item, v));
        }
    }

    /**
     * Only KwaiMediaShareTarget receives the file path; the other targets get null share info. If
     * the file is missing nothing is shared, yet the dialog still closes.
     */
    private void onShareItemClick(ShareTarget item, View v) {
        if (item instanceof KwaiMediaShareTarget) {
            File downloadedFile = getDownloadedFile();
            if (downloadedFile != null) {
                VideoShareInfo info = new VideoShareInfo(downloadedFile.getAbsolutePath());
                item.share(context, info);
            }
        } else {
            item.share(context, null);
        }

        dismissIfShowing();
    }

    private File getDownloadedFile() {
        if (TextUtils.isEmpty((CharSequence) url)) {
            return null;
        }
        return SystemAlbumPathUtils.getAlbumFile(url.substring(url.lastIndexOf("/") + 1));
    }

    /**
     * Builds fresh targets on each call, in the fixed order below, keeping only those whose
     * isInstalled is true; the icon is set only on kept targets.
     */
    public List<ShareTarget> getShareItems(Context context) {
        List<ShareTarget> itemList = new ArrayList<>();

        ShareTarget kwai = new KwaiMediaShareTarget();
        if (kwai.isInstalled()) {
            kwai.setIconRes(R.drawable.icon_share_button_kuaishou);
            itemList.add(kwai);
        }

        ShareTarget douyin = new DouyinShareTarget();
        if (douyin.isInstalled()) {
            douyin.setIconRes(R.drawable.icon_share_button_douyin);
            itemList.add(douyin);
        }

        ShareTarget wechat = new WechatShareTarget();
        if (wechat.isInstalled()) {
            wechat.setIconRes(R.drawable.icon_share_button_wechat);
            itemList.add(wechat);
        }

        ShareTarget qq = new QqShareChannel();
        if (qq.isInstalled()) {
            qq.setIconRes(R.drawable.icon_share_button_qq);
            itemList.add(qq);
        }

        return itemList;
    }
}
