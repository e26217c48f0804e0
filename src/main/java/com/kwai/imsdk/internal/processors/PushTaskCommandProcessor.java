/*
 * Runs server-pushed tasks. execute parses a TaskData packet, sorts its items so type 2 tasks come
 * first, creates a handler thread and posts one message per item with the task type as the message
 * code. dispatchTask runs on that thread and builds a RepairTask for type 1 or an
 * UploadDatabaseTask for type 2, caches it by task id and starts it; any other type is dropped.
 * The shared taskCallBack reports status on the IM scheduler, re-posts a task with a delay when
 * asked, and notifies repair listeners for type 1. finish destroys the thread once no type 1 or
 * type 2 message is still queued.
 */
package com.kwai.imsdk.internal.processors;

import android.os.Handler;
import android.os.Message;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.im.cloud.task.nano.ImTask;
import com.kwai.chat.components.clogic.async.CustomHandlerThread;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.client.MessageClient;
import com.kwai.imsdk.internal.processors.task.RepairTask;
import com.kwai.imsdk.internal.processors.task.Task;
import com.kwai.imsdk.internal.processors.task.TaskCallBack;
import com.kwai.imsdk.internal.processors.task.UploadDatabaseTask;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.listener.OnKwaiIMRepairListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import log.LogUtils2;

