/*
 * Callback contract for a share-video task. It covers lifecycle notices from start through video
 * download, combining, error and cancel, along with progress dialog control and two source path
 * queries. It also reports a failed screen-capture permission request.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VideoShareMakerListener {
    /**
     * 制作分享视频任务开始
     */
    void onStart();

    /**
     * 下载视频完成
     */
    void onDownloadVideoFinished(@NotNull String videoPath);

    /**
     * 合成视频成功
     */
    void onCombinedFinished(@NotNull String videoPath);

    /**
     * 制作失败
     *
     * @param errorCode 错误码
     * @param throwable 错误信息
     */
    void onError(int errorCode, @NotNull Throwable throwable);

    /**
     * 制作被取消
     */
    void onCanceled();

    /**
     * 展示进度弹框
     *
     * @param message 弹框文案
     */
    void showProgressDialog(@NotNull String message);

    /**
     * 关闭进度弹框
     */
    void dismissProgressDialog();

    /**
     * May return null, so callers must handle a missing play URL.
     */
    @Nullable
    String getPlaySourceUrl();

    /**
     * Declared non-null, unlike getPlaySourceUrl.
     */
    @NotNull
    String getCachedVideoSourcePath();

    /**
     * 请求录屏授权失败
     */
    void onRequestMediaProjectionPermissionFailed();
}
