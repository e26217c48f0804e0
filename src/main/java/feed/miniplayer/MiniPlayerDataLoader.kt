/*
 * Adds extension functions to IMiniPlayerDataManager: one forwards to loadData with appending off
 * by default, and the other three have empty bodies, so calling them does nothing.
 */
package feed.miniplayer

import com.zalmevik.components.feed.common.miniplayer.data.IMiniPlayerDataManager
import com.zalmevik.components.feed.common.model.FeedInfo

fun IMiniPlayerDataManager.loadDataDefault(pageId: Int, subPageId: String, requestCount: Int, isAppend: Boolean = false) {
    this.loadData(pageId, subPageId, requestCount, isAppend)
}

fun IMiniPlayerDataManager.validateInitData(
    pageId: Int,
    subPageId: String?,
    initDataList: ArrayList<FeedInfo>,
    command: String?
) {}

fun IMiniPlayerDataManager.resetData(pageId: Int, subPageId: String?) {}

fun IMiniPlayerDataManager.validateFeedInfo(pageId: Int, subPageId: String?, feedInfo: FeedInfo) {}
