/*
 * Shows a user profile page: a header fragment, follow status, a banner, a share/more menu and a
 * tabbed ViewPager of content pages whose count and order depend on whether the profile is the
 * viewer's own. Data comes from UserProfileViewModel LiveData. The authorInfoLive observer
 * re-renders the name, follow state and tabs on every emission, and builds the pager pages once,
 * guarded by hasAuthorLoaded. Left-scroll entries first show a one-page placeholder and build the
 * real pages in onResume. Setup order matters: onCreateView assigns the lateinit views, then
 * onViewCreated runs initView, initListeners and initViewModel, picks setupSelfUI or setupOtherUI
 * by host context, and registers with EventBus, which onDestroyView undoes.
 */
package com.kwai.sun.hisense.ui.mine

import com.scwang.smartrefresh.layout.api.RefreshLayout
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import butterknife.ButterKnife
import com.selnovel.image.KwaiImageView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.page.AbsPicTextFragment
import com.zalmevik.components.feed.common.share.ShareInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.splitresource.SplitResourceManager
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.zalmevik.framework.page.ui.base.view.LazyInitViewPager
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.login.EditUserInfoActivity
import com.kwai.sun.hisense.ui.login.LoginActivity
import com.zalmevik.framework.common.model.UserPageBanner
import com.kwai.sun.hisense.ui.main.MainActivity
import com.kwai.sun.hisense.ui.mine.friend.DiscoverFriendActivity
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse
import com.kwai.sun.hisense.ui.mine.model.UserAchievementCategory
import com.kwai.sun.hisense.ui.mine.ui.UserDetailOtherFragment
import com.kwai.sun.hisense.ui.mine.ui.UserDetailSelfFragment
import com.kwai.sun.hisense.ui.mine.ui.UserOperatorFragment
import com.kwai.sun.hisense.ui.mine.ui.UserPageCoordinatorLayout
import com.kwai.sun.hisense.ui.mine.ui.UserPageSmartRefreshLayout
import com.kwai.sun.hisense.ui.mine.works.UserBarrageWorksFragment
import com.kwai.sun.hisense.ui.mine.works.UserLikeWorksFragment
import com.kwai.sun.hisense.ui.mine.works.UserWorksFragment
import com.kwai.sun.hisense.ui.mine.works.WorksRefreshListener
import com.kwai.sun.hisense.ui.moment.MomentEditActivity
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.velbeno.utility.TextUtils as YxTextUtils
import app.ui.constants.WebUrls
import app.bridge6.FragmentHost
import app.bridge6.AppFeatureApi
import app.bridge6.VideoPlayer
import ei.DebugLog
import java.util.ArrayList
import java.util.HashMap
import app.util6.ClickThrottle
import kb.PackageService
import kotlin.math.min
import app.pager2.FragmentListAdapter
import com.kwai.hisense.features.social.im.util.UserInfoCache
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterAppBarStateChangeListener
import app.feed.report.PublishButtonReporter
import nb0.PageShowLogger
import app.feed.report.UserCardReporter
import ob0.ShareUserHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import qa.RefreshablePage
import com.kwai.sun.hisense.util.util.DisplayUtils
import com.zalmevik.framework.common.tools.barrage.extension.replaceFragment
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import app.listener4.UserProfileViewModel
import com.kwai.sun.hisense.util.share.ShareDialogHelper
import si.TouchAreaHost
import app.theme.ColorUtils
import com.kwai.sun.hisense.util.preference.UserInfoStore
import service.ServiceLocator
import va.ShareActionItem
import com.kwai.sun.hisense.util.gson.GsonHolder
import analytics.events.EventLogger

class UserPageFragment : BaseFragment(), OnRefreshListener, RefreshablePage, TouchAreaHost, WorksRefreshListener {

    companion object {
        /**
         * Packs the arguments into a Bundle. initData reads "is_left_scroll_enter" itself and
         * passes the whole bundle to viewModel.initParams, so key names here must match what those
         * readers expect.
         */
        fun newInstance(
            userId: String?, isLeftScrollEnter: Boolean, fromId: String?, ptFrom: String?,
            showFollowPanel: Boolean
        ): UserPageFragment {
            return UserPageFragment().apply {
                arguments = bundleOf(
                    "userId" to userId,
                    "is_left_scroll_enter" to isLeftScrollEnter,
                    "fromId" to fromId,
                    "ptfrom" to ptFrom,
                    "showFollowPanel" to showFollowPanel
                )
            }
        }
    }

    /**
     * These lateinit views are assigned by findViewById in onCreateView. Reading any of them
     * before that throws UninitializedPropertyAccessException, so listeners and observers that use
     * them are attached only from onViewCreated on.
     */
    lateinit var ivOutBack: ImageView

    lateinit var ivOutMore: ImageView

    lateinit var tvOutEdit: ImageView

    lateinit var clOutTitle: ConstraintLayout

    lateinit var ivOutFillBack: ImageView

    lateinit var ivOutFillMore: ImageView

    lateinit var tvOutFillEdit: ImageView

    lateinit var tvOutUserName: TextView

    lateinit var llFollowContainer: View

    lateinit var mIvFollowStatus: ImageView

    lateinit var mTvFollowStatus: TextView

    lateinit var mTvEditAlbum: ImageView

    lateinit var mTvOutEditAlbum: ImageView

    /**
     * Banner views, shown or hidden by the bannerLive observer in initViewModel.
     */
    private lateinit var mLLBanner: View

    private lateinit var mIvBannerContent: KwaiImageView

    private lateinit var mIvBannerDelete: ImageView

    lateinit var clOutFillTitle: ConstraintLayout

    lateinit var clDetailContainer: ConstraintLayout

    /**
     * Child pages of the pager stay null until applyAuthorInfo builds them. Refresh calls use safe
     * calls, so a refresh that arrives earlier does nothing. The barrage and like pages are
     * created only on the self page.
     */
    private var userWorksFragment: UserWorksFragment? = null
    private var userBarrageWorksFragment: UserBarrageWorksFragment? = null
    private var userLikeWorksFragment: UserLikeWorksFragment? = null
    private var picTextFragment: AbsPicTextFragment? = null
    private var pagerAdapter: FragmentListAdapter? = null

    private lateinit var rootView: View

    /**
     * Set once the pager pages are built, by either the author observer or refreshOnResume, so the
     * two paths do not build the pages twice.
     */
    private var hasAuthorLoaded = false

    /**
     * Read from the arguments in initData. It switches initView to the placeholder pager and
     * defers the real page build to refreshOnResume.
     */
    var isLeftScrollEnter = false
        private set

    /**
     * Only one header fragment is attached: setupSelfUI uses userDetailFragment and setupOtherUI
     * uses userDetailOtherFragment. Being lazy, the unused one is never constructed.
     */
    private val userDetailFragment by lazy { UserDetailSelfFragment() }
    private val userDetailOtherFragment by lazy { UserDetailOtherFragment() }

