/*
 * Maps stored integer tune levels to named levels.
 */
package com.kwai.editor.video_edit.model.tune

enum class TuneLevel(val level: Int) {

    NOT_FOUND(-1),
    ORIGIN(0),
    TINY(1),
    NORMAL(2);

    companion object {

        /**
         * Any unmatched value, including 0, resolves to ORIGIN, while -1 gives NOT_FOUND.
         */
        fun fromLevel(level: Int): TuneLevel = when (level) {
            NOT_FOUND.level -> NOT_FOUND
            TINY.level -> TINY
            NORMAL.level -> NORMAL
            else -> ORIGIN
        }
    }

}
