/*
 * On success, resumes the waiting coroutine with the upload token.
 */
package com.kwai.kmp.framework.common.intf.upload

import com.kwai.kmp.framework.common.intf.network.KMPApiException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class UploadSuccessCallback(
    private val continuation: CancellableContinuation<String?>,
    private val failedCallback: (Int, String, String) -> Unit,
    private val fileUriPath: Ref.ObjectRef<String>,
) : (String?) -> Unit {
    override fun invoke(token: String?) {
        try {
            // A null token is passed through as it is.
            continuation.resume(token)
        } catch (e: KMPApiException) {
            failedCallback.invoke(e.code, e.message, fileUriPath.element)
        }
    }
}
