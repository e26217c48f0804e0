/*
 * Reports a failed finish-sing call through ErrorManager and, when needCallback is set, sends
 * false through the view model's finishLiveData.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.viewmodel

import app.network3.ErrorManager

class FinishSingErrorCallback(
    private val needCallback: Boolean,
    private val model: KtvChorusMainViewModel
) : ((Throwable) -> Unit) {

    override fun invoke(throwable: Throwable) {
        ErrorManager.handleError(throwable)
        if (needCallback) {
            model.finishLiveData.value = false
            // Resetting to null straight away makes the false a one-time event rather than a
            // stored state.
            model.finishLiveData.value = null
        }
    }
}
