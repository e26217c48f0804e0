/*
 * Builds one pager tab per media kind requested in the albumType bit flags: images first if the
 * image bit is set, then videos if the video bit is set. Fragments and titles follow the same
 * checks, so their positions match. For example, 0x11 puts images at 0 and videos at 1, while 0x10
 * gives only videos at 0.
 */
package com.kwai.hisense.album.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import pager.BaseFragmentPagerAdapter

class GalleryPagerAdapter(fm: FragmentManager, albumType: Int) :
    BaseFragmentPagerAdapter(
        fm,
        1
    ) {

    /**
     * The list is built on first access and kept, so each position always returns the same
     * fragment instance.
     */
    private val fragments by lazy {
        return@lazy ArrayList<Fragment>().apply {
            if (albumType and ALBUM_TYPE_IMAGE != 0) {
                add(GalleryImageFragment())
            }
            if (albumType and ALBUM_TYPE_VIDEO != 0) {
                add(GalleryVideoFragment())
            }
        }
    }

    private var tabTitles = ArrayList<String>().apply {
        if (albumType and ALBUM_TYPE_IMAGE != 0) {
            add("照片")
        }
        if (albumType and ALBUM_TYPE_VIDEO != 0) {
            add("视频")
        }
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * The title count matches the fragment count because both lists use the same flag checks. An
     * albumType with neither bit set gives zero pages.
     */
    override fun getCount(): Int {
        return tabTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabTitles[position]
    }

    companion object {
        /**
         * The flags occupy separate bits, so they can be combined with a bitwise or.
         */
        private const val ALBUM_TYPE_IMAGE = 0x1
        private const val ALBUM_TYPE_VIDEO = 0x10
    }
}
