/*
 * Success callback that resumes a suspended coroutine with the CreateKlingMvResponse it gets. If
 * PatchProxy.applyVoidOneRefs returns true, it returns without resuming here.
 */
package com.zalmevik.features.produce.workshop.module.digital_human.viewmodel

import com.zalmevik.features.produce.workshop.module.digital_human.model.CreateKlingMvResponse
import com.kwai.robust.PatchProxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeOnSuccess(
    private val continuation: Continuation<CreateKlingMvResponse>
) : (CreateKlingMvResponse) -> Unit {
    override fun invoke(response: CreateKlingMvResponse) {
        if (PatchProxy.applyVoidOneRefs(response, this, ResumeOnSuccess::class.java, "1")) {
            return
        }
        continuation.resume(response)
    }
}
