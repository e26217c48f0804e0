package com.kwai.imsdk.internal.processors.task;

import com.kuaishou.im.cloud.task.nano.ImTask;

/**
 * Stand-in for the IM SDK's base of its cloud tasks (part of the in-process IM SDK stand-in): one
 * task item of a sub-biz, run by start(), whose outcome goes to the callback. A plain failure is
 * neither final nor retried.
 */
public abstract class Task {
    public final String subBiz;
    public final ImTask.TaskItemInfo taskItem;
    public final TaskCallBack mCallBack;

    public Task(String subBiz, ImTask.TaskItemInfo taskItem, TaskCallBack callBack) {
        this.subBiz = subBiz;
        this.taskItem = taskItem;
        this.mCallBack = callBack;
    }

    public void start() {
        if (mCallBack != null) {
            mCallBack.onStart(taskItem);
        }
    }

    public void onSuccess(String taskData) {
        if (mCallBack != null) {
            mCallBack.onSuccess(taskItem, taskData);
        }
    }

    public void onError(int errorCode, String errorMsg) {
        onError(errorCode, errorMsg, false, false);
    }

    public void onError(int errorCode, String errorMsg, boolean isFinal, boolean retry) {
        if (mCallBack != null) {
            mCallBack.onError(taskItem, errorCode, errorMsg, isFinal, retry);
        }
    }
}
