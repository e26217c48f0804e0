/*
 * Holds one audio track's waveform points and beat set, and treats two instances as equal, with
 * the same hash, when both collections match.
 */
package app.editor.scroll

/**
 * 音轨的数据
 */
class AudioCollection {
    //音轨数据
    lateinit var wavePoints: List<Pair<Float, Float>>
    //节拍数据
    lateinit var beats: Set<Long>

    fun isEmpty(): Boolean {
        // True only when both are empty. Calling this before both lateinit properties are assigned
        // throws UninitializedPropertyAccessException.
        return wavePoints.isEmpty() && beats.isEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioCollection) return false

        if (wavePoints != other.wavePoints) return false
        if (beats != other.beats) return false

        return true
    }

    override fun hashCode(): Int {
        var result = wavePoints.hashCode()
        result = 31 * result + beats.hashCode()
        return result
    }

    override fun toString(): String {
        return "AudioCollection(wavePoints=$wavePoints, beats=$beats)"
    }
}
