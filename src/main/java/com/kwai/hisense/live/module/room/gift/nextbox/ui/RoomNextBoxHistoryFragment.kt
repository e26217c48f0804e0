/*
 * Shows a bottom-anchored, full-width dialog that lists history records for the SKU id passed to
 * show, loaded through NextBoxHistoryViewModel. The view model first receives the fragment
 * arguments and then loads the first page. Each non-null historyLiveData emission goes to the
 * adapter and then switches between the list and the empty view. Scrolling that comes to rest near
 * the end requests the next page. Tapping a row adds a detail fragment into
 * frame_history_container and changes the title, the back icon and the placeholder. The
 * placeholder's visibility is the shared state that back presses, touches above the dialog and the
 * back image all read to decide between closing the detail and cancelling the dialog.
 */
package com.kwai.hisense.live.module.room.gift.nextbox.ui

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide

import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxHistory
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import app.gift.nextbox.NextBoxHistoryViewModel

import app.util6.ClickThrottle

import app.analytics.KanasReporter

class RoomNextBoxHistoryFragment : BaseDialogFragment() {

    companion object {
        private const val TAG = "RoomNextBoxHistoryFragment"
        private const val DETAIL_FRAGMENT_TAG = "RoomNextBoxHistoryDetailFragment"
        /**
         * When fewer than this many items remain after the last visible position, the next page is
         * requested; e.g. 25 items with position 16 last visible leaves 9, so a page loads.
         */
        private const val LOAD_MORE_THRESHOLD = 10

        /**
         * A null activity silently shows nothing; the SKU id travels under the BOX_SKU_ID key,
         * which restoreArguments receives in onViewCreated.
         */
        fun show(activity: FragmentActivity?, skuId: String) {
            if (activity == null) {
                return
            }
            val dialog = RoomNextBoxHistoryFragment()
            dialog.arguments = Bundle().apply { putString("BOX_SKU_ID", skuId) }
            dialog.show(activity.supportFragmentManager, TAG)
        }
    }

