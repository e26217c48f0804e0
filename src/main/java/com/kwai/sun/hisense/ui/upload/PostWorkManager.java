/*
 * Keeps one process-wide map of video upload tasks keyed by an id derived from each UploadInfo,
 * and fans their progress and status out to registered listeners. submitUpload creates or reuses a
 * PostWork, wraps the caller's listener through createListener so the task is updated and
 * broadcast before the caller hears of it, then starts the uploader. Cancel, resume, retry and
 * removal look tasks up by the same id. Each task in the map holds one acquired reference on its
 * info's export project, released when it is canceled or removed.
 */
package com.kwai.sun.hisense.ui.upload;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import publish.UploadStartObserver;

import publish.AdapterFactory;

import com.zalmevik.framework.common.tools.bugly.CustomException;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.video.clipkit.post.ClipPostManager;

import service.ServiceLocator;

import logging.UploadLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.bridge6.UserProfileProvider;

import util.TextHashUtils;

/**
 * 当前管理类仅管理视频发布任务
 */
public class PostWorkManager {
    /**
     * Check-then-put on this map runs inside synchronized(tasks), so two submits with the same id
     * share one task.
     */
    public final ConcurrentHashMap<String, PostWork> tasks;
    public final Set<PostWorkListener> listeners = new HashSet<>();

    public static PostWorkManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance is built on first getInstance call through class initialization,
     * with the application context.
     */
    public static class SingletonHolder {
        public static final PostWorkManager instance = new PostWorkManager(HisenseApplication.getAppContext());
    }

    @UiThread
    public void addListener(PostWorkListener listener) {
        listeners.add(listener);
    }

    @UiThread
    public void removeListener(PostWorkListener listener) {
        listeners.remove(listener);
    }

    private PostWorkManager(Context context) {
        context.getApplicationContext();
        tasks = new ConcurrentHashMap<>();
        // The clip post manager is initialized once here, before any task can start.
        ClipPostManager.getInstance().init(context);
    }

