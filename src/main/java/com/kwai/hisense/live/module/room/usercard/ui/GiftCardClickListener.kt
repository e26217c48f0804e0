/*
 * Handles taps on a user card's gift cards. An invalid card on another user's profile opens the
 * gift shop panel for that profile. Every other card is reported to KanasReporter, and any card
 * whose type is not 0 also opens the gift wall. The adapter supplies the view model with the
 * profile's user id and detail, and the fragment supplies the activity.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.os.Bundle
import android.text.TextUtils
import app.analytics.KanasReporter
import app.userinfo2.UserInfoProvider
import com.zalmevik.framework.common.model.ktv.KtvGiftCard
import com.kwai.hisense.live.data.model.IxreNixUserDetail
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.robust.PatchProxy

class GiftCardClickListener(
  private val adapter: KtvGiftListAdapter,
  private val fragment: GiftCardFragment
) : BaseGiftViewHolder.ItemClickListener<KtvGiftCard> {

  override fun onItemClick(roomGift: KtvGiftCard, position: Int) {
    if (PatchProxy.isSupport(GiftCardClickListener::class.java) && PatchProxy.applyVoidTwoRefs(
        roomGift,
        position,
        this,
        GiftCardClickListener::class.java,
        "1"
      )
    ) {
      return
    }
    var userDetail: IxreNixUserDetail? = null
    // An invalid card of another user opens the gift panel for that user
    if (!roomGift.isValid && !TextUtils.equals(UserInfoProvider.getUserId(), adapter.viewModel?.userId)) {
      val supportFragmentManager = fragment.requireActivity().supportFragmentManager
      val liveData = adapter.viewModel?.userDetailLiveData
      if (liveData != null) {
        userDetail = liveData.value
      }
      // userDetail stays null when the view model or its live data is missing, and it is passed on
      // as null.
      LiveGiftShopFragment.showGiftPanel(supportFragmentManager, userDetail)
    } else {
      val reportBundle = Bundle()
      reportBundle.putString("gift_card_id", roomGift.giftId)
      reportBundle.putInt("card_type", roomGift.cardType)
      reportBundle.putString("gift_name", roomGift.giftName)
      reportBundle.putString("gift_panel_user_id", adapter.viewModel?.userId)
      KanasReporter.reportOperationTaskWithParams("GIFT_JIKA_CARD", reportBundle)
      // Cards of type 0 are only reported; a missing user id or gift id is passed to the gift wall
      // as an empty string.
      if (roomGift.cardType != 0) {
        val activity = fragment.activity
        if (activity != null) {
          RoomGiftWallFragment.open(
            activity,
            1,
            adapter.viewModel?.userId ?: "",
            roomGift.giftId ?: ""
          )
        }
      }
    }
  }
}
