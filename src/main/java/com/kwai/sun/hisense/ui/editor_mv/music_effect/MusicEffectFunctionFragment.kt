/*
 * Backs one tab of the MV editor: a caller builds it through the factory with the editor service,
 * and it then reads editor data and view models lazily on first use. Three view models are
 * nullable and are fetched only while the fragment and its activity are alive. The other four call
 * requireActivity and throw if they are first touched while the fragment is detached. Nested
 * helpers reload effect presets, add spacing between list items, and send analytics events when a
 * preset list is scrolled.
 */
package com.kwai.sun.hisense.ui.editor_mv.music_effect

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import com.kwai.editor.video_edit.service.BrileDexService
import com.kwai.sun.hisense.util.util.DisplayUtils
import com.zalmevik.features.produce.workshop.module.ai_song.viewmodel.AiSongViewModel
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.sun.hisense.ui.editor_mv.score.ScoreResultViewModel
import com.kwai.sun.hisense.ui.editor_mv.viewmodel.BrileDexViewModel
import editormv.EditorMvViewModel
import effect.EffectViewModel
import musiceffect.MusicEffectViewModel
import song.SongViewModel

class MusicEffectFunctionFragment : Fragment() {

    /**
     * Reading either lateinit field before the factory has set it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editService: BrileDexService
    lateinit var editData: BrileDexData
    var fromDraft = false

    companion object Factory {
        /**
         * The lateinit fields are set only here, from the editor's service, as the other MV editor
         * tabs are built.
         */
        fun newInstance(editService: BrileDexService, fromDraft: Boolean): MusicEffectFunctionFragment {
            // Because the fields are assigned inside apply, the caller gets back a fragment that
            // already has all three set.
            return MusicEffectFunctionFragment().apply {
                this.editService = editService
                this.editData = editService.editData
                this.fromDraft = fromDraft
            }
        }
    }

    // Fragment-scoped; null once the fragment is detached or its activity is going away
    private val musicEffectViewModel: MusicEffectViewModel? by lazy {
        // Lazy caches whatever this block returns, so a null from an early or late first access
        // stays null for the life of the fragment. The activity is read once into a local so that
        // the checks and the provider call use the same instance.
        val hostActivity = activity
        if (!isDetached && context != null && hostActivity != null
            && !hostActivity.isFinishing && !hostActivity.isDestroyed
        ) {
            ViewModelProvider(this).get(MusicEffectViewModel::class.java)
        } else {
            null
        }
    }

    // Activity-scoped; null once the fragment is detached or its activity is going away
    private val scoreResultViewModel: ScoreResultViewModel? by lazy {
        val hostActivity = activity
        if (!isDetached && context != null && hostActivity != null
            && !hostActivity.isFinishing && !hostActivity.isDestroyed
        ) {
            ViewModelProvider(hostActivity).get(ScoreResultViewModel::class.java)
        } else {
            null
        }
    }

    /**
     * Activity-scoped like scoreResultViewModel, so fragments of the same activity share one
     * instance, and it is null under the same lifecycle guard.
     */
    private val editorMvViewModel: EditorMvViewModel? by lazy {
        val hostActivity = activity
        if (!isDetached && context != null && hostActivity != null
            && !hostActivity.isFinishing && !hostActivity.isDestroyed
        ) {
            ViewModelProvider(hostActivity).get(EditorMvViewModel::class.java)
        } else {
            null
        }
    }

    /**
     * Unlike the guarded properties above, requireActivity throws IllegalStateException if the
     * first access comes while no activity is attached.
     */
    private val songViewModel: SongViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SongViewModel::class.java)
    }

    private val aiSongViewModel: AiSongViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AiSongViewModel::class.java)
    }

    private val brileDexViewModel: BrileDexViewModel by lazy {
        ViewModelProvider(requireActivity()).get(BrileDexViewModel::class.java)
    }

    private val effectViewModel: EffectViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EffectViewModel::class.java)
    }

    /**
     * Holds a strong reference to the fragment; running it makes the first access to
     * effectViewModel if none has happened yet, and that access needs an attached activity.
     */
    class ReloadPresetRunnable(private val fragment: MusicEffectFunctionFragment) : Runnable {
        override fun run() {
            fragment.effectViewModel.reloadPreset()
        }
    }

    class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * A pixel value converted from 4 dp once per decoration instance; it can be changed
         * afterwards.
         */
        var spacing: Int = DisplayUtils.dp2px(4f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // RecyclerView zeroes the rect before this call, so with spacing 8 every item gets 8
            // below and 8 to its right, and 0 on the top and left.
            outRect.bottom = spacing
            outRect.right = outRect.bottom
        }
    }

    class HorizontalSpacingItemDecoration : RecyclerView.ItemDecoration() {

        var spacing: Int = DisplayUtils.dp2px(4f)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The last item gets the right gap as well, because the position is not checked.
            outRect.right = spacing
        }
    }

    /**
     * Only supplies the event name; the base class decides when a scroll is big enough to report.
     */
    class ReverbPresetScrollLogListener : ScrollLogListener() {
        override fun reportScrollLog() {
            KanasReporter.reportOperationTask("REVERB_PRESET_SLIDE_ITEM")
        }
    }

    class EqPresetScrollLogListener : ScrollLogListener() {
        override fun reportScrollLog() {
            KanasReporter.reportOperationTask("EQ_PRESET_SLIDE_ITEM")
        }
    }
}
