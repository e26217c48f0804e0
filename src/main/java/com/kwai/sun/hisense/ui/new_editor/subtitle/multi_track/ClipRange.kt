/*
 * Mutable clip span stored as start plus duration.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track

data class ClipRange(var start: Long, var duration: Long) {
    fun isUnbounded(): Boolean {
        // Only a duration of exactly Long.MAX_VALUE counts as unbounded.
        return duration == Long.MAX_VALUE
    }
}
