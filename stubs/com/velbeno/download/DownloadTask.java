// Stand-in for the outside download SDK's task (com.velbeno.download; no registry serves it):
// one download of a request's URLs (tried in order) into destinationDir/destinationFileName.
package com.velbeno.download;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadTask {
    public enum DownloadTaskType {
        IMMEDIATE, ENQUEUE, PRE_DOWNLOAD
    }

    final int id;
    final DownloadRequest request;
    final DownloadListener listener;
    volatile boolean canceled;
    volatile boolean paused;
    volatile long speed;
    private int preDownloadPriority;

    DownloadTask(int id, DownloadRequest request, DownloadListener listener) {
        this.id = id;
        this.request = request;
        this.listener = listener;
    }

    public int getId() {
        return id;
    }

    /** The first URL of the request. */
    public String getUrl() {
        return request.urls.isEmpty() ? "" : request.urls.get(0);
    }

    public String getBizType() {
        return request.bizType;
    }

    public String getTargetFilePath() {
        return request.getTargetFilePath();
    }

    /** Bytes per second of the last progress step. */
    public long getSpeed() {
        return speed;
    }

    public Object getTag() {
        return request.tag;
    }

    public int getPreDownloadPriority() {
        return preDownloadPriority;
    }

    public void setPreDownloadPriority(int priority) {
        this.preDownloadPriority = priority;
    }

    public static class DownloadBizExtra {
        public enum SubSolutionType {
            Dynamic_KRN, Dynamic_TK
        }

        private SubSolutionType subSolution;
        private String bundleId;

        public SubSolutionType getSubSolution() {
            return subSolution;
        }

        public void setSubSolution(SubSolutionType subSolution) {
            this.subSolution = subSolution;
        }

        public String getBundleId() {
            return bundleId;
        }

        public void setBundleId(String bundleId) {
            this.bundleId = bundleId;
        }
    }

    public static class DownloadRequest {
        final List<String> urls;
        final Map<String, String> headers = new LinkedHashMap<>();
        String destinationDir;
        String destinationFileName;
        int retryTimes;
        String bizType;
        String bizName;
        String bizFunction;
        DownloadBizExtra bizExtra;
        boolean needCDNReport;
        long progressCallbackIntervalMs;
        Object tag;
        int allowedNetworkTypes;
        String extraMessage;
        int priority;
        DownloadTaskType downloadTaskType = DownloadTaskType.ENQUEUE;
        boolean notForceReDownload;
        private boolean syncCallback;
        private boolean updatePriorityIfExist;

        public DownloadRequest(String url) {
            this(Collections.singletonList(url));
        }

        public DownloadRequest(List<String> urls) {
            this.urls = new ArrayList<>(urls);
        }

        public DownloadRequest addRequestHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public DownloadRequest setDestinationDir(String dir) {
            this.destinationDir = dir;
            return this;
        }

        public DownloadRequest setDestinationFileName(String name) {
            this.destinationFileName = name;
            return this;
        }

        public DownloadRequest setRetryTimes(int retryTimes) {
            this.retryTimes = retryTimes;
            return this;
        }

        public DownloadRequest setBizType(String bizType) {
            this.bizType = bizType;
            return this;
        }

        public DownloadRequest setBizInfo(String bizType, String bizName, DownloadBizExtra extra) {
            this.bizType = bizType;
            this.bizName = bizName;
            this.bizExtra = extra;
            return this;
        }

        public DownloadRequest setNeedCDNReport(boolean needCDNReport) {
            this.needCDNReport = needCDNReport;
            return this;
        }

        public DownloadRequest setProgressCallbackIntervalMs(long intervalMs) {
            this.progressCallbackIntervalMs = intervalMs;
            return this;
        }

        public DownloadRequest setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public DownloadRequest setAllowedNetworkTypes(int types) {
            this.allowedNetworkTypes = types;
            return this;
        }

        public DownloadRequest setExtraMessage(String extraMessage) {
            this.extraMessage = extraMessage;
            return this;
        }

        public DownloadRequest setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public DownloadRequest setDownloadTaskType(DownloadTaskType type) {
            this.downloadTaskType = type;
            return this;
        }

        /** With true, an existing non-empty target file completes the task without a download. */
        public DownloadRequest setIsNotForceReDownload(boolean notForce) {
            this.notForceReDownload = notForce;
            return this;
        }

        public boolean getSyncCallback() {
            return syncCallback;
        }

        public void setSyncCallback(boolean syncCallback) {
            this.syncCallback = syncCallback;
        }

        public boolean getUpdatePriorityIfExist() {
            return updatePriorityIfExist;
        }

        public void setUpdatePriorityIfExist(boolean update) {
            this.updatePriorityIfExist = update;
        }

        public String getTargetFilePath() {
            return new File(destinationDir, destinationFileName).getAbsolutePath();
        }
    }
}
