package com.zalmevik.framework.common.tools.hisense.manager.splitresource

/**
 * A running load, as SplitResourceManager records it when the load starts: whether every resource
 * was already downloaded, the bytes already on disk and the network state, and when it started.
 */
class LoadTaskInfo(
    val key: String,
    val isAllDownloaded: Boolean,
    val totalDownloadedSize: Long,
    val startNetState: Boolean
) {
    val startTime: Long = System.currentTimeMillis()
}
