/*
 * Receives a download task's lifecycle events, each keyed by task id: start, byte progress,
 * completion with a path and two MD5 strings, error, or cancel.
 */
package com.kwai.emotionsdk.download;

import org.jetbrains.annotations.NotNull;

public interface DownloadListener {
    void onStart(int taskId);

    void onProgress(int taskId, long downloadedBytes, long totalBytes);

    void onCompleted(int taskId, @NotNull String path, @NotNull String md5, @NotNull String fullMd5);

    void onError(int taskId, @NotNull Throwable error);

    void onCanceled(int taskId);
}
