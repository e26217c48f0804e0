/*
 * Shows a scrollable grid of emoji in an emotion panel, posting pick, delete and send events on
 * the EventBus and showing a preview popup while an item is held down. Setup runs once the lazy
 * view is created: the grid, touch handling and buttons come first, then the list and activity
 * view models are observed. The list view model supplies the merged list and loading state, and
 * the activity-scoped view model supplies the selected tab and input text. Items next to the edit
 * operation area fade out as they approach it, and the fade is recomputed after the first layout
 * and on every scroll.
 */
package com.kwai.hisense.features.social.im.emotion.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.emotionsdk.bean.EmojiDeleteEvent
import com.kwai.emotionsdk.bean.EmojiPickEvent
import emoji.EmojiItem
import com.kwai.hisense.features.social.im.emotion.ui.adapter.EmojiEmotionListAdapter
import com.kwai.hisense.features.social.im.emotion.viewmodel.EmotionListViewModel
import com.kwai.hisense.features.social.im.event.EmojiSendEvent
import com.kwai.sun.hisense.R
import emoji.viewmodel.EmotionViewModel
import org.greenrobot.eventbus.EventBus

class EmojiEmotionListFragment : BaseLazyInitFragment() {

    override fun shouldLazyInit(): Boolean = true

    /**
     * Alpha is 0 at or below this distance from the operation area. For example, if
     * 27.dpToPxRoundedInt() is 81, this is 81 * 2 / 3 = 54.
     */
    private val fadeDistanceMin
        get() = (27.dpToPxRoundedInt()) * 2 / 3
    /**
     * Alpha is 1 at or beyond this distance. With 27 giving 81 and 4 giving 12, this is 93.
     */
    private val fadeDistanceMax
        get() = 27.dpToPxRoundedInt() + 4.dpToPxRoundedInt()

    private var popupWindow: EmojiPreviewPopup? = null
    private var adapter: EmojiEmotionListAdapter? = null
    /**
     * Set by an item click so that the next lazy resume rebuilds the merged list.
     */
    private var pendingRefresh = false

    private fun dismissPopup() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    /**
     * Each view getter calls requireView() on every access, so it only works between view creation
     * and destruction.
     */
    private val recyclerView: RecyclerView get() = requireView().findViewById(R.id.recycler_emotion_list) as RecyclerView
    private val emptyContentLayout: FrameLayout get() = requireView().findViewById(R.id.frame_empty_content) as FrameLayout
    private val emptyRetryText: TextView get() = requireView().findViewById(R.id.text_empty_retry) as TextView
    private val emptyProgress: ProgressBar get() = requireView().findViewById(R.id.progress_empty_loading) as ProgressBar
    private val editOperateLayout: FrameLayout get() = requireView().findViewById(R.id.frame_edit_operate) as FrameLayout
    private val deleteView: ImageView get() = requireView().findViewById(R.id.image_edit_delete) as ImageView
    private val sendView: ImageView get() = requireView().findViewById(R.id.image_edit_send) as ImageView
    /**
     * Scoped to the host activity, so this instance is shared with anything else in that activity
     * that asks for EmotionViewModel.
     */
    private val activityViewModel: EmotionViewModel by lazy(ActivityViewModelProvider(
        null,
        this
    ))
    /**
     * Scoped to this fragment. The factory is null, so the provider uses its default factory.
     */
    private val viewModel: EmotionListViewModel by lazy(FragmentViewModelProvider(null, this))

    // 保存操作区在屏幕中的位置，用来做渐隐
    private val location = intArrayOf(0, 0)

    private fun observeViewModel() {
        viewModel.mergedEmojiLiveData.observe(viewLifecycleOwner, ::onEmotionListChanged)
        viewModel.loadingLiveData.observe(viewLifecycleOwner, ::onEmptyStateChanged)
        activityViewModel.selectedTab.observe(viewLifecycleOwner, ::onPageChanged)
        activityViewModel.inputText.observe(viewLifecycleOwner) {
            // Send is enabled only when the input has non-blank text. For example, "  " trims to
            // empty and is not selected, while " a" is selected.
            sendView.isSelected = it?.trim().isNullOrEmpty().not()
        }
    }

    /**
     * The adapter is null until setupRecyclerView runs, and observers are attached after it, so
     * data is never dropped here.
     */
    private fun onEmotionListChanged(list: List<EmojiItem>?) {
        adapter?.setData(list)
        emptyContentLayout.visibility = View.GONE
        emptyProgress.visibility = View.GONE
        removeLoadingView()
    }

