/*
 * Shows a pull-to-refresh, load-more list of fan members for one rank type, with an empty-state
 * panel chosen by that type. The rank type and name travel in the fragment arguments to
 * RankFansViewModel, which does the fetching. Creating the view reads those arguments and binds
 * the views. After that, initViews wires the refresh layout and adapter and asks for the first
 * page, and observeViewModel routes responses to updateList and errors to onRequestError. Each
 * public or callback method first calls PatchProxy and returns its result whenever that result is
 * not the PatchProxyResult sentinel.
 */
package com.kwai.hisense.live.module.room.fenrevik.vocalrole.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.response.FansListResponse
import com.kwai.hisense.live.module.room.fenrevik.fansrole.ui.list.FansUserAdapter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.bridge6.AppFeatureApi
import com.scwang.smartrefresh.layout.api.RefreshLayout
import service.ServiceLocator
import app.live.viewmodel3.RankFansViewModel

@SuppressLint("CheckResult")
class VocalFansListFragment : BaseLazyInitFragment() {
    /**
     * The STATE_ values 0, 1 and 2 are the same numbers initViews switches on, though initViews
     * compares against literals rather than these names.
     */
    companion object {
        const val KEY_RANK_TYPE = "rank_type"
        const val KEY_RANK_NAME = "rank_name"
        const val STATE_EMPTY = 0
        const val STATE_INACTIVE = 1
        const val STATE_NO_NEW = 2
        /**
         * Packs the rank type and tab name into the arguments bundle, which createLazyView later
         * passes to the view model's readArguments.
         */
        fun newInstance(
            type: Int,
            tabName: String
        ): VocalFansListFragment {
            if (PatchProxy.isSupport(VocalFansListFragment.Companion::class.java)) {
                val result = PatchProxy.applyTwoRefs(type, tabName, this, VocalFansListFragment.Companion::class.java,
                    "1")
                if (result !== PatchProxyResult::class.java) return result as VocalFansListFragment
            }
            val fragment = VocalFansListFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_RANK_TYPE, type)
            bundle.putString(KEY_RANK_NAME, tabName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These lateinit views are bound in createLazyView, so touching them before the lazy view
     * exists throws.
     */
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var rvApplyUpMicList: RecyclerView
    lateinit var emptyView: FrameLayout
    /**
     * Stays null until initViews runs, so updateEmptyView hides the empty panel before then.
     */
    var adapter: FansUserAdapter? = null

    override fun shouldLazyInit() = true


    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState,
            this, VocalFansListFragment::class.java, "4")
        if (result !== PatchProxyResult::class.java) return result as View?
        val root = inflater.inflate(R.layout.ktv_fragment_room_vocal_fans_list, container, false)
        // Arguments are handed to the view model before any view work, so initViews can already
        // read the rank type.
        initArguments(arguments)
        refreshLayout = root.findViewById(R.id.refresh_layout)
        rvApplyUpMicList = root.findViewById(R.id.rv_apply_up_mic_list)
        emptyView = root.findViewById(R.id.empty_view)
        return root
    }

    /**
     * With a shared room view model, this writes this fragment's arguments into that shared
     * instance.
     */
    fun initArguments(args:Bundle?){
        if (PatchProxy.applyVoidOneRefs(args, this, VocalFansListFragment::class.java, "5")) return
        getViewModel().readArguments(args)
    }



    override fun onLazyViewCreated(
        root: View,
        savedInstanceState: Bundle?
    ) {
        if (PatchProxy.applyVoidTwoRefs(root, savedInstanceState, this, VocalFansListFragment::class.java, "6")) return
        super.onLazyViewCreated(root, savedInstanceState)
        // initViews must run before observeViewModel, because the observers use adapter and
        // refreshLayout.
        initViews()
        observeViewModel()
    }

    fun initViews() {
        if (PatchProxy.applyVoid(null, this, VocalFansListFragment::class.java, "7")) return
        // Rank types other than 0, 1 or 2 leave the empty-state texts as the layout defines them.
        when (getViewModel().getRankType()) {
            0 -> {
                getEmptyTitleView().text = "你还没有粉丝团成员"
                getEmptyContentView().text = "与大家多多互动，更容易收获粉丝"
            }
            1 -> {
                getEmptyTitleView().text = "最近没有活跃的粉丝团成员"
                getEmptyContentView().text = "与粉丝的互动好像变少了哦"
            }
            2 -> {
                getEmptyTitleView().text = "今日无新增"
                getEmptyContentView().text = "与大家多多互动，更容易收获粉丝"
            }
        }
        refreshLayout.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener { onRefresh(it) })
        refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        // Load-more starts enabled, and each successful response then sets it from hasMore.
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        rvApplyUpMicList.layoutManager = LinearLayoutManager(context)
        adapter = FansUserAdapter()

