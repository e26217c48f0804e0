/*
 * Backs the "more" cell of a user card's gift sections, choosing what a tap does from the type
 * string given at construction. "collection" opens the catalogue overview and "room" opens the
 * gift-room route, each reporting an analytics event with the size of the matching list from the
 * view model; "card" opens the gift-wall route with no report, and any other type makes the tap do
 * nothing.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.module.room.gift.codex.ui.AlvoTraOverviewActivity
import com.kwai.hisense.live.module.room.usercard.viewmodel.RoomUserCardViewModel
import com.kwai.sun.hisense.R
import service.ServiceLocator
import app.analytics.KanasReporter

class MoreViewHolder<T : Any>(
    itemView: View,
    val type: String,
    val viewModel: RoomUserCardViewModel?
) :
    BaseGiftViewHolder<T>(itemView) {

    val gotoTv = itemView.findViewById<TextView>(R.id.goto_tv)

    init {
        itemView.clickWithTrigger {
            when (type) {
                "collection" -> {
                    // Skipped entirely, including the report, when the view model or its userId is
                    // null.
                    viewModel?.userId?.let {
                        AlvoTraOverviewActivity.start(itemView.context, it)
                        val b = Bundle()
                        // Reports 0 when the collection data has no value yet; three catalogues
                        // report 3.
                        b.putInt("number_of_catalogue", viewModel?.collectionLiveData?.value?.catalogues?.size ?: 0)
                        b.putString("click_area", "more")
                        KanasReporter.reportOperationTaskWithParams("GIFT_CATALOGUE_ROOM_ENTRANCE", b)
                    }
                }
                "room" -> {

                    // Unlike the collection branch, this runs even with a null view model, passing
                    // a null user_id.
                    ServiceLocator.build("hisense://social/usercenter/giftroom")
                        .withParam("user_id", viewModel?.userId).start(itemView.context)
                    Bundle().apply {
                        putInt("number_of_item", viewModel?.roomGiftLiveData?.value?.props?.size ?: 0)
                        putString("click_area", "more")
                    }.also {
                        KanasReporter.reportOperationTaskWithParams(
                            "COLLECTION_HALL_ROOM_ENTRANCE", it
                        )
                    }
                }
                "card" ->{
                    ServiceLocator.build("hisense://social/usercenter/giftwall")
                        .withParam("user_id", viewModel?.userId).start(itemView.context)
                }
            }
        }
    }


}
