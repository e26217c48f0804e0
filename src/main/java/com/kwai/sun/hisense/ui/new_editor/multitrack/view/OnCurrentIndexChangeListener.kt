/*
 * Callback interface whose single method receives the new current index.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.view

interface OnCurrentIndexChangeListener {
  fun onCurrentIndexChanged(index: Int)
}
