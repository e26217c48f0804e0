/*
 * Shows the songs picked so far, taken from the activity-scoped pick view model, in a RecyclerView
 * with an empty-state tip. After the lazy view is created, it binds views, then listeners, then
 * observers. The observers do the following: refill the adapter when pickedMusics changes, refresh
 * the selection when selectedMusic changes, request a reload when SingViewModel's picked count
 * changes, and drop a song by id when toastMessage changes. A delete goes through the view model,
 * which calls back so the row is removed only on success.
 */
package com.zalmevik.features.ktv.duet.module.room.song.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.ktv.duet.data.model.ValbeTec
import com.zalmevik.features.ktv.duet.module.room.sing.viewmodel.SingViewModel
import com.zalmevik.features.ktv.duet.module.room.song.ui.list.DuetChosenSongListAdapter
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import duet2.DuetValbeTecViewModel

class DuetChosenSongListFragment : BaseLazyInitFragment() {
    companion object {
        fun newInstance(): DuetChosenSongListFragment {
            val arg = Bundle()
            val fragment = DuetChosenSongListFragment()
            fragment.arguments = arg
            return fragment
        }
    }

    private var songRecyclerView: RecyclerView? = null
    private var emptyView: GlobalEmptyView? = null
    private var songAdapter = DuetChosenSongListAdapter()
    /**
     * Activity scope hands every caller in the same activity the same instance, so picks and
     * selection are shared. The lazy result is cached even when null, which turns every later use
     * into a no-op.
     */
    private val viewModel: DuetValbeTecViewModel? by lazy(ActivityViewModelInit(this, null))
    /**
     * requireActivity throws if this is first read while the fragment is detached. Here it is
     * first read in observeData, after the view exists.
     */
    val singViewModel: SingViewModel by lazy(SingViewModelInit(null, this))

    override fun createLazyView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.duet_fragment_chosen_list, container, false)
    }

    override fun onLazyResume() {
        super.onLazyResume()
    }

    /**
     * initViews must run before observeData, because the observers toggle the views through
     * updateEmptyView.
     */
    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        initViews(view)
        initListeners()
        observeData()
    }

    override fun shouldLazyInit() = true

    private fun initListeners() {
        songAdapter.setOnItemClickListener(object :
            DuetChosenSongListAdapter.OnItemClickListener {
            override fun onItemClick(item: ValbeTec?, position: Int) {}
            override fun onDeleteClick(item: ValbeTec?, position: Int) {
                item?.let {
                    // The list changes only in unValbeTecAction, and only on success.
                    viewModel?.deleteMusic(it, ::unValbeTecAction)
                }
            }
        })
    }

    private fun observeData() {
        // Each new list replaces the adapter data and clears the loading view. The empty state is
        // then recomputed, so an empty list shows the tip.
        viewModel?.pickedMusics?.observe(viewLifecycleOwner) { list ->
            removeLoadingView()
            songAdapter.setData(list)
            updateEmptyView()
        }
        viewModel?.selectedMusic?.observe(viewLifecycleOwner) {
            songAdapter.setSelectedMusic(it)
            songAdapter.notifyDataSetChanged()
        }
        // Any change in the picked count asks the view model to reload the whole picked list.
        singViewModel.pickedCountLiveData.observe(viewLifecycleOwner) {
            viewModel?.loadPickedMusics()
        }
        // The emitted value is treated as a song id and removed from the adapter. A null value is
        // ignored.
        viewModel?.toastMessage?.observe(viewLifecycleOwner) {
            it?.let {
                songAdapter.removeMusicById(it)
            }
        }
    }

    private fun initViews(view: View) {
        songRecyclerView = view.findViewById(R.id.rv_chosen_song_list)
        emptyView = view.findViewById(R.id.view_empty)
        songRecyclerView?.layoutManager = LinearLayoutManager(requireContext())
        songRecyclerView?.adapter = songAdapter
        updateEmptyView()
    }


    /**
     * INVISIBLE is used rather than GONE, so the hidden view keeps its layout space. The tip's
     * size, color, margin and text are reapplied each time the list is empty.
     */
    private fun updateEmptyView() {
        if (songAdapter.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            songRecyclerView?.visibility = View.INVISIBLE
            emptyView?.setTvTipTextSize(14)
            emptyView?.setTvTipTextColor(Color.parseColor("#93a4bb"))
            emptyView?.setTvTipTopMargin(ScreenUtils.dpToPx(160f))
            emptyView?.showTip("还没有人点歌呢，快点唱一首吧")
        } else {
            emptyView?.visibility = View.INVISIBLE
            songRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * This is the callback passed to deleteMusic. On failure nothing changes and the row stays in
     * the list.
     */
    private fun unValbeTecAction(succ: Boolean, item: ValbeTec?) {
        if (succ) {
            songAdapter.removeMusic(item)
            updateEmptyView()
        }
    }
}
