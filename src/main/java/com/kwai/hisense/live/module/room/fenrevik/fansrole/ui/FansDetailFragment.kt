/*
 * Shows the fan club detail for the current room's host as a bottom dialog. The viewer's own
 * level, experience progress and experience tasks appear below the host's info. onViewCreated sets
 * up the task list and wires the clicks. It then observes LiveData on LordeRioViewModel and asks
 * that model to fetch the detail, and each fansDetail emission repaints the views through
 * onFansDetailRefresh. Quit and task actions are handed to the view model, and a result of 1 on
 * quitResult or actionResult closes the dialog. Every view field reads requireView, so none may be
 * touched before onCreateView has returned a view.
 */
package com.kwai.hisense.live.module.room.fenrevik.fansrole.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeLinearLayoutManager
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.response.FansDetailResponse
import com.kwai.hisense.live.module.room.fenrevik.fansrole.model.FansExpTask
import com.kwai.hisense.live.module.room.fenrevik.fansrole.ui.list.ExpTaskListAdapter
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.room.lorderio.LordeRioViewModel
import image.loadImage
import app.lorderio.LordeRioTracker
import app.userinfo2.UserInfoProvider
import app.analytics.KanasReporter
import app.util6.ClickThrottle
import app.ui.constants.WebUrls
import service.ServiceLocator

class FansDetailFragment : BaseDialogFragment() {

