/*
 * Shows a five-column grid of sound effects and turns each selection into editor state. A
 * selection posts the item's id and the item itself to the editor view model, passes the item to
 * ProjectCanvasHelper.applyAudioFilter, and can record an undo node. The same integerData that a
 * selection writes is also observed, so an id posted from anywhere moves the grid's selection.
 * Undo and redo arrive through onHistoryNodeChanged, which reselects the stored item. navigatorTo
 * must be set through newInstance before an item with id 17 is selected.
 */
package com.kwai.sun.hisense.ui.new_editor.music_effect

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.audio.effect.AudioEffectHelper
import app.audio.effect.EffectDisplayItem
import app.edit.sound.SoundHistoryManager
import app.editor.history.ProjectCanvasHelper
import com.velbeno.utility.DensityUtil

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseHistoryEditorFragment
import com.kwai.sun.hisense.ui.new_editor.HistoryNodeChangedListener
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper

/**
 * 音效编辑器
 */
class MusicEffectFunctionFragment(editorHelper: ImportVideoEditorHelper) :
    BaseHistoryEditorFragment<SoundHistoryManager>(editorHelper),
    HistoryNodeChangedListener<IModel> {

    /**
     * Built on requireView, so access must come after onCreateView has returned a view; each
     * access looks up the list in the current view.
     */
    private val recyclerView: RecyclerView
        get() = requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Null until setupRecyclerView runs, so the null-safe calls let a history change arrive before
     * the view exists without failing.
     */
    private var adapter: MusicEffectAdapter? = null
    /**
     * Only newInstance sets this; a fragment made with the bare constructor throws on first
     * access, which happens when the item with id 17 is selected.
     */
    private lateinit var navigatorTo: (page: Int) -> Unit
    companion object Factory {
        /**
         * MusicEffectManagerFragment passes its selectPage here, so navigatorTo(2) selects that
         * host's third page.
         */
        fun newInstance(editorHelper: ImportVideoEditorHelper, navigatorTo: (page: Int) -> Unit)
            : MusicEffectFunctionFragment {
            val fragment = MusicEffectFunctionFragment(editorHelper)
            fragment.navigatorTo = navigatorTo
            return fragment
        }
    }

    private fun setupRecyclerView() {
        adapter = MusicEffectAdapter(context, object : MusicEffectAdapter.ItemListener {
            override fun onItemSelect(
                item: EffectDisplayItem?,
                previousItem: EffectDisplayItem?,
                addHistory: Boolean
            ) {
                // A null item skips reporting, but it still posts null to the view model and still
                // reaches applyAudioFilter.
                item?.let {
                    KanasReporter.reportOperationTaskWithValue(
                        "SOUND_EFFECT_MODE",
                        getString(item.titleRes)
                    )
                }

                // The observer registered at the end of setupRecyclerView receives this id and
                // calls selectItemById, so a selection feeds back into the adapter.
                editorHelper?.getViewModelOrNull()?.integerData?.postValue(item?.id)
                editorHelper?.getViewModelOrNull()?.subtitleStyleData?.postValue(item)
                // Unlike the safe calls above, this throws if editorHelper or its editorService is
                // null.
                ProjectCanvasHelper.applyAudioFilter(editorHelper!!.getEditorServiceOrNull()!!, item)

                if (addHistory) {
                    // Both the new and the previous item are stored, so applyHistoryNode can
                    // restore either side depending on useLast.
                    val node = SoundHistoryNode.Builder()
                        .withSoundInfo(item, previousItem)
                        .node
                    getHistoryManager().addRecord(node)
                }

                item?.let {
                    // 跳转到混响面板
                    if (item.id == 17) {
                        // In MusicEffectManagerFragment's page list, index 2 is
                        // MusicReverberationFunctionFragment.
                        navigatorTo.invoke(2)
                    }
                }
            }
        })

        recyclerView.adapter = adapter

        recyclerView.layoutManager = GridLayoutManager(context, 5)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Applying the same 7.5 dp to every side leaves 15 dp between neighbouring cells
                // and 7.5 dp at the grid edges; the value is recomputed on every offsets call.
                val spacing = DensityUtil.dpToPx(context!!, 7.5)
                outRect.top = spacing
                outRect.bottom = spacing
                outRect.left = spacing
                outRect.right = spacing
            }
        })

        // toList copies the effect list into a List before handing it to the adapter.
        adapter?.setData(AudioEffectHelper.getSoundEffectList().toList())

        // The initial selection comes from the project; if editorService is missing,
        // getAudioEffectType receives null.
        adapter?.selectItemById(
            AudioEffectHelper.getAudioEffectType(editorHelper?.getEditorServiceOrNull()?.project)
        )

        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed; a null id
        // selects id 0.
        editorHelper?.getViewModelOrNull()?.integerData?.observe(viewLifecycleOwner, Observer {
            adapter?.selectItemById(it ?: 0)
        })
    }

    /**
     * Looked up again on every call through three non-null assertions, so it throws if the preview
     * controller or its sticker helper is missing.
     */
    override fun getHistoryManager(): SoundHistoryManager =
        editorHelper!!.getPreviewControllerOrNull()!!.getStickerHelper()!!

    override fun onHistoryNodeChanged(node: IModel) {
        // Only a SoundHistoryNode whose currentType is 0 is applied; every other node is ignored.
        if (node is SoundHistoryNode) {
            if (node.currentType == 0) {
                applyHistoryNode(node, node.useLast)
            }
        }
    }

    private fun applyHistoryNode(node: SoundHistoryNode, revertEffect: Boolean) {
        // revertEffect true picks lastSoundInfo, the item active before the change; false picks
        // soundInfo, the item that was chosen.
        adapter?.selectItem(if (revertEffect) node.lastSoundInfo else node.soundInfo, false)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, arguments: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_music_effect, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupRecyclerView()
    }

}
