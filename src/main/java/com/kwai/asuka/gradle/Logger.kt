/*
 * Wraps Gradle's logger and prefixes each message with a fixed tag. Debug messages go out at debug
 * level unless the system property flag is set, in which case they are raised to lifecycle level
 * so they show without --debug.
 */
package com.kwai.asuka.gradle

import org.gradle.api.Project
import org.gradle.api.logging.Logging

class Logger {
  companion object {
    private const val TAG = "Asuka"
    val instance = Logger()
    private val logger = Logging.getLogger(Project::class.java)

    // Set -Dauskalog=true to print debug messages at lifecycle level
    private val mFocusShowLogger: Boolean by lazy {
      System.getProperty("auskalog", "false") == "true"
    }
  }

  fun logDebug(msg: String) {
    if (isFocusShowEnabled()) {
      logFocused(msg)
    } else {
      logger.debug("[$TAG] $msg")
    }
  }

  fun logLifecycle(msg: String) {
    logger.lifecycle("[$TAG] $msg")
  }

  fun logFocused(msg: String) {
    logLifecycle(msg)
  }

  fun isFocusShowEnabled(): Boolean {
    return mFocusShowLogger
  }
}
