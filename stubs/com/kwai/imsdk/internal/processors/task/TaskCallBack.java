package com.kwai.imsdk.internal.processors.task;

import com.kuaishou.im.cloud.task.nano.ImTask;

/**
 * Stand-in for the IM SDK's task listener (part of the in-process IM SDK stand-in): a cloud task
 * started, succeeded with its result data, or failed; a failure says whether it is final (the
 * server is told so) and whether the task should run again later.
 */
public interface TaskCallBack {
    void onStart(ImTask.TaskItemInfo taskItemInfo);

    void onSuccess(ImTask.TaskItemInfo taskItemInfo, String taskData);

    void onError(ImTask.TaskItemInfo taskItemInfo, int errorCode, String errorMsg, boolean isFinal, boolean retry);
}