    /**
     * Each lazy lookup resolves on first access through requireView(), which throws
     * IllegalStateException if the fragment has no view at that moment. The result is cached after
     * that first access.
     */
    private val closeIv by lazy { requireView().findViewById<ImageView>(R.id.close_iv) }
    private val goldTipVw by lazy { requireView().findViewById<FrameLayout>(R.id.vw_gold_tip) }
    private val shareIv by lazy { requireView().findViewById<ImageView>(R.id.share_iv) }
    private val topBarCl by lazy { requireView().findViewById<ConstraintLayout>(R.id.top_bar_cl) }
    private val settingIv by lazy { requireView().findViewById<ImageView>(R.id.iv_user_setting_entry) }
    private val editTv by lazy { requireView().findViewById<ImageView>(R.id.iv_edit_user_info_entry) }
    private val imageAddFriend by lazy { requireView().findViewById<ImageView>(R.id.image_add_friend) }
    private val layoutCoordinator by lazy {
        requireView()
            .findViewById<UserPageCoordinatorLayout>(R.id.layout_header_content)
    }
    private val topAppbar by lazy { requireView().findViewById<AppBarLayout>(R.id.top_appbar) }
    private val tabLayout by lazy { requireView().findViewById<TabLayout>(R.id.tl_user_info_works) }
    private val userCenterVp by lazy { requireView().findViewById<LazyInitViewPager>(R.id.user_center_vp) }
    private val refreshSrl by lazy {
        requireView().findViewById<UserPageSmartRefreshLayout>(R.id.refresh_srl)
    }
    private val textTitleUserName by lazy {
        requireView().findViewById<TextView>(R.id.text_title_user_name)
    }
    private val mLoginView by lazy {
        requireView().findViewById<GlobalEmptyView>(R.id.login_view)
    }
    private val viewUserPageTabMask by lazy {
        requireView().findViewById<View>(R.id.view_user_page_tab_mask)
    }

    private val textSendTrendingButton by lazy {
        requireView().findViewById<TextView>(
            R.id.text_send_trending
        )
    }
    /**
     * These lookups go through rootView rather than requireView(), so they depend on onCreateView
     * having assigned rootView.
     */
    private val viewTop by lazy { rootView.findViewById<View>(R.id.view_top) }
    private val viewTopWhite by lazy { rootView.findViewById<View>(R.id.view_top_white) }
    private val layoutTab by lazy { rootView.findViewById<View>(R.id.layout_tab) }
    private val viewTabLine by lazy { rootView.findViewById<View>(R.id.view_tab_line) }
    private val viewContentCover by lazy { rootView.findViewById<View>(R.id.view_content_cover) }

    /**
     * Scoped to this fragment via ViewModelProvider(this), so the same instance holds state such
     * as loggedAuthorId and pageInitialized for as long as the fragment's ViewModelStore lives.
     */
    val viewModel: UserProfileViewModel by lazy {
        ViewModelProvider(this).get(UserProfileViewModel::class.java)
    }

    /**
     * Parallel lists: tabViews[i] displays tabTitles[i]. updateTabCount and the custom-view loops
     * index both lists with the same i, so they are only ever rebuilt together in setupTabTitles.
     */
    private var tabTitles: ArrayList<String> = ArrayList()
    private var tabViews: ArrayList<TorreNorCatagoryView> = ArrayList()

    /**
     * Evaluated once, on first access, from the activity attached at that moment. It distinguishes
     * hosting in UserCenterActivity from the main tab context.
     */
    private val isInUserCenter by lazy {
        activity is UserCenterActivity
    }

    /**
     * Last vertical offset handled by the setupOtherUI listener. A repeated callback with the same
     * offset returns early. The start value is -1.
     */
    private var lastOffset = -1

    /**
     * The item-show callback has an empty body. The fragment only toggles this listener's
     * visibility in onVisible and onInVisible.
     */
    private val scrollLogListener = AutoLogLinearLayoutOnScrollListener<UserAchievementCategory>(
        object : AutoLogLinearLayoutOnScrollListener.OnItemShowListener<UserAchievementCategory> {
            override fun onItemShow(item: UserAchievementCategory) {
            }
        })

    /**
     * True when the pager sits on index 0, which is the pic-text page once applyAuthorInfo has
     * built the pages.
     */
    override fun isFirstPageSelected(): Boolean {
        return userCenterVp.currentItem == 0
    }

    /**
     * Pull-to-refresh is re-enabled only in the main-tab context. In user center or standalone
     * hosting it stays as setupOtherUI left it, which is disabled.
     */
    private fun hideLoginView() {
        mLoginView.visibility = View.GONE
        if (!isInUserCenter && !viewModel.isStandalonePage()) {
            refreshSrl.setEnableRefresh(true)
        }
    }

