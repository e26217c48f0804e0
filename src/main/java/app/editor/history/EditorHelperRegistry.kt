/*
 * Lazily creates and caches one history manager per editing feature, each built with the same
 * parent from getDraftManager and, for most of them, the shared VideoEditService. When the context
 * is a ViewModelStoreOwner, that parent is the RootHistoryManager taken from EditorViewModel's
 * editorEvents, and two managers also get the EditorViewModel itself wired in; otherwise the
 * parent falls back to RootHistoryManager.instance. Five of the managers are added to the optional
 * DraftBackup, once, at the moment they are first created. Each getter first consults PatchProxy
 * and returns its result instead when it differs from the PatchProxyResult sentinel.
 */
package app.editor.history

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.draft.DraftBackup
import app.edit.sound.SoundHistoryManager
import app.editor.history2.PreviewCanvasHistory
import app.editor.filterhistory.LookupFilterHistory
import app.edittrack.VideoEditHistoryManager
import app.history.HistoryOwner
import app.history.RootHistoryManager
import bgedit.BgHistoryManager
import caption.history.CaptionHistoryHandler
import caption.history.CaptionRecognitionHistoryHandler
import caption.history.ManualCaptionHistoryHandler
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.new_editor.EditorViewModel
import com.kwai.sun.hisense.ui.new_editor.video_edit.VideoEditHistoryNode
import editor.ratio.RatioHistory

