/*
 * Abstract base for an uploader bound to one UploadInfo. Subclasses implement prepare, startUpload
 * and finish. The base class's only behaviour is cancel, which raises the shared volatile canceled
 * flag and then runs the onCancelled hook. Progress and Status changes are reported through
 * UploadListener, whose methods are marked for the UI thread.
 */
package com.kwai.sun.hisense.ui.upload;

import androidx.annotation.UiThread;

import com.kwai.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NoteUploader {
    public UploadInfo uploadInfo;
    public UploadListener listener;
    /**
     * Volatile, so a write made by cancel on one thread is visible to reads on other threads.
     */
    public volatile boolean canceled;

    public volatile boolean running = false;

    public AtomicBoolean uploading = new AtomicBoolean(false);

    public NoteUploader(UploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    public abstract void prepare();

    public abstract void finish();

    /**
     * 开始上传
     */
    public abstract void startUpload(NoteUploader.UploadListener listener);

    /**
     * 取消
     */
    public void cancel() {
        // When PatchProxy.applyVoid returns true the method exits at once, so canceled is not set
        // and onCancelled is not called.
        if (PatchProxy.applyVoid(null, this, NoteUploader.class, "1")) {
            return;
        }
        // The flag is set before the hook runs, so an onCancelled override already sees canceled
        // as true.
        canceled = true;
        onCancelled();
    }

    public void onCancelled() {
    }

    /**
     * 上传状态
     */
    public enum Status {
        /**
         * 等待中
         */
        PENDING,

        /**
         * 视频编码中
         */
        ENCODING,

        /**
         * 上传中
         */
        UPLOADING,

        /**
         * 上传完成
         */
        COMPLETE,

        /**
         * 上传失败
         */
        FAILED,

        /**
         * 已取消
         */
        CANCELED
    }

    public interface UploadListener {
        /**
         * 状态变化
         *
         * @param status     当前状态
         * @param msg        状态附带的信息
         * @param uploadInfo 当前可操作的实体
         */
        @UiThread
        void onStatusChanged(Status status, String msg, UploadInfo uploadInfo);

        /**
         * 进度变化
         *
         * @param progress   当前进度
         * @param uploadInfo 当前可操作的实体
         */
        @UiThread
        void onProgressChanged(float progress, UploadInfo uploadInfo);
    }
}
