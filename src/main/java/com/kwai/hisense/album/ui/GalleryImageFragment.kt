/*
 * Shows image media in a four-column grid and routes taps on grid items through a selector view
 * model. Both view models are scoped to the hosting activity, so their selection state and media
 * list are shared with anything else using that activity's view models. After the layout is
 * inflated, onViewCreated first sets up the list and its observers, then loads media from the
 * activity intent after a delay. From then on, list contents, single-item changes and the
 * can-select-more flag flow from LiveData into the adapter, and scrolling can request further
 * pages.
 */
package com.kwai.hisense.album.ui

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
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.kwai.hisense.album.model.GalleryImageMedia
import com.kwai.hisense.album.viewmodel.GalleryImageViewModel
import com.kwai.hisense.album.viewmodel.GallerySelectorViewModel
import com.kwai.sun.hisense.R
import gallery.GalleryAdapter
import gallery.GridSpacingItemDecoration
import utils.DensityUtil

class GalleryImageFragment : Fragment() {

    private val mGallerySelectorViewModel: GallerySelectorViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GallerySelectorViewModel::class.java)
    }

    private val mGalleryImageViewModel: GalleryImageViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GalleryImageViewModel::class.java)
    }

    /**
     * The getter looks the view up on every access, so using it before onCreateView returns a
     * view, or after the view is destroyed, throws from requireView.
     */
    private val mRecyclerViewList: RecyclerView
        get() = requireView().findViewById(R.id.recycler_view_list)

    /**
     * Both listeners feed onMediaItemSelected. The item-click path finds the row view by adapter
     * position, which yields null when that holder is not attached or is not a MediaItemLayout; in
     * that case the tap is ignored.
     */
    private val mGalleryAdapter: GalleryAdapter by lazy {
        GalleryAdapter().apply {
            setOnItemViewClickListener { itemView, media, _ ->
                this@GalleryImageFragment.onMediaItemSelected(
                    media,
                    itemView
                )
            }
            setOnItemClickListener { item, index ->
                this@GalleryImageFragment.onMediaItemSelected(
                    item,
                    mRecyclerViewList.findViewHolderForAdapterPosition(index)?.itemView as? MediaItemLayout
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.album_fragment_gallery_list,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        observeViewModels()

        // The load runs 300 ms later on the view's queue; if the fragment has been detached by
        // then, activity is null and a null intent is passed on.
        view.postDelayed({
            mGalleryImageViewModel.initFromIntent(activity?.intent)
        }, 300)
    }

    private fun onMediaItemSelected(media: BaseGalleryMedia?, layout: MediaItemLayout?) {
        layout ?: return
        // An already selected item can always be toggled off, but a new selection needs room left.
        // With room left, a null media still reaches toggleSelect, and its layout is then shown as
        // unselected.
        if (media?.isSelected == true || mGallerySelectorViewModel.canSelectMore()) {
            // Unsupported image media are rejected with a toast before any selection change.
            if (media is GalleryImageMedia && !media.isSupportType()) {
                ToastUtil.showToast("图片大小超过限制")
                return
            }
            mGallerySelectorViewModel.toggleSelect(media)
            layout.updateSelected(media?.isSelected ?: false)
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = GridLayoutManager(null, 4).apply {
            L(true)
        }
        // With no item animator, selection updates redraw cells without change animations.
        mRecyclerViewList.itemAnimator = null
        mRecyclerViewList.layoutManager = layoutManager
        // The spacing decoration gets the same column count as the layout manager so that gaps
        // line up across the 4 columns.
        mRecyclerViewList.addItemDecoration(
            GridSpacingItemDecoration(
                DensityUtil.dpToPx(1F),
                4
            )
        )
        mRecyclerViewList.adapter = mGalleryAdapter
        // Every scroll callback repeats the paging check, so loadNextPage can be requested many
        // times while the threshold is met.
        mRecyclerViewList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkLoadMore(recyclerView)
            }
        })
    }

    /**
     * With no attached children nothing is checked. For example, 200 items and a position of 130
     * give 70 and trigger a load, while a position of 100 gives 100 and does not.
     */
    private fun checkLoadMore(view: RecyclerView?) {
        val childCount = view?.childCount ?: 0
        if (childCount > 0) {
            val lastChildView = view?.getChildAt(childCount - 1)
            val adapter = view?.adapter
            val layout = view?.layoutManager
            if (layout is LinearLayoutManager) {
                val lastPosition = (layout as LinearLayoutManager).l()
                // Load the next page once fewer than 80 items remain after this position
                if ((adapter?.itemCount ?: 0) - lastPosition < 80) {
                    mGalleryImageViewModel.loadNextPage()
                }
            }
        }
    }

    /**
     * Passes the id to the image view model's resetAndLoad; it can be called from outside the
     * fragment.
     */
    fun setSelectedMediaId(id: Long) {
        mGalleryImageViewModel.resetAndLoad(id)
    }

    private fun observeViewModels() {
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed. Null
        // list emissions are ignored.
        mGalleryImageViewModel.mediaList.observe(viewLifecycleOwner, Observer {
            it?.let {
                mGalleryAdapter.setMediaList(it)
            }
        })
        // Only changes to image media are forwarded to the adapter.
        mGallerySelectorViewModel.mediaChangeLive.observe(viewLifecycleOwner) {
            (it as? GalleryImageMedia)?.let {
                mGalleryAdapter.updateMedia(it)
            }
        }
        mGallerySelectorViewModel.canSelectMoreLive.observe(viewLifecycleOwner) {
            it?.let {
                mGalleryAdapter.setCanSelectMore(it)
            }
        }
    }
}
