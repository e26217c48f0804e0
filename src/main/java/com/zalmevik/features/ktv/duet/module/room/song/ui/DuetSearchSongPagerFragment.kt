/*
 * A dark-themed duet song picker with three tab pages. Each page is a DuetSearchSongListFragment
 * built for music_type 2, 1 and 3, in the same order as the default titles. initViews restyles the
 * inherited search bar, tab indicator and pager. On the first onResume only, a posted click on
 * searchView opens the search overlay. A search click creates a DuetSongSearchDarkFragment in
 * R.id.search_container the first time and afterwards only shows the stored one. The keyboard is
 * hidden when the view is destroyed.
 */
package com.zalmevik.features.ktv.duet.module.room.song.ui


import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zalmevik.features.ktv.duet.view.DuetMusicCategoryView
import com.zalmevik.framework.common.tools.barrage.extension.setMarginStart
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle
import app.util8.AppContextHolder
import app.util8.DimenUtils

class DuetSearchSongPagerFragment : DuetChoseSongPagerFragment() {
    /**
     * A fragment field rather than view state, so the automatic open happens once per fragment
     * instance even if the view is recreated.
     */
    private var hasAutoClicked = false

    override fun getPageFragments() =
            ArrayList<Fragment>(3).apply {
                // The page order must match getDefaultTitles, because createCategoryView labels
                // page i with mTitles[i].
                add(DuetSearchSongListFragment.newInstance(2, 1))   //推荐
                add(DuetSearchSongListFragment.newInstance(1, 1)) //热歌
                add(DuetSearchSongListFragment.newInstance(3, 1)) //唱过
            }

    override fun createCategoryView(index: Int, context: Context): DuetMusicCategoryView {
        return TabLayoutSearchDarkView(context).also {
            it.setText(mTitles[index])
            it.categoryIndex = index
        }
    }

    override fun getDefaultTitles() = arrayListOf("推荐", "热歌", "唱过")

    override fun bindSearchClick() {
        searchView.setOnClickListener {
            // Ignores taps that ClickThrottle reports as too close together, so a fast double tap
            // does not run this twice.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            searchFragment.let{
                if (it == null){
                    val fragment = DuetSongSearchDarkFragment.newInstance(childFragmentManager,R.id.search_container)
                    searchFragment = fragment
                } else {
                    it.showFragment()
                }
            }
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)
        setupSearchView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        UiStringUtils.hideKeyboard(searchView)
    }

    override fun onResume() {
        super.onResume()
        autoClickSearch()
    }

    private fun setupSearchView() {
        with(searchTv) {
            text = ""
            val drawable = ContextCompat.getDrawable(context ?: AppContextHolder.getAppContext(), R.drawable.duet_ic_search)

            setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            val lp = layoutParams
            (if (lp is FrameLayout.LayoutParams) {
                lp
            } else null)
            ?.apply {
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
            setMarginStart(DimenUtils.dpToPx(12f))

            setHintTextColor(Color.parseColor("#878B99"))
            hint = "搜索选择你想合唱的歌"
        }
        // The indicator's fixed 28dp width is drawn by shape_tab_title_indicator_8965ff itself.
        tabLayout.setTabIndicatorFullWidth(false)
        tabLayout.setSelectedTabIndicatorGravity(4)
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#8965FF"))
        tabLayout.setSelectedTabIndicator(
            ContextCompat.getDrawable(
                context ?: AppContextHolder.getAppContext(),
                R.drawable.shape_tab_title_indicator_8965ff
            )
        )
        searchView.background = ContextCompat.getDrawable(
            context ?: AppContextHolder.getAppContext(),
            R.drawable.duet_bg_solid_0affffff_border_0fc9b8ff
        )
        // Keeps every tab page alive so switching tabs does not rebuild the lists; with the three
        // default titles the limit is 3.
        viewPager.offscreenPageLimit = mTitles.size
    }

    private fun autoClickSearch() {
        if (hasAutoClicked) return
        hasAutoClicked = true
        // Posted so the click runs on a later pass of the main looper, not inside onResume itself.
        searchView.post {
            searchView.performClick()
        }
    }
}
