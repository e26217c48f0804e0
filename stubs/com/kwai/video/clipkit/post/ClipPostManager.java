// Stand-in for the ClipKit SDK's post-production manager (outside code, not served). It keeps the
// application context and the queued tasks. A task that is added or retried is exported by the
// editor SDK's ExportTask (the project's own media written to the task's output path, no encoding);
// with a watermark asked for, the same is written to the watermark's path (nothing stamped); with
// upload info, the output is sent by KSUploaderKit with the upload signature as its token. The
// listener hears each stage's end: the encode's success (the output, the project's output size and
// length) or failure (the export's error), the watermarked copy's, then the upload's success (the
// token the server answered) or failure (the server's status and answer). cancel removes the task
// and tells the listener; a task no longer queued hears nothing more.
package com.kwai.video.clipkit.post;

import android.content.Context;

import com.ks.ksuploader.KSUploaderCloseReason;
import com.kwai.video.clipkit.ClipExportException;
import com.kwai.video.clipkit.log.ClipEditExtraInfo;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.ExportEventListener;
import com.kwai.video.editorsdk2.ExportTask;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.ksuploaderkit.KSUploaderKit;
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon;
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig;
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener;
import com.kwai.video.ksuploaderkit.UploadResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ClipPostManager {
    private static final ClipPostManager INSTANCE = new ClipPostManager();
    private Context mContext;

    /** The queued tasks, oldest first. Callers may remove a finished task themselves. */
    public final List<ClipPostTask> mClipPostTasks = new CopyOnWriteArrayList<>();

    private ClipPostManager() {
    }

    public static ClipPostManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void add(ClipPostInfo info, ClipPostListener listener) {
        ClipPostTask task = new ClipPostTask(info, listener);
        mClipPostTasks.add(task);
        run(task);
    }

    /** The info of the queued task with this id, or null. */
    public ClipPostInfo getTaskInfo(String id) {
        ClipPostTask task = find(id);
        return task == null ? null : task.getClipPostInfo();
    }

    public void setExtraInfo(String id, ClipEditExtraInfo extraInfo) {
        ClipPostTask task = find(id);
        if (task != null) {
            task.extraInfo = extraInfo;
        }
    }

    /** The user now waits on this task (it was queued in the background before). */
    public void userWaitStart(String id) {
        ClipPostTask task = find(id);
        if (task != null) {
            task.userWaiting = true;
        }
    }

    public void updateUploadInfo(String id, ClipPostInfo.ClipUploadInfo uploadInfo) {
        ClipPostTask task = find(id);
        if (task != null) {
            task.getClipPostInfo().uploadInfo = uploadInfo;
        }
    }

    public void cancel(String id) {
        ClipPostTask task = find(id);
        if (task != null) {
            mClipPostTasks.remove(task);
            if (task.listener != null) {
                task.listener.onCancel(id);
            }
        }
    }

    /** Runs the queued task with this id again under the given listener; false when there is none. */
    public boolean retry(String id, ClipPostListener listener) {
        ClipPostTask task = find(id);
        if (task == null) {
            return false;
        }
        task.listener = listener;
        run(task);
        return true;
    }

    private ClipPostTask find(String id) {
        for (ClipPostTask task : mClipPostTasks) {
            if (task.getClipPostInfo().getId().equals(id)) {
                return task;
            }
        }
        return null;
    }

    private void run(ClipPostTask task) {
        ClipPostInfo info = task.getClipPostInfo();
        task.status.encodeStatus = ClipPostStatus.STATUS_RUNNING;
        task.status.uploadStatus = ClipPostStatus.STATUS_NONE;
        ClipPostResult result = new ClipPostResult(new ClipPostResult.PublishParam(), null);
        write(task, info.outputPath, false, () -> {
            result.getPublishParam().exportWidth = EditorSdk2Utils.getComputedWidth(info.encodeInfo.project);
            result.getPublishParam().exportHeight = EditorSdk2Utils.getComputedHeight(info.encodeInfo.project);
            result.getPublishParam().exportDuration = EditorSdk2Utils.getComputedDuration(info.encodeInfo.project);
            result.outPutPath = info.outputPath;
            task.status.encodeStatus = ClipPostStatus.STATUS_SUCCESS;
            if (info.uploadInfo != null) {
                task.status.uploadStatus = ClipPostStatus.STATUS_RUNNING;
            }
            tell(task, result, null);
            if (info.watermarkParam != null && mClipPostTasks.contains(task)) {
                write(task, info.watermarkParam.outputPath, true, () -> {
                    task.status.watermarkStatus = ClipPostStatus.STATUS_SUCCESS;
                    result.watermarkPath = info.watermarkParam.outputPath;
                    tell(task, result, null);
                });
            }
            if (info.uploadInfo != null && mClipPostTasks.contains(task)) {
                upload(task, result.getPublishParam());
            }
        });
    }

    /** Writes the task's project to path with the editor SDK's exporter; a failure fails the encode or watermark stage. */
    private void write(ClipPostTask task, String path, boolean watermark, Runnable written) {
        ClipPostInfo.ClipEncodeInfo encodeInfo = task.getClipPostInfo().encodeInfo;
        ExportTask export = new ExportTask(mContext, encodeInfo.project, path, encodeInfo.exportOptions);
        export.setExportEventListener(new ExportEventListener() {
            @Override
            public void onProgress(ExportTask exportTask, double progress) {
            }

            @Override
            public void onFinished(ExportTask exportTask, EditorSdk2.RenderRange[] renderRanges) {
                written.run();
            }

            @Override
            public void onError(ExportTask exportTask) {
                if (watermark) {
                    task.status.watermarkStatus = ClipPostStatus.STATUS_FAILED;
                } else {
                    task.status.encodeStatus = ClipPostStatus.STATUS_FAILED;
                }
                tell(task, null, new ClipPostException(new ClipExportException(exportTask.getError().code(),
                        exportTask.getError().message()), null));
            }

            @Override
            public void onCancelled(ExportTask exportTask) {
            }
        });
        export.run();
    }

    private void upload(ClipPostTask task, ClipPostResult.PublishParam param) {
        ClipPostInfo info = task.getClipPostInfo();
        KSUploaderKitConfig config = new KSUploaderKitConfig(info.uploadInfo.signature, info.outputPath,
                KSUploaderKitCommon.MediaType.Video);
        config.setTaskID(info.getId());
        KSUploaderKit kit = new KSUploaderKit(mContext, config);
        kit.setEventListener(new KSUploaderKitEventListener() {
            @Override
            public void onStateChanged(KSUploaderKitCommon.Status status) {
            }

            @Override
            public void onProgress(double progress) {
            }

            @Override
            public void onComplete(KSUploaderKitCommon.Status status, int errorCode, String result) {
                kit.release();
                if (status == KSUploaderKitCommon.Status.Success) {
                    task.status.uploadStatus = ClipPostStatus.STATUS_SUCCESS;
                    tell(task, new ClipPostResult(param, result), null);
                } else {
                    task.status.uploadStatus = ClipPostStatus.STATUS_FAILED;
                    tell(task, null, new ClipPostException(null, new ClipPostException.UploadException(errorCode, result)));
                }
            }

            @Override
            public void onUploadFinished(KSUploaderCloseReason reason, UploadResponse response) {
            }
        });
        kit.startUpload();
    }

    private void tell(ClipPostTask task, ClipPostResult result, ClipPostException exception) {
        if (mClipPostTasks.contains(task) && task.listener != null) {
            task.listener.onStatusChange(task.getClipPostInfo().getId(), task.status, result, exception);
        }
    }
}
