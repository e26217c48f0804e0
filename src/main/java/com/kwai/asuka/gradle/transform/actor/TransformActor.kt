/*
 * Callbacks that a transform drives over its inputs: setup before any file, processFile for each
 * file with its change status, and teardown afterwards. The deprecated legacy pair is the older
 * parameterless form of the setup and teardown hooks.
 */
package com.kwai.asuka.gradle.transform.actor

import com.android.build.api.transform.Status
import com.android.build.api.transform.TransformInvocation
import output.Sink
import java.io.InputStream
import java.io.OutputStream

interface TransformActor {
  fun onFileRemoved(relativePath: String)

  fun handleEntry(entryName: String, sink: Sink?)

  @Deprecated(
    "API Change",
    ReplaceWith("beforeTransform(transformInvocation: TransformInvocation)")
  )
  fun beforeTransformLegacy()

  @Deprecated(
    "API Change",
    ReplaceWith("afterTransform(transformInvocation: TransformInvocation)")
  )
  fun afterTransformLegacy()

  fun beforeTransform(transformInvocation: TransformInvocation)

  /**
   * Both streams are nullable, so implementations must cope with a missing input or output for a
   * given file and status.
   */
  fun processFile(
    inputFileEntity: FileEntity,
    input: InputStream?,
    output: OutputStream?,
    status: Status
  ): Boolean

  fun afterTransform(transformInvocation: TransformInvocation)
}
