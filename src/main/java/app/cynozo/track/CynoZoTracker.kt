/*
 * Builds analytics Bundles for feed item cards and related entry points and hands them to
 * KanasReporter, either as a show event or as an operation event. The card show and card click
 * reporters share the same fields taken from a CynoZoFeedInfo. They add author id and relationship
 * only when authorInfo is present, and set is_solitaire to 1 only when createType is 10. Each
 * reporter first offers the call to PatchProxy and returns without reporting when that call
 * returns true.
 */
package app.cynozo.track

import android.os.Bundle
import app.analytics.KanasReporter
import com.kwai.hisense.features.cynozo.data.model.CynoZoFeedInfo
import com.kwai.robust.PatchProxy

object CynoZoTracker {
    fun reportItemCardShow(from: String?, info: CynoZoFeedInfo, topicCount: Int) {
        if (PatchProxy.isSupport(CynoZoTracker::class.java) && PatchProxy.applyVoidThreeRefs(
                from,
                info,
                topicCount,
                this,
                CynoZoTracker::class.java,
                "1"
            )
        )
            return

        val bundle = Bundle()
        bundle.putString("from", from)
        // authorRelationship is only reported alongside an author id.
        if (info.authorInfo != null) {
            bundle.putString("author_id", info.authorInfo!!.id)
            bundle.putInt("relationship", info.authorRelationship)
        }
        bundle.putString("item_id", info.itemId)
        bundle.putString("llsid", info.llsid)
        bundle.putInt("at_count", 0)
        bundle.putInt("topic_count", topicCount)
        bundle.putInt("data_type", info.dataType)
        bundle.putString("cid", info.cid)
        bundle.putInt("is_solitaire", if (info.createType == 10) 1 else 0)
        KanasReporter.reportElementShowWithBundle("ITEM_CARD", bundle)

    }

    fun reportItemCardClick(from: String?, info: CynoZoFeedInfo, clickArea: String) {
        if (PatchProxy.applyVoidThreeRefs(
                from,
                info,
                clickArea,
                this,
                CynoZoTracker::class.java,
                "2"
            )
        )
            return
        val bundle = Bundle()
        bundle.putString("from", from)
        if (info.authorInfo != null) {
            bundle.putString("author_id", info.authorInfo!!.id)
            bundle.putInt("relationship", info.authorRelationship)
        }
        bundle.putString("item_id", info.itemId)
        bundle.putString("llsid", info.llsid)
        bundle.putInt("at_count", 0)
        // Click events carry click_area, and topic_count is sent as 0 since no count is passed in.
        bundle.putInt("topic_count", 0)
        bundle.putInt("data_type", info.dataType)
        bundle.putString("cid", info.cid)
        bundle.putString("click_area", clickArea)
        bundle.putInt("is_solitaire", if (info.createType == 10) 1 else 0)
        KanasReporter.reportOperationTaskWithParams("ITEM_CARD", bundle)
    }


    fun reportKuolieEntrance(isActive: Boolean, clickArea: String) {
        if (PatchProxy.isSupport(CynoZoTracker::class.java) && PatchProxy.applyVoidTwoRefs(
                isActive,
                clickArea,
                this,
                CynoZoTracker::class.java,
                "4"
            )
        )
            return
        val bundle = Bundle()
        bundle.putString("click_area", clickArea)
        // The same click_area bundle goes to one of two event names chosen by isActive.
        if (isActive)
            KanasReporter.reportOperationTaskWithParams(
                "KUOLIE_PAPER_ENTRANCE_PUBLISHED_ACTIVE_CARD",
                bundle
            )
        else
            KanasReporter.reportOperationTaskWithParams(
                "KUOLIE_PAPER_ENTRANCE_PUBLISHED_NON_ACTIVE_CARD",
                bundle
            )
    }

    fun reportUserHeadClick(info: CynoZoFeedInfo) {
        if (PatchProxy.applyVoidOneRefs(info, this, CynoZoTracker::class.java, "3")) return

        val bundle = Bundle()
        // With no authorInfo, author_id, cid and llsid are put as null; here cid and llsid come
        // from the author object, not from the item as in the card events.
        bundle.putString("author_id", info.authorInfo?.id)
        bundle.putString("item_id", info.itemId)
        bundle.putString("cid", info.authorInfo?.cid)
        bundle.putString("llsid", info.authorInfo?.llsid)
        // String interpolation turns a missing authorInfo into the text null rather than a null
        // value.
        bundle.putString("reco_reason_type", "${info.authorInfo?.recoReasonType}")
        bundle.putString("pos", "item_card")
        KanasReporter.reportOperationTaskWithParams("USER_HEAD", bundle)
    }

    /**
     * Maps mode codes 1 to 5 to display labels; any other code gives an empty string.
     */
    fun getModeName(mode: Int): String {
        return when (mode) {
            1 -> "一起唱"
            2 -> "爆个音"
            3 -> "爆个照"
            4 -> "真心话"
            5 -> "一起玩"
            else -> ""
        }
    }
}
