/*
 * Shows a horizontal row of color swatches read from the R.array.bg_color_array resource and sends
 * the tapped swatch's colorInt to mEditService.setCoverPath. The adapter comes from a
 * ServiceLocator factory, and this view is its click listener. selectedPosition starts at the
 * swatch matching mDefaultColor and is updated on each tap.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.mv_template.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ModelAdapter
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.editor.video_edit.service.BrileDexService
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.model.ResColorModel
import com.velbeno.utility.TextUtils
import display.ScreenUtils
import editor.ColorAdapterFactory
import java.util.ArrayList
import com.kwai.module.component.common.utils.ResourceUtils
import service.ServiceLocator

@SuppressLint("ViewConstructor")
class MVTextColorView(context: Context, var mEditService: BrileDexService) : FrameLayout(context),
    OnRecyclerViewChildClickListener<ResColorModel> {
    /**
     * Marks which swatch starts selected; it is compared against each entry's colorInt.
     */
    val mDefaultColor: String = "#00000000"
    private var rootView: View? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Declared before the init block, so it is already loaded when initRecyclerView runs, since
     * Kotlin runs property initializers and init blocks in source order.
     */
    val colorList: Array<String> =
        ResourceUtils.getResources().getStringArray(R.array.bg_color_array)
    var mTextColorAdapter: ModelAdapter<ModelAdapter.ColorItem>? = null
    /**
     * Stays 0 if no entry matches mDefaultColor.
     */
    private var selectedPosition = 0

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_mv_text_color, this)
        recyclerView = rootView?.findViewById(R.id.recycler_view_color)
        (recyclerView?.layoutParams as ViewGroup.MarginLayoutParams?)?.topMargin =
            ScreenUtils.dpToPx(if (VideoEffectContainerFragment.screenRatio() > 1) 16f else 8f)

        initRecyclerView()
    }

    private fun initRecyclerView() {

        mTextColorAdapter =
            ServiceLocator.getService(ColorAdapterFactory::class.java).createAdapter(
                context, this
            )
        recyclerView?.adapter = mTextColorAdapter
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // getColorModels must run before selectItem because it sets selectedPosition as a side
        // effect.
        mTextColorAdapter?.setData(getColorModels() as List<IModel>)
        mTextColorAdapter?.selectItem(selectedPosition)
    }

    override fun onChildClick(holder: RecyclerView.ViewHolder?, model: ResColorModel?) {
        if (model == null || mTextColorAdapter == null) return
        // Checks the previously stored position against the current item count and returns without
        // doing anything if it is out of range.
        if (selectedPosition < 0 || selectedPosition >= mTextColorAdapter!!.itemCount) {
            return
        }
        // A null holder or a negative adapterPosition falls back to the first swatch, so the
        // stored position is never below 0.
        selectedPosition = Math.max(0, holder?.adapterPosition ?: 0)
        mTextColorAdapter!!.selectItem(selectedPosition)
        mEditService.setCoverPath(model.colorInt)
    }

    private fun getColorModels(): List<ResColorModel> {
        val list: MutableList<ResColorModel> = ArrayList()
        val N = colorList.size
        for (i in 0 until N) {
            val colorModel = ResColorModel(colorList[i])
            // If several entries match, the last one wins because later matches overwrite
            // selectedPosition.
            if (TextUtils.equals(colorModel.colorInt, mDefaultColor)) {
                selectedPosition = i
            }
            list.add(colorModel)
        }
        return list
    }
}
