/*
 * Shows a live room's gift ranking list: a pull-to-refresh RecyclerView of ranked users, a pinned
 * row for the current user, and an empty-state label. Arguments are handed to a view model in
 * onCreateView. That view model is shared with the room player when the player has one.
 * onViewCreated then builds the views, starts the first load and observes three LiveData streams,
 * whose results close the refresh or load-more and update the list and the empty view. Follow
 * events arrive through EventBus between onCreateView and onDestroyView and update follow status
 * in the adapter.
 */
package com.kwai.hisense.live.module.room.gift.rankinglist.ui

import app.network3.ErrorManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.bridge6.ContextTask
import app.galvovio.GalvoVioViewModel
import app.userinfo2.UserInfoProvider
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.rankinglist.model.GalvoVioInfo
import com.kwai.hisense.live.module.room.gift.rankinglist.model.GalvoVioInfoResponse
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator

@SuppressLint("CheckResult")
class LiveGalvoVioListFragment : BaseFragment() {
    companion object {
        const val RANK_TYPE_KEY = "rank_type"
        const val BOARD_TYPE_KEY = "board_type"
        const val TYPE_CONTRIBUTION = 0
        const val TYPE_RECEIVED = 1

        /**
         * A null boardType is stored as 0, the same value as TYPE_CONTRIBUTION, so callers without
         * a board type get the contribution texts.
         */
        fun newInstance(type: Int, boardType: Int?): LiveGalvoVioListFragment {
            val fragment = LiveGalvoVioListFragment()
            val bundle = Bundle()
            bundle.putInt(RANK_TYPE_KEY, type)
            bundle.putInt(BOARD_TYPE_KEY, boardType ?: 0)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var countView: TextView
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var applyUpMicList: RecyclerView
    lateinit var emptyView: TextView
    private lateinit var mySelfView: ViewGroup
    private var mySelfHolder: LiveGalvoVioListAdapter.GalvoVioViewHolder? = null
    private var adapter: LiveGalvoVioListAdapter? = null
    /**
     * Lazy, so it is first resolved in handleArguments during onCreateView. When the player is
     * null or findViewModel returns null, it falls back to an instance scoped to this fragment.
     */
    private val viewModel: GalvoVioViewModel by lazy {
        //共享直播间的实例
        val result = IxreNixManager.getInstance().player?.findViewModel(GalvoVioViewModel::class.java)
        if (result != null) {
            result as GalvoVioViewModel
        } else {
            ViewModelProvider(this).get(GalvoVioViewModel::class.java)
        }
    }
    private var disposables: CompositeDisposable? = null

    //Update my self view
    private fun updateMySelf(ranker: GalvoVioInfo?) {
        // A null ranker leaves the placeholder bound in initViews on screen.
        ranker?.let { mySelfHolder?.bindData(it) }
    }

    //Rank result
    private fun onRankResponse(responseData: GalvoVioInfoResponse?) {
        // The view model's current requestKey decides whether this result closes a refresh or a
        // load-more.
        showRankResult(responseData!!, viewModel.requestKey)
    }

    //Error
    private fun onErrorEvent(it: Throwable?) {
        onRequestError(it!!, viewModel.requestKey)
    }

    /**
     * Observe view model
     */
    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop with the view. LiveData also
        // delivers its latest value on observe, so a result posted after loadDefault in initViews
        // is still shown.
        viewModel.rankerLiveData.observe(viewLifecycleOwner,
            Observer {
                updateMySelf(it)
            })
        viewModel.responseLiveData.observe(viewLifecycleOwner, Observer { onRankResponse(it) })
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { onErrorEvent(it) })
    }

