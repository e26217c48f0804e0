/*
 * Shows a bottom-sheet dialog with the signed-in user's avatar and name, a fan group's title and
 * ranking, and a tabbed pager of member lists, one page per category. The `show` helper stores the
 * starting tab in the arguments, `onCreate` reads it, `onCreateView` grabs the tab bar and pager,
 * and `onStart` sizes the window. `onViewCreated` wires the click handlers and observes
 * `FansDetailViewModel`. The view model is taken from the current player when it holds one,
 * otherwise from this fragment. When detail data arrives with members, `bindCategories` builds the
 * tabs and pages. Otherwise an empty view is shown, and errors go to `ErrorManager`.
 */
package com.kwai.hisense.live.module.room.fenrevik.vocalrole.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import com.selnovel.image.KwaiImageView
import com.google.android.material.tabs.TabLayout
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.zalmevik.framework.page.ui.base.view.LazyInitViewPager
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.rank.model.Category
import com.kwai.hisense.live.module.room.rank.ui.IxreNixRankMainFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.util6.ClickThrottle
import app.ui.constants.WebUrls
import app.network3.ErrorManager
import app.account.AccountHolder
import app.live.viewmodel3.FansDetailViewModel
import service.ServiceLocator

@SuppressLint("CheckResult")
class VocalMainFragment : BaseDialogFragment() {

    /**
     * These lazy lookups call `requireView`, so they must first be touched after `onCreateView`
     * has returned the inflated view; `onViewCreated` is the earliest place that uses them.
     */
    private val buyerSlot1 by lazy { requireView().findViewById<ImageView>(R.id.image_room_rank_help_tips) }
    private val buyerSlot2 by lazy { requireView().findViewById<KwaiImageView>(R.id.image_user_avatar) }
    private val buyerSlot3 by lazy { requireView().findViewById<TextView>(R.id.text_user_name) }
    private val roomViewModel by lazy { requireView().findViewById<TextView>(R.id.text_team_tips) }
    private val remarkViewModel by lazy { requireView().findViewById<TextView>(R.id.text_team_name_setting) }
    private val screenViewModel by lazy { requireView().findViewById<View>(R.id.v_detail_click_mask) }
    private val auctionViewModel by lazy { requireView().findViewById<TextView>(R.id.tv_fans_rank_tips) }
    private val roomManagerListener by lazy { requireView().findViewById<TextView>(R.id.tv_fans_ranking) }
    private val resultDialog by lazy { requireView().findViewById<FrameLayout>(R.id.empty_view) }
    /**
     * Resolved on first access in `bindData` through `ViewModelProvider2` with no factory, so that
     * moment decides whether the player-held instance or a fragment-scoped one is used for the
     * fragment's lifetime.
     */
    private val giftViewModel: FansDetailViewModel by lazy {
        ViewModelProvider2(
            null,
            this
        ).invoke()
    }
    /**
     * Filled by `bindCategories`. `createTabView` and `PagerAdapter.getPageTitle` read it by
     * position, so it must be filled before either runs.
     */
    private val categoryNames = mutableListOf<String>()
    private val tabViews = ArrayList<TorreNorCatagoryView>()

    /**
     * Holds the index of the tab to open first; `onCreate` always overwrites the initial 1 with
     * the argument value, or 0 when there are no arguments.
     */
    private var countdownRunnable = 1

