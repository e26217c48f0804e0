package stage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The stage of the room's current song, as its lyric screen sets it: 0 waiting, 1 singing. */
class SingStageViewModel : ViewModel() {

    val singStage = MutableLiveData<Int>()

    fun updateSingStage(stage: Int) {
        if (singStage.value != stage) {
            singStage.value = stage
        }
    }
}
