/*
 * Builds the gallery picker configuration from one chained builder call: fixed theme colours, 1 dp
 * item spacing, at most 100 selections, video tab before picture tab, a custom submit view, a page
 * name and the caller's request code. Completion is passed on to the listener given in the
 * constructor. The tab callback restyles the picker's TabLayout and gives each tab the custom tab
 * view.
 */
package com.kwai.module.component.media.gallery.custom

import android.app.Activity
import android.content.Context
import android.graphics.Color
import com.google.android.material.tabs.TabLayout
import com.velbeno.utility.DensityUtil

import com.kwai.module.component.media.gallery.cbs.OnConfigureTabCallback
import com.kwai.module.component.media.gallery.config.ItemSpace
import com.kwai.module.component.media.gallery.config.OnPhotoPickCompleteListener
import com.kwai.module.component.media.gallery.config.PhotoPickConfig
import com.kwai.module.component.media.gallery.config.PhotoPickConfigBuilder
import com.kwai.module.component.media.gallery.config.PhotoPickConfigFactory
import com.kwai.module.component.media.gallery.config.SelectType
import com.kwai.module.component.media.gallery.config.TabOrder
import com.kwai.module.component.media.gallery.config.ThemeColor
import com.kwai.module.component.media.model.QMedia

class HisensePhotoPickConfigFactory(
    val selectType: SelectType = SelectType.SELECT_TAB_IMAGE_VIDEO,
    val selectListener: OnPhotoPickCompleteListener
) : PhotoPickConfigFactory {
    /**
     * Each call builds a new config with a new submit view bound to the given context, so configs
     * do not share view instances.
     */
    override fun createConfig(context: Context, requestCode: Int): PhotoPickConfig {
        return PhotoPickConfigBuilder.newBuilder()
            .setSelectType(selectType)
            .setThemeColor(
                ThemeColor(
                    Color.parseColor("#611CDC"),
                    Color.parseColor("#66611CDC")
                )
            )
            .setItemSpace(ItemSpace(DensityUtil.dpToPx(context, 1f), 0, 0))
            .setMaxSelectCount(100)
            .onComplete(object : OnPhotoPickCompleteListener {
                // Returns whatever the supplied listener returns, passing the activity and media
                // list through unchanged.
                override fun onSuccess(activity: Activity, medias: ArrayList<QMedia>): Boolean {
                    return selectListener.onSuccess(activity, medias)
                }
            }).setConfigureTabCallback(object : OnConfigureTabCallback {
                override fun onConfigureTab(tabLayout: TabLayout) {
                    // The 44 dp height is converted to pixels for this context's density and
                    // written into the layout's existing params.
                    tabLayout.layoutParams.height = DensityUtil.dpToPx(context, 44f)
                    // A zero-height built-in indicator is hidden, leaving the custom tab view to
                    // show its own indicator when selected.
                    tabLayout.setSelectedTabIndicatorHeight(0)
                    // Only tabs present when the callback runs are covered, indices 0 up to
                    // tabCount minus one.
                    for (i in 0 until tabLayout.tabCount) {
                        val tab = tabLayout.getTabAt(i)!!
                        // Each tab gets a new view, titled with that tab's text.
                        val customView = HisenseGalleryTabView(context)
                        customView.setTitle(tab.text.toString())
                        tab.setCustomView(customView)
                    }
                }
            })
            .setTabOrder(TabOrder.VIDEO_PIC)
            .setCustomSubmitView(HisenseSubmitView(context))
            .setPageName("PUBLISH_ALBUM_IMPORT")
            .setRequestCode(requestCode)
            .build()
    }
}
