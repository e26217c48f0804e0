/*
 * Builds a horizontal color picker from the bg_color_array resource and forwards the tapped color
 * string to mEditService.processText. Construction inflates the layout and builds one
 * ResColorModel per entry. The initial selection is the last entry equal to mDefaultColor, or
 * index 0 if none matches. ColorPickerAdapter is given this view as its listener, so taps return
 * through onChildClick.
 */
package com.kwai.sun.hisense.ui.editor_mv.mv_template

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.editor.video_edit.service.BrileDexService
import com.kwai.module.component.common.utils.GlobalData
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.bg_change.ColorPickerAdapter
import com.kwai.sun.hisense.ui.new_editor.model.ResColorModel
import com.kwai.sun.hisense.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.velbeno.utility.ImageLoader
import com.velbeno.utility.StringUtils

class MVTextColorView constructor(context: Context, var mEditService: BrileDexService) :
    FrameLayout(context), OnRecyclerViewChildClickListener<ResColorModel> {
    var mTextColorAdapter: ColorPickerAdapter? = null
    private var selectedIndex = 0
    val mDefaultColor = "#00000000"
    val colorList: Array<String> =
        ImageLoader.getResources(GlobalData.getApplication()).getStringArray(R.array.bg_color_array)
    private var rootView: View? = null
    private var recyclerView: RecyclerView? = null

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_mv_text_color, this)
        recyclerView = rootView?.findViewById(R.id.recycler_view_color)
        setupRecyclerView()
    }

    override fun onChildClick(viewHolder: RecyclerView.ViewHolder?, model: ResColorModel?) {
        onColorSelected(viewHolder, model)
    }

    /**
     * The adapter is created before setData, and setSelectedIndex runs after buildColorModels
     * because building is what sets selectedIndex.
     */
    private fun setupRecyclerView() {
        val adapter = ColorPickerAdapter(context, this)
        this.mTextColorAdapter = adapter
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mTextColorAdapter?.setData(buildColorModels())
        mTextColorAdapter?.setSelectedIndex(selectedIndex)
    }

    private fun buildColorModels(): List<ResColorModel> {
        val data: MutableList<ResColorModel> = ArrayList()
        for (i in colorList.indices) {
            val entity =
                ResColorModel(colorList[i])
            // Later matches overwrite earlier ones, so with duplicate entries the last index wins.
            if (StringUtils.equals(entity.colorInt, mDefaultColor)) {
                selectedIndex = i
            }
            data.add(entity)
        }
        return data
    }

    fun onColorSelected(viewHolder: RecyclerView.ViewHolder?, resColorModel: ResColorModel?) {
        // A null model or a missing adapter does nothing.
        if (resColorModel == null || mTextColorAdapter == null) {
            return
        }
        val adapter = mTextColorAdapter
        val itemCount: Int = adapter!!.itemCount
        if (selectedIndex in 0 until itemCount) {
            // The new index is the holder's adapter position, or 0 when no holder is given. It is
            // pushed to the adapter before the color string goes to the edit service.
            selectedIndex = viewHolder?.adapterPosition ?: 0
            adapter.setSelectedIndex(selectedIndex)
            mEditService.processText(resColorModel.colorInt)
        }
    }
}
