package com.kwai.asuka.gradle.transform.actor

import com.android.build.api.transform.QualifiedContent
import java.io.File

/**
 * Describes one input file handed to an actor. Because processed is declared in the body, it is
 * left out of the generated equals, hashCode and copy.
 */
data class FileEntity(
  private val relativePath: String,
  val fromName: String,
  val fromPath: String,
  val isJarInput: Boolean,
  val contentTypes: Set<QualifiedContent.ContentType>,
  val scopes: Set<QualifiedContent.Scope>
) {
  var processed = false

  private val name = lazy<String> {File(getRelativePath()).name}
  /**
   * Jar inputs show the jar name, and directory inputs show the source path.
   */
  val displayPath: String = if (!isJarInput) fromPath else fromName


  fun getRelativePath(): String = relativePath

  fun isProcessed(): Boolean = processed
}
