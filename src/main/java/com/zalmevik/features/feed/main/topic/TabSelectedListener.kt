/*
 * Each of the three callbacks first asks PatchProxy with its own key ("1" selected, "2"
 * unselected, "3" reselected) and returns at once if that answers true. Reselection does nothing
 * else, so tapping the current tab changes no view state.
 */
package com.zalmevik.features.feed.main.topic

import com.google.android.material.tabs.TabLayout
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.kwai.robust.PatchProxy

/**
 * Mirrors tab selection into the tab's custom view. Tabs whose custom view is not a
 * TorreNorCatagoryView are left untouched.
 */
class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
        if (PatchProxy.applyVoidOneRefs(tab, this, TabSelectedListener::class.java, "3")) {
            return
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (PatchProxy.applyVoidOneRefs(tab, this, TabSelectedListener::class.java, "1")) {
            return
        }
        val customView = tab.customView

        // A tab with no custom view gives null here, which fails the is-check, so such tabs are
        // skipped in the same way.
        if (customView is TorreNorCatagoryView) {
            customView.setTabSelected(true)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (PatchProxy.applyVoidOneRefs(tab, this, TabSelectedListener::class.java, "2")) {
            return
        }
        val customView = tab.customView

        if (customView is TorreNorCatagoryView) {
            customView.setTabSelected(false)
        }
    }

}