    /**
     * These lookups go through requireView, so each must first be touched only once the view
     * exists, since requireView throws before that; the result is kept after the first access.
     */
    private val backImage by lazy { requireView().findViewById<ImageView>(R.id.image_next_box_history_back) }
    private val placeholderView by lazy { requireView().findViewById<View>(R.id.view_next_box_history_placeholder) }
    private val titleView by lazy { requireView().findViewById<TextView>(R.id.text_next_box_history_title) }
    private val refreshLayout by lazy { requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) }
    private val recyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.recycler_next_box_history_list) }
    private val emptyView by lazy { requireView().findViewById<TextView>(R.id.empty_view) }

    // Prefer the room-scoped view model; fall back to one scoped to this fragment.
    private val viewModel by lazy {
        val roomViewModelProvider = IxreNixManager.getInstance().player
        roomViewModelProvider ?. findViewModel(NextBoxHistoryViewModel::class.java) ?: ViewModelProvider(this)
            .get(NextBoxHistoryViewModel::class.java)
    }

    /**
     * Null until initViews builds it; the observer, paging check and empty check all reach it
     * through safe calls.
     */
    private var adapter: RoomNextBoxHistoryAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_next_box_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must reach the view model before loadInitial so the first request has the SKU
        // id.
        viewModel.restoreArguments(arguments)
        initViews(view)
        observeHistory()
        viewModel.loadInitial()
        KanasReporter.reportElementShow("MOHE_LOTTERY_POPUP_OPEN_RECORD_POPUP")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is STYLE_NORMAL, paired with the full-screen bottom theme that onCreateDialog
        // hands to its Dialog through theme.
        setStyle(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                handleBack(this)
            }

            // A press above the dialog's top edge is handled like back.
            override fun onTouchEvent(event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN && event.y < 0f) {
                    handleBack(this)
                    return true
                }
                // Other touches, including any press at or below the top edge, are left
                // unconsumed.
                return false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val currentWindow = dialog ?. window
        if (dialog != null && currentWindow != null) {
            currentWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            // Full width with height wrapped to the content, pinned to the bottom on a transparent
            // window background.
            currentWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Wrapped so that a failure while setting dark navigation bar icons does not skip the
            // background and gravity setup that follows.
            runCatching {
                val insetsController = WindowInsetsControllerCompat(currentWindow, currentWindow.decorView)
                insetsController.setAppearanceLightNavigationBars(false)
            }
            currentWindow.setBackgroundDrawableResource(android.R.color.transparent)
            currentWindow.setGravity(Gravity.BOTTOM)
        }
    }

    private fun initViews(view: View) {
        backImage.setOnClickListener {
            // Repeat taps inside ClickThrottle's short interval are dropped; row taps use the same
            // guard.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            dialog ?. let { handleBack(it) }
        }
        // Pull-to-refresh reloads from the first page; the spinner stops in updateEmptyState when
        // the next non-null list arrives.
        refreshLayout.setOnRefreshListener(OnRefreshListener {
            viewModel.loadInitial()
        })
        recyclerView.layoutManager = LinearLayoutManager(null)
        adapter = RoomNextBoxHistoryAdapter(
            requireContext(),
            object : RoomNextBoxHistoryAdapter.ItemListener {
                override fun onItemSelect(history: NextBoxHistory, view: View) {
                    if (ClickThrottle.isShortInterval()) {
                        return
                    }
                    showDetail(history.rollId, view)
                }
            }
        )
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Paging is checked only when scrolling comes to rest, not on every scrolled
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadMoreIfNeeded()
                }
            }
        })
    }

    private fun observeHistory() {
        viewModel.historyLiveData.observe(viewLifecycleOwner, Observer { list ->
            if (list == null) {
                return@Observer
            }
            adapter ?. setData(list)
            updateEmptyState()
        })
    }

    private fun loadMoreIfNeeded() {
        // The cast holds because initViews installs a LinearLayoutManager. With no items the last
        // visible position is -1, so 0 - (-1) = 1 is below the threshold and loadNextPage is still
        // called.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = adapter ?. itemCount ?: 0
        if (totalItemCount - lastVisibleItem < LOAD_MORE_THRESHOLD) {
            viewModel.loadNextPage()
        }
    }

    private fun showDetail(rollId: String? , anchorView : View) {
        // Rows without a roll id open nothing and leave the header unchanged.
        if (rollId == null) {
            return
        }

        val detailFragment = RoomNextBoxHistoryDetailFragment.newInstance(
            rollId,
            viewModel.boxSkuId)
        detailFragment.enterTransition = Slide(Gravity.END)
        detailFragment.exitTransition = Slide(Gravity.END)
        // The detail is added over the list rather than replacing it, so the list keeps its scroll
        // position underneath; commitAllowingStateLoss lets this run even after state has been
        // saved.
        childFragmentManager.beginTransaction()
            .add(R.id.frame_history_container, detailFragment, DETAIL_FRAGMENT_TAG)
            .commitAllowingStateLoss()
        titleView.text = "开盒明细"
        backImage.setImageResource(R.drawable.icon_back)
        // The visible placeholder is what handleBack reads to know the detail is open.
        placeholderView.visibility = View.VISIBLE
    }

    private fun showHistoryList() {
        // If no detail fragment is found, the method returns before resetting the title, icon and
        // placeholder.
        val detailFragment = childFragmentManager.findFragmentByTag(DETAIL_FRAGMENT_TAG) ?: return
        if (detailFragment.isAdded) {
            childFragmentManager.beginTransaction().remove(detailFragment).commitAllowingStateLoss()
        }
        titleView.text = "开盒记录"
        backImage.setImageResource(R.drawable.icon_close_white)
        placeholderView.visibility = View.GONE
    }

    // A visible placeholder means the detail page is showing, so back returns to the list.
    private fun handleBack(dialog: Dialog) {
        if (placeholderView.visibility == View.VISIBLE) {
            showHistoryList()
        } else {
            dialog.cancel()
        }
    }

    private fun updateEmptyState() {
        // Runs on every non-null emission, ending any running refresh animation.
        refreshLayout.finishRefresh()
        // With a null adapter the comparison is false, so the list stays visible and the empty
        // view hidden.
        val isEmpty = adapter?.itemCount == 0
        recyclerView.isVisible = !isEmpty
        emptyView.isVisible = isEmpty
    }
}
