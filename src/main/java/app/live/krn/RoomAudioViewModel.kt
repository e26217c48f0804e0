package app.live.krn

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Room-wide audio screen state: whether the guest seat list is hidden (its space is kept). */
class RoomAudioViewModel : ViewModel() {

    val hideGuestSeatLiveData = MutableLiveData<Boolean>()
}
