/*
 * Shows one message type's list in a lazily initialized fragment, with paging, pull-to-refresh,
 * exposure logging and long-press deletion. newInstance stores the type id and tab name as
 * arguments, and createLazyView reads them. onLazyViewCreated then builds the adapter and
 * listeners and requests the first page. An empty cursor replaces the list and any other cursor
 * appends to it. Each successful response stores the next cursor and turns load-more on or off.
 * EventBus registration lasts from view creation to view destruction, so read events update items
 * only while the view exists.
 */
package com.zalmevik.features.social.chirper.module.message.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.social.chirper.data.service.ChirperDataClient
import com.zalmevik.features.social.chirper.module.message.model.ChirpMessageItem
import com.zalmevik.features.social.chirper.module.message.model.ChirpMessageListResponse
import com.zalmevik.features.social.chirper.module.message.model.ChirpMsgHasReadEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.trello.rxlifecycle3.android.FragmentEvent
import app.analytics.KanasReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.kwai.modules.base.log.AppLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("NotifyDataSetChanged")
class ChirperMessageCenterFragment : BaseLazyInitFragment() {

    lateinit var mRecyclerView: RecyclerView
    lateinit var mEmptyView: TextView
    lateinit var mRefreshSrl: SmartRefreshLayout

    /**
     * Holds the page requests. onLazyDestroyView clears it, which cancels them but leaves the
     * container usable if the view is built again.
     */
    private val disposables = CompositeDisposable()
    private var adapter: ChirperMessageAdapter? = null
    private var typeId: Long = 0
    /**
     * Cursor for the next load-more. It is replaced by each successful response and left unchanged
     * by a failed one.
     */
    private var nextCursor: String = ""
    private var tabName: String = ""
    private var firstPageLoaded = false
    /**
     * Reports one card exposure per item, using msgId as the key. onLazyPause and onLazyResume
     * toggle whether the user can see the list.
     */
    private val scrollListener = AutoLogLinearLayoutOnScrollListener(object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<ChirpMessageItem> {

        override fun getExposeKey(accompanyItem: ChirpMessageItem): String {
            return accompanyItem.msgId
        }

        override fun onExpose(item: ChirpMessageItem, position: Int) {
            item.let {
                val params = Bundle().apply {
                    putString("message_type", adapter?.getMessageTypeName(it))
                    putString("tab_name", tabName)
                }
                // 曝光事件
                KanasReporter.reportOperationTaskWithParams("AI_MESSAGE_CARD", params)
            }
        }
    })

