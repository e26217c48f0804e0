/*
 * Turns an uploader failure into a (code, message, path) failure callback, reading the file path
 * from a shared reference at the moment of failure.
 */
package com.kwai.kmp.framework.common.intf.upload

import com.zalmevik.kmp.internal.shared.uploader.UploaderError
import kotlin.jvm.internal.Ref

class UploadErrorCallback(
    private val outer: UploaderManager,
    private val failedCallback: (Int, String, String) -> Unit,
    private val fileUriPath: Ref.ObjectRef<String>,
) : (UploaderError?, String?) -> Unit {
    override fun invoke(e: UploaderError?, it: String?) {
        // While the manager is canceling, every failure is reported as code 405.
        if (outer.isCanceling) {
            failedCallback.invoke(405, "取消上传", fileUriPath.element)
        } else {
            // A null error gives code -1, and a null message gives an empty string.
            failedCallback.invoke(e?.mCloseReason ?: -1, it.orEmpty(), fileUriPath.element)
        }
    }
}
