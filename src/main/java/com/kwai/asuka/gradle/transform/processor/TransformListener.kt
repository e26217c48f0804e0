/*
 * Callback contract for observing a transform: per-file results, removals and skips, plus hooks
 * around a pre-transform step that receive the invocation.
 */
package com.kwai.asuka.gradle.transform.processor

import com.android.build.api.transform.Status
import com.android.build.api.transform.TransformInvocation
import com.kwai.asuka.gradle.transform.actor.FileEntity

import java.io.InputStream

import kotlin.ReplaceWith

interface TransformListener {
    /**
     * The stream may be null, so implementations must check it before reading.
     */
    fun onFileTransformed(fileEntity: FileEntity, inputStream: InputStream?, status: Status)

    fun onFileRemoved(path: String)

    fun beforePreTransform2(transformInvocation: TransformInvocation)

    fun afterPreTransform2(transformInvocation: TransformInvocation)

    @Deprecated("API Change", replaceWith = ReplaceWith("beforePreTransform(transformInvocation: TransformInvocation)"))
    fun onBeforePreTransform()

    @Deprecated("API Change", replaceWith = ReplaceWith("afterPreTransform(transformInvocation: TransformInvocation)"))
    fun onAfterPreTransform()

    /**
     * Reports a path that was left unprocessed, separately from onFileRemoved.
     */
    fun onFileSkipped(path: String)
}
