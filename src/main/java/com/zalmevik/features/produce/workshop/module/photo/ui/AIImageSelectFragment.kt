/*
 * Shows recommended gallery images in a two-column grid and passes the user's picks to a listener.
 * create() stores the preselected images, selection count, listener and source id and type in
 * plain fields. Once the view is lazily created, these go to the view model, the grid and adapter
 * are built, galleryData is observed, and the cached gallery is requested. Each response either
 * shows the net-state view or is stamped with its galleryId, gets a full-width blank trailer item,
 * and is handed to the adapter. Regenerate and retry both reload with ignoreLastImageId = true.
 */
package com.zalmevik.features.produce.workshop.module.photo.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import tracker.GalleryTracker
import com.kwai.sun.hisense.ui.photo.model.GalleryInfoResponse
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo
import com.zalmevik.framework.common.ui.ui.view.NetStateView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeGridLayoutManager
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.sun.hisense.R
import decoration.GridSpacingItemDecoration
import display.ScreenUtils
import gallery.GalleryRecommendViewModel

class AIImageSelectFragment : BaseLazyInitFragment() {
    companion object {
        const val SPAN_COUNT = 2

        /**
         * Only fills fields; nothing runs until onLazyViewCreated and initView read them.
         */
        fun create(
            images: java.util.ArrayList<SelectedImageInfo>?,
            listener: GalleryPickerAdapter.OnSelectedListener?,
            selectCount: Int,
            id: String?,
            sType: String?,
        ): AIImageSelectFragment {
            val fragment = AIImageSelectFragment()
            fragment.selectedListener = listener
            fragment.selectedImages = images
            fragment.selectedCount = selectCount
            fragment.sourceId = id
            fragment.sourceType = sType
            return fragment
        }
    }

    private var selectedListener: GalleryPickerAdapter.OnSelectedListener? = null
    private var selectedImages: java.util.ArrayList<SelectedImageInfo>? = null
    /**
     * A value above 1 puts the adapter into multi-select mode with this limit; 0 or 1 leaves
     * multi-select off.
     */
    private var selectedCount = 0
    private var sourceId: String? = null
    private var sourceType: String? = null

