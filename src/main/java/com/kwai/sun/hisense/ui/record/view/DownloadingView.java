/*
 * A ConstraintLayout overlay that shows a music download's progress, rotates tip texts while it
 * runs, and offers a retry after a failure. A caller starts it with either a music id or a
 * MusicInfo. An id is first turned into a MusicInfo by the API client on an IO thread, and the
 * result comes back on the main thread. A MusicInfo is handed straight to MusicDownloadManager.
 * Progress, failure, error, hide and finish are pushed in by the caller, and the view only shows
 * these states and cancels the manager's download where needed.
 */
package com.kwai.sun.hisense.ui.record.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.download.MusicDownloadManager;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.util.okhttp.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DownloadingView extends ConstraintLayout {
    private static String TAG = "KtvDownloadingView";
    private Handler handler;
    private Context context;
    private ImageView closeButton; // iv_close_downloading
    private ProgressBar progressBar; // pb_download
    private TextView processText; // tv_download_process
    private TextView tipsText; // tv_tips
    private TextView retryText; // tv_download_again
    /**
     * Shown one after another by tipRotator, going back to the first after the last.
     */
    private String[] tips = new String[]{"鼓手准备中...", "键盘手准备中...", "贝斯手准备中...", "灯光师准备中..."};
    /**
     * Index of the next tip to show. It is reset to 0 each time a download is accepted.
     */
    private int tipIndex;
    private IListener retryListener;
    private String musicId;
    private MusicInfo musicInfo;

    public interface IListener {
        void onRetry();
    }

    public void setOnRetryListener(IListener listener) {
        retryListener = listener;
    }

    /**
     * Shows the current tip, moves the index on and wraps it (3 becomes 4, then 0), then posts
     * itself again 2000 ms later. It keeps going until setFailed, setError or hide removes it from
     * the handler.
     */
    private Runnable tipRotator = new Runnable() {
        @Override
        public void run() {
            tipsText.setText(tips[tipIndex]);
            tipIndex++;
            if (tipIndex >= tips.length) {
                tipIndex = 0;
            }
            handler.postDelayed(tipRotator, 2000);
        }
    };

    public DownloadingView(Context context) {
        this(context, null);
    }

    public DownloadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_downloading, this);
        closeButton = findView(R.id.iv_close_downloading);
        progressBar = findView(R.id.pb_download);
        processText = findView(R.id.tv_download_process);
        tipsText = findView(R.id.tv_tips);
        retryText = findView(R.id.tv_download_again);

        retryText.setOnClickListener(view -> onRetryClick(view));
    }

    /**
     * Calls the listener first, then restarts the download. It uses the stored MusicInfo when the
     * manager has accepted one, and otherwise fetches the info again by the last id.
     */
    private void onRetryClick(View v) {
        if (retryListener != null) {
            retryListener.onRetry();
        }
        if (this.musicInfo == null) {
            startDownload(this.musicId);
        } else {
            startDownload(this.musicInfo);
        }
    }

    private <V extends View> V findView(int id) {
        return findViewById(id);
    }

    public void setOnBackListener(View.OnClickListener onClickListener) {
        closeButton.setOnClickListener(onClickListener);
    }

    /**
     * 根据musicId下载
     */
    public void startDownload(String musicId) {
        this.musicId = musicId;
        Log.d(TAG, "startDownload musicId=" + musicId);
        setVisibility(View.VISIBLE);


        // The API call runs on the IO scheduler, and both callbacks run on the main thread, so
        // they can change views directly.
        ApiClient.getInstance()
            .apiService
            .getMusicInfo(musicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                musicInfo -> onMusicInfoLoaded(musicInfo),
                e -> onLoadFailed(e)
            );
    }

    private void onMusicInfoLoaded(MusicInfo musicInfo) throws Exception {
        // A null or invalid MusicInfo counts as a failure, so the retry button is shown.
        if (musicInfo == null || !musicInfo.isValid()) {
            setFailed(null);
        } else {
            startDownload(musicInfo);
        }
    }

    private void onLoadFailed(Throwable e) throws Exception {
        // The error itself is dropped; any load failure just shows the retry state.
        setFailed(null);
    }

    public void startDownload(MusicInfo musicInfo) {
        Log.d(TAG, "startDownload musicInfo=" + musicInfo.toString());

        // If the manager refuses, the method returns before storing musicInfo or changing any
        // views. A later retry then falls back to the id.
        if (!MusicDownloadManager.getInstance().downloadMusic(musicInfo)) {
            return;
        }

        this.musicInfo = musicInfo;
        setVisibility(View.VISIBLE);
        setProgress(0);
        // The accent colour marks the active state; setFailed and setError switch it to white_50.
        processText.setTextColor(context.getResources().getColor(R.color.color_A374F5));
        retryText.setVisibility(View.GONE);
        tipsText.setVisibility(View.VISIBLE);
        tipIndex = 0;
        // The handler is created on the first accepted download, so the stop methods check it for
        // null. It binds to the calling thread's looper, which is the main thread when called from
        // the API callback.
        if (handler == null) {
            handler = new Handler();
        }
        handler.post(tipRotator);
    }

    public void setProgress(int percent) {
        progressBar.setProgress(percent);
        // The percent is put into the download_progress format string, so setProgress(0) shows the
        // text for 0.
        processText.setText(context.getString(R.string.download_progress, percent));
    }

    /**
     * Failure state: it cancels the download and stops the tips, and unlike setError it shows the
     * retry button.
     */
    public void setFailed(MusicInfo musicInfo) {
        setVisibility(View.VISIBLE);
        MusicDownloadManager.getInstance().cancelDownload(musicInfo);
        progressBar.setProgress(0);
        processText.setTextColor(context.getResources().getColor(R.color.white_50));
        processText.setText(R.string.download_failed);
        retryText.setVisibility(View.VISIBLE);
        tipsText.setVisibility(View.GONE);
        if (handler != null) {
            handler.removeCallbacks(tipRotator);
        }
    }

    /**
     * Same as setFailed, but the retry button stays hidden, which leaves only the close button.
     */
    public void setError(MusicInfo musicInfo) {
        setVisibility(View.VISIBLE);
        MusicDownloadManager.getInstance().cancelDownload(musicInfo);
        progressBar.setProgress(0);
        processText.setTextColor(context.getResources().getColor(R.color.white_50));
        processText.setText(R.string.download_error);
        retryText.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
        if (handler != null) {
            handler.removeCallbacks(tipRotator);
        }
    }

    public void hide() {
        setVisibility(View.GONE);
        if (handler != null) {
            handler.removeCallbacks(tipRotator);
        }
    }

    /**
     * Cancels whatever download was last accepted (musicInfo may be null if none was), then hides
     * the view and stops the tips.
     */
    public void finish() {
        MusicDownloadManager.getInstance().cancelDownload(musicInfo);
        hide();
    }
}