    private var vipHandler: TabLayout? = null
    private var countdownActive: LazyInitViewPager? = null
    private var animHandler: PagerAdapter? = null
    /**
     * Kept as a single instance so `bindCategories` can remove it before adding it again, which
     * stops duplicate listeners when detail data is emitted more than once.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            onPageChanged(position)
        }
    }
    private val tabSelectedListener = TabSelectedListener()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in `onCreate`, before the dialog is built, so the full-screen bottom style takes
        // effect.
        setStyle(0, R.style.DialogFullScreenBottom)
        countdownRunnable = arguments?.getInt(ARG_CURRENT_TAB, 0) ?: 0
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_room_vocal_fans_main, container, false)
        vipHandler = view.findViewById(R.id.tab_barrage_library_main)

        countdownActive = view.findViewById(R.id.view_pager_barrage_library_main)
        return view
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Without a dialog or its window the default layout is left untouched.
        if (dialog == null || window == null) return
        // Height is three quarters of the screen's long side, truncated; for example, 2400 px
        // gives 1800 px.
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            (ScreenUtils.getScreenLongSide() * 0.75).toInt()
        )
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.BOTTOM)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        bindData()
    }

    private fun setupClickListeners() {
        buyerSlot1.setOnClickListener {
            // Taps within the medium throttle interval are dropped, so repeated taps do not open
            // several web pages.
            if (ClickThrottle.isMediumInterval()) return@setOnClickListener
            ServiceLocator.build("hisense://common/webview")
                .withString("web_view_url", WebUrls.FANS_RULE_URL)
                .withString("web_view_title", "")
                .navigate(context)
        }

        remarkViewModel.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            // The current title is the old name; when it is still empty, because no detail data
            // has been bound yet, editing is not offered.
            val oldName = roomViewModel.text?.toString() ?: ""
            if (oldName.isEmpty()) return@setOnClickListener
            // An empty result is ignored. A non-empty one shows a "submitted for review" toast and
            // puts the new name in the title locally without reloading.
            VocalFansEditGroupFragment.show(childFragmentManager, oldName) { result ->
                if (result.isNotEmpty()) {
                    ToastUtil.showToast("已提交审核")
                    roomViewModel.text = result
                }
            }

        }
        screenViewModel.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            // Opens the rank dialog on the activity's fragment manager at tab 1, then closes this
            // dialog.
            IxreNixRankMainFragment.show(activity?.supportFragmentManager, 1)
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindData() {
        // 绑定用户信息
        buyerSlot2.bindUrl(AccountHolder.getToken())
        buyerSlot3.text = AccountHolder.getUserName()
        // Tied to `viewLifecycleOwner`, so updates stop when the view is destroyed, even if the
        // dialog fragment itself survives.
        giftViewModel.detailLiveData.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                roomViewModel.text = (data.title)
                auctionViewModel.text = (data.clubRank?.rankTips)
                roomManagerListener.text = ("人气榜排名：" + (data.clubRank?.rank))
                // A null member count counts as 0. Zero or null shows the empty view and builds no
                // tabs.
                if ((data.memberCnt ?: 0) > 0) {
                    bindCategories(giftViewModel.categories)
                    // The first three tabs get, by position, the total, active and joined-today
                    // counts; this expects the view model to supply at least three categories.
                    tabViews[0].setNumStr(UiStringUtils.formatWanCount((data.memberCnt ?: 0).toLong()))
                    tabViews[1].setNumStr(UiStringUtils.formatWanCount((data.activeMemberCnt ?: 0).toLong()))
                    tabViews[2].setNumStr(UiStringUtils.formatWanCount((data.todayJoinedMemberCnt ?: 0).toLong()))
                } else {
                    resultDialog.visibility = View.VISIBLE
                }
            }
        }
        giftViewModel.errorLiveData.observe(
            viewLifecycleOwner,
            ErrorObserver()
        )
    }

    private fun bindCategories(categories: List<Category>) {
        // Names and tab views are cleared first, so a later emission replaces the tabs instead of
        // appending to them.
        categoryNames.clear()
        categoryNames.addAll(categories.map {
            it.category
        })
        tabViews.clear()
        for (index in categoryNames.indices) {
            tabViews.add(createTabView(index))
        }
        val fragments = ArrayList<Fragment>()
        for ((index, category) in categoryNames.withIndex()) {
            fragments.add(VocalFansListFragment.newInstance(index, category))
        }
        animHandler = PagerAdapter(fragments, this, childFragmentManager)
        // Setting the limit to the category count keeps every page alive; for example, 3
        // categories keep all 3 list fragments attached while swiping.
        countdownActive?.offscreenPageLimit = categories.size
        countdownActive?.adapter = animHandler
        countdownActive?.removeOnPageChangeListener(pageChangeListener)
        countdownActive?.addOnPageChangeListener(pageChangeListener)
        vipHandler?.removeOnTabSelectedListener(tabSelectedListener)
        vipHandler?.addOnTabSelectedListener(tabSelectedListener)
        // Creates one tab per adapter page using the page titles. The loop below then swaps in the
        // matching custom view by index, so the tab count must not exceed the size of `tabViews`.
        vipHandler?.setupWithViewPager(countdownActive, false)
        for (i in 0 until (vipHandler?.tabCount ?: 0)) {
            vipHandler?.getTabAt(i)?.setCustomView(tabViews[i])
        }

        // Opens the tab requested in the arguments. Its highlight is set only when the index is in
        // range; for example, index 3 with 3 tabs skips it.
        countdownActive?.currentItem = countdownRunnable
        if (countdownRunnable < tabViews.size) {
            tabViews[countdownRunnable].setTabSelected(true)
        }
        onPageChanged(countdownRunnable)
    }

    private fun onPageChanged(position: Int) {
        // Nothing extra happens on a page change.
    }

    /**
     * Reads `categoryNames[index]`, so the names must already be filled for that index.
     */
    private fun createTabView(index: Int): TorreNorCatagoryView {
        val tabView = TorreNorCatagoryView(requireContext())
        tabView.setText(categoryNames[index])
        tabView.tabIndex = index
        return tabView
    }