    /**
     * These lookups call requireView(), so they must only be touched after the lazy view exists,
     * which is true for every current caller.
     */
    private val recyclerView: RecyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.photo_rv) }
    private val netStateView: NetStateView by lazy { requireView().findViewById<NetStateView>(R.id.view_net_state) }
    private val loadingView: View by lazy { requireView().findViewById<View>(R.id.view_loading) }

    // Only created while the fragment is attached to a live activity; otherwise null.
    private val viewModel: GalleryRecommendViewModel? by lazy {
        val hostActivity = activity
        // Kotlin's lazy caches whatever the first access returns, so a null here stays null and
        // every later viewModel?. call does nothing.
        if (!isDetached && context != null && hostActivity != null && !hostActivity.isFinishing &&
            !hostActivity.isDestroyed
        ) {
            ViewModelProvider(this).get(GalleryRecommendViewModel::class.java)
        } else {
            null
        }
    }
    private val scrollListener = AutoLogLinearLayoutOnScrollListener(ImageLogCallback())
    private var adapter: GalleryPickerAdapter? = null
    /**
     * Holds the list that last received the trailer, compared by reference, so a new list object
     * from the view model gets its own trailer even if its contents match.
     */
    private var trailedImages: List<GalleryImageInfo>? = null

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_ai_image_select, container, false)

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        // Parameters are set before observing and loading so the view model has the source id,
        // which becomes an empty string when null.
        viewModel?.setParams(sourceId.orEmpty(), selectedImages, sourceType)
        initView()
        observeGalleryInfo()
        // The loading view stays visible until the first galleryData emission arrives.
        loadingView.visibility = View.VISIBLE
        viewModel?.loadCachedGallery()
    }

    override fun shouldLazyInit(): Boolean = true

    override fun onLazyPause() {
        super.onLazyPause()
        scrollListener.isVisibleToUser = false
    }

    override fun onLazyResume() {
        super.onLazyResume()
        scrollListener.isVisibleToUser = true
    }

    private fun observeGalleryInfo() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the fragment's view is
        // destroyed and does not touch stale views.
        viewModel?.galleryData?.observe(viewLifecycleOwner, Observer { response ->
            if (response == null) {
                removeLoadingView()
                netStateView.visibility = View.VISIBLE
                loadingView.visibility = View.GONE
            } else {
                showGalleryResponse(response as GalleryInfoResponse)
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    @SuppressLint("CheckResult")
    private fun startLoading() {
        loadingView.visibility = View.VISIBLE
        viewModel?.loadRecommendImages(ignoreLastImageId = true)
    }

    private fun showGalleryResponse(response: GalleryInfoResponse?) {
        removeLoadingView()
        // A response with an empty image list is treated like a failure and shows the retry view.
        if (response == null || response.galleryInfo == null || response.galleryInfo.images.isEmpty()) {
            netStateView.visibility = View.VISIBLE
        } else {
            netStateView.visibility = View.GONE
            response.galleryInfo.images.forEach {
                it.galleryId = response.galleryInfo.galleryId
            }
            // Appends a blank trailer item once per image list, after the galleryId loop, so the
            // trailer carries no galleryId. This mutates the list held in galleryData, so the span
            // lookup's size includes the trailer.
            if (response.galleryInfo.images !== trailedImages) {
                response.galleryInfo.images.add(GalleryImageInfo())
                trailedImages = response.galleryInfo.images
            }
            adapter?.refreshData(response.galleryInfo.images)
            scrollListener.loadFirstTime()
        }
        loadingView.visibility = View.GONE
    }

    private fun initView() {
        val itemSpace = ScreenUtils.dpToPx(4f)
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, itemSpace, false))
        recyclerView.layoutManager = GridLayoutManager(activity, SPAN_COUNT)
        recyclerView.layoutManager = SafeGridLayoutManager(requireContext(), SPAN_COUNT).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The last position, the trailer, spans both columns. With 5 entries including the
                // trailer, position 4 returns 2 and positions 0 to 3 return 1. With no data
                // totalCount is 0, so the check compares against -1 and every item spans one
                // column.
                override fun getSpanSize(position: Int): Int {
                    val response = viewModel?.galleryData?.value as GalleryInfoResponse?
                    val totalCount = response?.galleryInfo?.images?.size ?: 0
                    return if (position == totalCount - 1) SPAN_COUNT else 1
                }
            }
        }
        scrollListener.setRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
        // Splits the short screen side, minus one gap and 16dp of margin on each side, over two
        // columns. If dpToPx(4f) is 12 and dpToPx(16f) is 48 on a 1080-pixel side, the result is
        // (1080 - 12 - 96) / 2 = 486.
        val itemSize =
            (ScreenUtils.getScreenShortSide() - itemSpace - ScreenUtils.dpToPx(16f) * 2) / SPAN_COUNT
        adapter = GalleryPickerAdapter(activity, selectedImages, itemSize).apply {
            setSelectMode(selectedCount > 1, selectedCount)
            setGenerateListener { handleRegenerate() }
        }
        adapter?.selectedListener = selectedListener
        recyclerView.adapter = adapter

        // Retry uses the same reload path as regenerate but sends no analytics event.
        netStateView.setRetryListener { handleRetryClick() }
    }

    /**
     * Shows the loading view, requests fresh recommendations and reports the RE_GENERATE
     * operation.
     */
    private fun handleRegenerate() {
        startLoading()
        KanasReporter.reportOperationTask("RE_GENERATE")
    }

    private fun handleRetryClick() {
        startLoading()
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the fragment. Exposure is
     * keyed by the image id's string form, and each exposure logs that id.
     */
    class ImageLogCallback : AutoLogLinearLayoutOnScrollListener.ExposeCallback<GalleryImageInfo> {
        override fun getExposeKey(data: GalleryImageInfo) = data.id.toString()

        override fun onExpose(data: GalleryImageInfo, index: Int) {
            GalleryTracker.logImageShow(data.id)
        }
    }
}
