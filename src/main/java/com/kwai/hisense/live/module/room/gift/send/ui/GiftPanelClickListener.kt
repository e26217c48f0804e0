/*
 * On click, opens the charge package fragment with source "room_gift_panel", after dropping taps
 * that ClickThrottle treats as too quick and after reporting the banner click.
 */
package com.kwai.hisense.live.module.room.gift.send.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.util6.ClickThrottle
import app.filter2.EventReporter

class GiftPanelClickListener(val fragment: LiveGiftShopFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ClickThrottle.isShortInterval()) return

        EventReporter.reportFirstRechargeBanner("gift_panel")
        (fragment.context as? FragmentActivity)?.also {
            LiveGiftShopChargePackageFragment.showFromSource(
                it.supportFragmentManager,
                "room_gift_panel"
            )
        }
    }
}
