/*
 * Shows a four-column grid of gallery media, pages more items in as the user scrolls, and lets the
 * user select or deselect items. Media lists come from an activity-scoped SimpleGalleryViewModel,
 * and selection state goes through an activity-scoped GalleryViewModel2. The setup order is
 * onCreateView inflates the layout, onViewCreated builds the list, loads from the activity intent
 * and then observes, and onResume loads a first page if the list is still empty. Taps on an item
 * or on its check mark both go through updateItemSelection, which toggles the item through the
 * selector and repaints its cell.
 */
package com.zalmevik.component.album.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.GalleryVideoMedia
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.DisplayUtils
import album.GalleryViewModel2
import album.SimpleGalleryViewModel

class GalleryVideoFragment : Fragment() {

    /**
     * Both view models come from the activity's ViewModelProvider, so other fragments of the same
     * activity share these instances and their state.
     */
    private val selectorViewModel by lazy { createSelectorViewModel() }
    private val galleryViewModel by lazy { createGalleryViewModel() }
    /**
     * Looks the view up again on each access through requireView, so it only works between
     * onViewCreated and the destruction of the view.
     */
    private val recyclerView get() = findRecyclerView()
    private val adapter by lazy { createAdapter() }

    fun initView() {
        val layoutManager = GridLayoutManager(activity, 4)
        layoutManager.setItemPrefetchEnabled(true)
        recyclerView.itemAnimator = null;
        recyclerView.layoutManager = layoutManager
        // Passes a span of 4 to match the grid's column count, with 1dp of spacing.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(DisplayUtils.dp2px(1.0f), 4))
        recyclerView.adapter = adapter
        // Runs on every scroll callback, so loadNextPage can be requested many times while the
        // 80-item condition holds.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                loadMoreIfNeeded(recyclerView)
            }
        })
        adapter.setCanSelect(selectorViewModel.isShortDuration())
    }

    // Requests the next page once fewer than 80 items remain after the position reported by the layout manager.
    private fun loadMoreIfNeeded(recyclerView: RecyclerView?) {
        val visibleCount = recyclerView?.childCount ?: 0
        if (visibleCount <= 0) return
        val lastVisible = recyclerView?.getChildAt(visibleCount - 1)
        val adapter = recyclerView?.adapter
        val layoutManager = recyclerView?.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so the grid set in initView passes this
        // check. For example, with 200 items and the last visible at 130, 70 remain, which is
        // below 80, so a page loads.
        if (layoutManager is LinearLayoutManager) {
            val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()
            val remaining = (adapter?.itemCount ?: 0) - lastVisibleIndex
            if (remaining < 80) {
                galleryViewModel.loadNextPage()
            }
        }
    }

    fun observeViewModels() {
        galleryViewModel.getMediaLiveData()
            .observe(viewLifecycleOwner, this::onMediaListChanged)
        selectorViewModel.currentMediaLiveData
            .observe(viewLifecycleOwner, this::onCurrentMediaChanged)
        selectorViewModel.shortDurationLiveData
            .observe(viewLifecycleOwner, this::onSelectableChanged)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.album_fragment_gallery_list, container, false);
        return view;
    }

    override fun onResume() {
        super.onResume()
        // Loads when the list value is still null or empty, so coming back to a filled grid does
        // not start another first-page load.
        if (galleryViewModel.getMediaLiveData().getValue()?.isNotEmpty() != true) {
            galleryViewModel.loadNextPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is attached before the observers are registered, so the first list they
        // deliver has somewhere to go.
        initView()
        galleryViewModel.loadFromIntent(activity?.intent)
        observeViewModels()
    }

    private fun createAdapter() = MediaItemAdapter().apply {
        setOnCheckClickListener(this@GalleryVideoFragment::bindMediaItem)
        setOnItemClickListener(this@GalleryVideoFragment::refreshMediaItem)
    }

    private fun bindMediaItem(
        holder: MediaItemLayout,
        media: BaseGalleryMedia?,
        position: Int
    ) {
        updateItemSelection(media, holder)
    }

    private fun refreshMediaItem(
        media: BaseGalleryMedia?,
        position: Int
    ) {
        // Returns null when the row is not laid out, and then updateItemSelection does nothing.
        val holder = recyclerView.findViewHolderForAdapterPosition(position)
        updateItemSelection(media, holder?.itemView as? MediaItemLayout)
    }

    private fun updateItemSelection(
        media: BaseGalleryMedia?,
        view: MediaItemLayout?
    ) {
        // Goes on only when a cell view exists and the item is already selected or the selector
        // allows selection. This means an item can always be deselected, even when selecting is
        // blocked.
        view?.takeIf { media?.isSelected == true || selectorViewModel.isShortDuration() }
            ?.let {
                // An unsupported video shows a toast and returns without toggling.
                if (media is GalleryVideoMedia && !media.isSupport) {
                    ToastUtil.showToast("当前视频不支持")
                    return;
                }
                selectorViewModel.toggleSelect(media);
                it.updateSelectedState(media?.isSelected ?: false)
                // With a limit of one video, picking an item finishes selection in the host
                // activity right away.
                if (media?.isSelected == true && selectorViewModel.selectParams()?.maxSelectVideoCount == 1) {
                    (context as? GallerySelectorActivity)?.selectFinish()
                }
            }
    }

    private fun createSelectorViewModel(): GalleryViewModel2 {
        return ViewModelProvider(requireActivity()).get(GalleryViewModel2::class.java)
    }

    private fun createGalleryViewModel(): SimpleGalleryViewModel {
        return ViewModelProvider(requireActivity()).get(SimpleGalleryViewModel::class.java)
    }

    private fun findRecyclerView(): RecyclerView = requireView().findViewById(R.id.recycler_view_list)

    private fun onMediaListChanged(items: ArrayList<BaseGalleryMedia>?) {
        // A null list is ignored, and the adapter keeps its current items.
        items?.let(adapter::setItems)
    }

    private fun onCurrentMediaChanged(media: BaseGalleryMedia?) {
        // Only video media updates the adapter. Other media types and null are ignored.
        val video = media as? GalleryVideoMedia
        video?.let(adapter::refreshSelection)
    }

    private fun onSelectableChanged(canSelect: Boolean?) {
        canSelect?.let(adapter::setCanSelect)
    }
}
