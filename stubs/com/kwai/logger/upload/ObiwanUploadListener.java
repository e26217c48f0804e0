/*
 * Stand-in for the logging SDK's upload listener (com.kwai.logger.upload.ObiwanUploadListener), which
 * is not in src/main/java and no registry serves: the callbacks that a log upload reports through.
 * Only the methods that the project implements are here.
 */
package com.kwai.logger.upload;

public interface ObiwanUploadListener {

    void onProgress(double percent);

    void onFailure(int errCode, String errMsg);

    void onSuccess(String taskId);
}
