/*
 * Shows a bottom dialog with the contribution ranking for one target user, in one of two layouts
 * picked once in onCreate from room flags, whether the viewer is the target, and the Params
 * opponent flag. After onCreate, onViewCreated configures the view model, builds the chosen
 * layout, wires the clicks and subscribes to LiveData, in that order. In the tab layout, the pages
 * are separate tab fragments; this fragment keeps per-board bottom-bar results and total scores in
 * two maps keyed by board type and replays them when the page changes. In the single-list layout,
 * a RecyclerView is fed only by board type 0. The bottom-bar button and the empty-state button
 * both close the dialog and open the gift panel for the target.
 */
package com.kwai.hisense.live.module.room.gift.dorsanex.ui

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.userinfo2.UserInfoProvider
import app.bridge6.AppFeatureApi
import com.selnovel.image.KwaiImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.rankinglist.model.GalvoVioInfo
import com.kwai.hisense.live.module.room.gift.rankinglist.ui.LiveGalvoVioListAdapter
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import config.DorsaNexSwitch
import app.dorsanex.DorsaNexViewModel
import contribution.tabs.ContributionTabAdapter
import app.font2.FontManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.process2.ResourcesHelper
import service.ServiceLocator
import app.rank.RankTracker
import app.ui.util.dpToPxRoundedInt

/**
 * 贡献榜弹窗。
 *
 * - TOB：顶部显示合计积分，Tab + ViewPager2 展示总榜 / 钻石榜 / 金币榜三个榜单。
 * - TOC：单列表展示榜单，支持刷新与加载更多，无数据时显示空态。
 *
 * 底部条在收到对应榜单的用户排名数据后才显示。
 * 榜单数据通过 [DorsaNexViewModel] 拉取。
 */
class DorsaNexFragment : BaseDialogFragment() {

