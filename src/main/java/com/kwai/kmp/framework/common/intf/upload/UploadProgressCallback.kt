/*
 * Passes upload progress on to a callback, adding the file path read from the shared reference on
 * each call.
 */
package com.kwai.kmp.framework.common.intf.upload

import kotlin.jvm.internal.Ref

class UploadProgressCallback(
    private val progressCallback: (Double, Int, String) -> Unit,
    private val fileUriPath: Ref.ObjectRef<String>,
) : (Double, Int) -> Unit {
    override fun invoke(i: Double, j: Int) {
        progressCallback.invoke(i, j, fileUriPath.element)
    }
}
