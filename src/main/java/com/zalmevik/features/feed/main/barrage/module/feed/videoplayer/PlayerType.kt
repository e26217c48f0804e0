/*
 * Identifies the player implementation by a numeric value, and Whale is 1.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.videoplayer

enum class PlayerType(val value: Int) {
    Whale(1)
}
