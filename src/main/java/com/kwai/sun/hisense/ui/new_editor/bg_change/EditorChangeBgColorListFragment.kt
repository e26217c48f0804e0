/*
 * Shows the canvas background color panel, which hosts a child color list and reacts to its picks.
 * A pick first passes canSelected, which can refuse it. An accepted pick records an
 * EditBgHistoryNode with the BgHistoryManager, updates the view model and paints the canvas
 * padding color. When history moves to a node, onHistoryNodeChanged reselects that node's color
 * and repaints the canvas. The child list is built in onActivityCreated, after onCreateView has
 * inflated its container.
 */
package com.kwai.sun.hisense.ui.new_editor.bg_change

import app.analytics.KanasReporter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import bgedit.BgHistoryManager
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseHistoryEditorFragment
import com.kwai.sun.hisense.ui.new_editor.EditorColorListFragment
import com.kwai.sun.hisense.ui.new_editor.HistoryNodeChangedListener
import com.kwai.sun.hisense.ui.new_editor.model.ResColorModel
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.velbeno.utility.TextUtils
import app.editor.history.ProjectCanvasHelper
import com.zalmevik.framework.common.tools.barrage.extension.addFragment

class EditorChangeBgColorListFragment(editorHelper: ImportVideoEditorHelper) :
    BaseHistoryEditorFragment<BgHistoryManager>(editorHelper), EditorColorListFragment.IEditorColorSelectedListener, HistoryNodeChangedListener<IModel> {

    var colorListFragment: EditorColorListFragment? = null
    /**
     * The view is resolved lazily through requireView, which throws if this is first read before
     * the view exists; onActivityCreated reads it first.
     */
    val topBar: RelativeLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.color_top_bar) }
    override fun getHistoryManager(): BgHistoryManager {
        // Throws if there is no preview controller or if it returns no filter helper.
        return editorHelper.getPreviewControllerOrNull()?.getFilterHelper()!!
    }

    override fun canSelected(resColorModel: ResColorModel): Boolean {
        // 未选择比例且画布尺寸未改变时不可选颜色
        if (editorHelper!!.getViewModelOrNull()!!.ratioData.value == null) {
            // A color pick is refused only when no ratio is chosen and the canvas scale is still
            // the default. It goes through if either one is set.
            if (!ProjectCanvasHelper.hasNonDefaultScale(editorHelper.getEditorServiceOrNull()!!)) {
                ToastUtil.showToast(R.string.frame_alert)
                return false
            }
        }
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        topBar.setOnClickListener { openPage(EditorChangeBgColorListFragment::class.java) }
        colorListFragment = EditorColorListFragment(editorHelper).apply {
            setNoneOptionShown(true)
        }
        //不要显示选中状态
        colorListFragment?.setSelectable(false)
        // Color picks come back to this fragment through canSelected and onSelectedColor.
        colorListFragment?.setSelectedListener(this)
        // Must run after onCreateView, since the container is in the inflated layout.
        childFragmentManager.addFragment(colorListFragment!!, R.id.color_fragment_container)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_bg_color_layout, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Reports the panel only when it becomes visible, not when it is hidden.
            KanasReporter.reportElementShow("PANEL_CANVAS_COLOR")
        }
    }

    override fun onHistoryNodeChanged(node: IModel) {
        if (node is EditBgHistoryNode) {
            // 1 为颜色背景
            if (node.currentType == 1) {
                colorListFragment?.selectColor(node.resColorModel)
                node.resColorModel?.apply {
                    // An empty color string maps to 0; any other string goes through
                    // Color.parseColor, which throws on a format it cannot read.
                    ProjectCanvasHelper.setPaddingColorBackground(editorHelper.getEditorServiceOrNull()!!, false, if (TextUtils.isEmpty(colorInt)) 0 else Color.parseColor(colorInt), "")
                }
            }
        }
    }

    override fun onSelectedColor(resColorModel: ResColorModel, previousModel: ResColorModel?) {
        getHistoryManager().addRecord(EditBgHistoryNode(
            false,
            resColorModel,
            editorHelper!!.getViewModelOrNull()!!.frameTemplateData?.value,
            editorHelper!!.getViewModelOrNull()!!.floatData.value?:0f,
            1
        ))
        editorHelper!!.getViewModelOrNull()!!.textData.value = resColorModel.colorInt
        editorHelper!!.getViewModelOrNull()!!.floatData.value = 0f
        // An empty string and fully transparent "#00000000" both give 0. For example, "#FF0000"
        // parses to 0xFFFF0000.
        if (TextUtils.isEmpty(resColorModel.colorInt) || TextUtils.equals(resColorModel.colorInt, "#00000000")) {
            ProjectCanvasHelper.setPaddingColorBackground(editorHelper.getEditorServiceOrNull()!!, false, 0, "")
        } else {
            val parseColor = Color.parseColor(resColorModel.colorInt)
            ProjectCanvasHelper.setPaddingColorBackground(editorHelper.getEditorServiceOrNull()!!, false, parseColor, "")
        }
        // Reports the raw color string, even when it is empty.
        KanasReporter.reportOperationTaskWithValue("CANVAS_COLOR", resColorModel.colorInt)
    }

}
