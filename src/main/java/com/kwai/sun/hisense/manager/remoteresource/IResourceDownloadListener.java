package com.kwai.sun.hisense.manager.remoteresource;

import androidx.annotation.WorkerThread;

import org.jetbrains.annotations.NotNull;

/**
 * 资源下载监听器
 */
public interface IResourceDownloadListener {

    /**
     * 进度反馈
     * @param resourceId
     * @param complete
     * @param total
     */
    @WorkerThread
    void onProgress(@NotNull String resourceId, long complete, long total);

    /**
     * 下载完成
     * @param resourceId
     * @param unzipPath
     */
    @WorkerThread
    void onCompleted(@NotNull String resourceId, @NotNull String unzipPath);

    /**
     * 下载失败
     * @param resourceId
     * @param t
     */
    @WorkerThread
    void onFailed(@NotNull String resourceId, @NotNull Throwable t);

}