public class PushTaskCommandProcessor extends PacketCommandProcessor {
    /**
     * The retry delay in milliseconds, equal to the value that onError passes to
     * sendMessageDelayed.
     */
    public static final long delayTime = 10000;
    public static final String TAG = "PushTaskCommandProcessor";
    /**
     * Created on each execute call that has a non-empty task list. sendMessage, hasMessages and
     * finish all use it, so they depend on execute having set it.
     */
    public CustomHandlerThread handlerThread;
    /**
     * Repair listeners, notified of start and finish only for type 1 tasks.
     */
    public final Set<OnKwaiIMRepairListener> listeners = KwaiIMManagerInternal.getInstance(this.mSubBiz).getOnKwaiIMRepairListeners();
    /**
     * Keyed by task id, so a delayed retry reuses the same Task object instead of building a new
     * one.
     */
    public final HashMap<Long, Task> taskMap = new HashMap<>();
    public final TaskCallBack taskCallBack = new TaskCallBack() {
        @Override
        public void onSuccess(final ImTask.TaskItemInfo taskItemInfo, final String str) {
            if (PatchProxy.applyVoidTwoRefs(taskItemInfo, str, this, getClass(), "2")) {
                return;
            }
            LogUtils2.infoTagged(PushTaskCommandProcessor.TAG, taskItemInfo.taskId + "成功：" + str);
            KwaiSchedulers.IM.scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    // Success is reported as status 1, with the callback's string as detail.
                    MessageClient.get(PushTaskCommandProcessor.this.mSubBiz).reportTaskStatus(taskItemInfo.taskId, 1, str);
                }
            });
            // finish runs right away on the callback's thread, while the status report above runs
            // later on the IM scheduler.
            PushTaskCommandProcessor.this.finish(taskItemInfo, 0, null);
        }

        @Override
        public void onError(final ImTask.TaskItemInfo taskItemInfo, final int i, final String str, boolean z, final boolean z2) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoid(new Object[]{taskItemInfo, Integer.valueOf(i), str, Boolean.valueOf(z), Boolean.valueOf(z2)}, this, getClass(), "3")) {
                return;
            }
            // When z2 is set, the task is re-posted after 10 seconds with neither finish nor a
            // status report. The pending message keeps the handler thread alive for the retry.
            if (z2) {
                PushTaskCommandProcessor.this.sendMessageDelayed(taskItemInfo, taskItemInfo.taskType, 10000);
                return;
            }
            LogUtils2.errorTagged(PushTaskCommandProcessor.TAG, taskItemInfo.taskId + "失败：errorCode：" + i + " errorMsg：" + str);
            PushTaskCommandProcessor.this.finish(taskItemInfo, i, str);
            // The status is 2 when z is true and 0 otherwise, and it is reported after finish.
            final int status = z ? 2 : 0;
            KwaiSchedulers.IM.scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    MessageClient.get(PushTaskCommandProcessor.this.mSubBiz).reportTaskStatus(taskItemInfo.taskId, status, null);
                }
            });
        }

        @Override
        public void onStart(ImTask.TaskItemInfo taskItemInfo) {
            if (PatchProxy.applyVoidOneRefs(taskItemInfo, this, getClass(), "1")) {
                return;
            }
            LogUtils2.infoTagged(PushTaskCommandProcessor.TAG, taskItemInfo.taskId + "开始：");
            // Only type 1 tasks notify repair listeners of their start.
            if (taskItemInfo.taskType == 1) {
                for (OnKwaiIMRepairListener onKwaiIMRepairListener : PushTaskCommandProcessor.this.listeners) {
                    onKwaiIMRepairListener.onStart();
                }
            }
        }
    };

    public final void sortTaskItems(ImTask.TaskItemInfo[] taskItemInfoArr) {
        if (PatchProxy.applyVoidOneRefs(taskItemInfoArr, this, PushTaskCommandProcessor.class, "4")) {
            return;
        }
        // Arrays.sort on objects is stable, so the pushed order is kept apart from moving type 2
        // items ahead.
        Arrays.sort(taskItemInfoArr, (first, second) -> compareTaskItems(first, second));
    }

    public final void dispatchTask(Message message) {
        if (PatchProxy.applyVoidOneRefs(message, this, PushTaskCommandProcessor.class, "5")) {
            return;
        }
        ImTask.TaskItemInfo taskItemInfo = (ImTask.TaskItemInfo) message.obj;
        Task task = this.taskMap.get(Long.valueOf(taskItemInfo.taskId));
        if (task == null) {
            int i = message.what;
            // message.what carries the task type that sendMessage stored.
            if (i == 1) {
                task = new RepairTask(this.mSubBiz, taskItemInfo, this.taskCallBack);
            } else if (i == 2) {
                task = new UploadDatabaseTask(this.mSubBiz, taskItemInfo, this.taskCallBack);
            } else {
                return;
            }
            this.taskMap.put(Long.valueOf(taskItemInfo.taskId), task);
        }
        // Called on every message for the id, including delayed retries of an already cached task.
        task.start();
    }

    @Override
    public void execute() {
        if (PatchProxy.applyVoid(null, this, PushTaskCommandProcessor.class, "1")) {
            return;
        }
        byte[] data = this.mPacketData.getData();
        if (data == null) {
            LogUtils2.errorTagged(TAG, "mPacketData is null");
            return;
        }
        try {
            LogUtils2.infoTagged(TAG, "task mSubBiz: " + this.mPacketData.getSubBiz() + " code: " + this.mPacketData.getErrorCode());
            ImTask.TaskItemInfo[] taskItemInfoArr = ImTask.TaskData.parseFrom(data).taskInfos;
            // An empty array returns before any handler thread is created.
            if (taskItemInfoArr.length == 0) {
                return;
            }
            sortTaskItems(taskItemInfoArr);
            // A new thread is created per packet, and processMessage forwards each message to
            // dispatchTask.
            this.handlerThread = new CustomHandlerThread(TAG) {
                @Override
                public void processMessage(Message message) {
                    if (PatchProxy.applyVoidOneRefs(message, this, getClass(), "1")) {
                        return;
                    }
                    PushTaskCommandProcessor.this.dispatchTask(message);
                }
            };
            // Posted in sorted order, so type 2 tasks are queued ahead of the others.
            for (ImTask.TaskItemInfo taskItemInfo : taskItemInfoArr) {
                sendMessage(taskItemInfo, taskItemInfo.taskType);
            }
        } catch (InvalidProtocolBufferNanoException e) {
            // Parsing happens before the thread is created, so a parse failure leaves no thread
            // behind.
            LogUtils2.errorTaggedThrowable(TAG, "parse sessionValidatePush failed", e);
        }
    }

    public final void finish(ImTask.TaskItemInfo taskItemInfo, int i, String str) {
        if (PatchProxy.isSupport(PushTaskCommandProcessor.class) && PatchProxy.applyVoidThreeRefs(taskItemInfo, Integer.valueOf(i), str, this, PushTaskCommandProcessor.class, "7")) {
            return;
        }
        // Repair listeners get the code and message; a success passes 0 and null.
        if (taskItemInfo.taskType == 1) {
            for (OnKwaiIMRepairListener onKwaiIMRepairListener : this.listeners) {
                onKwaiIMRepairListener.onFinish(i, str);
            }
        }
        // The thread is destroyed only when no type 1 or type 2 message is pending, and a delayed
        // retry still counts as pending.
        if (!hasMessages()) {
            this.handlerThread.destroy();
        }
    }

    public final boolean hasMessages() {
        Object apply = PatchProxy.apply(null, this, PushTaskCommandProcessor.class, "6");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        Handler handler = this.handlerThread.getHandler();
        // Only message codes 1 and 2 are checked, matching the task types that dispatchTask
        // handles.
        return handler.hasMessages(1) || handler.hasMessages(2);
    }

    public final void sendMessage(ImTask.TaskItemInfo taskItemInfo, int i) {
        if (PatchProxy.isSupport(PushTaskCommandProcessor.class) && PatchProxy.applyVoidTwoRefs(taskItemInfo, Integer.valueOf(i), this, PushTaskCommandProcessor.class, "2")) {
            return;
        }
        Message obtainMessage = this.handlerThread.obtainMessage();
        obtainMessage.what = i;
        obtainMessage.obj = taskItemInfo;
        this.handlerThread.sendMessage(obtainMessage);
    }

    public final void sendMessageDelayed(ImTask.TaskItemInfo taskItemInfo, int i, long j) {
        if (PatchProxy.isSupport(PushTaskCommandProcessor.class) && PatchProxy.applyVoidThreeRefs(taskItemInfo, Integer.valueOf(i), Long.valueOf(j), this, PushTaskCommandProcessor.class, "3")) {
            return;
        }
        Message obtainMessage = this.handlerThread.obtainMessage();
        obtainMessage.what = i;
        obtainMessage.obj = taskItemInfo;
        // The delay j is in milliseconds.
        this.handlerThread.sendMessageDelayed(obtainMessage, j);
    }

    // Tasks of type 2 are moved to the front.
    static int compareTaskItems(ImTask.TaskItemInfo taskItemInfo, ImTask.TaskItemInfo taskItemInfo2) {
        // (2, 1) gives -1 and (1, 2) gives 1. Any pair where both or neither item is type 2 gives
        // 0.
        if (taskItemInfo.taskType == 2) {
            return taskItemInfo2.taskType == 2 ? 0 : -1;
        }
        return taskItemInfo2.taskType == 2 ? 1 : 0;
    }
}
