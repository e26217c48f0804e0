/*
 * Shows the room's playlists as a vertical list, swapping in an empty-state view when there are
 * none. The base class calls createLazyView to inflate the layout, then onLazyViewCreated, which
 * sets up the list, then the click handlers, then the observers. The playlists observer toggles
 * visibility and feeds the adapter, and onLazyResume pushes the current value again. Both view
 * models come from the room player when it has them, otherwise from the live-room fragment or the
 * activity.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayListDetail
import com.kwai.hisense.live.module.room.ktv.playlist.ui.adapter.PlayerListAdapter
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.PlaylistViewModel
import com.kwai.sun.hisense.R
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class RoomPlaylistFragment : BaseLazyInitFragment() {

  /**
   * Assigned only in createLazyView; being lateinit, reading it earlier throws.
   */
  lateinit var rootView: View

  /**
   * Resolved on each use through requireView, so this throws if touched before createLazyView has
   * returned a view.
   */
  private val playListView: RecyclerView
    get() = requireView().findViewById(R.id.list_play)

  /**
   * Resolved per access through requireView, like playListView.
   */
  private val emptyView: View
    get() = requireView().findViewById(R.id.layout_empty)

  private val addPlayListView: View
    get() = requireView().findViewById(R.id.tv_add_play_list)

  private val adapter = PlayerListAdapter()

  // Prefers the room player's instance; otherwise resolves from the host owner or the activity
  private val sharedViewModel: IxreNixViewModel by lazy {
    IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
        ?: run {
          val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
          LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
          ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        }
  }

  /**
   * Resolved on first use, normally in observeViewModel, with the same fallback order as
   * sharedViewModel.
   */
  private val viewModel: PlaylistViewModel by lazy {
    IxreNixManager.getInstance().player?.findViewModel(PlaylistViewModel::class.java)
        ?: run {
          val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
          LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
          ViewModelProvider(owner).get(PlaylistViewModel::class.java)
        }
  }

  override fun createLazyView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    rootView = inflater.inflate(R.layout.ktv_fragment_room_song_playlist, container, false)
    return rootView
  }

  override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onLazyViewCreated(view, savedInstanceState)
    // initView runs before observeViewModel, so the list already has its layout manager and
    // adapter if the observer fires at once with a stored value.
    initView()
    initListeners()
    observeViewModel()
  }

  override fun onLazyResume() {
    super.onLazyResume()
    // Re-applies the last stored list on resume; a null value is skipped, and visibility is left
    // as the observer set it.
    viewModel.playlists.value?.let { adapter.setItems(it) }
  }

  private fun initView() {
    playListView.layoutManager =
        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    playListView.adapter = adapter
  }

  private fun initListeners() {
    adapter.onItemClickListener = (object : PlayerListAdapter.OnItemClickListener {
      override fun onItemClick(item: PlayListDetail, pos: Int) {
        activity?.apply {
          // A null listId or name is passed on as an empty string.
          RoomPlayListDetailFragment.show(
            supportFragmentManager,
            item.listId
              .orEmpty(), item.name.orEmpty()
          )
        }
      }
    })
    addPlayListView.clickWithTrigger {
      //打开歌单管理
      activity?.apply {
        // Opened with empty strings for both arguments.
        PlayListManagerFragment.show(supportFragmentManager, "", "")
      }
    }
  }

  @SuppressLint("SetTextI18n")
  private fun observeViewModel() {
    viewModel.playlists.observe(viewLifecycleOwner) { list ->
      if (list.isNullOrEmpty()) {
        emptyView.visibility = View.VISIBLE
        playListView.visibility = View.GONE
      } else {
        emptyView.visibility = View.GONE
        playListView.visibility = View.VISIBLE
        adapter.setItems(list)
      }
    }
    viewModel.loading.observe(viewLifecycleOwner) {
      // Any emitted loading value, true or false, removes the loading view.
      removeLoadingView()
    }
  }

  /**
   * Returning true opts this fragment into the base class's lazy setup path.
   */
  override fun shouldLazyInit(): Boolean {
    return true
  }
}
