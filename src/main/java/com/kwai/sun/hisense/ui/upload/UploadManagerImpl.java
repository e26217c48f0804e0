/*
 * Keeps upload tasks in a map keyed by task id. The id is the upload info's own id, or an MD5 of
 * its video and cover paths. submitExportTask creates or reuses an entry, wraps the caller's
 * listener and starts the uploader. The wrapper writes progress and status back into the entry,
 * reports publish results and passes events on to registered listeners. Map lookups and changes
 * run under a lock on the map, and each entry's export session is retained once and released on
 * cancel or removal.
 */
package com.kwai.sun.hisense.ui.upload;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.tools.bugly.CustomException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.clipkit.post.ClipPostManager;

import clip.session.EditSession;
import app.progress.Md5Util;

import app.account.AccountHolder;
import app.analytics.KanasReporter;
import app.logging2.Logger2;
import app.util8.AppContextHolder;

import service.ServiceLocator;

import editor.ColorAdapterFactory;
import draft.DraftServiceApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 投稿任务管理
 */
public class UploadManagerImpl implements UploadManager2 {
    /**
     * INSTANCE is built with the application context the first time getInstance touches this
     * holder class.
     */
    public static class SingletonHolder {
        public static final UploadManagerImpl INSTANCE = new UploadManagerImpl(AppContextHolder.getAppContext());
    }

    public static UploadManagerImpl getInstance() {
        return UploadManagerImpl.SingletonHolder.INSTANCE;
    }

    /**
     * Task entries by id. Compound steps lock on this map even though it is concurrent, so the
     * get-then-put in submitExportTask cannot interleave with another thread's put or remove.
     */
    public final ConcurrentHashMap<String, PostWorkInfo> taskMap;
    public Context context;

    /**
     * A plain HashSet changed by addListener and removeListener. Notifications iterate over a
     * copy, so a callback may add or remove listeners without disturbing the loop.
     */
    public final Set<PostWorkListener> listeners = new HashSet<>();

    public UploadManagerImpl(Context context) {
        this.context = context.getApplicationContext();
        taskMap = new ConcurrentHashMap<>();
        // ClipPostManager is initialised with the context as passed, not the application context
        // stored above.
        ClipPostManager.getInstance().init(context);
    }

