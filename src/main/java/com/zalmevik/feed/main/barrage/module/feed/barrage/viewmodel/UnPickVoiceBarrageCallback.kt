/*
 * Gives a shared singleton that receives a Boolean result and does nothing.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.viewmodel

// No-op result callback.
internal object UnPickVoiceBarrageCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
