/*
 * Download listener for debug tasks whose completed and error callbacks only call through to
 * FileDownloadSampleListener and add no handling of their own.
 */
package com.zalmevik.features.produce.workshop.debug;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import org.jetbrains.annotations.Nullable;

public class AsrDebugDownloadListener extends FileDownloadSampleListener {
    @Override
    public void completed(@Nullable BaseDownloadTask task) {
        super.completed(task);

    }

    @Override
    public void error(@Nullable BaseDownloadTask task, @Nullable Throwable e) {
        super.error(task, e);

    }
}
