/*
 * Keeps upload tasks keyed by a request key and drives them: upload builds a VideoUploader and
 * UploadTask, replaces any task with the same key and subscribes to its upload, whose result and
 * errors set the task's status. Status and progress reach UploadTaskListener instances through
 * notifyStatus and notifyProgress, which UploadTaskBridge and UploadErrorConsumer also call, and a
 * COMPLETE status also posts a PublishCompleteEvent. Tasks stay in the map after cancel or
 * completion; callers read them back filtered by status, current user and visibility.
 */
package com.kwai.sun.hisense.ui.upload;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.kwai.sun.hisense.ui.editor.draft.DraftInfo;
import com.kwai.sun.hisense.ui.editor.draft.DraftManager;
import com.kwai.sun.hisense.ui.event.PublishCompleteEvent;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.sun.hisense.util.userinfo.UserInfoStore;
import com.kwai.sun.hisense.util.util.ListUtils;
import com.velbeno.utility.Md5Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UploadManager {
    private NotificationManager notificationManager;
    /**
     * Keyed by the value resolveKey returns; entries are replaced but never removed in this class.
     */
    final Map<String, UploadTask> tasks;
    Context context;
    private Set<UploadTaskListener> listeners = new HashSet();

    public static UploadManager getInstance() {
        return UploadManagerHolder.INSTANCE;
    }

    UploadManager(Context context) {
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.tasks = new HashMap();
    }

    private void startNext(UploadTask task) {
        Log.e("devtag99999", " doNext innnn");

        this.startUpload(task);
    }

    private void startUpload(final UploadTask task) {

        Log.e("devtag99999", " startUpload innnn");

        // Sizes are cleared before every start, including retries that reuse the same uploader.
        task.uploader.clearSizes();
        task.uploader.upload(task.listener).subscribe((response) -> {
            Log.e("devtag9999", " complete.... resposne=" + response);
            if (response != null) {
                // true from the chain becomes COMPLETE and false becomes FAILED.
                if (response) {
                    task.status = NoteUploader.Status.COMPLETE;
                } else {
                    task.status = NoteUploader.Status.FAILED;
                }
                this.notifyStatus(task);
            }
        }, new UploadErrorConsumer(this, task));
        task.status = NoteUploader.Status.UPLOADING;

        this.notifyStatus(task);
    }

    private String resolveKey(UploadRequest request) {
        String key = "";
        if (request != null) {
            key = request.key;
            if (TextUtils.isEmpty(key)) {
                // Without an explicit key, the MD5 of videoPath + "_" + coverPath is used, so
                // "/a.mp4" and "/a.jpg" hash "/a.mp4_/a.jpg" and equal paths give equal keys; a
                // null request yields an empty key.
                key = Md5Utils.md5(request.videoPath + "_" + request.coverPath);
            }
        }

        return key;
    }

    public String upload(UploadRequest request, EditorSdk2.VideoEditorProject project) {
        String key = this.resolveKey(request);
        // An empty key starts nothing and is returned as is.
        if (!TextUtils.isEmpty(key)) {
            if (request == null) {
                throw new IllegalStateException(" upload request are both null");
            }

            VideoUploader uploader = new VideoUploader(request);
            UploadTask task = new UploadTask(key, uploader, true);
            task.setListener(this.createListener(request, task));
            // A task with the same key replaces the earlier one in the map. The older uploader is
            // cancelled first.
            UploadTask previous = this.tasks.get(key);
            if (previous != null && previous.uploader != null) {
                previous.uploader.cancel();
            }
            this.tasks.put(key, task);
            this.startNext(task);
        }
        return key;
    }

    private NoteUploadListener createListener(UploadRequest request, UploadTask task) {
        return new UploadTaskBridge(this, task);
    }

    public boolean retryTask(String key) {
        UploadTask task = this.tasks.get(key);
        boolean retriable = false;
        // Only a FAILED task can be retried; it restarts on its existing uploader and request, and
        // an unknown key or any other status returns false.
        if (task != null && task != null && task.status == NoteUploader.Status.FAILED) {
            this.markDraftUploading(task.uploader.request.draftId);
            this.startNext(task);
            retriable = true;
        }
        return retriable;
    }

    private void markDraftUploading(String draftId) {
        List<DraftInfo> drafts = DraftManager.getInstance().getDatas();
        // Nothing happens for an empty draftId or when there are no drafts.
        if (!TextUtils.isEmpty(draftId) && !ListUtils.isEmpty(drafts)) {
            DraftInfo item = null;
            Iterator iterator = drafts.iterator();

            while (iterator.hasNext()) {
                DraftInfo draft = (DraftInfo) iterator.next();
                // Only the first draft with this id is changed: it is flagged uploading, its old
                // videoId is cleared, and it is saved.
                if (draftId.equals(draft.mId)) {
                    draft.isUploading = true;
                    draft.videoId = "";
                    item = draft;
                    break;
                }
            }

            if (item != null) {
                DraftManager.getInstance().saveData(item);
            }
        }

    }

    public boolean cancelTask(String key) {
        return this.cancelTaskAndNotify(key, true);
    }

    /**
     * Cancels the uploader, marks the task CANCELED and notifies listeners, leaving the task in
     * the map; returns false for an unknown key or a task without an uploader.
     */
    public boolean cancelTaskAndNotify(String key, boolean block) {

        UploadTask task = this.tasks.get(key);
        if (task != null) {

            if (task.uploader != null) {

                task.uploader.cancel();
                task.status = NoteUploader.Status.CANCELED;
                this.notifyStatus(task);

                return true;

            } else {

                return false;

            }

        } else {

            return false;

        }

    }

    public boolean removeCompleted(String taskId) {

        UploadTask task = this.tasks.get(taskId);
        if (task != null) {

            // Only COMPLETE tasks are switched to CANCELED; since getTasksByStatus rejects
            // CANCELED, such a task no longer appears in any query.
            if (task.status == NoteUploader.Status.COMPLETE) {
                task.status = NoteUploader.Status.CANCELED;
                this.notifyStatus(task);
                return true;
            } else {
                return false;

            }
        } else {

            return false;
        }

    }

    public boolean isTaskVisible(UploadTask task) {
        return task.enabled;
    }

    /**
     * Returns tasks whose status is among the given ones, whose userId equals the current user id
     * (both may be null) and that are enabled, in the map's iteration order.
     */
    public List<UploadTask> getTasksByStatus(NoteUploader.Status... statuses) {
        String userId = UserInfoStore.getInstance().getNewUserId();
        Set<NoteUploader.Status> stset = new HashSet();

        for (NoteUploader.Status status : statuses) {
            if (status == NoteUploader.Status.CANCELED) {
                throw new IllegalArgumentException("Cannot get completed or canceled info");
            }

            stset.add(status);
        }

        List<UploadTask> list = new LinkedList();
        Collection<UploadTask> allTasks = this.tasks.values();

        for (UploadTask item : allTasks) {
            if (stset.contains(item.status) && TextUtils.equals(item.userId, userId)) {
                if (this.isTaskVisible(item)) {
                    list.add(item);
                }
            }
        }

        return list;
    }

    public void addListener(UploadTaskListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(UploadTaskListener listener) {
        this.listeners.remove(listener);
    }

    void notifyProgress(float progress, UploadTask task) {
        // Iterating over a copy lets a listener add or remove itself during a callback without a
        // ConcurrentModificationException.
        Iterator iterator = (new ArrayList(this.listeners)).iterator();

        while (iterator.hasNext()) {
            UploadTaskListener li = (UploadTaskListener) iterator.next();
            li.onProgress(progress, task);
        }

    }

    void notifyStatus(UploadTask task) {
        // Completion is also published on the default EventBus with the task's request, provided
        // the uploader and request are set.
        if (task.status == NoteUploader.Status.COMPLETE
                && task.uploader != null
                && task.uploader.request != null) {

            org.greenrobot.eventbus.EventBus.getDefault().d(new PublishCompleteEvent(task.uploader.request));

        }
        Iterator iterator = new ArrayList(this.listeners).iterator();

        while (iterator.hasNext()) {

            UploadTaskListener li = (UploadTaskListener) iterator.next();

            li.onStatusChanged(task.status, task);

        }
    }
}
