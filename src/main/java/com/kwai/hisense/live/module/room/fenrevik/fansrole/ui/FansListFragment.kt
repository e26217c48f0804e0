package com.kwai.hisense.live.module.room.fenrevik.fansrole.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.room.lorderio.LordeRioViewModel
import app.room.lorderio.FansListViewModel
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.response.FansDetailResponse
import com.kwai.hisense.live.module.room.fenrevik.fansrole.ui.list.FansUserAdapter
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import display.ScreenUtils
import i32.u_2

class FansListFragment : BaseDialogFragment() {
  private val listView: PullLoadMoreRecyclerView by lazy {
    // Resolved on first access through requireView(), so it must not be touched before
    // onCreateView has returned a view.
    requireView().findViewById(R.id.list_member)
  }
  private val refreshLayout: SmartRefreshLayout by lazy {
    requireView().findViewById(R.id.refresh_srl)
  }

  private val emptyView: TextView by lazy { requireView().findViewById(R.id.tv_empty) }

  private val titleView: TextView by lazy { requireView().findViewById(R.id.tv_title) }

  private val clickLayer: View by lazy { requireView().findViewById(R.id.v_click_layer) }

  private val memberCountView: TextView by lazy {
    requireView().findViewById(R.id.tv_team_member_count)
  }
  private val backView: ImageView by lazy { requireView().findViewById(R.id.iv_back) }

  private val adapter: FansUserAdapter = FansUserAdapter()


  // Prefer the room-scoped instance, fall back to a fragment-scoped one
  private val listViewModel: FansListViewModel? by lazy {
    IxreNixManager.getInstance().player
      ?.findViewModel(FansListViewModel::class.java) as FansListViewModel?
      ?: ViewModelProvider(this).get(FansListViewModel::class.java)
  }

  private val detailViewModel: LordeRioViewModel? by lazy {
    IxreNixManager.getInstance().player
      ?.findViewModel(LordeRioViewModel::class.java) as LordeRioViewModel?
      ?: ViewModelProvider(this).get(LordeRioViewModel::class.java)
  }

  private fun initView() {
    listView.initLayoutManager()
    listView.setAdapter(adapter)
    refreshLayout.V(true)
  }

  private fun observeViewModels() {
    listViewModel?.fansListData
      ?.observe(viewLifecycleOwner, Observer {
        // A true first element marks a full replacement of the list; anything else, including a
        // value that is not this Pair, is treated as a page to append.
        val result = it as? Pair<Boolean, List<IxreNixUser>>
        if (result?.first == true) {
          adapter.setData(result.second)
          refreshLayout.Q()
          // The empty state is checked only after a replacement, so appended pages never show it.
          if (adapter.itemCount <= 0) {
            emptyView.visibility = View.VISIBLE
          } else {
            emptyView.visibility = View.INVISIBLE
          }
        } else {
          result?.second?.let { adapter.appendUsers(it) }
          refreshLayout.y()
        }
      })

    detailViewModel?.fansDetail?.observe(viewLifecycleOwner, Observer {
      val fansDetailResponse = it as? FansDetailResponse
      memberCountView.text = "${fansDetailResponse?.memberCnt}"
      titleView.text = "${IxreNixManager.getInstance().getRoomInfo()?.owner?.nickName}的粉丝团"
    })

    listViewModel?.finishLoadingEvent?.observe(viewLifecycleOwner, Observer {
      if (it == true) {
        refreshLayout.Q()
      } else {
        refreshLayout.y()
      }
    })

    listViewModel?.hasMoreData?.observe(viewLifecycleOwner, Observer {
      val canLoadMore = it as? Boolean
      // A null or non-Boolean value counts as "more data available", the same as true.
      refreshLayout.a(canLoadMore == false)
      refreshLayout.a0(canLoadMore ?: true)
    })

  }

  private fun bindClicks() {
    refreshLayout.h0 {
      listViewModel?.fetchFans()
      // The empty view stays hidden while a request is pending and reappears only if a replacement
      // result is empty.
      emptyView.visibility = View.INVISIBLE
    }

    refreshLayout.M {
      listViewModel?.refresh()
      emptyView.visibility = View.INVISIBLE
    }

    clickLayer.clickWithTrigger {
      dismissDialog()
    }

    backView.clickWithTrigger {
      dismissDialog()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setDialogStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(
      R.layout.ktv_fragment_fans_team_list,
      container, false
    )
  }

  override fun onStart() {
    super.onStart()
    val window = currentDialog()?.window
    // The dialog or its window can be null, for example before the dialog exists, and then the
    // default layout is kept.
    if (currentDialog() != null && window != null) {
      // The width fills the screen. The height is derived from the screen's long side minus the
      // status bar, together with 645dp.
      window.setLayout(
        WindowManager.LayoutParams.MATCH_PARENT,
        u_2.B(
          ScreenUtils.getScreenLongSide() - ScreenUtils.getStatusBarHeight(),
          ScreenUtils.dpToPx(
            645f
          )
        )
      )
      // With a transparent window background, only the inflated layout is drawn, anchored to the
      // bottom edge.
      window.setBackgroundDrawableResource(android.R.color.transparent)
      window.setGravity(Gravity.BOTTOM)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The observers use viewLifecycleOwner, so they are registered here before the first loads are
    // started.
    initView()
    bindClicks()
    observeViewModels()

    listViewModel?.refresh()
    detailViewModel?.fetchFansDetail()
  }

  companion object {
    fun show(activity: FragmentActivity) {
      val params = Bundle()
      FansListFragment().apply {
        arguments = params
      }.showDialogSafely(
        activity,
        FansListFragment::class.java.name
      )
    }
  }
}
