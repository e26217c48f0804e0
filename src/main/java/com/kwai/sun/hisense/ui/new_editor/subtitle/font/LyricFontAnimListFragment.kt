/*
 * Shows a horizontal list of subtitle font animations inside the editor and hands a tapped item to
 * the subtitle property listener. onViewCreated binds the views, sets up the RecyclerView, then
 * subscribes to an activity-shared view model: its items fill the adapter and its load state
 * drives the empty message. Unless loading reports state 0 with an empty adapter, the animation
 * already set on the editor's clip is selected in the list. The listener is only assigned through
 * newInstance, so a fragment built directly gets no click callbacks.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.font

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.editor.adapter.SubtitleFontAnimAdapter
import app.subtitle.fontanim.SubtitleFontAnimViewModel
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsStyleUtils
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyle
import com.kwai.sun.hisense.ui.new_editor.BaseEditorFragment
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.new_editor.subtitle.ISubtitleConfigPropertyChangedListener
import com.kwai.sun.hisense.ui.upload.model.SubtitleFontAnimResponse
import org.wysaid.nativePort.CGESubTitleEffect
import com.velbeno.utility.DensityUtil

import app.process2.AppContextHolder

class LyricFontAnimListFragment(
    editorHelper: ImportVideoEditorHelper
) : BaseEditorFragment(editorHelper),
    OnRecyclerViewChildClickListener<SubtitleFontAnimResponse.SubtitleFontItemAnimItemData> {

    private lateinit var recyclerView: RecyclerView
    private var emptyMsg: TextView? = null
    private var adapter: SubtitleFontAnimAdapter? = null
    private var propertyChangedListener: ISubtitleConfigPropertyChangedListener? = null

    /**
     * 字幕样式
     */
    private var lyricStyle: LyricStyle? = null

    /**
     * Scoped to the hosting activity, so other fragments of that activity share this instance and
     * its loaded list. The lazy block runs once, so a null from a first access while detached or
     * while the activity is finishing or destroyed stays cached for every later getViewModel call.
     */
    private val viewModelHolder: SubtitleFontAnimViewModel? by lazy {
        val activity = activity;
        if (isDetached || context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
            return@lazy null
        }
        ViewModelProvider(activity).get(SubtitleFontAnimViewModel::class.java)
    }

    fun getViewModel(): SubtitleFontAnimViewModel? {
        return viewModelHolder
    }

    /**
     * Each call registers a new pair of observers tied to viewLifecycleOwner and starts another
     * load, so it must only run once the view exists. It runs from onViewCreated and again on
     * every tap of the empty message.
     */
    fun observeViewModel() {
        getViewModel()?.items?.observe(viewLifecycleOwner, Observer {
            // Entries of any other type are dropped, and a null list is passed on as null.
            updateFontList(it?.filterIsInstance<SubtitleFontAnimResponse.SubtitleFontItemAnimItemData>())
        })
        getViewModel()?.loadState?.observe(viewLifecycleOwner, Observer {
            onEmptyStateChanged(it)
        })
        getViewModel()?.loadFontAnimations()
    }

    fun setupRecycler() {
        // With no item animator, data and selection updates are applied without change animations.
        recyclerView.itemAnimator = null
        // Only top padding of 10dp is set here; the horizontal gaps come from
        // SpacingItemDecoration.
        recyclerView.setPadding(0, DensityUtil.dpToPx(AppContextHolder.getApplication(), 10.0), 0, 0)
        recyclerView.addItemDecoration(SpacingItemDecoration())
        recyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        adapter = SubtitleFontAnimAdapter(requireActivity(), this@LyricFontAnimListFragment)
        recyclerView.adapter = adapter
    }

    /**
     * The tapped item's style is kept in lyricStyle. For items that need a font, fontPath is
     * copied from the style only when LyricsStyleUtils reports it downloaded; otherwise it stays
     * as it was. Both branches then notify the listener with the same item. A null item does
     * nothing, not even the report.
     */
    override fun onChildClick(holder: RecyclerView.ViewHolder?, data: SubtitleFontAnimResponse.SubtitleFontItemAnimItemData?) {
        data?.let {
            this.lyricStyle = data.lyricStyle
            if (it.isNeedFont()) {
                if (LyricsStyleUtils.isDownloaded(data.lyricStyle)) {
                    data.fontPath = data.lyricStyle.fontPath
                }
                this.propertyChangedListener?.onTextAnimEffectChanged(it)
            } else {
                this.propertyChangedListener?.onTextAnimEffectChanged(it)
            }

            // track 报送
            KanasReporter.reportOperationTaskWithValue("SUBTITLE_ANIMATION", data.name)
        }
    }

    fun applyEffectType(effectType: CGESubTitleEffect.EffectType?) {
        this.adapter?.selectByEffectType(effectType)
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
        this.recyclerView = view.findViewById(R.id.common_recycler_list)
        this.emptyMsg = view.findViewById(R.id.empty_msg)
        this.setupRecycler()
        this.observeViewModel()
        // Tapping the empty message retries by observing and loading again.
        this.emptyMsg?.setOnClickListener {
            this.observeViewModel()
        }
    }

    private fun updateFontList(list: List<SubtitleFontAnimResponse.SubtitleFontItemAnimItemData>?) {
        adapter?.setData(list)
    }

    /**
     * State 0 with 0 adapter items shows the message and selects nothing; state 0 with 5 items, or
     * any other state, hides it and selects the current effect.
     */
    private fun onEmptyStateChanged(state: Int?) {
        if (state == 0 && this.adapter?.itemCount == 0) {
            this.emptyMsg?.visibility = View.VISIBLE
        } else {
            this.emptyMsg?.visibility = View.GONE

            // 默认选中当前动画
            val clip = editorHelper?.getViewModelOrNull()?.musicEffectData?.value
            clip?.let {
                // The selection follows the effect type in the current clip's subtitle config;
                // with no clip, nothing is selected.
                applyEffectType(CGESubTitleEffect.EffectType.valueOf(it.subtitleConfig.effectType))
            }
        }
    }

    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The first item gets 20dp on the left and 8dp on the right, the rest 0dp and 8dp, so
            // the row starts 20dp in and items sit 8dp apart with no vertical offset.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = DensityUtil.dpToPx(AppContextHolder.getApplication(), 20.0)
                outRect.right = DensityUtil.dpToPx(AppContextHolder.getApplication(), 8.0)
            } else {
                outRect.left = DensityUtil.dpToPx(AppContextHolder.getApplication(), 0.0)
                outRect.right = DensityUtil.dpToPx(AppContextHolder.getApplication(), 8.0)
            }
            outRect.top = 0
            outRect.bottom = 0
        }

    }

    companion object {
        fun newInstance(
            editorHelper: ImportVideoEditorHelper,
            listener: ISubtitleConfigPropertyChangedListener?
        ): LyricFontAnimListFragment {
            // The listener is set after construction, before the fragment is attached.
            return LyricFontAnimListFragment(editorHelper).apply {
                this.propertyChangedListener = listener
            }
        }
    }
}
