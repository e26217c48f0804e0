/*
 * Hosts a tabbed room list: a TabLayout over a ViewPager2. Outside teenager mode the pages are
 * IxreNixView's createFragment result followed by its secondFragment; in teenager mode there is a
 * single home fragment from AppFeatureApi. onCreateView binds the pager and tab layout, then
 * onViewCreated runs setupViews, which builds one custom tab view per title, links tabs to pages
 * with TabLayoutMediator and registers a page callback. Each selected page recolours the tabs and
 * posts a tracking event. updateViewTitle switches the top background and optional animation by
 * the FeatureFlags theme. Most methods first offer their arguments to PatchProxy and return its
 * result or stop early when it takes the call.
 */
package com.kwai.sun.hisense.ui.sen_friends

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import analytics.events.MusicCardTracker
import app.bridge6.AppFeatureApi
import app.bridge6.FeatureFlags
import app.bridge6.UserProfileProvider
import app.bridge6.VideoPlayer
import app.fragments.ViewPagerTweaks
import app.ktv.IxreNixView
import app.pager2.FragmentListAdapter
import com.kwai.module.component.common.utils.ResourceUtils
import app.util8.ThreadUtils2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.components.user.common.view.IRefreshRoomListTitleListener
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.TeenagerModeManager
import touch.TouchInterceptable
import service.ServiceLocator

@SuppressLint("CheckResult")
class FindFriendsFragment : BaseFragment(), IRefreshRoomListTitleListener, TouchInterceptable {

    /** Titles of the two room pages, in page order (IxreNixView's createFragment page, then secondFragment). */
    private val tabTitles: List<String> by lazy {
        // Read first in setupViews. It always yields two entries, so two tab views are built even
        // in teenager mode, where the pager has one page.
        ServiceLocator.get(IxreNixView::class.java).let { listOf(it.title, it.subtitle) }
    }

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException;
     * the same holds for tlFindFriends.
     */
    private lateinit var vpFindFriends: ViewPager2
    private lateinit var tlFindFriends: TabLayout
    /**
     * Nullable, so onDestroyView can safely skip detaching when setupViews never created the
     * mediator.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Looked up through requireView() on every read, so this getter, topView and animFrame throw
     * if used before onCreateView returns or after the view is destroyed.
     */
    private val rootView: View
        get() {
            val proxy = PatchProxy.apply(null, this, FindFriendsFragment::class.java, "1")
            if (proxy != PatchProxyResult::class.java) {
                return proxy as View
            }
            return requireView().findViewById(R.id.layout_root)
        }

    private val topView: View
        get() {
            val proxy = PatchProxy.apply(null, this, FindFriendsFragment::class.java, "2")
            if (proxy != PatchProxyResult::class.java) {
                return proxy as View
            }
            return requireView().findViewById(R.id.view_top)
        }

