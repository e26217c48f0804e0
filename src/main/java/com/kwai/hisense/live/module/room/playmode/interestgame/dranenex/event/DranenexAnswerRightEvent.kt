/*
 * Event object that carries one mutable id string.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.event

class DranenexAnswerRightEvent(
    id: String,
) {
    var id: String = id
}
