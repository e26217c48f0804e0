/*
 * Shows a horizontal strip of color lookup filters in the video editor and applies the chosen one
 * to the project. When the view is created, the filter config is built on a single background
 * thread and delivered on the main thread, and only then is the list built, after the selected row
 * is synced from the filter already set on the project. Taps on a preview and history node changes
 * carrying a KSLookupFilterItem both go through applyFilterItem. That method moves
 * selectedPosition, rebinds the old and new rows, sets the color filter on the editor service and
 * publishes the item to the view model. Taps also record a copy of the item in the history
 * manager.
 */
package com.kwai.sun.hisense.ui.new_editor.filter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.editor.filterhistory.LookupFilterHistory
import app.editor.history.ProjectCanvasHelper
import com.kwai.module.component.ContextProvider
import app.util8.AppContextHolder
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseHistoryEditorFragment
import com.kwai.sun.hisense.ui.new_editor.HistoryNodeChangedListener
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterConfig
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterHelper
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterItem
import com.kwai.video.editorsdk2.BitmapFilterRenderer
import com.trello.rxlifecycle3.android.FragmentEvent
import com.velbeno.utility.TextUtils
import uiutil.DensityUtils
import display.ScreenUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class EditorVideoFilterFragment(editorHelper: ImportVideoEditorHelper) :
    BaseHistoryEditorFragment<LookupFilterHistory>(editorHelper),
    HistoryNodeChangedListener<IModel> {
    /**
     * Lazy lookups against the current fragment view; both are replaced in onViewCreated so that a
     * recreated view is not served a cached widget from an earlier one.
     */
    private var topBar = lazy { findTopBar() }
    private var recyclerView = lazy { findRecyclerView() }
    /**
     * Adapter index of the highlighted filter, or -1 when none is highlighted; bindItem compares
     * each row against it.
     */
    private var selectedPosition = -1
    private var filterAdapter: FilterAdapter? = null
    private var filterConfig: KSLookupFilterConfig? = null

    private fun getTopBar(): RelativeLayout {
        return topBar.value
    }

    private fun getRecyclerView(): RecyclerView {
        return recyclerView.value
    }

    override fun getHistoryManager(): LookupFilterHistory {
        // Both the helper and the returned object are force-unwrapped, so this throws if either is
        // absent when history is touched.
        return editorHelper!!.getPreviewControllerOrNull()?.getTextHelper()!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_edit_filter_layout, group, false)
    }

    override fun onHiddenChanged(z: Boolean) {
        super.onHiddenChanged(z)
        // The flag is true when hiding, so the panel-show event is reported only when the fragment
        // becomes visible again.
        if (!z) {
            KanasReporter.reportElementShow("PANEL_FILTER")
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        topBar = lazy { findTopBar() }
        recyclerView = lazy { findRecyclerView() }
        // Runs asynchronously; the list is only populated once the config arrives, so the top bar
        // works before any rows exist.
        loadFilterConfig()
        getTopBar().setOnClickListener {
            openPage(EditorVideoFilterFragment::class.java)
        }
    }

    private fun setupRecyclerView() {
        // Runs before the adapter exists, so the first bind already highlights the filter found on
        // the project.
        syncSelectedPosition()
        filterAdapter = FilterAdapter()
        filterAdapter!!.setData(filterConfig?.items)
        getRecyclerView().layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        getRecyclerView().adapter = filterAdapter
        getRecyclerView().itemAnimator = null
        getRecyclerView().addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Outer edges get 20dp and inner edges 9dp; with a single row, position 0 is both
                // first and last and gets 20dp on both sides.
                val itemPosition = parent.getChildAdapterPosition(view)
                outRect.left = DensityUtils.dpToPx(ContextProvider.getContext(), 9f)
                outRect.right = DensityUtils.dpToPx(ContextProvider.getContext(), 9f)
                if (itemPosition == filterAdapter!!.itemCount - 1) {
                    outRect.right = DensityUtils.dpToPx(ContextProvider.getContext(), 20f)
                }
                if (itemPosition == 0) {
                    outRect.left = DensityUtils.dpToPx(ContextProvider.getContext(), 20f)
                }
            }
        })
        // View type 0 is the only type, since getItemViewType is not overridden, so the pool keeps
        // up to 30 filter rows.
        getRecyclerView().recycledViewPool.setMaxRecycledViews(0, 30)
        filterAdapter?.notifyDataSetChanged()
    }

    private fun findRecyclerView(): RecyclerView {
        return requireView().findViewById(R.id.filter_recycler_view)
    }

    private fun findTopBar(): RelativeLayout {
        return requireView().findViewById(R.id.filter_top_bar)
    }

    override fun onBackPressed(): Boolean {
        // While visible, back is consumed and routed to openPage for this class, the same call the
        // top bar makes.
        if (isFragmentVisible) {
            openPage(EditorVideoFilterFragment::class.java)
            return true
        }
        return super.onBackPressed()
    }

    override fun onHistoryNodeChanged(model: IModel) {
        if (model is KSLookupFilterItem) {
            applyFilterItem(model)
        }
    }

    private fun loadFilterConfig() {
        // Building the config runs on Schedulers.single() and the result is observed on the main
        // thread; the binding to DESTROY_VIEW drops the result if the view is gone first, so
        // setupRecyclerView never touches a destroyed view.
        Observable.create(ObservableOnSubscribe<KSLookupFilterConfig> { emitter ->
            emitter.onNext(KSLookupFilterConfig(AppContextHolder.getAppContext(), KSLookupFilterHelper.getLookupRootSourcePath(AppContextHolder.getAppContext())))
            emitter.onComplete()
        })
            .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { config: KSLookupFilterConfig ->
                filterConfig = config
                setupRecyclerView()
            }, Consumer { throwable: Throwable? -> })
    }

    private inner class FilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items: MutableList<KSLookupFilterItem> = arrayListOf()
        /**
         * Shared by every bind; the mutable flag is needed because the same decoded bitmap is
         * passed to the renderer and then displayed, so the filter result must land in it, and
         * RGB_565 uses 2 bytes per pixel instead of 4.
         */
        private val decodeOptions = BitmapFactory.Options()
        private val renderer = BitmapFilterRenderer()

        init {
            decodeOptions.inMutable = true
            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565
        }

        fun setData(list: MutableList<KSLookupFilterItem>?) {
            items.clear()
            if (list != null) {
                items.addAll(list)
            }
        }

        /**
         * Matches on lookupID rather than equality and returns the first hit, or -1 if no item has
         * that id.
         */
        fun indexOfItem(item: KSLookupFilterItem): Int {
            items.forEachIndexed { index, it ->
                if (it.lookupID == item.lookupID) {
                    return index
                }
            }
            return -1
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun getItemAt(position: Int): KSLookupFilterItem? {
            // Out-of-range positions, including the -1 no-selection value, yield null instead of
            // throwing.
            if (position < 0 || position >= itemCount) {
                return null
            }
            return items[position]
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            (holder as FilterViewHolder).bindItem(items[position], position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val itemLayout = LayoutInflater.from(this@EditorVideoFilterFragment.context)
                .inflate(R.layout.list_item_filter, parent, false)
            return FilterViewHolder(itemLayout)
        }

        internal inner class FilterViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var previewView: ImageView = itemView.findViewById(R.id.preview)
            var nameView: TextView = itemView.findViewById(R.id.name)
            var cancelView: TextView = itemView.findViewById(R.id.cancel)
            /**
             * Set on each bind so the click handler acts on the item this row currently shows.
             */
            var boundItem: KSLookupFilterItem? = null
            var boundPosition = 0

            init {
                previewView.setOnClickListener(this)
                previewView.outlineProvider = RoundOutlineProvider()
                previewView.clipToOutline = true
            }

            override fun onClick(v: View?) {
                if (v == null || boundItem == null) {
                    return
                }
                if (v.getId() == R.id.preview) {
                    applyFilterItem(boundItem!!)
                    // A clone is recorded, not the adapter's own item instance.
                    getHistoryManager().addRecord(boundItem!!.clone())
                }
                // Reported for any non-null view once an item is bound, independent of the id
                // check above.
                KanasReporter.reportOperationTaskWithValue("FILTER_ICON", boundItem!!.nickname)
            }

            fun bindItem(
                item: KSLookupFilterItem?,
                position: Int
            ) {
                if (item == null) {
                    return
                }
                boundItem = item
                nameView.text = item.name
                cancelView.text = item.name
                boundPosition = position
                val sourceBitmap =
                    BitmapFactory.decodeResource(AppContextHolder.getAppContext().resources, R.drawable.filter, decodeOptions)
                sourceBitmap?.let {
                    val param = ProjectCanvasHelper.toColorFilterParam(item)
                    renderer.filterBitmap(it, null, param)
                    previewView.setImageBitmap(it)
                }
                // INVISIBLE rather than GONE keeps the hidden label's space, so switching between
                // name and cancel text does not resize the row.
                if (position == selectedPosition) {
                    cancelView.visibility = View.VISIBLE
                    nameView.visibility = View.INVISIBLE
                } else {
                    nameView.visibility = View.VISIBLE
                    cancelView.visibility = View.INVISIBLE
                }
            }

            inner class RoundOutlineProvider : ViewOutlineProvider() {
                override fun getOutline(
                    view: View?,
                    outline: Outline?
                ) {
                    if (view == null || outline == null) {
                        return
                    }
                    // Covers the whole view with a 4dp corner radius; combined with clipToOutline
                    // in the holder, the preview image is clipped to rounded corners.
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height,
                        ScreenUtils.dpToPx(4.0f).toFloat()
                    )
                }
            }
        }
    }

    private fun syncSelectedPosition() {
        val project = editorHelper!!.getEditorServiceOrNull()!!.project
        // Uses equality against the config's items; if none matches, selectedPosition keeps its
        // previous value, which is -1 on first load.
        val filterItem = ProjectCanvasHelper.findLookupFilter(project, filterConfig!!)
        filterConfig?.items?.forEachIndexed { index, ksLookupFilterItem ->
            if (ksLookupFilterItem == filterItem) {
                selectedPosition = index
                return
            }
        }
    }

    private fun applyFilterItem(item: KSLookupFilterItem?) {
        // Does nothing while selectedPosition is past the last row; -1 (no selection) is let
        // through so a filter can be picked from the unselected state.
        if (selectedPosition >= filterAdapter!!.itemCount) {
            return
        }
        // Reselecting the highlighted item is a no-op; with no selection getItemAt returns null,
        // so only a null item stops here.
        if (filterAdapter!!.getItemAt(selectedPosition) == item) {
            return
        }
        item?.let {
            // An item with an empty root path stands for no filter: the selection is cleared and
            // the editor's color filter removed.
            if (TextUtils.isEmpty(item.rootPath)) { // none filter
                val prevPosition = selectedPosition
                selectedPosition = -1
                filterAdapter?.notifyItemChanged(prevPosition)
                ProjectCanvasHelper.setColorFilter(editorHelper!!.getEditorServiceOrNull()!!, null)
            } else {
                // Example: highlighted row 2, tapped item has index 5; row 2 is rebound showing
                // its name, row 5 is rebound showing the cancel text, then the filter is applied.
                val index = filterAdapter?.indexOfItem(item) ?: -1
                if (index > -1) {
                    val prevPosition = selectedPosition
                    selectedPosition = index
                    filterAdapter?.notifyItemChanged(prevPosition)
                    if (selectedPosition >= 0) {
                        filterAdapter?.notifyItemChanged(selectedPosition)
                        ProjectCanvasHelper.setColorFilter(editorHelper!!.getEditorServiceOrNull()!!, item)
                    }
                }
            }
            // Reached for every non-null item that passed the guards, including an item whose
            // lookupID was not found in the list.
            editorHelper?.let {
                editorHelper!!.getViewModelOrNull()?.filterData?.value = item
            }
        }
    }
}
