/*
 * Shows one tab of gift records for a user in a four-column grid, backed by
 * AlvoTraRecordsViewModel. initData copies the arguments set by newInstance into the view model.
 * Once the lazy view exists, initView starts the first refresh and the load-more listener requests
 * further pages. observeData turns the view model's LiveData into adapter updates, footer state
 * and an empty-state message. Each emitted pair either replaces the list or appends to it.
 */
package com.kwai.hisense.live.module.room.gift.codex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraRecordInfo
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraRecordsList
import com.kwai.sun.hisense.R
import alvotra.AlvoTraRecordAdapter
import alvotra.AlvoTraRecordViewHolder
import alvotra.viewmodel.AlvoTraRecordsViewModel
import service.ServiceLocator

class AlvoTraRecordListFragment : BaseLazyInitFragment() {
    /**
     * These lazy views call requireView on first access, so they may only be touched after
     * createLazyView has produced the layout; before that requireView throws
     * IllegalStateException.
     */
    private val listView: PullLoadMoreRecyclerView by lazy { findListView() }
    private val emptyView: TextView by lazy { findEmptyView() }
    private val recyclerView: RecyclerView by lazy { findRecyclerView() }
    private val adapter: AlvoTraRecordAdapter = AlvoTraRecordAdapter()
    /**
     * Prefers the view model the current room player already holds, so both can share the same
     * data; with no player or no match, a view model scoped to this fragment is created. While
     * factory is null, the default-provider branch is the one taken.
     */
    private val viewModel: AlvoTraRecordsViewModel by lazy {
        // Reuse the view model held by the current room if there is one
        val factory: ViewModelProvider.Factory? = null
        IxreNixManager.getInstance().player?.findViewModel(AlvoTraRecordsViewModel::class.java) as AlvoTraRecordsViewModel?
            ?: if (factory == null) {
                ViewModelProvider(this).get(AlvoTraRecordsViewModel::class.java)
            } else {
                ViewModelProvider(this, factory).get(AlvoTraRecordsViewModel::class.java)
            }
    }

    companion object {
        /**
         * The keys written here must match the ones read in initData; tab later ends up in
         * viewModel.pageNo.
         */
        fun newInstance(userId: String, catalogueId: String, giftId: String, tab: Int): AlvoTraRecordListFragment {
            val args = Bundle()
            args.putString("user_id", userId)
            args.putString("catalogue_id", catalogueId)
            args.putString("gift_id", giftId)
            args.putInt("tab", tab)
            val fragment = AlvoTraRecordListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createLazyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_gift_codex_record_list, container, false)
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        initView()
        initLoadMore()
        observeData()
    }

    /**
     * Each missing string argument becomes "", so the view model fields always get a value:
     * user_id goes to codexId, catalogue_id to type and gift_id to scene.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        var target = viewModel
        var argument: String? = this.arguments?.getString("user_id")
        if (argument == null) {
            argument = ""
        }

        target.codexId = argument
        target = viewModel
        argument = this.arguments?.getString("catalogue_id")
        if (argument == null) {
            argument = ""
        }

        target.type = argument
        target = viewModel
        argument = this.arguments?.getString("gift_id")
        target.scene = if(argument == null) "" else argument
        // With no arguments or no tab key the page number is 0, so an empty list shows the second
        // empty message, since only 1 selects the first.
        viewModel.pageNo = this.arguments?.getInt("tab") ?: 0
    }

    private fun initView() {
        // Four records per row.
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        adapter.setOnItemClickListener { recyclerAdapter: BaseRecyclerAdapter<*, *>, holder: AlvoTraRecordViewHolder, info: AlvoTraRecordInfo, position: Int ->
            if (info.senderInfo.mysteriousSet) {
                ToastUtil.showToast("对方开启神秘人特权，无法查看个人主页")
            } else {
                ServiceLocator.route("hisense://user/user_center").withParam("userId", info.senderInfo.userId).open(activity)
            }
        }
        recyclerView.adapter = adapter
        // refresh runs before observeData registers observers; LiveData hands its latest value to
        // an observer once it becomes active, so a result posted in between is still delivered.
        viewModel.refresh()
        removeLoadingView()
    }

    private fun initLoadMore() {
        listView.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            // Pull-to-refresh does nothing here; only load-more issues a request.
            override fun onRefresh() {}
            override fun onLoadMore() {
                viewModel.loadRecords()
            }
        })
    }

    private fun observeData() {
        viewModel.statusLiveData.observe(viewLifecycleOwner, Observer { status: Int? ->
            listView.resetFooter()
            listView.setHasMore(viewModel.hasMore())
        })
        viewModel.recordsLiveData.observe(viewLifecycleOwner, Observer { pair: Pair<AlvoTraRecordsList, Boolean> ->
            // second is true when the records replace the list, false when they are appended
            if (pair.second) {
                (parentFragment as? AlvoTraRecordsFragment)?.bindRecords(pair.first)
                adapter.setData(pair.first.giftRecords)
                // Example: with pageNo 1 and zero records the first message shows, with pageNo 2
                // the second; a non-empty list clears the text.
                if (adapter.itemCount == 0) {
                    if (viewModel.pageNo == 1) {
                        emptyView.text = "暂未收到礼物"
                    } else {
                        emptyView.text = "暂未送出"
                    }
                } else {
                    emptyView.text = ""
                }
            } else {
                // Appended pages leave the empty text and the parent untouched.
                adapter.addItems(pair.first.giftRecords)
            }
        })
    }

    override fun shouldLazyInit(): Boolean {
        return true
    }

    private fun findListView(): PullLoadMoreRecyclerView {
        return requireView().findViewById(R.id.recyclerview_gift_list)
    }

    private fun findEmptyView(): TextView {
        return requireView().findViewById(R.id.text_empty)
    }

    private fun findRecyclerView(): RecyclerView {
        // The inner RecyclerView is taken from the PullLoadMoreRecyclerView, so reading it also
        // initializes listView.
        return listView.recyclerView
    }
}
