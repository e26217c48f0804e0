/*
 * Shows a bottom dialog for a PK win streak with two pager tabs: a rule page and a record page.
 * onViewCreated builds the tab views and attaches the two child fragments to the ViewPager. It
 * then passes the arguments to the win streak view model and asks it to reload. Both view models
 * are fetched lazily through provider classes that prefer the room player's instance. Page changes
 * recolour the tab text and report an element show event, the tab listener flips each custom
 * view's selected state, and the dialog closes itself once the PK info turns null.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import app.analytics.KanasReporter
import app.priletec.PrileTecViewModel2
import app.priletec.PkWinStreakViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.module.component.common.utils.ResourceUtils
import com.google.android.material.tabs.TabLayout
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import display.ScreenUtils
import java.util.ArrayList

class PrileTecWinStreakDetailPagerFragment : BaseDialogFragment() {
    /**
     * Resolved on first access with requireView, so it must not be read before onCreateView has
     * returned a view.
     */
    private val tabLayoutLazy = lazy {
        requireView().findViewById<TabLayout>(R.id.tab_layout)
    }

    private val viewPagerLazy = lazy {
        requireView().findViewById<ViewPager>(R.id.view_pager)
    }

    /**
     * Order matters: index 0 titles the rule page and index 1 the record page, matching the
     * fragment order in initViews.
     */
    private val tabTitles = arrayListOf(
        "连胜规则",
        "连胜记录",
    )

    /**
     * Filled once in initViews with one view per title; updateTabColors indexes 0 and 1 directly,
     * so both entries must exist before it runs.
     */
    private var tabViews = ArrayList<TorreNorCatagoryView>()

    private val tabLayout: TabLayout
        get() = tabLayoutLazy.value

    private val viewPager: ViewPager
        get() = viewPagerLazy.value

    /**
     * The provider object is the lazy initializer; its null factory makes it fall back to the
     * default ViewModelProvider factory.
     */
    private val winStreakViewModelLazy = lazy(WinStreakViewModelProvider(this, null))

    private val winStreakViewModel: PkWinStreakViewModel
        get() = winStreakViewModelLazy.value

    private val roomPkViewModelLazy = lazy(RoomPkViewModelProvider(this, null))

    private val roomPkViewModel: PrileTecViewModel2
        get() = roomPkViewModelLazy.value

    // Uses the room's view model when present, otherwise the live room fragment's or the activity's.
    private class WinStreakViewModelProvider constructor(
        private val fragment: Fragment, private val factory: ViewModelProvider.Factory?
    ) : Function0<PkWinStreakViewModel> {

        /**
         * Lookup order: first the room player's view model; if the player is absent or holds none,
         * the live room fragment resolved from this fragment, else the host activity, with that
         * fallback owner reported before the view model is taken from it.
         */
        override fun invoke(): PkWinStreakViewModel {
            val roomViewModelProvider = IxreNixManager.instance.player
            val roomViewModel = roomViewModelProvider?.findViewModel(PkWinStreakViewModel::class.java)
            if (roomViewModel != null) {
                return roomViewModel
            }
            
            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return if (factory == null) {
                ViewModelProvider(owner).get(PkWinStreakViewModel::class.java)
            } else {
                ViewModelProvider(owner, factory).get(PkWinStreakViewModel::class.java)
            }
        }
    }

    // Uses the room's view model when present, otherwise the live room fragment's or the activity's.
    private class RoomPkViewModelProvider constructor(
        private val fragment: Fragment, private val factory: ViewModelProvider.Factory?
    ) : Function0<PrileTecViewModel2> {

        /**
         * Same lookup order as the win streak provider, here for the view model whose PK info is
         * observed in onViewCreated.
         */
        override fun invoke(): PrileTecViewModel2 {
            val roomViewModelProvider = IxreNixManager.instance.player
            val roomViewModel = roomViewModelProvider?.findViewModel(PrileTecViewModel2::class.java)
            if (roomViewModel != null) {
                return roomViewModel
            }
            
            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return if (factory == null) {
                ViewModelProvider(owner).get(PrileTecViewModel2::class.java)
            } else {
                ViewModelProvider(owner, factory).get(PrileTecViewModel2::class.java)
            }
        }
    }

    class FullScreenDialog : Dialog {
        constructor(context: Context, themeResId: Int) : super(context, themeResId)
        override fun dismiss() {
            super.dismiss()
        }
    }

    /**
     * setStyle in onCreate runs before this, so theme already holds the full-screen bottom style.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FullScreenDialog(requireContext(), theme)
    }

    override val layoutHeight: Int get() = ScreenUtils.dpToPx(488f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.ktv_fragment_live_pk_win_streak_detail_pager, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // The arguments carry the user_id put in by show; they are handed over before reload is
        // called.
        winStreakViewModel.onBundle(arguments)
        winStreakViewModel.reload()

        // Bound to the view lifecycle, so the observer stops once the view is destroyed; a null PK
        // info closes the dialog.
        roomPkViewModel.getPkInfoLive().observe(viewLifecycleOwner, Observer {
            if (it == null) {
                dismiss()
            }
        })
    }

    /**
     * Position 0 makes the first tab white and the second half-white; any other position swaps
     * them, e.g. position 1 makes the second tab white.
     */
    private fun updateTabColors(position: Int) {
        if (position == 0) {
            tabViews[0].setTextColor(Color.WHITE)
            tabViews[1].setTextColor(ResourceUtils.getColor(R.color.white_50))
        } else {
            tabViews[0].setTextColor(ResourceUtils.getColor(R.color.white_50))
            tabViews[1].setTextColor(Color.WHITE)
        }
    }

    override fun isPageShowOnCreated() = false

    private fun initViews(
        view: View
    ) {
        // Tab views are created before the pager is wired, because selectPage below indexes them.
        repeat(tabTitles.size) { position ->
            tabViews.add(createTabView(position))
        }
        val fragments = ArrayList<Fragment>(2)
        fragments.add(PrileTecWinStreakRuleFragment.newInstance())
        fragments.add(PrileTecWinStreakListFragment.newInstance())
        viewPager.adapter = TabPagerAdapter(childFragmentManager, fragments)
        // With only two pages, a limit of 2 keeps both child fragments alive while switching.
        viewPager.offscreenPageLimit = 2
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views are attached
        // afterwards in the loop below.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(TabSelectionListener())

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectPage(position)
            }
        })
        // selectPage is called directly so the initial colours and the first show event do not
        // depend on the page listener firing for item 0.
        viewPager.currentItem = FIRST_PAGE_INDEX
        selectPage(FIRST_PAGE_INDEX)
        repeat(tabLayout.tabCount) {
            tabLayout.getTabAt(it)?.setCustomView(tabViews[it])
        }

        // Marks the current tab, index 0 here, as selected, since the tab listener only reacts to
        // later selection changes.
        if (tabViews.size > 0) {
            tabViews[viewPager.currentItem].setTabSelected(true)
        }
    }

    /**
     * Reports the rule element for page 0 and the record element for page 1; any other position
     * only recolours.
     */
    private fun selectPage(position: Int) {
        updateTabColors(position)

        if (position == FIRST_PAGE_INDEX) {
            KanasReporter.reportElementShow("WINNING_STREAK_RULE")
        } else if (position == 1) {
            KanasReporter.reportElementShow("WINNING_STREAK_RECORD")
        }
    }

    /**
     * Toggles the selected state of each tab's custom view; tabs whose custom view is of another
     * type are left alone.
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        /**
         * Only a TorreNorCatagoryView returned by d() is toggled; any other value is ignored.
         */
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.getCustomView() is TorreNorCatagoryView) {
                (tab.getCustomView() as TorreNorCatagoryView).setTabSelected(true)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (tab.getCustomView() is TorreNorCatagoryView) {
                (tab.getCustomView() as TorreNorCatagoryView).setTabSelected(false)
            }
        }

    }

    /**
     * Each tab view gets its title, a text size of 16 and its position as tabIndex.
     */
    private fun createTabView(position: Int): TorreNorCatagoryView {
        val tabView = TorreNorCatagoryView(requireContext())
        tabView.setText(tabTitles[position])
        tabView.setTextSize(16)
        tabView.tabIndex = position
        return tabView
    }

    companion object {
        private const val FIRST_PAGE_INDEX = 0

        /**
         * Builds the dialog with a Bundle holding userId under user_id, and shows it tagged with
         * the class's simple name.
         */
        fun show(manager: FragmentManager, userId: String) {
            PrileTecWinStreakDetailPagerFragment().apply {
                userVisibleHint = true
                arguments = Bundle().apply {
                    putString("user_id", userId)
                }
            }.show(
                manager, PrileTecWinStreakDetailPagerFragment::class.java.simpleName
            )
        }

    }
}
