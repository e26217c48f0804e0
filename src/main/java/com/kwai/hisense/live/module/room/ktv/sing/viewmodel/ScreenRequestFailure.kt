/*
 * Singleton Throwable handler whose invoke discards the error and does nothing.
 */
package com.kwai.hisense.live.module.room.ktv.sing.viewmodel

object ScreenRequestFailure : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
    }

}
