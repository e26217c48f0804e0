package clip.session

import com.kwai.editor.video_edit.helper.MvPreviewHelper
import com.kwai.editor.video_edit.listener.ExternalFilterDispatcher
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import java.util.concurrent.atomic.AtomicInteger

/**
 * The shared hold on an edit session's project, with what an export of it needs: the project, the
 * provider of its external video filters and its audio filter. The creator holds it once; each
 * upload task that exports the project takes another hold with retain() and gives it back with
 * release(). When the last hold is given back the project is cleared.
 */
class ExportSessionState @JvmOverloads constructor(
    @JvmField val project: EditorSdk2.VideoEditorProject? = null
) {
    private val holds = AtomicInteger(1)

    /** Gives the session's current external filter chain (PreviewHelper hands its own). */
    fun interface FilterChainProvider {
        fun getFilterChain(): ExternalFilterDispatcher?
    }

    @JvmField
    var filterListenerProvider: FilterChainProvider? = null

    @JvmField
    var audioFilterListener: MvPreviewHelper.HisenseEditSDKAudioFilterListener? = null

    fun retain() {
        holds.incrementAndGet()
    }

    fun release() {
        if (holds.decrementAndGet() == 0) {
            project?.clear()
        }
    }
}
