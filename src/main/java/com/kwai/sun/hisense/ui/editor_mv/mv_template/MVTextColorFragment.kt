/*
 * Shows a horizontal palette of subtitle text colours and sends the tapped colour to the editor
 * service. The palette is built once when the view is created: each string in
 * EditorColorListFragment.colors is wrapped in a ResColorModel and handed to ColorPickerAdapter.
 * selectedPosition is shared by the loading and click paths. Loading sets it to the transparent
 * default's index, and each accepted click moves it to the tapped row and updates the adapter's
 * highlight.
 */
package com.kwai.sun.hisense.ui.editor_mv.mv_template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.editor.video_edit.service.EditorService
import com.kwai.module.component.common.utils.GlobalData
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.ui.new_editor.EditorColorListFragment
import com.kwai.sun.hisense.ui.new_editor.bg_change.ColorPickerAdapter
import com.kwai.sun.hisense.ui.new_editor.model.ResColorModel
import com.kwai.sun.hisense.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.velbeno.utility.ResourceUtils
import com.velbeno.utility.StringUtils

class MVTextColorFragment : BaseFragment(), OnRecyclerViewChildClickListener<ResColorModel> {
    private var selectedPosition = 0
    private var adapter: ColorPickerAdapter? = null

    /**
     * A fully transparent ARGB value; the palette entry equal to it becomes the initial
     * selectedPosition.
     */
    private val defaultColor = "#00000000"

    lateinit var mEditService: EditorService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_mv_text_color, container, false)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
    }

    private fun initRecyclerView() {
        adapter = ColorPickerAdapter(activity!!, this)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_color).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view_color).layoutManager = LinearLayoutManager(
            activity!!,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        val colors = loadColors()
        adapter?.setData(colors as List<IModel>)
    }

    override fun onChildClick(holder: RecyclerView.ViewHolder?, data: ResColorModel?) {
        onColorSelected(holder, data)
    }

    /**
     * If several entries match the default colour, the last one wins. If none match,
     * selectedPosition keeps its previous value, which is 0 on first load.
     */
    private fun loadColors(): List<ResColorModel?> {
        val list = ArrayList<ResColorModel>()
        for (i in EditorColorListFragment.colors.indices) {
            val m = ResColorModel(EditorColorListFragment.colors[i])
            if (StringUtils.equals(m.colorInt, defaultColor)) {
                selectedPosition = i
            }

            list.add(m)
        }
        return list
    }

    /**
     * A click is ignored when the model is null, when the current selectedPosition is outside 0
     * until itemCount (so an empty adapter rejects every click), or when mEditService was never
     * set through create. Otherwise the holder's adapter position becomes the selection, or 0 if
     * the holder is null, and the model's colour string goes to setSubtitleTextColor.
     */
    fun onColorSelected(holder: RecyclerView.ViewHolder?, model: ResColorModel?) {
        model?.let {
            if (selectedPosition < 0 || selectedPosition >= adapter?.itemCount ?: 0) {
                return@let
            }
            if (!::mEditService.isInitialized) {
                return@let
            }
            selectedPosition = holder?.adapterPosition ?: 0
            adapter?.setSelectedIndex(selectedPosition)
            mEditService.setSubtitleTextColor(it.colorInt)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        private val colorArray = ResourceUtils.getResources(GlobalData.getApplication()).getStringArray(R.array.bg_color_array)
        /**
         * Sets mEditService on the new instance; without it, onColorSelected ignores every click.
         */
        fun create(editService: EditorService) = MVTextColorFragment().apply {
            this.mEditService = editService
        }
    }
}