class EditorHelperRegistry(
    private val context: Context, listenerRegistry: DraftBackup?,
    editService: VideoEditService
) {
    /**
     * May be null, in which case no manager is registered for draft backup.
     */
    private val listenerRegistry: DraftBackup?
    private val editService: VideoEditService
    /**
     * Each helper stays null until its getter first runs and is then reused on later calls;
     * nothing in this class resets them.
     */
    private var mainHelper: RatioHistory? = null
    private var historyHelper: VideoEditHistoryManager? = null
    private var filterHelper: BgHistoryManager? = null
    private var subtitleHelper: CaptionHistoryHandler? = null
    private var textHelper: LookupFilterHistory? = null
    private var stickerHelper: SoundHistoryManager? = null
    private var effectHelper: CaptionRecognitionHistoryHandler? = null
    private var draftManager: RootHistoryManager? = null
    private var subtitleInteractor: ManualCaptionHistoryHandler? = null
    private var musicHelper: PreviewCanvasHistory? = null

    init {
        this.listenerRegistry = listenerRegistry
        this.editService = editService
    }

    fun getHistoryHelper(): VideoEditHistoryManager? {
        val result = PatchProxy.apply(null, this, EditorHelperRegistry::class.java, "6")
        if (result !== PatchProxyResult::class.java) {
            return result as VideoEditHistoryManager?
        }
        if (historyHelper == null) {
            historyHelper = VideoEditHistoryManager(getDraftManager(), editService)
            // The manager starts with a newly constructed VideoEditHistoryNode as its current
            // record, set before it is registered or given the view model.
            historyHelper!!.setCurrentRecord(VideoEditHistoryNode())
            if (listenerRegistry != null) {
                // Registration sits inside the creation branch, so repeated calls never add the
                // same manager twice.
                listenerRegistry.addBackup(historyHelper!!)
            }
            // ViewModelProvider returns the same EditorViewModel for a given store owner, so this
            // is the instance whose editorEvents getDraftManager reads.
            if (context is ViewModelStoreOwner) {
                val viewModel =
                    ViewModelProvider(context as ViewModelStoreOwner).get(
                        EditorViewModel::class.java
                    )
                if (historyHelper != null) {
                    historyHelper!!.setViewModel(viewModel)
                }
            }
        }
        return historyHelper
    }

    fun getTextHelper(): LookupFilterHistory? {
        val result = PatchProxy.apply(null, this, EditorHelperRegistry::class.java, "5")
        if (result !== PatchProxyResult::class.java) {
            return result as LookupFilterHistory?
        }
        if (textHelper == null) {
            textHelper = LookupFilterHistory(getDraftManager(), editService)
            if (listenerRegistry != null) {
                listenerRegistry.addBackup(textHelper!!)
            }
        }
        return textHelper
    }

    fun getSubtitleHelper(): CaptionHistoryHandler? {
        val result = PatchProxy.apply(null, this, EditorHelperRegistry::class.java, "7")
        if (result !== PatchProxyResult::class.java) {
            return result as CaptionHistoryHandler?
        }
        // Context must implement SubtitleHost, otherwise the cast throws. This helper is
        // never registered with the draft backup.
        if (subtitleHelper == null) {
            // Receives the subtitle interact helper from the context in place of editService.
            subtitleHelper = CaptionHistoryHandler(
                getDraftManager(),
                (context as SubtitleHost).getSubtitleInteractHelper()
            )
        }
        return subtitleHelper
    }

    fun getStickerHelper(): SoundHistoryManager? {
        val result = PatchProxy.apply(null, this, EditorHelperRegistry::class.java, "4")
        if (result !== PatchProxyResult::class.java) {
            return result as SoundHistoryManager?
        }
        if (stickerHelper == null) {
            stickerHelper = SoundHistoryManager(getDraftManager(), editService)
            if (listenerRegistry != null) {
                listenerRegistry.addBackup(stickerHelper!!)
            }
        }
        return stickerHelper
    }

    fun getFilterHelper(): BgHistoryManager? {
        val result = PatchProxy.apply(null, this, EditorHelperRegistry::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as BgHistoryManager?
        }
        if (filterHelper == null) {
            filterHelper = BgHistoryManager(getDraftManager(), editService)
            if (listenerRegistry != null) {
                listenerRegistry.addBackup(filterHelper!!)
            }
        }
        return filterHelper
    }

    fun getDraftManager(): HistoryOwner {
        val result = PatchProxy.apply(null, this, EditorHelperRegistry::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as HistoryOwner
        }
        // This runs on every call, so for a ViewModelStoreOwner context draftManager is re-read
        // from editorEvents each time; the cast throws if editorEvents is null or not a
        // RootHistoryManager.
        if (context is ViewModelStoreOwner) {
            draftManager = ViewModelProvider(context as ViewModelStoreOwner).get(
                EditorViewModel::class.java
            ).editorEvents as RootHistoryManager
        }
        // Without a ViewModel owner, use the shared instance
        if (draftManager == null) {
            draftManager = RootHistoryManager.instance
        }
        return draftManager!!
    }

    fun getSubtitleInteractor(): ManualCaptionHistoryHandler {
        val result = PatchProxy.apply(null, this, EditorHelperRegistry::class.java, "9")
        if (result !== PatchProxyResult::class.java) {
            return result as ManualCaptionHistoryHandler
        }
        // Context must implement SubtitleHost, otherwise the cast throws. This helper is not
        // added to the draft backup.
        if (subtitleInteractor == null) {
            // The argument order differs from the other managers: interact helper first, then the
            // parent, then editService.
            subtitleInteractor = ManualCaptionHistoryHandler(
                (context as SubtitleHost).getSubtitleInteractHelper(), getDraftManager(),
                editService
            )
        }
        // The !! holds because the branch above assigns the field whenever it was null.
        return subtitleInteractor!!
    }

    fun getMusicHelper(): PreviewCanvasHistory {
        val result = PatchProxy.apply(null, this, EditorHelperRegistry::class.java, "10")
        if (result !== PatchProxyResult::class.java) {
            return result as PreviewCanvasHistory
        }
        if (musicHelper == null) {
            // Like the manager in getEffectHelper, this one is not added to the draft backup.
            musicHelper = PreviewCanvasHistory(getDraftManager(), editService)
        }
        return musicHelper!!
    }

    fun getEffectHelper(): CaptionRecognitionHistoryHandler? {
        val result = PatchProxy.apply(null, this, EditorHelperRegistry::class.java, "8")
        if (result !== PatchProxyResult::class.java) {
            return result as CaptionRecognitionHistoryHandler?
        }
        if (effectHelper == null) {
            effectHelper = CaptionRecognitionHistoryHandler(getDraftManager(), editService)
        }
        return effectHelper
    }

    fun getMainHelper(): RatioHistory? {
        val result = PatchProxy.apply(null, this, EditorHelperRegistry::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as RatioHistory?
        }
        if (mainHelper == null) {
            mainHelper = RatioHistory(getDraftManager(), editService)
            if (context is ViewModelStoreOwner) {
                val viewModel =
                    ViewModelProvider(context as ViewModelStoreOwner).get(
                        EditorViewModel::class.java
                    )
                if (mainHelper != null) {
                    // The EditorViewModel becomes the ratio manager's ratioPanel; without a
                    // ViewModelStoreOwner context it is not assigned here.
                    mainHelper!!.ratioPanel = viewModel
                }
            }
            // Here registration comes after the view model is wired, whereas getHistoryHelper
            // registers before setting its view model.
            if (listenerRegistry != null) {
                listenerRegistry.addBackup(mainHelper!!)
            }
        }
        return mainHelper
    }
}
