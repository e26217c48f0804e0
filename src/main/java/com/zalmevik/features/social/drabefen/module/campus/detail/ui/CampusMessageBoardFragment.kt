/*
 * Shows the campus page's message board: a notice text, an edit icon, a banner carousel and a
 * points-task entry, all driven by the activity-scoped CampusSchoolViewModel. onViewCreated binds
 * views, then wires listeners, then starts observing, so the lateinit fields and the banner view
 * exist before any observer or click handler reads them. Each campusInfo emission redraws the
 * notice, the edit icon and the banners; a null emission hides the notice and task sections
 * instead. Clicks go out through ServiceLocator to a link route, a web view or a dialog, and
 * report analytics events along the way.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.model.Banner
import com.zalmevik.framework.common.model.userinfo.AuthorCampusInfo
import com.zalmevik.framework.common.model.userinfo.GoldRewardTask
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.analytics.KanasReporter
import app.campus.CampusSchoolViewModel
import service.ServiceLocator
import app.obverex.ObveRexTracker
import app.ui.constants.WebUrls
import app.util6.ClickThrottle
import app.util6.CollectionUtils2
import java.net.URLEncoder
import java.util.Locale

/**
 * 校园主页-消息板面
 */
class CampusMessageBoardFragment : BaseFragment() {
    companion object {
        /**
         * Attaches an empty argument bundle, so arguments is non-null even though nothing is read
         * from it.
         */
        fun create(): CampusMessageBoardFragment {
            val fragment = CampusMessageBoardFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private lateinit var mFlNotice: FrameLayout
    private lateinit var mClIntegral: ConstraintLayout
    private lateinit var mTvNotice: TextView
    private lateinit var currentIntegral: TextView
    private lateinit var totalIntegral: TextView
    private lateinit var residueIntegral: TextView
    private lateinit var mIvEditNotice: ImageView

    /**
     * Keeps the banner exposure event to at most one report per fragment instance, even though
     * campusInfo can emit many times.
     */
    private var bannerReported = false

    /**
     * Resolved from the fragment's current view on each access, so it must not be read before
     * onViewCreated; requireView throws otherwise.
     */
    private val bannerPager: CampusBannerViewPager
        get() = createBannerPager()

    /**
     * Looks the banner view up again on every call; nothing caches it, so each bannerPager read is
     * a fresh findViewById on the current view.
     */
    private fun createBannerPager(): CampusBannerViewPager {
        return requireView().findViewById(R.id.v_banner)
    }

    /**
     * The initializer runs on the first read of viewModel, which happens in observeData, after the
     * fragment is attached and requireActivity can succeed.
     */
    private val viewModel: CampusSchoolViewModel
            by lazy(
                initializer = ViewModelInitializer(
                    factory = null,
                    fragment = this
                )
            )


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.st_fragment_campus_message_board,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: bindListeners and observeData read the lateinit fields set by bindViews
        // and would throw UninitializedPropertyAccessException if run first.
        bindViews(view)
        bindListeners()
        observeData()
    }

    private fun bindViews(view: View) {
        mFlNotice = view.findViewById(R.id.fl_notice_container)
        mTvNotice = view.findViewById(R.id.tv_notice_content)
        mClIntegral = view.findViewById(R.id.cl_integral_container)
        currentIntegral = view.findViewById(R.id.tv_current_integral)
        totalIntegral = view.findViewById(R.id.tv_total_integral)
        residueIntegral = view.findViewById(R.id.tv_residue_integral)
        mIvEditNotice = view.findViewById(R.id.iv_edit_notice)
    }

    private fun observeData() {
        viewModel.campusInfo.observe(viewLifecycleOwner) { data: AuthorCampusInfo? ->
            if (data == null) {
                mClIntegral.visibility = View.GONE
                mFlNotice.visibility = View.GONE
                return@observe
            }
            // Only role 1 shows the edit icon; any other value hides it.
            mIvEditNotice.visibility = if (data.role == 1) View.VISIBLE else View.GONE
            // A null or empty introduction falls back to a fixed placeholder text.
            mTvNotice.text =
                if (data.introduction.isNullOrEmpty()) "暂无公告" else data.introduction

            updateTasks(data.packTasks)

            // The tool-card exposure is logged only while hasCampusInfo is false and the tool list
            // is non-empty; only the first tool's status is sent, or -1 when that status is null.
            if (!viewModel.hasCampusInfo) {
                if (!CollectionUtils2.isListEmpty(data.toolInfo?.tools)) {
                    ObveRexTracker.logWantNewerCardShow(data.toolInfo!!.tools!![0].status ?: -1)
                }
            }

            // The integral task entry is always hidden on this page
            mClIntegral.visibility = View.GONE
            // The banner check below reads the flag after this reset, so there it is false and the
            // decision rests on bannerReported alone.
            viewModel.hasCampusInfo = false


            // A null or empty banner list hides the carousel; otherwise the whole list is passed
            // to setViewData on each emission.
            if (data.banners.isNullOrEmpty()) {
                bannerPager.visibility = View.GONE
            } else {
                bannerPager.visibility = View.VISIBLE
                bannerPager.setViewData(data.banners)

                if (!bannerReported &&
                    !viewModel.hasCampusInfo
                ) {
                    KanasReporter.reportElementShow("SCHOOL_PAGE_BANNER")
                    bannerReported = true
                }
            }
        }

        // Any non-null loading value, true or false, calls loadCampusInfo; a null value is
        // ignored.
        viewModel.loadingLive.observe(viewLifecycleOwner) { isLoading: Boolean? ->
            if (isLoading != null) {
                viewModel.loadCampusInfo()
            }
        }
    }

    /**
     * Picks an index: with an empty school name, the first task whose buttonGray is false;
     * otherwise the last task whose summary equals the school name. It stays -1 when nothing
     * matches or packTasks is null. For example, tasks [gray, not gray, not gray] with an empty
     * name give 1.
     */
    private fun updateTasks(packTasks: List<GoldRewardTask>?) {
        var currentTaskPosition = -1

        packTasks?.also {
            it.forEachIndexed { index, task ->
                if (viewModel.schoolName.isEmpty()) {
                    if (currentTaskPosition == -1 && !task.buttonGray) {
                        currentTaskPosition = index
                    }
                } else {
                    if (task.summary == viewModel.schoolName) {
                        currentTaskPosition = index
                    }
                }
            }
        }


    }

    private fun bindListeners() {
        mClIntegral.clickWithTrigger { openIntegralTaskPage(it) }
        // Resolves bannerPager from the current view, so the listener is bound to the carousel of
        // this view lifecycle.
        bannerPager.setOnItemClickListener { index, banner ->
            onBannerClick(index, banner)
        }
        mIvEditNotice.clickWithTrigger { openEditNoticeDialog(it) }
    }

    private fun onBannerClick(index: Int, banner: Banner) {
        // Hands the banner's link to the generic link route, started from the host activity, then
        // reports the banner operation event.
        ServiceLocator.build("hisense://app/link")
            .withParam("router_request_build_uri", banner.link)
            .start(requireActivity())

        KanasReporter.reportOperationTask("SCHOOL_PAGE_BANNER")
    }

    private fun openEditNoticeDialog(editNoticeIcon: ImageView) {
        // When the throttle check returns true the tap is dropped and no dialog is shown.
        if (ClickThrottle.isMediumInterval()) {
            return
        }
        // Uses childFragmentManager, so the dialog is tied to this fragment's lifecycle.
        EditSchoolNoticeDialog.show(childFragmentManager)
    }

    private fun openIntegralTaskPage(integralContainer: ConstraintLayout) {
        // The school id is URL-encoded as UTF-8 before it is formatted into GROUP_TASK_URL.
        ServiceLocator.build("hisense://common/webview")
            .withParam(
                "web_view_url",
                String.format(
                    Locale.CHINA,
                    WebUrls.GROUP_TASK_URL,
                    URLEncoder.encode(viewModel.schoolId, "UTF-8")
                )
            )
            .withParam("web_view_title", "积分任务")
            .start(requireContext())


        // If campusInfo, extInfo or either value is null, the method returns after navigating, so
        // only the log is skipped. For example, totalTaskExp 10 and finishedExp 4 log "0", while
        // 10 and 10 log "1".
        val currentTask = viewModel.campusInfo.value?.extInfo?.totalTaskExp ?: return
        val totalTask = viewModel.campusInfo.value?.extInfo?.finishedExp ?: return

        ObveRexTracker.logScoreTaskClick(if (currentTask > totalTask) "0" else "1")
    }

    /**
     * Builds the lazy value: with no factory it uses the default provider, otherwise the given
     * factory. Either way the view model is scoped to the host activity, so fragments in that
     * activity share one instance.
     */
    private class ViewModelInitializer(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) : () -> CampusSchoolViewModel {


        override fun invoke(): CampusSchoolViewModel {
            if (factory == null) {
                return ViewModelProvider(fragment.requireActivity())
                    .get(CampusSchoolViewModel::class.java)
            }

            return ViewModelProvider(fragment.requireActivity(), factory)
                .get(CampusSchoolViewModel::class.java)
        }
    }
}
