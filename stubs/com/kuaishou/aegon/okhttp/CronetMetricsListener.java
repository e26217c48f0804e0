/*
 * Stand-in for the Aegon SDK's Cronet metrics listener (com.kuaishou.aegon.okhttp.CronetMetricsListener).
 * The stand-in Cronet path sends no request itself, so it reports no metrics.
 */
package com.kuaishou.aegon.okhttp;

import aegon.chrome.net.RequestFinishedInfo;

import okhttp3.Call;

public interface CronetMetricsListener {
    void onCronetMetrics(Call call, RequestFinishedInfo.Metrics metrics, String extraInfo);
}
