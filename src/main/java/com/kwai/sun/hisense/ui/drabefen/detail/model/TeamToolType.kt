/*
 * Restricts annotated Int values to the listed tool types and keeps the restriction at runtime; -1
 * marks an unknown type.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.model

import androidx.annotation.IntDef

@IntDef(TeamToolType.TYPE_UN_KNOW, TeamToolType.TYPE_INVITE_CARD)
@Retention(AnnotationRetention.RUNTIME)
annotation class TeamToolType {

    companion object {

        const val TYPE_UN_KNOW = -1
        const val TYPE_INVITE_CARD = 1
    }
}
