/*
 * Uploads a copy of the local IM database. start checks the feature switch, works out the backup
 * paths, copies the database, masks data in the copy, zips it and uploads the zip. The steps share
 * one TaskResult: once a step marks it failed, later steps skip their work and uploadDatabase
 * reports the failure through onError. The upload finishes asynchronously through its callback.
 * onSuccess and onError both delete the backup and zip files and report a statistics event.
 */
package com.kwai.imsdk.internal.processors.task;

import android.database.SQLException;

import com.kuaishou.im.cloud.task.nano.ImTask;
import com.kwai.imsdk.internal.UploadManager;
import com.kwai.imsdk.internal.biz.DataMaskingBiz;
import com.kwai.imsdk.internal.dbhelper.KwaiDatabaseHelper;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.util.RickonFileHelper;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;

import app.upload.UploadHttpCallbacks;
import app.upload.UploadCallbacks;

import app.util.FileCopyUtils;

import java.io.File;
import java.util.Map;

import app.session2.UserIdHelper;

import config3.ImFeatureConfig;

public class UploadDatabaseTask extends Task {
    public static final String DATABASE_MESSAGE_BAK_NAME_SUFFIX = "imsdk_bak.db";

    /**
     * These stay empty or null until initUpdateTask runs, and initUpdateTask must run before
     * copying, masking or zipping.
     */
    public String backupDatabaseName = "";
    public File originDatabase = null;
    public File backupDatabase = null;
    public File backupDatabaseZip = null;

    /**
     * 数据库复制失败时最大重试次数
     */
    public static final int COPY_RETRY_TIMES = 10;
    /**
     * Goes down once per masking failure in start. It lives on the instance, so it only spans
     * repeated start calls on the same task object.
     */
    public int retryTimes = COPY_RETRY_TIMES;

    public UploadDatabaseTask(String subBiz, ImTask.TaskItemInfo taskItem, TaskCallBack mCallBack) {
        super(subBiz, taskItem, mCallBack);
    }

    /**
     * Removes any leftover backup before copying. A missing source database or a failed copy marks
     * the result with ERROR_CODE_COPY_FAILED, which the later steps check.
     */
    public final void copyDatabase(TaskResult taskResult) {
        if (PatchProxy.applyVoidOneRefs(taskResult, this, UploadDatabaseTask.class, "6")) {
            return;
        }
        deleteBakFile();
        if (originDatabase.exists()) {
            if (!FileCopyUtils.copyFile(originDatabase, backupDatabase)) {
                taskResult.setFail(TaskResult.ERROR_CODE_COPY_FAILED, "复制失败");
            }
        } else {
            taskResult.setFail(TaskResult.ERROR_CODE_COPY_FAILED, "文件不存在");
        }
    }

    /**
     * Deletes the backup database, its "-journal" companion and the zip. Nothing is deleted while
     * backupDatabase is still null, for example when onError runs because the switch is off.
     */
    public final void deleteBakFile() {
        if (PatchProxy.applyVoid(null, this, UploadDatabaseTask.class, "4")) {
            return;
        }
        if (backupDatabase != null) {
            // 删除备份
            new File(backupDatabase.getAbsolutePath()).delete();
            new File(backupDatabase.getAbsolutePath() + "-journal").delete();
            // 删除压缩包
            new File(backupDatabaseZip.getAbsolutePath()).delete();
        }
    }

    public final void initUpdateTask() {
        if (PatchProxy.applyVoid(null, this, UploadDatabaseTask.class, "5")) {
            return;
        }
        // The backup name is built from the sub-business, the suffix and the current IM user, and
        // the backup sits in the same directory as the original database file.
        backupDatabaseName = KwaiDatabaseHelper.getDatabaseName(subBiz, DATABASE_MESSAGE_BAK_NAME_SUFFIX, UserIdHelper.getImUserId());
        originDatabase = KwaiIMDatabaseManager.get(subBiz).getDatabaseFile();
        backupDatabase = new File(originDatabase.getParentFile() + "/" + backupDatabaseName);
        backupDatabaseZip = new File(backupDatabase.getAbsolutePath() + ".zip");
    }

