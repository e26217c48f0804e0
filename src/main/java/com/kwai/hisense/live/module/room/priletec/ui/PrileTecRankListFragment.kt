/*
 * Shows one side's gift ranking for a PK as a paged, pull-to-refresh list backed by a
 * fragment-scoped view model. newInstance packs the rank type and PK id into arguments, which
 * onCreateView hands to the view model before any request is made. onViewCreated then wires the
 * refresh layout and adapter, starts the first load and observes the list and error LiveData. Each
 * result's cursor decides whether rows are replaced or appended, and both success and failure end
 * by recomputing the empty state. Follow events arriving through EventBus patch the adapter while
 * the view exists.
 */
package com.kwai.hisense.live.module.room.priletec.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.hisense.live.module.room.priletec.model.PrileTecRankInfo
import com.kwai.hisense.live.module.room.priletec.ui.adapter.PrileTecRankListAdapter
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.disposables.CompositeDisposable
import locator.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ErrorHandler
import service.FollowChecker
import utils.ClickUtils
import viewmodel.PrileTecRankViewModel

@SuppressLint("CheckResult")
class PrileTecRankListFragment : BaseFragment() {

    lateinit var mRefreshLayout: SmartRefreshLayout

    lateinit var rvApplyUpMicList: RecyclerView

    lateinit var mEmptyView: TextView

    lateinit var emptySendGift: TextView

    var mAdapter: PrileTecRankListAdapter? = null

    var compositeDisposable: CompositeDisposable? = null

    // Each tab keeps its own view model scoped to this fragment, so its rank type stays separate
    private val viewModel: PrileTecRankViewModel by lazy {
        ViewModelProvider(this).get(PrileTecRankViewModel::class.java)
    }

    companion object {
        /**
         * The bundle is passed unchanged to the view model through initArguments, so the keys
         * written here must match what it reads.
         */
        fun newInstance(rankType: Int, pkId: Long): PrileTecRankListFragment {
            val fragment = PrileTecRankListFragment()
            val bundle = Bundle()
            bundle.putInt("rank_type", rankType)
            bundle.putLong("rank_pk_id", pkId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.ktv_fragment_live_pk_rank_list, group, false)
        // Runs before observeViewModel and refresh in onViewCreated, so the view model knows its
        // rank type before the first request.
        initArguments(arguments)
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout)
        rvApplyUpMicList = rootView.findViewById(R.id.rv_apply_up_mic_list)
        mEmptyView = rootView.findViewById(R.id.empty_view)
        emptySendGift = rootView.findViewById(R.id.empty_send_gift)
        // Undone in onDestroyView, so each view lifetime holds exactly one registration and a
        // recreated view can register again.
        EventBus.getDefault().register(this)
        compositeDisposable = CompositeDisposable()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable?.clear()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent) {
        // Runs on the main thread because it changes adapter rows directly.
        mAdapter?.updateFollowStatus(event.mTargetUserId, event.followStatus)
    }

    /**
     * Mirrors onRankListLoaded: an empty cursor calls w() on the refresh layout, any other cursor
     * calls r(). The ErrorHandler lookup may yield null, in which case the error is not reported.
     */
    fun onRequestError(e1: Throwable, cursor: String) {
        if (cursor.isEmpty()) {
            mRefreshLayout.w()
        } else {
            mRefreshLayout.r()
        }
        ServiceLocator.instance.find(ErrorHandler::class.java).get()?.handleError(e1)
        updateEmptyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initViews()
        observeViewModel()
    }

    fun updateEmptyView() {
        val adapter = mAdapter
        // The empty state shows only when the adapter reports exactly one item; with 0 or 5 items
        // both empty views are hidden.
        if (adapter != null && adapter.itemCount == 1) {
            mEmptyView.visibility = View.VISIBLE
            if (viewModel.rankType() == 0) {
                mEmptyView.text = "我方还没有人送礼哦"
                // The send-gift button appears only for rank type 0 and not when gifts are
                // disabled; the other branch leaves its visibility unchanged.
                emptySendGift.visibility = if (IxreNixManager.getInstance().isGiftDisabled()) View.GONE else View.VISIBLE
                emptySendGift.setOnClickListener {
                    // Ignores rapid repeat taps so the gift shop is not opened twice.
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    LiveGiftShopFragment.show(childFragmentManager, null)
                }
            } else {
                mEmptyView.text = "对方还没有人送礼哦"
            }
        } else {
            mEmptyView.visibility = View.GONE
            emptySendGift.visibility = View.GONE
        }
    }

    fun observeViewModel() {
        viewModel.rankListData().observe(viewLifecycleOwner) { list ->
            onRankListLoaded(list, viewModel.nextCursor())
        }
        viewModel.errorData().observe(viewLifecycleOwner) { e1 ->
            onRequestError(e1, viewModel.nextCursor())
        }
    }

    fun initViews() {
        mRefreshLayout.K { viewModel.refresh() }
        mRefreshLayout.J { viewModel.loadMore() }
        mRefreshLayout.f(false)
        mRefreshLayout.G(false)
        rvApplyUpMicList.layoutManager = LinearLayoutManager(context)
        val adapter = PrileTecRankListAdapter(requireContext())
        mAdapter = adapter
        adapter.setOnItemListener(object : PrileTecRankListAdapter.OnItemListener {
            override fun onFollow(item: PrileTecRankInfo) {
                // ensureLogin receives the follow as a callback; if it returns false this method
                // stops, otherwise follow is called here directly.
                if (!ServiceLocator.instance.require(FollowChecker::class.java)
                        .ensureLogin(requireContext()) { viewModel.follow(requireActivity(), item) }
                ) {
                    return
                }
                viewModel.follow(requireActivity(), item)
            }

            override fun onToUser(item: PrileTecRankInfo) {
                // The third argument is true only for rank type 1.
                RoomUserCardFragment.show(requireActivity(), item.userId, viewModel.rankType() == 1)
            }
        })
        rvApplyUpMicList.adapter = mAdapter
        (rvApplyUpMicList.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        // Starts the first page load; results arrive through the observers set up next in
        // onViewCreated.
        viewModel.refresh()
    }

    fun onRankListLoaded(list: List<PrileTecRankInfo>, cursor: String) {
        // With an empty cursor the layout gets w() and the list replaces existing rows; with a
        // cursor such as "abc" it gets r() and rows are appended.
        var append = true
        if (cursor.isEmpty()) {
            mRefreshLayout.w()
            append = false
        } else {
            mRefreshLayout.r()
        }
        mRefreshLayout.G(false)
        mAdapter?.updateItems(list, append)
        updateEmptyView()
    }

    fun initArguments(bundle: Bundle?) {
        viewModel.initArguments(bundle)
    }
}
