/*
 * Batches shown-material items per material type and sends each batch as one JSON event. Callers
 * add items to the set from getReportSet, which keeps one copy of equal items. flush empties that
 * set and reports a snapshot on the global thread pool, using the type's MaterialTypeEnum name as
 * both event and material_type.
 */
package com.caltetix.android.sticker.report

import android.text.TextUtils
import app.analytics.KanasReporter
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.kwai.async.Async
import com.kwai.sun.hisense.util.util.GsonUtils

object MaterialShowReportHelper {

    private val TAG = "MaterialReportHelper"

    private val reportCache = HashMap<Int, HashSet<MaterialShowReportItemData>>()

    private fun report(mType: Int,list: List<MaterialShowReportItemData>) {
        val data = GsonUtils.getGson().toJson(
            MaterialShowReportData.create(
                MaterialTypeEnum.INSTANCE.getMaterialName(mType), list
            )
        )
        LogManager.getTaggedLogger(TAG).debug(" mType :$mType   size: ${list.size}  report === $data")

        val event = MaterialTypeEnum.INSTANCE.getMaterialName(mType)
        // When the type has no name, no event is sent, though the JSON is still built and logged.
        if(!TextUtils.isEmpty(event)) {
            KanasReporter.reportElementShowWithValue(event, data)
        }
    }

    fun getReportSet(mType: Int): HashSet<MaterialShowReportItemData>? {
        if (reportCache[mType] == null) {
            reportCache[mType] = HashSet(128)
        }
        return reportCache[mType]
    }

    fun flush(mType: Int) {
        val set = getReportSet(mType)
        // The snapshot is taken before clear, so items added later go into the next batch; an
        // empty set sends nothing.
        val copy: List<MaterialShowReportItemData> = ArrayList(set ?: HashSet())
        set!!.clear()
        if (copy.isNotEmpty()) {
            Async.getGlobalThreadPoolExecutor().execute {
                report(mType,copy)
            }
        }
    }
}
