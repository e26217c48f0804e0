/*
 * Immutable message carrying one download task's id, type, state, progress, failure text and
 * entity; the three predicates classify the raw state code.
 */
package com.caltetix.android.download.event;

import com.caltetix.android.sticker.model.BaseEntity;

/**
 * 下载业务实体
 */
public class MultiDownloadEvent {

    /**
     * 任务id
     */
    public final String mDownloadId;

    /**
     * 任务类型
     */
    public final int mDownloadType;

    /**
     * 任务下载状态
     */
    public final int mDownloadState;

    /**
     * 当前下载任务的进度
     */
    public final float mDownloadProgress;

    /**
     * 下载失败信息
     */
    public final String mErrorMessage;

    /**
     * 是否需要显示失败提示
     */
    public final boolean mNeedShowFailureToast;

    /**
     * 任务实体
     */
    public final BaseEntity mBaseEntity;

    /**
     * 是否下载中
     */
    public boolean isDownloading() {
        // Only state code 0 counts as downloading; a code outside 0 to 3 makes all three
        // predicates false.
        return 0 == mDownloadState;
    }

    /**
     * 是否下载失败
     */
    public boolean isFailure() {
        // Codes 3 and 2 are both reported as failure, so callers cannot tell them apart through
        // this method.
        return 3 == mDownloadState || 2 == mDownloadState;
    }

    /**
     * 是否下载成功
     */
    public boolean isSuccess() {
        return 1 == mDownloadState;
    }

    /**
     * Fields are stored exactly as given, with no validation; a null id, message or entity stays
     * null.
     */
    public MultiDownloadEvent(String downloadId, int downloadType, int downloadState, float downloadProgress, String errorMessage, boolean needShowFailureToast, BaseEntity baseEntity) {
        mDownloadId = downloadId;
        mDownloadType = downloadType;
        mDownloadState = downloadState;
        mDownloadProgress = downloadProgress;
        mErrorMessage = errorMessage;
        mNeedShowFailureToast = needShowFailureToast;
        mBaseEntity = baseEntity;
    }
}
