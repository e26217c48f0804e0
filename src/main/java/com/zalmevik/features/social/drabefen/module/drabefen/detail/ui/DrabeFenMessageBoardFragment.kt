/*
 * Displays a team's message board: a notice with expand, collapse and edit controls, a paged list
 * of reward tasks, and a group-chat entry. Its state comes from a DrabeFenDetailViewModel scoped
 * to the activity. onViewCreated binds the views, wires clicks and starts observing, in that
 * order, because the observers touch views that bindViews assigns. Notice state is drawn by
 * updateNotice, and team info draws the group block and the tasks. Show events are logged only
 * while isInfoLoaded is false, and the team-info observer sets that flag to true at the end of
 * every emission.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.analytics.KanasReporter
import app.audio.buffer.ShareParams
import app.image.ImageLoader
import app.obverex.ObveRexTracker
import app.ui.constants.WebUrls
import app.util6.ClickThrottle
import app.util6.CollectionUtils2
import chatui.ChatFacade
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.ui.TeamBaseInfoActivity
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.list.DrabeFenTaskPagerAdapter
import com.zalmevik.framework.common.model.userinfo.GoldRewardTask
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel.DrabeFenDetailViewModel
import calrozo.DrabeFenNoticeUiState
import sellaria.FeatureFlags
import service.ServiceLocator
import java.net.URLEncoder
import java.util.Locale

/**
 * Holds no state of its own apart from its views and the pager adapter. All data, such as the
 * notice, team info, extraTag and the load flags, is read from and written to the shared view
 * model.
 */
class DrabeFenMessageBoardFragment : BaseFragment() {

    /**
     * These lateinit views are set in bindViews; any access before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFlNotice: FrameLayout
    private lateinit var mTvNotice: TextView
    private lateinit var mTvNoticeUpdateTag: TextView
    private lateinit var mTvNoticeToggle: TextView
    private lateinit var mIvNoticeArrow: ImageView
    private lateinit var mIvNoticeExpand: ImageView
    private lateinit var mTvTitleTask: TextView
    private lateinit var mTvTitleTaskCount: TextView
    private lateinit var mPageTasks: ViewPager

    private lateinit var mClIntegral: ConstraintLayout
    private lateinit var currentIntegral: TextView
    private lateinit var totalIntegral: TextView
    private lateinit var residueIntegral: TextView
    private lateinit var mIvEditNotice: ImageView

    /**
     * The adapter is created with the fragment, so setTasks and getTask work on the same instance
     * that bindViews attaches to the pager.
     */
    private val pagerAdapter = DrabeFenTaskPagerAdapter()

    /**
     * Each lookup runs on first access through requireView, so it must happen while a view exists;
     * later accesses reuse the cached result.
     */
    private val groupIcon by lazy { requireView().findViewById<KwaiImageView>(R.id.ic_team_group) }
    private val groupName by lazy { requireView().findViewById<TextView>(R.id.tv_group_name) }
    private val groupState by lazy { requireView().findViewById<TextView>(R.id.tv_group_state) }
    private val groupCount by lazy { requireView().findViewById<TextView>(R.id.tv_group_count) }
    private val groupInfo by lazy { requireView().findViewById<View>(R.id.v_detail_group_info) }
    private val joinState by lazy { requireView().findViewById<View>(R.id.tv_join_state) }
    private val groupPop by lazy { requireView().findViewById<KwaiLottieAnimationView>(R.id.ic_team_group_pop) }


