package app.data

/** An observer that DataObservable hands each new value to. */
interface DataHolder<D> {
    fun onDataChanged(data: D)
}