    /**
     * @return task id, empty id if request is invalid
     */
    public String submitUpload(final UploadInfo info,
                               final NoteUploader.UploadListener listener, final boolean notifying) {
        // A null info yields an empty id and returns here with no task created.
        final String taskId = computeTaskId(info);
        if (TextUtils.isEmpty(taskId)) {
            return taskId;
        }

        if (info == null) {
            throw new IllegalStateException(" upload request are both null");
        }
        PostWork task;
        synchronized (tasks) {
            task = tasks.get(taskId);
            if (task == null) {
                // New tasks always get a video uploader whose stat source is "export".
                VideoNoteUploader uploader = new VideoNoteUploader(info);
                uploader.statParams.source = "export";
                task = new PostWork(taskId, uploader, notifying);
                tasks.put(taskId, task);
                // The task holds one export project reference for its current info;
                // cancelUploadById and removeCompletedTask release it when the task leaves the map.
                info.mClipExportProjectInfo.getReference().acquire();
            } else {
                NoteUploader uploader = task.uploader;
                // Same id but a different UploadInfo object: the reference moves to the new info,
                // acquiring first so one stays held during the swap, and the upload work token
                // carries over. The reuse is reported as a non-fatal exception with the current
                // stack.
                if (uploader.uploadInfo != info) {
                    info.mClipExportProjectInfo.getReference().acquire();
                    uploader.uploadInfo.mClipExportProjectInfo.getReference().release();
                    try {
                        info.uploadWorkToken = uploader.uploadInfo.uploadWorkToken;
                        uploader.uploadInfo = info;
                        Exception exception = new CustomException("UploadInfo Reuse");
                        exception.setStackTrace(Thread.currentThread().getStackTrace());
                        crash.CrashReporter.report(exception);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        // Reset on every submit, including reuse, so a previously canceled task delivers callbacks
        // again and resume may call userWaitStart once more.
        task.uploader.notifying = notifying;
        task.uploader.canceled = false;
        task.uploader.userWaitStarted.set(false);
        // The wrapped listener replaces the previous one and is what startUpload hands to the
        // uploader.
        task.setUploadListener(createListener(task, listener));
        task.notifying = notifying;
        // Start observers hear of every submit; manager listeners get onUploadStart only when
        // notifying.
        notifyStartUploading(info.draftId, task.uploader.notifying);
        startUpload(task);
        if (notifying) {
            //Notify manager listeners
            for (PostWorkListener taskListener : new ArrayList<>(listeners)) {
                taskListener.onUploadStart(task);
            }
        }
        return taskId;
    }

    public void cancelUpload(UploadInfo info) {
        String taskId = computeTaskId(info);
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        cancelUploadById(taskId);
    }

    /**
     * Order: cancel the uploader, mark CANCELED and broadcast, drop the task from the map, then
     * release the export reference taken at submit.
     */
    public void cancelUploadById(String taskId) {
        PostWork postWork;
        synchronized (tasks) {
            postWork = tasks.get(taskId);
        }
        if (postWork == null || postWork.uploader == null) {
            return;
        }
        if (postWork.uploader != null) {
            postWork.uploader.cancel();
            postWork.status = NoteUploader.Status.CANCELED;
            notifyStatus(postWork);
            synchronized (tasks) {
                tasks.remove(taskId);
            }
            postWork.uploader.uploadInfo.mClipExportProjectInfo.getReference().release();
        }
    }

    /**
     * Example: mId "abc" gives "abc"; an empty mId gives a hash of videoPath + "_" + coverPath, so
     * the same two files map to the same task.
     */
    public final String computeTaskId(UploadInfo info) {
        String uploadId = "";
        if (info != null) {
            uploadId = TextUtils.isEmpty(info.mId) ? TextHashUtils.hash(info.mVideoPath + "_" + info.mCoverPath) : info.mId;
        }
        return uploadId;
    }

    public PostWork getTask(String taskId) {
        return tasks.get(taskId);
    }

    /**
     * Returns tasks owned by the current user that are notifying and whose status is among those
     * given; CANCELED throws, and no statuses gives an empty list.
     */
    @UiThread
    public List<PostWork> getTasksByStatus(NoteUploader.Status... statuses) {
        String currentUserId = ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId();
        Set<NoteUploader.Status> aimStatus = new HashSet<>();
        for (NoteUploader.Status status : statuses) {
            if (status == NoteUploader.Status.CANCELED) {
                throw new IllegalArgumentException("Cannot get completed or canceled info");
            } else {
                aimStatus.add(status);
            }
        }
        List<PostWork> matchedTasks = new LinkedList<>();
        synchronized (tasks) {
            for (PostWork task : tasks.values()) {
                if (aimStatus.contains(task.status) && TextUtils.equals(task.userId, currentUserId)
                        && isNotifying(task)) {
                    matchedTasks.add(task);
                }
            }
        }
        return matchedTasks;
    }

    /**
     * Both callbacks ignore everything once the uploader is flagged canceled. Otherwise they
     * update the task, broadcast to manager listeners, then forward to the delegate if any. FAILED
     * and COMPLETE also report and log the result, with COMPLETE passing the video id.
     */
    public final NoteUploader.UploadListener createListener(final PostWork task,
                                                            final NoteUploader.UploadListener delegate) {
        return new NoteUploader.UploadListener() {
            @Override
            public void onProgressChanged(float progress, UploadInfo uploadInfo) {
                if (task.uploader.canceled) {
                    return;
                }
                task.progress = progress;
                notifyProgress(progress, task);
                if (delegate != null) {
                    delegate.onProgressChanged(task.progress, uploadInfo);
                }
            }

            @Override
            public void onStatusChanged(NoteUploader.Status status, String exDesp, UploadInfo uploadInfo) {
                if (task.uploader.canceled) {
                    return;
                }
                task.status = status;
                task.statusDesc = exDesp;
                if (status == NoteUploader.Status.FAILED) {
                    VideoNoteUploader.reportResult(task, "");
                    UploadLogger.logUploadResult("fail",
                            uploadInfo.failMsg, String.valueOf(uploadInfo.videoType), uploadInfo.produceTaskId);
                } else if (status == NoteUploader.Status.COMPLETE) {
                    VideoNoteUploader.reportResult(task, uploadInfo.videoId);
                    UploadLogger.logUploadResult("success",
                            "", String.valueOf(uploadInfo.videoType), uploadInfo.produceTaskId);
                }
                notifyStatus(task);
                if (delegate != null) {
                    delegate.onStatusChanged(status, null, uploadInfo);
                }
            }
        };
    }

    public void notifyProgress(float progress, PostWork task) {
        for (PostWorkListener listener : new ArrayList<>(listeners)) {
            listener.onProgressChanged(progress, task);
        }
    }

    public void notifyStatus(PostWork task) {
        for (PostWorkListener listener : new ArrayList<>(listeners)) {
            listener.onStatusChanged(task.status, task);
        }
    }

    /**
     * 是否仍有进行中的上传任务.
     */
    public boolean hasActiveUploads() {
        if (tasks.isEmpty()) {
            return false;
        }
        synchronized (tasks) {
            for (PostWork task : tasks.values()) {
                if (task.uploader instanceof VideoNoteUploader
                        && !((VideoNoteUploader) task.uploader).isCompleted()
                        && ((VideoNoteUploader) task.uploader).isUploading()) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface PostWorkListener {
        @UiThread
        void onProgressChanged(float progress, PostWork task);

        @UiThread
        void onStatusChanged(NoteUploader.Status status, PostWork task);

        @UiThread
        void onUploadStart(PostWork task);
    }

    public boolean isNotifying(PostWork postWork) {
        return postWork.notifying;
    }

    /**
     * 通知开始上传
     */
    public final void notifyStartUploading(String draftId, boolean isOpenSchemeUpload) {
        ServiceLocator.INSTANCE.get(UploadStartObserver.class).onStartUploading(draftId, isOpenSchemeUpload);
        ServiceLocator.INSTANCE.get(AdapterFactory.class).onStartUploading(draftId, isOpenSchemeUpload);
    }

    public void resumeUpload(UploadInfo info) {
        String taskId = computeTaskId(info);
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        resumeUploadById(taskId);
    }

    /**
     * Marks the task notifying again, which makes getTasksByStatus list it. userWaitStart fires at
     * most once per submit, guarded by the atomic flag, and only if the post task is known. Then a
     * pending upload is left alone, a retryable one retries, and otherwise the token decides
     * between upload and publish.
     */
    public void resumeUploadById(String taskId) {
        PostWork postWork;
        synchronized (tasks) {
            postWork = tasks.get(taskId);
        }
        if (postWork == null) {
            return;
        }
        postWork.notifying = true;
        if (postWork.uploader != null) {
            postWork.uploader.notifying = true;
            String uid = postWork.uploader.uploadInfo.mClipExportProjectInfo.getPostTaskId();
            if (ClipPostManager.getInstance().getTaskInfo(uid) != null && !postWork.uploader.userWaitStarted.getAndSet(true)) {
                ClipPostManager.getInstance().userWaitStart(uid);
            }
            if (postWork.uploader instanceof VideoNoteUploader && ((VideoNoteUploader) postWork.uploader).isPending()) {
                return;
            } else if (postWork.uploader instanceof VideoNoteUploader && ((VideoNoteUploader) postWork.uploader).shouldRetry()) {
                postWork.uploader.retry();
                return;
            }
            // An empty work token sends the task back through upload rather than publish.
            if (TextUtils.isEmpty(postWork.uploader.uploadInfo.uploadWorkToken)) {
                postWork.uploader.upload(null);
                return;
            }
            postWork.uploader.publish();
        }
    }

    @UiThread
    public boolean removeCompletedTask(String taskId) {
        boolean isCompleted = false;
        PostWork postWork;
        synchronized (tasks) {
            postWork = tasks.get(taskId);
        }

        if (postWork != null) {
            if (postWork.status == NoteUploader.Status.COMPLETE) {
                postWork.status = NoteUploader.Status.CANCELED;
                notifyStatus(postWork);
                isCompleted = true;
            }
            synchronized (tasks) {
                tasks.remove(taskId);
            }
            postWork.uploader.uploadInfo.mClipExportProjectInfo.getReference().release();
        }
        return isCompleted;
    }

    public boolean retryUpload(UploadInfo info) {
        // A null info gives an empty id, which matches no submitted task, so this returns false.
        return retryUploadById(computeTaskId(info));
    }

    /**
     * Only FAILED tasks are retried, and start observers are notified with the flag true.
     * Retryable video uploaders retry in place; otherwise the upload restarts with the task's
     * wrapped listener.
     */
    public boolean retryUploadById(String taskId) {
        PostWork postWork;
        synchronized (tasks) {
            postWork = tasks.get(taskId);
        }
        if (postWork != null && postWork.status == NoteUploader.Status.FAILED) {
            notifyStartUploading(postWork.uploader.uploadInfo.draftId, true);
            if (postWork.uploader instanceof VideoNoteUploader && ((VideoNoteUploader) postWork.uploader).shouldRetry()) {
                postWork.uploader.retry();
            } else {
                startUpload(postWork);
            }
            return true;
        } else {
            return false;
        }
    }

    public final void startUpload(PostWork task) {
        task.uploader.upload(task.uploadListener);
    }
}
