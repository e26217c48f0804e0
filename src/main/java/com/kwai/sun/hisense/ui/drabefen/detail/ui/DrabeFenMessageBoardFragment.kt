/*
 * Shows a team's message board: the notice text, a swipeable pager of reward tasks, and a points
 * container that opens a web page. All data comes from a view model shared with the host activity.
 * Its teamInfoLiveData drives observeViewModel, which sets visibility and the notice, then passes
 * the task list to bindTasks. bindTasks fills the adapter and picks which page to show. Task
 * clicks store the clicked task's summary in the view model, so later rebinds return to that task,
 * and then either collapse the activity's app bar or open the link through Router2. onViewCreated
 * must run initView before bindListeners and observeViewModel, because both use the lateinit
 * views.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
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
import viewmodel.DrabeFenFeedViewModel
import com.zalmevik.framework.common.model.userinfo.GoldRewardTask
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.drabefen.baseinfo.ui.TeamBaseInfoActivity
import config.DrabeFenUrls
import java.net.URLEncoder
import java.util.Locale
import utils.CollectionUtil
import app.util6.ClickThrottle
import extensions.click
import router.Router2
import display.DensityUtil
import stat.StatTracker

class DrabeFenMessageBoardFragment : BaseFragment() {

    private lateinit var mFlNotice: FrameLayout
    private lateinit var mClIntegral: ConstraintLayout

    private lateinit var mTvNotice: TextView
    private lateinit var mIvEditNotice: ImageView
    private lateinit var mTvTitleTask: TextView
    private lateinit var mTvTitleTaskCount: TextView

    private lateinit var mPageTasks: ViewPager

    /**
     * Built once per fragment instance and reused whenever the view is recreated; bindTasks swaps
     * its data.
     */
    private val taskAdapter: DrabeFenTaskPagerAdapter = DrabeFenTaskPagerAdapter()
    /**
     * Scoped to the activity, so the fragment shares teamId, selectedTaskSummary and the live data
     * with its host. The first access needs the fragment to be attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(DrabeFenFeedViewModel::class.java)
    }

    companion object {
        fun createInstance(): DrabeFenMessageBoardFragment {
            val bundle = Bundle()
            return DrabeFenMessageBoardFragment().apply {
                arguments = bundle
            }
        }
    }


    private fun initView(view: View) {
        mFlNotice = view.findViewById(R.id.fl_notice_container)
        mPageTasks = view.findViewById(R.id.page_task)

        mTvNotice = view.findViewById(R.id.tv_notice_content)

        mTvTitleTask = view.findViewById(R.id.tv_title_task)
        mTvTitleTaskCount = view.findViewById(R.id.tv_title_task_count)

        mClIntegral = view.findViewById(R.id.cl_integral_container)
        val tvCurrentIntegral: TextView = view.findViewById(R.id.tv_current_integral)
        val tvTotalIntegral: TextView = view.findViewById(R.id.tv_total_integral)
        val tvResidueIntegral: TextView = view.findViewById(R.id.tv_residue_integral)

        mIvEditNotice = view.findViewById(R.id.iv_edit_notice)

        // The negative margin pulls neighbouring task pages 26dp toward each other so they
        // overlap, and the three-page limit keeps up to three pages on each side attached.
        mPageTasks.pageMargin = DensityUtil.dip2px(-26f)
        mPageTasks.offscreenPageLimit = 3
        mPageTasks.adapter = taskAdapter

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

        initView(view)

        bindListeners()
        observeViewModel()
    }

    private fun bindListeners() {
        taskAdapter.setItemClickListener(object : DrabeFenTaskPagerAdapter.OnPageItemClickListener {
            override fun onPageItemClick(task: GoldRewardTask) {
                // A task without buttonUrl ignores the click entirely, and its summary is not
                // stored either.
                val url = task.buttonUrl ?: return
                // The summary is stored before the finished check, so bindTasks also reselects a
                // finished task after the next update.
                viewModel.updateSummary(task.summary ?: "")
                // A gray button counts as finished: the toast is shown and the click is reported
                // with "1" instead of "0", with no navigation.
                if (task.buttonGray) {
                    ToastUtil.showToast("任务完成")
                    StatTracker.reportTaskClick(task.taskType.toString(), "1")
                    return
                }
                StatTracker.reportTaskClick(task.taskType.toString(), "0")

                if (url.startsWith("imv://group")) {
                    try {
                        val uri = Uri.parse(url)
                        val id = uri.getQueryParameter("id")
                        val scrollfeed = uri.getQueryParameter("scrollfeed") ?: "1"
                        if (TextUtils.equals(id, viewModel.teamId)) {
                            if (TextUtils.equals(scrollfeed, "1")) {
                                (requireActivity() as? DrabeFenDetailActivity)?.setAppBarExpanded(
                                    false
                                )
                            }
                        } else {
                            Router2.route("hisense://app/link")
                                .putInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("router_request_build_uri", url)
                                .start(requireContext())
                        }
                    } catch (e: Throwable) {
                        Router2.route("hisense://app/link")
                            .putInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("router_request_build_uri", url)
                            .start(requireContext())
                    }
                } else {
                    Router2.route("hisense://app/link")
                        .putInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("router_request_build_uri", url)
                        .start(requireContext())
                }
            }

        })

        mPageTasks.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Positions with no item leave the counter and stats untouched.
                val item = taskAdapter.getItem(position) ?: return
                // The counter is 1-based, e.g. position 2 of 5 tasks shows "3/5".
                mTvTitleTaskCount.text = "${position + 1}/${taskAdapter.count}"
                // In read-only mode, task exposure is not reported.
                if (viewModel.isReadOnly.not()) {
                    StatTracker.reportTaskShow(item.taskType.toString(), if (item.buttonGray) "1" else "0")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        mClIntegral.click {
            // The team id is URL-encoded into the format string, and Locale.CHINA fixes the
            // formatting locale.
            Router2.route("hisense://common/webview")
                .putExtra(
                    "web_view_url", String.format(
                        Locale.CHINA,
                        DrabeFenUrls.SUPER_TEAM_INTEGRAL_TASK,
                        URLEncoder.encode(viewModel.teamId, "UTF-8")
                    )
                )
                .putExtra("web_view_title", "积分任务")
                .start(requireContext())
            // Stats are sent only after navigation and only when both values exist. Status "0"
            // means points are still open (total 100, finished 60) and "1" means done (100 and
            // 100, or finished above total).
            val totalTaskExp = viewModel.teamInfoLiveData.value?.extInfo?.totalTaskExp ?: return@click
            val finishedExp = viewModel.teamInfoLiveData.value?.extInfo?.finishedExp ?: return@click
            val status = if (totalTaskExp > finishedExp) "0" else "1"
            StatTracker.reportIntegralState(status)
        }

        mIvEditNotice.click {
            // Rapid repeated taps are dropped.
            if (ClickThrottle.isFastClick()) {
                return@click
            }
            val authorDrabeFenInfo = viewModel.teamInfoLiveData.value ?: return@click
            val selfInfo = authorDrabeFenInfo.selfInfo
            // Only a captain or vice captain opens the edit screen, which matches when the
            // observer makes the icon visible.
            if (selfInfo?.viceCaptain == true || selfInfo?.captain == true) {
                TeamBaseInfoActivity.start(requireContext(), authorDrabeFenInfo.convertToTeamInfo())
            }
        }
    }

    private fun observeViewModel() {
        viewModel.teamInfoLiveData.observe(viewLifecycleOwner, Observer {
            val teamInfo = it
            // A null team hides the points, notice and task sections.
            if (teamInfo == null) {
                mClIntegral.visibility = View.GONE
                mFlNotice.visibility = View.GONE
                mPageTasks.visibility = View.GONE
                mTvTitleTask.visibility = View.GONE
                return@Observer
            }

            val selfInfo = teamInfo.selfInfo
            mIvEditNotice.visibility =
                if (selfInfo?.viceCaptain == true
                    || selfInfo?.captain == true
                ) View.VISIBLE else View.GONE

            // An empty introduction is replaced by a fixed fallback notice.
            mTvNotice.text = if (teamInfo.introduction.isEmpty()) "本天团很随性，没有公告" else teamInfo.introduction

            bindTasks(teamInfo.packTasks)

            if (viewModel.isReadOnly.not()) {
                // Only the first tool's status is reported, and -1 is sent when that status is
                // null.
                if (CollectionUtil.isEmpty(teamInfo.toolInfo?.toolList).not()) {
                    val status = teamInfo.toolInfo!!.toolList!![0].status
                    StatTracker.reportToolStatus(status ?: -1)
                }
            }

            // The points container is hidden on every non-null update as well.
            mClIntegral.visibility = View.GONE
            // Source "1" collapses the app bar after every update.
            if (viewModel.source == "1") {
                (requireActivity() as? DrabeFenDetailActivity)?.setAppBarExpanded(false)
            }
            viewModel.setNeedAutoOpen(false)
        })
    }


    private fun bindTasks(packTasks: List<GoldRewardTask>?) {
        // A null or empty list hides the pager and its title.
        if (packTasks.isNullOrEmpty()) {
            mPageTasks.visibility = View.GONE
            mTvTitleTask.visibility = View.GONE
            return
        }
        mPageTasks.visibility = View.VISIBLE
        mTvTitleTask.visibility = View.VISIBLE

        taskAdapter.replaceData(packTasks)
        // Without a remembered summary pick the first unfinished task, otherwise the task with that summary
        var position = -1
        // With no stored summary the first unfinished task wins: gray flags [true, false, false]
        // give 1. With a summary the last match wins: summaries ["a", "b", "a"] with "a" give 2.
        packTasks.forEachIndexed { index, item ->
            if (viewModel.selectedTaskSummary.isEmpty()) {
                if (item.buttonGray.not() && position == -1) {
                    position = index
                }
            } else {
                if (item.summary == viewModel.selectedTaskSummary) {
                    position = index
                }
            }
        }

        // When nothing matches, the first page is used.
        if (position == -1) {
            position = 0
        }
        // Jumps without animation and then reports exposure for the chosen page directly.
        mPageTasks.setCurrentItem(position, false)
        val item = taskAdapter.getItem(position)
        if (viewModel.isReadOnly.not() && item != null) {
            StatTracker.reportTaskShow(item.taskType.toString(), if (item.buttonGray) "1" else "0")
        }

        // Sets the counter for the chosen page, e.g. position 0 of 4 gives "1/4".
        mTvTitleTaskCount.text = "${position + 1}/${taskAdapter.count}"

    }


}
