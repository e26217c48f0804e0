/*
 * Handles a tap on the gift shop's bubble banner image. It first reports the click, then does one
 * of two things. If the bubble has a jump link, it routes to that link with the room id, llsid,
 * owner flag and dimMethod appended. If there is no link and the bubble type is 1, it opens
 * RoomNextBoxFragment for the bubble's SKU. invoke lets an instance be passed wherever a
 * (KwaiImageView) -> Unit is expected.
 */
package com.kwai.hisense.live.module.room.gift.send.ui

import app.analytics.KanasReporter
import com.selnovel.image.KwaiImageView
import com.didi.drouter.router.Request
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.nextbox.ui.RoomNextBoxFragment
import service.ServiceLocator

class BubbleBannerAction(
    val bubble: NewGiftMarketInfoResponse.Bubble,
    val fragment: LiveGiftShopFragment
) : Function1<KwaiImageView, Unit> {

    fun onBannerClick(view: KwaiImageView) {
        KanasReporter.reportOperationTask("FIRST_OPEN_MOHE_BANNER")

        val link = bubble.jumpLink
        // A null or blank link falls through to the type check, so a link always takes priority
        // over the type.
        if (!link.isNullOrBlank()) {
            // Open the bubble's link with the current room appended.
            val routeRequest = ServiceLocator.build("hisense://app/link")
                .putExtra(
                    "router_request_build_uri",
                    link + "&roomId=${IxreNixManager.getInstance().roomId}" +
                        "&llsId=${IxreNixManager.getInstance().llsid}" +
                        "&roomOwner=${IxreNixManager.getInstance().isRoomOwner}" +
                        "&dimMethod=3"
                ) as Request
            routeRequest.start(fragment.activity)
        } else if (bubble.type == 1) {
            // A null skuId is passed on as an empty string rather than skipping the call.
            RoomNextBoxFragment.showInActivity(fragment.activity, bubble.skuId ?: "")
        }
    }

    override fun invoke(p1: KwaiImageView) {
        onBannerClick(p1)
    }
}
