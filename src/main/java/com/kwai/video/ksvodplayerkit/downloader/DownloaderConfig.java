/*
 * Holds downloader settings in one shared instance that is created on first use of getInstance,
 * with field defaults that Gson can replace through the serialized names; init only stores a
 * Context.
 */
package com.kwai.video.ksvodplayerkit.downloader;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

class DownloaderConfig {
    /**
     * The nested holder delays creating the instance until getInstance first touches it, and JVM
     * class initialization makes that creation happen once.
     */
    private static class Holder {
        private static DownloaderConfig sKsDownloadConfig = new DownloaderConfig();
    }

    protected static DownloaderConfig getInstance() {
        return Holder.sKsDownloadConfig;
    }

    protected DownloaderConfig() {
    }

    public void init(Context context){
        this.mContext = context;
    }

    private Context mContext;

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public int getStepDownloadBytes() {
        return stepDownloadBytes;
    }

    public int getReadTimeoutSec() {
        return readTimeoutSec;
    }

    public float getLogReportRation() {
        return logReportRation;
    }

    @SerializedName("maxRetryCount")
    private int maxRetryCount = 3;

    @SerializedName("stepDownloadBytes")
    private int stepDownloadBytes = -1;

    @SerializedName("readTimeoutSec")
    private int readTimeoutSec = 10;

    @SerializedName("logReportRation")
    private float logReportRation = 1.0f;
}
