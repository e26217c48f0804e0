/*
 * Exports a URL's cached media to a file path. The constructor stores the URL, headers and path,
 * marks the task exclusive and calls addTask. addTaskInternal builds the export task from the
 * URL's cache key and wires a callback that forwards status changes and CDN reports to the base
 * class handlers.
 */
package com.kwai.video.ksvodplayerkit.downloader;

import android.text.TextUtils;

import com.kwai.video.hodor.ExportMediaCacheTask;
import com.kwai.video.ksvodplayerkit.Utils.NetworkUtils;
import com.kwai.video.ksvodplayerkit.Utils.VodPlayerUtils;

import java.util.Map;

public class ExportVideoTask extends BaseDownloadTask {
    private static final String TAG = "ExportVideoTask";

    public ExportVideoTask(String url, Map<String, String> header, String taskId, String filePath) {
        mTaskId = taskId;
        mUrlList.add(url);
        mExportFilePath = filePath;
        mDownloadUrl = url;
        if (header != null) {
            mHeader.putAll(header);
        }
        mIsExclusive = true;
        addTask();
    }

    @Override
    protected void addTaskInternal(String downloadUrl, String hostHeader) {
        // Host is set only when a host header is given and the URL's host is an IP literal.
        if (!TextUtils.isEmpty(hostHeader)) {
            String host = NetworkUtils.getHost(downloadUrl);
            if (NetworkUtils.isIp(host)) {
                mHeader.put("Host", hostHeader);
            }
        }
        String cacheKey = VodPlayerUtils.getCacheKey(downloadUrl);
        mTask = new ExportMediaCacheTask(downloadUrl, mHeader, cacheKey, mExportFilePath);
        setExclusiveDownload(mIsExclusive);
        ((ExportMediaCacheTask)mTask).setExportMediaCacheTaskCallback(mExportMediaCacheTaskCallback);
    }


    /**
     * Field initializers run before the constructor body, so this callback already exists when the
     * constructor calls addTask.
     */
    private ExportMediaCacheTask.ExportMediaCacheTaskCallback mExportMediaCacheTaskCallback = new ExportMediaCacheTask.ExportMediaCacheTaskCallback() {
        @Override
        public void onTaskStatusChanged(ExportMediaCacheTask.TaskInfo info) {
            handleTaskStatusChange(info);
        }

        @Override
        public void onCdnReport(ExportMediaCacheTask.TaskInfo info) {
            handleCdnReport(info, "VIDEO_DOWNLOAD", info.isLoadFromCache() ? "CACHE" : "NETWORK");
        }
    };

}