    private fun initViews() {
        mySelfView.setBackgroundResource(R.color.hs_pure_background)
        //空状态提示文字
        val myselfText = if (viewModel.boardType == TYPE_CONTRIBUTION) "暂无贡献" else "暂未收到森灵力"
        mySelfHolder = LiveGalvoVioListAdapter.GalvoVioViewHolder(mySelfView, null, myselfText)
        val mineInfo = GalvoVioInfo()
        // The placeholder uses the local user id and nickname, and stays until rankerLiveData
        // delivers a real entry.
        mineInfo.rank = -1//-1 代表自己榜单外
        mineInfo.userId = UserInfoProvider.getUserId()
        val userInfo: AuthorInfo? = UserInfoProvider.getAuthor()
        mineInfo.nickName = userInfo?.nickname
        mySelfHolder?.bindData(mineInfo)

        // Load-more is wired to reload but starts disabled here, and showRankResult disables it
        // again after every result.
        refreshLayout.setOnRefreshListener(OnRefreshListener {
            viewModel.loadDefault()
        })
        refreshLayout.setOnLoadMoreListener {
            viewModel.reload()
        }
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(false)

        applyUpMicList.layoutManager = LinearLayoutManager(context)
        // The text depends on both board and rank type. For example, boardType 0 with rankType 0
        // gives the today TOP50 contribution text, and boardType 1 with rankType 1 gives the
        // weekly TOP100 received text.
        val descriptor = if (viewModel.boardType == TYPE_CONTRIBUTION) {
            if (viewModel.rankType == 0) "当前房间今日贡献的森灵力TOP50，榜单实时更新"
            else "当前房间累计贡献的森灵力TOP100，榜单实时更新"
        } else {
            if (viewModel.rankType == 0) "当前房间今日收获的森灵力TOP50，榜单实时更新"
            else "当前房间本周收获的森灵力TOP100，榜单实时更新"
        }

        adapter = LiveGalvoVioListAdapter(requireContext(), descriptor)
        emptyView.text =
            if (viewModel.boardType == TYPE_CONTRIBUTION) "虚位以待，送礼即可上榜～" else "虚位以待，收礼即可上榜～"
        adapter?.setItemListener(object : LiveGalvoVioListAdapter.OnItemListener {
            override fun onFollow(info: GalvoVioInfo) {
                // When runIfNeeded returns false, nothing more happens here and the lambda is left
                // with runIfNeeded; only a true result opens the card directly.
                if (!ServiceLocator.get(ContextTask::class.java)
                        .runIfNeeded(requireContext()) { viewModel.openUserCard(requireActivity(), info) }
                ) return
                viewModel.openUserCard(requireActivity(), info)
            }

            override fun onAvatarClick(info: GalvoVioInfo) {}

            override fun onAvatarShow(info: GalvoVioInfo) {}

            override fun onFollowShow(info: GalvoVioInfo) {}
        })
        applyUpMicList.adapter = adapter
        // Turning off change animations lets rows rebind, for example after updateFollowStatus,
        // without a crossfade.
        val anim = applyUpMicList.itemAnimator
        if (anim is DefaultItemAnimator) {
            anim.setSupportsChangeAnimations(false)
        }
        //Load data
        viewModel.loadDefault()
    }

    private fun showRankResult(responseData: GalvoVioInfoResponse, reqKey: String) {
        // An empty key counts as a refresh. For example, "" calls finishRefresh and passes false
        // to setRankList, while "abc" calls finishLoadMore and passes true.
        val isMore = reqKey.isEmpty()
        if (isMore) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        refreshLayout.setEnableLoadMore(false)
        adapter?.setRankList(responseData.boardUsers, !isMore)
        updateEmptyView()
    }

    //更新空提示图
    private fun updateEmptyView() {
        // Only an item count of exactly 1 shows the empty view. Counts of 0 or 2 and above, or a
        // null adapter, hide it.
        if (adapter?.itemCount == 1) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_gift_rank_list, container, false)
        // Arguments must reach the view model before initViews reads boardType and rankType to
        // choose its texts.
        this.handleArguments(arguments)
        countView = view.findViewById(R.id.text_apply_up_mic_count)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        applyUpMicList = view.findViewById(R.id.rv_apply_up_mic_list)
        emptyView = view.findViewById(R.id.empty_view)
        mySelfView = view.findViewById(R.id.gift_rank_my_self)
        // Registration here is paired with unregister in onDestroyView, so each view registers
        // exactly once.
        EventBus.getDefault().register(this)
        disposables = CompositeDisposable()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run before observeViewModel, because it creates the adapter and holder
        // that the observers use.
        initViews()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables?.clear()
        // Unregistering in onDestroyView stops events from touching views that no longer exist.
        EventBus.getDefault().unregister(this)
    }

    private fun handleArguments(args: Bundle?) {
        //可获取榜单类型
        viewModel.readArguments(args)
    }

    /**
     * 关注成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent) {
        // ThreadMode.MAIN keeps adapter updates on the main thread whatever thread posted the
        // event.
        adapter?.updateFollowStatus(event.mTargetUserId, event.followStatus)
    }

    private fun onRequestError(e: Throwable, requestKey: String) {
        // Uses the same key rule as showRankResult. The list is left unchanged, so the empty view
        // only reflects whatever is already loaded.
        val isMore = requestKey.isEmpty()
        if (isMore) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        ErrorManager.handleError(e)
        updateEmptyView()
    }
}
