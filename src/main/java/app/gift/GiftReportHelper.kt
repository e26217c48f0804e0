package app.gift

import android.os.Bundle
import app.analytics.KanasReporter
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse

/**
 * Kanas events of the gift shop list: a gift shown or chosen, and the join-companion entry's
 * showing and its tap.
 */
object GiftReportHelper {
    private const val JOIN_COMPANION_BUTTON = "JOIN_COMPANION_BUTTON"
    private const val GIFT_ITEM = "GIFT_ITEM"

    val instance: GiftReportHelper
        get() = this

    /** The join entry came into the list. */
    fun hideCompanionPanelButton() {
        KanasReporter.reportElementShow(JOIN_COMPANION_BUTTON)
    }

    /** The join entry was tapped. */
    fun showCompanionPanelButton() {
        KanasReporter.reportOperationTask(JOIN_COMPANION_BUTTON)
    }

    /** A gift of the list came into view. */
    fun reportGiveGift(
        sku: NewGiftMarketInfoResponse.SkuInfo,
        position: Int,
        tabName: String?,
        giftTypeLlsid: String?
    ) {
        KanasReporter.reportElementShowWithBundle(GIFT_ITEM, giftBundle(sku, position, tabName, giftTypeLlsid))
    }

    /** A gift was chosen: by a tap, or as the list's default choice (isDefault). */
    fun reportDefaultGiveGift(
        sku: NewGiftMarketInfoResponse.SkuInfo,
        position: Int,
        isDefault: Boolean,
        tabName: String?,
        giftTypeLlsid: String?
    ) {
        val bundle = giftBundle(sku, position, tabName, giftTypeLlsid)
        bundle.putString("is_default", if (isDefault) "1" else "0")
        KanasReporter.reportOperationTaskWithParams(GIFT_ITEM, bundle)
    }

    private fun giftBundle(
        sku: NewGiftMarketInfoResponse.SkuInfo,
        position: Int,
        tabName: String?,
        giftTypeLlsid: String?
    ) = Bundle().apply {
        putString("gift_id", sku.skuId)
        putString("gift_name", sku.name)
        putInt("index", position)
        putString("tab_name", tabName.orEmpty())
        putString("llsid", giftTypeLlsid.orEmpty())
    }
}
