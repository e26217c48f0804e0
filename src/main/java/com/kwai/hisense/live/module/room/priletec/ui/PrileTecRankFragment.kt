/*
 * Shows a bottom dialog, 80% of the screen tall, with a TabLayout over a ViewPager2 holding two
 * PrileTecRankListFragment pages, one per entry in titles. The companion show method packs the pk
 * id and starting tab into the arguments. onCreateView reads the tab and binds the views, then
 * onViewCreated builds the tab views, the pages and the mediator that links them. onDestroyView
 * detaches that mediator, and each tab's selected look is drawn by the TorreNorCatagoryView set on
 * it.
 */
package com.kwai.hisense.live.module.room.priletec.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.DisplayUtils
import pager.PagerHelper
import com.zalmevik.features.search.newsearch.ui.RankPagerAdapter
import java.util.ArrayList
import kotlin.jvm.JvmStatic

@SuppressLint("CheckResult")
class PrileTecRankFragment : BaseDialogFragment() {

    private lateinit var tlGalvoVio: TabLayout
    private lateinit var pagerGalvoVio: ViewPager2
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Page to open on, read from key_current_tab in onCreateView; 0 when there are no arguments.
     */
    private var currentTab = 0

    /**
     * Sets the tab count: tabViews gets one view per title, and the mediator indexes tabViews by
     * page position, so this must stay in step with the two pages built in setupTabsAndPager.
     */
    private val titles = arrayOf("我方火力", "对方火力")
    /**
     * Custom tab views, indexed like titles.
     */
    private val tabViews = ArrayList<TorreNorCatagoryView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style only makes the dialog full-screen at the bottom; its real height and gravity
        // are set on the window in onStart.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        currentTab = arguments?.getInt("key_current_tab") ?: 0
        val view = inflater.inflate(R.layout.ktv_fragment_live_pk_rank, container, false)
        tlGalvoVio = view.findViewById(R.id.tl_gift_rank)
        pagerGalvoVio = view.findViewById(R.id.pager_gift_rank)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach unhooks the mediator from the pager, its adapter and the tab layout, whose views
        // this fragment no longer shows.
        tabMediator?.detach()
    }

    override fun getPageName(): String = "ROOM_GIFT_RANK"

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        // The dialog's window exists by onStart, so its size is set here rather than in onCreate.
        if (dialog != null && window != null) {
            // Width fills the screen and height is 80% of screen height; for example, 2000 px
            // gives 1600 px, with toInt dropping any fraction.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (DisplayUtils.getScreenHeight() * 0.8).toInt()
            )
            // A transparent background lets the layout draw its own, and bottom gravity anchors
            // the shortened window to the lower edge.
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTabsAndPager()
    }

    private fun createTabView(position: Int): TorreNorCatagoryView {
        return TorreNorCatagoryView(requireContext()).apply {
            setText(titles[position])
            setTextColor(Color.WHITE)
            setTextSize(16)
        }
    }

    private fun setupTabsAndPager() {
        for (i in titles.indices) {
            tabViews.add(createTabView(i))
        }

        val fragmentList = ArrayList<PrileTecRankListFragment>()
        // Both pages get the same pk id, a missing one becoming 0; the first argument, 0 or 1,
        // tells the two pages apart.
        fragmentList.add(PrileTecRankListFragment.newInstance(0, arguments?.getLong("key_pk_id") ?: 0L))
        fragmentList.add(PrileTecRankListFragment.newInstance(1, arguments?.getLong("key_pk_id") ?: 0L))

        val adapter = RankPagerAdapter(this, fragmentList)
        // A limit of 2 keeps both pages alive once created, so switching tabs does not rebuild a
        // list.
        pagerGalvoVio.offscreenPageLimit = 2
        pagerGalvoVio.adapter = adapter

        // The listener only toggles the custom view's selected look; reselecting a tab does
        // nothing.
        tlGalvoVio.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.customView as TorreNorCatagoryView?)?.setTabSelected(true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as TorreNorCatagoryView?)?.setTabSelected(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // On attach, and whenever the adapter changes, the mediator builds a tab per page and
        // gives it the prebuilt view at the same index.
        tabMediator = TabLayoutMediator(
            tlGalvoVio,
            pagerGalvoVio,
            { tab: TabLayout.Tab, position: Int ->
                tab.customView = tabViews[position]
            }
        ).also {
            it.attach()
        }

        // Assigns the same views again, by index, over every tab that now exists; tabViews needs
        // an entry for each tab, which holds while both lists have titles.size entries.
        val childCount = tlGalvoVio.tabCount
        for (i in 0 until childCount) {
            tlGalvoVio.getTabAt(i)?.customView = tabViews[i]
        }

        // Set after the adapter and mediator are in place so that the matching tab gets selected
        // as well.
        pagerGalvoVio.currentItem = currentTab
        PagerHelper.bind(pagerGalvoVio)
    }

    companion object {

        @JvmStatic
        fun show(fragmentManager: FragmentManager?, pkId: Long?, currentTab: Int) {
            // Returns without showing when there is no manager or its state is already saved,
            // since committing the dialog transaction after that would throw.
            if (fragmentManager == null || fragmentManager.isStateSaved) {
                return
            }

            val fragment = PrileTecRankFragment().apply {
                Bundle().let {
                    // A null pk id is stored as 0, the same value the pages fall back to when the
                    // key is missing.
                    it.putLong("key_pk_id", pkId ?: 0L)
                    it.putInt("key_current_tab", currentTab)
                    arguments = it
                }
            }
            fragment.show(fragmentManager, "PrileTecRankFragment")
        }
    }
}
