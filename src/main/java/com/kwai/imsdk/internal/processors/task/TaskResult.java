/*
 * Holds the outcome of one task: a fixed id, an error code where 0 means success, an error message
 * and optional result data. The constants name the common failure and the failures of the database
 * copy, zip and copy-retry steps.
 */
package com.kwai.imsdk.internal.processors.task;

/**
 * 任务返回结果数据
 */
public class TaskResult {

    /**
     * 任务通用错误错误码
     */
    public static final int COMMON_TASK_ERROR_CODE = -1;

    /**
     * 复制数据库失败
     */
    public static final int ERROR_CODE_COPY_FAILED = 10_001;

    /**
     * 数据库zip失败
     */
    public static final int ERROR_CODE_ZIP_FAILED = 10_002;

    /**
     * 复制数据库失败, 且重试均失败
     */
    public static final int ERROR_CODE_COPY_RETRY_FAILED = 10_003;

    /**
     * The constructor sets it to 0, and any non-zero value set through setFail makes isSuccess
     * false.
     */
    public int errorCode;
    public String errorMsg;

    public String taskData;

    public final long taskId;

    public TaskResult(long taskId) {
        this.taskId = taskId;
        errorCode = 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getTaskData() {
        return taskData;
    }

    public long getTaskId() {
        return taskId;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    /**
     * 设置失败错误码和错误消息
     */
    public void setFail(int errorCode, String errorMsg) {
        // Overwrites any earlier failure, so the last failing step's code and message are the ones
        // reported.
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public void setTaskData(String taskData) {
        this.taskData = taskData;
    }
}
