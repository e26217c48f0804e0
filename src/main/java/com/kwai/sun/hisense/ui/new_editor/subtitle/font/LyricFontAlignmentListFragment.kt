/*
 * Shows a horizontal strip of six subtitle alignment choices and passes the tapped one to a
 * subtitle config listener. newInstance builds the fragment and stores the listener. onViewCreated
 * sets up the RecyclerView and its adapter. onActivityCreated runs after that: it fills the
 * adapter with models and preselects the entry that matches the current clip's text direction and
 * alignment. Taps come back through onChildClick, which turns the model's direction into a CGE
 * text direction for the listener and logs an analytics event.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.font

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.editor.adapter.AlignmentAdapter
import app.process2.AppContextHolder
import com.velbeno.utility.DensityUtil
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseEditorFragment
import com.kwai.sun.hisense.ui.new_editor.model.AlignmentModel
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.new_editor.subtitle.ISubtitleConfigPropertyChangedListener
import org.wysaid.nativePort.CGESubTitleEffect

class LyricFontAlignmentListFragment(editorHelper: ImportVideoEditorHelper) : BaseEditorFragment(editorHelper),
        OnRecyclerViewChildClickListener<AlignmentModel> {

    companion object {
        const val TAG = "LyricFontAlignmentListFragment"

        /**
         * The listener is only assigned here after construction, so a fragment built with the bare
         * constructor reports taps to no one.
         */
        fun newInstance(editorHelper: ImportVideoEditorHelper, listener: ISubtitleConfigPropertyChangedListener?): LyricFontAlignmentListFragment {
            return LyricFontAlignmentListFragment(editorHelper).apply {
                this.listener = listener
            }
        }
    }

    private lateinit var recyclerView: RecyclerView
    private var listener: ISubtitleConfigPropertyChangedListener? = null

    /**
     * Stays null until initRecyclerView runs from onViewCreated, so data and selection calls made
     * earlier are skipped by the null checks.
     */
    private var adapter: AlignmentAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.edit_recyclerview_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.common_recycler_list)

        initRecyclerView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (adapter != null) {
            val list = createAlignmentModels()
            adapter?.setData(list)
        }
        // With no view model or no music effect value, nothing is preselected.
        val clip = editorHelper.getViewModelOrNull()?.musicEffectData?.value
        clip?.let {
            setTextDirection(it.subtitleConfig.textDirection, it.subtitleConfig.textAlignment)
        }
    }

    /**
     * Builds three horizontal models followed by three vertical ones, and each vertical model
     * reuses the type of the horizontal model at the same offset. For example, i = 4 takes the
     * upright centre icon and typeArray[1] = 2 with FONT_VERTICAL_ALIGN, so the centre entry has
     * type 2 in both rows.
     */
    private fun createAlignmentModels(): MutableList<AlignmentModel> {
        val iconArray = intArrayOf(R.drawable.edit_subtitle_left_align,
                R.drawable.edit_subtitle_center_align,
                R.drawable.edit_subtitle_right_align,
                R.drawable.edit_subtitle_up_align,
                R.drawable.edit_subtitle_upright_center_align,
                R.drawable.edit_subtitle_down_align,
        )
        // alignment type paired with each icon, reused for the vertical icons
        val typeArray = arrayOf(0, 2, 1)
        val list = mutableListOf<AlignmentModel>()
        // The bound of 6 must match the size of iconArray, and the split at 3 must match the size
        // of typeArray.
        for (i in 0 until 6) {
            if (i < 3) {
                list.add(AlignmentModel(iconArray[i], 0, typeArray[i], AlignmentModel.FONT_HORIZONTAL_ALIGN))
            } else {
                list.add(AlignmentModel(iconArray[i], 0, typeArray[i - 3], AlignmentModel.FONT_VERTICAL_ALIGN))
            }
        }
        return list
    }


    private fun initRecyclerView() {
        // With no item animator, selection changes redraw at once without change animations.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // activity!! throws if the fragment is detached; here it is reached from onViewCreated.
        adapter = AlignmentAdapter(activity!!, this)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the first item gets a 16 dp leading inset, and every item gets 25 dp on the
                // trailing side. A view whose adapter position is NO_POSITION (-1) falls into the
                // else branch.
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.left = DensityUtil.dpToPx(AppContextHolder.getApplication(), 16.0)
                    outRect.right = DensityUtil.dpToPx(AppContextHolder.getApplication(), 25.0)
                } else {
                    outRect.left = DensityUtil.dpToPx(AppContextHolder.getApplication(), 0.0)
                    outRect.right = DensityUtil.dpToPx(AppContextHolder.getApplication(), 25.0)
                }
            }

        })
    }

    /**
     * A null model is ignored. Any direction other than FONT_HORIZONTAL_ALIGN is sent as vertical.
     */
    override fun onChildClick(holder: RecyclerView.ViewHolder?, model: AlignmentModel?) {
        model?.let {
            listener?.onTextDirectionChanged(it.alignmentType, if (it.direction == AlignmentModel.FONT_HORIZONTAL_ALIGN) CGESubTitleEffect.CGETextDirection.Horizontal else CGESubTitleEffect.CGETextDirection.Vertical)
            KanasReporter.reportOperationTaskWithValue("SUBTITLE_ALIGNMENT", it.alignType)
        }
    }


    /**
     * Lets the host sync the highlighted entry; it does nothing while the adapter is still null.
     */
    fun setTextDirection(textDirect: String, alignType: Int) {
        adapter?.selectByAlignment(textDirect, alignType)
    }
}
