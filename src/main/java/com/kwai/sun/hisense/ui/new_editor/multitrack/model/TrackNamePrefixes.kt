/*
 * Holds track name prefix strings; @JvmStatic getters let Java callers read the manual and normal
 * prefixes as static methods.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.model

object TrackNamePrefixes {
  @JvmStatic
  fun getManualPrefix(): String {
    return manualPrefix
  }

  @JvmStatic
  fun getNormalPrefix(): String {
    return normalPrefix
  }

  private var recognitionPrefix = "recogniation_"
  private var manualPrefix = "manual_"
  private var normalPrefix = "normal_"
}