    @Override
    public boolean retryTask(String id) {
        // In most methods here, when PatchProxy returns anything other than the
        // PatchProxyResult.class marker, that value is returned and the rest of the body is
        // skipped.
        Object o = PatchProxy.applyOneRefs(id, this, UploadManagerImpl.class, "10");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        PostWorkInfo postWorkInfo = null;
        synchronized (taskMap) {
            postWorkInfo = taskMap.get(id);
        }
        // Only a FAILED task is retried. A missing task or any other status returns false with no
        // side effects.
        if (postWorkInfo != null && postWorkInfo.status == NoteUploader.Status.FAILED) {
            // Draft visibility and the adapter's uploading state are set to true before the upload
            // restarts.
            notifyDraftPublish(postWorkInfo.uploader.uploadInfo.draftId, true);
            //已有对应投稿任务时直接走finish流程
            if (postWorkInfo.uploader instanceof WorkNoteUploader && ((WorkNoteUploader) postWorkInfo.uploader).hasPostTask(id)) {
                postWorkInfo.uploader.finish();
            } else {
                // Otherwise the uploader starts again with the entry's stored wrapped listener.
                executeTask(postWorkInfo);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean retryTask(UploadInfo uploadInfo) {
        Object o = PatchProxy.applyOneRefs(uploadInfo, this, UploadManagerImpl.class, "11");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Uses the same id derivation as submitExportTask, so an UploadInfo with an empty mId
        // still finds its entry through the path hash.
        String id = getTaskId(uploadInfo);
        return retryTask(id);
    }

    @UiThread
    @Override
    public void removeListener(PostWorkListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, UploadManagerImpl.class, "19")) {
            return;
        }
        listeners.remove(listener);
    }

    @Override
    public void cancel(String id) {
        if (PatchProxy.applyVoidOneRefs(id, this, UploadManagerImpl.class, "15")) {
            return;
        }
        PostWorkInfo postWorkInfo;
        synchronized (taskMap) {
            postWorkInfo = taskMap.get(id);
        }
        Logger2.ImLogger.verbose("Uploader", "cancel" + id + " postWorkInfo is null:" + (postWorkInfo == null));

        // An entry without an uploader is left in the map untouched.
        if (postWorkInfo != null && postWorkInfo.uploader != null) {
            // The uploader stops first. Listeners then see CANCELED while the entry is still in
            // the map, and only after that is it removed.
            postWorkInfo.uploader.cancel();
            postWorkInfo.status = NoteUploader.Status.CANCELED;
            notifyStatus(postWorkInfo);

            synchronized (taskMap) {
                taskMap.remove(id);
                Logger2.ImLogger.verbose("Uploader", "cancel and remove:" + id);

            }
            // Balances the retain in submitExportTask. Release is skipped when there is no edit
            // session.
            EditSession editSession = postWorkInfo.uploader.uploadInfo.mClipExportProjectInfo;
            if (editSession != null) {
                editSession.getProjectWrapper().release();
            }
        }
    }

    @UiThread
    @Override
    public void addListener(PostWorkListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, UploadManagerImpl.class, "18")) {
            return;
        }
        listeners.add(listener);
    }

    @UiThread
    @Override
    public boolean removeCompleteTask(String id) {
        Object o = PatchProxy.applyOneRefs(id, this, UploadManagerImpl.class, "16");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        PostWorkInfo postWorkInfo;
        synchronized (taskMap) {
            postWorkInfo = taskMap.get(id);
        }
        Logger2.ImLogger.verbose("Uploader", "removeComplete postWorkInfo is null" + (postWorkInfo == null));
        if (postWorkInfo != null) {
            boolean cancel = false;
            // Only a COMPLETE entry becomes CANCELED and notifies listeners. Entries in other
            // states are removed silently, and the return value tells which case happened.
            if (postWorkInfo.status == NoteUploader.Status.COMPLETE) {
                postWorkInfo.status = NoteUploader.Status.CANCELED;
                notifyStatus(postWorkInfo);
                cancel = true;
            }

            synchronized (taskMap) {
                taskMap.remove(id);
                Logger2.ImLogger.verbose("Uploader", "removeComplete and remove:" + id);
            }
            // Released for every removed entry, matching the retain taken when the entry was
            // created or its upload info replaced.
            EditSession editSession = postWorkInfo.uploader.uploadInfo.mClipExportProjectInfo;
            if (editSession != null) {
                editSession.getProjectWrapper().release();
            }
            return cancel;
        }
        return false;
    }

    @UiThread
    @Override
    public List<PostWorkInfo> getTasksByStatus(NoteUploader.Status... statuses) {
        Object o = PatchProxy.applyOneRefs(statuses, this, UploadManagerImpl.class, "17");
        if (o != PatchProxyResult.class) {
            return (List<PostWorkInfo>) o;
        }
        String userId = AccountHolder.getUserId();
        Set<NoteUploader.Status> statusSet;
        statusSet = new HashSet<>();
        // CANCELED in the query throws IllegalArgumentException. An empty argument list gives an
        // empty set and so an empty result.
        for (NoteUploader.Status status : statuses) {
            if (status == NoteUploader.Status.CANCELED) {
                throw new IllegalArgumentException("Cannot get completed or canceled info");
            }
            statusSet.add(status);
        }

        List<PostWorkInfo> result = new LinkedList<>();
        synchronized (taskMap) {
            Collection<PostWorkInfo> values = taskMap.values();
            for (PostWorkInfo value : values) {
                // An entry must match three filters: a requested status, the currently logged-in
                // user as creator, and the publish flag. Result order follows map iteration, not
                // submission order.
                if (statusSet.contains(value.status) && TextUtils.equals(value.sessionId, userId) && isPublish(value)) {
                    result.add(value);
                }
            }
        }
        return result;
    }

    public void addDanmuWork(String title, String videoId, BaseFeedInfo feedInfo, boolean firstWork, boolean firstKaraWork) {
        if (PatchProxy.isSupport(UploadManagerImpl.class) && PatchProxy.applyVoid(new Object[]{title, videoId, feedInfo, firstWork, firstKaraWork}, this, UploadManagerImpl.class, "22")) {
            return;
        }

        // Registers an already finished work with a no-op uploader, so it shows in COMPLETE lists
        // and listeners get one status event. No export session is retained for it.
        UploadInfo uploadInfo = new UploadInfo();
        uploadInfo.mTitle = title;
        uploadInfo.videoId = videoId;
        uploadInfo.feedInfo = feedInfo;
        uploadInfo.firstWork = firstWork;
        uploadInfo.firstKaraWork = firstKaraWork;

        NoteUploader uploader = new NoteUploader(uploadInfo) {
            @Override
            public void prepare() {

            }

            @Override
            public void startUpload(UploadListener callback) {

            }

            @Override
            public void finish() {

            }
        };
        // The id is the video id, or "danmu_" plus the current millisecond clock value when the
        // video id is empty. An existing entry with the same id is overwritten.
        String id = !TextUtils.isEmpty(videoId) ? videoId : "danmu_" + System.currentTimeMillis();
        PostWorkInfo postWorkInfo = new PostWorkInfo(id, uploader, true);
        postWorkInfo.status = NoteUploader.Status.COMPLETE;
        synchronized (taskMap) {
            taskMap.put(id, postWorkInfo);
        }
        notifyStatus(postWorkInfo);
    }

    public String submitExportTask(UploadInfo uploadInfo, NoteUploader.UploadListener uploadListener, boolean publish) {
        if (PatchProxy.isSupport(UploadManagerImpl.class)) {
            Object o = PatchProxy.applyThreeRefs(uploadInfo, uploadListener, publish, this, UploadManagerImpl.class, "5");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
        }
        String taskId = getTaskId(uploadInfo);
        Logger2.ImLogger.verbose("Uploader", "addUploadTaskWithExport" + taskId + " note is null:" + (uploadInfo == null) + "publish:" + publish);

        // An empty id leaves nothing to key the task by, so the empty string goes back to the
        // caller and nothing starts.
        if (TextUtils.isEmpty(taskId)) {
            return taskId;
        }

        if (uploadInfo == null) {
            throw new IllegalStateException(" upload request are both null");
        }
        PostWorkInfo postWorkInfo;
        EditSession replacedSession = null;
        boolean retain = false;
        // Lookup and insert run as one locked step, so two submissions with the same id share a
        // single entry.
        synchronized (taskMap) {
            postWorkInfo = taskMap.get(taskId);
            // A new entry gets a WorkNoteUploader in the export stage, and its session is retained
            // below.
            if (postWorkInfo == null) {
                WorkNoteUploader uploader = new WorkNoteUploader(uploadInfo);
                uploader.timing.stage = "export";
                postWorkInfo = new PostWorkInfo(taskId, uploader, publish);
                taskMap.put(taskId, postWorkInfo);
                retain = true;
            } else if (postWorkInfo.uploader.uploadInfo != uploadInfo) {
                try {
                    //再次编辑，Token一致，重置UploadInfo
                    uploadInfo.uploadWorkToken = postWorkInfo.uploader.uploadInfo.uploadWorkToken;
                    replacedSession = postWorkInfo.uploader.uploadInfo.mClipExportProjectInfo;
                    postWorkInfo.uploader.uploadInfo = uploadInfo;
                    retain = true;
                    Exception e = new CustomException("UploadInfo Reuse");
                    e.setStackTrace(Thread.currentThread().getStackTrace());
                    app.crash.CrashReporter.report(e);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Resets the uploader for a fresh run. running follows publish, and clearing canceled lets
        // the wrapped listener deliver events again. Clearing uploading lets startUpload trigger
        // userWaitStart once more.
        postWorkInfo.uploader.running = publish;
        postWorkInfo.uploader.canceled = false;
        postWorkInfo.uploader.uploading.set(false);
        // A new entry or a replaced upload info takes one retain, and the replaced info is
        // released; cancel and removeCompleteTask each release one.
        if (retain) {
            uploadInfo.mClipExportProjectInfo.getProjectWrapper().retain();
        }
        if (replacedSession != null) {
            replacedSession.getProjectWrapper().release();
        }
        // The wrapper around the new callback replaces the entry's previous listener.
        postWorkInfo.setListener(wrapListener(postWorkInfo, uploadListener));
        postWorkInfo.publish = publish;
        // Draft visibility follows running, which equals the publish argument here.
        notifyDraftPublish(uploadInfo.draftId, postWorkInfo.uploader.running);
        // The uploader starts even when publish is false; startUpload(String) later sets running
        // and publish to true.
        executeTask(postWorkInfo);
        // onUploadStart fires only for published submissions.
        if (publish) {
            List<PostWorkListener> listeners = new ArrayList<>(this.listeners);

            for (PostWorkListener listener : listeners) {
                listener.onUploadStart(postWorkInfo);
            }
        }
        return taskId;
    }

    public void cancelTask(UploadInfo uploadInfo) {
        if (PatchProxy.applyVoidOneRefs(uploadInfo, this, UploadManagerImpl.class, "14")) {
            return;
        }

        String id = getTaskId(uploadInfo);
        // getTaskId returns an empty id only for a null upload info, and then there is nothing to
        // cancel.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        cancel(id);
    }

    public final String getTaskId(UploadInfo uploadInfo) {
        Object o = PatchProxy.applyOneRefs(uploadInfo, this, UploadManagerImpl.class, "4");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        // Example: with mId empty, mVideoPath "/a.mp4" and mCoverPath "/a.jpg", the id is
        // md5("/a.mp4_/a.jpg"). Null paths join as the text "null", and a null uploadInfo gives
        // the empty string.
        String id = "";
        if (uploadInfo != null) {
            id = uploadInfo.mId;
            if (TextUtils.isEmpty(id)) {
                //使用视频路径和封面路径拼接后的hash作为id
                id = Md5Util.md5(uploadInfo.mVideoPath + "_" + uploadInfo.mCoverPath);
            }
        }
        return id;
    }

    public PostWorkInfo getTask(String id) {
        Object o = PatchProxy.applyOneRefs(id, this, UploadManagerImpl.class, "6");
        if (o != PatchProxyResult.class) {
            return (PostWorkInfo) o;
        }
        // Reads without the map lock and returns null for an unknown id.
        return taskMap.get(id);
    }

    public final NoteUploader.UploadListener wrapListener(PostWorkInfo postWorkInfo, NoteUploader.UploadListener callback) {
        Object o = PatchProxy.applyTwoRefs(postWorkInfo, callback, this, UploadManagerImpl.class, "9");
        if (o != PatchProxyResult.class) {
            return (NoteUploader.UploadListener) o;
        }
        // The wrapper captures postWorkInfo and callback. Once the uploader's canceled flag is
        // set, both callbacks drop events, so a cancelled task neither updates its entry nor
        // reaches listeners.
        return new NoteUploader.UploadListener() {
            @Override
            public void onProgressChanged(float progress, UploadInfo uploadInfo) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(progress, uploadInfo, this, getClass(), "3")) {
                    return;
                }
                if (postWorkInfo.uploader.canceled) {
                    return;
                }
                // Progress is stored first, so listeners and the callback read the same value from
                // the entry.
                postWorkInfo.progress = progress;
                notifyProgress(progress, postWorkInfo);
                if (callback != null) {
                    callback.onProgressChanged(postWorkInfo.progress, uploadInfo);
                }
            }

            @Override
            public void onStatusChanged(NoteUploader.Status status, String message, UploadInfo uploadInfo) {
                if (PatchProxy.applyVoidThreeRefs(status, message, uploadInfo, this, getClass(), "1")) {
                    return;
                }
                if (postWorkInfo.uploader.canceled) {
                    return;
                }
                // The entry is updated before the draft bookkeeping and notification, so listeners
                // see the new status, message and score info.
                postWorkInfo.status = status;
                postWorkInfo.statusMessage = message;
                postWorkInfo.publishScoreInfo = uploadInfo.publishScoreInfo;
                // FAILED calls updateDraftTask with an empty video id and reports fail with
                // uploadInfo.failMsg. COMPLETE passes uploadInfo.videoId and reports success.
                // Other statuses only update and notify.
                if (status == NoteUploader.Status.FAILED) {
                    WorkNoteUploader.updateDraftTask(postWorkInfo, "");
                    reportPublishStatus("fail", uploadInfo.failMsg, String.valueOf(uploadInfo.videoType), uploadInfo.produceTaskId);
                } else if (status == NoteUploader.Status.COMPLETE) {
                    WorkNoteUploader.updateDraftTask(postWorkInfo, uploadInfo.videoId);
                    reportPublishStatus("success", "", String.valueOf(uploadInfo.videoType), uploadInfo.produceTaskId);
                }
                notifyStatus(postWorkInfo);
                if (callback != null) {
                    // The caller's callback gets the status and upload info but a null message;
                    // the message stays in statusMessage.
                    callback.onStatusChanged(status, null, uploadInfo);
                }
            }

            public void reportPublishStatus(String status, String reason, String videoType, String produceTaskId) {
                if (PatchProxy.applyVoidFourRefs(status, reason, videoType, produceTaskId, this, getClass(), "2")) {
                    return;
                }
                // Sent as a STATUS_PUBLISH task event. work_type is the numeric videoType as text,
                // so 2 becomes "2".
                Bundle bundle = new Bundle();
                bundle.putString("status", status);
                bundle.putString("reason", reason);
                bundle.putString("work_type", videoType);
                bundle.putString("produce_task_id", produceTaskId);
                KanasReporter.reportTaskOfType3("STATUS_PUBLISH", bundle);
            }
        };
    }

    public void notifyProgress(float ratio, PostWorkInfo postWorkInfo) {
        if (PatchProxy.isSupport(UploadManagerImpl.class) && PatchProxy.applyVoidTwoRefs(ratio, postWorkInfo, this, UploadManagerImpl.class, "20")) {
            return;
        }
        List<PostWorkListener> listeners = new ArrayList<>(this.listeners);
        for (PostWorkListener listener : listeners) {
            listener.onProgressChanged(ratio, postWorkInfo);
        }
    }

    public void notifyStatus(PostWorkInfo postWorkInfo) {
        if (PatchProxy.applyVoidOneRefs(postWorkInfo, this, UploadManagerImpl.class, "21")) {
            return;
        }
        List<PostWorkListener> listeners = new ArrayList<>(this.listeners);
        for (PostWorkListener listener : listeners) {
            listener.onStatusChanged(postWorkInfo.status, postWorkInfo);
        }
    }

    public boolean hasExportingTask() {
        Object o = PatchProxy.apply(null, this, UploadManagerImpl.class, "1");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Quick exit without taking the lock when no tasks exist.
        if (taskMap.isEmpty()) {
            return false;
        }
        synchronized (taskMap) {
            Collection<PostWorkInfo> values = taskMap.values();
            for (PostWorkInfo value : values) {
                // Only WorkNoteUploader entries are considered; other uploaders are skipped.
                if (!(value.uploader instanceof WorkNoteUploader)) {
                    continue;
                }
                // Returns true for the first entry that has not reached encode success yet and is
                // uploading, which ends the scan.
                boolean encodeFinished = !((WorkNoteUploader) value.uploader).isEncodeSuccess();
                boolean isUploading = ((WorkNoteUploader) value.uploader).isUploading();
                if (value.uploader instanceof WorkNoteUploader && (encodeFinished && isUploading)) {
                    Logger2.ImLogger.verbose("Uploader", "hasExportingTask true postWorkInfo id" + value.id + "encodeFinished:" + encodeFinished + "isUploading:" + isUploading);
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isPublish(PostWorkInfo value) {
        return value.publish;
    }

    public final void notifyDraftPublish(String draftId, boolean publish) {
        if (PatchProxy.isSupport(UploadManagerImpl.class) && PatchProxy.applyVoidTwoRefs(draftId, publish, this, UploadManagerImpl.class, "12")) {
            return;
        }
        // Both services get the same flag: one sets the draft's visibility, the other the
        // adapter's uploading state for that draft.
        ServiceLocator.getService(DraftServiceApi.class).setDraftVisibility(draftId, publish);
        ServiceLocator.getService(ColorAdapterFactory.class).startUploading(draftId, publish);
    }

    public void startUpload(UploadInfo uploadInfo) {
        if (PatchProxy.applyVoidOneRefs(uploadInfo, this, UploadManagerImpl.class, "7")) {
            return;
        }

        String id = getTaskId(uploadInfo);
        // The id is empty only for a null upload info, and then nothing starts.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        startUpload(id);
    }

    public void startUpload(String id) {
        if (PatchProxy.applyVoidOneRefs(id, this, UploadManagerImpl.class, "8")) {
            return;
        }
        PostWorkInfo info;
        synchronized (taskMap) {
            info = taskMap.get(id);
        }
        // Marks the task as published and running before deciding how to continue.
        info.publish = true;
        if (info.uploader != null) {
            info.uploader.running = true;

            String sessionId = info.uploader.uploadInfo.mClipExportProjectInfo.getSessionId();
            //用户启动上传
            if(ClipPostManager.getInstance().getTaskInfo(sessionId) != null && !info.uploader.uploading.getAndSet(true)){
                ClipPostManager.getInstance().userWaitStart(sessionId);
            }
            //仍在转码的任务直接返回
            if(info.uploader instanceof WorkNoteUploader && ((WorkNoteUploader)info.uploader).isPendingEncode()){
                return;
            }

            //已上传失败的任务直接走finish流程
            if(info.uploader instanceof WorkNoteUploader && ((WorkNoteUploader)info.uploader).isUploadFailed()){
                info.uploader.finish();
                return;
            }

            //没有token时走startUpload，否则执行prepare
            if(TextUtils.isEmpty(info.uploader.uploadInfo.uploadWorkToken)){
                // A null listener is passed here, unlike executeTask, which passes the entry's
                // wrapped listener.
                info.uploader.startUpload(null);
            }else{
                info.uploader.prepare();
            }
        }
    }

    public void updateWaitTime(UploadInfo uploadInfo, long timeMs) {
        if (PatchProxy.isSupport(UploadManagerImpl.class) && PatchProxy.applyVoidTwoRefs(uploadInfo, timeMs, this, UploadManagerImpl.class, "13")) {
            return;
        }

        if (uploadInfo == null) {
            return;
        }
        String id = getTaskId(uploadInfo);
        // Reads the map without the lock. Unknown ids and tasks without a WorkNoteUploader are
        // ignored.
        PostWorkInfo postWorkInfo = taskMap.get(id);
        if (postWorkInfo != null && postWorkInfo.uploader instanceof WorkNoteUploader) {
            WorkNoteUploader uploader = (WorkNoteUploader) postWorkInfo.uploader;
            uploader.setEndTimeMs(timeMs);
        }

    }

    public final void executeTask(PostWorkInfo postWorkInfo) {
        if (PatchProxy.applyVoidOneRefs(postWorkInfo, this, UploadManagerImpl.class, "3")) {
            return;
        }

        // Starts with the entry's stored listener, which is the wrapper set by submitExportTask,
        // or null if none was set.
        postWorkInfo.uploader.startUpload(postWorkInfo.listener);
    }
}
