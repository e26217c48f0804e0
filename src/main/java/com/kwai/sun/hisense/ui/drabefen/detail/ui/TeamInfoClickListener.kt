/*
 * Invoked as a function, it opens the detail activity for the stored info's bandId using the
 * stored title view's context, then logs an event with the info's name.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.ui

import android.os.Bundle
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import analytics.events.EventLogger

class TeamInfoClickListener(
    private val titleView: DrabeFenTitleView,
    private val drabeFenInfo: AuthorDrabeFenInfo
) : (DrabeFenTitleView) -> Unit {
    override fun invoke(v: DrabeFenTitleView) {
        DrabeFenDetailActivity.launch(titleView.context, drabeFenInfo.bandId)

        val params = Bundle()
        params.putString("obverex_name", drabeFenInfo.name)
        EventLogger.logEvent("OBVEREX_TAG_BUTTON", params)
    }
}
