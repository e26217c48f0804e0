/*
 * Gives a segment's speed, or 1f when the segment or its speedInfo is null.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.speed

import com.kwai.sun.hisense.ui.new_editor.multitrack.model.Segment

object SpeedUtils {
  fun speedOf(segment: Segment?) = segment?.speedInfo?.speed ?: 1f
}