    /**
     * Builds the pager pages in a fixed order: pic-text at 0 and works at 1, then barrage at 2 and
     * like at 3 on the self page. The positions used in onPageSelected, onRefresh, onStateChanged
     * and tabTitles all assume this order. For example, a self page gets 4 pages and another
     * user's page gets 2.
     */
    private fun applyAuthorInfo(info: AuthorInfo) {
        val fragmentList: MutableList<Fragment> = ArrayList(3)
        userWorksFragment = UserWorksFragment()
        userWorksFragment?.mineFragment = this
        userWorksFragment?.userId = info.getId()

        // The pic-text page comes from AppFeatureApi. A null author id is passed as an empty
        // string.
        picTextFragment = ServiceLocator.get(AppFeatureApi::class.java)
            .createPicTextFragment(info.getId() ?: "")
        picTextFragment?.setPageHost(this)
        fragmentList.add(picTextFragment!!)
        fragmentList.add(userWorksFragment!!)
        // Only the self page gets the barrage and like pages. setupTabTitles adds the matching two
        // titles under the same condition, which keeps tab count and tabViews size equal.
        val showBarrageAndLike: Boolean = viewModel.isSelfPage()
        if (showBarrageAndLike) {
            userBarrageWorksFragment = UserBarrageWorksFragment()
            userBarrageWorksFragment?.mineFragment = this
            userBarrageWorksFragment?.userId = info.getId()
            userBarrageWorksFragment?.setAutoLoad(false)
            userLikeWorksFragment = UserLikeWorksFragment()
            userLikeWorksFragment?.mineFragment = this
            userLikeWorksFragment?.userId = info.getId()
            fragmentList.add(userBarrageWorksFragment!!)
            fragmentList.add(userLikeWorksFragment!!)
        }
        pagerAdapter =
            FragmentListAdapter(
                childFragmentManager,
                fragmentList
            )
        userCenterVp.adapter = pagerAdapter
        userCenterVp.visibility = View.VISIBLE
        // Registered once per fragment because applyAuthorInfo runs behind the hasAuthorLoaded
        // guard. Leaving position 0 pauses the shared VideoPlayer, the send-trending button is
        // re-evaluated, and the switch is reported with a name per index.
        userCenterVp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position != 0) {
                    ServiceLocator.get(VideoPlayer::class.java).pause()
                }
                updateTabVisibility(position)
                when (position) {
                    0 -> {
                        UserCardReporter.reportSwitchTab("dynamic")
                    }
                    1 -> {
                        UserCardReporter.reportSwitchTab("portfolio")
                    }
                    2 -> {
                        UserCardReporter.reportSwitchTab("danmu")
                    }
                    3 -> {
                        UserCardReporter.reportSwitchTab("like")
                    }
                    4 -> {
                        UserCardReporter.reportSwitchTab("collect")
                    }
                }
            }
        })
        // setupWithViewPager rebuilds the tabs from the adapter, one per page, dropping any
        // earlier tabs. That is why the custom views are attached only after this call.
        tabLayout.setupWithViewPager(userCenterVp)
        // The profile opens on the works page (index 1), not on the pic-text page.
        userCenterVp.currentItem = 1

        // A limit of 4 keeps every page alive, since the pager holds at most 4 (self page) or 2
        // pages.
        userCenterVp.offscreenPageLimit = 4

        // Relies on tabViews having at least tabCount entries. setupTabTitles makes 4 titles on
        // the self page and 2 otherwise, which equals the page count built above.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.setCustomView(tabViews[i])
        }
        // The selection listener in setupTabTitles reacts only to later changes. The initially
        // selected tab, index 1 here, is therefore marked by hand.
        if (tabViews.size > 0) {
            tabViews[userCenterVp.currentItem].setTabSelected(true)
        }
    }

    /**
     * Back taps from closeIv, ivOutBack and ivOutFillBack all go through onBackClick. Repeat taps
     * are filtered either by clickWithTrigger or by an explicit ClickThrottle.isFastClick() check
     * that returns early.
     */
    private fun initListeners() {
        closeIv.setOnClickListener {
            onBackClick()
        }
        ivOutBack.clickWithTrigger {
            onBackClick()
        }
        mTvEditAlbum.clickWithTrigger {
            openAlbum()
        }

        mTvOutEditAlbum.clickWithTrigger {
            openAlbum()
        }
        llFollowContainer.clickWithTrigger {
            viewModel.sendProfileClickEvent(requireContext(), pageName)
        }
        ivOutFillBack.clickWithTrigger {
            onBackClick()
        }
        shareIv.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            showShareDialog()
        }
        editTv.setOnClickListener {
            onEditClick()
        }
        settingIv.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            ServiceLocator.build("hisense://common/setting").navigate(context)
        }
        imageAddFriend.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Logs the add-friend click with the author id before opening the friend discovery
            // screen with its dialog flag set.
            val bundle = Bundle()
            bundle.putString("author_id", viewModel.userId)
            EventLogger.logClick("ADD_FRIEND_BUTTON", bundle)
            startActivity(
                Intent(context, DiscoverFriendActivity::class.java)
                    .putExtra("param_need_show_dialog", true)
            )
        }
        textSendTrendingButton.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            PublishButtonReporter.reportPublishButton()
            // Request code 3001 is matched in onActivityResult. A successful publish there
            // switches to page 0 and inserts the new feed at the top of the pic-text page.
            MomentEditActivity.startForResult(this, 3001)
        }
    }

    private fun setupTabTitles() {
        // Rebuilds only when the current title count differs from the expected one (4 for the self
        // page, 2 otherwise). Repeated author emissions therefore keep the same tab views and any
        // counts already set on them. An empty list always triggers the first build.
        if (!((viewModel.isSelfPage() && tabTitles.size == 4) || (!viewModel.isSelfPage() && tabTitles.size == 2))) {
            tabTitles.clear()
            tabViews.clear()
            tabTitles.add("动态")
            tabTitles.add("作品")
            if (viewModel.isSelfPage()) {
                tabTitles.add("弹幕")
                tabTitles.add("喜欢")
            }

            // One TorreNorCatagoryView per title, created in title order so that index i of both
            // lists lines up.
            for (index in tabTitles.indices) {
                tabViews.add(createTabView(index))
            }

            // Keeps the custom views' selected state in step with the TabLayout's selection.
            // Reselecting the current tab does nothing.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    (tab?.customView as? TorreNorCatagoryView)?.setTabSelected(true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    (tab?.customView as? TorreNorCatagoryView)?.setTabSelected(false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    private fun initViewModel() {
        // All observers use viewLifecycleOwner, so they stop with the view. The banner is hidden
        // in user center or standalone hosting, or when no banner is emitted. Otherwise it shows
        // the icon and navigates to the banner link on tap.
        viewModel.bannerLive.observeLiveData(viewLifecycleOwner) { banner: UserPageBanner? ->
            if (isInUserCenter || viewModel.isStandalonePage() || banner == null) {
                mLLBanner.visibility = View.GONE
            } else {
                mLLBanner.visibility = View.VISIBLE
                mIvBannerContent.bindUrl(banner.icon)
                mLLBanner.clickWithTrigger {
                    ServiceLocator.build(banner.link).navigate(requireContext())
                }
                // The close icon hides the banner only in this view. A later bannerLive emission
                // runs the observer again and can show it once more.
                mIvBannerDelete.clickWithTrigger {
                    mLLBanner.visibility = View.GONE
                }
            }
        }
        // Every non-null emission re-renders the name, follow state, tab titles and works info.
        // Only the first emission outside a standalone page builds the pager and logs. Standalone
        // pages skip that branch; refreshOnResume is the other place the pages get built, for
        // left-scroll entries.
        viewModel.authorInfoLive.observeLiveData(viewLifecycleOwner) { info: AuthorInfo? ->
            info?.apply {
                updateUserName(this)
                updateFollowStatus(this)
                setupTabTitles()
                refreshWorksInfo(this)
                hideLoginView()
                if (!viewModel.isStandalonePage() && !hasAuthorLoaded) {
                    hasAuthorLoaded = true
                    applyAuthorInfo(this)
                    updateFollowStatusOf(this)
                    refreshWorks()
                }
            }
        }
        viewModel.errorLive.observeLiveData(viewLifecycleOwner) { error: Throwable? ->
            error?.let { handleError(it) }
        }
        // For left-scroll entries, a refresh clears the pager's child views, expands the app bar
        // without animation and resets every tab count to 0.
        viewModel.refreshLive.observeLiveData(viewLifecycleOwner) { _: Void? ->
            if (isLeftScrollEnter) {
                userCenterVp.removeAllViews()
                userCenterVp.requestLayout()
                topAppbar.setExpanded(true, false)
                for (tabTitle in tabTitles) {
                    updateTabCount(tabTitle, 0)
                }
            }
        }
        // A saved draft refreshes the works page, plus the barrage page on the self page. Pages
        // not yet built are skipped by the safe calls.
        viewModel.draftSavedLive.observeLiveData(viewLifecycleOwner) { _: Void? ->
            userWorksFragment?.tryRefresh()
            if (viewModel.isSelfPage()) {
                userBarrageWorksFragment?.tryRefresh()
            }
        }
        // On logout the page fragments' user ids are blanked and the login view covers the
        // content, which also disables pull-to-refresh in the main-tab context.
        viewModel.logoutLive.observeLiveData(viewLifecycleOwner) { _: Void? ->
            userWorksFragment?.userId = ""
            userBarrageWorksFragment?.userId = ""
            userLikeWorksFragment?.userId = ""
            showLoginView()
        }
        viewModel.dismissLoadingLive.observeLiveData(viewLifecycleOwner) { _: Void? -> dismissProgressDialog() }
    }

    /**
     * In the main-tab context the close button is hidden and a logged-out user sees the login view
     * at once. Otherwise the close button is shown, and onBackClick decides what it does.
     */
    private fun initView(view: View) {
        if (!isInUserCenter && !viewModel.isStandalonePage()) {
            closeIv.visibility = View.GONE
            if (!UserInfoStore.getInstance().isLoggedIn()) {
                showLoginView()
            }
        } else {
            closeIv.visibility = View.VISIBLE
        }
        // When the app bar settles to IDLE, only the works page (index 1) or the like page (index
        // 3) is told, matching the page order from applyAuthorInfo.
        topAppbar.addOnOffsetChangedListener(object : UserCenterAppBarStateChangeListener() {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                super.onOffsetChanged(appBarLayout, verticalOffset)
            }

            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: State
            ) {
                if (state == State.IDLE) {
                    when (userCenterVp.currentItem) {
                        1 -> userWorksFragment?.onAppBarIdle()
                        3 -> userLikeWorksFragment?.onAppBarIdle()
                    }
                }
            }
        })
        refreshSrl.setOnRefreshListener(this)
        // Left-scroll placeholder: the adapter holds one empty Fragment, so setupWithViewPager
        // creates a single tab. Only tabViews[0] gets attached even when 4 titles exist. All
        // counts start at 0 until refreshOnResume swaps in the real pages.
        if (isLeftScrollEnter) {
            setupTabTitles()
            userCenterVp.adapter = FragmentListAdapter(
                childFragmentManager,
                mutableListOf(Fragment())
            )
            userCenterVp.visibility = View.VISIBLE
            tabLayout.setupWithViewPager(userCenterVp)

            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                tab?.setCustomView(tabViews[i])
            }
            if (tabViews.size > 0) {
                tabViews[0].setTabSelected(true)
            }
            for (tabTitle in tabTitles) {
                updateTabCount(tabTitle, 0)
            }
        }
        mLoginView.setTipAndButton(
            getString(R.string.no_login),
            getString(R.string.to_login)
        )
        mLoginView.setOnBtnActionClickListener { view1: View -> LoginActivity.show(context) }
        // Sets the send-trending button for the initial page before any swipe happens.
        updateTabVisibility(userCenterVp.currentItem)
        // Hosts the FragmentHost component fragment inside the gold tip container under a fixed
        // tag. updateUserName later shows or hides that container.
        addComponentFragment(
            R.id.vw_gold_tip, ServiceLocator.get(FragmentHost::class.java).createFragment(),
            "ChestEntryTipsFragment"
        )
    }

    private fun handleError(e: Throwable) {
        DebugLog.e(e)
    }

    /**
     * Linear search by title. Every tab whose title equals tabName gets the count, and an unknown
     * name changes nothing. For example, the danmu title matches only on the self page, where 4
     * titles exist.
     */
    fun updateTabCount(tabName: String?, count: Int) {
        for (i in tabViews.indices) {
            if (TextUtils.equals(tabTitles[i], tabName)) {
                tabViews[i].setNum(count)
            }
        }
    }

    /**
     * Runs only for left-scroll entries. The pages are built once, guarded by the flag held in the
     * view model and by hasAuthorLoaded, which the author observer sets when it builds them. The
     * follow logging runs on every resume but is deduplicated by author id.
     */
    private fun refreshOnResume() {
        if (!isLeftScrollEnter) {
            return
        }
        viewModel.authorInfoLive.value?.run {
            if (!viewModel.pageInitialized && !hasAuthorLoaded) {
                viewModel.pageInitialized = true
                hasAuthorLoaded = true
                setupTabTitles()
                applyAuthorInfo(this)
                refreshWorks()
            }
            updateFollowStatusOf(this)
        }
    }

    /**
     * Builds the report page URL from the web base URL plus a fixed path, with type=profile and
     * the author's id, nickname and avatar added as query parameters by appendUrlParams.
     */
    private fun buildReportUrl(info: AuthorInfo): String {
        val url = WebUrls.getBaseUrl() + "app/report/index.html?"
        val map: MutableMap<String, String> = HashMap()
        map["type"] = "profile"
        map["userId"] = info.getId()
        map["nickName"] = info.getNickname()
        map["avatar"] = info.getHeadUrl()
        return YxTextUtils.appendUrlParams(
            url,
            map
        )
    }

    /**
     * Used when hosted in UserCenterActivity or as a standalone page. Within one transaction the
     * header becomes userDetailOtherFragment, and the operator fragment is added only for another
     * user's profile. The banner hiding, app bar binding and touch interception inside apply run
     * immediately, while the fragment swaps wait for commit().
     */
    private fun setupOtherUI() {
        childFragmentManager.beginTransaction().apply {
            replace(R.id.fl_user_info_container, userDetailOtherFragment)
            if (!viewModel.isSelfPage()) {
                val keysearch = UserOperatorFragment.create()
                replace(R.id.fl_user_operator, keysearch)
            }
            mLLBanner.visibility = View.GONE
            // Ties pull-to-refresh to the app bar using the header fragment's original and maximum
            // heights, with that fragment acting as the callback.
            refreshSrl.bindAppBar(
                topAppbar,
                userDetailOtherFragment.originHeight,
                userDetailOtherFragment.maxHeaderHeight,
                userDetailOtherFragment
            )
            layoutCoordinator.setOnInterceptTouchListener(userDetailOtherFragment)
        }.commit()

        // Both title bars get a dark status bar font and the titleBar handling from ImmersionBar.
        // This is done once for the outline title and once for the filled title, since both
        // overlap at the top.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(clOutTitle).init()
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(clOutFillTitle).init()

        refreshSrl.setEnableRefresh(false)

        topBarCl.visibility = View.GONE
        // The collapsed header keeps the status bar height plus 44dp, so the title bars stay
        // visible when the app bar is fully scrolled.
        clDetailContainer.minimumHeight = ImmersionBar.getStatusBarHeight(this) + DisplayUtils.dp2px(44.0f)
        clOutTitle.visibility = View.VISIBLE
        clOutFillTitle.visibility = View.VISIBLE
        // On the self page the edit and album buttons replace the more buttons in both title bars.
        // For another user's profile it is the reverse.
        if (viewModel.isSelfPage()) {
            tvOutEdit.visibility = View.VISIBLE
            ivOutMore.visibility = View.GONE
            tvOutFillEdit.visibility = View.VISIBLE
            ivOutFillMore.visibility = View.GONE
            mTvEditAlbum.visibility = View.VISIBLE
            mTvOutEditAlbum.visibility = View.VISIBLE
        } else {
            tvOutEdit.visibility = View.GONE
            ivOutMore.visibility = View.VISIBLE
            ivOutFillMore.visibility = View.VISIBLE
            tvOutFillEdit.visibility = View.GONE
            mTvEditAlbum.visibility = View.GONE
            mTvOutEditAlbum.visibility = View.GONE
        }
        tvOutEdit.clickWithTrigger {
            onEditClick()
        }
        tvOutFillEdit.clickWithTrigger {
            onEditClick()
        }
        ivOutMore.clickWithTrigger {
            showShareDialog()
        }

        ivOutFillMore.clickWithTrigger {
            showShareDialog()
        }
        // Cross-fades the two title bars. alpha = |offset| / 120dp, capped at 1. For example, at
        // density 3 (120dp = 360px) an offset of -180 gives the filled title 0.5 and the outline
        // controls 0.5, and an offset of -500 gives 1 and 0.
        topAppbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (lastOffset == verticalOffset) {
                return@OnOffsetChangedListener
            }
            lastOffset = verticalOffset
            var alphaPercent = Math.abs(verticalOffset.toFloat()) / DisplayUtils.dp2px(120.0f)
            if (alphaPercent > 1.0f) {
                alphaPercent = 1.0f
            }
            clOutFillTitle.alpha = alphaPercent
            val reverseAlpha = 1 - alphaPercent
            ivOutBack.alpha = reverseAlpha
            ivOutMore.alpha = reverseAlpha
            tvOutEdit.alpha = reverseAlpha
            llFollowContainer.alpha = reverseAlpha
        })
        if (viewModel.isSelfPage()) {
            // Cover height = screenHeight - min(screenWidth / 9 * 16, screenHeight - 185dp) -
            // 100dp. For example, on a 1080x2340 screen at density 3: min(1920, 2340 - 555 = 1785)
            // = 1785, so the height is 2340 - 1785 - 300 = 255px.
            viewContentCover.updateLayoutParams<ViewGroup.LayoutParams> {
                height = DisplayUtils.getScreenHeight() - min(
                    DisplayUtils.getScreenWidth()
                        .div(9.0f).times(16), (DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(185f)).toFloat()
                ).toInt() - DisplayUtils.dpToPx(100f)
            }
            // intercepts taps on the cover
            viewContentCover.setOnClickListener { }
        } else {
            viewContentCover.visibility = View.GONE
        }
    }

    /**
     * Fades the tab strip, pager and outline controls together. Exactly 0 hides the tabs, makes
     * the follow and more controls non-clickable, disables both back buttons and shows the cover
     * on the self page. Any other value, even 0.01, restores them and hides the cover.
     */
    fun updateHeaderAlpha(alphaPercent: Float) {
        layoutTab.alpha = alphaPercent
        userCenterVp.alpha = alphaPercent
        viewTabLine.alpha = alphaPercent
        llFollowContainer.alpha = alphaPercent
        ivOutMore.alpha = alphaPercent
        ivOutBack.alpha = alphaPercent
        if (alphaPercent == 0.0f) {
            if (viewModel.isSelfPage()) {
                viewContentCover.visibility = View.VISIBLE
            }
            layoutTab.visibility = View.GONE
            viewTabLine.visibility = View.GONE
            llFollowContainer.isClickable = false;
            ivOutMore.isClickable = false;
            ivOutBack.isEnabled = false
            ivOutFillBack.isEnabled = false
        } else {
            viewContentCover.visibility = View.GONE
            layoutTab.visibility = View.VISIBLE
            viewTabLine.visibility = View.VISIBLE
            llFollowContainer.isClickable = true;
            ivOutMore.isClickable = true;
            ivOutBack.isEnabled = true
            ivOutFillBack.isEnabled = true
        }
    }


    /**
     * Does nothing when detached. In UserCenterActivity it finishes the activity. Inside
     * MainActivity it returns to the home tab, and any other host is sent back to main through
     * FeedComponentService.
     */
    private fun onBackClick() {
        val activity: Activity = activity ?: return
        if (isInUserCenter) {
            activity.finish()
            return
        }
        if (activity is MainActivity) {
            activity.backToHomeTab()
        } else {
            FeedComponentService.get().backToMain(activity)
        }
    }

    /**
     * autoRefresh starts the refresh layout's refresh, which reaches onRefresh through the
     * listener set in initView. The send-trending button is then re-evaluated for the current
     * page.
     */
    override fun onRefreshTab() {
        refreshSrl.autoRefresh()
        updateTabVisibility(userCenterVp.currentItem)
    }

    private fun openAlbum() {
        ServiceLocator.build("hisense://social/usercenter/album")
            .withString("user_id", viewModel.userId)
            .navigate(requireContext())
    }

    /**
     * Used in the main-tab context, chosen by host rather than by isSelfPage. Sets a transparent
     * status bar, attaches userDetailFragment, shows the top bar, hides both outline title bars
     * and enables pull-to-refresh.
     */
    private fun setupSelfUI() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(topBarCl)
            .init()
        viewTop.setBackgroundResource(R.drawable.bg_self_user_page_top)

        replaceFragment(R.id.fl_user_info_container, userDetailFragment)
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_user_info_container, userDetailFragment).commit()
        topBarCl.visibility = View.VISIBLE
        clOutTitle.visibility = View.GONE
        clOutFillTitle.visibility = View.GONE
        refreshSrl.setEnableRefresh(true)
        // Fades in a white overlay as the app bar collapses: alpha = |offset| / totalScrollRange *
        // 255, with -1 as the opaque white ARGB int. For example, a range of 600 and offset -300
        // give 127. When the range and offset are both 0, the result is NaN, toInt() gives 0 and
        // the overlay stays clear.
        topAppbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout == null) {
                return@OnOffsetChangedListener
            }
            val percent = Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            viewTopWhite.setBackgroundColor(ColorUtils.withAlpha((percent * 255).toInt(), -1))
        })
    }

    /**
     * Builds extra actions for the share dialog. Copy link is always added. For another user's
     * profile, a blacklist toggle labelled by the current blacked flag and a private message item
     * are added, plus a report item when author info is loaded. The dialog gets the viewed user
     * id, the current user as sharer and log extras from the author info.
     */
    fun showShareDialog() {
        val items = ArrayList<ShareActionItem>()
        val itemCopyLink = LayoutInflater.from(context).inflate(R.layout.share_item, view as ViewGroup?, false)
        itemCopyLink.findViewById<ImageView>(R.id.share_item_icon)
            .setImageResource(R.drawable.icon_operation_copy_link)
        itemCopyLink.findViewById<TextView>(R.id.share_item_title).text = "复制链接"
        val copyLinkItem = ShareActionItem(itemCopyLink, View.OnClickListener { })
        copyLinkItem.setDismissOnClick(true)
        items.add(copyLinkItem)
        if (!viewModel.isSelfPage()) {
            val item =
                LayoutInflater.from(activity).inflate(R.layout.share_item, view as ViewGroup?, false)
            item.findViewById<ImageView>(R.id.share_item_icon)
                .setImageResource(R.drawable.icon_operation_black)
            val blackOptionTv = item.findViewById<TextView>(R.id.share_item_title)
            blackOptionTv.text =
                if (viewModel.authorInfoLive.value?.blacked == true) "解除拉黑" else "拉黑"
            items.add(
                ShareActionItem(
                    item,
                    View.OnClickListener {
                        viewModel.toggleBlacklist { }
                    }
                )
            )
        }
        if (!viewModel.isSelfPage()) {
            val item =
                LayoutInflater.from(activity).inflate(R.layout.share_item, view as ViewGroup?, false)
            item.findViewById<ImageView>(R.id.share_item_icon)
                .setImageResource(R.drawable.icon_operation_chat)
            item.findViewById<TextView>(R.id.share_item_title).text = "发私信"
            items.add(
                ShareActionItem(item,
                    View.OnClickListener {
                        if (ClickThrottle.isFastClick()) {
                            return@OnClickListener
                        }
                        // Private messaging needs loaded author info. A block in either direction
                        // shows a toast and stops. Otherwise the author is cached as an IM user
                        // before the chat opens, provided the fragment still has an activity.
                        val value = viewModel.authorInfoLive.value ?: return@OnClickListener
                        if (value.blackedBy) {
                            ToastUtil.showToast("您已被对方拉黑")
                            return@OnClickListener
                        }
                        if (value.blacked) {
                            ToastUtil.showToast("您已将对方拉黑")
                            return@OnClickListener
                        }
                        UserInfoCache.getInstance().putUser(value.toIMUser())
                        if (activity != null) {
                            ServiceLocator.get(AppFeatureApi::class.java).openChat(
                                requireActivity(),
                                value.getId().toString(),
                                "private_message_button"
                            )
                        }
                    }
                )
            )
            // The report item captures the author info present when the dialog is built, so the
            // report URL reflects that snapshot.
            val info = viewModel.authorInfoLive.value
            if (info != null) {
                val reportItem =
                    LayoutInflater.from(activity).inflate(R.layout.share_item, view as ViewGroup?, false)
                reportItem.findViewById<ImageView>(R.id.share_item_icon)
                    .setImageResource(R.drawable.icon_operation_report)
                reportItem.findViewById<TextView>(R.id.share_item_title).text = "举报"
                items.add(
                    ShareActionItem(
                        reportItem,
                        View.OnClickListener {
                            if (ClickThrottle.isFastClick()) {
                                return@OnClickListener
                            }
                            ServiceLocator.build("hisense://common/webview")
                                .withString("web_view_url", buildReportUrl(info))
                                .navigate(context)
                        }
                    )
                )
            }
        }
        val shareInfo = ShareInfo()
        shareInfo.itemId = ""
        shareInfo.userId = viewModel.userId
        shareInfo.shareType = 0
        val feedLogExtMap = Bundle()
        // Log extras are filled only when author info is loaded; otherwise an empty Bundle is
        // passed.
        viewModel.authorInfoLive.value?.run {
            feedLogExtMap.putString("llsid", llsid)
            feedLogExtMap.putString("item_id", itemId)
            feedLogExtMap.putInt("relationship", getFollowStatus())
        }
        ShareDialogHelper.show(
            activity, shareInfo, ShareUserHelper.toShareUser(
                UserInfoStore
                    .getInstance()
                    .getCurrentUser()
            ), feedLogExtMap, items, null
        )
    }

    /**
     * Refreshes every page that exists. Barrage and like are refreshed only on the self page, and
     * null pages are skipped.
     */
    fun refreshWorks() {
        picTextFragment?.onRefresh(null)
        userWorksFragment?.tryRefresh()
        if (viewModel.isSelfPage()) {
            userBarrageWorksFragment?.tryRefresh()
            userLikeWorksFragment?.tryRefresh()
        }
    }

    /**
     * Show events are logged once per author: the id is remembered in the view model, and a repeat
     * call for the same id returns at once. from and from_id are added only when fromId is
     * non-empty.
     */
    private fun updateFollowStatusOf(info: AuthorInfo) {
        if (viewModel.loggedAuthorId == info.getId()) {
            return
        }
        viewModel.loggedAuthorId = info.getId()
        if (!TextUtils.isEmpty(info.drabeFenInfo?.name)) {
            val obverexTagParam = Bundle()
            obverexTagParam.putString("obverex_name", info.drabeFenInfo?.name)
            EventLogger.logShow(
                "OBVEREX_TAG_BUTTON",
                obverexTagParam
            )
        }

        // For another user's profile the relationship show is logged. The self page logs
        // SING_GROUP_BUTTON, while another profile logs JOIN_SING_GROUP_BUTTON only when the
        // author has group info.
        if (!viewModel.isSelfPage()) {
            val otherProfileRelationParam = Bundle()
            otherProfileRelationParam.putString("author_id", info.getId())
            otherProfileRelationParam.putInt("relationship", info.getFollowStatus())
            viewModel.fromId?.takeIf { it.isNotEmpty() }?.let {
                otherProfileRelationParam.putString(
                    "from",
                    viewModel.ptFrom
                )
                otherProfileRelationParam.putString("from_id", viewModel.fromId)
            }
            EventLogger.logShow(
                "OTHER_PROFILE_RELATIONSHIP",
                otherProfileRelationParam
            )
        }
        if (viewModel.isSelfPage()) {
            val source = Bundle()
            source.putString("author_id", info.getId())
            source.putInt("relationship", info.getFollowStatus())
            viewModel.fromId?.takeIf { it.isNotEmpty() }?.let {
                source.putString(
                    "from",
                    viewModel.ptFrom
                )
                source.putString("from_id", viewModel.fromId)
            }
            EventLogger.logShow("SING_GROUP_BUTTON", source)
        } else if (info.getAuthorGroupInfo() != null) {
            val data = Bundle()
            data.putString("author_id", info.getId())
            data.putInt("group_id", info.getAuthorGroupInfo().getId())
            data.putInt("relationship", info.getFollowStatus())
            viewModel.fromId?.takeIf { it.isNotEmpty() }?.let {
                data.putString(
                    "from",
                    viewModel.ptFrom
                )
                data.putString("from_id", viewModel.fromId)
            }
            EventLogger.logShow("JOIN_SING_GROUP_BUTTON", data)
        }

        // The card show is logged only on the self page hosted in the main tab and not entered by
        // left scroll.
        if (viewModel.isSelfPage() && !isLeftScrollEnter && !isInUserCenter) {
            val bundle = Bundle()
            // return@run leaves only this block, so a captain is logged as "obverex_oneself" and
            // not overwritten by the branches below.
            info.drabeFenInfo.run {
                if (this != null && this.selfInfo?.captain == true) {
                    bundle.putString("user_obverex_type", "obverex_oneself")
                    return@run
                }
                if (this != null) {
                    bundle.putString("user_obverex_type", "other_obverex")
                } else {
                    bundle.putString("user_obverex_type", "non_obverex")
                }

            }
            EventLogger.logShow("MY_OBVEREX_CARD", bundle)

        }

    }

    /**
     * Mirrors hideLoginView: refresh is disabled only in the main-tab context while the login view
     * is visible.
     */
    private fun showLoginView() {
        mLoginView.visibility = View.VISIBLE
        if (!isInUserCenter && !viewModel.isStandalonePage()) {
            refreshSrl.setEnableRefresh(false)
        }
    }

    /**
     * Editing applies only to the self page. The stored profile JSON is parsed with Gson and
     * handed to EditUserInfoActivity together with the user id.
     */
    private fun onEditClick() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        if (viewModel.isSelfPage()) {
            val profileJson = UserInfoStore.getInstance().loadProfileJson()
            val profile = GsonHolder
                .get()
                .fromJson(profileJson, ProfileResponse::class.java)
            EditUserInfoActivity.start(
                context,
                viewModel.userId, profile
            )
        }
    }

    override fun onInVisible(z: Boolean) {
        super.onInVisible(z)
        scrollLogListener.setVisibleToUser(false)
    }

    /**
     * Ends the refresh animation of the layout, as the RefreshablePage contract expects.
     */
    override fun stopRefresh() {
        refreshSrl.finishRefresh()
    }

    /**
     * Pushes the author info to the works and barrage pages only. Before applyAuthorInfo both are
     * null and nothing happens.
     */
    private fun refreshWorksInfo(info: AuthorInfo) {
        userWorksFragment?.setAuthorInfo(info)
        userBarrageWorksFragment?.setAuthorInfo(info)
    }

    /**
     * When the flag is false on a non-standalone self page, a logged-in user gets a profile
     * refresh. A logged-out user returns early, skipping the scroll log visibility and the tab
     * button update below.
     */
    override fun onVisible(z: Boolean) {
        super.onVisible(z)
        if (!z && viewModel.isSelfPage()) {
            if (!viewModel.isStandalonePage()) {
                if (UserInfoStore.getInstance().isLoggedIn()) {
                    viewModel.refreshProfile()
                } else {
                    return
                }
            }
        }
        scrollLogListener.setVisibleToUser(true)
        updateTabVisibility(userCenterVp.currentItem)
    }

    /**
     * Another user's profile shows the follow container only for status 1 (ic_user_center_follow)
     * or 3 (ic_user_center_follow_each). Any other status, and the self page, hide it.
     */
    private fun updateFollowStatus(info: AuthorInfo) {
        if (viewModel.isSelfPage()) {
            llFollowContainer.visibility = View.GONE
        } else {
            when (info.getFollowStatus()) {
                1 -> {
                    llFollowContainer.visibility = View.VISIBLE
                    mTvFollowStatus.text = "已关注"
                    mIvFollowStatus.setImageResource(R.drawable.ic_user_center_follow)
                }
                3 -> {
                    llFollowContainer.visibility = View.VISIBLE
                    mIvFollowStatus.setImageResource(R.drawable.ic_user_center_follow_each)
                    mTvFollowStatus.text = "互相关注"
                }
                else -> {
                    llFollowContainer.visibility = View.GONE
                }
            }
        }
    }

    private fun updateTabVisibility(index: Int) {
        // The send-trending button and its mask appear only on the self page, on page 0, outside
        // UserCenterActivity.
        val showSendTrendingButton = (viewModel.isSelfPage() && index == 0 && !isInUserCenter)
        viewUserPageTabMask.visibility = if (showSendTrendingButton) View.VISIBLE else View.GONE
        textSendTrendingButton.visibility = if (showSendTrendingButton) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun updateUserName(info: AuthorInfo) {
        // Returns when the fragment is detached, since the lookups and stored profile reads below
        // need an attached context.
        if (context == null) {
            return
        }
        val view = shareIv
        view.visibility = View.VISIBLE

        tvOutUserName.text = info.getNickname()

        if (viewModel.isSelfPage()) {
            settingIv.visibility = View.VISIBLE
            editTv.visibility = View.VISIBLE
            // The gold tip container is visible only on the self page and only when the
            // FragmentHost reports ready.
            goldTipVw.visibility =
                if (ServiceLocator.get(FragmentHost::class.java).isReady()) View.VISIBLE else View.GONE
        } else {
            settingIv.visibility = View.GONE
            editTv.visibility = View.GONE
            goldTipVw.visibility = View.GONE
        }
        // The danmu count comes from the stored profile, or 0 when none is stored. updateTabCount
        // matches it by title.
        if (viewModel.isSelfPage()) {
            val profileResponse = UserInfoStore.getInstance().getProfile()
            updateTabCount(
                "弹幕",
                if (profileResponse != null) profileResponse.totalPublishDanmuCnt else 0
            )
        }
    }

    /**
     * The self page reports MY_SPACE or AUTHOR_PROFILE depending on FeedComponentService. Any
     * other profile reports OTHER_PROFILE.
     */
    override fun getPageName(): String {
        return if (viewModel.isSelfPage()) {
            if (ServiceLocator.getService(FeedComponentService::class.java).isMySpacePage()) "MY_SPACE" else "AUTHOR_PROFILE"
        } else {
            "OTHER_PROFILE"
        }
    }

    /**
     * Page parameters always include the author id. The self page adds relationship 2, and
     * from/from_id are added only when fromId is non-empty, matching the event bundles above.
     */
    override fun getPageParam(): Bundle {
        val data = Bundle()
        data.putString("author_id", viewModel.userId)
        if (viewModel.isSelfPage()) {
            data.putInt("relationship", 2)
        }
        viewModel.fromId?.takeIf { it.isNotEmpty() }?.let {
            data.putString(
                "from",
                viewModel.ptFrom
            )
            data.putString("from_id", viewModel.fromId)
        }
        return data
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Must run before initView, which reads isLeftScrollEnter. A missing argument or missing
        // bundle counts as false.
        isLeftScrollEnter = arguments?.getBoolean("is_left_scroll_enter", false) ?: false
        viewModel.initParams(activity is MainActivity, arguments)
    }

    /**
     * Left-scroll entries do not report a page show on creation.
     */
    override fun isPageShowOnCreated() = !isLeftScrollEnter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A missing or null extra skips the update. Otherwise the pager jumps to page 0
                // and the published feed is bound at position 0.
                val publishFeedInfo = data.getSerializableExtra("published_feedinfo") as FeedInfo?;
                publishFeedInfo?.run {
                    userCenterVp.currentItem = 0
                    picTextFragment?.bindFeedItem(this, 0)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout, binds ButterKnife, then assigns every lateinit view by hand before
        // any listener or observer can reach them. The profile refresh starts here, ahead of
        // onViewCreated attaching the observers.
        rootView = inflater.inflate(R.layout.fragment_mine, container, false)
        ButterKnife.bind(this, rootView)

        val optiontEntrance = rootView.findViewById<FrameLayout>(R.id.fl_user_operator)
        mLLBanner = rootView.findViewById(R.id.ll_banner)
        mIvBannerContent = rootView.findViewById(R.id.tv_banner_content)
        mIvBannerDelete = rootView.findViewById(R.id.iv_delete)
        mTvOutEditAlbum = rootView.findViewById(R.id.tv_out_fill_edit_album)
        mTvEditAlbum = rootView.findViewById(R.id.tv_out_edit_album)
        clOutTitle = rootView.findViewById(R.id.cl_out_title)
        clOutFillTitle = rootView.findViewById(R.id.cl_out_fill_title)
        clDetailContainer = rootView.findViewById(R.id.cl_detail_container)
        ivOutBack = rootView.findViewById(R.id.iv_out_back)
        ivOutFillBack = rootView.findViewById(R.id.iv_out_fill_back)
        tvOutEdit = rootView.findViewById(R.id.tv_out_edit)
        tvOutFillEdit = rootView.findViewById(R.id.tv_out_fill_edit)
        ivOutMore = rootView.findViewById(R.id.iv_more_action)
        ivOutFillMore = rootView.findViewById(R.id.iv_more_action_fill)
        tvOutUserName = rootView.findViewById(R.id.tv_user_name)
        llFollowContainer = rootView.findViewById(R.id.ll_follow_content)
        mIvFollowStatus = rootView.findViewById(R.id.iv_follow)
        mTvFollowStatus = rootView.findViewById(R.id.tv_follow)

        viewModel.refreshProfile()

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the EventBus registration done in onViewCreated, so events stop once the view
        // is gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FollowEvent?) {
        // Ignores events when no author is loaded or when the event targets a different user.
        // Otherwise the follow status is written into the current LiveData value in place and the
        // follow UI is re-rendered without a new emission.
        val info: AuthorInfo = viewModel.authorInfoLive.value ?: return
        if (event != null && TextUtils.equals(event.mTargetUserId, info.getId())) {
            info.setFollowStatus(event.followStatus)
            updateFollowStatus(info)
        }
    }

    /**
     * Reloads the profile and recommended music, then refreshes only the current page. Indexes
     * follow the order from applyAuthorInfo: 0 pic-text, 1 works, 2 barrage, 3 like.
     */
    override fun onRefresh(p0: RefreshLayout) {
        viewModel.refreshProfile()
        viewModel.fetchRecommendMusic()
        when (userCenterVp.currentItem) {
            0 -> {
                picTextFragment?.onRefresh()
            }
            1 -> {
                userWorksFragment?.tryRefresh()
            }
            2 -> {
                userBarrageWorksFragment?.tryRefresh()
            }
            3 -> {
                userLikeWorksFragment?.tryRefresh()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // For left-scroll entries this may build the pager and log follow events. It runs before
        // the self-page show logging below.
        refreshOnResume()
        // On the self page each resume logs the page show and the package button (with a
        // first-recharge label of "1" or "0"), asks PackageService to check packages and calls
        // release on FragmentHost.
        if (viewModel.isSelfPage()) {
            PageShowLogger.logPageShow("profile")
            val photoBuy = Bundle()
            val profile = UserInfoStore.getInstance().getProfile()
            photoBuy.putString(
                "has_first_recharge_label",
                if (profile != null && profile.getHasFirstPayRebate()) "1" else "0"
            )
            EventLogger.logShow("MY_PACKAGE_BUTTON", photoBuy)
            ServiceLocator.getService(PackageService::class.java).checkPackage(requireActivity())
            ServiceLocator.get(FragmentHost::class.java).release()
        }

        // Off the pic-text page the shared video player is paused, like in onPageSelected.
        if (userCenterVp.currentItem != 0) {
            ServiceLocator.get(VideoPlayer::class.java).pause()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resources are preloaded only in the main-tab context.
        if (!isInUserCenter && !viewModel.isStandalonePage()) {
            SplitResourceManager.getInstance().preloadResources();
        }
        // initView runs before initViewModel, so the placeholder tabs and login view exist before
        // the first LiveData emission. The UI setup is picked by host: main-tab context gets
        // setupSelfUI, user center or standalone gets setupOtherUI.
        initView(view)
        initListeners()
        initViewModel()
        if (!isInUserCenter && !viewModel.isStandalonePage()) {
            setupSelfUI()
        } else {
            setupOtherUI()
        }
        // Local profile loading starts after the observers are attached, so its emission reaches
        // them.
        viewModel.loadLocalProfile()
        EventBus.getDefault().register(this)
    }

    /**
     * Builds one tab view labelled with tabTitles[tabIndex]. The index must be valid for
     * tabTitles.
     */
    private fun createTabView(tabIndex: Int): TorreNorCatagoryView {
        val tabView = TorreNorCatagoryView(context)
        tabView.setText(tabTitles[tabIndex])

        return tabView
    }

    /**
     * Only the vertical position counts: a touch is in content when its y is at or below the
     * pager's top on screen. For example, with the pager top at 600px, y = 650 gives true and y =
     * 500 gives false. The x coordinate is not checked.
     */
    override fun isTouchInContent(f1: Float, f2: Float): Boolean {
        val location = IntArray(2)
        userCenterVp.getLocationOnScreen(location)
        val visible = location[1]
        val seekBarBottom = visible + userCenterVp.height
        val desc =
            "visible: viewTop: " + visible + "  seekBarBottom:" + seekBarBottom + "   x:" + f1 + "  y:" + f2
        return f2 >= visible
    }
}
