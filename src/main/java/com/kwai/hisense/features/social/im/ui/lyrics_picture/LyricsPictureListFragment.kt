/*
 * Shows one rank type of lyrics pictures as a two-column staggered grid with pull-to-refresh and
 * paging. The rank type travels from newInstance through the fragment arguments into the view
 * model. The view model's picture and error streams come back through showResult or
 * onRequestError. Both pick between ending a refresh and ending a load-more by whether the view
 * model's nextCursor is empty. Every method first calls PatchProxy and returns early when it
 * yields a result other than the PatchProxyResult class, or true for the void forms.
 */
package com.kwai.hisense.features.social.im.ui.lyrics_picture

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.lyrics.picture.LyricsPictureViewModel
import app.network3.ErrorManager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.social.im.ui.lyrics_picture.model.LyricsPictureInfoResponse
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.disposables.CompositeDisposable

@SuppressLint("CheckResult")
class LyricsPictureListFragment : BaseFragment() {

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: TextView

    /**
     * Scoped to this fragment and first created when onCreateView calls initArguments, so the rank
     * type is read before initViews triggers the first refresh.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(LyricsPictureViewModel::class.java)
    }
    /**
     * Created anew in each onCreateView and cleared in onDestroyView, so it lives only as long as
     * one view.
     */
    private var disposables: CompositeDisposable? = null
    private var adapter: LyricsPictureAdapter? = null

    companion object {
        const val ARG_RANK_TYPE = "rank_type"
        const val RANK_TYPE_FIRST = 0
        const val RANK_TYPE_SECOND = 1

        /**
         * Stores the rank type under ARG_RANK_TYPE, for example RANK_TYPE_SECOND as 1, for
         * initArguments to hand to the view model.
         */
        fun newInstance(rankType: Int): LyricsPictureListFragment {
            if (PatchProxy.isSupport(LyricsPictureListFragment.Companion::class.java)) {
                val result = PatchProxy.applyOneRefs(
                    rankType,
                    this,
                    LyricsPictureListFragment.Companion::class.java,
                    "1"
                )
                if (result != PatchProxyResult::class.java) {
                    return result as LyricsPictureListFragment
                }
            }
            return LyricsPictureListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_RANK_TYPE, rankType)
                }
            }
        }

    }

    /**
     * Returns null until initViews has created the adapter; otherwise the adapter decides which
     * item is selected.
     */
    val selectedInfo: LyricsPictureInfoResponse.LyricsPictureInfo?
        get() {
            val result = PatchProxy.apply(null, this, LyricsPictureListFragment::class.java, "10")
            if (result != PatchProxyResult::class.java) {
                return result as LyricsPictureInfoResponse.LyricsPictureInfo?
            }
            return adapter?.getSelectedItem()
        }

    private fun updateEmptyView() {
        if (PatchProxy.applyVoid(null, this, LyricsPictureListFragment::class.java, "7")) {
            return
        }
        // A null adapter gives a null itemCount, which is not equal to 0, so the empty view is
        // hidden rather than shown.
        if (adapter?.itemCount == 0) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }
    }

    private fun observeViewModel() {
        if (PatchProxy.applyVoid(null, this, LyricsPictureListFragment::class.java, "6")) {
            return
        }
        // The cursor is read when each result arrives, not when the request was made, so it
        // reflects the view model's state after that response.
        viewModel.pictures.observe(viewLifecycleOwner) {
            showResult(it, viewModel.nextCursor)
        }
        viewModel.errors.observe(viewLifecycleOwner) {
            onRequestError(it, viewModel.nextCursor)
        }
    }

    private fun initViews() {
        if (PatchProxy.applyVoid(null, this, LyricsPictureListFragment::class.java, "5")) {
            return
        }
        refreshLayout.apply {
            // Refresh and load-more only forward to the view model; the layout's spinners are
            // stopped later in showResult or onRequestError.
            setOnRefreshListener { _ ->
                viewModel.refresh()
            }
            setOnLoadMoreListener {
                viewModel.loadMore()
            }
            setEnableRefresh(true)
            // Load-more stays off until a response reports isHasMore, so an empty or single-page
            // list never triggers paging.
            setEnableLoadMore(false)
        }

        // The adapter needs a context, so it is built here and not in onCreateView.
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        adapter = LyricsPictureAdapter(requireContext(), "")
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        // Starts the first page before the observers are attached in onViewCreated.
        viewModel.refresh()
    }

    private fun showResult(response: LyricsPictureInfoResponse, cursor: String) {
        if (PatchProxy.applyVoidTwoRefs(
                response,
                cursor,
                this,
                LyricsPictureListFragment::class.java,
                "8"
            )
        ) {
            return
        }
        // An empty cursor means the first page, which replaces the list instead of appending
        var isLoadMore = true
        if (cursor.isEmpty()) {
            isLoadMore = false
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        // Recomputed on every page, so the last page (isHasMore false) switches paging off and a
        // later refresh can switch it back on.
        refreshLayout.setEnableLoadMore(response.isHasMore)
        // With isLoadMore false the adapter receives the first page as a replacement; otherwise
        // the page follows the existing items.
        adapter?.updateItems(response.list, isLoadMore)
        updateEmptyView()
    }

    private fun initArguments(arguments: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(
                arguments,
                this,
                LyricsPictureListFragment::class.java,
                "3"
            )
        ) {
            return
        }
        viewModel.readRankType(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val result = PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            LyricsPictureListFragment::class.java,
            "2"
        )
        if (result != PatchProxyResult::class.java) {
            return result as View
        }
        val root = inflater.inflate(
            R.layout.im_fragment_lyrics_picture_list,
            container,
            false
        )
        // Runs before the views are looked up, because it is the first use of the lazy viewModel
        // and must set the rank type before any refresh.
        initArguments(arguments)
        // These lateinit views are assigned only here, so initViews and every callback that
        // touches them must run after onCreateView.
        refreshLayout = root.findViewById(R.id.refresh_layout)
        recyclerView = root.findViewById(R.id.rv_apply_up_mic_list)
        emptyView = root.findViewById(R.id.empty_view)
        disposables = CompositeDisposable()
        return root
    }

    override fun onDestroyView() {
        if (PatchProxy.applyVoid(null, this, LyricsPictureListFragment::class.java, "11")) {
            return
        }
        super.onDestroyView()
        disposables?.clear()
    }

    fun onRequestError(throwable: Throwable, usePageId: String) {
        if (PatchProxy.applyVoidTwoRefs(
                throwable,
                usePageId,
                this,
                LyricsPictureListFragment::class.java,
                "9"
            )
        ) {
            return
        }
        // Uses the same cursor rule as showResult. A failed first page ends the refresh, and a
        // failed later page ends the load-more, with the loaded items kept.
        if (usePageId.isEmpty()) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        // Load-more enablement is left as it was, so a failed page can be retried by pulling up
        // again.
        ErrorManager.handleError(throwable)
        updateEmptyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(
                view,
                savedInstanceState,
                this,
                LyricsPictureListFragment::class.java,
                "4"
            )
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Views must be set up before observing, since the observers call showResult, which uses
        // refreshLayout and the adapter.
        initViews()
        observeViewModel()
    }
}
