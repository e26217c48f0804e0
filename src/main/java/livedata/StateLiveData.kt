package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData for a state (such as the chorus sing status) whose observers may want only
 * the changes that follow their subscription: observeChanges skips the value held when it
 * subscribes and delivers every value set after that.
 */
class StateLiveData<T> : MutableLiveData<T>() {

    private var setCount = 0

    override fun setValue(value: T) {
        setCount++
        super.setValue(value)
    }

    fun observeChanges(owner: LifecycleOwner, onChanged: (T) -> Unit) {
        val countAtSubscribe = setCount
        observe(owner) {
            if (setCount > countAtSubscribe) {
                onChanged(it)
            }
        }
    }
}
