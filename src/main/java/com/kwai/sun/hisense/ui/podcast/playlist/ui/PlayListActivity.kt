/*
 * Shows podcast play lists as PodcastPlayListFragment pages in a ViewPager, starting on a page
 * picked by the type passed to launch. The featured page is included only when the mini player's
 * current playlist has a wellChosenFeedInfo. That gives either three pages (featured, author,
 * favorite) or two (author, favorite). Each page change marks only the shown fragment as selected
 * and reports a section name. Tapping the frame around the root view closes the activity.
 */
package com.kwai.sun.hisense.ui.podcast.playlist.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.kwai.sun.hisense.R
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager
import com.kwai.sun.hisense.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.util.util.DisplayUtils
import app.util6.ClickThrottle
import podcastlog.PodcastActions
import androidx.fragment.app.FragmentPagerAdapter

class PlayListActivity : BaseActivity() {

    class PageChangeListener(private val fragments: ArrayList<PodcastPlayListFragment>) :
        ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        // Ignore unused parameter
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        // Ignore unused parameter
        }

        override fun onPageSelected(position: Int) {

            for ((index, fragment) in fragments.withIndex()) {
                if (index == position) {
                    fragment.setSelected(true)
                } else {
                    fragment.setSelected(false)
                }
            }
            // The same position names different tabs depending on page count. Position 1 is
            // "favorite" with two pages but "author" with three. Any other count or position
            // reports an empty section.
            val section = when (fragments.size) {
                2 -> {
                    when (position) {
                        0 -> "author"
                        1 -> "favorite"
                        else -> ""
                    }
                }
                3 -> {
                    when (position) {
                        0 -> "featured"
                        1 -> "author"
                        2 -> "favorite"
                        else -> ""
                    }
                }
                else -> ""
            }
            PodcastActions.onPlayListTabSelected(section)
        }
    }

    companion object {
        /**
         * The type is stored under the extra key that onCreate reads back. Only an Activity
         * context gets the bottom slide-in transition.
         */
        fun launch(context: Context, type: Int) {
            val intent = Intent(context, PlayListActivity::class.java)
            intent.putExtra("current_play_list_type", type)
            context.startActivity(intent)
            (context as? Activity)?.overridePendingTransition(R.anim.push_bottom_in, 0)
        }
    }

    // Play list types: 2 featured, 4 author, 3 favorite
    private val featuredFragment = PodcastPlayListFragment.newInstance(
        2
    )
    /**
     * All three fragments are built with the activity, even when the featured one is left out of
     * the pager.
     */
    private val authorFragment = PodcastPlayListFragment.newInstance(
        4
    )
    private val favoriteFragment = PodcastPlayListFragment.newInstance(
        3
    )

    private var viewPager: ViewPager? = null
    private var initialPlayListType = -1
    /**
     * 1 means the featured page is absent, which shifts author and favorite one page to the left.
     */
    private var featuredOffset = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acticity_play_list)
        viewPager = findViewById(R.id.tab_pager)
        // The mini player's playlist is read once here, so the page set is fixed for this activity
        // instance.
        featuredOffset = if (MiniPlayerDataManager.getInstance()
                .currentPlaylistInfo.wellChosenFeedInfo == null
        ) {
            1
        } else {
            0
        }
        ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(false).init()
        val fragments = if (featuredOffset == 0) {
            arrayListOf(featuredFragment, authorFragment, favoriteFragment)
        } else {
            arrayListOf(authorFragment, favoriteFragment)
        }

        // A limit of 3 keeps every page, at most three, alive when off screen.
        viewPager?.offscreenPageLimit = 3
        intent?.also {
            initialPlayListType = it.getIntExtra("current_play_list_type", -1)
        }
        viewPager?.adapter = PlaylistPagerAdapter(
            fragments,
            supportFragmentManager
        )
        viewPager?.apply {
            pageMargin = DisplayUtils.dpToPx(8f)
            addOnPageChangeListener(PageChangeListener(fragments))
        }

        // Type 4 (author) opens page 1 with featured or page 0 without it. Type 3 (favorite) opens
        // page 2 or page 1. Any other value, including -1 when the extra is missing, stays on the
        // first page. The matching fragment is also marked selected directly here.
        when (initialPlayListType) {
            4 -> {
                if (featuredOffset == 0) {
                    viewPager?.setCurrentItem(1, false)
                    fragments[1].setSelected(true)
                } else {
                    fragments[0].setSelected(true)
                }
            }
            3 -> {
                if (featuredOffset == 0) {
                    viewPager?.setCurrentItem(2, false)
                    fragments[2].setSelected(true)
                } else {
                    viewPager?.setCurrentItem(1, false)
                    fragments[1].setSelected(true)
                }
            }
            else -> {
                if (fragments.isNotEmpty()) {
                    fragments[0].setSelected(true)
                }
            }
        }


        val rootView = findViewById<View>(R.id.root_view)
        // Clicks on the parent of root_view close the screen.
        val frameLayout = rootView?.parent as FrameLayout?
        frameLayout?.setOnClickListener {
            handleBackClick(it)
        }
    }

    private fun handleBackClick(view: View?) {
        // Rapid repeat taps do not call finish again.
        if (ClickThrottle.isFastClick()) {
            return
        }
        finish()
    }

    class PlaylistPagerAdapter(
        private val fragments: ArrayList<PodcastPlayListFragment>,
        fragment: FragmentManager
    ) :
        FragmentPagerAdapter(fragment) {

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Hands back the pre-built instance from the list rather than creating a new fragment.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    override fun onStart() {
        super.onStart()
        // -1 is MATCH_PARENT, so the window is stretched to full width and height on every start.
        window?.setLayout(-1, -1)
    }

    override fun getPageName(): String {
        return "LISTEN_AUDIO_PLAY_LIST"
    }
}
