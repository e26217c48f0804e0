/*
 * Sends analytics events to KanasReporter for the dubbing list request and for top tab switches.
 * The list event goes as a string map of custom stats and the tab event as a Bundle of operation
 * parameters. Each method first offers its arguments to PatchProxy and returns early when that
 * call reports true.
 */
package app.dubbing2

import android.os.Bundle
import app.analytics.KanasReporter
import com.kwai.robust.PatchProxy

object DubbingTabReporter {
    /**
     * 配音列表接口状态埋点。
     * is_empty 仅在 status=success 且 count=0 时为 1。
     */
    fun reportDubbingListApiStatus(
        stage: String,
        status: String,
        count: Int,
        hasMore: Boolean,
        isLoadMore: Boolean,
        cid: String = "",
        errorCode: Int = 0,
        errorMsg: String = ""
    ) {
        if (PatchProxy.isSupport(DubbingTabReporter::class.java) && PatchProxy.applyVoid(arrayOf<Any>(stage, status, count, hasMore, isLoadMore, cid, errorCode, errorMsg), this, DubbingTabReporter::class.java, "2")) return;
        val extParams = HashMap<String, String>()
        extParams["stage"] = stage
        extParams["status"] = status
        extParams["count"] = count.toString()
        // is_empty is derived here rather than passed in: status "success" with count 0 gives "1",
        // while status "fail" with count 0 gives "0".
        extParams["is_empty"] = if (status == "success" && count == 0) "1" else "0"
        extParams["has_more"] = if (hasMore) "1" else "0"
        extParams["is_load_more"] = if (isLoadMore) "1" else "0"
        extParams["cid"] = cid
        extParams["error_code"] = errorCode.toString()
        extParams["error_msg"] = errorMsg
        // music_id is sent as an empty string, so every list event carries the same keys.
        extParams["music_id"] = ""
        KanasReporter.reportCustomStatWithMap("DUBBING_LIST_API_STATUS", extParams, false)
    }

    /**
     * 顶部 Tab 切换埋点
     */
    fun reportSwitchTab(switchTo: String) {
        if (PatchProxy.applyVoidOneRefs(switchTo, this, DubbingTabReporter::class.java, "1")) return;
        val params = Bundle().apply {
            putString("switch_to", switchTo)
        }
        KanasReporter.reportOperationTaskWithParams("SWITCH_TOP_TAB", params)
    }
}
