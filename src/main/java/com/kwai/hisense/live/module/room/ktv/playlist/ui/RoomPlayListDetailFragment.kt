package com.kwai.hisense.live.module.room.ktv.playlist.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.choosesong.ui.SongPrepareFragment
import com.kwai.hisense.live.module.room.ktv.playlist.ui.adapter.PlayListDetailAdapter
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.PlaylistMusicViewModel
import com.kwai.sun.hisense.R
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.hisense.live.module.room.ktv.choosesong.ui.PlayListViewModelProvider as RoomPlayMusicViewModelProvider

/**
 * 歌单详情: the songs of one room playlist. A tap orders the song (the room owner plays it at
 * once), the add button puts it into a playlist, a long press takes it out of this one. The room's
 * playing song is marked.
 */
class RoomPlayListDetailFragment : DialogFragment() {

    companion object {
        private const val KEY_LIST_ID = "list_id"
        private const val KEY_LIST_NAME = "list_name"

        fun show(fragmentManager: FragmentManager, listId: String, name: String) {
            RoomPlayListDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_LIST_ID, listId)
                    putString(KEY_LIST_NAME, name)
                }
            }.show(fragmentManager, RoomPlayListDetailFragment::class.java.simpleName)
        }
    }

    private val adapter = PlayListDetailAdapter()
    private val musicViewModel: PlaylistMusicViewModel by lazy {
        ViewModelProvider(this).get(PlaylistMusicViewModel::class.java)
    }
    private val playViewModel by lazy(RoomPlayMusicViewModelProvider(this))
    private lateinit var emptyView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ktv_fragment_room_play_list_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_title).text = arguments?.getString(KEY_LIST_NAME).orEmpty()
        emptyView = view.findViewById(R.id.layout_empty)
        view.findViewById<RecyclerView>(R.id.list_play_detail).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        adapter.setOnItemClickListener(object : PlayListDetailAdapter.OnItemClickListener {
            override fun onAddPlayListMusic(musicInfo: MusicInfo?) {
                val music = musicInfo ?: return
                PlayListManagerFragment.show(parentFragmentManager, music.id.orEmpty(), music.coverUrl.orEmpty())
            }

            override fun onChooseMusic(musicInfo: MusicInfo?, position: Int) {
                val music = musicInfo ?: return
                if (IxreNixManager.getInstance().isRoomOwner()) {
                    playViewModel.playMusic(music.id.orEmpty())
                } else {
                    SongPrepareFragment.show(childFragmentManager, music)
                }
            }

            override fun onItemLongClickListener(musicInfo: MusicInfo?, pos: Int) {
                val music = musicInfo ?: return
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.ktv_play_list_remove_song)
                    .setNegativeButton(R.string.ktv_play_list_remove_cancel, null)
                    .setPositiveButton(R.string.ktv_play_list_remove_confirm) { _, _ ->
                        musicViewModel.addMusicToPlaylist(music.id) { removed ->
                            if (removed && pos < adapter.itemCount) {
                                adapter.removeAt(pos)
                                emptyView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                            }
                        }
                    }
                    .show()
            }
        })
        musicViewModel.musics.observe(viewLifecycleOwner) { musics ->
            adapter.setData(musics)
            emptyView.visibility = if (musics.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        playViewModel.playingInfo.observe(viewLifecycleOwner) { info ->
            adapter.setPlayingId(info?.playingMusic?.id.orEmpty())
        }
        playViewModel.audioStatusLiveData.observe(viewLifecycleOwner) { status ->
            adapter.setPlaying(status == AudioStatus.PLAY)
        }
        musicViewModel.listId = arguments?.getString(KEY_LIST_ID).orEmpty()
        musicViewModel.loadPlaylistDetail()
    }
}
