/*
 * Shows one side's gift-giving rank for a PK battle, backed by a PrileTecRankViewModel scoped to
 * this fragment. onCreateView passes the arguments to the view model, finds the views and
 * registers with EventBus. onViewCreated then sets up the refresh layout and adapter, starts the
 * first page load and observes the list and error LiveData. Both results go through showRankList
 * or onRequestError, which end the refresh or load-more state according to the cursor and then
 * update the empty placeholder. Follow events patch the adapter's follow state until onDestroyView
 * unregisters.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

import app.network3.ErrorManager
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
import app.bridge6.AppFeatureApi
import app.bridge6.ContextTask
import app.priletec.PrileTecRankViewModel
import app.util6.ClickThrottle
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRankInfo
import com.kwai.hisense.live.module.room.priletec.v1.ui.adapter.PrileTecRankListAdapter
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator

@SuppressLint("CheckResult")
open class PrileTecRankListFragment : BaseFragment() {
    companion object {
        const val ARG_RANK_TYPE = "rank_type"
        const val ARG_RANK_PK_ID = "rank_pk_id"
        const val RANK_TYPE_SELF = 0
        const val RANK_TYPE_OPPONENT = 1

        /**
         * Packs the rank type (RANK_TYPE_SELF or RANK_TYPE_OPPONENT) and the PK id into the
         * arguments, which onCreateView hands to the view model through bindArguments.
         */
        fun newInstance(rankType: Int, rankPkId: Long): PrileTecRankListFragment {
            val args = Bundle().apply {
                putInt(ARG_RANK_TYPE, rankType)
                putLong(ARG_RANK_PK_ID, rankPkId)
            }
            return PrileTecRankListFragment().apply { arguments = args }
        }
    }

    // Each tab keeps its own view model scoped to this fragment, so its rank type stays separate.
    open val rankViewModel: PrileTecRankViewModel by lazy {
        ViewModelProvider(this).get(PrileTecRankViewModel::class.java)
    }

    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var rvApplyUpMicList: RecyclerView
    private lateinit var mEmptyView: TextView
    private var adapter: PrileTecRankListAdapter? = null
    private lateinit var emptySendGift: TextView

    private var disposables: CompositeDisposable? = null

    /**
     * The send-gift button is hidden while IxreNixManager reports auto play; subclasses may
     * override this.
     */
    open fun canShowSendGiftButton(): Boolean {
        return !IxreNixManager.getInstance().isAutoPlay
    }

    fun updateEmptyView() {
        // The placeholder shows only when the adapter reports exactly one item; a count of 0, 2 or
        // more, or a null adapter, hides both views.
        if (adapter?.itemCount != 1) {
            mEmptyView.visibility = View.GONE
            emptySendGift.visibility = View.GONE
            return
        }
        mEmptyView.visibility = View.VISIBLE
        if (rankViewModel.getRankType() == RANK_TYPE_SELF) {
            mEmptyView.text = "我方还没有人送礼哦"
            emptySendGift.visibility = if (canShowSendGiftButton()) View.VISIBLE else View.GONE
            // The listener is set again on each call; ClickThrottle drops taps that come too close
            // together before the gift panel opens.
            emptySendGift.setOnClickListener {
                if (ClickThrottle.isShortInterval()) return@setOnClickListener
                LiveGiftShopFragment.showGiftPanel(childFragmentManager, null)
            }
        } else {
            mEmptyView.text = "对方还没有人送礼哦"
        }
    }

    fun observeViewModel() {
        // Null entries are dropped and a null list becomes empty; the cursor is read from the view
        // model when the value arrives, which decides whether a refresh or a load-more is ended.
        rankViewModel.getRankListLive().observe(viewLifecycleOwner) { list ->
            showRankList(list?.filterNotNull() ?: emptyList(), rankViewModel.getCursor())
        }
        rankViewModel.getErrorLive().observe(viewLifecycleOwner) { error ->
            onRequestError(error, rankViewModel.getCursor())
        }
    }

    fun initViews() {
        mRefreshLayout.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            rankViewModel.loadFirstPage()
        })
        mRefreshLayout.setOnLoadMoreListener {
            rankViewModel.reloadRank()
        }
        // Pull-to-refresh and load-more both start disabled, so the two listeners above fire only
        // if a subclass turns them back on; loading starts through loadFirstPage at the end of
        // this method.
        mRefreshLayout.setEnableRefresh(false)
        mRefreshLayout.setEnableLoadMore(false)

        rvApplyUpMicList.layoutManager = LinearLayoutManager(context)
        adapter = PrileTecRankListAdapter(requireContext())
        adapter?.onItemListener = object : PrileTecRankListAdapter.OnItemListener {
            override fun onFollow(item: PrileTecRankInfo) {
                // The open action is passed to runIfNeeded as a lambda; when runIfNeeded returns
                // false, the method returns without calling openUserCard directly.
                if (!ServiceLocator.get(ContextTask::class.java)
                        .runIfNeeded(requireContext()) { rankViewModel.openUserCard(requireActivity(), item) }) {
                    return
                }
                rankViewModel.openUserCard(requireActivity(), item)
            }

            override fun onToUser(item: PrileTecRankInfo) {
                RoomUserCardFragment.show(
                    requireActivity(),
                    item.userId,
                    rankViewModel.getRankType() == RANK_TYPE_OPPONENT
                )
            }
        }
        rvApplyUpMicList.adapter = adapter
        val animator = rvApplyUpMicList.itemAnimator
        (animator as? DefaultItemAnimator)?.apply {
            supportsChangeAnimations = false
        }
        rankViewModel.loadFirstPage()
    }

    fun showRankList(rankList: List<PrileTecRankInfo>, cursor: String) {
        // A non-empty cursor such as "p2" marks a load-more, so finishLoadMore closes that state;
        // otherwise it is treated as a first-page refresh.
        if (cursor.isEmpty()) {
            mRefreshLayout.finishRefresh()
        } else {
            mRefreshLayout.finishLoadMore()
        }
        mRefreshLayout.setEnableLoadMore(false)
        // The second argument tells the adapter whether this list is a later page.
        adapter?.setRankList(rankList, cursor.isNotEmpty())
        updateEmptyView()
    }

    fun bindArguments(arguments: Bundle?) {
        rankViewModel.readArguments(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_live_pk_rank_list, container, false)
        bindArguments(arguments)
        mRefreshLayout = view.findViewById(R.id.refresh_layout)
        rvApplyUpMicList = view.findViewById(R.id.rv_apply_up_mic_list)
        mEmptyView = view.findViewById(R.id.empty_view)
        emptySendGift = view.findViewById(R.id.empty_send_gift)
        // Registered once per view and paired with unregister in onDestroyView, so events reach
        // only a live view.
        EventBus.getDefault().register(this)
        disposables = CompositeDisposable()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables?.clear()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent) {
        adapter?.updateFollowStatus(event.mTargetUserId, event.followStatus)
    }

    fun onRequestError(throwable: Throwable, cursor: String) {
        if (cursor.isEmpty()) {
            mRefreshLayout.finishRefresh()
        } else {
            mRefreshLayout.finishLoadMore()
        }
        // Once the refresh state is closed, the error is handed to ErrorManager and the
        // placeholder is rechecked because the list may still be empty.
        ErrorManager.handleError(throwable)
        updateEmptyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews starts the load before the observers are attached; LiveData still delivers the
        // latest value when observe is called.
        initViews()
        observeViewModel()
    }
}
