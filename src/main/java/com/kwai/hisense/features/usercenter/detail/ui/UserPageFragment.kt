/*
 * Runs a user profile screen made of a header fragment, a collapsing app bar, and a view pager
 * with three content tabs, or five on the viewer's own page. Two layouts exist: the main-tab
 * own-profile layout, and the layout used inside UserCenterActivity or a standalone page, which
 * has outer title bars that fade as the app bar collapses. onCreateView binds the title-bar views
 * and starts a profile refresh. onViewCreated then wires views, clicks and LiveData observers
 * before picking a layout. Tabs are built once, by whichever of onAuthorInfoChanged and
 * loadTabsIfNeeded first sees author info. From then on, refresh, publish-entry and reporting code
 * switch on the raw page positions: 0 dynamic, 1 works, 2 relation, 3 barrage, 4 like.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.bridge6.AppFeatureApi
import app.bridge6.FragmentHost
import app.bridge6.UserProfileProvider
import app.bridge6.VideoPlayer
import app.theme.ColorUtils
import com.selnovel.image.KwaiImageView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.page.AbsPicTextFragment
import com.zalmevik.components.feed.common.share.ShareInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.tools.barrage.extension.replaceFragment
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.zalmevik.framework.page.ui.base.view.LazyInitViewPager
import com.kwai.hisense.features.usercenter.detail.model.UserAchievementCategory
import com.kwai.hisense.features.usercenter.friend.ui.DiscoverFriendActivity
import com.kwai.hisense.features.usercenter.module.visitors.ui.VisitorListActivity
import com.kwai.hisense.features.usercenter.relation.ui.UserRelationFragment
import com.kwai.hisense.features.usercenter.works.UserBarrageWorksFragment
import com.kwai.hisense.features.usercenter.works.UserLikeWorksFragment
import com.kwai.hisense.features.usercenter.works.UserWorksFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.kwai.sun.hisense.util.util.DisplayUtils
import display.ScreenUtils
import app.network3.ErrorManager
import service.ServiceLocator
import app.editor.api.MusicPanel
import notification.prompt.NotificationPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs2.AppPreferences
import app.listener4.UserProfileViewModel
import app.refresh.RefreshListener
import app.feed.report.LogInfoFactory
import app.feed.report.PublishButtonReporter
import app.feed.report.UserCardReporter
import com.zalmevik.framework.common.tools.hisense.manager.splitresource.SplitResourceManager
import ui.clickwrap.OperationWrapper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.user.UserAssistStore
import app.util6.ClickThrottle
import touch.TouchInterceptable

// 用户主页容器，包含资料头部与 Tab 页（动态/作品/关系/弹幕/喜欢）
class UserPageFragment : BaseFragment(), OnRefreshListener, RefreshListener, TouchInterceptable {

    /**
     * These lateinit views are assigned only in onCreateView, from rootView, so reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var ivOutBack: ImageView
    lateinit var ivOutMore: ImageView
    lateinit var tvOutEdit: ImageView
    /**
     * Title bar drawn over the expanded header; its back, more and edit buttons fade out in
     * onAppBarChanged as the app bar collapses.
     */
    lateinit var clOutTitle: ConstraintLayout
    lateinit var ivOutFillBack: ImageView
    lateinit var ivOutFillMore: ImageView
    lateinit var tvOutFillEdit: ImageView
    lateinit var tvOutUserName: TextView
    /**
     * Follow badge container; updateFollowStatus shows it only on another user's page whose follow
     * status is 1 or 3.
     */
    lateinit var llFollowContainer: View
    lateinit var mIvFollowStatus: ImageView
    lateinit var mTvFollowStatus: TextView
    lateinit var mTvEditAlbum: ImageView
    lateinit var mTvOutEditAlbum: ImageView
    /**
     * Banner row; setupUserCenterLayout hides it and nothing in this class shows it again.
     */
    lateinit var mLLBanner: View
    lateinit var tvBannerContent: KwaiImageView
    lateinit var ivBannerDelete: ImageView
    /**
     * Filled title bar whose alpha rises from 0 to 1 over the first 120dp of app bar collapse.
     */
    lateinit var clOutFillTitle: ConstraintLayout
    lateinit var clDetailContainer: ConstraintLayout
    /**
     * Container that both layouts fill with a UserOperatorFragment.
     */
    lateinit var flUserOperator: FrameLayout

    // 作品 Fragment - 当前用户作品
    private var userWorksFragment: UserWorksFragment? = null

    // 作品 Fragment - 弹幕作品
    var userBarrageWorksFragment: UserBarrageWorksFragment? = null

    // 作品 Fragment - 喜欢的作品
    private var userLikeWorksFragment: UserLikeWorksFragment? = null

    // 动态 Fragment
    var picTextFragment: AbsPicTextFragment? = null

    /**
     * Set in onCreateView and returned as the fragment view; the lazy lookups below that use
     * rootView instead of requireView() depend on this assignment having happened.
     */
    lateinit var rootView: View

    // 关系 Fragment
    var userRelationFragment: UserRelationFragment? = null

    /**
     * Stays null until setupTabs builds the real adapter; the left-scroll placeholder adapter in
     * initViews is not stored here.
     */
    var pagerAdapter: TabPagerAdapter? = null

    // 首次收到用户信息后是否已创建 Tab 页
    var dataInitialized = false

    // 是否从左侧滑入
    var isLeftScrollEnter = false

    // 是否正在滚动到关系 Tab
    private var scrollingToRelation = false

    /**
     * Header for the main-tab own-profile layout, created on first access; onPause and the header
     * dispatch listener dismiss its popup.
     */
    private val selfFragment by lazy { UserDetailSelfFragment.newInstance() }

    /**
     * Header for the UserCenterActivity or standalone layout; its collapsed and expanded heights
     * bound the refresh layout's coupling with the app bar.
     */
    val otherFragment by lazy { UserDetailOtherFragment.create() }

    // 关闭按钮
    val ivClose: ImageView by lazy { requireView().findViewById<ImageView>(R.id.close_iv) }

    /**
     * Hosts the fragment added in initViews under the tag ChestEntryTipsFragment; it is shown only
     * on the own page while FragmentHost reports ready.
     */
    val goldTipLayout: FrameLayout by lazy { requireView().findViewById<FrameLayout>(R.id.vw_gold_tip) }

    /**
     * Shown by showSignInHint and hidden by hideSignInHintTask after 3 seconds, or right away in
     * onResume.
     */
    val ivSignInHint: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_sign_in_hint) }

    // 分享按钮
    val shareIv: ImageView by lazy { requireView().findViewById<ImageView>(R.id.share_iv) }

    // 顶部操作栏布局
    val topBarLayout: ConstraintLayout by lazy { requireView().findViewById<ConstraintLayout>(R.id.top_bar_cl) }

    /**
     * Settings entry, visible only on the viewer's own page.
     */
    val userSettingEntry: ImageView by lazy { requireView().findViewById<ImageView>(R.id.iv_user_setting_entry) }

    // 编辑资料入口
    val editUserInfoEntry: ImageView by lazy { requireView().findViewById<ImageView>(R.id.iv_edit_user_info_entry) }

    /**
     * Opens DiscoverFriendActivity after reporting the tap.
     */
    val addFriendIcon: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_add_friend) }

    /**
     * Custom coordinator that carries the touch intercept and dispatch listeners set by the layout
     * setup methods and by the follow-guide code.
     */
    val headerLayout: UserPageCoordinatorLayout by lazy {
        requireView().findViewById<UserPageCoordinatorLayout>(R.id.layout_header_content)
    }

    /**
     * Its offset listeners drive the title fades, and setExpanded collapses or expands it when
     * tabs reset or when the relation tab is reached.
     */
    private val topAppBar: AppBarLayout by lazy { requireView().findViewById<AppBarLayout>(R.id.top_appbar) }

    // Tab 标签布局
    val tabLayout: TabLayout by lazy { requireView().findViewById<TabLayout>(R.id.tl_user_info_works) }

    /**
     * Pager holding the tab fragments; lockViewPagerScroll sets its noScroll flag.
     */
    private val viewPager: LazyInitViewPager by lazy { requireView().findViewById<LazyInitViewPager>(R.id.user_center_vp) }

    /**
     * Pull-to-refresh host; refresh is enabled only for the main-tab layout while logged in, and
     * this fragment is its refresh listener.
     */
    val refreshLayout: UserPageSmartRefreshLayout by lazy {
        requireView().findViewById<UserPageSmartRefreshLayout>(R.id.refresh_srl)
    }

    val titleUserName: TextView by lazy { requireView().findViewById<TextView>(R.id.text_title_user_name) }

    // 未登录引导视图
    val loginView: GlobalEmptyView by lazy { requireView().findViewById<GlobalEmptyView>(R.id.login_view) }

    /**
     * Shown and hidden together with sendTrendingText by updatePublishEntry.
     */
    val tabMaskView: View by lazy { requireView().findViewById<View>(R.id.view_user_page_tab_mask) }

    /**
     * Publish entry; a tap opens the publish flow with REQUEST_CODE_PUBLISH, and onActivityResult
     * handles what comes back.
     */
    val sendTrendingText: TextView by lazy { requireView().findViewById<TextView>(R.id.text_send_trending) }

    /**
     * Looked up through rootView, so it is usable as soon as onCreateView has assigned rootView.
     */
    val topView: View by lazy { rootView.findViewById<View>(R.id.view_top) }

    /**
     * Its background alpha follows collapse progress on the own-profile layout, through
     * updateHeaderAlpha.
     */
    val topWhiteView: View by lazy { rootView.findViewById<View>(R.id.view_top_white) }

    /**
     * The tab strip, tab divider and content cover are switched together by setContentAlpha.
     */
    val layoutTab: View by lazy { rootView.findViewById<View>(R.id.layout_tab) }

    val tabLineView: View by lazy { rootView.findViewById<View>(R.id.view_tab_line) }

    /**
     * On the own page, setupUserCenterLayout sizes this cover and gives it an empty click listener
     * so it absorbs taps; setContentAlpha(0f) shows it.
     */
    val contentCoverView: View by lazy { rootView.findViewById<View>(R.id.view_content_cover) }

    // 访客入口布局
    val visitorsEntryView: View by lazy { requireView().findViewById<View>(R.id.layout_visitors_entry) }

    // 新访客数量文本
    val visitorCountText: TextView by lazy { requireView().findViewById<TextView>(R.id.text_user_visitor_count) }

    /**
     * Live-remind prompt; updateLiveRemindIcon shows it only on another user's page whose
     * liveRemindStatus is 1 or 2.
     */
    val livePromptContent: View by lazy { requireView().findViewById<View>(R.id.ll_live_prompt_content) }

    val livePromptIcon: ImageView by lazy { requireView().findViewById<ImageView>(R.id.iv_live_prompt) }

    /**
     * Special-follow guide animation; updateHeaderInfo plays it at most once per stored flag, and
     * hideFollowGuide or a header touch stops it.
     */
    private val lottieGuideView: KwaiLottieAnimationView by lazy {
        requireView().findViewById<KwaiLottieAnimationView>(R.id.lottie_special_guide)
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this); it holds the author LiveData, the
     * page flags and the de-duplication ids used here.
     */
    val viewModel: UserProfileViewModel by lazy { ViewModelProvider(this).get(UserProfileViewModel::class.java) }

    // Tab 标题列表
    var tabTitles = ArrayList<String>()

    // Tab 视图列表
    var tabViews = ArrayList<TorreNorCatagoryView>()

    /**
     * Evaluated on first access, so the fragment must be attached by then; together with
     * isStandalonePage it picks the layout and gates several behaviours.
     */
    private val isUserCenterActivity by lazy { activity is UserCenterActivity }

    // AppBar 偏移量记录
    var lastAppBarOffset = -1

    // 外部指定的初始 Tab 索引
    var pendingTabIndex = -1

    // 滚动监听器（自动埋点）
    val scrollListener = AutoLogLinearLayoutOnScrollListener(
        object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<UserAchievementCategory> {
            // A null category maps to an empty key, so all categories without a name share one
            // exposure key.
            override fun getExposeKey(data: UserAchievementCategory): String = data.category ?: ""

            override fun onExpose(data: UserAchievementCategory, position: Int) {}
        })

    /**
     * Kept as a single instance so onDestroyView can remove the pending delayed hide.
     */
    val hideSignInHintTask = Runnable { ivSignInHint.visibility = View.GONE }

    companion object Factory {
        /**
         * Passed to openPublish, and matched in onActivityResult to pick up the published feed.
         */
        const val REQUEST_CODE_PUBLISH = 3001

        fun newInstance(
            userId: String?,
            isLeftScrollEnter: Boolean,
            fromId: String?,
            ptFrom: String?,
            showFollowPanel: Boolean
        ): UserPageFragment {
            // The left-scroll flag is read back in initData; the whole bundle, with the other
            // keys, goes to viewModel.initParams.
            return UserPageFragment().apply {
                val args = Bundle()
                args.putString("userId", userId)
                args.putBoolean("is_left_scroll_enter", isLeftScrollEnter)
                args.putString("fromId", fromId)
                args.putString("ptfrom", ptFrom)
                args.putBoolean("showFollowPanel", showFollowPanel)
                arguments = args
            }
        }
    }

    /**
     * The edit buttons in both title bars lead to openEditProfile, which does nothing off the own
     * page.
     */
    private fun onOutEditClick(view: View) {
        openEditProfile()
    }

    private fun onOutFillEditClick(view: View) {
        openEditProfile()
    }

    /**
     * The delete option is offered only when the follow status is 3 (the status shown as mutual
     * follow) and companionType is negative, for example status 3 with companionType -1. Any open
     * follow guide is then dismissed.
     */
    private fun onOutMoreClick(view: View) {
        val authorInfo = viewModel.authorInfoLive.value ?: return
        val showDelete = authorInfo.getFollowStatus() == 3 && authorInfo.companionType < 0
        UserSettingFragment.show(childFragmentManager, authorInfo.isFollow(), showDelete)
        hideFollowGuide()
    }

    /**
     * Same settings sheet as the outer more button, opened from the filled title bar; it returns
     * early while no author info has arrived.
     */
    private fun onOutFillMoreClick(view: View) {
        val authorInfo = viewModel.authorInfoLive.value ?: return
        val showDelete = authorInfo.getFollowStatus() == 3 && authorInfo.companionType < 0
        UserSettingFragment.show(childFragmentManager, authorInfo.isFollow(), showDelete)
        hideFollowGuide()
    }

    /**
     * Both back buttons resolve through finishOrBack.
     */
    private fun onOutFillBackClick(view: View) {
        finishOrBack()
    }

    private fun onOutBackClick(view: View) {
        finishOrBack()
    }

    /**
     * Both album buttons open the album route for the current userId.
     */
    private fun onEditAlbumClick(view: View) {
        openAlbum()
    }

    private fun onOutEditAlbumClick(view: View) {
        openAlbum()
    }

    /**
     * The follow badge opens the same settings sheet as the more buttons, using the same delete
     * rule.
     */
    private fun onFollowContainerClick(view: View) {
        val authorInfo = viewModel.authorInfoLive.value ?: return
        val showDelete = authorInfo.getFollowStatus() == 3 && authorInfo.companionType < 0
        UserSettingFragment.show(childFragmentManager, authorInfo.isFollow(), showDelete)
        hideFollowGuide()
    }

    /**
     * Opens the visitor list; this entry is visible only on the main-tab layout.
     */
    private fun onVisitorsEntryClick(view: View) {
        VisitorListActivity.Companion.start(context)
    }

    /**
     * ClickThrottle drops taps that come too soon after the previous one.
     */
    private fun onShareClick(view: View) {
        if (ClickThrottle.isShortInterval()) return
        showShareDialog()
    }

    private fun onSettingClick(view: View) {
        if (ClickThrottle.isShortInterval()) return
        ServiceLocator.route("hisense://common/setting").navigate(context)
    }

    /**
     * The report carries the viewed author's id; the launched activity is asked to show its
     * dialog.
     */
    private fun onAddFriendClick(view: View) {
        if (ClickThrottle.isShortInterval()) return
        val bundle = Bundle().apply {
            putString("author_id", viewModel.userId)
        }
        KanasReporter.reportOperationTaskWithParams("ADD_FRIEND_BUTTON", bundle)
        startActivity(
            Intent(context, DiscoverFriendActivity::class.java)
                .putExtra("param_need_show_dialog", true)
        )
    }

    /**
     * Reports the publish tap, then opens publish for a result under REQUEST_CODE_PUBLISH.
     */
    private fun onMineEntryClick(view: View) {
        if (ClickThrottle.isShortInterval()) return
        PublishButtonReporter.reportPublishButton()
        ServiceLocator.get(AppFeatureApi::class.java).openPublish(this, REQUEST_CODE_PUBLISH, "我的")
    }

    private fun onLoginClick(view: View) {
        ServiceLocator.route("hisense://user/login").navigate(context)
    }

    /**
     * The icon is redrawn right after the toggle request, and handleLiveRemindToggle redraws it
     * again when the result is false.
     */
    private fun onLiveRemindClick(view: View) {
        if (ClickThrottle.isShortInterval()) return
        viewModel.toggleLiveRemind { result -> handleLiveRemindToggle(result) }
        updateLiveRemindIcon()
    }

    /**
     * A false result only redraws the icon. On success, a liveRemindStatus of 1 shows a dialog: if
     * notifications are off and that prompt was not shown recently, the time is stored first and
     * the dialog offers notification settings; otherwise a plain confirmation appears. Any other
     * status shows a toast instead.
     */
    private fun handleLiveRemindToggle(result: Boolean) {
        if (!result) {
            updateLiveRemindIcon()
            return
        }
        val response = viewModel.profile
        if (response != null && response.liveRemindStatus == 1) {
            if (!NotificationPopup.areNotificationsEnabled() && !UserAssistStore.INSTANCE.wasLiveNotificationDialogShownRecently()) {
                UserAssistStore.INSTANCE.setLiveNotificationDialogTime(System.currentTimeMillis())
                AlertDialog.Builder(requireContext())
                    .setTitle("设置成功")
                    .setMessage("开启通知权限，对方开播时会立即通知")
                    .setPositiveButton("去设置") { _, _ ->
                        NotificationPopup.openNotificationSettings(requireContext())
                    }
                    .setNegativeButton("忽略") { _, _ -> }
                    .show()
            } else {
                AlertDialog.Builder(requireContext())
                    .setTitle("设置成功")
                    .setMessage("当TA开播时，会立即通知")
                    .setPositiveButton("知道了") { _, _ -> }
                    .show()
            }
        } else {
            ToastUtil.showToast("再次点击开播提醒，将收到TA的开播通知")
        }
    }

    /**
     * Only for left-scroll entry: it drops the pager's child views, expands the app bar without
     * animation and zeroes every tab badge, so a reused page does not show the previous user's
     * state.
     */
    private fun onTabsResetSignal() {
        if (isLeftScrollEnter) {
            viewPager.removeAllViews()
            viewPager.requestLayout()
            topAppBar.setExpanded(true, false)
            for (tabTitle in tabTitles) {
                updateTabBadge(tabTitle, 0)
            }
        }
    }

    /**
     * Fires on draft saved; barrage works exist only on the own page, so they refresh only there.
     */
    private fun onWorksRefreshSignal() {
        userWorksFragment?.onRefresh()
        if (viewModel.isSelfPage()) {
            userBarrageWorksFragment?.onRefresh()
        }
    }

    /**
     * Fires on logout: clearing each works fragment's userId detaches it from the old account
     * before the login view is shown.
     */
    private fun onWorksResetSignal() {
        userWorksFragment?.userId = ""
        userBarrageWorksFragment?.userId = ""
        userLikeWorksFragment?.userId = ""
        showLoginView()
    }

    private fun onDismissProgressSignal() {
        dismissProgressDialog()
    }

    /**
     * A null value skips all header work but still runs the live-remind reporting and icon update
     * below.
     */
    private fun onAuthorInfoChanged(info: AuthorInfo?) {
        if (info != null) {
            updateHeaderInfo(info)
            updateFollowStatus(info)
            // initTabTitles must run before setupTabs, because setupTabs attaches tabViews by
            // index.
            initTabTitles()
            updateChildFragments(info)
            hideLoginView()
            updateFootprintCount()
            // Tabs, author reports and the first full refresh happen once, on the first non-null
            // info for a non-standalone page; later infos only update the header, badges and child
            // fragments.
            if (!viewModel.isStandalonePage() && !dataInitialized) {
                dataInitialized = true
                setupTabs(info)
                reportAuthorEvents(info)
                refreshAllWorks()
            }
        }
        // Status 1 and status 2 each report the broadcast-alert exposure; any other value reports
        // nothing.
        val status = viewModel.profile?.liveRemindStatus
        if (status == 1) {
            reportBroadcastAlert()
        } else if (viewModel.profile?.liveRemindStatus == 2) {
            reportBroadcastAlert()
        }
        updateLiveRemindIcon()
    }

    private fun onRequestError(throwable: Throwable?) {
        ErrorManager.handleError(throwable)
    }

    /**
     * Refreshes the profile and music, then only the fragment of the current page. On another
     * user's page positions 3 and 4 hold no fragment, so those refs are null and nothing happens.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refreshProfile()
        viewModel.fetchRecommendMusic()
        when (viewPager.currentItem) {
            0 -> picTextFragment?.onRefresh()
            1 -> userWorksFragment?.onRefresh()
            2 -> userRelationFragment?.onRefresh()
            3 -> userBarrageWorksFragment?.onRefresh()
            4 -> userLikeWorksFragment?.onRefresh()
        }
    }

    /**
     * Stops the pull animation and re-evaluates the publish entry for the current page.
     */
    override fun refreshComplete() {
        refreshLayout.finishRefresh()
        updatePublishEntry(viewPager.currentItem)
    }

    // 触摸点是否位于作品列表区域内
    override fun isTouchInContent(x: Float, y: Float): Boolean {
        // Only the pager's top edge on screen is compared and x is ignored: with a pager top of
        // 600px, a touch at y 650 counts as content and one at y 500 does not.
        val loc = IntArray(2)
        viewPager.getLocationOnScreen(loc)
        val top = loc[1]
        val bottom = viewPager.height + top
        StringBuilder().append("visible: viewTop: ").append(top).append("  seekBarBottom:").append(bottom)
            .append("   x:").append(x).append("  y:").append(y)
        return y >= top
    }

    /**
     * Page 0 is the dynamic tab.
     */
    override fun isFirstPageSelected(): Boolean {
        return viewPager.currentItem == 0
    }

    /**
     * Jumps without animation.
     */
    override fun onPageSelect(index: Int) {
        viewPager.setCurrentItem(index, false)
    }

    /**
     * Alpha is |offset| / 120dp, capped at 1. On a 3x screen 120dp is 360px, so an offset of -180
     * gives the filled title 0.5 and the outer back, more, edit and follow views 0.5. Offsets of
     * 360px or more give 1 and 0.
     */
    private fun onAppBarChanged(layout: AppBarLayout?, offset: Int) {
        if (lastAppBarOffset == offset) return
        lastAppBarOffset = offset
        var alpha = Math.abs(offset.toFloat()) / ScreenUtils.dpToPx(120f)
        if (alpha > 1f) {
            alpha = 1f
        }
        clOutFillTitle.alpha = alpha
        val invertAlpha = 1 - alpha
        ivOutBack.alpha = invertAlpha
        ivOutMore.alpha = invertAlpha
        tvOutEdit.alpha = invertAlpha
        llFollowContainer.alpha = invertAlpha
    }

    /**
     * Collapse progress is |offset| / totalScrollRange, scaled to 0–255: with a range of 400 and
     * an offset of -100 that is 0.25, so the alpha is 63. A null layout returns early.
     */
    private fun updateHeaderAlpha(layout: AppBarLayout?, offset: Int) {
        val appBar = layout ?: return
        val percent = Math.abs(offset).toFloat() / appBar.totalScrollRange
        topWhiteView.setBackgroundColor(ColorUtils.withAlpha((percent * 255).toInt(), -1))
    }

    /**
     * Each call posts another delayed hide of 3000 ms; the view stays visible until the first of
     * them runs.
     */
    fun showSignInHint() {
        ivSignInHint.visibility = View.VISIBLE
        getMainHandler().postDelayed(hideSignInHintTask, 3000L)
    }

    /**
     * Works only on the own page. A non-zero profileTaskExp value routes to the link handler with
     * the fixed URI, and otherwise the editor opens through AppFeatureApi with the cached profile.
     */
    fun openEditProfile() {
        if (ClickThrottle.isShortInterval()) return

        if (viewModel.isSelfPage()) {
            if (ServiceLocator.get(UserProfileProvider::class.java).getIntOr("profileTaskExp", 0) != 0) {
                ServiceLocator.route("hisense://app/link")
                    .withString("router_request_build_uri", "imv://krn?bundleId=IMVUserSetting&componentName=UserInfoEdit")
                    .navigate(requireContext())
            } else {
                val profile = ServiceLocator.get(UserProfileProvider::class.java).getProfile()
                ServiceLocator.get(AppFeatureApi::class.java).openEditProfile(context, viewModel.userId, profile)
            }
        }
    }

    /**
     * Sends the viewed userId as user_id to the album route.
     */
    fun openAlbum() {
        ServiceLocator.route("hisense://social/usercenter/album")
            .withString("user_id", viewModel.userId)
            .navigate(requireContext())
    }

    /**
     * UserCenterActivity simply finishes. Inside the main activity it steps back from the user
     * tab, and from any other host it opens home. A detached fragment does nothing.
     */
    fun finishOrBack() {
        val activity = activity ?: return
        if (isUserCenterActivity) {
            activity.finish()
        } else if (ServiceLocator.get(AppFeatureApi::class.java).isMainActivity(activity)) {
            ServiceLocator.get(AppFeatureApi::class.java).backFromUserTab(activity)
        } else {
            ServiceLocator.get(AppFeatureApi::class.java).openHome(activity)
        }
    }

    /**
     * Builds one extra copy-link item inflated from uc_share_item and a ShareInfo for the viewed
     * user with shareType 0. If author info exists, it adds llsid, item_id and relationship as
     * extras, then hands everything to AppFeatureApi.shareLink with a share log for the logged-in
     * user.
     */
    fun showShareDialog() {
        val externalItems: MutableList<OperationWrapper> = ArrayList()
        val customView = LayoutInflater.from(context)
            .inflate(R.layout.uc_share_item, view as ViewGroup?, false)
        customView.findViewById<ImageView>(R.id.share_item_icon).setImageResource(R.drawable.icon_operation_copy_link)
        customView.findViewById<TextView>(R.id.share_item_title).text = "复制链接"
        val copyLinkItem = OperationWrapper(customView, View.OnClickListener { })
        copyLinkItem.enabled = true
        externalItems.add(copyLinkItem)

        val shareInfo = ShareInfo().apply {
            itemId = ""
            userId = viewModel.userId
            shareType = 0
        }

        val shareExtra = Bundle()
        val currentAuthor = viewModel.authorInfoLive.value
        if (currentAuthor != null) {
            shareExtra.putString("llsid", currentAuthor.llsid)
            shareExtra.putString("item_id", currentAuthor.itemId)
            shareExtra.putInt("relationship", currentAuthor.getFollowStatus())
        }
        val reportData = LogInfoFactory.createShareLog(
            ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId()
        )
        ServiceLocator.get(AppFeatureApi::class.java).shareLink(
            requireActivity(),
            shareInfo,
            reportData,
            shareExtra,
            externalItems,
            null
        )
    }

    /** Hides the live-remind prompt (UserOperatorFragment's follow/message buttons take its place). */
    fun hideLivePrompt() {
        livePromptContent.visibility = View.GONE
    }

    /**
     * Hidden on the own page. On other pages a status of 1 shows the open icon, 2 shows the normal
     * icon, and any other value, including a null profile, hides the prompt.
     */
    fun updateLiveRemindIcon() {
        if (viewModel.isSelfPage()) {
            livePromptContent.visibility = View.GONE
        } else {
            when (viewModel.profile?.liveRemindStatus) {
                1 -> {
                    livePromptContent.visibility = View.VISIBLE
                    livePromptIcon.setImageResource(R.drawable.uc_ic_live_prompt_open)
                }
                2 -> {
                    livePromptContent.visibility = View.VISIBLE
                    livePromptIcon.setImageResource(R.drawable.uc_ic_live_prompt_normal)
                }
                else -> {
                    livePromptContent.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sets the pager's noScroll flag; nothing in this class clears it.
     */
    fun lockViewPagerScroll() {
        viewPager.noScroll = true
    }

    /**
     * Matches by title rather than by index, so every tab with that title gets the count, and an
     * unknown title changes nothing. It indexes tabTitles by tabViews' positions, which
     * initTabTitles keeps the same length. Example: "关系" sits at index 2.
     */
    fun updateTabBadge(title: String?, count: Int) {
        for (index in 0 until tabViews.size) {
            if (TextUtils.equals(tabTitles[index], title)) {
                tabViews[index].setNum(count)
            }
        }
    }

    /**
     * Stores the index on the view so each custom tab knows its position.
     */
    fun createTabView(index: Int): TorreNorCatagoryView {
        return TorreNorCatagoryView(context).apply {
            setText(tabTitles[index])
            tabIndex = index
        }
    }

    /**
     * The visitor count label is clipped to a pill whose corner radius is half its height; a
     * 60px-tall label gets 30px corners. Both visitor views start hidden until
     * updateFootprintCount decides.
     */
    fun initViews(view: View) {
        // 访客数量标签裁剪为圆角
        visitorCountText.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, view.height / 2f)
            }
        }
        visitorCountText.clipToOutline = true
        visitorsEntryView.visibility = View.GONE
        visitorCountText.visibility = View.GONE
        // The main-tab layout hides the close button and shows the login view when logged out;
        // UserCenterActivity and standalone pages keep the close button.
        if (!isUserCenterActivity && !viewModel.isStandalonePage()) {
            ivClose.visibility = View.GONE
            if (!ServiceLocator.get(UserProfileProvider::class.java).isLoggedIn()) {
                showLoginView()
            }
        } else {
            ivClose.visibility = View.VISIBLE
        }
        topAppBar.addOnOffsetChangedListener(object : UserCenterAppBarStateChangeListener() {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                super.onOffsetChanged(appBarLayout, verticalOffset)
            }

            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // On app bar idle, the works or like page is notified only while it is shown.
                if (state == State.IDLE) {
                    when (viewPager.currentItem) {
                        1 -> userWorksFragment?.autoLogScrollListener?.onScrollStateChanged()
                        4 -> userLikeWorksFragment?.autoLogScrollListener?.onScrollStateChanged()
                    }
                }
            }
        })
        refreshLayout.setOnRefreshListener(this)
        if (isLeftScrollEnter) {
            // 左滑进入时先用占位页展示 Tab
            initTabTitles()
            // The placeholder adapter holds one empty Fragment, so the tab strip can show before
            // author data arrives; setupTabs later replaces it with the real adapter.
            viewPager.adapter = TabPagerAdapter(childFragmentManager, mutableListOf<Fragment>(Fragment()))
            viewPager.visibility = View.VISIBLE
            tabLayout.setupWithViewPager(viewPager)
            // Custom views come from tabViews by tab index, so initTabTitles must have filled
            // tabViews first.
            for (index in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(index)?.setCustomView(tabViews[index])
            }
            if (tabViews.size > 0) {
                tabViews[0].setTabSelected(true)
            }
            for (tabTitle in tabTitles) {
                updateTabBadge(tabTitle, 0)
            }
        }
        // The login view's button routes to the login page through onLoginClick.
        loginView.showTipWithBtn(getString(R.string.no_login), getString(R.string.to_login))
        loginView.setOnBtnActionClickListener { v -> onLoginClick(v) }
        // Sets the initial visibility of the publish entry for the starting page.
        updatePublishEntry(viewPager.currentItem)
        // Places the FragmentHost-created fragment into goldTipLayout under a fixed tag.
        addComponentFragment(
            R.id.vw_gold_tip,
            ServiceLocator.get(FragmentHost::class.java).createFragment(),
            "ChestEntryTipsFragment"
        )
    }

    /**
     * Layout for UserCenterActivity or standalone pages: otherFragment becomes the header and
     * pull-to-refresh is disabled. The two outer title bars are shown, with edit controls on the
     * own page and more buttons on others.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupUserCenterLayout() {
        val transaction = childFragmentManager.beginTransaction()
        // The header and operator replacements are queued in one transaction and committed only
        // after the refresh layout and header are bound to otherFragment.
        transaction.replace(R.id.fl_user_info_container, otherFragment)
        transaction.replace(R.id.fl_user_operator, UserOperatorFragment.create())
        mLLBanner.visibility = View.GONE

        // 设置滚动联动
        refreshLayout.bindAppBarLayout(
            topAppBar,
            otherFragment.collapsedHeight,
            otherFragment.expandedHeight,
            otherFragment
        )

        // 设置触摸拦截
        headerLayout.setOnInterceptTouchListener(otherFragment)
        transaction.commit()

        // 标题栏沉浸式
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(clOutTitle)
            .init()
        // Status-bar handling is applied once per title bar so that each bar is laid out below the
        // status bar.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(clOutFillTitle)
            .init()

        // 禁止下拉刷新
        refreshLayout.setEnableRefresh(false)
        topBarLayout.visibility = View.GONE

        // 设置最小高度
        clDetailContainer.minimumHeight = ImmersionBar.getStatusBarHeight(this) + ScreenUtils.dpToPx(44f)

        clOutTitle.visibility = View.VISIBLE
        clOutFillTitle.visibility = View.VISIBLE

        // 根据是否是自己显示不同布局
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

        // Other users' live-remind prompt toggles reminders through onLiveRemindClick.
        livePromptContent.setOnClickListener { v -> onLiveRemindClick(v) }

        tvOutEdit.clickWithTrigger {
            onOutEditClick(it)
        }
        tvOutFillEdit.clickWithTrigger {
            onOutFillEditClick(it)
        }
        ivOutMore.clickWithTrigger {
            onOutMoreClick(it)
        }
        ivOutFillMore.clickWithTrigger {
            onOutFillMoreClick(it)
        }

        // Drives the outer/filled title crossfade in onAppBarChanged.
        topAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarChanged(appBarLayout, verticalOffset)
        })

        if (viewModel.isSelfPage()) {
            val coverView = contentCoverView
            val params = coverView.layoutParams
            // Cover height = screen height − min(width / 9 × 16, height − 185dp) − 100dp. For
            // 1080×2340 at 3x: min(1920, 1785) = 1785, so 2340 − 1785 − 300 = 255px.
            params.height = DisplayUtils.getScreenHeight() -
                Math.min(
                    DisplayUtils.getScreenWidth() / 9.0f * 16,
                    (DisplayUtils.getScreenHeight() - DisplayUtils.dp2px(185f)).toFloat()
                ).toInt() - DisplayUtils.dp2px(100f)
            coverView.layoutParams = params
            // 拦截遮罩上的点击
            contentCoverView.setOnClickListener { }
        }
        // The cover starts hidden; setContentAlpha shows it only when alpha is 0.
        contentCoverView.visibility = View.GONE
    }

    /**
     * Main-tab own-profile layout: selfFragment is the header, the top bar replaces both outer
     * title bars, pull-to-refresh is on, and the top white view's alpha follows collapse.
     */
    fun setupOwnProfileUi() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(topBarLayout).init()
        topView.setBackgroundResource(R.drawable.bg_self_user_page_top)
        replaceFragment(R.id.fl_user_info_container, selfFragment)
        replaceFragment(R.id.fl_user_operator, UserOperatorFragment.create())
        topBarLayout.visibility = View.VISIBLE
        clOutTitle.visibility = View.GONE
        clOutFillTitle.visibility = View.GONE
        refreshLayout.setEnableRefresh(true)
        topAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset ->
            updateHeaderAlpha(layout, offset)
        })
        // Every touch that reaches the header dismisses selfFragment's popup on the main-tab
        // layout.
        headerLayout.setOnDispatchTouchListener(object : UserPageCoordinatorLayout.OnDispatchTouchListener {
            override fun onDispatchTouch(event: MotionEvent?) {
                if (!isUserCenterActivity && !viewModel.isStandalonePage()) {
                    selfFragment.dismissPopup()
                }
            }
        })
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop with the view and are re-added if the
     * view is recreated.
     */
    fun initViewModel() {
        viewModel.authorInfoLive.observeLiveData(viewLifecycleOwner) { authorInfo ->
            onAuthorInfoChanged(authorInfo)
        }
        viewModel.errorLive.observeLiveData(viewLifecycleOwner, ::onRequestError)
        viewModel.refreshLive.observeLiveData(viewLifecycleOwner) {
            onTabsResetSignal()
        }
        viewModel.draftSavedLive.observeLiveData(viewLifecycleOwner) {
            onWorksRefreshSignal()
        }
        viewModel.logoutLive.observeLiveData(viewLifecycleOwner) {
            onWorksResetSignal()
        }
        viewModel.dismissLoadingLive.observeLiveData(viewLifecycleOwner) {
            onDismissProgressSignal()
        }
    }

    /**
     * Wires the close, back, album, follow, visitor, share, edit, settings, add-friend and publish
     * controls; both back buttons and the close button go through finishOrBack.
     */
    fun bindClickListeners() {
        ivClose.setOnClickListener { finishOrBack() }
        ivOutBack.clickWithTrigger {
            onOutBackClick(it)
        }
        mTvEditAlbum.clickWithTrigger {
            onEditAlbumClick(it)
        }
        mTvOutEditAlbum.clickWithTrigger {
            onOutEditAlbumClick(it)
        }
        llFollowContainer.clickWithTrigger {
            onFollowContainerClick(it)
        }
        ivOutFillBack.clickWithTrigger {
            onOutFillBackClick(it)
        }
        visitorsEntryView.setOnClickListener { v -> onVisitorsEntryClick(v) }
        shareIv.setOnClickListener { v -> onShareClick(v) }
        editUserInfoEntry.setOnClickListener { openEditProfile() }
        userSettingEntry.setOnClickListener { v -> onSettingClick(v) }
        addFriendIcon.setOnClickListener { v -> onAddFriendClick(v) }
        sendTrendingText.setOnClickListener { v -> onMineEntryClick(v) }
    }

    /**
     * Builds pages in the order pic-text, works, relation, plus barrage and like on the own page,
     * matching tabTitles from initTabTitles. It installs the adapter, picks the first page and
     * attaches the custom tab views. Each call adds a new page-change listener.
     */
    fun setupTabs(info: AuthorInfo) {
        val fragments: MutableList<Fragment> = ArrayList(3)

        val worksFragment = UserWorksFragment()
        userWorksFragment = worksFragment
        worksFragment.loadMoreWrapper = this
        worksFragment.userId = info.getId()
        // A null author id is passed as an empty string.
        picTextFragment = ServiceLocator.get(AppFeatureApi::class.java).createPicTextFragment(info.getId() ?: "")
        picTextFragment?.setListener(this)
        fragments.add(picTextFragment!!)
        fragments.add(userWorksFragment!!)

        userRelationFragment = UserRelationFragment.newInstance()
        userRelationFragment?.setRefreshLayout(this)
        fragments.add(userRelationFragment!!)

        if (viewModel.isSelfPage()) {
            val barrageFragment = UserBarrageWorksFragment()
            userBarrageWorksFragment = barrageFragment
            barrageFragment.loadMoreWrapper = this
            barrageFragment.userId = info.getId()
            // Load-more is switched off for the barrage list.
            userBarrageWorksFragment?.setLoadEnabled(false)
            val likeFragment = UserLikeWorksFragment()
            userLikeWorksFragment = likeFragment
            likeFragment.loadMoreWrapper = this
            likeFragment.userId = info.getId()
            fragments.add(userBarrageWorksFragment!!)
            fragments.add(userLikeWorksFragment!!)
        }

        pagerAdapter = TabPagerAdapter(childFragmentManager, fragments)

        viewPager.adapter = pagerAdapter
        viewPager.visibility = View.VISIBLE
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                // State 0 is the pager's idle state; once a switchToRelationTab scroll settles,
                // the app bar collapses with animation.
                if (scrollingToRelation && state == 0) {
                    scrollingToRelation = false
                    topAppBar.setExpanded(false, true)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPx)
            }

            // Leaving page 0 pauses the video player. The view model's current tab and the publish
            // entry follow every page, and position 2 sends no switch report.
            override fun onPageSelected(position: Int) {
                if (position != 0) {
                    ServiceLocator.get(VideoPlayer::class.java).pause()
                }
                viewModel.currentTabLive.value = position
                updatePublishEntry(position)

                when (position) {
                    0 -> UserCardReporter.reportSwitchTab("dynamic")
                    1 -> UserCardReporter.reportSwitchTab("portfolio")
                    3 -> UserCardReporter.reportSwitchTab("danmu")
                    4 -> UserCardReporter.reportSwitchTab("like")
                    5 -> UserCardReporter.reportSwitchTab("collect")
                }
                // Landing anywhere but the relation page cancels the pending collapse.
                if (scrollingToRelation && position != 2) {
                    scrollingToRelation = false
                }
            }
        })

        tabLayout.setupWithViewPager(viewPager)

        // The relation page opens first when the profile provider is refreshing, the author has
        // companions and the intimate-relation hint flag is unset. Otherwise the first page is
        // pendingTabIndex, or works (1) when none is set.
        if (ServiceLocator.get(UserProfileProvider::class.java).isRefreshing() && info.companionCnt > 0 &&
            !AppPreferences.getInstance().getBoolean("USER_INTIMATE_RELATION_HINT", false)
        ) {
            viewPager.currentItem = 2
            viewModel.currentTabLive.value = 2
        } else if (pendingTabIndex >= 0) {
            viewPager.currentItem = pendingTabIndex
            viewModel.currentTabLive.value = pendingTabIndex
        } else {
            viewPager.currentItem = 1
            viewModel.currentTabLive.value = 1
        }

        // A limit of 4 keeps every one of up to five pages alive around the current one, so
        // switching tabs does not recreate them.
        viewPager.offscreenPageLimit = 4

        for (index in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(index)?.setCustomView(tabViews[index])
        }

        // Marks the starting page's custom view as selected, since the selection listener is not
        // called for the initial page.
        if (tabViews.size > 0) {
            tabViews[viewPager.currentItem].setTabSelected(true)
        }
    }

    /**
     * Hidden on the own page. On others, status 1 shows the followed label, 3 shows the mutual
     * label, and any other status hides the badge.
     */
    fun updateFollowStatus(info: AuthorInfo) {
        if (viewModel.isSelfPage()) {
            llFollowContainer.visibility = View.GONE
        } else {
            when (info.getFollowStatus()) {
                1 -> {
                    llFollowContainer.visibility = View.VISIBLE
                    mTvFollowStatus.visibility = View.VISIBLE
                    mTvFollowStatus.text = "已关注"
                    mIvFollowStatus.setImageResource(R.drawable.ic_user_center_follow)
                }
                3 -> {
                    llFollowContainer.visibility = View.VISIBLE
                    mTvFollowStatus.visibility = View.VISIBLE
                    mIvFollowStatus.setImageResource(R.drawable.ic_user_center_follow_each)
                    mTvFollowStatus.text = "互相关注"
                }
                else -> {
                    llFollowContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only works and barrage fragments receive author info; the refs are null before setupTabs.
     */
    fun updateChildFragments(info: AuthorInfo) {
        userWorksFragment?.setAuthorInfo(info)
        userBarrageWorksFragment?.setAuthorInfo(info)
    }

    @SuppressLint("SetTextI18n")
    fun updateHeaderInfo(info: AuthorInfo) {
        // Returns early once the fragment is detached, because the lookups and resources below
        // need a context.
        if (context == null) return
        shareIv.visibility = View.VISIBLE
        tvOutUserName.text = info.getNickname()
        if (viewModel.isSelfPage()) {
            userSettingEntry.visibility = View.VISIBLE
            editUserInfoEntry.visibility = View.VISIBLE
            goldTipLayout.visibility =
                if (ServiceLocator.get(FragmentHost::class.java).isReady()) View.VISIBLE else View.GONE
        } else {
            userSettingEntry.visibility = View.GONE
            editUserInfoEntry.visibility = View.GONE
            goldTipLayout.visibility = View.GONE
        }
        // The barrage badge count comes from the cached own profile, or 0 when there is none.
        if (viewModel.isSelfPage()) {
            val danmuCnt = ServiceLocator.get(UserProfileProvider::class.java).getProfile()?.totalPublishDanmuCnt ?: 0
            updateTabBadge("弹幕", danmuCnt)
        }
        // Played at most once while the stored flag stays set, on another user's page the viewer
        // follows; the first touch on the header then stops and hides the animation.
        if (!UserAssistStore.INSTANCE.isSpecialFollowGuideShown() && !viewModel.isSelfPage() && info.hasFollowed()) {
            lottieGuideView.visibility = View.VISIBLE
            lottieGuideView.playAnimation()
            UserAssistStore.INSTANCE.markSpecialFollowGuideShown()
            headerLayout.setInterceptTouchListener(object : UserPageCoordinatorLayout.OnTouchListener {
                override fun onTouch(ev: MotionEvent) {
                    lottieGuideView.cancelAnimation()
                    lottieGuideView.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Shown only on the main-tab layout. A count of 5 shows "新访客5", 150 shows "新访客99+", and 0 or a
     * missing profile hides the count label but keeps the entry.
     */
    fun updateFootprintCount() {
        val footprintCount = viewModel.profile?.footprintUnreadCount ?: 0
        if (!isUserCenterActivity && !viewModel.isStandalonePage()) {
            visitorsEntryView.visibility = View.VISIBLE
            if (footprintCount > 0) {
                if (footprintCount <= 99) {
                    visitorCountText.text = "新访客$footprintCount"
                } else {
                    visitorCountText.text = "新访客99+"
                }
                visitorCountText.visibility = View.VISIBLE
            } else {
                visitorCountText.visibility = View.GONE
            }
        } else {
            visitorsEntryView.visibility = View.GONE
            visitorCountText.visibility = View.GONE
        }
    }

    /**
     * Refreshes every built tab; barrage and like are refreshed only on the own page, where they
     * exist.
     */
    fun refreshAllWorks() {
        picTextFragment?.onRefresh(null)
        userWorksFragment?.onRefresh()
        userRelationFragment?.onRefresh()
        if (viewModel.isSelfPage()) {
            userBarrageWorksFragment?.onRefresh()
            userLikeWorksFragment?.onRefresh()
        }
    }

    /**
     * Acts only while the guide is visible, so extra calls cost nothing.
     */
    fun hideFollowGuide() {
        if (lottieGuideView.visibility == View.VISIBLE) {
            lottieGuideView.cancelAnimation()
            lottieGuideView.visibility = View.GONE
        }
    }

    /**
     * De-duplicated per author through viewModel.loggedAuthorId, so a second call for the same id
     * reports nothing. It reports the tag exposure when the drabeFenInfo name is non-empty. Then
     * it reports relationship for other users, the group button on the own page or the join-group
     * button when another user has group info, and the team card type for the main-tab own page.
     */
    fun reportAuthorEvents(info: AuthorInfo) {
        if (viewModel.loggedAuthorId == info.getId()) return
        viewModel.loggedAuthorId = info.getId()

        val drabeFenInfo = info.getDrabeFenInfo()
        if (!TextUtils.isEmpty(drabeFenInfo?.name)) {
            val reportBundle = Bundle().apply {
                putString("obverex_name", info.getDrabeFenInfo()?.name)
            }
            KanasReporter.reportElementShowWithBundle("OBVEREX_TAG_BUTTON", reportBundle)
        }

        if (!viewModel.isSelfPage()) {
            val reportBundle = Bundle().apply {
                putString("author_id", info.getId())
                putInt("relationship", info.getFollowStatus())
                // from and from_id are added only when fromId is non-empty; the same rule repeats
                // in each bundle below and in getPageParam.
                val sequence = viewModel.fromId
                if (sequence != null && sequence.isNotEmpty()) {
                    putString("from", viewModel.ptFrom)
                    putString("from_id", viewModel.fromId)
                }
            }
            KanasReporter.reportElementShowWithBundle("OTHER_PROFILE_RELATIONSHIP", reportBundle)
        }

        if (viewModel.isSelfPage()) {
            val reportBundle = Bundle().apply {
                putString("author_id", info.getId())
                putInt("relationship", info.getFollowStatus())
                val sequence = viewModel.fromId
                if (sequence != null && sequence.isNotEmpty()) {
                    putString("from", viewModel.ptFrom)
                    putString("from_id", viewModel.fromId)
                }
            }
            KanasReporter.reportElementShowWithBundle("SING_GROUP_BUTTON", reportBundle)
        } else if (info.getAuthorGroupInfo() != null) {
            val reportBundle = Bundle().apply {
                putString("author_id", info.getId())
                putInt("group_id", info.getAuthorGroupInfo().id)
                putInt("relationship", info.getFollowStatus())
                val sequence = viewModel.fromId
                if (sequence != null && sequence.isNotEmpty()) {
                    putString("from", viewModel.ptFrom)
                    putString("from_id", viewModel.fromId)
                }
            }
            KanasReporter.reportElementShowWithBundle("JOIN_SING_GROUP_BUTTON", reportBundle)
        }

        if (viewModel.isSelfPage() && !isLeftScrollEnter && !isUserCenterActivity) {
            val reportBundle = Bundle()
            val teamInfo = info.getDrabeFenInfo()
            // Own profile only, outside left-scroll entry and UserCenterActivity. Captain of a
            // team gives obverex_oneself, any other team gives other_obverex, and no team gives
            // non_obverex.
            if (teamInfo != null && teamInfo.selfInfo?.captain == true) {
                reportBundle.putString("user_obverex_type", "obverex_oneself")
            } else if (teamInfo != null) {
                reportBundle.putString("user_obverex_type", "other_obverex")
            } else {
                reportBundle.putString("user_obverex_type", "non_obverex")
            }
            KanasReporter.reportElementShowWithBundle("MY_OBVEREX_CARD", reportBundle)
        }
    }

    /**
     * Reports the broadcast-alert exposure for the viewed user, at position author_profile.
     */
    fun reportBroadcastAlert() {
        val reportBundle = Bundle().apply {
            putString("author_id", viewModel.userId)
            putString("pos", "author_profile")
        }
        KanasReporter.reportElementShowWithBundle("BROADCAST_ALERT", reportBundle)
    }

    /**
     * Already on the relation page, it only collapses the app bar. Otherwise it animates there and
     * leaves the collapse to the page-change listener once the scroll goes idle.
     */
    fun switchToRelationTab() {
        if (viewPager.currentItem == 2) {
            topAppBar.setExpanded(false, true)
        } else {
            scrollingToRelation = true
            viewPager.setCurrentItem(2, true)
        }
    }

    /**
     * Starts a refresh programmatically, which leads back to onRefresh.
     */
    fun autoRefresh() {
        refreshLayout.autoRefresh()
    }

    /**
     * Stops the follow guide and, on the main-tab layout, dismisses selfFragment's popup.
     */
    override fun onPause() {
        super.onPause()
        hideFollowGuide()
        if (!isUserCenterActivity && !viewModel.isStandalonePage()) {
            selfFragment.dismissPopup()
        }
    }

    override fun onResume() {
        super.onResume()
        ivSignInHint.visibility = View.GONE
        // Left-scroll entry builds its tabs here, so they appear once the page is resumed with
        // author info present.
        loadTabsIfNeeded()

        if (viewModel.isSelfPage()) {
            val profile = ServiceLocator.get(UserProfileProvider::class.java).getProfile()
            val billEntry = Bundle().apply {
                // "1" when the cached profile has a first-pay rebate, otherwise "0", including
                // when no profile is cached.
                putString(
                    "has_first_recharge_label",
                    if (profile != null && profile.getHasFirstPayRebate()) "1" else "0"
                )
            }
            KanasReporter.reportElementShowWithBundle("MY_PACKAGE_BUTTON", billEntry)

            ServiceLocator.get(MusicPanel::class.java).attach(requireActivity())

            ServiceLocator.get(FragmentHost::class.java).release()
        }

        // Video is allowed to keep playing only while the dynamic page is selected.
        if (viewPager.currentItem != 0) {
            ServiceLocator.get(VideoPlayer::class.java).pause()
        }

        // The main-tab layout clears the user-tab listener on every resume.
        if (!isUserCenterActivity && !viewModel.isStandalonePage()) {
            ServiceLocator.get(AppFeatureApi::class.java).setUserTabListener(null)
        }
    }

    override fun onVisible(isFirst: Boolean) {
        super.onVisible(isFirst)
        // Later visibilities of the main-tab own page refresh the profile; a logged-out user
        // returns here, skipping the scroll-visibility and publish-entry updates below.
        if (!isFirstResume && viewModel.isSelfPage() && !viewModel.isStandalonePage()) {
            if (!ServiceLocator.get(UserProfileProvider::class.java).isLoggedIn()) {
                return
            }
            viewModel.refreshProfile()
        }
        scrollListener.setVisibleToUser(true)
        updatePublishEntry(viewPager.currentItem)
    }

    override fun onInVisible(isFirst: Boolean) {
        super.onInVisible(isFirst)
        scrollListener.setVisibleToUser(false)
    }

    /**
     * Balances the EventBus registration made in onViewCreated and drops any pending sign-in hint
     * hide.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lottieGuideView.cancelAnimation()
        EventBus.getDefault().unregister(this)
        getMainHandler().removeCallbacks(hideSignInHintTask)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The split resource cache is cleared only for the main-tab layout.
        if (!isUserCenterActivity && !viewModel.isStandalonePage()) {
            SplitResourceManager.instance.clear()
        }
        initViews(view)
        bindClickListeners()
        // Observers are attached before loadLocalProfile, so the locally loaded profile reaches
        // onAuthorInfoChanged.
        initViewModel()
        if (!isUserCenterActivity && !viewModel.isStandalonePage()) {
            setupOwnProfileUi()
        } else {
            setupUserCenterLayout()
        }
        viewModel.loadLocalProfile()
        // Registered last; onMessageEvent can then start receiving follow events on the main
        // thread.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Binds the lateinit views, which onViewCreated and the layout setup methods need.
        rootView = inflater.inflate(R.layout.fragment_mine, container, false)
        flUserOperator = rootView.findViewById(R.id.fl_user_operator)
        mLLBanner = rootView.findViewById(R.id.ll_banner)
        tvBannerContent = rootView.findViewById(R.id.tv_banner_content)
        ivBannerDelete = rootView.findViewById(R.id.iv_delete)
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
        // Refreshes before the observers exist; LiveData hands the latest value to observers added
        // later in initViewModel.
        viewModel.refreshProfile()
        return rootView
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        val argsBundle = arguments
        // Defaults to false when there are no arguments; this flag decides placeholder tabs,
        // deferred tab creation and isPageShowOnCreated.
        isLeftScrollEnter = argsBundle?.getBoolean("is_left_scroll_enter") ?: false
        viewModel.initParams(ServiceLocator.get(AppFeatureApi::class.java).isMainActivity(activity), arguments)
    }

    /**
     * Left-scroll entry is not treated as shown on creation.
     */
    override fun isPageShowOnCreated(): Boolean {
        return !isLeftScrollEnter
    }

    /**
     * The own page is MY_SPACE or AUTHOR_PROFILE depending on isMySpacePage; any other user's page
     * is OTHER_PROFILE.
     */
    override fun getPageName(): String {
        return if (viewModel.isSelfPage()) {
            if (ServiceLocator.get(AppFeatureApi::class.java).isMySpacePage()) "MY_SPACE" else "AUTHOR_PROFILE"
        } else {
            "OTHER_PROFILE"
        }
    }

    override fun getPageParam(): Bundle {
        val params = Bundle()
        params.putString("author_id", viewModel.userId)
        if (viewModel.isSelfPage()) {
            // Relationship is sent as 2 only on the own page; other pages omit it.
            params.putInt("relationship", 2)
        }
        val sequence = viewModel.fromId
        if (sequence != null && sequence.isNotEmpty()) {
            params.putString("from", viewModel.ptFrom)
            params.putString("from_id", viewModel.fromId)
        }
        return params
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // -1 is Activity.RESULT_OK. A published FeedInfo switches to the dynamic page and is bound
        // at its first position.
        if (requestCode == REQUEST_CODE_PUBLISH && resultCode == -1 && intent != null) {
            val feedInfo = intent.getSerializableExtra("published_feedinfo") as FeedInfo?
            if (feedInfo != null) {
                viewPager.currentItem = 0
                picTextFragment?.bindFeedItem(feedInfo, 0)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FollowEvent?) {
        // The live value is changed in place and not re-posted, so only the follow badge is
        // redrawn and LiveData observers are not notified.
        val currentAuthor = viewModel.authorInfoLive.value ?: return
        if (event != null && TextUtils.equals(event.mTargetUserId, currentAuthor.getId())) {
            currentAuthor.setFollowStatus(event.followStatus)
            updateFollowStatus(currentAuthor)
        }
    }

    // 左滑进入时在首次可见后再创建 Tab 页
    fun loadTabsIfNeeded() {
        // Only the left-scroll entry builds tabs here, on resume. The view model's flag and
        // dataInitialized, which onAuthorInfoChanged sets when it builds them, make creation happen
        // once. The author report runs every resume and relies on its own per-author dedupe.
        if (!isLeftScrollEnter) return
        // With no author info yet, this returns before building tabs or reporting; a later resume
        // tries again.
        val authorInfo = viewModel.authorInfoLive.value ?: return
        if (!viewModel.pageInitialized && !dataInitialized) {
            viewModel.pageInitialized = true
            dataInitialized = true
            initTabTitles()
            setupTabs(authorInfo)
            refreshAllWorks()
        }
        reportAuthorEvents(authorInfo)
    }

    fun initTabTitles() {
        // Five titles on the own page, three on others; a list of that size means the tabs exist
        // and only the relation badge needs updating.
        val expectedSize = if (viewModel.isSelfPage()) 5 else 3
        if (tabTitles.size == expectedSize) {
            updateTabBadge("关系", viewModel.authorInfoLive.value?.companionCnt ?: 0)
            return
        }
        // The views are cleared and rebuilt, so previously attached custom tab views are dropped;
        // the relation badge is set from companionCnt, or 0.
        prepareRelationHint()
        tabTitles.clear()
        tabViews.clear()
        tabTitles.add("动态")
        tabTitles.add("作品")
        tabTitles.add("关系")
        if (viewModel.isSelfPage()) {
            tabTitles.add("弹幕")
            tabTitles.add("喜欢")
        }
        for (index in 0 until tabTitles.size) {
            tabViews.add(createTabView(index))
        }
        updateTabBadge("关系", viewModel.authorInfoLive.value?.companionCnt ?: 0)
        // Each rebuild adds another selection listener. Selection state is driven through the
        // custom TorreNorCatagoryView of each tab.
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

    /**
     * Under the same refresh, companion and unset-flag conditions as the relation-first start, it
     * adds a one-shot global layout listener that removes itself on the first layout and reads the
     * pager's screen position.
     */
    fun prepareRelationHint() {
        if (ServiceLocator.get(UserProfileProvider::class.java).isRefreshing()) {
            val authorInfo = viewModel.authorInfoLive.value
            if ((authorInfo?.companionCnt ?: 0) > 0 &&
                !AppPreferences.getInstance().getBoolean("USER_INTIMATE_RELATION_HINT", false)
            ) {
                viewPager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val location = IntArray(2)
                        viewPager.getLocationOnScreen(location)
                    }
                })
            }
        }
    }

    /**
     * Pull-to-refresh is re-enabled only on the main-tab layout; the other layout keeps it
     * disabled.
     */
    fun hideLoginView() {
        loginView.visibility = View.GONE
        if (!isUserCenterActivity && !viewModel.isStandalonePage()) {
            refreshLayout.setEnableRefresh(true)
        }
    }

    /**
     * Disables pull-to-refresh on the main-tab layout while logged out.
     */
    fun showLoginView() {
        loginView.visibility = View.VISIBLE
        if (!isUserCenterActivity && !viewModel.isStandalonePage()) {
            refreshLayout.setEnableRefresh(false)
        }
    }

    /**
     * Fades the tab strip, pager and outer controls. Exactly 0 hides the tabs, disables the
     * controls and shows the cover on the own page; any other value, such as 0.5, leaves them
     * visible and interactive at that alpha.
     */
    fun setContentAlpha(alpha: Float) {
        layoutTab.alpha = alpha
        viewPager.alpha = alpha
        tabLineView.alpha = alpha
        llFollowContainer.alpha = alpha
        ivOutMore.alpha = alpha
        livePromptContent.alpha = alpha
        ivOutBack.alpha = alpha
        hideFollowGuide()
        if (alpha == 0f) {
            if (viewModel.isSelfPage()) {
                contentCoverView.visibility = View.VISIBLE
            }
            layoutTab.visibility = View.GONE
            tabLineView.visibility = View.GONE
            llFollowContainer.isClickable = false
            ivOutMore.isClickable = false
            ivOutBack.isEnabled = false
            ivOutFillBack.isEnabled = false
            livePromptContent.isEnabled = false
        } else {
            contentCoverView.visibility = View.GONE
            layoutTab.visibility = View.VISIBLE
            tabLineView.visibility = View.VISIBLE
            llFollowContainer.isClickable = true
            ivOutMore.isClickable = true
            ivOutBack.isEnabled = true
            ivOutFillBack.isEnabled = true
            livePromptContent.isEnabled = true
        }
    }

    // 仅在自己主页的动态 Tab 显示发布入口
    private fun updatePublishEntry(position: Int) {
        // UserCenterActivity is also excluded, and the mask and the publish text always share one
        // visibility.
        val showEntry = viewModel.isSelfPage() && position == 0 && !isUserCenterActivity
        tabMaskView.visibility = if (showEntry) View.VISIBLE else View.GONE
        sendTrendingText.visibility = if (showEntry) View.VISIBLE else View.GONE
    }

    /**
     * Constants 0–4 match the page order built by setupTabs; the code in this class uses the raw
     * numbers instead of these names.
     */
    interface TabIndex {
        companion object {
            const val TAB_DYNAMIC = 0
            const val TAB_WORKS = 1
            const val TAB_RELATION = 2
            const val TAB_BARRAGE = 3
            const val TAB_LIKE = 4
            const val TAB_COLLECT = 5
            const val TAB_EXTRA_6 = 6
            const val TAB_EXTRA_7 = 7
            const val TAB_EXTRA_8 = 8
            const val TAB_EXTRA_9 = 9
            const val TAB_EXTRA_10 = 10
        }
    }
}
