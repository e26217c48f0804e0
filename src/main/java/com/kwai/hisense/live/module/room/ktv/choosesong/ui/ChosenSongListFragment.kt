/*
 * Shows the songs picked in the current room as a lazily built list, backed by a ValbeTecViewModel
 * that other screens can share. When the lazy view is created, initViews binds the views and
 * requests the first load, then the adapter callbacks are wired and the LiveData observers
 * attached. onLazyResume reloads only when the view model's refreshNeeded flag is true. Delete and
 * move-to-top clicks go through the view model's unpick and pick requests, and their callbacks
 * change the adapter locally on success. The picked-list observer replaces the adapter data, and
 * the singing-music observer marks the current song.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.ui

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel.ValbeTecViewModel
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.filter2.RoomEventReporter
import app.userinfo2.UserInfoProvider

/**
 * 已点列表
 */
class ChosenSongListFragment : BaseLazyInitFragment() {

    /**
     * Resolved on first use through ChosenSongListViewModelProvider, so the list shares its
     * ValbeTecViewModel with the room player or the enclosing room screen rather than owning one.
     */
    private val viewModel: ValbeTecViewModel by lazy(ChosenSongListViewModelProvider(this))
    /**
     * Null until onLazyViewCreated, so the safe calls in updateEmptyState do nothing before then.
     */
    private var recyclerView: RecyclerView? = null
    private var emptyView: GlobalEmptyView? = null

    /**
     * A single adapter lives as long as the fragment, so it outlives view recreation; only the
     * picked-list observer, removeMusic and moveToTop change its items.
     */
    private var adapter = ChosenSongListAdapter()

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_chosen_list, container, false)
    }

    override fun shouldLazyInit(): Boolean {
        return true
    }

    override fun onLazyResume() {
        super.onLazyResume()
        // refreshNeeded is read once rather than observed; null or false skips the reload and
        // keeps the list pickedMusicsLiveData last delivered.
        if (viewModel.refreshNeeded.value == true) {
            viewModel.loadPickedMusics(IxreNixManager.getInstance().roomId)
        }
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        initViews(view)
        initAdapterListener()
        observeViewModel()
    }

    private fun initAdapterListener() {
        adapter.setOnItemClickListener(object : ChosenSongListAdapter.OnItemClickListener {
            override fun onDeleteClick(music: ValbeTec?, position: Int) {
                RoomEventReporter.reportOrderSongDeleteClick()
                music?.let {
                    // Deleting a song picked by someone else needs confirmation
                    if ((IxreNixManager.getInstance().isRoomPublic || IxreNixManager.getInstance().isAutoPlay) && !TextUtils.equals(music.singer?.userId, UserInfoProvider.getUserId())) {
                        AlertDialog.Builder(requireContext()).setMessage("确定删除这首已点歌曲吗？")
                            .setNegativeButton("取消") { dialog: DialogInterface?, which: Int -> }
                            .setPositiveButton("确认") { dialog: DialogInterface?, which: Int ->
                                viewModel.requestUnpick(
                                    IxreNixManager.getInstance().roomId,
                                    music
                                ) { success: Boolean?, music2: ValbeTec -> unValbeTecAction(success!!, music2) }
                            }.create().show()
                    } else {
                        viewModel.requestUnpick(
                            IxreNixManager.getInstance().roomId,
                            music
                        ) { success: Boolean?, music2: ValbeTec ->
                            unValbeTecAction(
                                success!!,
                                music2
                            )
                        }
                    }
                }
            }

            override fun onUpMusicClick(music: ValbeTec?, position: Int) {
                RoomEventReporter.reportOrderSongTopClick()
                music?.let {
                    // Moving to the top reuses the pick request for a song already in the list; on
                    // success only the local order changes.
                    viewModel.requestPick(
                        IxreNixManager.getInstance().roomId,
                        music
                    ) { success: Boolean?, music2: ValbeTec -> upMusicAction(success!!, music2) }
                }
            }

            override fun onItemClick(music: ValbeTec?, position: Int) {
            }
        })
    }

    private fun observeViewModel() {
        viewModel.pickedMusicsLiveData.observe(
            viewLifecycleOwner,
            Observer { music ->
                removeLoadingView()
                // The whole list is replaced, so the empty state is checked again because the new
                // list may be empty.
                adapter.setData(music)
                updateEmptyState()
            }
        )

        viewModel.getSingingMusicLiveData().observe(
            viewLifecycleOwner,
            Observer { selectedMusic ->
                adapter.setSelectedMusic(selectedMusic)
                // A full refresh also redraws the row that was highlighted before, not only the
                // new one.
                adapter.notifyDataSetChanged()
            }
        )
    }

    private fun initViews(parent: View) {
        recyclerView = parent.findViewById(R.id.rv_chosen_song_list)
        emptyView = parent.findViewById(R.id.view_empty)
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.adapter = adapter
        // The load starts before observeViewModel runs, and the result is not lost: LiveData hands
        // its latest value to an observer when it becomes active.
        viewModel.loadPickedMusics(IxreNixManager.getInstance().roomId)
        // On first creation the adapter is still empty, so the empty tip shows until the observer
        // delivers songs.
        updateEmptyState()
    }

    private fun updateEmptyState() {
        if (adapter.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the list's layout space while the tip is shown.
            recyclerView?.visibility = View.INVISIBLE
            emptyView?.setTvTipTextSize(14)
            emptyView?.setTvTipTextColor(Color.parseColor("#93a4bb"))
            emptyView?.setTvTipTopMargin(ScreenUtils.dpToPx(160f))
            emptyView?.showTip("还没有人点歌呢，快点唱一首吧")
        } else {
            emptyView?.visibility = View.INVISIBLE
            recyclerView?.visibility = View.VISIBLE
        }
    }

    fun onEmptyHook() {}

    fun unValbeTecAction(success: Boolean, music: ValbeTec) {
        if (success) {
            // The item is removed locally without reloading; removing the last song has to switch
            // to the empty tip.
            adapter.removeMusic(music)
            updateEmptyState()
        }
    }

    fun upMusicAction(success: Boolean, music: ValbeTec) {
        if (success) {
            // The item count does not change, so no empty-state check is needed.
            adapter.moveToTop(music)
        }
    }

    companion object {
        fun newInstance(): ChosenSongListFragment {
            val args = Bundle()
            val fragment = ChosenSongListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
