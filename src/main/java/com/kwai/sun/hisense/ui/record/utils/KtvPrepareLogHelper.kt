/*
 * Sends a debug line to the ImLogger channel under the "ktv_prepare" tag, formatted as "method
 * <method> log:<log>", unless PatchProxy handles the call first.
 */
package com.kwai.sun.hisense.ui.record.utils

import app.logging2.Logger2
import app.logging2.ModuleLogger
import com.kwai.robust.PatchProxy

object KtvPrepareLogHelper {

    fun logD(method: String, log: String) {
        if (PatchProxy.applyVoidTwoRefs(method, log, this, KtvPrepareLogHelper::class.java, "1")) {
            return
        }
        ModuleLogger.log(
            Logger2.ImLogger,
            "ktv_prepare",
            "method $method log:$log"
        )
    }
}
