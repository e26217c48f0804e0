package com.kwai.hisense.live.module.roomlist.ui

import android.view.View
import com.google.android.material.tablayout2.TabLayout
import com.google.android.material.tablayout2.TabLayoutMediator

/**
 * Gives each tab the prebuilt view at its position. tabViews must hold an entry for every page
 * index.
 */
internal class TabPageConfigurator(private val tabViews: ArrayList<View>) :
    TabLayoutMediator.b_2 {
    override fun a(tab: TabLayout.Tab, position: Int) {
        tab.customView = tabViews[position]
    }
}