    /**
     * The spinner appears only when loading is in progress and the current list exists and is
     * empty. A null list, a non-empty list, or loading that is false or null all hide the empty
     * area.
     */
    private fun onEmptyStateChanged(isLoading: Boolean?) {

        if (isLoading == true) {
            if (viewModel.emotionListLiveData.value?.isEmpty() == true) {
                emptyContentLayout.visibility = View.VISIBLE
                emptyRetryText.visibility = View.GONE
                emptyProgress.visibility = View.VISIBLE
            } else {
                emptyContentLayout.visibility = View.GONE
                emptyProgress.visibility = View.GONE
            }
        } else {
            emptyContentLayout.visibility = View.GONE
            emptyProgress.visibility = View.GONE
        }

    }

    /**
     * The page value is ignored: any tab change closes the preview.
     */
    private fun onPageChanged(page: Int?) {
        dismissPopup()
    }

    private fun setupRecyclerView() {
        val imListener = object : EmojiEmotionListAdapter.ItemListener {
            override fun onItemClick(item: EmojiItem?) {
                // The merged list is not refreshed now. onLazyResume refreshes it when this flag
                // is set.
                pendingRefresh = true
                EventBus.getDefault().post(EmojiPickEvent(item))
                // Only a non-null item is recorded as recent, although the pick event is posted
                // for null too.
                item?.let { viewModel.addRecent(it) }
                KanasReporter.reportOperationTaskWithParams("EMOJ_BUTTON", Bundle().apply{
                    putString("emoj_package_id", "emoji")
                    putString("emoj_id", item?.mEmojiId)
                    putString("emoj_name", "\u5c0f\u9ec4\u8138")
                })
            }

            override fun onItemLongClick(item: EmojiItem, view: View) {
                // Closes any existing preview before replacing it, so only one popup is held and
                // shown at a time.
                popupWindow?.dismiss()
                popupWindow = EmojiPreviewPopup()
                popupWindow?.setEmoji(item.mResId, item.mEmojiCode)
                popupWindow?.showAtAnchor(view)
            }

        }
        adapter = EmojiEmotionListAdapter(imListener)

        recyclerView.setPadding(0, 0, 0, 44.dpToPxRoundedInt())
        // Eight columns. Items of type 0 take one cell each, and any other type takes a full row.
        val layoutManager = GridLayoutManager(context, 8, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                // If the current items are null, this comparison is false, so the row gets all 8
                // spans.
                val isEmotion = adapter?.getCurrentItems()?.get(i)?.mType == 0
                //判断是否表情包
               return if(isEmotion) 1 else 8
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            // An up event closes the preview first, so it is never intercepted. While the preview
            // is showing, the gesture is taken from the list and its parents so that moves reach
            // onTouchEvent instead of scrolling.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_UP) {
                    dismissPopup()
                }
                return if (popupWindow?.isShowing == true) {
                    recyclerView.requestDisallowInterceptTouchEvent(true)
                    true
                } else false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                "===========touch:${e.action} ${e.x}"
                // The preview is dropped if the list is hidden or the fragment is not resumed.
                if (!rv.isShown || isResumed.not()) {
                    dismissPopup()
                    return
                }
                if (e.action == MotionEvent.ACTION_MOVE) {
                    // A negative y means the finger has moved above the top of the list, which
                    // ends the preview.
                    if (e.y < 0) {
                        dismissPopup()
                        return
                    }
                    // 手指滑到其他表情上时，切换预览
                    val childViewUnder = recyclerView.findChildViewUnder(e.x, e.y)
                    // The check against the anchor's parent stops the same cell from re-triggering
                    // while the finger stays on it.
                    if (childViewUnder != null && childViewUnder != popupWindow?.anchor?.parent) {
                        val recyclerViewHolder =
                            recyclerView.findContainingViewHolder(childViewUnder)
                        if (recyclerViewHolder is EmojiEmotionListAdapter.EmojiViewHolder) {
                            recyclerViewHolder.notifyLongClick()
                        }
                    }
                }
                if (e.action == MotionEvent.ACTION_UP) {
                    dismissPopup()
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }

        })
        // The listener removes itself on its first call, so the initial fade and the scroll
        // listener are each set up once, after children have real screen positions.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                updateItemAlpha()
                recyclerView.addOnScrollListener(ScrollListener(this@EmojiEmotionListFragment))
            }

        })
        recyclerView.setHasFixedSize(true)
        // Loading starts only after the adapter is attached, so results have somewhere to go.
        viewModel.fetchEmojiEmotionList()

        editOperateLayout.visibility = View.VISIBLE
        deleteView.visibility = View.VISIBLE
        deleteView.setOnClickListener {
            EventBus.getDefault().post(EmojiDeleteEvent())
        }
        sendView.setOnClickListener {
            // Taps are ignored while the input is blank.
            if (sendView.isSelected)
                EventBus.getDefault().post(EmojiSendEvent())
        }
    }

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are handed to the view model before inflation. createInstance always supplies
        // a non-null Bundle.
        viewModel.loadArguments(arguments)
        return inflater.inflate(R.layout.im_fragment_emotion_list, container, false)
    }


    override fun onLazyDestroyView() {
        super.onLazyDestroyView()
        // A recreated view that never resumed has no list yet.
        if (isInitialized()) recyclerView.adapter = null
    }

    override fun onLazyPause() {
        super.onLazyPause()
        dismissPopup()
        // Each pause closes the preview and then tells the list view model the page paused.
        viewModel.onPagePause()
    }

    /**
     * 更新靠近操作区的 item 渐隐效果
     */
    private fun updateItemAlpha() {
        // Screen coordinates are compared for both the area and each child, so the result does not
        // depend on the list's own offset.
        editOperateLayout.getLocationOnScreen(location)
        val count = recyclerView.childCount
        val padding = 27.dpToPxRoundedInt()
        for (i in 0 until count) {
            val child = recyclerView.getChildAt(i)
            // TextView children are left at their current alpha.
            if (child is TextView) {
                continue
            }
            val childPos = intArrayOf(0, 0)
            child.getLocationOnScreen(childPos)
            // 因为会有 padding ，因此 left 需要加上 padding
            if (childPos[0] + padding < location[0]) {
                continue
            }
            val childTop = childPos[1]
            // 到操作项之间的距离，小于这个值开始渐隐
            if (childTop >= location[1]) {
                child.alpha = 0f
                continue
            }
            val distance = location[1] - childTop
            if (distance >= fadeDistanceMax) { // 距离足够远，直接归 1
                child.alpha = 1f
            } else if (distance > fadeDistanceMin) {
                // This gives a linear ramp from 0 at min to 1 at max. For example, with min 54 and
                // max 93, a distance of 74 gives (54 - 74) / (54 - 93) = 20 / 39, about 0.51.
                child.alpha = (fadeDistanceMin - distance) * 1.0f / (fadeDistanceMin - fadeDistanceMax)
            } else {
                child.alpha = 0f
            }
        }
    }

    override fun onLazyResume() {
        super.onLazyResume()
        // The flag is cleared before refreshing, so each batch of clicks causes one refresh.
        if (pendingRefresh) {
            pendingRefresh = false
            viewModel.refreshMergedList()
        }

        // The show event is reported on every lazy resume, not just the first.
        KanasReporter.reportElementShowWithBundle("EMOJ_POPUP", Bundle().apply {
            putString("emoj_package_id", "emoji")
            putString("emoj_name", "\u5c0f\u9ec4\u8138")
        })

    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        // Setup must come before observing, so that the adapter and grid exist when the first
        // LiveData value arrives.
        setupRecyclerView()
        observeViewModel()
    }

    /**
     * Acts as the initializer for `by lazy`, so the view model is first looked up when the
     * property is first read.
     */
    private class FragmentViewModelProvider(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) : () -> EmotionListViewModel {

        override fun invoke(): EmotionListViewModel {
            val viewModelProvider = if (factory == null) {
                ViewModelProvider(fragment)
            } else {
                ViewModelProvider(fragment, factory)
            }
            return viewModelProvider.get(EmotionListViewModel::class.java)
        }

    }

    /**
     * The same as FragmentViewModelProvider but keyed to the activity. requireActivity throws if
     * the fragment is not attached when it is first read.
     */
    private class ActivityViewModelProvider(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) : () -> EmotionViewModel {

        override fun invoke(): EmotionViewModel {

            val viewModelProvider = if (factory == null) {
                ViewModelProvider(fragment.requireActivity())
            } else {
                ViewModelProvider(fragment.requireActivity(), factory)
            }
            return viewModelProvider.get(EmotionViewModel::class.java)
        }

    }

    private class ScrollListener(val fragment: EmojiEmotionListFragment) :
        RecyclerView.OnScrollListener() {
        /**
         * Every scroll step, in either direction, recomputes the fade for all visible children.
         */
        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            fragment.updateItemAlpha()
        }
    }

    companion object {
        /**
         * Supplies an empty Bundle so that loadArguments always receives arguments.
         */
        fun createInstance() = EmojiEmotionListFragment().also {
            it.arguments = Bundle()
        }
    }


}
