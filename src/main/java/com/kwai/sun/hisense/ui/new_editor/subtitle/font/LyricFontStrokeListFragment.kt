/*
 * Shows a horizontal list of font stroke styles fetched through SubtitleStyleRepository and hands
 * the tapped style to a subtitle config listener. The create factory attaches the listener.
 * onViewCreated binds the views, builds the recycler and adapter, then starts the load. A tap on
 * the empty message retries the load. On success a "none" entry is put at position 0, and every
 * model gets its list position as indexId, which the click handler later reports to analytics.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.font

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.editor.adapter.FontStrokeAdapter
import app.editor.transform.ResultCallback
import app.process2.AppContextHolder
import com.velbeno.utility.DensityUtil
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseEditorFragment
import com.kwai.sun.hisense.ui.new_editor.model.FontStrokeModel
import com.kwai.sun.hisense.ui.new_editor.model.FontStyleResp
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.new_editor.subtitle.ISubtitleConfigPropertyChangedListener
import com.kwai.sun.hisense.ui.new_editor.subtitle.SubtitleStyleRepository

class LyricFontStrokeListFragment(editorHelper: ImportVideoEditorHelper) :
    BaseEditorFragment(editorHelper), OnRecyclerViewChildClickListener<FontStrokeModel> {

    private lateinit var recyclerView: RecyclerView
    private var emptyMsg: TextView? = null
    private var adapter: FontStrokeAdapter? = null

    private var listener: ISubtitleConfigPropertyChangedListener? = null

    /**
     * Use create so the listener is set before the view exists; with a null listener a click still
     * sends the analytics report but changes nothing.
     */
    companion object Factory {
        const val TAG = "LyricFontStrokeListFragment"

        fun create(
            editorHelper: ImportVideoEditorHelper,
            listener: ISubtitleConfigPropertyChangedListener?
        ): LyricFontStrokeListFragment {
            return LyricFontStrokeListFragment(editorHelper).apply {
                this.listener = listener
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.edit_recyclerview_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupRecyclerView must run before loadFontStyles so the adapter exists when results
        // arrive, since adapter?.setData silently drops data while the adapter is null.
        recyclerView = view.findViewById(R.id.common_recycler_list)
        emptyMsg = view.findViewById(R.id.empty_msg)
        setupRecyclerView()
        loadFontStyles()
        // Tapping the empty message repeats the same load, acting as a retry after a failure.
        emptyMsg?.setOnClickListener { loadFontStyles() }
    }

    @SuppressLint("CheckResult")
    private fun loadFontStyles() {
        SubtitleStyleRepository.loadStrokeStyles(object : ResultCallback<FontStyleResp?> {
            override fun onSuccess(result: FontStyleResp?) {
                emptyMsg?.visibility = View.GONE
                // A null response or null styles list leaves the adapter unchanged; for example
                // three fetched styles become four items, the none entry with indexId 0 and the
                // fetched ones with 1, 2 and 3.
                result?.styles?.run {
                    add(0, FontStrokeModel.getNoneData())
                    forEachIndexed { index: Int, fontStrokeModel: FontStrokeModel ->
                        fontStrokeModel.indexId = index
                    }
                    adapter?.setData(this)
                }
            }

            override fun onFailed(resultCode: Int) {
                // The empty message appears only when nothing is listed yet, so a failed retry
                // keeps an already filled list on screen.
                if (adapter?.itemCount == 0) {
                    emptyMsg?.visibility = View.VISIBLE
                }
                "getFontStyle error $resultCode"
            }
        })
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(
            activity, RecyclerView.HORIZONTAL, false
        )
        // let recycleView ignore anim
        recyclerView.itemAnimator = null

        // Adds 15dp of padding above and below the list; the sides get none, because horizontal
        // spacing comes from the item decoration.
        recyclerView.setPadding(
            0, DensityUtil.dpToPx(AppContextHolder.getApplication(), 15.0),
            0, DensityUtil.dpToPx(AppContextHolder.getApplication(), 15.0)
        )
        recyclerView.addItemDecoration(SpacingItemDecoration())

        recyclerView.layoutManager = LinearLayoutManager(
            activity!!, RecyclerView.HORIZONTAL, false
        )
        adapter = FontStrokeAdapter(activity!!, this)
        recyclerView.adapter = adapter
    }

    /**
     * RecyclerView 间隔设置
     */
    private class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * The first item gets a 16dp left inset; every item gets a 12dp right inset, so the gap
         * between neighbours is 12dp and the list starts 16dp from the edge.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = DensityUtil.dpToPx(AppContextHolder.getApplication(), 16.0)
                outRect.right = DensityUtil.dpToPx(AppContextHolder.getApplication(), 12.0)
            } else {
                outRect.left = DensityUtil.dpToPx(AppContextHolder.getApplication(), 0.0)
                outRect.right = DensityUtil.dpToPx(AppContextHolder.getApplication(), 12.0)
            }
        }
    }


    /**
     * A null model is ignored; otherwise the listener gets the model and its indexId is reported,
     * so the none entry reports "0".
     */
    override fun onChildClick(holder: RecyclerView.ViewHolder?, model: FontStrokeModel?) {
        model?.let {
            listener?.onTextFontStrokeModel(it)
            KanasReporter.reportOperationTaskWithValue(
                "SUBTITLE_OUTWARD", model.indexId.toString()
            )
        }
    }
}