    /**
     * Each lazy lookup runs once per fragment instance and keeps the first view it finds.
     * requireView throws if this is read while the fragment has no view.
     */
    private val clickLayer: View by lazy {
        requireView().findViewById<View>(R.id.v_click_layer)
    }
    private val userHead: KwaiImageView by lazy {
        requireView().findViewById<KwaiImageView>(R.id.iv_user_head)
    }
    private val selfHead: KwaiImageView by lazy {
        requireView().findViewById<KwaiImageView>(R.id.iv_self_head)
    }
    private val userNameText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.tv_user_name)
    }
    private val nextLevelText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.tv_next_level)
    }
    private val selfLevelText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.tv_self_fans_level)
    }
    private val levelIcon: FansLevelIconView by lazy {
        requireView().findViewById<FansLevelIconView>(R.id.view_fans_icon)
    }
    private val welfareText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.tv_more_welfare)
    }
    private val memberCountText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.tv_team_member_count)
    }
    private val fansCountLayout: View by lazy {
        requireView().findViewById<View>(R.id.ll_fans_count)
    }
    private val selfInfoView: View by lazy {
        requireView().findViewById<View>(R.id.cl_self_info)
    }
    private val moreIcon: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.iv_more)
    }
    private val rightArrow: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.iv_right_allow)
    }
    private val expProgressBar: ProgressBar by lazy {
        requireView().findViewById<ProgressBar>(R.id.progress_exp)
    }
    private val taskListView: RecyclerView by lazy {
        requireView().findViewById<RecyclerView>(R.id.list_task)
    }
    private val sendRankGiftText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.tv_send_rank_gift)
    }
    private val fansRankingText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.tv_fans_ranking)
    }
    private val rankTipsText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.tv_fans_rank_tips)
    }

    /**
     * Created with the fragment and attached to the list in initView; onFansDetailRefresh pushes
     * the task rows into it.
     */
    private val expTaskAdapter: ExpTaskListAdapter = ExpTaskListAdapter()

    // 优先使用房间级的ViewModel，否则退回到当前Fragment作用域
    private val lordeRioViewModel: LordeRioViewModel? by lazy {
        val factory: ViewModelProvider.Factory? = null
        (IxreNixManager.getInstance().player?.findViewModel(LordeRioViewModel::class.java) as LordeRioViewModel?)
            ?: if (factory == null) {
                ViewModelProvider(this).get(LordeRioViewModel::class.java)
            } else {
                ViewModelProvider(this, factory).get(LordeRioViewModel::class.java)
            }
    }

    /**
     * 容器view的创建
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the returned view is handed back to the fragment, which
        // places it in the dialog itself.
        return inflater.inflate(R.layout.ktv_fragment_fans_team_detail, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, so it is called here in onCreate
        // rather than later.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Window sizing only applies when a dialog with a window exists; otherwise the fragment
        // keeps its default layout.
        if (dialog == null || window == null) {
            return
        }

        // Height is the screen's long side minus the status bar, capped at 645dp. For example, a
        // long side of 2400px with an 80px status bar at density 3 gives min(2320, 1935) = 1935px.
        val height = (ScreenUtils.getScreenLongSide() - ScreenUtils.getStatusBarHeight())
            .coerceAtMost(ScreenUtils.dpToPx(645f))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        // A transparent window background keeps the default dialog frame from painting around the
        // inflated layout.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.BOTTOM)
    }

    /**
     * 会触发View的初始化
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and the adapter are set up and observers registered before the fetch, so the
        // refresh path is in place when the response arrives. If the view model is null, nothing
        // is fetched and the dialog stays empty.
        initView()
        bindClicks()
        observeData()
        lordeRioViewModel?.fetchFansDetail()
    }

    private fun initView() {
        // A vertical, non-reversed list for the experience tasks.
        taskListView.layoutManager = SafeLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        taskListView.adapter = expTaskAdapter
    }

    private fun bindClicks() {
        // The layer area closes the dialog when tapped.
        clickLayer.clickWithTrigger { dismiss() }
        fansCountLayout.clickWithTrigger {
            FansListFragment.show(requireActivity())
        }
        // Opens a bottom sheet with two entries, the club rules and leaving the club. Each entry
        // ignores taps that fall within ClickThrottle's short interval.
        moreIcon.clickWithTrigger {
            BottomSheetBuilder(requireContext()).apply {
                addItem(
                    BottomSheetBuilder.ItemBuilder("查看粉丝团规则").setListener {
                        if (ClickThrottle.isShortInterval()) {
                            return@setListener
                        }
                        openRuleWebView()
                    }.build()
                )
                addItem(
                    BottomSheetBuilder.ItemBuilder("退出粉丝团").setTitleColor(Color.parseColor("#FF3D89"))
                        .setListener {
                            if (ClickThrottle.isShortInterval()) {
                                return@setListener
                            }
                            showQuitDialog()
                        }.build()
                )
            }.setCloseListener { }.create(requireContext()).show()
        }

        // The first tap, while isTicketSent is false, asks for confirmation, because the
        // popularity ticket costs one diamond. Confirming sends the ticket and marks it sent, so
        // later taps take the elvis branch and send at once. When the view model is null, nothing
        // is sent. The event below is reported on every tap that passes the throttle, whatever the
        // dialog's outcome.
        sendRankGiftText.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            lordeRioViewModel?.takeIf { !it.isTicketSent() }?.also {
                AlertDialog.Builder(getContext())
                    .setTitle("点击即送出付费人气票（1钻石）为主播助力")
                    .setMessage("送出后下次不再提示")
                    .setPositiveButton("确认") { d, w ->
                        lordeRioViewModel?.sendPopularityTicket()
                        // Marking happens after the send call, so cancelling the prompt leaves the
                        // prompt to appear again next time.
                        lordeRioViewModel?.markTicketSent()
                    }
                    .setNegativeButton("取消") { d, w -> }
                    .create()
                    .show()
            } ?: lordeRioViewModel?.sendPopularityTicket()
            val eventParams = Bundle().apply {
                putString("click_area", "lorderio_task_popup")
            }
            KanasReporter.reportOperationTaskWithParams("SEND_POPULARITY_TICKET", eventParams)
        }

        // Action 1 opens the gift panel and closes this dialog. Action 2 asks the view model to
        // send a gift and leaves the dialog open. Any other value, including null, only closes the
        // dialog.
        expTaskAdapter.onItemClickListener = object : ExpTaskListAdapter.OnItemClickListener {
            override fun onClickTaskBtn(task: FansExpTask, position: Int) {
                when (task.buttonAction) {
                    1 -> {
                        LiveGiftShopFragment.showGiftPanel(requireActivity().supportFragmentManager, null)
                        dismiss()
                    }
                    2 -> {
                        lordeRioViewModel?.sendGift()
                    }
                    else -> {
                        dismiss()
                    }
                }
                // Reported after the action runs; a null action is reported as -1.
                LordeRioTracker.reportTaskButtonClick(task.buttonAction ?: -1)
            }
        }

        // The benefits page URL is FANS_RIGHT_URL with the current room id appended directly,
        // opened in the common web view with an empty title.
        welfareText.clickWithTrigger {
            ServiceLocator.build("hisense://common/webview")
                .withString("web_view_url", WebUrls.FANS_RIGHT_URL + IxreNixManager.getInstance().roomId)
                .withString("web_view_title", "")
                .navigate(context)
        }

    }

    /**
     * All observers are bound to viewLifecycleOwner, so they are removed when the view is
     * destroyed and re-added if it is created again.
     */
    private fun observeData() {
        lordeRioViewModel?.fansDetail?.observe(
            viewLifecycleOwner, this::onFansDetailRefresh
        )
        // Only a value of 1 closes the dialog; any other quit result is ignored here.
        lordeRioViewModel?.quitResult?.observe(viewLifecycleOwner) {
            if (it == 1) {
                dismiss()
            }
        }
        // 人气票结果只保持观察，不做处理
        lordeRioViewModel?.ticketResult?.observe(viewLifecycleOwner, NoOpIntegerObserver())

        lordeRioViewModel?.actionResult?.observe(viewLifecycleOwner) {
            if (it == 1) {
                dismiss()
            }
        }
    }

    /**
     * Confirming only calls quitClub; the dialog closes later, when quitResult emits 1.
     */
    private fun showQuitDialog() {
        AlertDialog.Builder(getContext())
            .setMessage("退出当前主播粉丝团，所属亲密值和权益将重置，且24小时内无法再次加入")
            .setPositiveButton("确认") { _, _ ->
                lordeRioViewModel?.quitClub()
            }
            .setNegativeButton("取消") { _, _ ->

            }
            .create()
            .show()
    }

    /**
     * Opens the rule page in the common web view with an empty title.
     */
    private fun openRuleWebView() {
        ServiceLocator.build("hisense://common/webview")
            .withString("web_view_url", WebUrls.FANS_RULE_URL)
            .withString("web_view_title", "")
            .navigate(context)
    }

    private fun onFansDetailRefresh(fansDetail: FansDetailResponse?) {
        // A null response is ignored and leaves whatever the views showed before.
        fansDetail ?: return

        userHead.loadImage(
            IxreNixManager.getInstance().roomInfo?.owner?.avatar)
        // String templates render a null nickname as the text "null"; the same applies to rank,
        // level, title and nextLevelTip below.
        userNameText.text =
            "${IxreNixManager.getInstance().roomInfo?.owner?.nickName}"
        // A null member count sets null text, which a TextView shows as empty.
        memberCountText.text = fansDetail.memberCnt?.toString()

        selfHead.loadImage(
            UserInfoProvider.getAuthor()?.headUrl)

        fansRankingText.text = "人气榜排名：${fansDetail.clubRank?.rank}"
        rankTipsText.text = fansDetail.clubRank?.rankTips

        selfLevelText.text = "我的等级Lv.${fansDetail.level}"
        // A missing progress value resets the bar to 0.
        expProgressBar.progress = fansDetail.progress ?: 0

        levelIcon.setLevel("${fansDetail.level}")
        levelIcon.setName("${fansDetail.title}")

        nextLevelText.text = "${fansDetail.nextLevelTip}"

        expTaskAdapter.updateTasks(fansDetail.tasks, false)

        // An alightStatus of 1 selects the lit colours and drawables; any other value, including
        // null, selects the grey set. Both branches set the same views, so switching between
        // states fully repaints the card.
        if (fansDetail.alightStatus == 1) {
            // 点亮灯牌
            selfInfoView.setBackgroundResource(R.drawable.bg_d8ff5cc0_conner_12)
            selfLevelText.setTextColor(Color.parseColor("#8D0606"))
            nextLevelText.setTextColor(Color.parseColor("#905050"))
            welfareText.setTextColor(Color.parseColor("#FF3D89"))
            levelIcon.applyLightStyle()
            DrawableCompat.setTint(rightArrow.drawable, Color.parseColor("#FF3D89"))
            expProgressBar.progressDrawable = ContextCompat.getDrawable(requireContext(),
                R.drawable.ktv_progress_fans_team_exp_light)
        } else {
            selfInfoView.setBackgroundResource(R.drawable.bg_93a4bb_corner12)
            selfLevelText.setTextColor(Color.parseColor("#1F2A36"))
            nextLevelText.setTextColor(Color.parseColor("#1F2A36"))
            levelIcon.applyGreyStyle()
            welfareText.setTextColor(Color.parseColor("#1F2A36"))
            DrawableCompat.setTint(rightArrow.drawable, Color.parseColor("#1f2a36"))
            expProgressBar.progressDrawable = ContextCompat.getDrawable(requireContext(),
                R.drawable.ktv_progress_fans_team_exp_dark)
        }

        // Runs after either branch, receiving the same lit flag along with the medal rank and
        // level.
        levelIcon.applyLevelStyle(fansDetail.alightStatus == 1, fansDetail.medalRank,
            fansDetail.level)
    }

    companion object FansDetailLauncher {

        /**
         * Each call builds a new fragment with empty arguments and shows it under its class name
         * as the tag. The element-show event is reported right after the show is requested.
         */
        fun show(activity: FragmentActivity) {
            FansDetailFragment().apply {
                this.arguments = Bundle().apply { }
                showDialogSafely(activity, FansDetailFragment::class.java.name)
                KanasReporter.reportElementShow("LORDERIO_TASK_POPUP")
            }
        }

        private class NoOpIntegerObserver : Observer<Int?> {
            override fun onChanged(integer: Int?) {
            }
        }
    }

}
