package local

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import java.io.File

/**
 * The audio files of the voice barrages the user records on this device (the recorded wav and the
 * m4a encoded from it for the upload). clean deletes them once the barrage screen resets (the paths
 * the barrage manager still holds); remove deletes a published barrage's uploaded m4a (its wav
 * stays: the barrage goes on playing from it until the screen resets).
 */
object LocalBarrageStore {

    fun clean(paths: List<String>) {
        paths.forEach { delete(it) }
    }

    fun remove(barrage: VoiceBarrage) {
        val info = barrage.localVoiceInfo ?: return
        delete(info.m4aPath)
    }

    private fun delete(path: String?) {
        if (!path.isNullOrEmpty()) {
            File(path).delete()
        }
    }
}
