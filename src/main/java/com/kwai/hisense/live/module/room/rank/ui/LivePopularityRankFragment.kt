/*
 * Shows the live room popularity rank as a bottom dialog with the owner's avatar, the rank header,
 * a ticket-sending section and a paged list of contributing fans. onViewCreated binds owner info,
 * wires listeners, subscribes to the view model and asks for the first page. Every load goes
 * through viewModel.loadPage, where true restarts from the first page and false fetches the next.
 * Results arrive as a Boolean-tagged pair that decides whether the header is rebuilt and the list
 * replaced, or the list is only appended to.
 */
package com.kwai.hisense.live.module.room.rank.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.analytics.KanasReporter
import app.live.rank.PopularityRankViewModel
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.rank.model.LivePopularityRankInfo
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import display.ScreenUtils

/**
 * 直播间人气榜弹窗
 *
 */
@SuppressLint("CheckResult")
class LivePopularityRankFragment : BaseDialogFragment() {

  /**
   * Each view below is looked up lazily through requireView(), so it must not be read before
   * onCreateView has returned the inflated layout, or IllegalStateException is thrown.
   */
  private val titleText by lazy {
    requireView().findViewById<TextView>(R.id.text_title)
  }
  private val subtitleText by lazy {
    requireView().findViewById<TextView>(R.id.text_subtitle)
  }
  private val avatarImage by lazy {
    requireView().findViewById<KwaiImageView>(R.id.image_user_avatar)
  }
  private val ticketLayout by lazy {
    requireView().findViewById<View>(R.id.layout_ticket)
  }
  private val sendTicketTitleText by lazy {
    requireView().findViewById<TextView>(R.id.text_send_ticket_title)
  }
  private val sendTicketHintText by lazy {
    requireView().findViewById<TextView>(R.id.text_send_ticket_hint)
  }
  private val sendTicketButton by lazy {
    requireView().findViewById<TextView>(R.id.text_send_ticket)
  }
  private val fansCountText by lazy {
    requireView().findViewById<TextView>(R.id.text_rank_fans_count)
  }
  private val rankHelpImage by lazy {
    requireView().findViewById<ImageView>(R.id.image_rank_help)
  }
  private val rankTitleText by lazy {
    requireView().findViewById<TextView>(R.id.text_rank_title)
  }
  private val refreshLayout by lazy {
    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
  }
  private val fanListView by lazy {
    requireView().findViewById<PullLoadMoreRecyclerView>(R.id.recycler_fan_list)
  }
  private val recyclerView by lazy {
    fanListView.recyclerView
  }
  private val emptyView by lazy {
    requireView().findViewById<TextView>(R.id.empty_view)
  }


  /**
   * RankViewModelProvider acts as the lazy initializer; its null factory means the fragment-scoped
   * default is used when no player model is found.
   */
  private val viewModel by lazy(RankViewModelProvider(null, this))

