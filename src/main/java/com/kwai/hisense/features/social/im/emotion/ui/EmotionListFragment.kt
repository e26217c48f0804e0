/*
 * Shows one emotion package as a five-column grid, loads it through a fragment-scoped view model
 * and passes picks to an activity-scoped view model shared with the other list pages. The list is
 * built only when lazy init creates the view. setupRecyclerView starts the download, then
 * observeData registers the observers, and LiveData hands them the latest value. A long press
 * shows a preview popup over an item. A touch listener moves the preview between items while
 * dragging and closes it on release, pause or tab change. Loading, error and data states toggle
 * one overlay holding a retry label and a progress bar.
 */
package com.kwai.hisense.features.social.im.emotion.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.util6.ClickThrottle
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.features.social.im.emotion.ui.adapter.EmotionListAdapter
import com.kwai.hisense.features.social.im.emotion.viewmodel.EmotionListViewModel
import com.kwai.sun.hisense.R
import display.ScreenUtils
import emoji.viewmodel.EmotionViewModel

/***
 * 表情列表的fragment
 */
class EmotionListFragment : BaseLazyInitFragment() {

    /**
     * These views are looked up on every access through requireView, so reading them while no view
     * exists throws.
     */
    private val recyclerView: RecyclerView
        get() = requireView().findViewById(R.id.recycler_emotion_list)
    private val emptyContentLayout: FrameLayout
        get() = requireView().findViewById(R.id.frame_empty_content)
    private val retryView: TextView
        get() = requireView().findViewById(R.id.text_empty_retry)
    private val loadingBar: ProgressBar
        get() = requireView().findViewById(R.id.progress_empty_loading)

    /**
     * Scoped to the activity, so every list page shares this instance; picked emotions and the
     * selected tab pass through it.
     */
    private val activityViewModel by lazy {
        ViewModelProvider(
            requireActivity()
        ).get(EmotionViewModel::class.java)
    }

