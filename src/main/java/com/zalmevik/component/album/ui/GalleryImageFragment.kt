/*
 * Shows gallery images in a four-column grid, fed by a paged view model and tied to a selection
 * view model, both scoped to the activity. Page data flows from the paged model's LiveData into
 * the adapter, and scrolling near the end asks for the next page. Check-mark taps toggle selection
 * through the selection model, while item taps post a preview request unless videos are already
 * selected. After new items or a current-media change, every selected item is re-applied to the
 * adapter so marks and order numbers stay in sync.
 */
package com.zalmevik.component.album.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import album.GalleryViewModel2
import album.PagedGalleryViewModel
import com.zalmevik.component.album.constants.GalleryMediaType
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.GalleryImageMedia
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import display.ScreenUtils
import gallery.preview.GalleryPreviewData

class GalleryImageFragment : Fragment() {
    /**
     * Activity scope lets this fragment share selection state with others in the same activity;
     * lazy creation defers requireActivity until first use after attachment.
     */
    private val mediaViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GalleryViewModel2::class.java)
    }

    private val pageViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PagedGalleryViewModel::class.java)
    }

    /**
     * Looked up on every access through requireView, so reading it before the view exists or after
     * it is destroyed throws.
     */
    private val recyclerView: RecyclerView
        get() = requireView().findViewById<RecyclerView>(R.id.recycler_view_list)

    private val adapter by lazy {
        MediaItemAdapter().apply {
            setOnCheckClickListener { layout, item, _ ->
                updateItemSelection(item, layout)
            }
            // Images and videos cannot be mixed: while any video is selected, a toast is shown and
            // no preview request is posted.
            setOnItemClickListener { item, position ->
                if(mediaViewModel.getVideoCount()>0){
                    ToastUtil.showToast("不支持图片/视频混选")
                }
                else {
                    mediaViewModel.operationLiveData
                        .setValue(GalleryPreviewData(GalleryMediaType.Image, position))
                }
            }
            // Returns the 1-based position in the selection list, or -1 when not selected; the
            // third selected item shows 3.
            setOnItemSelectOrderProvider { item ->
                val index = mediaViewModel.selectedMediaList.indexOf(item)
                if (index >= 0) index + 1 else -1
            }
        }
    }

    private fun initView() {
        //设置列表样式，网格布局，每行 4 列。

        val layoutManager = GridLayoutManager(null, 4).apply {
            setItemPrefetchEnabled(true)
        }

        recyclerView.apply {
            // 设置itemAnimator 为空，是为了屏蔽一些变化动画，如果不设置则会有图片切换过度的动画效果；
            // 该动画是针对adapter中notifyItemChange等方法存在；
            setItemAnimator(null)
            setLayoutManager(layoutManager)
            // The span count passed here matches the four columns of the layout manager.
            addItemDecoration(GridSpacingItemDecoration(ScreenUtils.dpToPx(1f), 4))
            adapter = this@GalleryImageFragment.adapter


            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    checkLoadMore(recyclerView)
                }
            })
        }
    }

    private fun checkLoadMore(recyclerView: RecyclerView?) {
        // childCount counts only laid-out child views, not adapter items; zero means nothing is on
        // screen yet, so no paging check runs.
        val itemCount = recyclerView?.childCount ?: 0
        if (itemCount > 0) {
            val lastVisibleItem = recyclerView?.getChildAt(itemCount - 1)
            val adapter = recyclerView?.adapter
            val layoutManager = recyclerView?.layoutManager
            when (layoutManager) {
                is LinearLayoutManager -> {
                    // GridLayoutManager extends LinearLayoutManager, so this branch handles the
                    // grid. With 200 items and last visible position 150, the gap of 50 is under
                    // 80 and the next page loads; at position 100 the gap is 100 and nothing
                    // loads.
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    val totalItemCount: Int = adapter?.itemCount ?: 0
                    if (totalItemCount - lastVisibleItemPosition < 80) { // 距离末尾不足 80 个 item 时触发，预加载数据
                        pageViewModel.loadNextPage()
                    }
                }

                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.album_fragment_gallery_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        observeViewModels()
        // Intent data loads 300 ms later, after the observers are registered, so the first page
        // reaches the adapter.
        view.postDelayed({
            loadIntentData()
        }, 300L)
    }

    fun switchAlbum(albumId: Long) {
        // Ignored while the fragment has no context, keeping the lazy view models from calling
        // requireActivity when detached.
        if (context == null) {
            return
        }
        pageViewModel.switchAlbum(albumId)
    }

    private fun loadIntentData() {
        pageViewModel.loadFromIntent(activity?.intent)
    }

    private fun observeViewModels() {
        pageViewModel.getMediaLiveData().observe(viewLifecycleOwner, Observer { items ->
            items?.let {
                adapter.setItems(it)
                syncSelectedMedia()
            }
        })

        mediaViewModel.currentMediaLiveData.observe(viewLifecycleOwner, Observer { media ->
            val imageItem = media as? GalleryImageMedia
            imageItem?.let {
                adapter.refreshSelection(it)
            }
            // Runs even when the current media is not an image, so selection marks are refreshed
            // either way.
            syncSelectedMedia()
        })

        mediaViewModel.canAddMoreLiveData.observe(viewLifecycleOwner, Observer { selectable ->
            selectable?.let {
                adapter.setCanSelect(it)
            }
        })
    }

    private fun syncSelectedMedia() {
        if (mediaViewModel.selectedMediaList.isNotEmpty()) {
            // Replaying each selected item restores its mark after setItems replaces the adapter's
            // list.
            mediaViewModel.selectedMediaList.forEach {
                adapter.refreshSelection(it)
            }
        }
    }

    private fun updateItemSelection(item: BaseGalleryMedia?, view: MediaItemLayout?) {
        if (view != null) {
            // Deselecting is always allowed; selecting a new item needs room under the limit. A
            // null view drops the tap.
            if (item?.isSelected == true || mediaViewModel.isCanAddMore()) {
                if (item is GalleryImageMedia && !item.isSupportType()) {
                    ToastUtil.showToast("图片大小超过限制")
                } else {
                    mediaViewModel.toggleSelect(item)
                    // The cell is updated directly from the item's state after the toggle instead
                    // of waiting for an adapter refresh.
                    view.updateSelectedState(item?.isSelected ?: false)
                }
            }
        }
    }
}
