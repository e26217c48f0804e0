package app.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of a feed card's screen: whether the sing chains panel is asked for. The
 * card sets it (FeedCardPresenter.openSingChains); the screen observes showSingChains.
 */
class FeedViewModel : ViewModel() {
    val showSingChains = MutableLiveData<Boolean>()

    fun setShowSingChains(show: Boolean) {
        showSingChains.value = show
    }
}
