/*
 * Click handler for the card's team info. It opens the team detail page for the band id, then logs
 * an analytics event carrying the team name.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.os.Bundle
import android.view.View
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import service.ServiceLocator
import com.zalmevik.base.tracker.page.Analytics

class TeamInfoClickListener(
    private val drabeFenInfo: AuthorDrabeFenInfo,
    private val fragment: RoomUserCardFragment
) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        ServiceLocator.route("hisense://social/super_team_detail")
            .putExtra("extra_id", drabeFenInfo.bandId)
            .putExtra("extra_is_scroll_feed", "0")
            .navigate(fragment.requireContext())
        val fireBase = Bundle()
        fireBase.putString(
            "obverex_name",
            drabeFenInfo.name
        )
        Analytics.logEvent("OBVEREX_TAG_BUTTON", fireBase)
    }
}
