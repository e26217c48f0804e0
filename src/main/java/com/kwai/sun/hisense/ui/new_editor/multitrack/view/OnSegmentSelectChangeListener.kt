/*
 * Segment selection callbacks: selecting passes only an id, a double click passes the whole
 * Segment, and unselecting passes nothing.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.view

import com.kwai.sun.hisense.ui.new_editor.multitrack.model.Segment

interface OnSegmentSelectChangeListener {
  fun onSegmentSelected(id: String)
  fun onSegmentDoubleClick(segment: Segment)
  fun onSegmentUnSelected()
}
