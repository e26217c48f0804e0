/*
 * A shared no-op callback that takes the unpick result and discards it.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel

object UnPickVoiceBarrageCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
