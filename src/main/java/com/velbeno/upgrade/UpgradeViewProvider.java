package com.velbeno.upgrade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;

import com.velbeno.upgrade.model.UpgradeResultInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Supplies the custom upgrade view. Every method runs on the UI thread, and the view drives
 * download and install through the controller passed to createView.
 */
public interface UpgradeViewProvider {
  @IntDef({STATUS_IDLE, STATUS_DOWNLOADING, STATUS_DOWNLOADED})
  @Retention(RetentionPolicy.SOURCE)
  @interface DownloadStatus {
  }

  /**
   * Download state passed to bindResult. DownloadStatus is source-retained, so an out-of-range int
   * is not rejected at runtime.
   */
  int STATUS_IDLE = 0;
  int STATUS_DOWNLOADING = 1;
  int STATUS_DOWNLOADED = 2;

  /**
   * Given to the view by createView. Listeners added here are removed only through
   * removeDownloadListener.
   */
  interface UpgradeViewController {
    @UiThread
    void dismiss();

    @UiThread
    void addDownloadListener(DownloadListener downloadListener);

    @UiThread
    void removeDownloadListener(DownloadListener downloadListener);

    @UiThread
    void startDownload();

    @UiThread
    void pauseDownload();

    @UiThread
    void installApk(Context context);
  }

  /**
   * onDownloadFinished reports both success and failure through its flag.
   */
  interface DownloadListener {
    @UiThread
    void onDownloadStart();

    @UiThread
    void onDownloadProcess(int progress);

    @UiThread
    void onDownloadFinished(boolean success);
  }


  @UiThread
  View createView(
          @NonNull FragmentActivity context,
          @NonNull LayoutInflater inflater,
          @NonNull UpgradeViewController controller);

  @UiThread
  void bindResult(@NonNull UpgradeResultInfo result, @DownloadStatus int status);

  /**
   * fragment 在 resume 时会调用该方法
   */
  @UiThread
  void onFragmentResume();

  /**
   * fragment 在 pause 时会调用该方法
   */
  @UiThread
  void onFragmentPause();

  /**
   * view 销毁时执行该方法
   */
  @UiThread
  void destroy();
}
