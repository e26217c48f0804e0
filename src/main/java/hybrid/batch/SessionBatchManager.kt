/*
 * Collects batch items grouped by trigger type and reports whether ten or more have gathered
 * across all types.
 */
package hybrid.batch

import com.kwai.yoda.session.logger.batch.HybridBatchDataItem
import app.logging2.Logger2

/**
 * 存储日志类，通过[addItem]方法
 * 另外提供[isCountEnough]方法判断是否达到了可以发送的批处理量
 */
class SessionBatchManager() {
    /**
     * The linked map keeps types in first-insertion order, so flattening its values yields items
     * grouped by type in that order.
     */
    val batches: MutableMap<String, MutableList<HybridBatchDataItem>> = linkedMapOf()

    companion object {
        const val TAG = "SessionBatchManager"

        /**
         * 达到批量发送的阈值
         */
        const val BATCH_SIZE = 10
    }

    fun addItem(hybridBatchDataItem: HybridBatchDataItem, triggerType: String) {
        val temp = batches[triggerType] ?: mutableListOf()
        temp.add(hybridBatchDataItem)
        batches[triggerType] = temp
    }

    fun addItems(list: List<HybridBatchDataItem>?, triggerType: String) {
        // Null or empty lists create no entry.
        list?.takeIf { it.isEmpty().not() }?.let {
            val temp = batches[triggerType] ?: mutableListOf()
            temp.addAll(it)
            batches[triggerType] = temp
        }
    }

    fun isCountEnough(): Boolean {
        var size = 0
        for ((_, value) in batches) {
            size += value.size
        }
        Logger2.ImLogger.log(TAG, "isCountEnough, data size:$size")
        // e.g. 6 items under one type and 4 under another make 10, which is enough.
        return size >= BATCH_SIZE
    }
}
