/*
 * Shows one category's topics in a two-column grid that pages in more items on load-more, and
 * reports each card's exposure and clicks. `newInstance` stores the category in the arguments, and
 * `initData` passes them to a topic view model scoped to this fragment. `onLazyViewCreated` then
 * wires the views, listeners and observer before it requests the first page. The observed LiveData
 * carries a pair: `second` true replaces the adapter data, and false appends to it. An
 * activity-scoped square view model opens a tapped topic.
 */
package com.zalmevik.features.social.torrenor.module.main.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import torrenor.TopicListAdapter
import soldano.TorreNorSquareViewModel
import soldano.TorreNorTopicViewModel
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorTopicList
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeGridLayoutManager
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 各个分类的话题列表页
 */
class TorreNorTopicListFragment : BaseLazyInitFragment(), OnTopicListRefreshListener, OnRefreshListener,
        OnLoadMoreListener {

    override fun getPageName() = "TORRENOR_PAGE"

    /**
     * Both views are found through `requireView()`, so they must first be read only after the view
     * exists, as `initView` does from `onLazyViewCreated`.
     */
    private val lazyRefreshLayout: SmartRefreshLayout by lazy { createRefreshLayout() }

    private val lazyRecyclerView: RecyclerView by lazy { createRecyclerView() }

    private val lazyTorreNorViewModel: TorreNorSquareViewModel by lazy {
        // Scoped to the activity, so every category tab shares this instance.
        ViewModelProvider(requireActivity())
                .get(TorreNorSquareViewModel::class.java)
    }

    private fun getTorreNorViewModel(): TorreNorSquareViewModel = lazyTorreNorViewModel

    /**
     * Yields null when the fragment is detached or its activity is finishing or destroyed. Since
     * `lazy` caches its first result, a null stays null for the fragment's life, and every `?.`
     * call below then does nothing.
     */
    private val lazyTopicViewModel: TorreNorTopicViewModel? by lazy {
        val activity = activity
        if (isDetached || context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
            return@lazy null
        }
        // Scoped to this fragment, so each category tab keeps its own topic list.
        ViewModelProvider(this).get(TorreNorTopicViewModel::class.java)
    }

    private fun getTopicViewModel(): TorreNorTopicViewModel? = lazyTopicViewModel

    private val lazyTopicAdapter: TopicListAdapter by lazy { createTopicAdapter() }

    private fun getTopicAdapter(): TopicListAdapter = lazyTopicAdapter

    private fun getRefreshLayout(): SmartRefreshLayout = lazyRefreshLayout

    private fun getRecyclerView(): RecyclerView = lazyRecyclerView

    private lateinit var rootView: View

    private val autoLogScrollListener = AutoLogLinearLayoutOnScrollListener<TorreNorTopicList.TorreNorTopic>(object :
            AutoLogLinearLayoutOnScrollListener.ExposeCallback<TorreNorTopicList.TorreNorTopic> {
        // Null ids fall back to the empty key, so all id-less items share one key.
        override fun getExposeKey(obj: TorreNorTopicList.TorreNorTopic): String = obj.topicId ?: ""

        override fun onExpose(obj: TorreNorTopicList.TorreNorTopic, pos: Int) {
            val params = Bundle()
            params.putString("item_id", obj.topicId)
            params.putString("status", obj.status.toString())
            KanasReporter.reportElementShowWithBundle("ITEMCARD_TORRENOR", params)
        }
    })

    override fun initData(savedInstanceState: Bundle?) {
        getTopicViewModel()?.readArguments(arguments)
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        initView()
        setupListeners()
        observeTopicList()
        getTopicViewModel()?.refreshTopics()
    }

    private fun initView() {
        val recyclerView = getRecyclerView()
        // Two spans per row: ordinary topic cards take one column each.
        val layoutManager = SafeGridLayoutManager(requireContext(), 2)
        // The medal header spans both columns when medals are present
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // The check runs on each call, so it follows the current medal info. With three
            // medals, position 0 gets 2 spans (a full row) and positions 1 and up get 1. With no
            // medals, every position gets 1.
            override fun getSpanSize(position: Int): Int {
                val isMedalTopic = (getTopicViewModel()?.getMedalInfo()?.medals?.size
                        ?: 0) > 0
                return if (!isMedalTopic) 1 else if ((position == 0)) {
                    2
                } else {
                    1
                }
            }

        })
        recyclerView.layoutManager = layoutManager
        getRecyclerView().itemAnimator = null
        getRecyclerView().adapter = getTopicAdapter()
        // Pull-to-refresh is off. Refreshes come only through `onRefresh()` and the first load.
        getRefreshLayout().setEnableRefresh(false)
        getRefreshLayout().setEnableLoadMore(true)
    }

    private fun setupListeners() {
        getRefreshLayout().setOnLoadMoreListener(this)
        // The listener is given the RecyclerView before it is attached as a scroll listener.
        autoLogScrollListener.setRecyclerView(getRecyclerView())
        getRecyclerView().addOnScrollListener(autoLogScrollListener)
    }

    companion object {

        /**
         * The two arguments are read back by the topic view model in `initData`.
         */
        fun newInstance(topicType: Int, topicTypeName: String): TorreNorTopicListFragment {
            val fragment = TorreNorTopicListFragment()
            val arguments = Bundle()
            arguments.putInt(TOPIC_TYPE, topicType)
            arguments.putString(TOPIC_TYPE_NAME, topicTypeName)
            fragment.arguments = arguments
            return fragment
        }

        const val TOPIC_TYPE = "topic_type"
        const val TOPIC_TYPE_NAME = "topic_type_name"

        private fun TorreNorTopicListFragment.createTopicAdapter(): TopicListAdapter {
            return TopicListAdapter().apply {
                setOnItemClickListener { _, _, topic, _ ->
                    if (topic.topicId.isNullOrEmpty()) {
                        TorreNorMedalFragment.show(
                                this@createTopicAdapter.childFragmentManager,
                                this@createTopicAdapter.getTopicViewModel()?.getMedalInfo()
                        )
                    } else {
                        this@createTopicAdapter.getTorreNorViewModel().openSession2(topic)
                        val params = Bundle()
                        params.putString("item_id", topic.topicId)
                        params.putString("status", topic.status.toString())
                        KanasReporter.reportOperationTaskWithParams("ITEMCARD_TORRENOR", params)
                    }
                }
            }
        }

        private fun TorreNorTopicListFragment.createRecyclerView(): RecyclerView {
            return requireView().findViewById(R.id.recycler_view)
        }

        private fun TorreNorTopicListFragment.createRefreshLayout(): SmartRefreshLayout {
            return requireView().findViewById(R.id.layout_refresh)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeTopicList() {
        // Bound to `viewLifecycleOwner`, so updates stop when the view is destroyed.
        getTopicViewModel()?.getTopicListLiveData()?.observe(viewLifecycleOwner, Observer {
            removeLoadingView()
            it?.let { data ->
                getRefreshLayout().finishLoadMore(true)
                getRefreshLayout().finishRefresh(true)
                // Load-more stays enabled only while the server reports more pages.
                getRefreshLayout().setEnableLoadMore(data.first.isHasMore)
                (activity as? OnRefreshCompleteListener)?.refreshComplete()
                // Only a replacing result with an empty list is skipped, which leaves the adapter
                // unchanged. An appended page is passed on even when it is empty.
                if (!data.second || data.first.list.isNotEmpty()) {
                    if (data.second) {
                        getTopicAdapter().setMedalInfo(data.first.medalInfo)
                        val size = data.first.medalInfo?.medals?.size ?: 0
                        if (size > 0 && !data.first.list.first().topicId.isNullOrEmpty()) {
                            data.first.run {
                                // This mutates the delivered list in place, so the data handed to
                                // the adapter includes the placeholder.
                                list.add(0, TorreNorTopicList.TorreNorTopic())
                            }
                        }
                        getTopicAdapter().setData(data.first.list)
                    } else {
                        getTopicAdapter().addItems(data.first.list)
                    }
                    if (data.second) {
                        // Exposure reporting turns on only after a replacing result that has
                        // items. `loadFirstTime` then runs for every replacing result.
                        if ((data.first.list?.size ?: 0) > 0) {
                            autoLogScrollListener.setVisibleToUser(true)
                        }
                        autoLogScrollListener.loadFirstTime()
                    }
                }
            }
        })
    }

    override fun getPageParam(): Bundle {
        val params = Bundle()
        // Supplies the category name as the page parameter, or null if the topic view model is
        // unavailable.
        params.putString("tab_name", getTopicViewModel()?.getTopicTypeName())
        return params
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The load-more gesture goes to the per-tab view model, and its result comes back through
        // the observer.
        getTopicViewModel()?.reloadTopics()
    }

    /**
     * This is the `OnTopicListRefreshListener` entry point, so outside callers can reload this
     * tab's first page.
     */
    override fun onRefresh() {
        getTopicViewModel()?.refreshTopics()
    }

    override fun createLazyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps the inflated root in `rootView`.
        rootView = inflater.inflate(R.layout.torrenor_fragment_topic_list, container, false) as ViewGroup
        return rootView
    }


    override fun onVisible(isFirstVisible: Boolean) {
        super.onVisible(isFirstVisible)
        // Reporting resumes on becoming visible only if the adapter already holds items, which
        // mirrors the check in the observer.
        if (getTopicAdapter().itemCount > 0)
            autoLogScrollListener.setVisibleToUser(true)
    }

    override fun onInVisible(isFirstInvisible: Boolean) {
        super.onInVisible(isFirstInvisible)
        // Hidden tabs stop reporting exposures.
        autoLogScrollListener.setVisibleToUser(false)
    }


    /**
     * Opts into the base fragment's lazy initialization, so the view is built through
     * `createLazyView`.
     */
    override fun shouldLazyInit(): Boolean {
        return true
    }
}
