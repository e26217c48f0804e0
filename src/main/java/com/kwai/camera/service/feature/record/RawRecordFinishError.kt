/*
 * Lazily builds a log message for a failed raw video recording finish, embedding the given numeric
 * code.
 */
package com.kwai.camera.service.feature.record

class RawRecordFinishError(private val code: Int) : Function0<Any> {

    override fun invoke(): String {
        return "record raw video finish error code $code"
    }
}
