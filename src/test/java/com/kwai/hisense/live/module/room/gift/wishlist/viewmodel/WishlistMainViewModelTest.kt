package com.kwai.hisense.live.module.room.gift.wishlist.viewmodel

import android.os.Looper
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wishlist.WishInfo
import wishlist.WishlistInfo

@RunWith(RobolectricTestRunner::class)
class WishlistMainViewModelTest {

    @Test
    fun aWishlistWhoseAnchorHasNoAvatarInTheRoomShowsNoWishAndSettles() {
        val model = WishlistMainViewModel()
        try {
            model.setWishlistInfo(WishlistInfo().apply { list = listOf(WishInfo().apply { anchorId = 7; songId = "s1" }) })
            val looper = shadowOf(Looper.getMainLooper())
            repeat(100) { if (!looper.isIdle) looper.runOneTask() }

            assertTrue(looper.isIdle)
            assertNull(model.getShowWishLiveData().value)
        } finally {
            EventBus.getDefault().unregister(model)
        }
    }
}