    /**
     * Masks data in the backup database named by backupDatabaseName and leaves the original file
     * alone. It is skipped when the copy already failed, and start treats any exception from it as
     * a retryable failure.
     */
    public final void maskingData(TaskResult taskResult) throws SQLException {
        if (PatchProxy.applyVoidOneRefs(taskResult, this, UploadDatabaseTask.class, "7")) {
            return;
        }
        if (!taskResult.isSuccess()) {
            return;
        }
        DataMaskingBiz.masking(backupDatabaseName);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(UploadDatabaseTask.class) && PatchProxy.applyVoidTwoRefs(errorCode, errorMsg, this, UploadDatabaseTask.class, "3")) {
            return;
        }
        // After the base handling and file cleanup, upload statistics are reported with a null
        // file path.
        super.onError(errorCode, errorMsg);
        deleteBakFile();
        StatisticsManager.getInstance(subBiz).reportUploadLocalData(taskItem.taskId, null, errorCode, errorMsg);
    }

    @Override
    public void onSuccess(String filePath) {
        if (PatchProxy.applyVoidOneRefs(filePath, this, UploadDatabaseTask.class, "2")) {
            return;
        }
        super.onSuccess(filePath);
        deleteBakFile();
        StatisticsManager.getInstance(subBiz).reportUploadLocalData(taskItem.taskId, filePath, 0, null);
    }

    @Override
    public void start() {
        if (PatchProxy.applyVoid(null, this, UploadDatabaseTask.class, "1")) {
            return;
        }
        if (!ImFeatureConfig.getInstance().isUploadLocalData()) {
            onError(TaskResult.COMMON_TASK_ERROR_CODE, "开关关闭");
            return;
        }
        super.start();
        TaskResult taskResult = new TaskResult(taskItem.taskId);
        initUpdateTask();

        copyDatabase(taskResult);
        try {
            maskingData(taskResult);
        } catch (Exception e) {
            // 如果脱敏数据失败，则需要重试
            retryTimes--;
            // For example, the first failure leaves retryTimes at 9, giving
            // ERROR_CODE_COPY_FAILED. The eleventh failure leaves it at -1, giving
            // ERROR_CODE_COPY_RETRY_FAILED.
            if (retryTimes < 0) {
                taskResult.setFail(TaskResult.ERROR_CODE_COPY_RETRY_FAILED, "重试复制失败");
            } else {
                taskResult.setFail(TaskResult.ERROR_CODE_COPY_FAILED, "复制失败");
            }
            // The four-argument onError also receives whether retries are used up and whether
            // another attempt may be made.
            onError(taskResult.getErrorCode(), taskResult.getErrorMsg(), taskResult.getErrorCode() == TaskResult.ERROR_CODE_COPY_RETRY_FAILED, retryTimes >= 0);
            return;
        }

        // Zip and upload run only when masking did not throw. A copy failure passes through both
        // steps untouched and is reported by uploadDatabase.
        zipDatabase(taskResult);
        uploadDatabase(taskResult);
    }

    public final void uploadDatabase(TaskResult taskResult) {
        if (PatchProxy.applyVoidOneRefs(taskResult, this, UploadDatabaseTask.class, "9")) {
            return;
        }
        // Failures from copy or zip reach onError here, since neither of those steps reports them
        // itself.
        if (!taskResult.isSuccess()) {
            onError(taskResult.getErrorCode(), taskResult.getErrorMsg());
            return;
        }
        RickonFileHelper.upload(subBiz, "0", 0, System.currentTimeMillis(), false, backupDatabaseZip.getAbsolutePath(), new UploadManager.UploadCallback() {
            @Override
            public void onSuccess(String javaResponse) {
                if (PatchProxy.applyVoidOneRefs(javaResponse, this, getClass(), "2")) {
                    return;
                }
                // Stores the server response as the task data and passes it to onSuccess as the
                // file path.
                taskResult.setTaskData(javaResponse);
                UploadDatabaseTask.this.onSuccess(javaResponse);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(errorCode, errorMessage, this, getClass(), "1")) {
                    return;
                }
                UploadDatabaseTask.this.onError(errorCode, "上传失败：" + errorMessage);
            }

            @Override
            public void onNeedRetry() {
            }

            @Override
            public void onProgressChanged(float progress) {
            }

            // Hands this callback to the upload hooks, which bind it to the HTTP callbacks, the
            // upload task id and the extra map.
            @Override
            public void onStart() {
                UploadHttpCallbacks.bindHttpCallback(this);
            }

            @Override
            public void setTaskId(String taskId) {
                UploadCallbacks.bindUploadToken(this, taskId);
            }

            @Override
            public void setExtraMap(Map extraMap) {
                UploadCallbacks.bindUploadCallback(this, extraMap);
            }
        }, false, true);
    }

    public final void zipDatabase(TaskResult taskResult) {
        if (PatchProxy.applyVoidOneRefs(taskResult, this, UploadDatabaseTask.class, "8")) {
            return;
        }
        // Skipped after any earlier failure. A failed zip sets ERROR_CODE_ZIP_FAILED, so
        // uploadDatabase reports that error instead of uploading.
        if (!taskResult.isSuccess()) {
            return;
        }
        // 数据库压缩包
        if (!FileCopyUtils.zipFile(backupDatabase, backupDatabaseZip)) {
            taskResult.setFail(TaskResult.ERROR_CODE_ZIP_FAILED, "压缩失败");
        }
    }
}
