/*
 * Shows video media in a four-column grid and lets the user select items for
 * GallerySelectorActivity. Lists flow from GalleryVideoViewModel's media LiveData into
 * GalleryAdapter. Clicks go through onMediaItemClicked to GallerySelectorViewModel, whose change
 * and duration-mode LiveData push updates back into the adapter. Both view models are scoped to
 * the host activity, so their state outlives this fragment's view. Pages load on resume when the
 * list is empty, and again while scrolling near the end.
 */
package com.kwai.hisense.album.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.kwai.hisense.album.model.GalleryVideoMedia
import com.kwai.hisense.album.viewmodel.GallerySelectorViewModel
import com.kwai.hisense.album.viewmodel.GalleryVideoViewModel
import com.kwai.sun.hisense.R
import gallery.GalleryAdapter
import gallery.GridSpacingItemDecoration
import util.DensityUtil

class GalleryVideoFragment : Fragment() {

    /**
     * Lazy because requireActivity() throws before the fragment is attached.
     */
    private val selectorViewModelLazy = lazy {
        ViewModelProvider(requireActivity())[GallerySelectorViewModel::class.java]
    }
    private val videoViewModelLazy = lazy {
        ViewModelProvider(requireActivity())[GalleryVideoViewModel::class.java]
    }
    private val galleryAdapterLazy = lazy {
        GalleryAdapter().apply {
            setOnMediaSelectListener { itemView, media, _ ->
                onMediaItemClicked(media, itemView)
            }

            // findViewHolderForAdapterPosition gives null for a row that is not laid out, and
            // onMediaItemClicked then ignores the click.
            setOnMediaClickListener { media, position ->
                val itemView = getRecyclerViewOf(this@GalleryVideoFragment)
                    .findViewHolderForAdapterPosition(position)?.itemView
                onMediaItemClicked(media, itemView as? MediaItemLayout)
            }
        }
    }

    /**
     * Checks run in order: no view, an unselected item while not in duration-short mode, then an
     * unsupported video, which shows a toast. Only after these pass is the selection toggled.
     * Already-selected items skip the mode check, so they can still be deselected.
     */
    private fun onMediaItemClicked(media: BaseGalleryMedia?, mediaItem: MediaItemLayout?) {
        if (mediaItem == null) {
            return
        }
        // 未选中的条目仅在 isDurationShort 为 true 时可被选中
        if (media?.isSelected != true && !selectorViewModel.isDurationShort()) {
            return
        }
        if (media is GalleryVideoMedia && !media.isSupport) {
            ToastUtil.showToast("当前视频不支持")
            return
        }
        selectorViewModel.toggleSelect(media)
        // The row is redrawn from media.isSelected as it stands after toggleSelect.
        mediaItem.updateSelected(media?.isSelected ?: false)

        if (media?.isSelected == true) {
            val selectParams = selectorViewModel.getSelectParams()
            // A missing selectParams counts as 0. So the activity finishes only when exactly one
            // video is allowed; with a limit of 3 the screen stays open.
            if ((selectParams?.maxSelectVideoCount ?: 0) == 1) {
                // 如果只能选一个，则直接结束
                val activity = context as? GallerySelectorActivity
                activity?.finishWithResult()
            }
        }
    }

