package effect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The MV editor's sound effects, shared by the editor's fragments through the activity's store. */
class EffectViewModel : ViewModel() {
    /** Counts the reload requests: the preset lists that observe it load their presets again. */
    val presetReload = MutableLiveData(0)

    fun reloadPreset() {
        presetReload.value = (presetReload.value ?: 0) + 1
    }
}