    /**
     * The ViewModel is obtained from the activity's store, so this fragment shares one instance
     * with DrabeFenDetailActivity and anything else using the activity scope.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            DrabeFenDetailViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_super_team_message_board, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews must run before bindClicks and observeData, which use the lateinit views it
        // assigns.
        bindViews(view)
        bindClicks()
        observeData()
    }

    private fun bindViews(view: View) {
        mFlNotice = view.findViewById(R.id.fl_notice_container)
        mTvNotice = view.findViewById(R.id.tv_notice_content)
        mTvNoticeUpdateTag = view.findViewById(R.id.tv_notice_update_tag)
        mTvNoticeToggle = view.findViewById(R.id.tv_notice_toggle)
        mIvNoticeArrow = view.findViewById(R.id.iv_notice_arrow)
        mIvNoticeExpand = view.findViewById(R.id.iv_notice_expand)
        mTvTitleTask = view.findViewById(R.id.tv_title_task)
        mTvTitleTaskCount = view.findViewById(R.id.tv_title_task_count)
        mPageTasks = view.findViewById(R.id.page_task)
        mClIntegral = view.findViewById(R.id.cl_integral_container)
        currentIntegral = view.findViewById(R.id.tv_current_integral)
        totalIntegral = view.findViewById(R.id.tv_total_integral)
        residueIntegral = view.findViewById(R.id.tv_residue_integral)
        mIvEditNotice = view.findViewById(R.id.iv_edit_notice)

        // A negative page margin of -26dp pulls neighbouring pages closer so that they overlap.
        // Three offscreen pages on each side stay created.
        mPageTasks.pageMargin = ScreenUtils.dpToPx(-26f)
        mPageTasks.offscreenPageLimit = 3
        mPageTasks.adapter = pagerAdapter
    }

    private fun bindClicks() {
        mTvNoticeToggle.clickWithTrigger { toggleNotice() }
        mIvNoticeArrow.clickWithTrigger { toggleNotice() }
        mIvNoticeExpand.clickWithTrigger { toggleNotice() }
        // A task without buttonUrl is ignored completely, with no tracking or extraTag update.
        pagerAdapter.setPageItemClickListener { task ->
            val buttonUrl = task.buttonUrl
            if (buttonUrl == null) {
                return@setPageItemClickListener
            }

            val summary = task.summary
            // Storing the summary lets renderTasks reselect this task, through indexOfFirstMatch,
            // when team info is emitted again after returning.
            viewModel.extraTag = summary ?: ""

            // A grayed task only shows a toast and logs "1". Active tasks log "0" and then
            // navigate.
            if (task.buttonGray) {
                ToastUtil.showToast("任务完成")
                ObveRexTracker.logRewardTaskClick(task.taskType.toString(), "1")
                return@setPageItemClickListener
            }
            ObveRexTracker.logRewardTaskClick(task.taskType.toString(), "0")

            if (buttonUrl.startsWith("imv://group")) {
                try {
                    val uri = Uri.parse(buttonUrl)
                    val id = uri.getQueryParameter("id")
                    var scrollfeed = uri.getQueryParameter("scrollfeed")
                    if (scrollfeed == null) {
                        scrollfeed = "1"
                    }
                    if (id == viewModel.bandId) {
                        if (scrollfeed == "1")
                            (requireActivity() as? DrabeFenDetailActivity)?.setDetailExpanded(false)
                    } else {
                        ServiceLocator.build("hisense://app/link")
                            .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("router_request_build_uri", buttonUrl)
                            .start(requireContext())
                    }
                } catch (e: Throwable) {
                    ServiceLocator.build("hisense://app/link")
                        .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("router_request_build_uri", buttonUrl)
                        .start(requireContext())
                }
            } else {
                ServiceLocator.build("hisense://app/link")
                    .putExtra(
                        "router_start_activity_flags",
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    .putExtra(
                        "router_request_build_uri",
                        buttonUrl
                    ).start(requireContext())
            }
        }
        mPageTasks.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // A null task for the position stops the handler before the counter updates. The
            // counter is one-based: position 2 of 5 pages shows "3/5".
            override fun onPageSelected(position: Int) {
                val item = pagerAdapter.getTask(position) ?: return
                mTvTitleTaskCount.text = String.format("${position + 1}/${pagerAdapter.count}")

                // The exposure event for a swiped-to page is sent only before the first team-info
                // emission finishes.
                if (!viewModel.isInfoLoaded) {
                    ObveRexTracker.logRewardTaskShow(item.taskType.toString(), if (item.buttonGray) "1" else "0")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        mClIntegral.clickWithTrigger { openIntegral() }
        mIvEditNotice.clickWithTrigger { editNotice() }
    }

    private fun observeData() {
        viewModel.notice.observe(viewLifecycleOwner, Observer { uiState ->
            updateNotice(uiState)
        })

        viewModel.teamInfoLiveData.observe(viewLifecycleOwner, Observer { teamInfoResult ->
            if (teamInfoResult == null) {
                mClIntegral.visibility = View.GONE
                mFlNotice.visibility = View.GONE
                mPageTasks.visibility = View.GONE
                mTvTitleTask.visibility = View.GONE
                return@Observer
            }
            val selfInfo = teamInfoResult.selfInfo
            // The group block is shown only when the user is a member and the team has IM group
            // info; in every other case it is hidden.
            if (selfInfo?.member == true && teamInfoResult.imGroupInfo != null) {
                groupInfo.visibility = View.VISIBLE
                if (!viewModel.isInfoLoaded) {
                    KanasReporter.reportElementShow("TIANTUANQUN")
                }
                groupName.text = teamInfoResult.name
                groupState.text = teamInfoResult.relationTag
                ImageLoader.load(groupIcon, teamInfoResult.imGroupInfo?.icon)
                groupCount.text = teamInfoResult.imGroupInfo?.memberCnt
                // The listener is replaced on each emission, and ClickThrottle's short interval
                // drops rapid repeat taps.
                joinState.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (ClickThrottle.isShortInterval()) return
                        openGroupChat()
                    }
                })
                // The pop animation plays only for a non-null, non-zero chatStatus. Otherwise it
                // is cancelled before being hidden, so it does not keep running while invisible.
                if (teamInfoResult.imGroupInfo?.chatStatus != null && teamInfoResult.imGroupInfo?.chatStatus != 0) {
                    groupPop.visibility = View.VISIBLE
                    groupPop.playAnimation()
                } else {
                    groupPop.cancelAnimation()
                    groupPop.visibility = View.GONE
                }
            } else {
                groupInfo.visibility = View.GONE
            }

            renderTasks(teamInfoResult.packTasks)
            // The emptiness check runs before the !! accesses. The first tool's status is logged,
            // with -1 when the status is null.
            if (!viewModel.isInfoLoaded && !CollectionUtils2.isListEmpty(teamInfoResult.toolInfo?.tools)) {
                val status = teamInfoResult.toolInfo!!.tools!![0].status
                ObveRexTracker.logWantNewerCardShow(status ?: -1)
            }

            // The integral container is hidden on every non-null emission, whatever data arrives.
            mClIntegral.visibility = View.GONE
            // When the view model's scrollFeed is "1", every emission collapses the detail view
            // again.
            if (viewModel.scrollFeed == "1") {
                (requireActivity() as? DrabeFenDetailActivity)?.setDetailExpanded(false)
            }
            // This is set after the first emission, so the show events guarded by !isInfoLoaded
            // do not fire again on later emissions.
            viewModel.isInfoLoaded = true
        })
    }

    private fun renderTasks(tasks: List<GoldRewardTask>?) {
        // A null or empty list hides both the pager and its title.
        if (tasks.isNullOrEmpty()) {
            mPageTasks.visibility = View.GONE
            mTvTitleTask.visibility = View.GONE
        } else {
            mPageTasks.visibility = View.VISIBLE
            mTvTitleTask.visibility = View.VISIBLE
            pagerAdapter.setTasks(tasks)
            // With an empty tag and tasks [gray, ready, ready], the index is 1. The pager jumps
            // there without animation, and the counter reads "2/3".
            val firstReadyIndex = tasks.indexOfFirstMatch(viewModel.extraTag)
            mPageTasks.setCurrentItem(firstReadyIndex, false)

            val task = pagerAdapter.getTask(firstReadyIndex)
            // This logs the initially selected task, because setCurrentItem may not trigger
            // onPageSelected for the current page.
            if (!viewModel.isInfoLoaded && task != null) {
                ObveRexTracker.logRewardTaskShow(task.taskType.toString(), if (task.buttonGray) "1" else "0")
            }
            mTvTitleTaskCount.text = String.format("${firstReadyIndex + 1}/${pagerAdapter.count}")
        }
    }

    // Index of the last task whose summary equals the tag, or of the first unfinished task
    // when the tag is empty; 0 if nothing matches.
    private fun List<GoldRewardTask>.indexOfFirstMatch(tag: String): Int {
        // -1 marks that nothing has matched yet. It also makes the empty-tag branch keep only the
        // first ready task.
        var firstReadyIndex = -1
        forEachIndexed { i, task ->
            val match = if (tag.isEmpty()) {
                !task.buttonGray && firstReadyIndex == -1
            } else {
                task.summary == tag
            }
            if (match) {
                firstReadyIndex = i
            }
        }
        return if (firstReadyIndex == -1) 0 else firstReadyIndex
    }

    private fun openGroupChat() {
        val teamInfo = viewModel.teamInfoLiveData.value
        // Without an imGroupId nothing is reported or opened.
        val imGroupId = teamInfo?.imGroupId ?: return
        KanasReporter.reportOperationTaskWithParams("TIANTUANQUN", Bundle())
        val params = ShareParams.Builder()
            .targetId(imGroupId)
            .groupType("obverex")
            .sceneCode(4)
            .from("0")
            .build()
        // The chat is opened with the group id as the target and fixed group type, scene 4 and
        // source "0" values.
        ServiceLocator.getService(ChatFacade::class.java).registerListener(requireActivity(), params)
    }

    private fun updateNotice(uiState: DrabeFenNoticeUiState?) {
        // A null state leaves every notice view as it was.
        if (uiState == null) {
            return
        }
        // text, max lines and padding
        mTvNotice.text = uiState.content
        // Expanded text shows every line and stays visible even when blank. Collapsed text is cut
        // to one line and hidden when blank or null.
        if (uiState.expanded) {
            mTvNotice.maxLines = Int.MAX_VALUE
            mTvNotice.visibility = View.VISIBLE
            mTvNotice.setPadding(0, 0, 0, 0)
        } else {
            mTvNotice.maxLines = 1
            mTvNotice.visibility = if (uiState.content.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // When the feature flag is on, 18dp of right padding is reserved. The same flag picks
            // the arrow icons below.
            if (FeatureFlags.isEnabled())
                mTvNotice.setPadding(0, 0, ScreenUtils.dpToPx(18f), 0)
            else
                mTvNotice.setPadding(0, 0, 0, 0)
        }

        // update tag
        mTvNoticeUpdateTag.visibility = if (uiState.showUpdateTag) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // toggle or arrow
        val isOpt3Enabled = FeatureFlags.isEnabled()
        // canToggle decides whether any toggle control shows. The flag chooses either both arrow
        // and expand icons or the text toggle, never both together.
        if (uiState.canToggle) {
            if (isOpt3Enabled) {
                mIvNoticeArrow.visibility = View.VISIBLE
                if (uiState.expanded) {
                    mIvNoticeArrow.setImageResource(R.drawable.st_ic_arrow_up)
                } else {
                    mIvNoticeArrow.setImageResource(R.drawable.st_ic_arrow_down)
                }
                mIvNoticeExpand.visibility = View.VISIBLE
                mTvNoticeToggle.visibility = View.GONE
            } else {
                mTvNoticeToggle.visibility = View.VISIBLE
                mTvNoticeToggle.text = if (uiState.expanded) {
                    "收起"
                } else {
                    "展开"
                }
                mIvNoticeArrow.visibility = View.GONE
                mIvNoticeExpand.visibility = View.GONE
            }
        } else {
            mTvNoticeToggle.visibility = View.GONE
            mIvNoticeArrow.visibility = View.GONE
            mIvNoticeExpand.visibility = View.GONE
        }

        // The edit icon follows canEdit. editNotice still checks the captain roles again on its
        // own.
        mIvEditNotice.visibility = if (uiState.canEdit) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Nothing happens until a notice state exists. The request written is the opposite of the
     * current expanded state, and the notice observer then redraws the views.
     */
    private fun toggleNotice() {
        val value = viewModel.notice.value ?: return
        viewModel.noticeLoading = !value.expanded
    }

