/*
 * Shows the room owner's fan group members in a bottom-anchored, full-width dialog, with
 * pull-to-refresh and load-more. Once the view exists, it sets up the list, wires the refresh,
 * load-more and dismiss handlers, subscribes to two view models, and then requests the first page
 * and the group detail. The members stream carries a Pair whose flag decides whether rows are
 * replaced or appended. Other streams end the spinner on empty results and toggle whether
 * load-more is available.
 */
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
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.response.FansDetailResponse
import com.kwai.hisense.live.module.room.fenrevik.fansrole.model.FansUserInfo
import com.kwai.hisense.live.module.room.fenrevik.fansrole.ui.list.FansUserAdapter
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import display.ScreenUtils
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlin.math.min

class FansListFragment : BaseDialogFragment() {
  /**
   * Every view lookup goes through requireView, so these properties may only be read after
   * onCreateView has returned a view; all reads happen from onViewCreated onward.
   */
  private val listView: PullLoadMoreRecyclerView by lazy {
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
    // Because `as` binds tighter than `?:`, only a null player or a null lookup falls through to
    // the fragment-scoped provider.
    IxreNixManager.getInstance().getPlayer()
      ?.findViewModel(FansListViewModel::class.java) as FansListViewModel?
      ?: ViewModelProvider(this).get(FansListViewModel::class.java)
  }

  private val detailViewModel: LordeRioViewModel? by lazy {
    IxreNixManager.getInstance().getPlayer()
      ?.findViewModel(LordeRioViewModel::class.java) as LordeRioViewModel?
      ?: ViewModelProvider(this).get(LordeRioViewModel::class.java)
  }

  private fun initView() {
    listView.initLayoutManager()
    listView.setAdapter(adapter)
    refreshLayout.setEnableRefresh(true)
  }

  private fun observeViewModels() {
    listViewModel?.membersLiveData
      ?.observe(viewLifecycleOwner, Observer {
        // A true flag means a fresh first page: the rows are replaced and the refresh spinner
        // stops. For example, a refresh returning an empty list leaves itemCount at 0, so the
        // empty text is shown. Any other flag, including a failed cast, appends rows and ends
        // load-more.
        val result = it as? Pair<Boolean, List<FansUserInfo>>
        if (result?.first == true) {
          adapter.setData(result.second)
          refreshLayout.finishRefresh()
          if (adapter.itemCount <= 0) {
            emptyView.visibility = View.VISIBLE
          } else {
            emptyView.visibility = View.INVISIBLE
          }
        } else {
          result?.second?.let { adapter.appendUsers(it) }
          refreshLayout.finishLoadMore()
        }
      })

    detailViewModel?.fansDetail?.observe(viewLifecycleOwner, Observer {
      val fansDetailResponse = it as? FansDetailResponse
      // The count and the title are refreshed together on every detail emission, and the title
      // takes the current room owner's nickname.
      memberCountView.text = "${fansDetailResponse?.memberCnt}"
      titleView.text = "${IxreNixManager.getInstance().getRoomInfo()?.owner?.nickName}的粉丝团"
    })

    listViewModel?.emptyLiveData?.observe(viewLifecycleOwner, Observer {
      // Only an explicit true ends the refresh; false or null ends load-more instead.
      if (it == true) {
        refreshLayout.finishRefresh()
      } else {
        refreshLayout.finishLoadMore()
      }
    })

    listViewModel?.hasMoreLiveData?.observe(viewLifecycleOwner, Observer {
      // False shows the no-more-data footer and disables load-more. Null leaves load-more enabled
      // and does not set the no-more-data state.
      val canLoadMore = it as? Boolean
      refreshLayout.setNoMoreData(canLoadMore == false)
      refreshLayout.setEnableLoadMore(canLoadMore ?: true)
    })

  }

  private fun bindClicks() {
    // The empty text is hidden as soon as a fetch starts, so only a later first-page result with
    // zero rows can show it again.
    refreshLayout.setOnLoadMoreListener {
      listViewModel?.fetchFans()
      emptyView.visibility = View.INVISIBLE
    }

    refreshLayout.setOnRefreshListener(OnRefreshListener {
      listViewModel?.refresh()
      emptyView.visibility = View.INVISIBLE
    })

    // Tapping the layer outside the content and tapping the back icon both close the dialog.
    clickLayer.clickWithTrigger {
      dismiss()
    }

    backView.clickWithTrigger {
      dismiss()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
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
    val window = dialog?.window
    if (dialog != null && window != null) {
      // Height is the smaller of the screen's long side minus the status bar, and 645dp. For
      // example, with a 2400px long side, a 100px status bar and density 3, the result is
      // min(2300, 1935) = 1935px.
      window.setLayout(
        WindowManager.LayoutParams.MATCH_PARENT,
        min(
          ScreenUtils.getScreenLongSide() - ScreenUtils.getStatusBarHeight(),
          ScreenUtils.dpToPx(
            645f
          )
        )
      )
      window.setBackgroundDrawableResource(android.R.color.transparent)
      window.setGravity(Gravity.BOTTOM)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    bindClicks()
    observeViewModels()

    // Both loads start only after the observers are registered, so their first results reach the
    // views.
    listViewModel?.refresh()
    detailViewModel?.fetchFansDetail()
  }

  companion object {
    fun show(activity: FragmentActivity) {
      // The arguments bundle stays empty, and the class name is used as the dialog tag.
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
