/*
 * Shows one tab of a ranking board whose board type and self-view flag come from arguments written
 * by newInstance. The view model supplies board pages and load errors through two LiveData
 * streams. Each result is dropped unless its boardType matches this tab; otherwise it drives which
 * of the loading bar, list, empty layout and error layout is visible. Loading starts in
 * onViewCreated with reset, further pages come from the refresh layout's load-more callback, and
 * retry resets again. Follow changes arrive over EventBus while the fragment is resumed, and
 * clicks and impressions are reported through RankTracker.
 */
package com.kwai.hisense.live.module.room.gift.dorsanex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dorsanex.DorsaNexViewModel
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.rankinglist.model.GalvoVioInfo
import com.kwai.hisense.live.module.room.gift.rankinglist.ui.LiveGalvoVioListAdapter
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.rank.RankTracker

class DorsaNexTabFragment : BaseFragment() {

    companion object {
        const val ARG_BOARD_TYPE = "arg_board_type"
        const val ARG_IS_SELF_VIEW = "arg_is_self_view"

        /**
         * Factory for the tab; onCreate reads these arguments back, so an instance built without
         * it keeps boardType 0 and isSelfView false.
         */
        fun newInstance(boardType: Int, isSelfView: Boolean): DorsaNexTabFragment {
            return DorsaNexTabFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_BOARD_TYPE, boardType)
                    putBoolean(ARG_IS_SELF_VIEW, isSelfView)
                }
            }
        }
    }

    // Prefer the room-scoped view model; otherwise share the parent fragment's instance.
    private val viewModel: DorsaNexViewModel? by lazy {
        // With no parent fragment the view model is null, and every use goes through ?., so no
        // loading, paging or profile call happens at all.
        val parentFragment = parentFragment ?: return@lazy null
        val playerViewModel: DorsaNexViewModel? =
            IxreNixManager.getInstance().player?.findViewModel(DorsaNexViewModel::class.java) as DorsaNexViewModel?
        if (playerViewModel != null) {
            playerViewModel
        } else {
            ViewModelProvider(parentFragment).get(DorsaNexViewModel::class.java)
        }
    }

    /**
     * Each getter runs findViewById on every read and throws through requireView once the view is
     * gone, so these must only be read while the view exists.
     */
    private val refreshLayout
        get() = requireView().findViewById<SmartRefreshLayout>(R.id.ktv_refresh_contribution_tab)
    private val recyclerView
        get() = requireView().findViewById<RecyclerView>(R.id.ktv_recycler_contribution_tab)
    private val emptyLayout
        get() = requireView().findViewById<View>(R.id.ktv_layout_contribution_tab_empty)
    private val errorLayout
        get() = requireView().findViewById<View>(R.id.ktv_layout_contribution_tab_error)
    private val loadingBar
        get() = requireView().findViewById<ProgressBar>(R.id.ktv_loading_contribution_tab)
    private val retryButton
        get() = requireView().findViewById<TextView>(R.id.ktv_button_contribution_tab_retry)
    private val emptySubtitle
        get() = requireView().findViewById<TextView>(R.id.ktv_text_contribution_tab_empty_subtitle)
    private val sendGiftButton
        get() = requireView().findViewById<TextView>(R.id.ktv_button_contribution_tab_send_gift)
    private var isSelfView: Boolean = false
    private var boardType: Int = 0

    /**
     * Created on first access in initView; requireActivity throws if the fragment is detached at
     * that moment.
     */
    private val adapter by lazy {
        LiveGalvoVioListAdapter(requireActivity(), "").apply {
            setItemListener(ItemListener())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            boardType = it.getInt(ARG_BOARD_TYPE)
            isSelfView = it.getBoolean(ARG_IS_SELF_VIEW)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_contribution_board_tob, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached and the loading state shown before reset, so the loading bar
        // stays up until the first matching result or error hides it.
        initView()
        bindListeners()
        observeViewModel()
        showLoadingState()
        viewModel?.reset(boardType)
    }

    private fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
    }

    private fun bindListeners() {
        refreshLayout.setOnRefreshListener(OnRefreshListener {
            viewModel?.reset(boardType)
        })
        refreshLayout.setOnLoadMoreListener {
            viewModel?.loadMore(boardType)
        }
        // Both gestures start disabled. applyBoardState enables load-more only when hasMore is
        // true, and nothing here re-enables refresh, so the refresh listener above only fires if
        // refresh is enabled elsewhere.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        sendGiftButton.setOnClickListener {
            if (!isContextValid()) return@setOnClickListener
            val parent = parentFragment as? DorsaNexFragment
            // When the parent is not a DorsaNexFragment, the mode flag defaults to true and the
            // dismiss-and-open step below is skipped.
            RankTracker.trackRankSendGiftClick(
                "EMPTY_PAGE",
                parent?.isTobMode ?: true
            )
            (parentFragment as? DorsaNexFragment)?.apply {
                // Dismisses with state loss allowed, then asks the parent to open the gift shop
                // for this tab's board type.
                this.dismissAllowingStateLoss()
                showGiftShop(boardType)
            }
        }
        retryButton.setOnClickListener {
            if (!isContextValid()) return@setOnClickListener
            // Retry clears the error, shows loading and reloads from the first page.
            errorLayout.setVisibility(View.GONE)
            showLoadingState()
            viewModel?.reset(boardType)
        }
    }

    private fun observeViewModel() {
        // Both observers are tied to viewLifecycleOwner, so their handlers stop before the view
        // getters could throw.
        viewModel?.getBoardLiveData()?.observe(viewLifecycleOwner) { result ->
            applyBoardState(result)
        }
        viewModel?.getErrorLiveData()?.observe(viewLifecycleOwner) { result ->
            applyTabState(result)
        }
    }

    private fun applyBoardState(result: DorsaNexViewModel.BoardLoadResult) {
        if (!isContextValid()) return
        // The view model can be shared with sibling tabs through the parent fragment, so results
        // for other board types are ignored.
        if (result.boardType != boardType) return
        // The finish call follows the request kind: appended pages end load-more and first pages
        // end refresh.
        if (result.isAppend) {
            refreshLayout.finishLoadMore()
        } else {
            refreshLayout.finishRefresh()
        }
        // A hasMore of false stops further load-more callbacks for this tab.
        refreshLayout.setEnableLoadMore(result.hasMore)

        hideLoadingState()
        val boardEntries = result.entries
        errorLayout.setVisibility(View.GONE)
        // The empty state applies only to an empty first page. An empty appended page keeps the
        // list visible and passes the empty list to the adapter with append set.
        if (boardEntries.isEmpty() && !result.isAppend) {
            recyclerView.setVisibility(View.GONE)
            emptyLayout.setVisibility(View.VISIBLE)
            emptySubtitle.setVisibility(if (isSelfView) View.VISIBLE else View.GONE)
            // For example, isSelfView false with canSendGift true gives VISIBLE and fires the show
            // event below, while isSelfView true hides the button whatever canSendGift is. The
            // subtitle shows in the opposite case, only in the self view.
            sendGiftButton.setVisibility(if (isSelfView || !result.canSendGift) View.GONE else View.VISIBLE)
            if (sendGiftButton.getVisibility() == View.VISIBLE) {
                val parent = parentFragment as? DorsaNexFragment
                RankTracker.trackRankSendGiftShow(
                    "EMPTY_PAGE",
                    parent?.isTobMode ?: true
                )
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE)
            emptyLayout.setVisibility(View.GONE)
            // isAppend tells the adapter whether to add these rows to the current ones or replace
            // them.
            adapter.setRankList(boardEntries, result.isAppend)
        }
    }

    private fun applyTabState(result: DorsaNexViewModel.BoardErrorResult) {
        if (!isContextValid()) return
        if (result.boardType != boardType) return
        if (result.isAppend) {
            refreshLayout.finishLoadMore()
        } else {
            refreshLayout.finishRefresh()
        }
        hideLoadingState()
        // A failed load-more leaves the current list on screen; only a failed first load switches
        // to the error layout.
        if (!result.isAppend) {
            recyclerView.setVisibility(View.GONE)
            emptyLayout.setVisibility(View.GONE)
            errorLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Hides every content layout, while hideLoadingState only hides the bar, so each caller of
     * hideLoadingState then sets the content layouts itself, as both apply methods do.
     */
    private fun showLoadingState() {
        loadingBar.setVisibility(View.VISIBLE)
        recyclerView.setVisibility(View.GONE)
        emptyLayout.setVisibility(View.GONE)
        errorLayout.setVisibility(View.GONE)
    }

    private fun hideLoadingState() {
        loadingBar.setVisibility(View.GONE)
    }

    /**
     * Receives adapter callbacks. Only onFollow does more than tracking: it opens the user's
     * profile through the view model rather than following directly.
     */
    private inner class ItemListener : LiveGalvoVioListAdapter.OnItemListener {
        override fun onFollow(galvoVioInfo: GalvoVioInfo) {
            if (!isContextValid()) return
            viewModel?.openUserProfile(
                requireActivity(),
                galvoVioInfo
            )
            val parent = parentFragment as? DorsaNexFragment
            RankTracker.trackRankFollowClick(parent?.isTobMode ?: true)
        }

        /**
         * Avatar taps are only tracked here.
         */
        override fun onAvatarClick(galvoVioInfo: GalvoVioInfo) {
            val parent = parentFragment as? DorsaNexFragment
            RankTracker.trackRankAvatarClick(parent?.isTobMode ?: true)
        }

        override fun onFollowShow(galvoVioInfo: GalvoVioInfo) {
            val parent = parentFragment as? DorsaNexFragment
            RankTracker.trackRankFollowShow(parent?.isTobMode ?: true)
        }

        override fun onAvatarShow(galvoVioInfo: GalvoVioInfo) {
            val parent = parentFragment as? DorsaNexFragment
            RankTracker.trackRankAvatarShow(parent?.isTobMode ?: true)
        }
    }

    /**
     * Runs on the main thread and only while registered, between onResume and onPause. It updates
     * the rows matching the target user id with the new follow status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(followEvent: FollowEvent) {
        if (!isContextValid()) return
        adapter.updateFollowStatus(followEvent.mTargetUserId, followEvent.followStatus)
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with the unregister in onPause; EventBus throws if the same
        // subscriber is registered twice, which this pairing prevents.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this);
    }

}
