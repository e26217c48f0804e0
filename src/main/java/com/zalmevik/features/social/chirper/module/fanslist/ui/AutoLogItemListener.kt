/*
 * Reports each fan card that the list's scroll listener reports as exposed to analytics, as an
 * AI_FAN_CARD element show.
 */
package com.zalmevik.features.social.chirper.module.fanslist.ui

import android.os.Bundle
import com.zalmevik.features.social.chirper.data.model.ChirperHumanInfo
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import app.analytics.KanasReporter

class AutoLogItemListener :
    AutoLogLinearLayoutOnScrollListener.ExposeCallback<ChirperHumanInfo> {

    /**
     * The card's user id is its exposure key.
     */
    override fun getExposeKey(feedInfo: ChirperHumanInfo): String {
        return feedInfo.userId
    }

    override fun onExpose(feedInfo: ChirperHumanInfo, position: Int) {
        val bundle = Bundle()
        bundle.putString("id", feedInfo.userId)
        // Any nonzero userType is logged as AI and only zero as USER, the same rule
        // FansListActivity applies to clicks.
        bundle.putString(
            "card_type",
            if (feedInfo.userType != 0) "AI" else "USER"
        )
        KanasReporter.reportElementShowWithBundle("AI_FAN_CARD", bundle)
    }
}
