package volume

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ktv.audio.KtvAudioSettings
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference

/**
 * The screening room's two volumes (ScreeningPlayVolumeFragment): the film player's volume, kept
 * under the key the screening player reads its start volume from, and the room's vocal volume
 * kept in KtvAudioSettings. Both are 0..100.
 */
class VolumeViewModel : ViewModel() {

    private val playerVolume = MutableLiveData<Int>()
    private val vocalVolume = MutableLiveData<Int>()

    fun playerVolumeLive(): LiveData<Int> = playerVolume

    fun vocalVolumeLive(): LiveData<Int> = vocalVolume

    /** Loads the stored values into the live data, so the panel's seek bars show them. */
    fun prepareData() {
        playerVolume.value = WhaleSharePreference.instance.getInt(KEY_PLAYER_VOLUME, DEFAULT_PLAYER_VOLUME)
        vocalVolume.value = KtvAudioSettings.vocalVolume
    }

    fun setPlayerVolume(volume: Int) {
        WhaleSharePreference.instance.putInt(KEY_PLAYER_VOLUME, volume)
    }

    fun setVocalVolume(volume: Int) {
        KtvAudioSettings.vocalVolume = volume
    }

    companion object {
        private const val KEY_PLAYER_VOLUME = "SCREENING_DEFAULT_PLAYER_VOICE"
        private const val DEFAULT_PLAYER_VOLUME = 80
    }
}
