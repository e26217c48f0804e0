/*
 * Mirrors tab selection onto each tab's TorreNorCatagoryView: selecting marks it selected,
 * unselecting clears it, and reselection does nothing. Tabs without a custom view are skipped by
 * the null-safe call.
 */
package com.kwai.hisense.features.usercenter.friend.ui

import com.google.android.material.tabs.TabLayout
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView

class TabSelectionListener : TabLayout.OnTabSelectedListener {
  override fun onTabReselected(tab: TabLayout.Tab) {
  }

  override fun onTabSelected(tab: TabLayout.Tab) {
    val tabView = tab.getCustomView() as (TorreNorCatagoryView?)
    tabView?.setTabSelected(true)
  }

  override fun onTabUnselected(tab: TabLayout.Tab) {
    val tabView = tab.getCustomView() as (TorreNorCatagoryView?)
    tabView?.setTabSelected(false)
  }
}
