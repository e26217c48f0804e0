/*
 * Opens the editor for a song-center music item together with a production task id, through the
 * EditorNavigator obtained from ServiceLocator.
 */
package app.solvevo

import android.content.Context
import app.editor.api.EditorNavigator
import service.ServiceLocator
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo
import com.kwai.robust.PatchProxy

object SolveVoLauncher {
    fun launchProduceTask(context: Context?, info: SongCenterMusicInfo?, produceTaskId: String) {
        if (PatchProxy.applyVoidThreeRefs(context, info, produceTaskId, this, SolveVoLauncher::class.java, "1")) {
            return
        }
        val songId = info?.id
        // Nothing opens unless there is a context, an item and a non-empty song id; the item goes
        // to the navigator as is, along with produceTaskId.
        if (context != null && info != null && !songId.isNullOrEmpty()) {
            val navigator = ServiceLocator.get(EditorNavigator::class.java)
            navigator.show(context, info, 0, 0, produceTaskId)
        }
    }
}
