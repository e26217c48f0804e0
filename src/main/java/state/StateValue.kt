package state

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A value that screens watch for as long as their lifecycle is active; each watcher is told the
 * current value and every later one.
 */
open class StateValue<T>(initial: T? = null) {
    private val data = if (initial != null) MutableLiveData<T>(initial) else MutableLiveData<T>()

    fun observe(owner: LifecycleOwner, onChange: (T) -> Unit) {
        data.observe(owner) { onChange(it) }
    }

    /** Watches with no lifecycle, until removeForeverObserver. */
    fun addForeverObserver(observer: Observer<T>) = data.observeForever(observer)

    fun removeForeverObserver(observer: Observer<T>) = data.removeObserver(observer)

    /** The current value; null before any is set. */
    fun get(): T? = data.value

    /** Sets the value and tells the watchers (on the main thread). */
    fun set(value: T?) {
        data.value = value
    }
}
