/*
 * Player kinds, each with an integer value; Whale is 1.
 */
package com.zalmevik.feed.main.barrage.module.feed.videoplayer

enum class PlayerType(val value:Int) {
    Whale(1)
}
