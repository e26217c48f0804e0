package store

/**
 * The editor screen's store, held by EditorViewModel and cleared with it.
 */
interface EditorStore {
    fun clear()
}
