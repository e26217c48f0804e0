/*
 * Shows one category of wallpapers in a two-column grid, with its view built through the lazy-init
 * hooks of its base fragment. newInstance puts the tab key into the arguments and the selection
 * settings into fields. initData hands that key to the view model as the category, and
 * onLazyViewCreated sets up the grid, attaches the observers and requests the first page. Gallery
 * updates replace the adapter data and toggle an empty view. Each load-state change resets the
 * loading indicators and shows the network error state only when no items are listed.
 */
package com.zalmevik.features.produce.workshop.module.wallpaper.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.zalmevik.component.album.ui.GridSpacingItemDecoration
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.wallpaper.viewmodel.WallpaperListViewModel
import display.ScreenUtils

class WallpaperListFragment : BaseLazyInitFragment() {

    /**
     * Created on first access through ViewModelInitializer with no factory, so the provider's
     * default factory builds it.
     */
    private val viewModel : WallpaperListViewModel by lazy(ViewModelInitializer(null, this))

    /**
     * Looked up in the inflated view on first use; requireView throws if this is read before the
     * view exists.
     */
    private val refreshLayout : SmartRefreshLayout by lazy {
        requireView().findViewById(R.id.refresh_srl)
    }

    private val recyclerView : PullLoadMoreRecyclerView by lazy {
        requireView().findViewById(R.id.wallpaper_rv)
    }

    private val emptyView: GlobalEmptyView by lazy {
        requireView().findViewById(R.id.empty_view)
    }

    private val adapter = WallpaperInfoAdapter()
    /**
     * Set only by newInstance and read by initView; a fragment rebuilt through the no-arg
     * constructor starts with these defaults.
     */
    private var selectionCount = 0
    private var retainSelection = false

    private var onSelectedListener: WallpaperInfoAdapter.OnSelectedListener? = null

    private var categoryKey: String? = null

    private var sourceTag: String? = null

    private var selectedList: ArrayList<SelectedImageInfo>? = null

    fun observeViewModel() {
        // it.second is the item list; a null value is ignored, leaving the current list and the
        // empty view as they are.
        viewModel.getGalleryList().observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.updateData(it.second, false)
                hideNetState()
                // The empty-view styling is applied again each time the list comes back empty, not
                // once at setup.
                if (adapter.itemCount == 0) {
                    emptyView.setTvTipTextSize(14)
                    emptyView.setTvTipTextColor(
                            Color.parseColor("#93a4bb")
                    )
                    emptyView.setTvTipTopMargin(
                            ScreenUtils.dpToPx(160f)
                    )
                    emptyView.visibility = View.VISIBLE
                } else {
                    emptyView.visibility = View.GONE
                }
            }
        }

        viewModel.getLoadState().observe(viewLifecycleOwner) { state ->
            refreshLayout.Q()
            // Every state, success or failure, clears the footer and the loading view and turns
            // has-more off before the error check.
            recyclerView.resetFooter()
            removeLoadingView()
            recyclerView.setHasMore(false)

            // -1 marks a failed load; only show the error state when nothing is listed
            if (state == -1 && adapter.itemCount == 0) {
                showNetState()
            }
        }
    }

    fun notifyAdapterChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun createLazyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ws_fragment_wallpaper_list, container, false)
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()
        // Runs after initView and observeViewModel, because the observers fill the adapter and use
        // the views that initView prepares.
        viewModel.refresh()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The getString default covers a missing key and the elvis covers missing arguments, so
        // either case falls back to DEFAULT_PAGE_LIST_TYPE.
        viewModel.setCategoryId(arguments?.getString(PAGE_LIST_TYPE_KEY, DEFAULT_PAGE_LIST_TYPE) ?: DEFAULT_PAGE_LIST_TYPE)
    }

    fun initView() {
        val itemSpace = ScreenUtils.dpToPx(4f)
        val width: Int = ScreenUtils.getScreenShortSide()
        val diwWidth = (width - ScreenUtils.dpToPx(16f)) / 2

        // Multi-select is on only for counts above 1: a count of 1 passes false and 1, a count of
        // 9 passes true and 9.
        adapter.setSelectionMode(selectionCount > 1, selectionCount)
        adapter.setOnSelectedListener(onSelectedListener)
        adapter.setRetainSelection(retainSelection)
        adapter.setSelectedList(selectedList)
        val gridLayoutManager = GridLayoutManager(context, 2)
        recyclerView.recyclerView?.layoutManager = gridLayoutManager
        recyclerView.recyclerView?.adapter = adapter
        recyclerView.recyclerView?.itemAnimator = null
        // The span count of 2 matches the two columns of the GridLayoutManager above.
        recyclerView.recyclerView?.addItemDecoration(GridSpacingItemDecoration(ScreenUtils.dpToPx(5f), 2))
        emptyView.visibility = View.GONE
        refreshLayout.M { recyclerView.refresh() }
        // Both pull actions clear the error state before calling the view model, and the results
        // come back through the observers.
        recyclerView.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                hideNetState()
                viewModel.refresh()
            }

            override fun onLoadMore() {
                hideNetState()
                viewModel.loadNextPage()
            }
        })

        refreshLayout.f0(false)
        refreshLayout.a0(false)
        recyclerView.setPushRefreshEnable(false)
        recyclerView.setHasMore(false)
    }

    companion object {
        const val PAGE_LIST_TYPE_KEY = "page_list_type"
        const val DEFAULT_PAGE_LIST_TYPE = "0"

        fun newInstance(
                tabKey: String,
                selectedList: java.util.ArrayList<SelectedImageInfo>?,
                listener: WallpaperInfoAdapter.OnSelectedListener?,
                selectionCount: Int,
                categoryKey: String?,
                sourceTag: String?,
                retainSelection: Boolean
        ): WallpaperListFragment {
            val args = Bundle()
            // tabKey is the only value put into arguments; initData later reads it under
            // PAGE_LIST_TYPE_KEY as the category.
            args.putString(PAGE_LIST_TYPE_KEY, tabKey)
            return WallpaperListFragment().apply {
                arguments = args
                this.selectedList = selectedList
                this.onSelectedListener = listener
                this.selectionCount = selectionCount
                this.categoryKey = categoryKey
                this.sourceTag = sourceTag
                this.retainSelection = retainSelection
            }
        }
    }

    override fun shouldLazyInit() = true
}
