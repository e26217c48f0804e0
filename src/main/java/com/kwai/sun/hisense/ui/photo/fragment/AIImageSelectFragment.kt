/*
 * Shows a two-column grid of gallery images from a view model, lets the user pick up to a set
 * number of them, and lets the user ask for a new set. newInstance stores the inputs in fields.
 * When the lazy view is created, those inputs go to the view model, then the grid and adapter are
 * built, the gallery live data is observed and loadGallery starts the load. Each response either
 * shows the error view or is tagged, given a trailing placeholder and passed to the adapter. The
 * regenerate and retry actions both show the loading view and call refreshGallery(true).
 */
package com.kwai.sun.hisense.ui.photo.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo
import com.zalmevik.framework.common.ui.ui.view.NetStateView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeGridLayoutManager
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.photo.GalleryPickerAdapter
import com.kwai.sun.hisense.ui.photo.model.GalleryInfoResponse
import uiutil.DensityUtils
import k71.AIImageSelectViewModel
import kc0.ExposureReporter
import lx.GridSpacingItemDecoration
import com.zalmevik.base.tracker.page.Analytics

class AIImageSelectFragment : BaseLazyInitFragment() {
    private var selectedListener: GalleryPickerAdapter.OnSelectedListener? = null
    private var selectedImages: ArrayList<SelectedImageInfo>? = null
    private var adapter: GalleryPickerAdapter? = null
    private var maxSelectCount: Int = 0
    private var sourceId: String? = null
    private var sourceName: String? = null

    private val recyclerViewPhoto: RecyclerView by lazy { requireView().findViewById(R.id.photo_rv) }
    private val errorView: NetStateView by lazy { requireView().findViewById(R.id.view_net_state) }
    private val loadingView: View by lazy { requireView().findViewById(R.id.view_loading) }
    /**
     * Resolves to null if the fragment is detached or the activity is missing, finishing or
     * destroyed at first access, and lazy keeps that result, so every use goes through a safe
     * call.
     */
    private val viewModel: AIImageSelectViewModel? by lazy {
        if (!isDetached && context != null && activity != null && activity?.isFinishing == false && activity?.isDestroyed == false) {
            ViewModelProvider(this).get(AIImageSelectViewModel::class.java)
        } else null
    }
    private val scrollListener = AutoLogLinearLayoutOnScrollListener(ImageExposureListener())
    /**
     * Holds the last list that got a placeholder, compared by identity, so the same list never
     * gets a second one.
     */
    private var trailedImages: List<GalleryImageInfo?>? = null