        rvApplyUpMicList.adapter = adapter
        val itemAnimator = rvApplyUpMicList.itemAnimator
        // Turning off change animations only applies when the animator is the default one; any
        // other animator is left alone.
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }

        // Asks for the first page before observers exist; the result arrives through the LiveData
        // observed in observeViewModel.
        getViewModel().refresh()
    }


    fun observeViewModel() {
        if (PatchProxy.applyVoid(null, this, VocalFansListFragment::class.java, "8")) return
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // rather than when the fragment is.
        getViewModel().getFansListLiveData().observe(viewLifecycleOwner) { onFansListSuccess(it) }
        getViewModel().getErrorLiveData().observe(viewLifecycleOwner) { onFansListError(it) }
    }

    /**
     * cursor is the view model's next cursor read when the response arrives, and an empty one
     * means the first page. For example, with cursor "" the method finishes the refresh animation
     * and replaces the rows with data.members. With a non-empty cursor it finishes load-more and
     * appends the rows instead.
     */
    fun updateList(data: FansListResponse, cursor: String) {
        if (PatchProxy.applyVoidTwoRefs(data, cursor, this, VocalFansListFragment::class.java, "10")) return
        val isRefresh = cursor.isEmpty()
        if (isRefresh) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        // Load-more is turned on or off from each response, so a last page with hasMore false
        // stops further load-more gestures.
        refreshLayout.setEnableLoadMore(data.hasMore())
        if (isRefresh) {
            adapter?.setData(data.members)
        } else {
            adapter?.appendUsers(data.members)
        }
        updateEmptyView()
    }

    /**
     * Ends whichever animation matches the cursor, the same way updateList does, but leaves the
     * list rows and the load-more flag unchanged.
     */
    fun onRequestError(e: Throwable, cursor : String) {
        if (PatchProxy.applyVoidTwoRefs(e, cursor, this, VocalFansListFragment::class.java, "11")) return
        if (cursor.isEmpty()) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        // The error is shown through the AppFeatureApi found by ServiceLocator.
        ServiceLocator.get(AppFeatureApi::class.java).showError(e)
        // If the first page fails while the adapter has no rows, this makes the empty panel
        // visible.
        updateEmptyView()
    }

    fun updateEmptyView() {
        if (PatchProxy.applyVoid(null, this, VocalFansListFragment::class.java, "9")) return
        // Shows the empty panel only when an adapter exists and has zero items; a null adapter or
        // any rows hide it.
        if (adapter != null && adapter!!.itemCount == 0) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, refreshLayout, null, VocalFansListFragment::class.java, "14")) return
        // A pull gesture reloads from the start; the result comes back through the same fans-list
        // observer.
        getViewModel().refresh()
        PatchProxy.onMethodExit(VocalFansListFragment::class.java, "14")
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, refreshLayout, null, VocalFansListFragment::class.java, "15")) return
        // The next page arrives through the same observer, and updateList tells it apart by a
        // non-empty cursor.
        getViewModel().loadMore()
        PatchProxy.onMethodExit(VocalFansListFragment::class.java, "15")
    }

    private fun onFansListSuccess(fansListResponse: FansListResponse) {
        val result = PatchProxy.applyTwoRefsWithListener(this, fansListResponse, null,
            VocalFansListFragment::class.java, "16")
        if (result !== PatchProxyResult::class.java) return
        // The cursor is read at delivery time, so the refresh-or-append decision follows the view
        // model's current cursor.
        updateList(fansListResponse, getViewModel().getNextCursor())
        removeLoadingView()
        PatchProxy.onMethodExit(VocalFansListFragment::class.java, "16")
    }


    private fun onFansListError(throwable: Throwable) {
        val result = PatchProxy.applyTwoRefsWithListener(this, throwable, null,
            VocalFansListFragment::class.java, "17")
        if (result !== PatchProxyResult::class.java) return
        // Uses the same cursor rule as success, so a failed load-more stops only the load-more
        // animation.
        onRequestError(throwable, getViewModel().getNextCursor())
        removeLoadingView()
        PatchProxy.onMethodExit(VocalFansListFragment::class.java, "17")
    }

    fun getViewModel(): RankFansViewModel {
        val result = PatchProxy.apply(null, this, VocalFansListFragment::class.java, "3")
        if (result !== PatchProxyResult::class.java) return result as RankFansViewModel
        // Built on first use; see the viewModel property below for which instance is returned.
        return viewModel.value
    }

    fun getEmptyTitleView(): TextView {
        val result = PatchProxy.apply(null, this, VocalFansListFragment::class.java, "1")
        if (result !== PatchProxyResult::class.java) return result as TextView
        return emptyTitleView.value
    }

    fun getEmptyContentView(): TextView {
        val result = PatchProxy.apply(null, this, VocalFansListFragment::class.java, "2")
        if (result !== PatchProxyResult::class.java) return result as TextView
        return emptyContentView.value
    }


    // Prefer the room's shared view model; fall back to a fragment-scoped one.
    private val viewModel: Lazy<RankFansViewModel> = lazy {
        // findViewModel is tried only when getInstance returns a player, and its null result also
        // falls back to ViewModelProvider.
        IxreNixManager.getInstance().player?.findViewModel(RankFansViewModel::class.java)
            ?: ViewModelProvider(this).get(RankFansViewModel::class.java)
    }

    private val emptyTitleView = lazy {
        val result = PatchProxy.applyOneRefsWithListener(this, null, VocalFansListFragment::class.java, "12")
        if (result !== PatchProxyResult::class.java) return@lazy result as TextView
        // requireView throws if the fragment has no view yet. The lookup runs once and the lazy
        // keeps that first TextView.
        val view = requireView().findViewById<TextView>(R.id.text_empty_view_title)
        PatchProxy.onMethodExit(VocalFansListFragment::class.java, "12")
        view
    }


    private val emptyContentView = lazy {
        val result = PatchProxy.applyOneRefsWithListener(this, null, VocalFansListFragment::class.java, "13")
        if (result !== PatchProxyResult::class.java) return@lazy result as TextView
        // Same one-time lookup as emptyTitleView, for the hint text under the title.
        val view = requireView().findViewById<TextView>(R.id.text_empty_view_content)
        PatchProxy.onMethodExit(VocalFansListFragment::class.java, "13")
        view
    }

}
