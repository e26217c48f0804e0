/*
 * Supplies a ViewPager with up to two gallery pages chosen by bit flags. Titles are built at once
 * in init, while the fragment list is built lazily from the same flags on the first getItem call.
 * Both test FLAG_PHOTO then FLAG_VIDEO in the same order, so the title and fragment at each index
 * belong together.
 */
package com.zalmevik.component.album.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class GalleryPagerAdapter(
    fm: FragmentManager,
    flags: Int
) : FragmentPagerAdapter(fm, 1) {
    companion object {
        const val FLAG_NONE = 0b0000
        const val FLAG_PHOTO = 0b0001
        const val FLAG_VIDEO = 0b0001_0000

        /**
         * With FLAG_PHOTO or FLAG_VIDEO (17) this yields the photo then the video fragment, while
         * FLAG_VIDEO alone puts the video fragment at index 0.
         */
        private fun createFragments(flags: Int) = ArrayList<Fragment>().apply {
            if (flags and FLAG_PHOTO != 0) {
                add(GalleryImageFragment())
            }
            if (flags and FLAG_VIDEO != 0) {
                add(GalleryVideoFragment())
            }
        }
    }

    private val lazyFragments = lazy { createFragments(flags) }
    private val fragments by lazyFragments
    var titles: ArrayList<String>

    init {
        titles = ArrayList()
        if (flags and FLAG_PHOTO != 0) {
            titles.add("照片")
        }
        if (flags and FLAG_VIDEO != 0) {
            titles.add("视频")
        }
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount() = titles.size

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
