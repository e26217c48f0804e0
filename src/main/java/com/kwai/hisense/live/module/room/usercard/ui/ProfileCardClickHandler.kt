/*
 * Click handler for a profile card that sends a preview event chosen by grant way, then dismisses
 * the user card.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.view.View
import com.kwai.robust.PatchProxy
import app.progress.LongParser
import krn.event.KrnEventBus

/**
 * 资料卡点击：按发放方式打开领取或购买预览页
 */
class ProfileCardClickHandler(
    private val grantWay: String,
    private val skuPrice: String,
    private val fragment: RoomUserCardFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, ProfileCardClickHandler::class.java, "1")) {
            return
        }
        val grantType = LongParser.INSTANCE.parseLongOrZero(grantWay).toInt()
        // Grant ways 10, 1 and 6 open the get preview; for example "6" becomes 6 and sends the get
        // event, while "3" falls to the buy branch.
        if (grantType == 10 || grantType == 1 || grantType == 6) {
            KrnEventBus.sendEvent("hisense_rn_preview_get_profile_card", emptyMap())
        } else {
            // With an empty skuPrice no event is sent, but the card is still dismissed below.
            if (skuPrice.isNotEmpty()) {
                KrnEventBus.sendEvent("hisense_rn_preview_buy_profile_card", emptyMap())
            }
        }
        fragment.dismiss()
    }
}
