/*
 * Hook that DefaultPhotoPickConfig.onConfigureTab hands the TabLayout for customising tabs.
 */
package com.kwai.module.component.media.gallery.cbs

import com.google.android.material.tabs.TabLayout

interface OnConfigureTabCallback {
    fun onConfigureTab(tabLayout: TabLayout)
}
