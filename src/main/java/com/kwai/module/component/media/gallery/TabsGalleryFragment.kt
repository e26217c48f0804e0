/*
 * Hosts a picture tab and a video tab, each a PhotoPickFragment built from the PhotoPickConfig
 * given to instance and ordered by the config's tab order. It is the Callback for both children
 * and relays their calls to a host callback found in onAttach. It answers selection queries by
 * delegating to the current tab or by merging both tabs. The config is lateinit, so instance must
 * set it before tab setup runs.
 */
package com.kwai.module.component.media.gallery

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.util.Pair
import com.google.android.material.tabs.TabLayout
import com.kwai.module.component.media.gallery.config.PageType
import com.kwai.module.component.media.gallery.config.PhotoPickConfig
import com.kwai.module.component.media.gallery.config.TabOrder
import com.kwai.module.component.media.model.QMedia
import com.kwai.modules.middleware.fragment.TabsFragment

/**
 * 带 Tab的相册页面
 */
class TabsGalleryFragment : TabsFragment(), ISelectable<QMedia>, PhotoPickFragment.Callback {

    companion object {
        /**
         * These ids are used both when building TabInfo and in getFragmentById lookups; the names
         * below are the visible tab titles.
         */
        private const val TAB_PIC_ID = 0
        private const val TAB_VIDEO_ID = 1

        private const val TAB_PIC_NAME = "照片"
        private const val TAB_VIDEO_NAME = "视频"

        fun instance(config: PhotoPickConfig): TabsGalleryFragment {
            val fragment = TabsGalleryFragment()
            fragment.setPhotoPickConfig(config)
            return fragment
        }
    }

    /**
     * Resolved once in onAttach and stays null if neither the activity nor the parent fragment
     * implements Callback; the relays then return false or 0, or do nothing.
     */
    private var callback: PhotoPickFragment.Callback? = null
    private lateinit var config: PhotoPickConfig

    override fun getScreenName(): String? {
        return null
    }


    private fun setPhotoPickConfig(config: PhotoPickConfig) {
        this.config = config
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (callback != null) {
            return
        }
        // When both implement Callback, the host activity is used instead of the parent fragment.
        if (context is PhotoPickFragment.Callback) {
            callback = context
        } else {
            val fragment = parentFragment
            if (fragment is PhotoPickFragment.Callback) {
                callback = fragment
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 0 is fully transparent ARGB, so the tab bar shows whatever is behind it.
        mTabLayout.setBackgroundColor(0)
    }

    override fun onConfigureTab(tabLayout: TabLayout) {
        super.onConfigureTab(tabLayout)
        config.onConfigureTab(tabLayout)
    }

    /**
     * Returns the tab index to select. With PIC_VIDEO, photos sit at 0 and 0 is returned;
     * otherwise videos come first and 1 is returned, so the photo tab starts selected either way.
     * If tabs already has entries, nothing is rebuilt and currentTabId is returned.
     */
    override fun onPrepareTabInfoData(tabs: MutableList<TabInfo>): Int {
        if (tabs.isNotEmpty()) {
            return currentTabId
        }
        val tabOrder = config.getTabOrder()
        val selectType = config.getSelectType()
        val maxCount =  config.getMaxSelectCount()
        val picFragment = PhotoPickFragment.newInstance(selectType, maxCount, PageType.PAGE_TYPE_PICTURE)
        // Both children share one select type and max count, and both report back to this
        // fragment.
        picFragment.setCallback(this)
        val videoFragment = PhotoPickFragment.newInstance(selectType, maxCount, PageType.PAGE_TYPE_VIDEO)
        videoFragment.setCallback(this)
        var selectIndex: Int
        if (tabOrder == TabOrder.PIC_VIDEO) {
            tabs.add(TabInfo(TAB_PIC_ID, TAB_PIC_NAME, 0, picFragment))
            tabs.add(TabInfo(TAB_VIDEO_ID, TAB_VIDEO_NAME, 0, videoFragment))
            selectIndex = 0
        } else {
            tabs.add(TabInfo(TAB_VIDEO_ID, TAB_VIDEO_NAME, 0, videoFragment))
            tabs.add(TabInfo(TAB_PIC_ID, TAB_PIC_NAME, 0, picFragment))
            selectIndex = 1
        }
        return selectIndex
    }

    override fun getSelectList(): ArrayList<QMedia> {
        // Unchecked cast: throws ClassCastException if the current tab fragment is not
        // ISelectable.
        return (this.currentFragment as ISelectable<QMedia>).getSelectList()
    }

    override fun getAllSelectList(): ArrayList<QMedia> {
        // Photos come first, then videos: 2 photos and 1 video give a new 3-item list in that
        // order. A missing or non-ISelectable tab adds nothing.
        val picFragment = getFragmentById(TAB_PIC_ID) as? ISelectable<QMedia>
        val picSelectList = picFragment?.getAllSelectList() ?: arrayListOf<QMedia>()
        val videoFragment = getFragmentById(TAB_VIDEO_ID) as? ISelectable<QMedia>
        val videoSelectList = videoFragment?.getAllSelectList() ?: arrayListOf<QMedia>()
        val selectList = arrayListOf<QMedia>()
        selectList.addAll(picSelectList)
        selectList.addAll(videoSelectList)
        return selectList
    }

    override fun updateSelectList(selectList: ArrayList<QMedia>, current: QMedia) {
        (this.currentFragment as ISelectable<QMedia>).updateSelectList(selectList, current)
    }

    /**
     * Children call these Callback methods, and each one is forwarded to the host callback.
     */
    override fun refreshOnResume(): Boolean {
        return callback?.refreshOnResume() ?: false
    }

    override fun getAllCurrentSelectCount(): Int {
        return callback?.allCurrentSelectCount ?: 0
    }

    override fun onStartPreview(
        medias: List<QMedia>?,
        selectedMedias: List<QMedia>?,
        media: QMedia?,
        sharedElements: List<Pair<View, String>>?
    ) {
        callback?.onStartPreview(medias, selectedMedias, media, sharedElements)
    }
}
