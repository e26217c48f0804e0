/*
 * Keeps each tab's custom view selected state in step with TabLayout selection and also calls
 * setTabSelected when it is a RoomFeedCategoryView; reselection does nothing.
 */
package com.kwai.hisense.live.module.roomlist.ui

import com.google.android.material.tabs.TabLayout

class RoomTypeTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.customView?.isSelected = true
        (tab?.customView as? RoomFeedCategoryView)?.setTabSelected(true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.isSelected = false
        (tab?.customView as? RoomFeedCategoryView)?.setTabSelected(false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
