/*
 * Event object that carries a mutable set of ids and a forceAll flag.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.event

class GameStateChangeEvent(
    idSet: Set<String>,
    forceAll: Boolean
) {
    var idSet: Set<String> = idSet
    var forceAll: Boolean = forceAll
}