    /**
     * Scoped to this fragment; it holds the package read from the arguments.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(EmotionListViewModel::class.java)
    }

    private val itemDecoration = EmotionItemDecoration()
    private var adapter: EmotionListAdapter? = null

    /**
     * The preview currently shown, or null when none is open.
     */
    private var emotionPopup: ImagePreviewPopup? = null
    /**
     * The mask view last raised to full opacity; dismissPopup makes it transparent again but keeps
     * the reference.
     */
    private var anchorView: View? = null

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are read before inflating, so emotionPackage is already set when onLazyResume
        // reports it.
        viewModel.loadArguments(arguments)
        return inflater.inflate(R.layout.im_fragment_emotion_list, container, false)
    }

    override fun shouldLazyInit(): Boolean {
        return true
    }

    override fun onLazyDestroyView() {
        super.onLazyDestroyView()
        // A recreated view that never resumed has no list yet.
        if (isInitialized()) recyclerView.adapter = null
    }

    override fun onLazyPause() {
        super.onLazyPause()
        // Closing the preview here keeps it from outliving the visible page.
        dismissPopup()
    }

    override fun onLazyResume() {
        super.onLazyResume()

        val bundle = Bundle()
        // Both values are null when no package was loaded; the bundle stores the nulls as they
        // are.
        bundle.putString("emoj_package_id", viewModel.emotionPackage?.emotionPackageId)
        bundle.putString("emoj_name", viewModel.emotionPackage?.emotionPackageName)
        KanasReporter.reportElementShowWithBundle(
            "EMOJ_POPUP",
            bundle
        )
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeData()
    }

    private fun dismissPopup() {
        anchorView?.alpha = 0f
        emotionPopup?.dismiss()
        emotionPopup = null
    }

    private fun observeData() {
        // Any delivered list hides the overlay, even an empty one.
        viewModel.emotionListLiveData.observe(viewLifecycleOwner) {
            adapter?.setData(it)
            emptyContentLayout.visibility = View.GONE
            loadingBar.visibility = View.GONE
            removeLoadingView()
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            emptyContentLayout.visibility = View.VISIBLE
            loadingBar.visibility = View.GONE
            retryView.visibility = View.VISIBLE
            // Each error replaces the previous listener. Rapid taps are dropped by the throttle,
            // and a retry only hides the overlay, leaving the spinner to loadingLiveData.
            retryView.setOnClickListener { v ->
                if (ClickThrottle.isShortInterval()) {
                    return@setOnClickListener
                }
                emptyContentLayout.visibility = View.GONE
                viewModel.downloadEmotionZip()
            }
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            // The spinner shows only while loading with a known, empty list. With 0 items the
            // overlay and spinner appear; with 12 items, or no list yet, both stay hidden.
            if (it) {
                val value = viewModel.emotionListLiveData.value
                if (null != value && value.isEmpty()) {
                    emptyContentLayout.visibility = View.VISIBLE
                    retryView.visibility = View.GONE
                    loadingBar.visibility = View.VISIBLE
                } else {
                    emptyContentLayout.visibility = View.GONE
                    loadingBar.visibility = View.GONE
                }
            } else {
                emptyContentLayout.visibility = View.GONE
                loadingBar.visibility = View.GONE
            }
        }

        // Any tab change closes the preview.
        activityViewModel.selectedTab.observe(viewLifecycleOwner) {
            dismissPopup()
        }
    }

    private fun setupRecyclerView() {
        adapter = EmotionListAdapter(object : EmotionListAdapter.ItemListener {
            override fun onItemClick(info: EmotionPackage.EmotionInfo?) {
                // A null item is ignored; otherwise the click is reported and then forwarded to
                // the shared view model.
                if (info == null) return
                val bundle = Bundle()
                bundle.putString("emoj_package_id", info.emotionPackageId)
                bundle.putString("emoj_id", info.emotionId)
                bundle.putString("emoj_name", viewModel.emotionPackage?.emotionPackageName)
                KanasReporter.reportOperationTaskWithParams(
                    "EMOJ_BUTTON",
                    bundle
                )
                activityViewModel.selectEmotion(info)
            }

            override fun clickAdd() {
                //no impl
            }

            override fun onItemLongClick(
                info: EmotionPackage.EmotionInfo,
                anchor: View,
                maskView: View
            ) {
                // The old mask is dimmed unless it is this anchor, and the old popup is dismissed
                // before a new one is made, so only one preview is open at a time.
                if (anchor != anchorView) {
                    anchorView?.alpha = 0f
                }
                maskView.alpha = 1f
                anchorView = maskView
                emotionPopup?.dismiss()
                emotionPopup = ImagePreviewPopup().also {
                    it.setImageUrl(info.getEmotionGifPath())
                    it.showAtAnchor(anchor)
                }
            }

            override fun onItemCheck(info: EmotionPackage.EmotionInfo?) {
                //nothing to do
            }

        })
        // Five spans, with span size 1 at every position, give each item one cell.
        val layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
        val lookup = EmotionGridSpanLookup()
        layoutManager.spanSizeLookup = lookup

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            // While a preview is showing, returning true routes later events to onTouchEvent, and
            // the parent may not intercept, so dragging does not scroll the list. ACTION_UP
            // dismisses first, so a release returns false.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_UP) {
                    dismissPopup()
                }
                val shown = emotionPopup?.isShowing ?: false
                if (shown) {
                    recyclerView.requestDisallowInterceptTouchEvent(true)
                }
                return shown
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                StringBuilder().append("===========touch:").append(e.action).append(' ').append(e.x)
                // The preview closes if the list is hidden or the fragment is not resumed.
                if (!rv.isShown || !isResumed) {
                    dismissPopup()
                    return
                }
                if (e.action == MotionEvent.ACTION_MOVE) {
                    // A negative y means the finger has moved above the top of the list.
                    if (e.y < 0) {
                        dismissPopup()
                        return
                    }
                    // When the finger reaches an item other than the one holding the current
                    // anchor, that item's long-press runs and replaces the preview, so the preview
                    // follows the drag.
                    val touchView = recyclerView.findChildViewUnder(e.x, e.y)
                    if (null != touchView) {
                        //同一个view不处理
                        if (touchView != emotionPopup?.anchor?.parent) {
                            val viewHolder =
                                recyclerView.findContainingViewHolder(touchView)
                            if (viewHolder is EmotionListAdapter.EmotionViewHolder) {
                                viewHolder.notifyItemLongClick()
                            }
                        }
                    }
                }
                if (e.action == MotionEvent.ACTION_UP) {
                    dismissPopup()
                }
            }
        })
        recyclerView.setHasFixedSize(true)
        // The download starts after the adapter is attached, so results have somewhere to go.
        viewModel.downloadEmotionZip()
    }

    class EmotionItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * With a 1080px short side and 3px per dp, itemWidth is (1080 - 96) / 4 = 246 and itemGap
         * is 246 - 198 = 48.
         */
        private val itemWidth = (ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(32f)) / 4
        private val itemGap = itemWidth - ScreenUtils.dpToPx(66f)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val index = parent.getChildLayoutPosition(view)
            // Position 0 gets no horizontal offset.
            if (index == 0) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                // From position 1, positions cycle in groups of four. The left offsets are 0,
                // gap/3, 2*(gap/3) and gap, where gap/3 is truncated before multiplying. With gap
                // 48 that is 0, 16, 32 and 48. The else branch covers remainder 1.
                when ((index - 1) % 4) {
                    0 -> {
                        outRect.left = 0
                        outRect.right = 0
                    }
                    2 -> {
                        outRect.left = 2 * (itemGap / 3)
                        outRect.right = 0
                    }
                    3 -> {
                        outRect.left = itemGap
                        outRect.right = 0
                    }
                    else -> {
                        outRect.left = 1 * (itemGap / 3)
                        outRect.right = 0
                    }
                }
            }
            // Vertical offsets are always zero.
            outRect.top = 0
            outRect.bottom = 0;
        }
    }

    class EmotionGridSpanLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Every position takes exactly one of the five spans.
            return 1
        }
    }

    companion object {
        /**
         * The package is stored in the arguments as a Serializable under "emotion_package", for
         * loadArguments to read when the view is created.
         */
        fun newInstance(ep: EmotionPackage): EmotionListFragment {
            val bundle = Bundle()
            bundle.putSerializable("emotion_package", ep)
            val fragment = EmotionListFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

}