    private val animFrame: FrameAnimImageView
        get() {
            val proxy = PatchProxy.apply(null, this, FindFriendsFragment::class.java, "3")
            if (proxy != PatchProxyResult::class.java) {
                return proxy as FrameAnimImageView
            }
            return requireView().findViewById(R.id.image_anim_frame)
        }
    /**
     * Read once when the fragment instance is constructed. Later config changes are not seen by
     * this instance.
     */
    private val melteLioBgEnabled =
        ServiceLocator.get(UserProfileProvider::class.java).getConfig("enableMelteLioBgimg", false)
    /**
     * Indexed by tab position: built in setupViews, read by the mediator and by updateTabColors.
     */
    private var tabViews = arrayListOf<TorreNorCatagoryView>()
    /**
     * Assigned only outside teenager mode. removeCurrentFragment later hands it to
     * IxreNixView.addFragment.
     */
    var currentFragment: Fragment? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val proxy = PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            FindFriendsFragment::class.java,
            "4"
        )
        if (proxy != PatchProxyResult::class.java) {
            return proxy as View?
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_sen_find_friends, container, false)
        tlFindFriends = view.findViewById(R.id.tl_find_friends)
        vpFindFriends = view.findViewById(R.id.vp_sen_friends_list)
        return view
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(
                view,
                savedInstanceState,
                this,
                FindFriendsFragment::class.java,
                "5"
            )
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        if (PatchProxy.applyVoid(null, this, FindFriendsFragment::class.java, "7")) {
            return
        }
        // FeatureFlags.isSupported selects a dark theme. It sets a dark root colour, a custom
        // indicator and, below, light status-bar text, since statusBarDarkFont gets false.
        if (ServiceLocator.get(FeatureFlags::class.java).isSupported) {
            rootView.setBackgroundResource(R.color.color_18172E)
            tlFindFriends.setSelectedTabIndicator(R.drawable.shape_message_table_title_indicator)
        }
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(!ServiceLocator.get(FeatureFlags::class.java).isSupported)
            .titleBar(tlFindFriends)
            .init()

        // Tab views are indexed by page position. tabTitles needs at least as many entries as there
        // are pages, or tabViews[position] throws.
        tabViews.clear()
        for (i in tabTitles.indices) {
            tabViews.add(createTabView(i))
        }
        // Colours tab 0 as selected before any page callback fires, matching setCurrentItem(0)
        // further down.
        updateTabColors(0)
        val fragments = mutableListOf<Fragment>()
        if (!TeenagerModeManager.isTeenagerModeOn()) {
            ServiceLocator.get(IxreNixView::class.java).also {
                // With no activity or no "ktv_index" extra, an empty string is passed to
                // createFragment.
                val mode = activity?.intent?.getStringExtra("ktv_index") ?: ""
                currentFragment = it.createFragment(mode)
                // Kept so removeCurrentFragment can hand it back to IxreNixView later.
                fragments.add(currentFragment!!)
                fragments.add(
                    ServiceLocator.get(IxreNixView::class.java).secondFragment
                )
            }
        } else {
            // Teenager mode gives a single page, so the mediator creates one tab and tabViews[1]
            // stays unused.
            fragments.add(ServiceLocator.get(AppFeatureApi::class.java).createHomeFragment())
        }

        val pagerAdapter = FragmentListAdapter(this, fragments)

        vpFindFriends.apply {
            // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
            // fragment.
            offscreenPageLimit = 2
            adapter = pagerAdapter
        }
        // Registered before the mediator creates tabs. It toggles the selected state on each tab's
        // TorreNorCatagoryView.
        tlFindFriends.addOnTabSelectedListener(TabSelectionListener())
        // Each tab the mediator creates gets tabViews[position]. A page count above tabTitles.size
        // would throw here.
        tabLayoutMediator = TabLayoutMediator(tlFindFriends, vpFindFriends) { tab, position ->
            tab.setCustomView(tabViews[position])
        }
        tabLayoutMediator?.attach()

        for (i in 0 until tlFindFriends.getTabCount()) {
            tlFindFriends.getTabAt(i)?.setCustomView(tabViews[i])
        }

        // Selection only recolours tabs and reports while the tab strip is visible. When the strip
        // is hidden, page changes produce no tracking event.
        vpFindFriends.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (PatchProxy.isSupport(javaClass)
                    && PatchProxy.applyVoidOneRefs(
                        position,
                        this,
                        javaClass,
                        "1"
                    )
                ) {
                    return
                }
                if (tlFindFriends.getVisibility() == View.VISIBLE) {
                    selectPage(position)
                }
            }
        })

        vpFindFriends.setCurrentItem(0)
        // Child 0 of a ViewPager2 is its internal RecyclerView. Setting OVER_SCROLL_NEVER removes
        // the edge glow when dragging past the first or last page.
        val recyclerView =
            vpFindFriends.getChildAt(0)
        recyclerView?.setOverScrollMode(View.OVER_SCROLL_NEVER)
        ViewPagerTweaks.enlargeTouchSlop(vpFindFriends)
    }

    /**
     * Refreshes only the background and animation; tab titles are not changed here.
     */
    override fun updateViewTitle() {
        if (PatchProxy.applyVoid(null, this, FindFriendsFragment::class.java, "8")) {
            return
        }
        updateBackground()
    }

    private fun createTabView(position: Int): TorreNorCatagoryView {
        if (PatchProxy.isSupport(FindFriendsFragment::class.java)) {
            val proxy = PatchProxy.applyOneRefs(
                position,
                this,
                FindFriendsFragment::class.java,
                "6"
            )
            if (proxy != PatchProxyResult::class.java) {
                return proxy as TorreNorCatagoryView
            }
        }
        // Text comes from tabTitles by position, and tabIndex records that same position on the
        // view.
        return TorreNorCatagoryView(requireContext()).apply {
            text = tabTitles[position]
            setTextSize(18)
            tabIndex = position
        }
    }

    private fun updateBackground() {
        if (PatchProxy.applyVoid(null, this, FindFriendsFragment::class.java, "9")) {
            return
        }
        // Both views are made visible on every title refresh. The animation plays only when
        // melteLioBgEnabled is set.
        topView.setVisibility(View.VISIBLE)
        animFrame.setVisibility(View.VISIBLE)
        // The dark theme uses the dark top drawable and firefly animation, while any other theme
        // uses the normal drawable and butterfly animation.
        if (ServiceLocator.get(FeatureFlags::class.java).isSupported) {
            topView.setBackgroundResource(R.drawable.ktv_bg_room_list_top_dark)
            if (melteLioBgEnabled) {
                animFrame.startAnim("http://static.example/anim/quick_join_firefly_2.zip")
            }
        } else {
            topView.setBackgroundResource(R.drawable.ktv_bg_room_list_top_normal)
            if (melteLioBgEnabled) {
                animFrame.startAnim("http://static.example/anim/quick_join_butterfly_2.zip")
            }
        }
    }

    private fun selectPage(position: Int) {
        if (PatchProxy.isSupport(FindFriendsFragment::class.java)
            && PatchProxy.applyVoidOneRefs(position, this, FindFriendsFragment::class.java, "10")
        ) {
            return
        }
        updateTabColors(position)
        // Posting queues the report on the view's message queue, so it runs after onPageSelected
        // has returned.
        vpFindFriends.post {
            reportPageEvent(position)
        }
    }

    private fun updateTabColors(position: Int) {
        if (PatchProxy.isSupport(FindFriendsFragment::class.java)
            && PatchProxy.applyVoidOneRefs(position, this, FindFriendsFragment::class.java, "11")
        ) {
            return
        }
        // Recolours only in the dark theme and only with exactly two tab views. Any position other
        // than 0 counts as the second tab; for example, position 1 makes tab 0 white_50 and tab 1
        // white.
        if (ServiceLocator.get(FeatureFlags::class.java).isSupported && tabViews.size == 2) {
            if (position == 0) {
                tabViews[0].setTextColor(Color.WHITE)
                tabViews[1].setTextColor(ResourceUtils.getColor(R.color.white_50))
            } else {
                tabViews[0].setTextColor(ResourceUtils.getColor(R.color.white_50))
                tabViews[1].setTextColor(Color.WHITE)
            }
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.applyVoid(null, this, FindFriendsFragment::class.java, "12")) {
            return
        }
        super.onDestroyView()
        // Unlinks the TabLayout from the ViewPager2 of the view being destroyed.
        tabLayoutMediator?.detach()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (PatchProxy.isSupport(FindFriendsFragment::class.java)
            && PatchProxy.applyVoidOneRefs(hidden, this, FindFriendsFragment::class.java, "13")
        ) {
            return
        }
        // Becoming visible again stops the shared VideoPlayer; hiding the fragment leaves playback
        // alone.
        if (!hidden) {
            ServiceLocator.get(VideoPlayer::class.java).stop()

        }
        super.onHiddenChanged(hidden)
    }

    override fun onPageSelect(index: Int) {
        if (PatchProxy.isSupport(FindFriendsFragment::class.java)
            && PatchProxy.applyVoidOneRefs(index, this, FindFriendsFragment::class.java, "14")
        ) {
            return
        }
        // The switch happens 100 ms later. ViewPager2 clamps the index to its page range, so index
        // 5 with two pages lands on page 1.
        ThreadUtils2.postDelayed({
            setPagerItem(index)
        }, 100L)
    }

    /**
     * Always false, so no point is reported as lying inside this fragment's content.
     */
    override fun isTouchInContent(x: Float, y: Float): Boolean = false

    override fun onResume() {
        if (PatchProxy.applyVoid(null, this, FindFriendsFragment::class.java, "15")) {
            return
        }
        super.onResume()

        // Clears the current page in AppFeatureApi on every resume.
        ServiceLocator.get(AppFeatureApi::class.java).setCurrentPage(null)
        animFrame.getVisibility()
    }

    override fun onPause() {
        if (PatchProxy.applyVoid(null, this, FindFriendsFragment::class.java, "16")) {
            return
        }
        super.onPause()
        animFrame.getVisibility()
    }

    /**
     * In teenager mode currentFragment stays null, so this does nothing.
     */
    fun removeCurrentFragment() {
        if (PatchProxy.applyVoid(null, this, FindFriendsFragment::class.java, "17")) {
            return
        }
        if (currentFragment != null) {
            ServiceLocator.get(IxreNixView::class.java).addFragment(currentFragment!!)
        }
    }

    private fun setPagerItem(index: Int) {
        // This method and reportPageEvent use PatchProxy's listener form, pairing the check with
        // onMethodExit on every normal return.
        if (PatchProxy.isSupport2(FindFriendsFragment::class.java, "23")
            && PatchProxy.applyVoidTwoRefsWithListener(this, index, null, FindFriendsFragment::class.java, "23")
        ) {
            return
        }
        vpFindFriends.setCurrentItem(index)
        PatchProxy.onMethodExit(FindFriendsFragment::class.java, "23")
    }

    /**
     * A nested class rather than an inner one, so it holds no fragment reference and acts only on
     * the tab's custom view.
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (PatchProxy.applyVoidOneRefs(
                    tab,
                    this,
                    TabSelectionListener::class.java,
                    "1"
                )
            ) {
                return
            }
            // The nullable cast skips tabs without a custom view, but a custom view of another
            // type would throw ClassCastException.
            val customView = tab.getCustomView() as TorreNorCatagoryView?
            customView?.setTabSelected(true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (PatchProxy.applyVoidOneRefs(
                    tab,
                    this,
                    TabSelectionListener::class.java,
                    "2"
                )
            ) {
                return
            }
            val customView = tab.getCustomView() as TorreNorCatagoryView?
            customView?.setTabSelected(false)
        }

        /**
         * Reselecting a tab does nothing beyond the PatchProxy check.
         */
        override fun onTabReselected(tab: TabLayout.Tab) {
            if (PatchProxy.applyVoidOneRefs(
                    tab,
                    this,
                    TabSelectionListener::class.java,
                    "3"
                )
            ) {
                return
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so it reads no fragment state. Its only inputs are the position
         * and the teenager-mode flag.
         */
        private fun reportPageEvent(position: Int) {
            if (PatchProxy.isSupport2(FindFriendsFragment::class.java, "22")
                && PatchProxy.applyVoidOneRefsWithListener(position, null, FindFriendsFragment::class.java, "22")
            ) {
                return
            }
            // Teenager mode reports "solitaire" for every position, because that mode shows a
            // single page.
            if (TeenagerModeManager.isTeenagerModeOn()) {
                MusicCardTracker.reportSwitchTabType("solitaire")
                PatchProxy.onMethodExit(FindFriendsFragment::class.java, "22")
                return
            }
            // Maps position 0 to "song_room" and 1 to "living_room". Any other index falls back to
            // "solitaire".
            when (position) {
                0 -> MusicCardTracker.reportSwitchTabType("song_room")
                1 -> MusicCardTracker.reportSwitchTabType("living_room")
                else -> {
                    MusicCardTracker.reportSwitchTabType("solitaire")
                }
            }
            PatchProxy.onMethodExit(FindFriendsFragment::class.java, "22")
        }
    }
}
