/*
 * Singleton NONE handler whose invoke ignores its argument and does nothing.
 */
package com.kwai.hisense.live.module.room.ktv.sing.viewmodel

import com.zalmevik.framework.dataclick.util.okhttp.NONE

object ScreenRequestSuccess : (NONE) -> Unit {
    override fun invoke(p1: NONE) {
    }
}
