/*
 * Error callback that accepts a Throwable and does nothing with it.
 */
package com.kwai.hisense.live.module.room.priletec.v2.viewmodel

object RefreshPunish3 : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
    }
}
