/*
 * Shows a horizontal, tappable row of color swatches and reports the chosen one to a listener. The
 * color names come from a string array resource, and an optional "none" entry can be placed in
 * front of them. Flags set through the setters are stored in fields and copied into the adapter
 * when initRecyclerView runs from onViewCreated. The list itself is loaded in onActivityCreated or
 * setNoneOptionShown through the colorList getter. That getter rebuilds the models and, as a side
 * effect, can move selectedIndex to the model that matches selectedColor.
 */
package com.kwai.sun.hisense.ui.new_editor

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.process2.AppContextHolder
import app.util8.DimenUtils
import com.kwai.module.component.common.utils.ResourceUtils
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.bg_change.ColorPickerAdapter
import com.kwai.sun.hisense.ui.new_editor.model.ResColorModel
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.velbeno.utility.TextUtils

/**
 * 可以选择颜色的fragment
 */
class EditorColorListFragment (editorHelper: ImportVideoEditorHelper) : BaseEditorFragment(editorHelper)
    , OnRecyclerViewChildClickListener<ResColorModel> {
    /**
     * Stays null until initRecyclerView runs, so the setters below only store their flags until
     * then.
     */
    private var adapter: ColorPickerAdapter? = null
    private var listener: IEditorColorSelectedListener? = null
    /**
     * Position in the adapter's list, which counts the leading none entry when it is shown.
     */
    private var selectedIndex = 0
    private var hasNoneOption = false
    private var canSelect = false
    private var selectedColor = ""
    /**
     * The view is looked up again on every access through requireView, so this only works while
     * the fragment has a view.
     */
    private val recyclerView: RecyclerView
        get() = requireView().findViewById<RecyclerView>(R.id.common_recycler_list)


    fun initRecyclerView() {
        recyclerView.itemAnimator = null
        val layoutManager = LinearLayoutManager(activity!!, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        adapter = ColorPickerAdapter(activity!!, this).apply {
            setFirstItemVisible(hasNoneOption)
            setSelectionEnabled(canSelect)
            setSelectedIndex(selectedIndex)
        }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // The two outer items get 16dp padding on their outer side, and inner items get
                // none. With 10 colors, the last position is 9 without the none entry and 10 with
                // it, because the none entry shifts every color by one.
                if (position == 0) {
                    outRect.left = DimenUtils.dpToPxInContext(AppContextHolder.getApplication(), 16.0f)
                    outRect.right = DimenUtils.dpToPxInContext(AppContextHolder.getApplication(), 0.0f)
                } else if (!hasNoneOption && position == colorNameArray.size - 1 || hasNoneOption && position == colorNameArray.size) {
                    outRect.left = DimenUtils.dpToPxInContext(AppContextHolder.getApplication(), 0.0f)
                    outRect.right = DimenUtils.dpToPxInContext(AppContextHolder.getApplication(), 16.0f)
                } else {
                    outRect.left = 0
                    outRect.right = 0
                }
            }
        })
    }

    override fun onChildClick(holder: RecyclerView.ViewHolder?, model: ResColorModel?) {
        if (model == null) {
            return
        }
        val adapter = adapter ?: return
        // The old model is read before selectedIndex is overwritten, so the listener gets both the
        // new color and the previous one.
        if (selectedIndex >= 0 && selectedIndex < adapter.itemCount) {
            val dataList = adapter.dataList
            val oldSelect = dataList?.get(selectedIndex) as ResColorModel

            // A null holder falls back to position 0.
            selectedIndex = holder?.adapterPosition ?: 0
            adapter.setSelectedIndex(selectedIndex)
            listener?.onSelectedColor(model, oldSelect)
        }
    }

    fun setSelectedListener(listener: IEditorColorSelectedListener) {
        this.listener = listener
    }

    fun setNoneOptionShown(hasNone: Boolean) {
        hasNoneOption = hasNone
        selectedColor = "#00000000"
        // The list is rebuilt after selectedColor changes, because the getter compares each model
        // with that value and may move selectedIndex. The stored index is then pushed to the
        // adapter.
        adapter?.setData(colorList as List<IModel>)
        adapter?.setFirstItemVisible(hasNone)
        adapter?.setSelectedIndex(selectedIndex)
    }

    fun setSelectable(canSelect: Boolean) {
        this.canSelect = canSelect
        adapter?.setSelectionEnabled(canSelect)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Data is loaded here, after onViewCreated has created the adapter.
        adapter?.setData(colorList as List<IModel>)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.edit_recyclerview_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    /**
     * 创建数据源
     */
    private val colorList: List<ResColorModel>
        get() {
            // If several entries match selectedColor, the last match sets selectedIndex.
            val results = ArrayList<ResColorModel>()
            if (hasNoneOption) {
                val noModel = ResColorModel.getNoneData()
                if (TextUtils.equals(noModel.colorInt, selectedColor)) {
                    selectedIndex = 0
                }
                results.add(0, noModel)
            }
            val length = colorNames.size
            for (index in 0 until length) {
                val model = ResColorModel(colorNames[index])
                if (TextUtils.equals(model.colorInt, selectedColor)) {
                    selectedIndex = index
                }
                results.add(model)
            }
            return results
        }

    fun selectColor(model: ResColorModel?) {
        // With a null model the index resets to 0, but the adapter is not updated. Otherwise the
        // last matching entry in the adapter's current data wins, and 0 is kept if nothing
        // matches.
        selectedIndex = 0
        if (model != null) {
            adapter?.dataList?.forEachIndexed { index, inputModel ->
                val colorModel = inputModel as ResColorModel
                if (TextUtils.equals(colorModel.colorInt, model.colorInt)) {
                    selectedIndex = index
                }
            }
            adapter?.setSelectedIndex(selectedIndex)
        }
    }

    /**
     * Callback for the host, which receives the newly tapped color together with the previously
     * selected one.
     */
    interface IEditorColorSelectedListener {
        fun onSelectedColor(select: ResColorModel, old: ResColorModel?)
        fun canSelected(select: ResColorModel): Boolean
    }

    companion object {
        /**
         * Read once, when the companion object is first used, so resources must already be
         * reachable through ResourceUtils at that point.
         */
        private val colorNames: Array<String> = ResourceUtils.getResources().getStringArray(R.array.bg_color_array)
        val colorNameArray: Array<String>
            get() = colorNames
    }
}
