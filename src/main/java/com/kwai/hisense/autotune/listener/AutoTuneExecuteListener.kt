/*
 * Receives progress, a nullable AutoTuneOutputResult, or an error code with optional message.
 */
package com.kwai.hisense.autotune.listener

import com.kwai.hisense.autotune.model.AutoTuneOutputResult

interface AutoTuneExecuteListener {
    fun onProgress(progress: Float)

    fun onResult(result: AutoTuneOutputResult?)

    fun onError(errorCode: Int, errorMessage: String?)
}
