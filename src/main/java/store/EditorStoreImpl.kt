package store

/**
 * EditorStore as EditorViewModel creates it. No caller puts anything in the store yet, so clearing
 * has nothing to release.
 */
class EditorStoreImpl : EditorStore {
    override fun clear() {
    }
}
