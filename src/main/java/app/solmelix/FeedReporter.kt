/*
 * Builds analytics Bundles for feed cards and sends them through KanasReporter. reportFeedShow and
 * reportItemCard share most fields but use different reporter calls, element show versus
 * operation. The show event takes topic_count from the caller, while the click event fixes it at 0
 * and adds click_area. The two user-head methods differ only in their pos value. Each method first
 * lets PatchProxy take over and skips its body when it does.
 */
package app.solmelix

import android.os.Bundle

import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.kwai.robust.PatchProxy

import app.analytics.KanasReporter
import app.feedbutton.FeedDubbingUtils

/**
 * 动态埋点
 */
object FeedReporter {

    /*元素曝光*/
    fun reportFeedShow(from: String?, feed: FeedInfo, topicCount: Int) {
        if (PatchProxy.isSupport(FeedReporter::class.java) && PatchProxy.applyVoidThreeRefs(from, feed, topicCount, this, FeedReporter::class.java, "1")) {
            return
        }
        val map = Bundle()
        map.putString("from", from)
        // Author fields are left out entirely when authorInfo is null, instead of being sent
        // empty.
        if (feed.authorInfo != null) {
            map.putString("author_id", feed.authorInfo.id)
            map.putInt("relationship", feed.authorRelationship)
        }
        map.putString("item_id", feed.itemId)
        map.putString("llsid", feed.llsid)
        // at_count is always sent as 0 here.
        map.putInt("at_count", 0)
        map.putInt("topic_count", topicCount)
        map.putInt("data_type", feed.dataType)
        map.putString("cid", feed.cid)
        // A createType of 10 maps to is_solitaire 1, and any other value gives 0.
        map.putInt("is_solitaire", if (feed.createType == 10) 1 else 0)
        // filter_type is left out when kuolieFilter is null or empty.
        if (!feed.kuolieFilter.isNullOrEmpty()) {
            map.putString("filter_type", feed.kuolieFilter)
        }
        map.putString("item_type", FeedDubbingUtils.getFeedType(feed))

        KanasReporter.reportElementShowWithBundle("ITEM_CARD", map)
    }

    /**
     * 动态卡片点击
     */
    fun reportItemCard(from: String?, feed: BaseFeedInfo, clickArea: String) {
        if (PatchProxy.applyVoidThreeRefs(from, feed, clickArea, this, FeedReporter::class.java, "2")) {
            return
        }
        val map = Bundle()
        map.putString("from", from)
        if (feed.authorInfo != null) {
            map.putString("author_id", feed.authorInfo.id)
            map.putInt("relationship", feed.authorRelationship)
        }
        map.putString("item_id", feed.itemId)
        map.putString("llsid", feed.llsid)
        map.putInt("at_count", 0)
        // Unlike reportFeedShow, the click event always sends topic_count 0.
        map.putInt("topic_count", 0)
        map.putInt("data_type", feed.dataType)
        map.putString("cid", feed.cid)
        map.putString("click_area", clickArea)
        map.putInt("is_solitaire", if (feed.createType == 10) 1 else 0)
        // Only a FeedInfo carries kuolieFilter, so other BaseFeedInfo types never send
        // filter_type.
        if (feed is FeedInfo && !feed.kuolieFilter.isNullOrEmpty()) {
            map.putString("filter_type", feed.kuolieFilter)
        }
        map.putString("item_type", FeedDubbingUtils.getFeedType(feed))

        KanasReporter.reportOperationTaskWithParams("ITEM_CARD", map)
    }

    /**
     * 动态卡头像点击
     */
    fun reportUserHeadInCard(feed: BaseFeedInfo) {
        if (PatchProxy.applyVoidOneRefs(feed, this, FeedReporter::class.java, "3")) {
            return
        }
        val map = Bundle()
        // With a null authorInfo, the id, cid and llsid entries are stored as null.
        map.putString("author_id", feed.authorInfo?.id)
        map.putString("item_id", feed.itemId)
        map.putString("cid", feed.authorInfo?.cid)
        map.putString("llsid", feed.authorInfo?.llsid)
        // Kotlin's toString on a null receiver yields the text null, so reco_reason_type is always
        // a non-null string.
        map.putString("reco_reason_type", feed.authorInfo?.recoReasonType.toString())
        map.putString("pos", "item_card")
        KanasReporter.reportOperationTaskWithParams("USER_HEAD", map)
    }

    /**
     * 动态头像在用户资料页的点击
     */
    fun reportUserHeadInProfile(feed: BaseFeedInfo) {
        if (PatchProxy.applyVoidOneRefs(feed, this, FeedReporter::class.java, "4")) {
            return
        }
        val map = Bundle()
        map.putString("author_id", feed.authorInfo?.id)
        map.putString("item_id", feed.itemId)
        map.putString("cid", feed.authorInfo?.cid)
        map.putString("llsid", feed.authorInfo?.llsid)
        map.putString("reco_reason_type", feed.authorInfo?.recoReasonType.toString())
        map.putString("pos", "profile")
        KanasReporter.reportOperationTaskWithParams("USER_HEAD", map)
    }

    /**
     * KUOLIE 入口卡片点击埋点
     */
    fun reportKuolieEntrance(active: Boolean, clickArea: String) {
        if (PatchProxy.isSupport(FeedReporter::class.java) && PatchProxy.applyVoidTwoRefs(active, clickArea, this, FeedReporter::class.java, "5")) {
            return
        }
        val bundle = Bundle()
        bundle.putString("click_area", clickArea)
        // The same bundle goes to one of two event names, chosen by active.
        if (active) {
            KanasReporter.reportOperationTaskWithParams("KUOLIE_PAPER_ENTRANCE_PUBLISHED_ACTIVE_CARD", bundle)
        } else {
            KanasReporter.reportOperationTaskWithParams("KUOLIE_PAPER_ENTRANCE_PUBLISHED_NON_ACTIVE_CARD", bundle)
        }
    }
}
