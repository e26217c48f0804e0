package giftpanel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The room's gift panel state shared on the room activity: the open panel closes when
 * closePanel holds true and refreshes its send-to row when refreshPanel holds true.
 */
class GiftPanelViewModel : ViewModel() {

    private val closePanel = MutableLiveData<Boolean>()
    private val refreshPanel = MutableLiveData<Boolean>()

    fun getClosePanel(): LiveData<Boolean> = closePanel

    fun getRefreshPanel(): LiveData<Boolean> = refreshPanel
}
