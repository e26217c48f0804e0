/*
 * Shows a bottom-anchored dialog that pages between one or two gift-ranking lists held in a
 * ViewPager2, each page a LiveGalvoVioFragment. The companion show method builds the dialog: room
 * info goes onto the instance, while the starting tab and the needCharm flag go into the arguments
 * bundle. onCreateView reads those arguments back before setupViews runs, so needCharm decides how
 * many pages exist and whether the tab strip is shown at all. With two pages, a TabLayoutMediator
 * links tabs to pages and puts TorreNorCatagoryView custom views on them, and TabSelectedListener
 * toggles their selected state.
 */
package com.kwai.hisense.live.module.room.gift.rankinglist.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.data.model.RoomInfoConfigInfo
import com.kwai.sun.hisense.R
import app.fragments.ViewPagerTweaks
import app.pager2.FragmentListAdapter
import display.ScreenUtils
import kotlin.jvm.JvmStatic

@SuppressLint("CheckResult")
class LiveGalvoVioNewFragment : BaseDialogFragment() {

    private lateinit var tlGalvoVio: TabLayout
    private lateinit var pagerGalvoVio: ViewPager2
    private lateinit var topBgView: View

    /**
     * Set through setRoomInfo rather than the arguments bundle, so it lives only on this instance
     * and is passed to each page fragment as it stood when setupViews ran.
     */
    private var roomInfo: RoomInfoConfigInfo? = null
    private var mediator: TabLayoutMediator? = null

    private val tabTitles = arrayOf("房间森灵榜", "房间魅力榜")
    /**
     * Filled by setupViews with one view per title, indexed to match tab positions.
     */
    private val tabViews = arrayListOf<TorreNorCatagoryView>()
    private var currentTab = 0
    private var needCharm = true

    override fun getPageName(): String = "ROOM_GIFT_RANK"

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Missing arguments fall back to the first tab and to showing both lists.
        currentTab = arguments?.getInt(KEY_CURRENT_TAB) ?: 0
        needCharm = arguments?.getBoolean(KEY_NEED_CHARM) ?: true
        return inflater.inflate(R.layout.ktv_fragment_gift_rank_new, group, false).also {
            tlGalvoVio = it.findViewById(R.id.tl_gift_rank_new)
            pagerGalvoVio = it.findViewById(R.id.pager_gift_rank_new)
            topBgView = it.findViewById(R.id.top_bg)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unlinks the tab strip from the pager so the mediator no longer holds the destroyed
        // views.
        mediator?.detach()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (dialog != null && window != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            // The dialog takes 80% of the screen's long side: on a 2400 px long side the height is
            // 1920 px.
            val height = (ScreenUtils.getScreenLongSide() * 0.8).toInt()
            window.setLayout(width, height)
            // A transparent window background lets the layout's own background and shape show at
            // the bottom edge.
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupViews()
    }

    private fun createTabView(position: Int): TorreNorCatagoryView {
        return TorreNorCatagoryView(requireContext()).also {
            it.setText(tabTitles[position])
            it.tabIndex = position
        }
    }

    private fun setupViews() {
        // Tab views are built for both titles even when only one page is shown.
        for (i in tabTitles.indices) {
            tabViews.add(createTabView(i))
        }
        // Page 0 is always present; page 1 is added only when needCharm is true, so the adapter
        // has one or two items.
        val fragmentList = mutableListOf<Fragment>().apply {
            add(LiveGalvoVioFragment.newInstance(0, roomInfo, needCharm))
            if (needCharm) {
                add(LiveGalvoVioFragment.newInstance(1, roomInfo, needCharm))
            }
        }
        val adapter = FragmentListAdapter(this, fragmentList)
        // With at most two pages, a limit of 2 keeps every page fragment alive while the user
        // swipes.
        pagerGalvoVio.offscreenPageLimit = 2
        pagerGalvoVio.adapter = adapter
        if (needCharm) {
            // Registered before attach, so the tab selection made while the mediator fills the
            // strip also reaches the listener and marks that tab's view.
            tlGalvoVio.addOnTabSelectedListener(TabSelectedListener())
            mediator = TabLayoutMediator(tlGalvoVio, pagerGalvoVio) { tab, position ->
                tab.customView = tabViews[position]
            }
            mediator?.attach()
            for (i in 0 until tlGalvoVio.tabCount) {
                val tab = tlGalvoVio.getTabAt(i)
                tab?.customView = tabViews[i]
            }
            // Applied after the mediator is attached, so the tab strip follows this starting page.
            pagerGalvoVio.currentItem = currentTab
            ViewPagerTweaks.enlargeTouchSlop(pagerGalvoVio)
        } else {
            // With a single page there is nothing to switch between, so the tab strip and its top
            // background are hidden.
            tlGalvoVio.isVisible = false
            topBgView.isVisible = false
        }
    }

    fun setRoomInfo(info: RoomInfoConfigInfo?) {
        roomInfo = info
    }

    companion object {
        const val TAG = "LiveGalvoVioFragment"
        const val KEY_CURRENT_TAB = "key_current_tab"
        const val KEY_NEED_CHARM = "key_need_charm"

        @JvmStatic
        fun show(
            manager: FragmentManager?,
            tab: Int,
            needCharm: Boolean,
            roomInfo: RoomInfoConfigInfo?
        ) {
            // A null or destroyed manager makes this a no-op, so no dialog is shown.
            if (manager != null && !manager.isDestroyed) {
                LiveGalvoVioNewFragment().also {
                    it.setRoomInfo(roomInfo)
                    it.arguments = Bundle().apply {
                        putInt(KEY_CURRENT_TAB, tab)
                        putBoolean(KEY_NEED_CHARM, needCharm)
                    }
                }.show(manager, TAG)
            }
        }
    }

    class TabSelectedListener: TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            (tab.customView as TorreNorCatagoryView?)?.setTabSelected(true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            (tab.customView as TorreNorCatagoryView?)?.setTabSelected(false)
        }

    }
}