    override fun onCreateLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ai_image_select, container, false)
    }

    override fun isLazyInitEnabled(): Boolean = true
    /**
     * Exposure reporting follows visibility, so images scrolled into view while hidden are not
     * logged.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        scrollListener.setVisibleToUser(false)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        scrollListener.setVisibleToUser(true)
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        // Parameters must reach the view model before loadGallery runs below, and a null sourceId
        // is passed as an empty string.
        viewModel?.initParams(sourceId ?: "", selectedImages, sourceName)
        initView()
        observeData()
        loadingView.visibility = View.VISIBLE
        viewModel?.loadGallery()
    }

    private fun observeData() {
        viewModel?.getGalleryLiveData()?.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                finishLoading()
                errorView.visibility = View.VISIBLE
                loadingView.visibility = View.GONE
            } else {
                handleGalleryResponse(it)
            }
        })
    }

    private fun initView() {
        val margin = DensityUtils.dp2px(4f)
        recyclerViewPhoto.run {
            setHasFixedSize(true)
            addItemDecoration(GridSpacingItemDecoration(spanCount, margin, false))
            layoutManager = GridLayoutManager(activity, spanCount)
            layoutManager = SafeGridLayoutManager(requireContext(), spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The last item takes the whole row
                    override fun getSpanSize(position: Int): Int {
                        // Counts the live list, which by now holds the appended placeholder, so
                        // that item fills the row; with four images plus the placeholder, position
                        // 4 spans both columns.
                        val listCount = ((viewModel?.getGalleryLiveData()?.value as? GalleryInfoResponse)?.galleryInfo?.images)?.size ?: 0
                        return if (position == listCount - 1) {
                            spanCount
                        } else {
                            1
                        }
                    }
                }
            }
            scrollListener.setRecyclerView(recyclerViewPhoto)
            addOnScrollListener(scrollListener)
        }
        // Screen width minus one 4dp gap and 16dp on each side, split over the columns; if those
        // come to 12 and 48 pixels on a 1080-pixel screen, each thumb is (1080 - 12 - 96) / 2 =
        // 486.
        val thumbSize = (DensityUtils.getScreenWidth() - margin - (DensityUtils.dp2px(16f)) * 2) / spanCount
        adapter = GalleryPickerAdapter(activity, selectedImages, thumbSize)
        // Multi-select is enabled only when more than one image may be chosen, and the count
        // becomes the cap.
        adapter?.setMultiSelect(maxSelectCount > 1, maxSelectCount)
        adapter?.setOnRegenerateListener { onRegenerateClick() }
        adapter?.setOnSelectedListener(selectedListener)
        recyclerViewPhoto.adapter = adapter
        // Retry calls the same refresh path as regenerate but logs no click.
        errorView.setRetryListener {
            showLoadingState()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    private fun onRegenerateClick() {
        showLoadingState()
        Analytics.logClick("RE_GENERATE")
    }

    @SuppressLint("CheckResult")
    private fun showLoadingState() {
        loadingView.visibility = View.VISIBLE
        viewModel?.refreshGallery(true)
    }

    private fun handleGalleryResponse(response: GalleryInfoResponse?) {
        finishLoading()
        // A missing or empty image list shows the error view and does not touch the adapter.
        if (response?.galleryInfo?.images == null || response.galleryInfo?.images.isNullOrEmpty()) {
            errorView.visibility = View.VISIBLE
        } else {
            errorView.visibility = View.GONE
            // Each image is stamped with its gallery's id before it reaches the adapter.
            response.galleryInfo?.images?.forEach { it.galleryId = response.galleryInfo?.galleryId }
            // Append an empty placeholder item at the end of the list, once per list
            if (response.galleryInfo?.images !== trailedImages) {
                response.galleryInfo?.images?.add(GalleryImageInfo())
                trailedImages = response.galleryInfo?.images
            }
            adapter?.setData(response.galleryInfo?.images)
            // Runs after setData so the first exposure pass sees the new items.
            scrollListener.loadFirstTime()
        }
        // Hidden on both branches so the loading view never stays up after a response.
        loadingView.visibility = View.GONE
    }

    companion object {
        const val spanCount = 2

        /**
         * Sets the fields directly on the new instance, so they must be in place before
         * onLazyViewCreated reads them.
         */
        fun newInstance(
            selectedImages: ArrayList<SelectedImageInfo>?,
            selectedListener: GalleryPickerAdapter.OnSelectedListener?,
            maxSelectCount: Int,
            sourceId: String?,
            sourceName: String?
        ): AIImageSelectFragment {
            return AIImageSelectFragment().apply {
                this.selectedListener = selectedListener
                this.selectedImages = selectedImages
                this.maxSelectCount = maxSelectCount
                this.sourceId = sourceId
                this.sourceName = sourceName
            }
        }
    }

    class ImageExposureListener :
        AutoLogLinearLayoutOnScrollListener.Callback<GalleryImageInfo> {

        /**
         * Items are keyed by their id as a string, so two images with the same id share a key.
         */
        override fun getKey(info: GalleryImageInfo): String = info.id.toString()

        override fun onItemShown(info: GalleryImageInfo, index: Int) {
            ExposureReporter.logImageShow(info.id)
        }
    }
}
