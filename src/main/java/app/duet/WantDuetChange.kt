/*
 * Holds an add flag and a music id. Two changes are equal only when both fields match.
 */
package app.duet

/**
 * 描述: 改动
 */
class WantDuetChange (val add: Boolean, val musicId: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WantDuetChange) return false

        if (add != other.add) return false
        if (musicId != other.musicId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = add.hashCode()
        // Combines both fields with the usual 31 multiplier, matching equals.
        result = 31 * result + musicId.hashCode()
        return result
    }

    override fun toString(): String {
        return "WantDuetChange(add=$add, musicId=$musicId)"
    }
}
