/*
 * A pager that builds five song-list pages, each a DuetChoseSongListFragment with its own
 * music_type. It pairs them with five fixed tab titles and turns on the search view once the base
 * views are set up.
 */
package com.zalmevik.features.ktv.duet.module.room.song.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zalmevik.features.ktv.duet.module.matchstate.ui.DuetMusicListPagerFragment

open class DuetChoseSongPagerFragment : DuetMusicListPagerFragment() {
    companion object {
        fun newInstance(): DuetChoseSongPagerFragment {
            val arg = Bundle()
            val fragment = DuetChoseSongPagerFragment()
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     * There are five entries, the same count as getDefaultTitles. When adding, removing or
     * reordering a page, keep both lists the same length and in matching order.
     */
    override fun getPageFragments(): MutableList<Fragment> {
        val list = mutableListOf<Fragment>()
        list.add(
            DuetChoseSongListFragment.newInstance(
                2
            )
        )
        list.add(DuetChoseSongListFragment.newInstance(5))
        list.add(DuetChoseSongListFragment.newInstance(4))
        list.add(DuetChoseSongListFragment.newInstance(1))
        list.add(DuetChoseSongListFragment.newInstance(3))
        return list
    }

    override fun getDefaultTitles() = arrayListOf("推荐","TA想唱","我想唱","热歌","唱过")


    /**
     * The search view is shown only after super.initViews has run.
     */
    override fun initViews(view: View) {
        super.initViews(view)
        showSearchView()
    }
}