    override fun createLazyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without arguments, the type falls back to 0 and the tab name to empty.
        typeId = arguments?.getLong(PARAM_TYPE) ?: 0
        tabName = arguments?.getString(PARAM_TAB_NAME) ?: ""
        val rootView: View = inflater.inflate(
            R.layout.chirper_fragment_message,
            container,
            false
        )
        mRecyclerView = rootView.findViewById(R.id.recycler_rv)
        mRefreshSrl = rootView.findViewById(R.id.refresh_srl)
        mEmptyView = rootView.findViewById(R.id.empty_view)
        return rootView
    }

    override fun onLazyDestroyView() {
        super.onLazyDestroyView()
        disposables.clear()
        // Pairs with the register call in onLazyViewCreated.
        EventBus.getDefault().unregister(this)
    }

    override fun onLazyPause() {
        super.onLazyPause()
        scrollListener.setVisibleToUser(false)
    }

    override fun onLazyResume() {
        super.onLazyResume()
        scrollListener.setVisibleToUser(true)
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        initViews()
        EventBus.getDefault().register(this)
    }

    override fun shouldLazyInit(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgHasRead(event: ChirpMsgHasReadEvent) {
        // Runs on the main thread, so the adapter can be updated directly.
        adapter?.markItemRead(event.msgId)
    }

    private fun initViews() {
        // init recycler view
        adapter = ChirperMessageAdapter(requireContext(), tabName).apply {
            // Long presses are handled only on views whose tag is a ChirpMessageItem. It still
            // returns true when showDeleteDialog returns early for an empty id.
            setLongClickListener {
                val tag = it.tag
                if (tag is ChirpMessageItem) {
                    showDeleteDialog(tag.msgId)
                    true
                } else {
                    false
                }
            }
        }
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = adapter
        // scroll listener
        scrollListener.setRecyclerView(mRecyclerView)
        mRecyclerView.addOnScrollListener(scrollListener)
        // init refresh layout
        mRefreshSrl.setOnRefreshListener { _ ->
            loadPage("")
        }
        mRefreshSrl.setOnLoadMoreListener {
            loadPage(nextCursor)
        }
        loadPage("")
    }

    /**
     * splitId is passed through to both handlers so they can tell a first-page load from a
     * load-more.
     */
    private fun loadPage(splitId: String) {
        disposables.add(
            ChirperDataClient.dataClient.getMessageList(typeId, splitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleListResponse(it, splitId)
                }, {
                    onRequestError(it, splitId)
                })
        )
    }

    @SuppressLint("CheckResult")
    private fun deleteMessage(msgId: String?) {
        // A null msgId is sent as an empty string. The subscription is bound to DESTROY_VIEW
        // rather than to disposables.
        ChirperDataClient.dataClient.deleteMessage(
            hashMapOf("allDelete" to "0", "msgId" to (msgId ?: ""))
        )
            .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    ToastUtil.showToast("删除成功")
                    // The item is removed locally only after the server reports success.
                    adapter?.removeItemById(msgId)
                },
                {
                    AppLog.logger.error(it)
                }
            )
    }

    private fun handleListResponse(list: ChirpMessageListResponse, cursor: String) {
        // 第一次加载数据，启动计算items的任务
        if (TextUtils.isEmpty(cursor)) {
            if (!firstPageLoaded) {
                firstPageLoaded = true
            }
            // Runs for every first-page response, refreshes included, which restarts the exposure
            // tracking.
            scrollListener.loadFirstTime()
        }
        // Both indicators are finished whichever one started the request.
        mRefreshSrl.finishRefresh()
        mRefreshSrl.finishLoadMore()
        mRefreshSrl.setEnableLoadMore(list.isHasMore)
        nextCursor = list.getNextCursor()
        // First-page results replace the list. For example, 30 items on screen and a refresh that
        // returns 10 leaves 10 shown.
        if (TextUtils.isEmpty(cursor)) {
            adapter?.clearItems()
        }
        if (list.getList() != null) {
            adapter?.appendItems(list.getList())
        }
        adapter?.notifyDataSetChanged()
        updateEmptyView()
    }

    /**
     * Existing items stay, and nextCursor is kept, so the next load-more asks for the same cursor
     * again.
     */
    private fun onRequestError(throwable: Throwable, cursor: String) {
        mRefreshSrl.finishRefresh()
        mRefreshSrl.finishLoadMore()
        AppLog.logger.error(throwable)
        updateEmptyView()
    }

    private fun updateEmptyView() {
        // The empty view appears only once an adapter exists and it holds zero items.
        if (adapter != null && adapter?.itemCount == 0) {
            showEmptyView()
        } else {
            hideEmptyView()
        }
        // Runs after both success and failure, so the loading view goes away either way.
        this.removeLoadingView()
    }

    private fun showEmptyView() {
        mEmptyView.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        mEmptyView.visibility = View.GONE
    }

    /**
     * autoRefresh fires the refresh listener, which reloads the first page from an empty cursor.
     */
    fun scrollToTop() {
        mRecyclerView.scrollToPosition(0)
        mRefreshSrl.autoRefresh()
    }

    private fun showDeleteDialog(msgId: String?) {
        // A null or empty id shows no dialog.
        if (TextUtils.isEmpty(msgId)) {
            return
        }
        val dialog = AlertDialog.Builder(
            context
        )
            .setTitle("删除消息")
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.ok)) { dialogInterface, _ ->
                deleteMessage(msgId)
            }
            .create() as AlertDialog
        dialog.show()
    }

    companion object {
        private const val PARAM_TYPE = "param_type"
        private const val PARAM_TAB_NAME = "param_tab_name"

        /**
         * Stores the type and tab name in the arguments, which createLazyView reads when the view
         * is built.
         */
        fun newInstance(type: Long, tabName: String): ChirperMessageCenterFragment {
            return ChirperMessageCenterFragment().apply {
                arguments = Bundle().apply {
                    putLong(PARAM_TYPE, type)
                    putString(PARAM_TAB_NAME, tabName)
                }
            }
        }
    }
}