  /**
   * The adapter attaches itself to the recycler view on first access, which happens only in
   * applyBoardUsers, so the list has no adapter until the first page result arrives.
   */
  private val adapter by lazy {
    LivePopularityRankAdapter().apply {
      onItemViewClickListener = AvatarClickListener(this@LivePopularityRankFragment)

      recyclerView.adapter = this
    }
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs here, before the dialog is created, so the full-screen bottom style takes effect.
    setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.ktv_fragment_live_popularity_rank, container, false)
  }


  override fun onStart() {
    super.onStart()

    val window = dialog?.window
    if (dialog != null && window != null) {
      // Height is 80% of the long screen side, e.g. 2400 px gives 1920 px, while the width fills
      // the screen.
      val screenHeight = ScreenUtils.getScreenLongSide()
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (screenHeight * 0.8).toInt())
      window.setBackgroundDrawableResource(android.R.color.transparent)
      window.setGravity(Gravity.BOTTOM)
    }
  }

  @SuppressLint("CheckResult")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    bindUserInfo()

    bindListeners()

    // Observers are registered before the first loadPage call, so its result reaches applyRankInfo
    // and applyBoardUsers.
    observeViewModel()

    viewModel.loadPage(true)

    val bundle = Bundle().apply {
      putString("user_type", if (IxreNixManager.getInstance().isRoomOwner) "home_owner" else "other")
    }
    KanasReporter.reportElementShowWithBundle(
      "LORDERIO_HIT_LIST_POPUP", bundle
    )
  }

  @SuppressLint("SetTextI18n")
  private fun observeViewModel() {

    viewModel.popularityLiveData.observe(viewLifecycleOwner, Observer {
      if (it == null) {
        return@Observer
      }
      // first is true only for a refreshed first page, so header fields are rebuilt just then;
      // appended pages only extend the list.
      if (it.first) {
        applyRankInfo(it.second)
      }
      applyBoardUsers(it)
    })
    viewModel.errorCodeLiveData.observe(viewLifecycleOwner, IntegerObserver<Int>())
    viewModel.ticketLiveData.observe(viewLifecycleOwner, Observer {
      if (it == null) {
        return@Observer
      }
      sendTicketTitleText.text = "送人气票礼物（${it.selfStatus?.sentTicketCnt ?: 0}/${it.selfStatus?.maxTicketCnt ?: 0}）"
      sendTicketHintText.text = "每送1个贡献${it.selfStatus?.popularityPerTicket ?: 0}人气值"
    })
  }

  private fun bindListeners() {
    // Refresh and load-more from both the list view and the SmartRefreshLayout call the same
    // loadPage, true to restart and false for the next page.
    fanListView.initLayoutManager()
    fanListView.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
      override fun onLoadMore() {
        viewModel.loadPage(false)
      }

      override fun onRefresh() {
        viewModel.loadPage(true)
      }
    })

    refreshLayout.setOnLoadMoreListener {
      viewModel.loadPage(false)
    }
    refreshLayout.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener {
      viewModel.loadPage(true)
    })

    sendTicketButton.clickWithTrigger {
      // Until hasSentTicket is true a confirmation dialog comes first; confirming sends and calls
      // markTicketSent so later taps send directly, while cancelling sends nothing.
      if (!viewModel.hasSentTicket()) {
        val dialog = AlertDialog.Builder(context)
          .setTitle("点击即送出付费人气票（1钻石）为主播助力")
          .setMessage("送出后下次不再提示")
          .setPositiveButton("确认") { dialog, which ->
            viewModel.sendTicket()
            viewModel.markTicketSent()
          }
          .setNegativeButton("取消") { dialog, which: Int ->

          }
          .create()
        dialog.show()
      } else {
        viewModel.sendTicket()
      }

      // Reported on every tap, before and regardless of the dialog's answer.
      KanasReporter.reportOperationTaskWithParams("SEND_POPULARITY_TICKET", Bundle().apply {
        putString("click_area", "lorderio_hit_list_popup")
      })
    }

    rankHelpImage.clickWithTrigger {
      AlertDialog.Builder(context)
        .setTitle("粉丝团贡献排名规则")
        .setMessage("根据当前小时内粉丝团成员贡献的人气值排序")
        .setPositiveButton("我知道了") { dialog, which: Int ->

        }
        .create()
        .show()
    }

    subtitleText.clickWithTrigger {
      // Opens the main rank dialog with argument 1, then closes this one.
      IxreNixRankMainFragment.show(activity?.supportFragmentManager, 1)
      dismiss()
    }
  }

  private fun bindUserInfo() {
    avatarImage.bindUrl(IxreNixManager.getInstance().roomInfo?.owner?.avatar)

    // In autoplay mode the ticket section is hidden and the rank title's top margin becomes 18dp;
    // assigning layoutParams back requests a new layout.
    if (IxreNixManager.getInstance().isAutoPlay) {
      ticketLayout.visibility = View.GONE
      val titleLayoutParams = rankTitleText.layoutParams
      if (titleLayoutParams is ConstraintLayout.LayoutParams) {
        titleLayoutParams.topMargin = 18.dpToPxRoundedInt()
      }
      rankTitleText.layoutParams = titleLayoutParams
    }
  }

  @SuppressLint("SetTextI18n")
  private fun applyRankInfo(info: LivePopularityRankInfo) {
    titleText.text = "直播人气榜排名：${info.clubRank.rank}"
    subtitleText.text = info.clubRank.rankTips

    sendTicketTitleText.text = "送人气票礼物（${info.selfStatus?.sentTicketCnt ?: 0}/${info.selfStatus?.maxTicketCnt ?: 0}）"
    sendTicketHintText.text = "每送1个贡献${info.selfStatus?.popularityPerTicket ?: 0}人气值"

    // A zero or negative voter count shows the no-supporters text instead of a number.
    if (info.voteUserCount <= 0) {
      fansCountText.text = "暂无粉丝团成员为主播助力"
    } else {
      fansCountText.text = "${info.voteUserCount}位粉丝团成员为主播助力"
    }
  }

  private fun applyBoardUsers(it: Pair<Boolean, LivePopularityRankInfo>?) {
    if (it == null) {
      return
    }
    // A refresh stops the refresh spinner, replaces all rows and shows the empty view when
    // boardUsers is null or empty; a next page resets the footer, stops loading and appends.
    if (it.first) {
      refreshLayout.finishRefresh()
      adapter.setData(it.second.boardUsers)
      if (it.second.boardUsers.isNullOrEmpty()) {
        emptyView.visibility = View.VISIBLE
        fanListView.visibility = View.GONE
      } else {
        emptyView.visibility = View.GONE
        fanListView.visibility = View.VISIBLE
      }
    } else {
      fanListView.resetFooter()
      refreshLayout.finishLoadMore()
      adapter.addItems(it.second.boardUsers)
    }
    // Applied for both kinds of page, so further loading stops once isHasMore is false.
    fanListView.setHasMore(it.second.isHasMore)
  }

  companion object {
    @JvmStatic
    fun show(manager: FragmentManager?) {
      // Returns without showing when there is no manager or its state is already saved; the dialog
      // is tagged with this class's name.
      if (manager == null || manager.isStateSaved) {
        return
      }
      val fragment = LivePopularityRankFragment()
      fragment.arguments = Bundle()
      fragment.showDialog(
        manager,
        LivePopularityRankFragment::class.java.name
      )
    }

  }
}
