/*
 * Implements a "more" tile placed at the end of a gift list, which opens a fuller view for the
 * card's user. The constructor's type fixes what a click does: "card" and "room" route through
 * ServiceLocator to the giftwall or giftroom URI with the view model's userId, and "room" also
 * reports an analytics event. "collection" opens AlvoTraOverviewActivity and reports its own
 * event. Any other type makes the click do nothing. The click is wired once in init, which is why
 * both adapters skip attaching their own listener to this holder.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.analytics.KanasReporter
import service.ServiceLocator
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.module.room.gift.codex.ui.AlvoTraOverviewActivity
import com.kwai.hisense.live.module.room.usercard.viewmodel.RoomUserCardViewModel
import com.kwai.sun.hisense.R

class MoreGiftViewHolder<T> constructor(
    itemView: View,
    private val type: String,
    private val viewModel: RoomUserCardViewModel?
) : BaseGiftViewHolder<T>(itemView) {

    /**
     * Public so the adapter that creates the holder can set its label after construction.
     */
    val gotoTv = itemView.findViewById<TextView>(R.id.goto_tv)

    init {
        itemView.clickWithTrigger {
            when (type) {
                "card" -> {
                    // The user id is passed as is, so it is null when the view model or its userId
                    // is null.
                    ServiceLocator.route("hisense://social/usercenter/giftwall")
                        .putString(
                            "user_id",
                            viewModel?.userId
                        )
                        .start(it.context)
                }
                "room" -> {
                    ServiceLocator.route("hisense://social/usercenter/giftroom")
                        .putString(
                            "user_id",
                            viewModel?.userId
                        )
                        .start(it.context)
                    val bundle = Bundle().apply {
                        this.putInt(
                            "number_of_item",
                            viewModel?.roomGiftLiveData?.value?.props?.size ?: 0
                        )
                        this.putString("click_area", "more")
                    }
                    KanasReporter.reportOperationTaskWithParams(
                        "COLLECTION_HALL_ROOM_ENTRANCE",
                        bundle
                    )
                }
                "collection" -> {
                    val userId = viewModel?.userId
                    // Unlike the route branches, nothing opens and nothing is reported without a
                    // user id.
                    if (userId != null) {
                        AlvoTraOverviewActivity.start(it.context, userId)
                        val bundle = Bundle().apply {
                            this.putInt(
                                "number_of_catalogue",
                                viewModel?.collectionLiveData?.value?.catalogues?.size ?: 0
                            )
                            this.putString("click_area", "more")
                        }
                        KanasReporter.reportOperationTaskWithParams(
                            "GIFT_CATALOGUE_ROOM_ENTRANCE",
                            bundle
                        )
                    }
                }
            }
        }
    }
}
