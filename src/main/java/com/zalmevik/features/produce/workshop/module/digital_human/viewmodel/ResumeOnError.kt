/*
 * Error callback that resumes a suspended coroutine with the throwable it gets, unless PatchProxy
 * reports the call as handled.
 */
package com.zalmevik.features.produce.workshop.module.digital_human.viewmodel

import com.zalmevik.features.produce.workshop.module.digital_human.model.CreateKlingMvResponse
import com.kwai.robust.PatchProxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class ResumeOnError(
    private val continuation: Continuation<CreateKlingMvResponse>
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if (PatchProxy.applyVoidOneRefs(e, this, ResumeOnError::class.java, "1")) {
            return
        }
        // The !! requires a non-null e, because a null throws NullPointerException here instead of
        // resuming.
        continuation.resumeWithException(e!!)
    }
}
