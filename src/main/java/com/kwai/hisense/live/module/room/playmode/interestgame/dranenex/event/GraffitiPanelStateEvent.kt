/*
 * Immutable event recording the graffiti panel's brush index, colour index and eraser choice.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.event

data class GraffitiPanelStateEvent(
    val selectedBrushIndex: Int,
    val selectedColorIndex: Int,
    val eraserChose: Boolean,
)
