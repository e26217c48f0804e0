package evvanix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The room's play-area layout: each play-mode screen (chorus, screening, cloud game, song hall,
 * interest games, ...) posts the height in px its panel takes on the room screen while it shows,
 * and -1 when it goes; some also post the margin above it (-1 = default).
 */
class EvvaNixViewModel : ViewModel() {

    val heightLiveData = MutableLiveData<Int>()

    val marginLiveData = MutableLiveData<Int>()

    /** The most height in px the chorus lyric area may take (KtvChorusScreenFragment). */
    val maxLyricsHeight = MutableLiveData<Int>()
}
