/*
 * Gives the tab at each pager position the prebuilt view at the same index, so the list must hold
 * one view per page.
 */
package com.kwai.hisense.live.module.roomlist.ui

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal class TabPageConfigurator(private val tabViews: ArrayList<View>) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.customView = tabViews[position]
    }
}