    private fun openIntegral() {
        // bandId is URL-encoded as UTF-8 and formatted into the task page URL with a fixed locale.
        ServiceLocator.build("hisense://common/webview")
            .putExtra("web_view_url", String.format(Locale.CHINA, WebUrls.GROUP_TASK_URL, URLEncoder.encode(viewModel.bandId, "UTF-8")))
            .putExtra("web_view_title", "积分任务")
            .start(requireContext())
        // Logs "0" when the total task experience is greater than the finished experience,
        // otherwise "1". For example, total 100 with 40 finished logs "0". If either value is
        // missing, nothing is logged, but the page still opens.
        val value = (viewModel.teamInfoLiveData.value)?.extInfo?.totalTaskExp
        (viewModel.teamInfoLiveData.value)?.extInfo?.finishedExp?.let {
            if (value != null) {
                ObveRexTracker.logScoreTaskClick(if (value > it) "0" else "1")
            }
        }
    }

    private fun editNotice() {
        // The medium-interval throttle runs first, so a throttled tap does nothing, even for
        // captains.
        if (ClickThrottle.isMediumInterval()) {
            return
        }
        val teamInfo = viewModel.teamInfoLiveData.value
        // Only a captain or vice-captain opens the base-info editor with the converted team info.
        // Any other user gets no feedback.
        if (teamInfo != null
            && (teamInfo.selfInfo?.viceCaptain == true || teamInfo.selfInfo?.captain == true)) {
            TeamBaseInfoActivity.start(requireContext(), teamInfo.convertToTeamInfo())
            return
        }
    }

    companion object {
        /**
         * Arguments are set to an empty Bundle, and the fragment reads nothing from them.
         */
        fun newInstance() = DrabeFenMessageBoardFragment().apply {
            arguments = Bundle()
        }
    }
}
