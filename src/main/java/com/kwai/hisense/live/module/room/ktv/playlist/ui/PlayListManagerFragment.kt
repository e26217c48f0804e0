/*
 * Shows a bottom dialog of playlists so the song passed to show() can be added to one, or a new
 * list created. show() stores the music id and cover in arguments; onViewCreated wires the list,
 * click handling and the playlists observer, then hands those arguments to PlaylistDetailViewModel
 * and asks it to load. A tap on an existing list adds the song through that model and, on success,
 * updates the cover in PlaylistViewModel, reports an event and closes.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.live.krn.IxreNixViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayListDetail
import com.kwai.hisense.live.module.room.ktv.playlist.ui.adapter.PlayerListAdapter
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.PlaylistDetailViewModel
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.PlaylistViewModel
import com.kwai.sun.hisense.R
import display.ScreenUtils

class PlayListManagerFragment : BaseDialogFragment() {

    /**
     * Looked up lazily via requireView, so the first access must come after onCreateView has
     * returned a view; initView in onViewCreated is that first access.
     */
    private val recyclerView by lazy {
        findListView(this)
    }

    private val adapter = PlayerListAdapter()

    /**
     * Each model is resolved on first use by its provider, which prefers the room player's
     * instance over an owner-scoped one.
     */
    private val playListViewModel: PlaylistDetailViewModel by lazy(PlayListViewModelProvider(this))
    private val ixreNixViewModel: IxreNixViewModel by lazy(IxreNixViewModelProvider(this))
    private val addSongViewModel: PlaylistViewModel by lazy(AddSongViewModelProvider(this))

    companion object {
        fun show(fragmentManager: FragmentManager, musicId: String, cover: String) {
            PlayListManagerFragment().apply {
                arguments = Bundle().apply {
                    putString("music_id", musicId)
                    putString("cover_url", cover)
                }
            }.apply {
                userVisibleHint = true
            }.show(fragmentManager, PlayListManagerFragment::class.java.simpleName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_dialog_room_playlist_manager, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (dialog != null && window != null) {
            // Height is the screen's long side minus 162 dp; e.g. a 2400 px long side at density 3
            // gives 2400 - 486 = 1914 px.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenLongSide() - ScreenUtils.dpToPx(162f)
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initItemClick()
        observePlayList()

        // The bundle written by show() is passed on before loading, and musicId and coverUrl are
        // later read back from this model on a successful add.
        playListViewModel.initFromArguments(arguments)
        playListViewModel.loadPlaylists()
    }

    private fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter

    }

    private fun initItemClick() {
        // Items whose type is neither 1 nor 2 do nothing on tap.
        adapter.onItemClickListener = (object : PlayerListAdapter.OnItemClickListener {
            override fun onItemClick(detail: PlayListDetail, position: Int) {
                // type 1: create a new playlist, type 2: add the current song to an existing one
                if (detail.type == 1) {
                    activity?.supportFragmentManager?.let {
                        RoomEditPlayListNameDialog.show(it)
                    }
                }
                if (detail.type == 2) {
                    val targetListId = detail.listId.orEmpty()
                    // The callback's value decides the outcome: on null nothing happens and the
                    // dialog stays open; only a non-null result shows the toast, syncs the cover,
                    // reports and dismisses.
                    playListViewModel.addCurrentMusicToList(targetListId) { updatePlayList ->
                        if (updatePlayList != null) {
                            ToastUtil.showToast("已添加至歌单")
                            // Pushes this dialog's cover to the target list in the separate
                            // PlaylistViewModel, keyed by the same id sent to
                            // addCurrentMusicToList.
                            addSongViewModel.updateCover(targetListId, playListViewModel.coverUrl)

                            val map = Bundle().apply {
                                putString("music_id", playListViewModel.musicId)
                                putString("song_order_id", detail.listId)
                            }
                            KanasReporter.reportTaskOfType3("ADD_SONG_SHEET_SUCCESS_ITEM", map)
                            dismiss()
                        }
                    }
                }
            }
        })
    }

    private fun observePlayList() {
        // Tied to viewLifecycleOwner, so updates stop once the dialog's view is destroyed and each
        // new view gets a fresh observer.
        playListViewModel.playlists.observe(viewLifecycleOwner, Observer { items ->
            adapter.setItems(items)
        })
    }

    private fun findListView(fragment: PlayListManagerFragment): RecyclerView {
        return fragment.requireView().findViewById(R.id.list_play)
    }
}
