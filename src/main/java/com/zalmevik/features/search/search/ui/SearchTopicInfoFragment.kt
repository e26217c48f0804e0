/*
 * Shows a list of topics from the activity-shared SearchViewModel in a RecyclerView and reports
 * each item the first time it is exposed while the fragment is visible. onViewCreated attaches the
 * adapter and exposure scroll listener, then observes the topics LiveData. Each emission replaces
 * the adapter data and restarts exposure tracking. onResume and onPause switch that tracking on
 * and off.
 */
package com.zalmevik.features.search.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.search.search.model.TopicInfo
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.search.view.TopicAdapter
import app.search.banner.SearchTracker
import search.home.SearchViewModel

/**
 * Views are looked up with requireView() on each access, so they must not be touched before
 * onCreateView has returned a view.
 */
class SearchTopicInfoFragment : BaseFragment() {
    private val contentList: View
        get() = requireView().findViewById<RecyclerView>(R.id.list_content)
    /**
     * Renaming the generated getter keeps it from clashing on the JVM with the explicit
     * getViewModel() below.
     */
    @get:JvmName("viewModelValue")
    private val viewModel: SearchViewModel by lazy(
        ViewModelInitializer(
            null,
            this
        )
    )

    /**
     * The adapter and scroll listener belong to the fragment instance, so they outlive a destroyed
     * view and are attached again to each new list.
     */
    private val adapter: TopicAdapter = TopicAdapter()
    private val scrollListener =
        AutoLogLinearLayoutOnScrollListener<TopicInfo>(
            TopicItemCallback()
        )

    fun getViewModel(): SearchViewModel {
        return viewModel
    }

    fun getListView(): RecyclerView {
        return contentList as RecyclerView
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not add a second observer.
        viewModel.getTopicsLiveData().observe(
            viewLifecycleOwner,
            Observer<List<TopicInfo>> {
                adapter.setData(it)
                // Restarting the listener after new data lets the items already on screen be
                // reported without waiting for a scroll.
                scrollListener.loadFirstTime()
            }
        )
    }

    private fun initView() {
        getListView().apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified label is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@SearchTopicInfoFragment.adapter
        }
        scrollListener.setRecyclerView(getListView())
        getListView().addOnScrollListener(scrollListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.search_fragment_topic_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is wired up before observing, so the adapter and listener are in place when the
        // first topics arrive.
        initView()
        observeData()
    }

    override fun onResume() {
        super.onResume()
        scrollListener.setVisibleToUser(true)
    }

    override fun onPause() {
        super.onPause()
        scrollListener.setVisibleToUser(false)
    }

    // Creates the view model scoped to the host activity.
    class ViewModelInitializer(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) :
        Function0<SearchViewModel> {
        /**
         * Requires the fragment to be attached, because requireActivity throws otherwise. Scoping
         * the model to the activity means other fragments of the same activity get the same
         * instance.
         */
        override fun invoke(): SearchViewModel {
            return if (factory == null) {
                ViewModelProvider(fragment.requireActivity())
                    .get(
                        SearchViewModel::class.java
                    )
            } else {
                ViewModelProvider(fragment.requireActivity(), factory)
                    .get(
                        SearchViewModel::class.java
                    )
            }
        }
    }

    companion object {
        fun newInstance(): SearchTopicInfoFragment {
            // The arguments bundle stays empty; it is set only so that arguments is not null.
            val args = Bundle()
            val fragment = SearchTopicInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    class TopicItemCallback :
        AutoLogLinearLayoutOnScrollListener.ExposeCallback<TopicInfo> {
        override fun getExposeKey(info: TopicInfo?): String {
            // A null item or null id gives an empty key, so all such items share one key.
            return info?.id?.toString() ?: ""
        }

        override fun onExpose(info: TopicInfo?, position: Int) {
            // Null items are skipped and never reported.
            info ?: return
            SearchTracker.reportChallengeCard(info.id, info.name)
        }
    }
}
