/*
 * Callback reporting a single boolean state change through onChanged2.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

interface StateListener {

  fun onChanged2(selectedClipping: Boolean)

}
