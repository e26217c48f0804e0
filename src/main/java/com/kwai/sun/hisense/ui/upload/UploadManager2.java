/*
 * Declares the task-manager operations: retrying, cancelling and removing tasks by id, registering
 * status listeners, and listing tasks whose status is in a given set.
 */
package com.kwai.sun.hisense.ui.upload;

import java.util.List;

/**
 * 投稿任务管理
 */
public interface UploadManager2 {

    boolean removeCompleteTask(String id);

    boolean retryTask(String id);

    boolean retryTask(UploadInfo uploadInfo);

    void cancel(String id);

    /**
     * 添加监听器
     */
    void addListener(PostWorkListener listener);

    /**
     * 移除监听器
     */
    void removeListener(PostWorkListener listener);

    /**
     * 根据状态
     */
    List<PostWorkInfo> getTasksByStatus(NoteUploader.Status... status);
}