    /**
     * Switches the highlight on the custom category view as tabs change; tabs without such a view
     * are ignored, and reselecting does nothing.
     */
    private class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val customView = tab.customView
            if (customView is TorreNorCatagoryView) {
                customView.setTabSelected(true)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val customView = tab.customView
            if (customView is TorreNorCatagoryView) {
                customView.setTabSelected(false)
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    private class ViewModelProvider2(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) : () ->
    FansDetailViewModel {
        /**
         * Looks first for a view model held by the current player, and only when there is none
         * creates or reuses one scoped to the given fragment.
         */
        override fun invoke(): FansDetailViewModel {
            var viewModel =
                IxreNixManager.getInstance().getPlayer()?.findViewModel(FansDetailViewModel::class.java)
            if (viewModel != null) {
                return viewModel
            }
            // A null factory uses the default provider; otherwise the supplied factory builds the
            // instance.
            viewModel = if (factory == null) {
                ViewModelProvider(fragment)[FansDetailViewModel::class.java]
            } else {
                ViewModelProvider(fragment, factory)[FansDetailViewModel::class.java]
            }
            return viewModel
        }
    }

    private class PagerAdapter(
        fragments: ArrayList<Fragment>,
        private val fragment: VocalMainFragment,
        fm: FragmentManager
    ) : TabPagerAdapter(
        fm,
        fragments
    ) {
        /**
         * Titles come from the outer fragment's `categoryNames` at the same position, so names and
         * fragments must stay in step.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return fragment.categoryNames[position]
        }
    }


    companion object {
        const val ARG_CURRENT_TAB = "key_current_tab"

        @JvmStatic
        fun show(fm: FragmentManager?, cTab: Int = 0) {
            // Shown only with a non-null manager whose state is not saved yet.
            if (fm != null && !fm.isStateSaved) {
                val fragment = VocalMainFragment().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_CURRENT_TAB, cTab)
                    }
                }
                // Uses `TAG` so the dialog can be found again by tag in the fragment manager.
                fragment.showDialog(fm, TAG)
            }


        }

        const val TAG = "VocalMainFragment"
    }


    /**
     * Each emitted value is cast to `Throwable` and passed to `ErrorManager`; a null value is
     * passed on as null.
     */
    private class ErrorObserver<T : Any?> : Observer<T> {
        override fun onChanged(t: T?) {
            ErrorManager.handleError(t as Throwable?)
        }

    }
}
