package clip.session

/**
 * A model of the editor's session that hands out independent copies of itself (undo history,
 * timeline clips, lyric rows): copy() returns a new object of the same type.
 */
interface Copyable<T> {
    fun copy(): T
}