    companion object {
        const val ARG_PARAMS = "arg_params"
        const val TAG: String = "DorsaNexFragment"

        /**
         * With force true, only DorsaNexSwitch decides. Otherwise any of the three room flags, the
         * viewer being the target, or the switch gives true. Example: force false, all three flags
         * false, another user's id, switch off gives false.
         */
        fun canShowContribution(targetUserId: String, force: Boolean = false): Boolean {
            val myUid = UserInfoProvider.getUserId()
            val ktvManager = IxreNixManager.getInstance()
            val autoPlayModule = ktvManager.isAutoPlay
            val expose = ktvManager.isRoomPublic
            val hasCheat = ktvManager.isNetworkOk
            return if (force) {
                DorsaNexSwitch.isEnabled()
            } else {
                (autoPlayModule || expose || hasCheat || myUid == targetUserId)
                        || DorsaNexSwitch.isEnabled()
            }
        }

        /**
         * A null activity returns before anything is tracked. The show is tracked before
         * showDialog runs, so it is recorded even when showDialog throws IllegalStateException,
         * which is swallowed here so callers never see it.
         */
        fun show(activity: FragmentActivity?, params: Params) {
            if (activity == null) {
                return
            }
            RankTracker.showFootTrampleScore()
            val fragment = DorsaNexFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(ARG_PARAMS, params)
            }
            try {
                fragment.showDialog(activity.supportFragmentManager, TAG)
            } catch (ignore: IllegalStateException) {
            }
        }
    }

    // ---- 数据 ----
    private val viewModel: DorsaNexViewModel by lazy {
        // Prefers an instance returned by the room player's findViewModel. It falls back to a
        // fragment-scoped ViewModelProvider instance when the player is null or the lookup gives
        // null.
        val roomViewModel = IxreNixManager.getInstance().player
            ?.findViewModel(DorsaNexViewModel::class.java) as DorsaNexViewModel?
        roomViewModel ?: ViewModelProvider(this).get(DorsaNexViewModel::class.java)
    }
    /**
     * The target and room fields below are copied from Params in onCreate; if Params are missing
     * they keep these defaults and the dialog is dismissed.
     */
    private var targetUserId: String = ""
    private var targetNickName: String = ""
    private var roomId: String = ""
    private var contributeScene: Int = 0
    private var contributeKey: Long = 0L
    /**
     * Fixed in onCreate for the fragment's life; it decides which layout is built and which
     * LiveData streams are observed.
     */
    private var tobMode: Boolean = false
    private var isSelf: Boolean = false
    /** 标记是否已完成首次 Tab 选中（首次选中不发 rank_tab_click） */
    private var hasPageSelected: Boolean = false

    // ---- 头部：标题 + 规则按钮 ----
    private val titleText: TextView by lazy { requireView().findViewById(R.id.ktv_text_contribution_board_title) }
    /**
     * These lazy lookups call requireView, so they throw if first touched before onCreateView has
     * returned a view; after the first access the found view is cached.
     */
    private val ruleImage: ImageView by lazy { requireView().findViewById(R.id.ktv_image_contribution_board_rule) }

    // ---- TOB：贡献积分合计 + Tab ----
    private val tobHeaderLayout: View by lazy { requireView().findViewById(R.id.ktv_layout_contribution_board_tob_header) }
    private val totalScoreText: TextView by lazy { requireView().findViewById(R.id.ktv_text_contribution_board_total_score) }
    private val tabLayout: TabLayout by lazy { requireView().findViewById(R.id.ktv_tab_contribution_board) }
    private val viewPager: ViewPager2 by lazy { requireView().findViewById(R.id.ktv_pager_contribution_board_tob) }

    // ---- TOC 布局容器 ----
    private val tocLayout: View by lazy { requireView().findViewById(R.id.ktv_layout_contribution_board_toc) }

    // ---- TOC：列表 + 空态 ----
    private val refreshLayout: SmartRefreshLayout by lazy { requireView().findViewById(R.id.ktv_refresh_contribution_board) }
    private val recyclerView: RecyclerView by lazy { requireView().findViewById(R.id.ktv_recycler_contribution_board) }
    private val emptyLayout: View by lazy { requireView().findViewById(R.id.ktv_layout_contribution_board_empty) }
    private val emptySubText: TextView by lazy { requireView().findViewById(R.id.ktv_text_contribution_board_empty_sub) }
    private val emptySendGiftBtn: TextView by lazy { requireView().findViewById(R.id.ktv_button_contribution_board_send_gift) }

    // ---- 底部条 ----
    private val bottomBarLayout: View by lazy { requireView().findViewById(R.id.ktv_layout_contribution_board_bottom_bar) }

    /** TOB tab_position → 底部条数据缓存（用于切换 tab 时还原用户状态）。 */
    private val rankItemMap = mutableMapOf<Int, DorsaNexViewModel.BottomBarResult>()
    /** TOB tab_position → totalScore。 */
    private val totalScoreMap = mutableMapOf<Int, Long>()

    /**
     * Built on first use with requireActivity. The list in the single-list layout uses it, and
     * onFollowSucceed also touches it. onFollow opens the user's profile through the view model
     * and then tracks; the other three callbacks only track.
     */
    private val rankAdapter: LiveGalvoVioListAdapter by lazy {
        LiveGalvoVioListAdapter(requireActivity(), "").also { adapter ->
            adapter.setItemListener(object : LiveGalvoVioListAdapter.OnItemListener {
                override fun onFollow(galvoVioInfo: GalvoVioInfo) {
                    if (!isContextValid()) return
                    viewModel.openUserProfile(requireActivity(), galvoVioInfo)
                    RankTracker.trackRankFollowClick(isTobMode)
                }

                override fun onFollowShow(galvoVioInfo: GalvoVioInfo) {
                    RankTracker.trackRankFollowShow(isTobMode)
                }

                override fun onAvatarShow(galvoVioInfo: GalvoVioInfo) {
                    RankTracker.trackRankAvatarShow(isTobMode)
                }

                override fun onAvatarClick(galvoVioInfo: GalvoVioInfo) {
                    RankTracker.trackRankAvatarClick(isTobMode)
                }
            })
        }
    }

    /**
     * Read-only public view of tobMode, which the adapter callbacks and every tracking call pass
     * along.
     */
    val isTobMode: Boolean
        get() = tobMode

    // ====================================================================
    // 系统生命周期
    // ====================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle runs here, before the dialog is created, so the full-screen bottom style
        // applies. Missing Params dismiss at once and skip the field setup.
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.DialogFullScreenBottom)
        val params = arguments?.getParcelable<Params>(ARG_PARAMS)
        if (params == null) {
            dismiss()
            return
        }
        targetUserId = params.targetUserId
        targetNickName = params.targetNickName
        roomId = params.roomId
        contributeScene = params.contributeScene
        contributeKey = params.contributeKey
        // When the viewer is the target, handleRankItem never shows the bottom bar and page
        // changes skip tab tracking and bottom-bar restore.
        isSelf = UserInfoProvider.getUserId() == targetUserId
        val ktv = IxreNixManager.getInstance()
        // TOB needs any of the three room flags or viewing oneself, and an opponent target always
        // forces TOC. Unlike canShowContribution, DorsaNexSwitch plays no part here.
        tobMode = (ktv.isAutoPlay || ktv.isRoomPublic || ktv.isNetworkOk || isSelf)
                && !params.isOpponentTarget
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_contribution_board, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // configure must come before the observers and any load, since it hands the view model the
        // target, room, scene, key and mode. Only the single-list layout starts a load here with
        // reset(0); the tab layout starts none from this fragment.
        viewModel.configure(targetUserId, roomId, contributeScene, contributeKey, tobMode)
        initView()
        bindClickListeners()
        observeViewModel()
        RankTracker.trackRankClick(isTobMode)
        if (!isTobMode) {
            viewModel.reset(0)
        }
    }

    /**
     * The window is sized to full width and 80% of screen height, for example 2000 px tall gives
     * 1600 px. It is pinned to the bottom with a transparent background, and ADJUST_NOTHING stops
     * the keyboard from resizing it.
     */
    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        dialog?.window?.let { window ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                (resources.displayMetrics.heightPixels * 0.8f).toInt()
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Registration here pairs with unregister in onPause, so follow events are handled only while
     * resumed. EventBus throws if the same subscriber registers twice, so the two calls must stay
     * paired.
     */
    override fun onResume() {
        super.onResume()
        // 关注成功回调用于更新 rankAdapter 内的 follow 状态
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, then forwarded to the adapter so a follow done elsewhere
     * updates the row's follow state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent) {
        if (!isContextValid()) return
        rankAdapter.updateFollowStatus(event.mTargetUserId, event.followStatus)
    }

    // ====================================================================
    // 布局分支初始化
    // ====================================================================

    private fun initView() {
        // The title string is formatted with the target's nickname.
        titleText.text = getString(R.string.ktv_contribution_board_title, targetNickName)
        if (isTobMode) {
            showTobLayout()
        } else {
            showTocLayout()
        }
    }

    private fun showTobLayout() {
        // The tab layout shows the header and pager, hides the list container, and leaves the
        // bottom bar hidden until handleRankItem or a page change fills it.
        tobHeaderLayout.visibility = View.VISIBLE
        viewPager.visibility = View.VISIBLE
        tocLayout.visibility = View.GONE
        // TOB 底部条默认隐藏，等待榜单数据回来后由 handleRankItem 显示
        bottomBarLayout.visibility = View.GONE
        setupTabs()
    }

    private fun showTocLayout() {
        // 隐藏 TOB 头部与 Pager，显示单列表
        tobHeaderLayout.visibility = View.GONE
        viewPager.visibility = View.GONE
        tocLayout.visibility = View.VISIBLE
        // The list needs its layout manager and adapter before handleRankList pushes entries into
        // it.
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = rankAdapter
        emptySubText.visibility = View.GONE
        // 默认隐藏底部条，等榜单数据回来后再决定显示
        bottomBarLayout.visibility = View.GONE
    }

    /**
     * Page positions 0, 1 and 2 double as board types. viewPager.currentItem is compared with
     * boardType in handleRankItem and handleTotalScore, and both maps are keyed this way, so the
     * order of titles and pages must stay in step.
     */
    private fun setupTabs() {
        val tabTitles = arrayOf(
            getString(R.string.ktv_contribution_board_tab_total),
            getString(R.string.ktv_contribution_board_tab_diamond),
            getString(R.string.ktv_contribution_board_tab_coin)
        )

        val pages = listOf(
            DorsaNexTabFragment.newInstance(0, isSelf),
            DorsaNexTabFragment.newInstance(1, isSelf),
            DorsaNexTabFragment.newInstance(2, isSelf)
        )

        val tabAdapter = ContributionTabAdapter(this, pages)
        viewPager.adapter = tabAdapter
        viewPager.isUserInputEnabled = true

        // The adapter is set before attach; TabLayoutMediator requires an adapter at attach time
        // and then asks setTabTitle for each position.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            setTabTitle(tabTitles, tab, position)
        }.attach()

        // The first selection, when the pager shows page 0, only sets hasPageSelected, so tab
        // tracking starts with the second selection. The bottom bar is then restored from
        // rankItemMap, or hidden when that board has no cached user data.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (!isContextValid()) return
                // 查看自己的榜单时跳过 Tab 点击埋点与底部条更新
                if (!isSelf) {
                    val tabType = when (position) {
                        // These are tracking labels; any other position yields an empty label, and
                        // then no tab click is sent.
                        0 -> "总榜"; 1 -> "钻石榜"; 2 -> "金币榜"; else -> ""
                    }
                    if (tabType.isNotEmpty() && hasPageSelected) {
                        RankTracker.trackRankTabClick(tabType)
                    }
                    hasPageSelected = true
                    // 切 tab 时同步底部条（不同榜单里用户的排名和贡献不同）
                    val cached = rankItemMap[position]
                    if (cached != null) {
                        bindRankInfo(cached.selfInfo, cached.rankText)
                        showBottomBarNow()
                    } else {
                        bottomBarLayout.visibility = View.GONE
                    }
                }
                // 同步顶部 TOB 合计积分
                totalScoreMap[position]?.let { showTotalScore(it) }
            }
        })
    }

    private fun setTabTitle(
        tabTitles: Array<String>,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // Positions come from the three-page adapter, so indexes 0 to 2 are the only ones reached.
        tab.setText(tabTitles[position])
    }

    // ====================================================================
    // 底部条
    // ====================================================================

    private fun showBottomBarNow() {
        // Each call reports a show event, so every tab switch that restores a cached bar reports
        // again.
        bottomBarLayout.visibility = View.VISIBLE
        RankTracker.trackRankSendGiftShow("BOTTOM_BAR", isTobMode)
    }

    /**
     * The bottom-bar views are looked up on every call. Both arguments may be null: a null info
     * leaves name and avatar empty and counts as no contribution.
     */
    private fun bindRankInfo(info: GalvoVioInfo?, rankCode: String?) {
        val avatar: KwaiImageView = bottomBarLayout.findViewById(R.id.iv_gift_rank_user_head)
        val nameText: TextView = bottomBarLayout.findViewById(R.id.tv_gift_rank_user_name)
        val orderIcon: ImageView = bottomBarLayout.findViewById(R.id.iv_gift_rank_order)
        val orderText: TextView = bottomBarLayout.findViewById(R.id.tv_gift_rank_order)
        val actionBtn: TextView = bottomBarLayout.findViewById(R.id.tv_follow_status)
        val tipsLabel: TextView = bottomBarLayout.findViewById(R.id.text_gift_count_tips)
        val contributionText: TextView = bottomBarLayout.findViewById(R.id.text_gift_count)
        val genderIcon: ImageView = bottomBarLayout.findViewById(R.id.image_gift_rank_user_sex)

        orderText.typeface = FontManager.getOswaldSemiBold()

        // A missing or non-numeric rank becomes 0, which later shows "-".
        val rank = rankCode?.toIntOrNull() ?: 0

        // 排名 badge：1~3 显示奖牌图，其余显示数字
        when {
            rank in 1..3 -> {
                orderIcon.visibility = View.VISIBLE
                orderText.visibility = View.INVISIBLE
                when (rank) {
                    1 -> orderIcon.setImageResource(R.drawable.icon_gift_rank_order_first)
                    2 -> orderIcon.setImageResource(R.drawable.icon_gift_rank_order_second)
                    3 -> orderIcon.setImageResource(R.drawable.icon_gift_rank_order_third)
                }
            }
            else -> {
                orderIcon.visibility = View.INVISIBLE
                orderText.visibility = View.VISIBLE
                // Example: "57" shows 57, "150" shows "100+", and 0 or a negative value shows "-".
                orderText.text = if (rank > 100) "100+" else if (rank > 0) rank.toString() else "-"
            }
        }

        // 头像
        avatar.bindUrl(
            ServiceLocator.get(AppFeatureApi::class.java)
                .formatImageUrl(info?.avatar, 48.dpToPxRoundedInt(), 48.dpToPxRoundedInt())
        )
        // 性别
        genderIcon.visibility = View.GONE

        nameText.text = info?.getNickName()

        // 贡献值
        val giftCount = info?.sentGiftCnt ?: 0L
        if (giftCount > 0L) {
            tipsLabel.visibility = View.VISIBLE
            contributionText.text = UiStringUtils.formatWanCount(giftCount)
        } else {
            // 无贡献时隐藏提示，显示占位文案
            tipsLabel.visibility = View.GONE
            contributionText.text = getString(R.string.ktv_contribution_board_no_contribution)
        }

        // 按钮固定为送礼文字按钮，点击关闭弹窗并打开礼物面板
        actionBtn.text = getString(R.string.ktv_contribution_board_send_gift)
        actionBtn.setTextColor(ResourcesHelper.getColor(R.color.white))
        actionBtn.setBackgroundResource(R.drawable.bg_enabled_white8_8965ff_corner_14)
        // The click listener is replaced on each bind, so repeated binds leave one handler.
        actionBtn.setOnClickListener { onSendGiftClick(it) }
    }

    // ====================================================================
    // 数据绑定
    // ====================================================================

    private fun showTotalScore(score: Long) {
        if (!isContextValid()) return
        // Negative scores are shown as "0".
        val text = if (score < 0) "0" else score.toString()
        totalScoreText.text = getString(R.string.ktv_contribution_board_total_score, text)
    }

    // ====================================================================
    // 交互
    // ====================================================================

    private fun bindClickListeners() {
        ruleImage.setOnClickListener { onRuleClick(it) }
        emptySendGiftBtn.setOnClickListener { onEmptyActionClick(it) }

        // TOC 刷新与加载更多（boardType 0）
        refreshLayout.setOnRefreshListener(OnRefreshListener { onRefreshLoad(it) })
        refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
    }

    private fun onRuleClick(view: View) {
        if (!isContextValid()) return
        // activity may be null here; it is passed through unchanged.
        DorsaNexRuleDialog.show(activity)
    }

    private fun onEmptyActionClick(view: View) {
        if (!isContextValid()) return
        RankTracker.trackRankSendGiftClick("EMPTY_PAGE", isTobMode)
        // The dialog is dismissed, allowing state loss, before the gift panel opens, so the two
        // sheets do not stack.
        dismissAllowingStateLoss()
        showGiftShop(0)
    }

    private fun onSendGiftClick(view: View) {
        if (!isContextValid()) return
        RankTracker.trackRankSendGiftClick("BOTTOM_BAR", isTobMode)
        dismissAllowingStateLoss()
        showGiftShop(0)
    }

    /**
     * The singer's profile is used when the target is on the singer list, otherwise only id and
     * nickname are set. defaultPage 2 opens panel tab 0 and any other value opens tab 1; both
     * callers here pass 0, giving tab 1.
     */
    internal fun showGiftShop(defaultPage: Int) {
        // 目标用户若在麦上，使用麦上用户的资料；否则只带 userId 与昵称
        val roomInfo = IxreNixManager.getInstance().roomInfo
        // Takes the first singer whose userId equals the target; roomInfo or singers being null
        // leaves targetSinger null.
        val targetSinger = roomInfo?.singers?.firstOrNull { it.userId == targetUserId }
        val target = GalvoVioInfo().apply {
            if (targetSinger != null) {
                userId = targetSinger.userId
                nickName = targetSinger.nickName
                avatar = targetSinger.avatar
            } else {
                userId = targetUserId
                nickName = targetNickName
            }
        }
        LiveGiftShopFragment.showGiftPanel(
            parentFragmentManager,
            target,
            autoOpenTabIndex = if (defaultPage == 2) 0 else 1
        )
    }

    /**
     * The RefreshLayout argument is ignored; a refresh restarts board 0 through reset.
     */
    private fun onRefreshLoad(it: RefreshLayout) {
        viewModel.reset(0)
    }

    /**
     * Load-more asks the view model for the next part of board 0.
     */
    private fun onLoadMore(it: RefreshLayout) {
        viewModel.loadMore(0)
    }

    // ====================================================================
    // ViewModel 观察
    //
    // 两种模式都订阅底部条数据；TOB 额外订阅合计积分，
    // TOC 额外订阅榜单列表与加载失败结果。
    // ====================================================================

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so delivery stops when the view is destroyed
        // and cannot reach views that are gone.
        viewModel.getBottomBarLiveData().observe(viewLifecycleOwner) { result -> handleRankItem(result) }
        if (isTobMode) {
            // A null score is replaced with 0 before caching and display.
            viewModel.getRankPairLiveData().observe(viewLifecycleOwner) { pair -> handleTotalScore(Pair(pair.first, pair.second ?: 0L)) }
        } else {
            viewModel.getBoardLiveData().observe(viewLifecycleOwner) { result -> handleRankList(result) }
            viewModel.getErrorLiveData().observe(viewLifecycleOwner) { result -> handleRankStatus(result) }
        }
    }

    /**
     * A result with no selfInfo removes that board's cache and hides the bar only if it is the
     * visible board, or always in the single-list layout. Example: tab 1 visible and a result for
     * board 2 arrives; it is only cached, and the bar appears when the user switches to tab 2.
     */
    private fun handleRankItem(result: DorsaNexViewModel.BottomBarResult) {
        if (!isContextValid() || isSelf) return
        if (result.selfInfo == null) {
            rankItemMap.remove(result.boardType)
            if (!isTobMode || viewPager.currentItem == result.boardType) {
                bottomBarLayout.visibility = View.GONE
            }
            return
        }
        rankItemMap[result.boardType] = result
        // TOB 仅在当前 Tab 与该榜单一致时更新底部条；TOC 直接处理单榜
        if (!isTobMode || viewPager.currentItem == result.boardType) {
            bindRankInfo(result.selfInfo, result.rankText)
            showBottomBarNow()
        }
    }

    /**
     * Scores for boards not on screen are cached and shown later by onPageSelected.
     */
    private fun handleTotalScore(pair: Pair<Int, Long>) {
        if (!isContextValid()) return
        totalScoreMap[pair.first] = pair.second
        if (viewPager.currentItem == pair.first) {
            showTotalScore(pair.second)
        }
    }

    /**
     * The spinner matching the request kind is stopped, then load-more is enabled from hasMore.
     */
    private fun handleRankList(result: DorsaNexViewModel.BoardLoadResult) {
        if (!isContextValid()) return
        // TOC 只处理 boardType 0
        if (result.boardType != 0) return
        if (result.isAppend) {
            refreshLayout.finishLoadMore()
        } else {
            refreshLayout.finishRefresh()
        }
        refreshLayout.setEnableLoadMore(result.hasMore)
        val entries = result.entries
        // Only an empty first page shows the empty state. An empty appended page still goes to the
        // adapter, and the list stays visible.
        if (entries.isEmpty() && !result.isAppend) {
            recyclerView.visibility = View.GONE
            emptyLayout.visibility = View.VISIBLE
            // The empty-state button needs both another user's board and canSendGift; its show is
            // tracked once per such result.
            emptySendGiftBtn.visibility = if (!isSelf && result.canSendGift) View.VISIBLE else View.GONE
            if (emptySendGiftBtn.visibility == View.VISIBLE) {
                RankTracker.trackRankSendGiftShow("EMPTY_PAGE", isTobMode)
            }
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyLayout.visibility = View.GONE
            rankAdapter.setRankList(entries, result.isAppend)
        }
    }

    /**
     * A failure only stops the matching spinner; the list, empty state and load-more setting keep
     * their previous values.
     */
    private fun handleRankStatus(result: DorsaNexViewModel.BoardErrorResult) {
        if (!isContextValid()) return
        if (result.boardType != 0) return
        if (result.isAppend) {
            refreshLayout.finishLoadMore()
        } else {
            refreshLayout.finishRefresh()
        }
    }

    /**
     * 贡献榜参数，经 Parcelable 通过 Fragment arguments 传递。
     * 由 [ParamsCreator] 的工厂方法创建。
     */
    class Params : Parcelable {

        val targetUserId: String
        val targetNickName: String
        val roomId: String
        val contributeScene: Int
        val contributeKey: Long

        /** 为 true 时贡献榜不使用 TOB 模式 */
        internal val isOpponentTarget: Boolean

        /**
         * Private, so outside code builds Params only through the ParamsCreator factories or from
         * a Parcel.
         */
        private constructor(
            targetUserId: String,
            targetNickName: String,
            roomId: String,
            contributeScene: Int,
            contributeKey: Long,
            isOpponentTarget: Boolean
        ) {
            this.targetUserId = targetUserId
            this.targetNickName = targetNickName
            this.roomId = roomId
            this.contributeScene = contributeScene
            this.contributeKey = contributeKey
            this.isOpponentTarget = isOpponentTarget
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them; null strings become
         * empty.
         */
        private constructor(parcel: Parcel) {
            targetUserId = parcel.readString().orEmpty()
            targetNickName = parcel.readString().orEmpty()
            roomId = parcel.readString().orEmpty()
            contributeScene = parcel.readInt()
            contributeKey = parcel.readLong()
            // Any non-zero byte reads back as true, matching the 1 or 0 written below.
            isOpponentTarget = parcel.readByte() != 0.toByte()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(targetUserId)
            dest.writeString(targetNickName)
            dest.writeString(roomId)
            dest.writeInt(contributeScene)
            dest.writeLong(contributeKey)
            dest.writeByte(if (isOpponentTarget) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: ParamsCreator = ParamsCreator()
        }

        /**
         * Params 的 Creator，同时提供创建参数的工厂方法。
         */
        class ParamsCreator : Parcelable.Creator<Params> {

            /** 创建 isOpponentTarget 为 false 的参数 */
            fun createParams(
                targetUserId: String,
                targetNickName: String,
                roomId: String,
                contributeScene: Int,
                contributeKey: Long
            ): Params = Params(targetUserId, targetNickName, roomId, contributeScene, contributeKey, false)

            /** 创建 isOpponentTarget 为 true 的参数 */
            fun createOpponentParams(
                targetUserId: String,
                targetNickName: String,
                roomId: String,
                contributeScene: Int,
                contributeKey: Long
            ): Params = Params(targetUserId, targetNickName, roomId, contributeScene, contributeKey, true)

            /**
             * Rebuilds Params through the Parcel constructor, which sets every field, including
             * isOpponentTarget.
             */
            override fun createFromParcel(parcel: Parcel): Params = Params(parcel)

            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int): Array<Params?> = arrayOfNulls(size)
        }
    }
}
