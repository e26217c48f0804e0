/*
 * Shows a bottom-anchored dialog with two tabs, each backed by a LiveGalvoVioListFragment page in
 * a ViewPager2. show() stores the starting tab index in the arguments, and onCreateView reads it
 * and finds the tab and pager views. onViewCreated then builds the tab views, adapter and mediator
 * before moving to that page. The TabLayout listener toggles the selected state on each
 * TorreNorCatagoryView, and onDestroyView detaches the mediator.
 */
package com.kwai.hisense.live.module.room.gift.rankinglist.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.fragments.ViewPagerTweaks
import app.pager2.FragmentListAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import kotlin.jvm.JvmStatic

@SuppressLint("CheckResult")
class LiveGalvoVioFragmentLive : BaseDialogFragment() {
    private lateinit var tlGalvoVio: TabLayout
    private lateinit var pagerGalvoVio: ViewPager2
    private var tabMediator: TabLayoutMediator? = null
    private val tabViews = arrayListOf<TorreNorCatagoryView>()
    /**
     * Index of the page to open first, taken from the arguments.
     */
    private var currentTab = 0
    private val tabTitles = arrayOf("日榜", "总榜")
    override fun getPageName() = "ROOM_GIFT_RANK"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing bundle or key yields 0, so the first tab opens.
        currentTab = arguments?.getInt(currentBgRes) ?: 0
        val view = inflater.inflate(R.layout.ktv_fragment_gift_rank_live, container, false)
        tlGalvoVio = view.findViewById(R.id.tl_gift_rank)
        pagerGalvoVio = view.findViewById(R.id.pager_gift_rank)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tabMediator?.detach()
    }

    override fun onStart() {
        super.onStart()
        val win = dialog?.window
        if (dialog != null && win != null) {
            // Full width, and a height of 80% of the screen's long side; for example, a 2400 px
            // long side gives 1920 px.
            win.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (ScreenUtils.getScreenLongSide() * 0.8).toInt()
            )
            win.setBackgroundDrawableResource(android.R.color.transparent)
            win.setGravity(Gravity.BOTTOM)
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
    }

    private fun createTabView(i: Int): TorreNorCatagoryView {
        val tabView = TorreNorCatagoryView(requireContext())
        tabView.text = tabTitles[i]
        tabView.tabIndex = i
        return tabView
    }

    private fun setupPager() {
        // One custom view per title, stored at the same index as its pager position, because
        // bindTab and the loop below look views up by position.
        for (i in tabTitles.indices) {
            tabViews.add(createTabView(i))
        }
        val fragments = ArrayList<Fragment>().apply {
            // The first argument is 0, then 1, following tab order. The number of fragments must
            // match the size of tabTitles, or tabViews[position] would be out of range.
            add(LiveGalvoVioListFragment.newInstance(0, 0))
            add(LiveGalvoVioListFragment.newInstance(1, 0))
        }
        val pagerAdapter = FragmentListAdapter(this, fragments)
        // A limit of 2 keeps both pages created while the other one is shown.
        pagerGalvoVio.offscreenPageLimit = 2
        pagerGalvoVio.adapter = pagerAdapter
        tlGalvoVio.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val user = tab.getCustomView() as TorreNorCatagoryView?
                user?.setTabSelected(true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = tab.getCustomView() as TorreNorCatagoryView?
                tabView?.setTabSelected(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // When attached, the mediator creates one tab per adapter item and calls bindTab for each.
        tabMediator = TabLayoutMediator(tlGalvoVio, pagerGalvoVio) { tab, position ->
            bindTab(tab, position)
        }
        tabMediator!!.attach()

        // Sets each tab's custom view from tabViews, using the same index that bindTab uses.
        for (i in 0 until tlGalvoVio.tabCount) {
            val tabView = tlGalvoVio.getTabAt(i)
            tabView?.setCustomView(tabViews[i])
        }
        // Runs after attach, so the mediator's page sync selects the matching tab and the listener
        // marks its view as selected.
        pagerGalvoVio.currentItem = currentTab
        ViewPagerTweaks.enlargeTouchSlop(pagerGalvoVio)
    }

    private fun bindTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(tabViews[position])
    }

    companion object {
        const val TAG = "LiveGalvoVioFragmentLive"
        /**
         * Bundle key under which show() stores the starting tab index.
         */
        const val currentBgRes = "key_current_tab"

        @JvmStatic
        fun show(manager: FragmentManager?, currentTab: Int) {
            manager?.run {
                // Skips showing once the manager has saved its state, since DialogFragment.show
                // commits a transaction, and committing after state is saved throws
                // IllegalStateException.
                if (!this.isStateSaved) {
                    LiveGalvoVioFragmentLive().apply {
                        arguments = Bundle().apply {
                            putInt(currentBgRes, currentTab)
                        }
                    }.show(this, TAG)
                }
            }
        }
    }
}
