/*
 * Shows a playlist's song picker: a search bar above one embedded song list, built only when the
 * lazy-init base class asks for the view. The first tap on search creates a SongSearchFragment in
 * the search container, and later taps reuse it. That search fragment gets the first chance to
 * handle a back press before the base class does.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.sun.hisense.R
import app.filter2.RoomEventReporter
import app.util6.ClickThrottle

class ChoosePlaylistSongFragment : BaseLazyInitFragment() {

    private var searchFragment: SongSearchFragment? = null

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_playlist_choose_song, container, false)
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    fun setupViews(view: View) {
        // Taps that the throttle flags as too close together are dropped before any report is
        // sent.
        view.findViewById<View>(R.id.vw_search).setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            RoomEventReporter.reportSearchClick()
            // The search fragment is created only once; later taps just show it again and reset
            // it.
            searchFragment?.let {
                it.showAndReset()
            } ?: kotlin.run {
                searchFragment = SongSearchFragment.show(
                    childFragmentManager,
                    R.id.search_container
                )
            }
        }
        addComponentFragment(R.id.layout_container, ChooseSongListFragment().apply {
            // The list is fixed to source 1, the same source as the first tab of
            // ChooseSongFragment.
            setSource(1)
        })

        removeLoadingView()
    }

    override fun shouldLazyInit(): Boolean = true

    override fun onBackPressed(): Boolean {
        searchFragment?.let {
            // Returning true when the search fragment consumed the back press keeps the page from
            // closing underneath it.
            if (it.onBackPressed()) {
                return true
            }
        }
        return super.onBackPressed()
    }

    fun resetSearch() {
        searchFragment?.clearSearchFragment()
    }

    companion object {
        fun newInstance(): ChoosePlaylistSongFragment {
            return ChoosePlaylistSongFragment().apply {
                userVisibleHint = true
            }
        }
    }
}
