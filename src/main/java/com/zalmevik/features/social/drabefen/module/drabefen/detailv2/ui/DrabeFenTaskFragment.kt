/*
 * Shows a band's sign-in card and task list inside a detail screen, and handles the daily sign-in.
 * Both view models are scoped to the host activity. DrabeFenDetailViewModel supplies the band id,
 * the user's role and the team info. DrabeFenTaskViewModel loads the list and publishes it through
 * uiStateLiveData, which observeData passes to the adapter. A sign-in calls the API directly, then
 * stores today's flag in preferences and reloads both the list and the detail.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import app.router.link.UserInfoProvider
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.ui.TeamBaseInfoActivity
import com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model.BandSignInPageResponse
import com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model.DrabeFenTask
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.prefs2.AppPreferences
import service.ServiceLocator
import app.signin.DrabeFenTaskAdapter
import com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel.DrabeFenDetailViewModel
import app.drabefen.task.DrabeFenTaskViewModel
import app.obverex.ObveRexTracker

class DrabeFenTaskFragment : BaseFragment() {

    /**
     * Both keys are only prefixes: the stored preference keys add the user id, the band id and
     * either a local date or a guide key.
     */
    companion object {
        const val SIGN_GUIDE_KEY = "IMV_SUPER_TEAM_SIGN_GUIDE"
        const val SIGN_COLLAPSE_KEY = "IMV_SUPER_TEAM_SIGN_COLLAPSE"

        fun newInstance(): DrabeFenTaskFragment {
            val args = Bundle()
            val fragment = DrabeFenTaskFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mRecyclerView: RecyclerView
    private val adapter = DrabeFenTaskAdapter()
    /**
     * Holds the guide key this instance has claimed, so its later refreshes keep showing the guide
     * text.
     */
    private var shownGuideKey: String? = null

    /**
     * Scoped to the activity, so the band id, role and team info are shared with the host.
     */
    private val taskViewModel: DrabeFenDetailViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DrabeFenDetailViewModel::class.java)
    }
    private val listViewModel: DrabeFenTaskViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DrabeFenTaskViewModel::class.java)
    }

    private val scrollListener = AutoLogLinearLayoutOnScrollListener<DrabeFenTask>(
        object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<DrabeFenTask> {
            // The exposure key is the taskType string, so tasks that share a type also share a
            // key.
            override fun getExposeKey(obj: DrabeFenTask): String {
                return obj.taskType.toString()
            }

            override fun onExpose(obj: DrabeFenTask, position: Int) {
                ObveRexTracker.logTaskItemShow(
                    TaskId = obj.taskType.toString(),
                    finishStatus = if (obj.buttonGray) "1" else "0",
                    obveRexIdentity = if (taskViewModel.isCaptain() || taskViewModel.isViceCaptain()) "obverex_leader" else "tiantuaner"
                )
            }
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.st_fragment_task, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initViews must run before bindListeners and observeData, since both use the lateinit
        // views. Expansion is set from today's stored flag before the first load.
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        bindListeners()
        observeData()
        adapter.isExpanded = isSignedToday()
        refreshTasks()
    }

    override fun onResume() {
        super.onResume()
        // Exposure logging is enabled only once items exist. onResume also reloads, so on first
        // display loadTasks is requested from both onViewCreated and onResume.
        if (adapter.itemCount > 0) {
            scrollListener.isVisibleToUser = true
        }
        refreshTasks()
    }

    override fun onPause() {
        super.onPause()
        // Stops exposure logging while the fragment is not in the foreground.
        scrollListener.isVisibleToUser = false
    }

    private fun initViews(view: View) {
        mRefreshLayout = view.findViewById(R.id.refresh_srl)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = adapter
        scrollListener.setRecyclerView(mRecyclerView)
        mRecyclerView.addOnScrollListener(scrollListener)
        // Scroll deltas and state go to the host only when it is a DrabeFenDetailV2Activity; any
        // other host ignores them.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                (activity as? DrabeFenDetailV2Activity)?.onContentScrolled(dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                (activity as? DrabeFenDetailV2Activity)?.onContentScrollStateChanged(newState)
            }
        })
        // Pull-to-refresh and load-more are both off, so the list changes only through calls to
        // refreshTasks.
        mRefreshLayout.setEnableRefresh(false)
        mRefreshLayout.setEnableLoadMore(false)
    }

    private fun bindListeners() {
        mRefreshLayout.setOnRefreshListener { _ ->
            refreshTasks()
        }
        adapter.setSignInClickListener { data ->
            handleSignIn(data)
        }
        adapter.setOnTaskClickListener { task, _ ->
            ObveRexTracker.logTaskItemClick(
                TaskId = task.taskType.toString(),
                finishStatus = if (task.buttonGray) "1" else "0",
                obveRexIdentity = if (taskViewModel.isCaptain() || taskViewModel.isViceCaptain()) "obverex_leader" else "tiantuaner"
            )
            // A task without a buttonUrl logs the click and does nothing more. A URL containing
            // edit=1 opens team editing, which openTeamInfo allows only for leaders. Any other URL
            // goes to the router with a new-task flag.
            if (!task.buttonUrl.isNullOrEmpty()) {
                if (task.buttonUrl.contains("edit=1")) {
                    openTeamInfo()
                } else {
                    ServiceLocator.build("hisense://app/link")
                        .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withString("router_request_build_uri", task.buttonUrl)
                        .navigate(requireActivity())
                }
            }
        }
    }

    private fun observeData() {
        listViewModel.uiStateLiveData.observe(viewLifecycleOwner, Observer { state ->
            mRefreshLayout.finishRefresh()
            // A null state clears the sign-in data, the tasks and the guide.
            if (state == null) {
                adapter.setData(null, emptyList(), null)
                return@Observer
            }
            // Guide text passes through only when the server flags it and shouldShowGuide claims
            // it for this instance.
            val guideText = if (shouldShowGuide(state.guideInfo?.showGuideTag == true, state.guideInfo?.guideBizKey)) state.guideInfo?.guideText else null
            adapter.setData(state.signInPageData, state.tasks, guideText, adapter.hasHeader())
            if (adapter.itemCount > 0) {
                scrollListener.isVisibleToUser = true
            }
            // Runs the exposure check again after each data change.
            scrollListener.loadFirstTime()
        })
    }

    fun refreshTasks() {
        // A missing band id is sent as an empty string.
        listViewModel.loadTasks(taskViewModel.bandId ?: "")
    }

    private fun openTeamInfo() {
        // Returns silently if the team info has not loaded yet.
        val teamInfoData = taskViewModel.teamInfoLiveData.value ?: return
        if (teamInfoData.selfInfo?.captain == true || teamInfoData.selfInfo?.viceCaptain == true) {
            TeamBaseInfoActivity.start(
                requireContext(),
                teamInfoData.convertToTeamInfo()
            )
        }
    }

    private fun handleSignIn(data: BandSignInPageResponse) {
        // If already signed, it shows the server subtitle or a fixed fallback and sends no
        // request.
        if (data.todaySigned) {
            ToastUtil.showToast(data.subTitleText ?: "今日已签到")
            return
        }
        // todayIndex is used as 1-based: todayIndex 3 reads rewardList[2]. A value of 0, or one
        // past the end, gives null and an empty gift id.
        val today = data.rewardList?.getOrNull(data.todayIndex - 1)
        val giftId = today?.rewardInfo?.giftId?.toString() ?: ""
        // Logs the count after this sign-in: currentSignDays 4 logs 5.
        ObveRexTracker.logSigninGift(giftId = giftId, days = data.currentSignDays + 1)
        val params = hashMapOf<String, Any>(
            "clientSignDays" to data.todayIndex
        )
        // The subscription is held in the view model's disposables, so it can outlive this view.
        // In that case activity is null in the callback and the toast branch runs.
        listViewModel.disposables.add(
            DrabeFenDataService.apiService.bandSignIn(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val currentReward = data.rewardList?.getOrNull(data.todayIndex - 1)
                    val rewardName = currentReward?.rewardInfo?.name.orEmpty()
                    val validDays = currentReward?.rewardInfo?.validDays ?: 0
                    // Without a reward name, a fixed points text is used. validDays falls back to
                    // 0, giving a name with 0 days.
                    val toastMessage = if (rewardName.isNotEmpty()) {
                        "$rewardName（${validDays}日）"
                    } else {
                        "+10积分"
                    }
                    val gift = currentReward?.rewardInfo
                    val svgaUrl = gift?.svga
                    // Rewards with an animation get the dialog, all others a toast
                    val host = activity
                    if (host != null && gift != null && !svgaUrl.isNullOrEmpty()) {
                        DrabeFenSignInSuccessDialog.show(
                            activity = host,
                            giftName = rewardName,
                            validDays = validDays,
                            svgaUrl = svgaUrl,
                            giftPrice = gift.price,
                            giftCount = gift.amount
                        )
                    } else {
                        ToastUtil.showToast("签到成功，${toastMessage}已发放至背包")
                    }
                    // These steps run only on success. A failure shows a toast and stores nothing,
                    // so the user can sign in again.
                    markSignedToday()
                    refreshTasks()
                    taskViewModel.getDetail()
                }, {
                    ToastUtil.showToast("签到失败，请刷新页面重试")
                })
        )
    }

    /**
     * The key combines the user id, the band id and the local date as yyyyMMdd. The flag therefore
     * lapses at local midnight and applies to one user and band only. A null or empty band id
     * counts as not signed.
     */
    private fun isSignedToday(): Boolean {
        val teamId = taskViewModel.bandId ?: return false
        if (teamId.isEmpty()) return false
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        return AppPreferences.getInstance().getBoolean("${SIGN_COLLAPSE_KEY}_signed_${UserInfoProvider.getUserId()}_${teamId}_$today", false)
    }

    private fun markSignedToday() {
        val teamId = taskViewModel.bandId ?: return
        if (teamId.isEmpty()) return
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        // Must build exactly the key that isSignedToday reads, or the card would not stay
        // collapsed.
        AppPreferences.getInstance().putBoolean("${SIGN_COLLAPSE_KEY}_signed_${UserInfoProvider.getUserId()}_${teamId}_$today", true)
    }

    // The guide is shown only once per user, team and guide key
    private fun shouldShowGuide(showGuideTag: Boolean, guideBizKey: String?): Boolean {
        if (!showGuideTag) return false
        val teamId = taskViewModel.bandId ?: return false
        if (teamId.isEmpty()) return false
        // A null guideBizKey falls back to the suffix default, so all guides without a key share
        // one flag per user and band.
        val key = "${SIGN_GUIDE_KEY}_${UserInfoProvider.getUserId()}_${teamId}_${guideBizKey ?: "default"}"
        // A repeat call from this instance matches shownGuideKey and returns true before the
        // stored flag, which this instance wrote itself, can hide the guide.
        if (key == shownGuideKey) return true
        if (AppPreferences.getInstance().getBoolean(key, false)) return false
        // The flag is written as soon as the guide text is handed out; this fragment keeps the
        // text on its own refreshes, while later fragments get null even if the first list was
        // never seen.
        AppPreferences.getInstance().putBoolean(key, true)
        shownGuideKey = key
        return true
    }
}
