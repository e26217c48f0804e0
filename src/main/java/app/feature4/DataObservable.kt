/*
 * Keeps a lock-guarded list of DataHolder observers, skipping null and already-present ones, and
 * hands each value given to notifyObservers to every registered observer's onDataChanged.
 */
package app.feature4

import app.data.DataHolder

class DataObservable<D, T : DataHolder<D>> {
    private val observers = arrayListOf<T>()

    fun register(observer: T?) {
        if (observer == null) return
        synchronized(observers) {
            if (!observers.contains(observer)) {
                observers.add(observer)
            } else {
                // Duplicate registration: message is built but not printed
                StringBuilder().append("Observer ").append(observer).append(" is already registered.")
            }
        }
    }

    fun notifyObservers(data: D) {
        // The lock is released before callbacks run, so other threads can register or clear
        // meanwhile, and list changes made during a pass only affect the next notify.
        synchronized(observers) { observers.toList() }.forEach { observer -> observer.onDataChanged(data) }
    }

    fun clear() {
        synchronized(observers) {
            observers.clear()
        }
    }

    companion object {
        const val TAG = "DataObservable"
    }
}
