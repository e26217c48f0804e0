/*
 * Shows a paged list of PK win streak entries in a pull-to-load list. The two view models come
 * from the current player when it has them, or otherwise from a ViewModelProvider scoped to a
 * resolved owner. Once the view exists, the list is set up, the refresh and load-more listeners
 * are wired to the win streak view model, and its LiveData is observed. Each winStreakList
 * emission is a pair: when the first value is true the adapter data is replaced, otherwise the
 * second value is appended. Exposure tracking is switched on and off with the fragment's resume
 * and pause.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.priletec.v1.model.KtvPkWinStreakListModel
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import live.pk.streak.PkWinStreakAdapter
import app.priletec.PkWinStreakViewModel
import app.priletec.PrileTecViewModel2
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * Fragment showing the PK win streak list.
 */
class PrileTecWinStreakListFragment : BaseLazyInitFragment() {

    companion object {
        /**
         * Builds the fragment with an empty arguments bundle, so no state is passed in at
         * creation.
         */
        fun newInstance(): PrileTecWinStreakListFragment {
            val args = Bundle()
            val fragment = PrileTecWinStreakListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Views are looked up on each use through requireView, so they must only be touched after
     * onCreateView has returned a view.
     */
    private val musicList: PullLoadMoreRecyclerView
        get() = requireView().findViewById(R.id.list_music)
    private val refreshLayout: SmartRefreshLayout
        get() = requireView().findViewById(R.id.refresh_srl)
    private val userHeadImage: KwaiImageView
        get() = requireView().findViewById(R.id.image_user_head)
    private val userNameText: TextView
        get() = requireView().findViewById(R.id.tv_user_name)
    private val emptyText: TextView
        get() = requireView().findViewById(R.id.tv_empty)
    private val adapter = PkWinStreakAdapter()
    /**
     * Resolved once on first access. The player's instance is preferred; if there is none, the
     * owner is the enclosing live room fragment or else the activity, and that fallback is
     * reported before the view model is fetched.
     */
    private val winStreakViewModel: PkWinStreakViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(PkWinStreakViewModel::class.java)
            ?: run {
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(PkWinStreakViewModel::class.java)
            }
    }
    /**
     * Holds the PK info that the refresh branch reads to find the current user's entry; it is
     * resolved the same way as winStreakViewModel.
     */
    private val roomPkViewModel: PrileTecViewModel2 by lazy {
        IxreNixManager.getInstance().player?.findViewModel(PrileTecViewModel2::class.java)
            ?: run {
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(PrileTecViewModel2::class.java)
            }
    }

    /**
     * Items are keyed for exposure by their user id.
     */
    private val autoLogScrollListener = AutoLogLinearLayoutOnScrollListener(object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<IxreNixUser> {
        override fun getExposeKey(musicInfo: IxreNixUser): String = musicInfo.userId
        override fun onExpose(musicInfo: IxreNixUser, position: Int) {
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_live_pk_win_streak_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
        observeData()
    }

    override fun onResume() {
        super.onResume()
        // Marks the list as visible to the exposure listener only while resumed; onPause clears
        // the flag.
        autoLogScrollListener.setVisibleToUser(true)
    }

    override fun onPause() {
        super.onPause()
        autoLogScrollListener.setVisibleToUser(false)
    }

    private fun initView() {
        musicList.initLayoutManager()
        musicList.setAdapter(adapter)
        // Pull gestures are turned off on both widgets, and the list starts out assuming more
        // pages exist.
        musicList.setPushRefreshEnable(false)
        musicList.setHasMore(true)
        refreshLayout.setEnableRefresh(false)
    }

    private fun bindListeners() {
        // Both the refresh and load-more listeners call the same refresh and hide the empty text
        // until the next result arrives.
        refreshLayout.setOnRefreshListener { _ -> winStreakViewModel.refresh() ; emptyText.visibility = View.INVISIBLE}
        refreshLayout.setOnLoadMoreListener { winStreakViewModel.refresh(); emptyText.visibility = View.INVISIBLE }
        autoLogScrollListener.setRecyclerView(musicList.recyclerView)
        musicList.recyclerView.addOnScrollListener(autoLogScrollListener)
    }

    private fun observeData() {
        winStreakViewModel.hasMore.observe(viewLifecycleOwner) {
            // A null hasMore counts as true. For example, false sets no-more-data and disables
            // load-more, while null or true keeps load-more enabled.
            refreshLayout.setNoMoreData(it == false)
            refreshLayout.setEnableLoadMore(it ?: true)
        }
        winStreakViewModel.winStreakList.observe(viewLifecycleOwner) {
            // A null value skips this branch; the else branch then appends nothing and only
            // finishes load-more.
            if (it != null && it.first) {
                // 刷新逻辑
                val list = mutableListOf<KtvPkWinStreakListModel>()

                // On an empty result the list stays empty, so no current-user row is added and the
                // empty text is shown below.
                if (it.second.isNotEmpty()) {
                    // 只有在列表非空时才添加当前用户游标
                    val pk = roomPkViewModel.getPkInfoLive().value
                    // Takes the PK info's current value at this moment; if it is null, only the
                    // fetched entries are shown.
                    if (pk != null) {
                        // Matches the view model's userId against both PK sides. If it equals the
                        // target user's id, the target user becomes the leading row; if it matches
                        // neither side, no leading row is added.
                        val ixreNixUser = if (winStreakViewModel.userId == pk.selfUser.userId) {
                            pk.selfUser
                        } else if (winStreakViewModel.userId == pk.targetUser?.userId) {
                            pk.targetUser
                        } else {
                            null
                        }
                        
                        ixreNixUser?.let { user ->
                                val userWinStreakInfo = KtvPkWinStreakListModel()
                                userWinStreakInfo.userInfo = user
                                userWinStreakInfo.type = 1  // 标记为当前用户累计信息
                                list.add(userWinStreakInfo)
                        }
                    }
                    list.addAll(it.second)
                }
                // Replaces the adapter contents with the leading current-user row, when one was
                // found, followed by the fetched entries.
                adapter.setData(list)
                refreshLayout.finishRefresh()
                // Restarts exposure tracking for the freshly replaced data.
                autoLogScrollListener.loadFirstTime()
                // The empty text depends on the adapter count after replacement, so a list holding
                // only fetched entries still hides it.
                if(adapter.getItemCount() <= 0 ){
                    emptyText.visibility = View.VISIBLE
                }else{
                    emptyText.visibility = View.INVISIBLE
                }
            } else {
                // 加载更多逻辑
                it?.second?.let { it1 -> adapter.appendData(it1) }
                // Called even when the value is null, so the load-more indicator always stops.
                refreshLayout.finishLoadMore()
            }
        }
        // No-op observer on the PK info; its value is read when the list refreshes.
        roomPkViewModel.getPkInfoLive().observe(viewLifecycleOwner) {
        }
    }
}
