/*
 * Shows a vertical list of top search keywords taken from the SearchViewModel shared with the
 * hosting activity. onCreateView inflates the layout. onViewCreated then wires the RecyclerView to
 * the adapter and scroll listener, sets a click handler, and starts observing the top-queries
 * LiveData. Each emitted list replaces the adapter data and starts the scroll listener's first
 * load. A tap posts the keyword back to the view model and logs a click, while HotKeywordLogger
 * reports exposures. Most methods first ask PatchProxy and return early when it answers.
 */
package com.zalmevik.features.search.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.search.search.model.TopSearchKey
import com.zalmevik.features.search.search.ui.list.SearchHotAdapter
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import androidx.lifecycle.Observer
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.search.banner.SearchTracker
import search.home.SearchViewModel

class SearchHotListFragment : BaseFragment() {

    /**
     * The adapter and scroll listener belong to the fragment instance rather than to one view, so
     * initView attaches these same objects to each newly created RecyclerView.
     */
    private val adapter = SearchHotAdapter()
    /**
     * HotKeywordLogger is the exposure callback. initView hands the listener its RecyclerView, and
     * onResume/onPause switch its visible-to-user flag.
     */
    private val scrollListener = AutoLogLinearLayoutOnScrollListener<TopSearchKey>(HotKeywordLogger())

    // ui properties
    private val recyclerView: RecyclerView
        get() {
            // Access must come after onCreateView has returned a view, since requireView throws
            // otherwise.
            return requireView().findViewById<RecyclerView>(R.id.list_content)
        }


    // view model properties
    private val viewModel: SearchViewModel by lazy {
        // shared with the hosting activity; no custom factory is supplied
        val factory: ViewModelProvider.Factory? = null
        if (factory == null) {
            ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        } else {
            ViewModelProvider(requireActivity(), factory).get(SearchViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When applyVoidTwoRefs returns true, the whole setup below is skipped and the list stays
        // unwired.
        if (PatchProxy.applyVoidTwoRefs(
                view,
                savedInstanceState,
                this,
                SearchHotListFragment::class.java,
                "4"
            )
        ) {
            return
        }

        super.onViewCreated(view, savedInstanceState)
        // These steps run only after super.onViewCreated, once requireView in the recyclerView
        // getter can succeed.
        initView()
        setItemClickListener()
        observeData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            SearchHotListFragment::class.java,
            "3"
        )
        // The PatchProxyResult class itself serves as the "no result" marker. Any other value,
        // including null, is returned as the view.
        if (result != PatchProxyResult::class.java) {
            return result as View?
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.search_fragment_hot_list, container, false)
    }

    override fun onResume() {
        if (PatchProxy.applyVoid(null, this, SearchHotListFragment::class.java, "8")) {
            return
        }
        super.onResume()
        scrollListener.setVisibleToUser(true)
    }

    override fun onPause() {
        if (PatchProxy.applyVoid(null, this, SearchHotListFragment::class.java, "9")) {
            return
        }
        super.onPause()
        scrollListener.setVisibleToUser(false)
    }

    private fun observeData() {
        if (PatchProxy.applyVoid(null, this, SearchHotListFragment::class.java, "7")) {
            return
        }

        // Observing with viewLifecycleOwner ties the subscription to the current view, so a
        // recreated view gets its own observer.
        viewModel.getTopQueriesLiveData().observe(viewLifecycleOwner, Observer { list ->
            adapter.setData(list)
            // loadFirstTime is called after every emitted list, not only the first one.
            scrollListener.loadFirstTime()
        })
    }

    private fun initView() {
        if (PatchProxy.applyVoid(null, this, SearchHotListFragment::class.java, "6")) {
            return
        }

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        scrollListener.setRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    private fun setItemClickListener() {
        if (PatchProxy.applyVoid(null, this, SearchHotListFragment::class.java, "5")) {
            return
        }
        adapter.setOnItemClickListener(object : SearchHotAdapter.OnItemClickListener {
            override fun onItemClick(key: TopSearchKey, position: Int) {
                // Unlike the outer methods, this checks PatchProxy.isSupport for the anonymous
                // listener's class before calling applyVoidTwoRefs.
                if (PatchProxy.isSupport(this.javaClass)
                    && PatchProxy.applyVoidTwoRefs(key, position, this, this.javaClass, "1")
                ) {
                    return
                }
                // The keyword goes back to the shared view model, and the 5 is passed through
                // unchanged.
                viewModel.postKeyword(key.keyword, 5)
                SearchTracker.logHotWord(key.keyword, "hot", "") // click
            }
        })
    }

    class HotKeywordLogger : AutoLogLinearLayoutOnScrollListener.ExposeCallback<TopSearchKey> {
        override fun onExpose(key: TopSearchKey?, position: Int) {
            if (PatchProxy.isSupport(HotKeywordLogger::class.java)
                && PatchProxy.applyVoidTwoRefs(key, position, this, HotKeywordLogger::class.java, "1")
            ) {
                return
            }
            // Null keys are dropped, so no exposure is reported for them.
            if (key == null) {
                return
            }

            SearchTracker.reportHotWord(key.keyword, "hot", "") // exposure
        }

        override fun getExposeKey(key: TopSearchKey?): String {
            // A null key maps to an empty string rather than to null.
            return key?.keyword ?: ""
        }
    }


    companion object {
        fun newInstance(): SearchHotListFragment {
            val result = PatchProxy.apply(null, this, Companion::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as SearchHotListFragment
            }
            // The fragment gets an empty Bundle as its arguments, and this class never reads them.
            val bundle = Bundle()
            val fragment = SearchHotListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
