/*
 * Shows a full-width, bottom-anchored ranking dialog with one pager page and one custom tab per
 * category from a RankViewModel. The view model is resolved lazily: first from the room's player,
 * otherwise from a view-model store owner. After onCreateView finds the views, onViewCreated wires
 * the help icon, then the close observer, then the category pager. bindCategories fills
 * categoryNames first, so tab views, page fragments and page titles all share the same indices.
 * The help icon and the analytics both dispatch on page index 0 to 4, and the companion show
 * passes the starting tab through the arguments.
 */
package com.kwai.hisense.live.module.room.rank.ui

import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalmevik.component.component.gift.ui.view.ImChatCategoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.zalmevik.framework.page.ui.base.view.LazyInitViewPager
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.rank.model.Category
import com.kwai.sun.hisense.R
import app.ui.constants.WebUrls
import display.ScreenUtils
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.rank.RankViewModel
import app.filter2.EventReporter
import service.ServiceLocator
import app.util6.ClickThrottle

@SuppressLint("CheckResult")
class IxreNixRankMainFragment : BaseDialogFragment() {

    var tabLayout: TabLayout? = null

    lateinit var imageRoomRankHelpTips: ImageView

    var viewPager: LazyInitViewPager? = null

    var pagerAdapter: TabPagerAdapter? = null

    // Uses the room's shared view model when available, otherwise one from the owner's store
    private val viewModel: RankViewModel by lazy {
        // When there is no player, or it returns null, the run block gets the model from a store
        // owner instead.
        IxreNixManager.getInstance().player?.findViewModel(RankViewModel::class.java) as RankViewModel?
            ?: run {
                // Prefers the live-room fragment as owner and falls back to the host activity; the
                // chosen owner is then reported.
                val owner: ViewModelStoreOwner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(RankViewModel::class.java)
            }
    }

    /**
     * Index of the page shown first, read from ARG_CURRENT_TAB in bindCategories.
     */
    private var currentTab = 0

    /**
     * Category names in display order; a name's position here is also its page, tab and tabViews
     * index.
     */
    private val categoryNames = mutableListOf<String>()

