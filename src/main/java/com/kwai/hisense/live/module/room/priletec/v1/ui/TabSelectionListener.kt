/*
 * Keeps each tab's custom view in step with selection. Selecting a tab marks its
 * TorreNorCatagoryView selected and unselecting clears the mark. Reselecting does nothing beyond
 * the patch check.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

import com.google.android.material.tabs.TabLayout
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.kwai.robust.PatchProxy

/**
 * 选中状态变化时同步 Tab 自定义 View 的选中样式
 */
class TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
        if (PatchProxy.applyVoidOneRefs(tab, this, TabSelectionListener::class.java, "3")) {
            return
        }
    }

    /**
     * The safe call skips tabs without a custom view, but a custom view of any other type fails
     * the cast.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (PatchProxy.applyVoidOneRefs(tab, this, TabSelectionListener::class.java, "1")) {
            return
        }
        (tab.getCustomView() as TorreNorCatagoryView?)?.setTabSelected(true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (PatchProxy.applyVoidOneRefs(tab, this, TabSelectionListener::class.java, "2")) {
            return
        }
        (tab.getCustomView() as TorreNorCatagoryView?)?.setTabSelected(false)
    }
}