    private val galleryAdapter get() = galleryAdapterLazy.value
    private val selectorViewModel get() = selectorViewModelLazy.value
    private val videoViewModel get() = videoViewModelLazy.value
    /**
     * Looked up on every access, so requireView() throws if this is used before the view exists or
     * after it is destroyed.
     */
    private val recyclerViewList get() = requireView().findViewById<RecyclerView>(R.id.recycler_view_list)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.album_fragment_gallery_list, container, false)
    }


    override fun onResume() {
        super.onResume()

        // 列表为空时加载数据
        val mediaList = videoViewModel.getMediaLiveData().value
        // Covers both a null value, when nothing has loaded yet, and an empty list, so coming back
        // to the fragment retries the load.
        if (mediaList.isNullOrEmpty()) {
            videoViewModel.loadNextPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initRecyclerView()
        videoViewModel.init(activity?.intent)
        // Observers attach after the adapter is set, so a list already held by the LiveData goes
        // straight into it.
        observeViewModels()
    }

    private fun initRecyclerView() {
        val spanCount = 4
        val layoutManager: LinearLayoutManager = GridLayoutManager(activity, spanCount)
        layoutManager.L(true)
        // Without an item animator, updateMedia redraws rows without change animations.
        recyclerViewList.setItemAnimator(null)
        recyclerViewList.setLayoutManager(layoutManager)
        recyclerViewList.addItemDecoration(
            GridSpacingItemDecoration(
                DensityUtil.dpToPx(1f),//gap
                spanCount
            )
        )
        recyclerViewList.setAdapter(galleryAdapter)

        recyclerViewList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkLoadMoreOf(this@GalleryVideoFragment, recyclerView)
            }
        })

        // Seeds the adapter with the current mode; later changes arrive through
        // getDurationShortLive().
        galleryAdapter.setDurationShort(selectorViewModel.isDurationShort())
    }

    /**
     * Requests another page when fewer than 80 items remain beyond lastPosition. For example,
     * itemCount 200 and lastPosition 130 leave 70, so loadNextPage runs. This check runs on every
     * scroll callback.
     */
    private fun loadMoreIfNeeded(recyclerView: RecyclerView?) {
        //加载更多
        val childCount = recyclerView?.childCount ?: 0
        // With no children laid out there is no position to measure.
        if (childCount > 0) {
            val lastView = recyclerView?.getChildAt(childCount - 1)
            val adapter = recyclerView?.adapter
            val layoutManager = recyclerView?.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val lastPosition = layoutManager.l()
                if ((adapter?.itemCount ?: 0) - lastPosition < 80) {
                    videoViewModel.loadNextPage()
                }
            }
        }
    }

    private fun observeViewModels() {
        videoViewModel.getMediaLiveData().observe(viewLifecycleOwner) { mediaList ->
            onGalleryListChanged(this@GalleryVideoFragment, mediaList)
        }

        selectorViewModel.getMediaChangeLive().observe(viewLifecycleOwner) { changMedia ->
            onSelectedMediaChanged(this@GalleryVideoFragment, changMedia)
        }

        selectorViewModel.getDurationShortLive().observe(viewLifecycleOwner) {
            onSelectModeChanged(this@GalleryVideoFragment, it)
        }
    }

    /**
     * Helpers take the fragment explicitly and reach its private members; the listeners and
     * observers route through them.
     */
    companion object {

        private fun getRecyclerViewOf(galleryVideoFragment: GalleryVideoFragment): RecyclerView {
            return galleryVideoFragment.recyclerViewList
        }

        fun checkLoadMoreOf(
            galleryVideoFragment: GalleryVideoFragment, recyclerView: RecyclerView
        ) {
            galleryVideoFragment.loadMoreIfNeeded(recyclerView)
        }

        /**
         * A null list is ignored, so the adapter keeps its current items.
         */
        private fun onGalleryListChanged(
            galleryVideoFragment: GalleryVideoFragment,
            photoMediaList: ArrayList<BaseGalleryMedia>?
        ) {
            photoMediaList?.let {
                galleryVideoFragment.galleryAdapter.setMediaList(it)
            }
        }

        /**
         * Only GalleryVideoMedia changes reach this adapter; other media types from the shared
         * selector are dropped.
         */
        private fun onSelectedMediaChanged(
            galleryVideoFragment: GalleryVideoFragment,
            changeMedia: BaseGalleryMedia?
        ) {
            (changeMedia as? GalleryVideoMedia)?.let { change ->
                galleryVideoFragment.galleryAdapter.updateMedia(change)
            }
        }

        /**
         * A null value leaves the adapter's previous mode in place.
         */
        private fun onSelectModeChanged(
            galleryVideoFragment: GalleryVideoFragment,
            isDurationShort: Boolean?
        ) {
            isDurationShort?.let {
                galleryVideoFragment.galleryAdapter.setDurationShort(it)
            }
        }
    }
}