    private val tabViews = arrayListOf<ImChatCategoryView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.ktv_fragment_room_rank_main, container, false)
        tabLayout = v.findViewById(R.id.tab_barrage_library_main)
        // Must be assigned here, because bindHelpIcon in onViewCreated reads this lateinit field.
        imageRoomRankHelpTips = v.findViewById(R.id.image_room_rank_help_tips)
        viewPager = v.findViewById(R.id.view_pager_barrage_library_main)
        return v
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (dialog != null && window != null) {
            // Height is 80% of the screen's long side, so a 2400 px long side gives 1920 px; the
            // window background is made transparent so only the layout's own background shows.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (ScreenUtils.getScreenLongSide() * 0.8).toInt()
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindHelpIcon()
        observeCloseEvent()
        bindCategories(viewModel.categories)
    }

    private fun bindCategories(categories: List<Category>) {
        // Both lists are cleared first, so binding again replaces their entries instead of adding
        // duplicates.
        categoryNames.clear()
        categoryNames.addAll(categories.map { it.category })
        tabViews.clear()
        // createTabView reads categoryNames[index], so the names must be filled before this loop
        // runs.
        repeat(categoryNames.size) {
            val view = createTabView(it)
            tabViews.add(view)
        }
        //1.设置page
        val fragments = ArrayList<Fragment>()
        categoryNames.forEach {
            fragments.add(IxreNixRankContentFragment.newInstance(it))
        }
        pagerAdapter =
            object : TabPagerAdapter(childFragmentManager, fragments) {
                override fun getPageTitle(position: Int): CharSequence? {
                    return categoryNames[position]
                }
            }
        // A limit equal to the category count keeps every page's fragment alive once it is
        // created; with 5 categories, all 5 are kept.
        viewPager?.offscreenPageLimit = categories.size
        viewPager?.adapter = pagerAdapter
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                trackTabPage(position)
            }
        })

        //2.绑定tab
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            // The custom tab view's selected look follows TabLayout's selection.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.getCustomView() is ImChatCategoryView) {
                    (tab.getCustomView() as? ImChatCategoryView)?.setTabSelected(true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.getCustomView() is ImChatCategoryView) {
                    (tab.getCustomView() as? ImChatCategoryView)?.setTabSelected(false)
                }
            }
        })
        // This call builds the tabs from the adapter's page titles, so the custom views can only
        // be attached after it; false means the tabs are not rebuilt when the adapter changes.
        tabLayout?.setupWithViewPager(viewPager, false)
        // tabCount equals the page count, which equals tabViews.size, so tabViews[it] stays in
        // range.
        repeat(tabLayout?.tabCount ?: 0) {
            tabLayout?.getTabAt(it)?.setCustomView(tabViews[it])
        }
        // A missing argument, or missing arguments, gives tab 0.
        currentTab = arguments?.getInt(ARG_CURRENT_TAB, 0) ?: 0
        viewPager?.currentItem = currentTab

        // Marks the starting tab directly; the guard stops an argument larger than the category
        // count from indexing past tabViews.
        if (currentTab < tabViews.size) {
            tabViews[currentTab].setTabSelected(true)
        }
        // ViewPager reports onPageSelected only when the page changes, so starting on page 0 fires
        // no callback and page 0 is tracked here; other starting pages are tracked through the
        // listener.
        if (currentTab == 0) {
            trackTabPage(currentTab)
        }
    }


    private fun createTabView(index: Int): ImChatCategoryView {
        val view =
            ImChatCategoryView(requireContext())
        view.setText(categoryNames[index])
        view.tabIndex = index
        return view
    }

    private fun observeCloseEvent() {
        viewModel.refreshing.observe(
            viewLifecycleOwner,
            Observer {
                // Any non-null value closes the dialog; dismissing with state loss avoids an
                // exception if the state is already saved.
                it?.run {
                    dismissAllowingStateLoss()
                }
            })
    }

    private fun bindHelpIcon() {
        imageRoomRankHelpTips.setOnClickListener {
            // A tap that comes too soon after the last one is ignored.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // Pages 0, 2, 3 and 4 show a tips dialog with their own layout, page 1 opens the rules
            // web page, and any other index does nothing.
            when (viewPager?.currentItem) {
                0 -> {
                    ClosableTipsDialog(
                        requireContext(),
                        R.layout.ktv_dialog_room_rank_help_1
                    ).show()
                }
                1 -> {
                    // Opens the common webview route with the rank rule URL and an empty title.
                    ServiceLocator.build("hisense://common/webview")
                        .withString("web_view_url", WebUrls.LIVE_RANK_RULE_URL)
                        .withString("web_view_title", "")
                        .navigate(requireContext())
                }

                2 -> {
                    ClosableTipsDialog(
                        requireContext(),
                        R.layout.ktv_dialog_room_rank_help_2
                    ).show()
                }


                3 -> {
                    ClosableTipsDialog(
                        requireContext(),
                        R.layout.ktv_dialog_room_rank_help_3
                    ).show()
                }

                4 -> {
                    ClosableTipsDialog(
                        requireContext(),
                        R.layout.ktv_dialog_room_rank_help_4
                    ).show()
                }
            }
        }
    }


    private fun trackTabPage(position: Int) {
        // Posting to the pager's queue makes the report run after the current call returns.
        viewPager?.post {
            // Each page index maps to a fixed switch-tab event name; indices above 4 report
            // nothing.
            when (position) {
                0 -> {
                    EventReporter.reportSwitchTabType(
                        "hot_room_owner"
                    )
                }
                1 -> {
                    EventReporter.reportSwitchTabType(
                        "hot_live"
                    )
                }
                2 -> {
                    EventReporter.reportSwitchTabType(
                        "hot_room_give_gift"
                    )
                }
                3 -> {
                    EventReporter.reportSwitchTabType(
                        "hot_room_gain_gift"
                    )
                }
                4 -> {
                    EventReporter.reportSwitchTabType(
                        "hot_obverex"
                    )
                }
                else -> {

                }
            }
        }
    }

    override fun getPageName() = "HOT_ROOM_RANK"


    companion object {

        const val TAG = "IxreNixRankMainFragment"

        /**
         * Bundle key that show writes and bindCategories reads.
         */
        const val ARG_CURRENT_TAB = "key_current_tab"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager?,
            currentTab: Int
        ) {
            // Returns without showing when there is no manager or its state is saved, because
            // committing after the state is saved would throw.
            if (fragmentManager == null || fragmentManager.isStateSaved) {
                return
            }
            IxreNixRankMainFragment().let {
                it.arguments = Bundle().apply {
                    putInt(ARG_CURRENT_TAB, currentTab)
                }
                it.show(fragmentManager, TAG)
            }
        }
    }
}
