/*
 * Player kinds, each with an integer value; Whale, with value 1, is the only one.
 */
package com.kwai.barrage.module.feed.videoplayer

enum class PlayerType(val value: Int) {
    Whale(1)
}
