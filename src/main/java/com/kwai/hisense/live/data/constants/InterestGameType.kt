package com.kwai.hisense.live.data.constants

/**
 * The interest games a room can run, by the roomGameId the room's game detail carries (and the
 * list's gameId). NONE is the hall with no game.
 */
enum class InterestGameType(val value: Int) {
    NONE(0),
    BOMB_GAME(1),
    DRANENEX_GAME(2),
    UNDER_COVER_GAME(3),
    GUESS_SONG_GAME(4);
}
